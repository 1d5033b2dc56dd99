// Stands in for LiteOrm's DataBaseConfig (com.litesuits.orm.db): database file name (absolute path or a name
// under the app's database folder) and version.
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {
    public Context context;
    public String dbName = "liteorm.db";
    public int dbVersion = 1;

    public DataBaseConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
