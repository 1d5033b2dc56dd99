// Stands in for LiteOrm (com.litesuits.orm.LiteOrm), which no Maven registry serves: a small reflective ORM on
// Android's SQLite. An entity's table (@Table name, else the class name) is created on first use from its own
// and inherited fields, skipping static, transient and @Ignore ones; @Column renames a column; missing columns
// are added to an existing table. int/long/boolean/double/float/String (and boxed) map to SQLite types, enums
// are stored by name, other Serializable values Java-serialized as a blob (as LiteOrm does), anything else as
// Gson JSON text. Values are always bound as SQL parameters.
package com.litesuits.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final class Entity {
        String table;
        Field key;
        boolean autoIncrement;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
    }

    private final SQLiteDatabase database;
    private final Map<Class<?>, Entity> entities = new HashMap<>();
    private final Gson gson = new Gson();
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        // A relative dbName is resolved with Context.getDatabasePath and an absolute one is used
        // as given. The file is then opened directly, not through an SQLiteOpenHelper, so none of
        // the config's create or upgrade hooks run.
        File file = new File(config.dbName);
        if (!file.isAbsolute()) {
            file = config.context.getDatabasePath(config.dbName);
        }
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        // setVersion only records the number in the file. A changed dbVersion triggers no upgrade
        // step here, unlike LiteOrm, which opens its database through an SQLiteOpenHelper.
        database.setVersion(config.dbVersion);
    }

    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts, or replaces the row with the same primary key; an unset AUTO_INCREMENT key is written back. */
    public long save(Object object) {
        return write(object, "INSERT OR REPLACE");
    }

    public <T> int save(Collection<T> objects) {
        int count = 0;
        database.beginTransaction();
        try {
            for (T object : objects) {
                count += save(object) == -1 ? 0 : 1;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    public int update(Object object) {
        Entity entity = entity(object.getClass());
        if (entity.key == null) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(entity.table)).append(" SET ");
        for (int i = 0; i < entity.columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(entity.columns.get(i))).append("=?");
        }
        SQLiteStatement statement = statement(sql.append(" WHERE ").append(quote(keyColumn(entity))).append("=?"));
        try {
            int index = 1;
            for (Field field : entity.fields) {
                bind(statement, index++, get(field, object));
            }
            bind(statement, index, get(entity.key, object));
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public int delete(WhereBuilder where) {
        String table = entity(where.getTableClass()).table;
        String clause = where.getWhere();
        log("DELETE FROM " + table + " WHERE " + clause);
        return database.delete(quote(table), clause.isEmpty() ? null : clause, where.getWhereArgs());
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Entity entity = entity(builder.getQueryClass());
        WhereBuilder where = builder.getWhereBuilder();
        log("SELECT * FROM " + entity.table + " WHERE " + where.getWhere());
        Cursor cursor = database.query(quote(entity.table), null, where.getWhere(), where.getWhereArgs(),
                builder.getGroupBy(), null, builder.getOrderBy(), builder.getLimit());
        ArrayList<T> list = new ArrayList<>();
        try {
            Constructor<T> constructor = builder.getQueryClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T object = constructor.newInstance();
                for (int i = 0; i < entity.fields.size(); i++) {
                    read(cursor, cursor.getColumnIndex(entity.columns.get(i)), entity.fields.get(i), object);
                }
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public <T> T queryById(long id, Class<T> type) {
        return queryById(String.valueOf(id), type);
    }

    public <T> T queryById(String id, Class<T> type) {
        Entity entity = entity(type);
        if (entity.key == null) {
            return null;
        }
        ArrayList<T> list = query(new QueryBuilder<>(type).where(quote(keyColumn(entity)) + "=?", id));
        return list.isEmpty() ? null : list.get(0);
    }

    private long write(Object object, String verb) {
        Entity entity = entity(object.getClass());
        Object key = entity.key == null ? null : get(entity.key, object);
        boolean assign = entity.autoIncrement && (key == null || key instanceof Number && ((Number) key).longValue() == 0);
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < entity.fields.size(); i++) {
            Field field = entity.fields.get(i);
            if (assign && field == entity.key) {
                continue;
            }
            columns.append(values.isEmpty() ? "" : ", ").append(quote(entity.columns.get(i)));
            marks.append(values.isEmpty() ? "?" : ", ?");
            values.add(get(field, object));
        }
        SQLiteStatement statement = statement(new StringBuilder(verb).append(" INTO ").append(quote(entity.table))
                .append(" (").append(columns).append(") VALUES (").append(marks).append(")"));
        try {
            for (int i = 0; i < values.size(); i++) {
                bind(statement, i + 1, values.get(i));
            }
            long rowId = statement.executeInsert();
            if (assign && rowId != -1) {
                Class<?> type = entity.key.getType();
                set(entity.key, object, type == int.class || type == Integer.class ? (Object) (int) rowId : rowId);
            }
            return rowId;
        } finally {
            statement.close();
        }
    }

    private synchronized Entity entity(Class<?> type) {
        Entity entity = entities.get(type);
        if (entity != null) {
            return entity;
        }
        entity = new Entity();
        Table table = type.getAnnotation(Table.class);
        entity.table = table != null ? table.value() : type.getName().replaceAll("\\W", "_");
        List<String> definitions = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                String name = column != null ? column.value() : field.getName();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class) || entity.columns.contains(name)) {
                    continue;
                }
                field.setAccessible(true);
                String definition = quote(name) + " " + sqlType(field.getType());
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    entity.key = field;
                    entity.autoIncrement = key.value() == AssignType.AUTO_INCREMENT;
                    definition += entity.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
                }
                entity.fields.add(field);
                entity.columns.add(name);
                definitions.add(definition);
            }
        }
        execute("CREATE TABLE IF NOT EXISTS " + quote(entity.table) + " (" + TextUtils.join(", ", definitions) + ")");
        Set<String> existing = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + quote(entity.table) + ")", null);
        while (cursor.moveToNext()) {
            existing.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        for (int i = 0; i < entity.columns.size(); i++) {
            if (!existing.contains(entity.columns.get(i)) && entity.fields.get(i) != entity.key) {
                execute("ALTER TABLE " + quote(entity.table) + " ADD COLUMN " + definitions.get(i));
            }
        }
        entities.put(type, entity);
        return entity;
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class ? "INTEGER" : "TEXT";
    }

    private void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Enum) {
            statement.bindString(index, ((Enum<?>) value).name());
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Serializable) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            statement.bindBlob(index, bytes.toByteArray());
        } else {
            statement.bindString(index, gson.toJson(value));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void read(Cursor cursor, int index, Field field, Object object) {
        Class<?> type = field.getType();
        if (index < 0 || cursor.isNull(index)) {
            if (index >= 0 && !type.isPrimitive()) {
                set(field, object, null);
            }
            return;
        }
        Object value;
        if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == String.class) {
            value = cursor.getString(index);
        } else if (type.isEnum()) {
            value = Enum.valueOf((Class) type, cursor.getString(index));
        } else if (cursor.getType(index) == Cursor.FIELD_TYPE_BLOB) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)))) {
                value = in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else {
            value = gson.fromJson(cursor.getString(index), field.getGenericType());
        }
        set(field, object, value);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String keyColumn(Entity entity) {
        return entity.columns.get(entity.fields.indexOf(entity.key));
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private SQLiteStatement statement(CharSequence sql) {
        log(sql.toString());
        return database.compileStatement(sql.toString());
    }

    private void execute(String sql) {
        log(sql);
        database.execSQL(sql);
    }

    private void log(String sql) {
        if (debugged) {
            Log.d("LiteOrm", sql);
        }
    }
}
