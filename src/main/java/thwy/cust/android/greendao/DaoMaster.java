/*
 * Ties five greenDAO DAO classes to one schema version and builds sessions over a database that
 * shares their configurations. The constructor registers each DAO class, and sessions later look
 * up those registered configurations. The nested open helpers create every table when the database
 * is new. DropAllOpenHelper drops all tables and recreates them whenever the stored version
 * differs, which loses stored rows.
 */
package thwy.cust.android.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
 */

public class DaoMaster extends  AbstractDaoMaster
{
	/**
	 * The version handed to the open helpers; raising it makes an existing database go through
	 * onUpgrade on its next open.
	 */
	public static final int SCHEMA_VERSION = 8;

	/**
	 * Drops all tables.
	 */
	public static void dropAllTables(Database db, boolean ifExists)
	{
		// Drops exactly the five tables that the constructor registers; a DAO added to the
		// constructor also has to be added here, or its table survives a reset.
		HousesBeanDao.dropTable(db, ifExists);
		PermissionBeanDao.dropTable(db, ifExists);
		CommunityBeanDao.dropTable(db, ifExists);
		SearchHistoryBeanDao.dropTable(db, ifExists);
		UserBeanDao.dropTable(db, ifExists);
	}

	/**
	 * Creates all tables defined by the {@link org.greenrobot.greendao.AbstractDao}s of this package.
	 */
	public static void createAllTables(Database db, boolean ifNotExists)
	{
		// Creates the same five tables; keep this list in step with the drop list and the
		// registrations below.
		HousesBeanDao.createTable(db, ifNotExists);
		PermissionBeanDao.createTable(db, ifNotExists);
		CommunityBeanDao.createTable(db, ifNotExists);
		SearchHistoryBeanDao.createTable(db, ifNotExists);
		UserBeanDao.createTable(db, ifNotExists);

	}

	/**
	 * WARNING: Drops all tables on upgrade!
	 * Convenience method using a {@link DropAllOpenHelper}.
	 */
	public static DaoSession newDevSession(Context context, String name)
	{
		// Opens a writable database through DropAllOpenHelper, so any version change wipes all
		// data before the session is returned.
		Database db = new DaoMaster.DropAllOpenHelper(context, name).getWritableDb();
		return new DaoMaster(db).createSession();
	}

	public DaoMaster(SQLiteDatabase db)
	{
		// Wraps the Android database in greenDAO's Database interface and then delegates to the
		// other constructor.
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db)
	{
		// Registering a DAO class puts its config in daoConfigMap; DaoSession fetches each config
		// from that map by class, so an unregistered DAO would come back null there and fail.
		super(db, SCHEMA_VERSION);
		registerDaoClass(HousesBeanDao.class);
		registerDaoClass(PermissionBeanDao.class);
		registerDaoClass(CommunityBeanDao.class);
		registerDaoClass(SearchHistoryBeanDao.class);
		registerDaoClass(UserBeanDao.class);

	}

	@Override
	public DaoSession newSession()
	{
		// Builds the same session-scoped session as createSession().
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type)
	{
		// Delegates so that the chosen identity scope type is passed through unchanged.
		return createSession(type);
	}

	public DaoSession createSession()
	{
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession createSession(IdentityScopeType type)
	{
		// Every session shares this master's database and config map, but DaoSession clones each
		// config, so identity caches are per session.
		return new DaoSession(db, type, daoConfigMap);
	}

	/**
	 * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
	 */
	public static abstract class CreateAllOpenHelper extends DatabaseOpenHelper
	{
		public CreateAllOpenHelper(Context context, String name)
		{
			super(context, name, SCHEMA_VERSION);
		}

		public CreateAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
		{
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db)
		{
			// Runs only when the database file has no version yet, so it creates tables rather
			// than upgrading them.
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			createAllTables(db, false);
		}
	}

	/**
	 * WARNING: Drops all tables on upgrade!
	 */
	public static class DropAllOpenHelper extends CreateAllOpenHelper
	{
		public DropAllOpenHelper(Context context, String name)
		{
			super(context, name);
		}

		public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
		{
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion)
		{
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// Uses ifExists=true so that missing tables do not fail the drop, then reuses onCreate
			// to rebuild the full schema empty.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
