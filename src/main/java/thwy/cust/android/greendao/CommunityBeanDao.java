/*
 * Maps the community record to one SQLite table through greenDAO's base class, which calls these
 * hooks. bindValues fills an insert or update statement by column position, and readEntity copies
 * a cursor row back by the same positions. After an insert, the row id becomes dbid. Properties,
 * the CREATE TABLE text, bindValues and readEntity must all list the columns at the same
 * positions.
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

import thwy.cust.android.bean.Select.CommunityBean;

/**
 * DAO for table "COMMUNITY_BEAN".
 */
public class CommunityBeanDao extends AbstractDao<CommunityBean, Long> {

    public static final String TABLENAME = "COMMUNITY_BEAN";

    /**
     * Properties of entity CommunityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 is the primary key _id, backed by the primitive dbid, so every entity always
         * has a key value.
         */
        public final static Property Dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property CommID = new Property(2, String.class, "CommID", false, "COMM_ID");
        public final static Property CommName = new Property(3, String.class, "CommName", false, "COMM_NAME");
        public final static Property Tel = new Property(4, String.class, "Tel", false, "TEL");
        public final static Property CorpID = new Property(5, String.class, "CorpID", false, "CORP_ID");
    }

    public CommunityBeanDao(DaoConfig config) {
        super(config);
    }

    public CommunityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMUNITY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"ID\" TEXT ," + // 1: Id
                "\"COMM_ID\" TEXT ," + // 2: CommID
                "\"COMM_NAME\" TEXT ," + // 3: CommName
                "\"TEL\" TEXT ," + // 4: Tel
                "\"CORP_ID\" TEXT);"); // 5: CorpID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMUNITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommunityBean entity) {
        // Statements are reused between entities, so old bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
        // Bind positions are 1-based, so Properties column n binds at position n + 1; dbid is
        // bound every time, whatever its value.
        stmt.bindLong(1, entity.getDbid());

        String Id = entity.getId();
        // A null string is left unbound, and after clearBindings it is stored as NULL.
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(3, CommID);
        }

        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(4, CommName);
        }

        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(5, Tel);
        }

        String CorpID = entity.getCorpID();
        if (CorpID != null) {
            stmt.bindString(6, CorpID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommunityBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start after other columns in a joined row; the key is
        // the first column of that span.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CommunityBean readEntity(Cursor cursor, int offset) {
        CommunityBean entity = new CommunityBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CommunityBean entity, int offset) {
        entity.setDbid(cursor.getLong(offset + 0));
        // A NULL column gives a null field, matching bindValues, which leaves null fields unbound.
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCorpID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CommunityBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the key itself, so copying it into
        // dbid makes the object match its row.
        entity.setDbid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CommunityBean entity) {
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommunityBean entity) {
        // Always throws: with a primitive key there is no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
