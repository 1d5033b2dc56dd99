// Stands in for LiteOrm's QueryBuilder (com.litesuits.orm.db.assit): where-clause pieces (values as SQL
// parameters), group by, order by and limit for a query of one entity class.
package com.litesuits.orm.db.assit;

/**
 * share() sends nothing and only calls onCancel, whereas Umeng's shares to the platform and
 * reports the real outcome.
 */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();
    private String groupBy;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        where = new WhereBuilder(queryClass);
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public QueryBuilder<T> where(String clause, Object... values) {
        where.append(clause, values);
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        return where(column + "=?", value);
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        return where(column + "<?", value);
    }

    public QueryBuilder<T> whereAppendAnd() {
        return where(" AND ");
    }

    public QueryBuilder<T> whereAnd(String clause, Object... values) {
        return where(where.getWhere().isEmpty() ? clause : " AND " + clause, values);
    }

    public QueryBuilder<T> groupBy(String column) {
        groupBy = column;
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column + " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column + " DESC");
    }

    private QueryBuilder<T> appendOrder(String term) {
        orderBy.append(orderBy.length() == 0 ? "" : ", ").append(term);
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return where;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getOrderBy() {
        return orderBy.toString();
    }

    public String getLimit() {
        return limit;
    }
}
