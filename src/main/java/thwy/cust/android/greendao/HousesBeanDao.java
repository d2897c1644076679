/*
 * Maps each house record to one row of a 20-column SQLite table through greenDAO's base class,
 * which calls the hooks below. An entity is written through bindValues, column by column in a
 * fixed order. It is read back either into a new object through the 20-argument constructor or
 * into an existing one through the setters. After an insert, the row id is put into dbid. For each
 * field, the Properties index, the CREATE TABLE position, the bind position minus one and the
 * cursor offset are the same number, so every change must touch all of them together.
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

import thwy.cust.android.bean.House.HousesBean;

/**
 * DAO for table "HOUSES_BEAN".
 */
public class HousesBeanDao extends AbstractDao<HousesBean, Long> {

    public static final String TABLENAME = "HOUSES_BEAN";

    /**
     * Properties of entity HousesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key, stored in the _id column and backed by the primitive dbid,
         * so the key is never null on a loaded entity.
         */
        public final static Property Dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property CustID = new Property(1, String.class, "CustID", false, "CUST_ID");
        public final static Property RoomID = new Property(2, String.class, "RoomID", false, "ROOM_ID");
        public final static Property CommName = new Property(3, String.class, "CommName", false, "COMM_NAME");
        public final static Property CommID = new Property(4, String.class, "CommID", false, "COMM_ID");
        /**
         * Column names are fixed text here, not worked out from the field name, so renaming a
         * field keeps the old column. Changing one of these strings without changing the CREATE
         * TABLE text leaves queries pointing at a column the table does not have.
         */
        public final static Property BuildSNum = new Property(5, String.class, "BuildSNum", false, "BUILD_SNUM");
        public final static Property BuildName = new Property(6, String.class, "BuildName", false, "BUILD_NAME");
        public final static Property UnitSNum = new Property(7, String.class, "UnitSNum", false, "UNIT_SNUM");
        public final static Property RoomSign = new Property(8, String.class, "RoomSign", false, "ROOM_SIGN");
        public final static Property RoomName = new Property(9, String.class, "RoomName", false, "ROOM_NAME");
        /**
         * IsCust, IsTenant and IsHousehold are kept as TEXT, not as numbers or booleans, so
         * queries must compare them against the stored text form.
         */
        public final static Property IsCust = new Property(10, String.class, "IsCust", false, "IS_CUST");
        public final static Property IsTenant = new Property(11, String.class, "IsTenant", false, "IS_TENANT");
        public final static Property IsHousehold = new Property(12, String.class, "IsHousehold", false, "IS_HOUSEHOLD");
        public final static Property CustName = new Property(13, String.class, "CustName", false, "CUST_NAME");
        public final static Property TenantName = new Property(14, String.class, "TenantName", false, "TENANT_NAME");
        public final static Property MemberName = new Property(15, String.class, "MemberName", false, "MEMBER_NAME");
        public final static Property RelationID = new Property(16, String.class, "RelationID", false, "RELATION_ID");
        public final static Property CommunityID = new Property(17, String.class, "CommunityID", false, "COMMUNITY_ID");
        /**
         * BindingCount is TEXT too, so sorting or comparing on this column orders it as text, e.g.
         * "10" before "9".
         */
        public final static Property BindingCount = new Property(18, String.class, "BindingCount", false, "BINDING_COUNT");
        public final static Property CustMobile = new Property(19, String.class, "CustMobile", false, "CUST_MOBILE");
    }

    public HousesBeanDao(DaoConfig config) {
        super(config);
    }

    public HousesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the IF NOT EXISTS guard varies; with it, calling this against an existing table
        // leaves the table and its rows alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must stay in index order 0 to 19 to match the bind positions and cursor
        // offsets used below.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"CUST_ID\" TEXT ," + // 1: CustID
                "\"ROOM_ID\" TEXT ," + // 2: RoomID
                "\"COMM_NAME\" TEXT ," + // 3: CommName
                "\"COMM_ID\" TEXT ," + // 4: CommID
                "\"BUILD_SNUM\" TEXT ," + // 5: BuildSNum
                "\"BUILD_NAME\" TEXT ," + // 6: BuildName
                "\"UNIT_SNUM\" TEXT ," + // 7: UnitSNum
                "\"ROOM_SIGN\" TEXT ," + // 8: RoomSign
                "\"ROOM_NAME\" TEXT ," + // 9: RoomName
                "\"IS_CUST\" TEXT ," + // 10: IsCust
                "\"IS_TENANT\" TEXT ," + // 11: IsTenant
                "\"IS_HOUSEHOLD\" TEXT ," + // 12: IsHousehold
                "\"CUST_NAME\" TEXT ," + // 13: CustName
                "\"TENANT_NAME\" TEXT ," + // 14: TenantName
                "\"MEMBER_NAME\" TEXT ," + // 15: MemberName
                "\"RELATION_ID\" TEXT ," + // 16: RelationID
                "\"COMMUNITY_ID\" TEXT ," + // 17: CommunityID
                "\"BINDING_COUNT\" TEXT ," + // 18: BindingCount
                "\"CUST_MOBILE\" TEXT);"); // 19: CustMobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HousesBean entity) {
        // The statement is reused between entities, so the previous bindings are cleared first. A
        // null field is then left unbound and written as NULL rather than as the last entity's
        // value.
        stmt.clearBindings();
        // Positions are 1-based: the key binds at 1, and each later Properties index n binds at n
        // + 1, up to CustMobile at 20.
        stmt.bindLong(1, entity.getDbid());

        String CustID = entity.getCustID();
        // Each string column is bound only when it is non-null; the null case relies on
        // clearBindings above.
        if (CustID != null) {
            stmt.bindString(2, CustID);
        }

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(3, RoomID);
        }

        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(4, CommName);
        }

        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(5, CommID);
        }

        String BuildSNum = entity.getBuildSNum();
        if (BuildSNum != null) {
            stmt.bindString(6, BuildSNum);
        }

        String BuildName = entity.getBuildName();
        if (BuildName != null) {
            stmt.bindString(7, BuildName);
        }

        String UnitSNum = entity.getUnitSNum();
        if (UnitSNum != null) {
            stmt.bindString(8, UnitSNum);
        }

        String RoomSign = entity.getRoomSign();
        if (RoomSign != null) {
            stmt.bindString(9, RoomSign);
        }

        String RoomName = entity.getRoomName();
        if (RoomName != null) {
            stmt.bindString(10, RoomName);
        }

        // The three flag strings are stored as given, with no check of their content.
        String IsCust = entity.getIsCust();
        if (IsCust != null) {
            stmt.bindString(11, IsCust);
        }

        String IsTenant = entity.getIsTenant();
        if (IsTenant != null) {
            stmt.bindString(12, IsTenant);
        }

        String IsHousehold = entity.getIsHousehold();
        if (IsHousehold != null) {
            stmt.bindString(13, IsHousehold);
        }

        String CustName = entity.getCustName();
        if (CustName != null) {
            stmt.bindString(14, CustName);
        }

        String TenantName = entity.getTenantName();
        if (TenantName != null) {
            stmt.bindString(15, TenantName);
        }

        String MemberName = entity.getMemberName();
        if (MemberName != null) {
            stmt.bindString(16, MemberName);
        }

        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(17, RelationID);
        }

        String CommunityID = entity.getCommunityID();
        if (CommunityID != null) {
            stmt.bindString(18, CommunityID);
        }

        String BindingCount = entity.getBindingCount();
        if (BindingCount != null) {
            stmt.bindString(19, BindingCount);
        }

        // Position 20 is the last of the 20 placeholders; a new column would bind at 21.
        String CustMobile = entity.getCustMobile();
        if (CustMobile != null) {
            stmt.bindString(20, CustMobile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HousesBean entity) {
        // Adapts the platform statement so both statement kinds share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start after other columns in a joined row; the key is
        // the first of them.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public HousesBean readEntity(Cursor cursor, int offset) {
        // The constructor takes all 20 values by position in Properties order. Since every
        // argument but the first is a string, swapping two of them still compiles and puts values
        // in the wrong fields without any error.
        HousesBean entity = new HousesBean( //
            cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CustID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RoomID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CommName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CommID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BuildSNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BuildName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UnitSNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RoomSign
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RoomName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IsCust
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // IsTenant
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // IsHousehold
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CustName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // TenantName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // MemberName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RelationID
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // CommunityID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // BindingCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // CustMobile
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HousesBean entity, int offset) {
        // This overload refills an existing object, so each of its 20 fields is overwritten with
        // the row's values, nulls included.
        entity.setDbid(cursor.getLong(offset + 0));
        entity.setCustID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuildSNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuildName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnitSNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoomSign(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoomName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsCust(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsTenant(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsHousehold(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCustName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTenantName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMemberName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRelationID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommunityID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBindingCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The offsets here must equal the positions in the constructor call above; the two read
        // paths have to give the same result.
        entity.setCustMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HousesBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the key itself. Storing rowId in
        // dbid makes a newly inserted object carry its row key for later updates and deletes.
        entity.setDbid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HousesBean entity) {
        // A null entity gives a null key; any other entity gives its dbid boxed, even when it is
        // 0.
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HousesBean entity) {
        // Always throws: dbid is a primitive long, so there is no unset key to test for.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
