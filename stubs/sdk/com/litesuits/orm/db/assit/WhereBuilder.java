// Stands in for LiteOrm's WhereBuilder (com.litesuits.orm.db.assit): a WHERE clause of one entity's table,
// with its values kept apart as SQL parameters (booleans as 1/0, enums by name).
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String clause, Object... values) {
        append(clause, values);
        return this;
    }

    void append(String clause, Object... values) {
        where.append(clause);
        for (Object value : values) {
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                    : value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value));
        }
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where.toString();
    }

    public String[] getWhereArgs() {
        return args.toArray(new String[0]);
    }
}
