/*
 * greenDAO data access object for UserDataBean, written by hand in the form greenDAO 3 generates:
 * the column properties, table creation, and the cursor and statement mapping of every public
 * field. The table is USER_DATA_BEAN with the key column _id; the signed-in user's row is found
 * with Properties.States equal to 1.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserDataBean to rows keyed by the Long in its id field. Every column is tied to one
 * ordinal, and the same ordinal must match in five places: the Property, the column's position in
 * createTable, the bind slot (ordinal + 1), the cursor read (offset + ordinal) and the entity
 * field. Shifting any one of them moves values into the wrong columns.
 */
public class UserDataBeanDao extends AbstractDao<UserDataBean, Long> {

    /**
     * DaoConfig reads this constant and the Properties fields by reflection, so they must stay
     * public static. The name must match the quoted table name in createTable, or queries built
     * from it will reach a table that was never created.
     */
    public static final String TABLENAME = "USER_DATA_BEAN";

    /**
     * Properties of entity UserDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. This
         * is the only property with the key flag set. Its Long type lets the field be null before
         * the row is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties map to nullable TEXT columns. A null field is stored as SQL NULL and
         * read back as null.
         */
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        /**
         * The four int properties, ordinals 2 to 5, map to INTEGER NOT NULL columns. They are
         * always bound, and a fresh UserDataBean holds 0 in each of them. The column name adds an
         * underscore at each camel-case boundary, so userId becomes USER_ID.
         */
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        /**
         * DbManager.signedInUser filters on this column with eq(1) and takes the first matching
         * row. A record left at the default 0 is therefore never treated as signed in.
         */
        public final static Property States = new Property(3, int.class, "states", false, "STATES");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Issendimg = new Property(5, int.class, "issendimg", false, "ISSENDIMG");
        public final static Property Charmvalue = new Property(6, String.class, "charmvalue", false, "CHARMVALUE");
        public final static Property Diamonds = new Property(7, String.class, "diamonds", false, "DIAMONDS");
        public final static Property Dongtai = new Property(8, String.class, "dongtai", false, "DONGTAI");
        public final static Property Dongtaiall = new Property(9, String.class, "dongtaiall", false, "DONGTAIALL");
        public final static Property Endonlinetime = new Property(10, String.class, "endonlinetime", false, "ENDONLINETIME");
        public final static Property Fansnumall = new Property(11, String.class, "fansnumall", false, "FANSNUMALL");
        public final static Property Giftfunction = new Property(12, String.class, "giftfunction", false, "GIFTFUNCTION");
        public final static Property Guanzhu = new Property(13, String.class, "guanzhu", false, "GUANZHU");
        public final static Property Invitationcode = new Property(14, String.class, "invitationcode", false, "INVITATIONCODE");
        public final static Property Jinbi = new Property(15, String.class, "jinbi", false, "JINBI");
        public final static Property Loginname = new Property(16, String.class, "loginname", false, "LOGINNAME");
        public final static Property Messagealert = new Property(17, String.class, "messagealert", false, "MESSAGEALERT");
        public final static Property Mi = new Property(18, String.class, "mi", false, "MI");
        public final static Property Nearfunction = new Property(19, String.class, "nearfunction", false, "NEARFUNCTION");
        public final static Property Onlinestatus = new Property(20, String.class, "onlinestatus", false, "ONLINESTATUS");
        public final static Property Pic = new Property(21, String.class, "pic", false, "PIC");
        public final static Property Sex = new Property(22, String.class, "sex", false, "SEX");
        public final static Property Shipinstate = new Property(23, String.class, "shipinstate", false, "SHIPINSTATE");
        public final static Property Shipinzb = new Property(24, String.class, "shipinzb", false, "SHIPINZB");
        public final static Property Teenagers = new Property(25, String.class, "teenagers", false, "TEENAGERS");
        public final static Property Usercode = new Property(26, String.class, "usercode", false, "USERCODE");
        public final static Property Yinpinzb = new Property(27, String.class, "yinpinzb", false, "YINPINZB");
        public final static Property Minimgmoney = new Property(28, String.class, "minimgmoney", false, "MINIMGMONEY");
        /**
         * Shows the same naming rule as userId: isVip becomes IS_VIP and headWear becomes
         * HEAD_WEAR. The other string columns are just the upper-cased field names.
         */
        public final static Property IsVip = new Property(29, String.class, "isVip", false, "IS_VIP");
        public final static Property Nick = new Property(30, String.class, "nick", false, "NICK");
        public final static Property Code = new Property(31, String.class, "code", false, "CODE");
        public final static Property Createtime = new Property(32, String.class, "createtime", false, "CREATETIME");
        public final static Property Address = new Property(33, String.class, "address", false, "ADDRESS");
        public final static Property Xingxiang = new Property(34, String.class, "xingxiang", false, "XINGXIANG");
        public final static Property Birthday = new Property(35, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Mysign = new Property(36, String.class, "mysign", false, "MYSIGN");
        public final static Property Tengxuncode = new Property(37, String.class, "tengxuncode", false, "TENGXUNCODE");
        public final static Property Fansnum = new Property(38, String.class, "fansnum", false, "FANSNUM");
        public final static Property Lat = new Property(39, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(40, String.class, "lon", false, "LON");
        public final static Property Biaoqianname = new Property(41, String.class, "biaoqianname", false, "BIAOQIANNAME");
        public final static Property Nianshouru = new Property(42, String.class, "nianshouru", false, "NIANSHOURU");
        public final static Property Shengao = new Property(43, String.class, "shengao", false, "SHENGAO");
        public final static Property Zhiyename = new Property(44, String.class, "zhiyename", false, "ZHIYENAME");
        public final static Property Tizhong = new Property(45, String.class, "tizhong", false, "TIZHONG");
        public final static Property Isguizu = new Property(46, String.class, "isguizu", false, "ISGUIZU");
        public final static Property Medal = new Property(47, String.class, "medal", false, "MEDAL");
        public final static Property Guizutime = new Property(48, String.class, "guizutime", false, "GUIZUTIME");
        public final static Property Nobleid = new Property(49, String.class, "nobleid", false, "NOBLEID");
        public final static Property HeadWear = new Property(50, String.class, "headWear", false, "HEAD_WEAR");
        public final static Property Roomcollectnum = new Property(51, String.class, "roomcollectnum", false, "ROOMCOLLECTNUM");
        /**
         * The last ordinal is 52, so the table has 53 columns. A new column would take ordinal 53,
         * bind slot 54 and cursor index offset + 53. It would only reach databases created after
         * the change, because createTable runs from DatabaseHelper.onCreate.
         */
        public final static Property Iswanshan = new Property(52, String.class, "iswanshan", false, "ISWANSHAN");
    }

    /**
     * Builds the DAO without a session. DaoSession uses the two-argument form instead, so that the
     * DAO is registered with the session it belongs to.
     */
    public UserDataBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession passes a config whose identity scope is set per session, so within one session a
     * key maps to one cached entity object.
     */
    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenation valid. With true the statement reads CREATE
        // TABLE IF NOT EXISTS "USER_DATA_BEAN"; with false, as DatabaseHelper passes, it fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order, because readEntity fetches them by position and not
        // by name. AUTOINCREMENT on _id means SQLite picks the row id whenever _id is inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOKEN\" TEXT ," + // 1: token
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"STATES\" INTEGER NOT NULL ," + // 3: states
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"ISSENDIMG\" INTEGER NOT NULL ," + // 5: issendimg
                "\"CHARMVALUE\" TEXT ," + // 6: charmvalue
                "\"DIAMONDS\" TEXT ," + // 7: diamonds
                "\"DONGTAI\" TEXT ," + // 8: dongtai
                "\"DONGTAIALL\" TEXT ," + // 9: dongtaiall
                "\"ENDONLINETIME\" TEXT ," + // 10: endonlinetime
                "\"FANSNUMALL\" TEXT ," + // 11: fansnumall
                "\"GIFTFUNCTION\" TEXT ," + // 12: giftfunction
                "\"GUANZHU\" TEXT ," + // 13: guanzhu
                "\"INVITATIONCODE\" TEXT ," + // 14: invitationcode
                "\"JINBI\" TEXT ," + // 15: jinbi
                "\"LOGINNAME\" TEXT ," + // 16: loginname
                "\"MESSAGEALERT\" TEXT ," + // 17: messagealert
                "\"MI\" TEXT ," + // 18: mi
                "\"NEARFUNCTION\" TEXT ," + // 19: nearfunction
                "\"ONLINESTATUS\" TEXT ," + // 20: onlinestatus
                "\"PIC\" TEXT ," + // 21: pic
                "\"SEX\" TEXT ," + // 22: sex
                "\"SHIPINSTATE\" TEXT ," + // 23: shipinstate
                "\"SHIPINZB\" TEXT ," + // 24: shipinzb
                "\"TEENAGERS\" TEXT ," + // 25: teenagers
                "\"USERCODE\" TEXT ," + // 26: usercode
                "\"YINPINZB\" TEXT ," + // 27: yinpinzb
                "\"MINIMGMONEY\" TEXT ," + // 28: minimgmoney
                "\"IS_VIP\" TEXT ," + // 29: isVip
                "\"NICK\" TEXT ," + // 30: nick
                "\"CODE\" TEXT ," + // 31: code
                "\"CREATETIME\" TEXT ," + // 32: createtime
                "\"ADDRESS\" TEXT ," + // 33: address
                "\"XINGXIANG\" TEXT ," + // 34: xingxiang
                "\"BIRTHDAY\" TEXT ," + // 35: birthday
                "\"MYSIGN\" TEXT ," + // 36: mysign
                "\"TENGXUNCODE\" TEXT ," + // 37: tengxuncode
                "\"FANSNUM\" TEXT ," + // 38: fansnum
                "\"LAT\" TEXT ," + // 39: lat
                "\"LON\" TEXT ," + // 40: lon
                "\"BIAOQIANNAME\" TEXT ," + // 41: biaoqianname
                "\"NIANSHOURU\" TEXT ," + // 42: nianshouru
                "\"SHENGAO\" TEXT ," + // 43: shengao
                "\"ZHIYENAME\" TEXT ," + // 44: zhiyename
                "\"TIZHONG\" TEXT ," + // 45: tizhong
                "\"ISGUIZU\" TEXT ," + // 46: isguizu
                "\"MEDAL\" TEXT ," + // 47: medal
                "\"GUIZUTIME\" TEXT ," + // 48: guizutime
                "\"NOBLEID\" TEXT ," + // 49: nobleid
                "\"HEAD_WEAR\" TEXT ," + // 50: headWear
                "\"ROOMCOLLECTNUM\" TEXT ," + // 51: roomcollectnum
                "\"ISWANSHAN\" TEXT);"); // 52: iswanshan
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // The same prepared statement can be reused for many entities. A slot skipped below for a
        // null field would otherwise keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
        // Bind positions are 1-based, so column ordinal k goes to slot k + 1. When id is null the
        // slot stays NULL, and SQLite assigns a new key on insert.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        // Nullable strings are bound only when set. Example: a token of null leaves slot 2 empty,
        // so the TOKEN column is stored as NULL.
        if (entity.token != null) stmt.bindString(2, entity.token);
        // The ints go into slots 3 to 6 with no null check, since primitives always have a value.
        // This keeps the NOT NULL columns satisfied even for a freshly built UserDataBean.
        stmt.bindLong(3, entity.userId);
        stmt.bindLong(4, entity.states);
        stmt.bindLong(5, entity.status);
        stmt.bindLong(6, entity.issendimg);
        if (entity.charmvalue != null) stmt.bindString(7, entity.charmvalue);
        if (entity.diamonds != null) stmt.bindString(8, entity.diamonds);
        if (entity.dongtai != null) stmt.bindString(9, entity.dongtai);
        if (entity.dongtaiall != null) stmt.bindString(10, entity.dongtaiall);
        if (entity.endonlinetime != null) stmt.bindString(11, entity.endonlinetime);
        if (entity.fansnumall != null) stmt.bindString(12, entity.fansnumall);
        if (entity.giftfunction != null) stmt.bindString(13, entity.giftfunction);
        if (entity.guanzhu != null) stmt.bindString(14, entity.guanzhu);
        if (entity.invitationcode != null) stmt.bindString(15, entity.invitationcode);
        if (entity.jinbi != null) stmt.bindString(16, entity.jinbi);
        if (entity.loginname != null) stmt.bindString(17, entity.loginname);
        if (entity.messagealert != null) stmt.bindString(18, entity.messagealert);
        if (entity.mi != null) stmt.bindString(19, entity.mi);
        if (entity.nearfunction != null) stmt.bindString(20, entity.nearfunction);
        if (entity.onlinestatus != null) stmt.bindString(21, entity.onlinestatus);
        if (entity.pic != null) stmt.bindString(22, entity.pic);
        if (entity.sex != null) stmt.bindString(23, entity.sex);
        if (entity.shipinstate != null) stmt.bindString(24, entity.shipinstate);
        if (entity.shipinzb != null) stmt.bindString(25, entity.shipinzb);
        if (entity.teenagers != null) stmt.bindString(26, entity.teenagers);
        if (entity.usercode != null) stmt.bindString(27, entity.usercode);
        if (entity.yinpinzb != null) stmt.bindString(28, entity.yinpinzb);
        if (entity.minimgmoney != null) stmt.bindString(29, entity.minimgmoney);
        if (entity.isVip != null) stmt.bindString(30, entity.isVip);
        if (entity.nick != null) stmt.bindString(31, entity.nick);
        if (entity.code != null) stmt.bindString(32, entity.code);
        if (entity.createtime != null) stmt.bindString(33, entity.createtime);
        if (entity.address != null) stmt.bindString(34, entity.address);
        if (entity.xingxiang != null) stmt.bindString(35, entity.xingxiang);
        if (entity.birthday != null) stmt.bindString(36, entity.birthday);
        if (entity.mysign != null) stmt.bindString(37, entity.mysign);
        if (entity.tengxuncode != null) stmt.bindString(38, entity.tengxuncode);
        if (entity.fansnum != null) stmt.bindString(39, entity.fansnum);
        if (entity.lat != null) stmt.bindString(40, entity.lat);
        if (entity.lon != null) stmt.bindString(41, entity.lon);
        if (entity.biaoqianname != null) stmt.bindString(42, entity.biaoqianname);
        if (entity.nianshouru != null) stmt.bindString(43, entity.nianshouru);
        if (entity.shengao != null) stmt.bindString(44, entity.shengao);
        if (entity.zhiyename != null) stmt.bindString(45, entity.zhiyename);
        if (entity.tizhong != null) stmt.bindString(46, entity.tizhong);
        if (entity.isguizu != null) stmt.bindString(47, entity.isguizu);
        if (entity.medal != null) stmt.bindString(48, entity.medal);
        if (entity.guizutime != null) stmt.bindString(49, entity.guizutime);
        if (entity.nobleid != null) stmt.bindString(50, entity.nobleid);
        if (entity.headWear != null) stmt.bindString(51, entity.headWear);
        if (entity.roomcollectnum != null) stmt.bindString(52, entity.roomcollectnum);
        // Slot 53 is the last one, matching the 53 columns. The number of placeholders in
        // greenDAO's statements comes from the Properties list, so a column added only here would
        // be bound to a slot the SQL does not have.
        if (entity.iswanshan != null) stmt.bindString(53, entity.iswanshan);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataBean entity) {
        // Wraps the platform statement so both overloads run the single binding routine above and
        // cannot drift apart.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so table column k is read at
        // offset + k. A NULL key returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserDataBean readEntity(Cursor cursor, int offset) {
        // Creates an empty record and fills it through the three-argument overload, so the
        // column-to-field mapping lives in one place.
        UserDataBean entity = new UserDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // Overwrites every field of the given entity, including those whose column is NULL.
        // Reloading into an existing object therefore leaves no stale values behind.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.token = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // The int columns are read with getInt and no null check, because createTable declares
        // them NOT NULL.
        entity.userId = cursor.getInt(offset + 2);
        entity.states = cursor.getInt(offset + 3);
        entity.status = cursor.getInt(offset + 4);
        entity.issendimg = cursor.getInt(offset + 5);
        entity.charmvalue = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.diamonds = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.dongtai = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.dongtaiall = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.endonlinetime = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.fansnumall = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.giftfunction = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.guanzhu = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.invitationcode = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.jinbi = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.loginname = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.messagealert = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.mi = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.nearfunction = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.onlinestatus = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.pic = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.sex = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.shipinstate = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.shipinzb = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.teenagers = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.usercode = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.yinpinzb = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.minimgmoney = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.isVip = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.nick = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.code = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.createtime = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.address = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.xingxiang = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
        entity.birthday = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
        entity.mysign = cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36);
        entity.tengxuncode = cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37);
        entity.fansnum = cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38);
        entity.lat = cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39);
        entity.lon = cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40);
        entity.biaoqianname = cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41);
        entity.nianshouru = cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42);
        entity.shengao = cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43);
        entity.zhiyename = cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44);
        entity.tizhong = cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45);
        entity.isguizu = cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46);
        entity.medal = cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47);
        entity.guizutime = cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48);
        entity.nobleid = cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49);
        entity.headWear = cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50);
        entity.roomcollectnum = cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51);
        // Reads the last column at offset + 52, the counterpart of bind slot 53.
        entity.iswanshan = cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserDataBean entity, long rowId) {
        // After an insert the row id SQLite chose is stored in the entity. A later update or
        // delete of the same object then targets that row, and a second insert of it carries the
        // key instead of creating a new row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserDataBean entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(UserDataBean entity) {
        // The entity must not be null here, unlike in getKey. The result is true only once id is
        // set, by an insert or by a read from the table.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares UserDataBean mutable, so greenDAO may write into its fields. The
        // key write-back after insert and the reload in the three-argument readEntity both depend
        // on that.
        return true;
    }
}
