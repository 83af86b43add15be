/*
 * greenDAO session over the local user database: built from the SQLiteDatabase that
 * DatabaseHelper opens, it holds the UserDataBeanDao in the public field userDataBeanDao.
 * newSession() starts a fresh session (with its own entity cache) on the same database.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    public final UserDataBeanDao userDataBeanDao;

    public DaoSession(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    private DaoSession(Database db) {
        super(db);
        DaoConfig userDataBeanDaoConfig = new DaoConfig(db, UserDataBeanDao.class);
        userDataBeanDaoConfig.initIdentityScope(IdentityScopeType.Session);
        userDataBeanDao = new UserDataBeanDao(userDataBeanDaoConfig, this);
        registerDao(UserDataBean.class, userDataBeanDao);
    }

    public DaoSession newSession() {
        return new DaoSession(getDatabase());
    }
}
