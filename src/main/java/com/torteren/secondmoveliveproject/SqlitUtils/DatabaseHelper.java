/*
 * Opens the local user database file under the given name (the app uses "USER_DATA_BEAN") and
 * creates the greenDAO user table the first time the file is made, as greenDAO's generated open
 * helper does.
 */
package com.torteren.secondmoveliveproject.SqlitUtils;

import android.content.Context;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DatabaseHelper extends DatabaseOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public DatabaseHelper(Context context, String name) {
        super(context, name, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        UserDataBeanDao.createTable(db, false);
    }
}
