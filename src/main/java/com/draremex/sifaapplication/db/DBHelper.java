/*
 * Opens the app's ORMLite SQLite database at a path read from SPUtils and keeps the DownloadInfo
 * table matched to its entity class. On first creation the table is built from the class. On a
 * version change the old table is renamed aside and rebuilt from the current class. Columns shared
 * by both versions are then copied across and the old copy is dropped, all inside one SQLite
 * transaction.
 */
package com.draremex.sifaapplication.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.utils.MyLog;
import com.draremex.sifaapplication.utils.SPUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Raising this makes existing installs run onUpgrade; both constructors pass this value to the
     * superclass.
     */
    public static final int DB_VERSION = 4;
    private static final String TAG="OrmDBHelper";
    private ConnectionSource source;
    private SPUtils spUtils;

    /**
     * Both constructors open the database at the path stored in SPUtils, not at a fixed name.
     */
    public DBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, SPUtils.getInstance(context).getDBPath() , factory, DB_VERSION);
        MyLog.d("create 1 db:{}",  SPUtils.getInstance(context).getDBPath());
    }

    public DBHelper(Context context) {
        super(context, SPUtils.getInstance(context).getDBPath(), null, DB_VERSION);
        Log.v("createdb:{}", "dbhelper"+SPUtils.getInstance(context).getDBPath());
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            source = connectionSource;
            // A failure here is only printed, which leaves the database without the table.
            TableUtils.createTableIfNotExists(source,DownloadInfo.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i2) {
        // The old and new version numbers are not consulted, so an upgrade from any version runs
        // the same rebuild.
        updateTable(sqLiteDatabase, connectionSource, DownloadInfo.class);
    }

    /**
     * 表名须与实体类的类名一致*/
    private void updateTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<?> tableClass) {
        boolean began = false;
        try {
            // Makes sure there is a table to rename, even on installs that never created one.
            TableUtils.createTableIfNotExists(connectionSource, tableClass);
            source = connectionSource;

            db.beginTransaction();
            began = true;
            //第一步：更改原表名
            String tempTableName = tableClass.getSimpleName() + "_temp";
            String sql = "ALTER TABLE " + tableClass.getSimpleName() + " RENAME TO " + tempTableName;
            execSQL(db, sql, null);

            //第二步：使用升级的新表
            onCreateTable(db, tableClass);

            //第三步：获取原表的列名
            String[] columnNames = getColumnNames(db, tempTableName);
            // Only columns present in both tables are copied. Example: old columns id,url,size and
            // new columns id,url,progress give columnStr "id,url". The copy is then INSERT INTO
            // DownloadInfo (id,url) SELECT id,url FROM DownloadInfo_temp, and progress takes its
            // default. If either lookup returns null, the loop or asList throws and the catch
            // skips setTransactionSuccessful.
            List<String> newColumns = Arrays.asList(getColumnNames(db, tableClass.getSimpleName()));
            StringBuilder builder = new StringBuilder();
            for (String name : columnNames) {
                if (newColumns.contains(name)) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(name);
                }
            }
            String columnStr = builder.toString();

            //第四步：将原表中的数据复制到新表
            sql = "INSERT INTO " + tableClass.getSimpleName() + " (" + columnStr + ")  SELECT " + columnStr + " FROM " + tempTableName;
            execSQL(db, sql, null);

            //第五步：删除原表
            sql = "DROP TABLE IF EXISTS " + tempTableName;
            execSQL(db, sql, null);

            // Without this call, endTransaction rolls back the statements run through db, so the
            // rename is undone after any exception above.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (began) {
                db.endTransaction();
            }
        }
    }

    String[] getColumnNames(SQLiteDatabase db, String tableName) {
        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (-1 == columnIndex) {
                    return null;
                }
                columnNames = new String[cursor.getCount()];
                int index = 0;
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    columnNames[index] = cursor.getString(columnIndex);
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columnNames;
    }

    /**
     * Builds the table from the entity's current mapping through the helper's connectionSource
     * field, not through db; errors are only printed.
     */
    private void onCreateTable(SQLiteDatabase db, Class<?> tableClass) {
        try {
            TableUtils.createTable(connectionSource, tableClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void execSQL(SQLiteDatabase db, String sql, Object[] args) {
        if (null != args) {
            db.execSQL(sql, args);
        } else {
            db.execSQL(sql);
        }
    }

}
