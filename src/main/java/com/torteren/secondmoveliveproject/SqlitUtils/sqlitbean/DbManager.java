/*
 * One open user database for the whole app: getInstance opens it on first use (and again when the
 * application context changes) and exposes its UserDataBeanDao. signedInUser() returns the
 * signed-in user's row, the one whose states is 1.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.Context;

import com.torteren.secondmoveliveproject.SqlitUtils.DatabaseHelper;

import java.util.List;

public class DbManager {
    private static DbManager instance;

    private final Context context;
    public final UserDataBeanDao userDataBeanDao;

    private DbManager(Context context, String dbName) {
        this.context = context;
        DatabaseHelper helper = new DatabaseHelper(context, dbName);
        userDataBeanDao = new DaoSession(helper.getWritableDatabase()).userDataBeanDao;
    }

    public static synchronized DbManager getInstance(Context context, String dbName) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DbManager(app, dbName);
        }
        return instance;
    }

    /** The row with states 1, or an empty record when nobody is signed in. */
    public UserDataBean signedInUser() {
        List<UserDataBean> rows = userDataBeanDao.queryBuilder()
                .where(UserDataBeanDao.Properties.States.eq(1)).build().list();
        return rows.isEmpty() ? new UserDataBean() : rows.get(0);
    }
}
