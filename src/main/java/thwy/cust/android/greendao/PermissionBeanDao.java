/*
 * Maps PermissionBean objects to rows of the PERMISSION_BEAN table through greenDAO. createTable
 * and dropTable manage the schema, bindValues writes an entity's fields into an insert or update
 * statement, and readEntity builds an entity back from a cursor row. The three payment flags are
 * stored as INTEGER columns holding 0 or 1. Column order is shared by Properties, the CREATE
 * statement, the bind indexes and the cursor offsets, so a change to one must be made in all four.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.Payment.PermissionBean;

/**
 * DAO for table "PERMISSION_BEAN".
 */
public class PermissionBeanDao extends AbstractDao<PermissionBean, Long> {

    public static final String TABLENAME = "PERMISSION_BEAN";

    /**
     * Properties of entity PermissionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its cursor offset in readEntity and one less than its bind
         * index in bindValues; ordinal 0 is the key column _id.
         */
        public final static Property Dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property IsAliPay = new Property(1, boolean.class, "IsAliPay", false, "IS_ALI_PAY");
        public final static Property IsWChatPay = new Property(2, boolean.class, "IsWChatPay", false, "IS_WCHAT_PAY");
        public final static Property IsUnionPay = new Property(3, boolean.class, "IsUnionPay", false, "IS_UNION_PAY");
    }

    public PermissionBeanDao(DaoConfig config) {
        super(config);
    }

    public PermissionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that is already there does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERMISSION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"IS_ALI_PAY\" INTEGER NOT NULL ," + // 1: IsAliPay
                "\"IS_WCHAT_PAY\" INTEGER NOT NULL ," + // 2: IsWChatPay
                "\"IS_UNION_PAY\" INTEGER NOT NULL);"); // 3: IsUnionPay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERMISSION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PermissionBean entity) {
        // Clears values left from an earlier entity, because greenDAO reuses one compiled
        // statement for many entities.
        stmt.clearBindings();
        // dbid is always bound, so the row takes the entity's own value as _id, and inserting a
        // second entity with the same dbid breaks the primary key.
        stmt.bindLong(1, entity.getDbid());
        // true goes in as 1 and false as 0, which fits the INTEGER NOT NULL columns.
        stmt.bindLong(2, entity.isAliPay() ? 1L: 0L);
        stmt.bindLong(3, entity.isWChatPay() ? 1L: 0L);
        stmt.bindLong(4, entity.isUnionPay() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PermissionBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public PermissionBean readEntity(Cursor cursor, int offset) {
        PermissionBean entity = new PermissionBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PermissionBean entity, int offset) {
        entity.setDbid(cursor.getLong(offset + 0));
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        entity.setAliPay(cursor.getShort(offset + 1) != 0);
        entity.setWChatPay(cursor.getShort(offset + 2) != 0);
        entity.setUnionPay(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PermissionBean entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's row id is the same value; it is written back
        // into the entity after insert.
        entity.setDbid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PermissionBean entity) {
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PermissionBean entity) {
        // Always throws; dbid is a primitive long, so every entity carries a key and there is no
        // unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
