/*
 * Keeps one process-wide greenDAO database manager that opens a fixed database file and holds one
 * master and one session over it. The constructor builds an open helper with its own upgrade
 * rules, opens the database, and creates the shared session. Callers reach the session and master
 * through getInstance.
 */
package thwy.cust.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import thwy.cust.android.greendao.DaoMaster;
import thwy.cust.android.greendao.DaoSession;

public class DBManager {
	private static final String dbName = "estate_cust_db";
	private DaoMaster.DropAllOpenHelper openHelper;
	private Context context;
	private static volatile DBManager mInstance;
	private DaoMaster mDaoMaster;
	private DaoSession mDaoSession;

	private DBManager(Context context)
	{
		this.context = context;
		// The anonymous subclass replaces DropAllOpenHelper's drop-everything upgrade with a
		// step-by-step one, while keeping its inherited onCreate for new databases.
		this.openHelper = new DaoMaster.DropAllOpenHelper(context, dbName, null)
		{
			@Override
			public void onUpgrade(Database db, int oldVersion, int newVersion)
			{
				// Walks each version step from oldVersion up to newVersion. The step starting at 4
				// keeps the tables, and every other step drops and recreates them all. For
				// example, 4 to 5 runs only i=4, so data is kept. From 3 to 8, the steps i=3,5,6,7
				// each wipe the tables, so stored rows are lost.
				for (int i = oldVersion; i < newVersion; )
				{
					switch (i)
					{
						case 4:
							// upgrading from version 4 keeps the existing tables
							break;
						default:
                            DaoMaster.dropAllTables(db, true);
                            DaoMaster.createAllTables(db, false);
                            break;
					}
					i++;
				}
			}
		};
		
		// Opening the database here is what runs onCreate or onUpgrade, so the schema is settled
		// before the session is made.
		this.mDaoMaster = new DaoMaster(getReadableDatabase());
		this.mDaoSession = this.mDaoMaster.createSession();
	}

	/**
	 * Uses double-checked locking on the volatile field so only one instance is built. The context
	 * passed on the first call is the one kept, and later contexts are ignored.
	 */
	public static DBManager getInstance (Context context) {
		if (mInstance == null) {
			synchronized (DBManager.class) {
				if (mInstance == null) {
					mInstance = new DBManager(context);
				}
			}
		}
		return mInstance;
	}


	private SQLiteDatabase getReadableDatabase()
	{
		if (openHelper == null)
		{
			openHelper = new DaoMaster.DropAllOpenHelper(context, dbName, null);
		}
		return openHelper.getReadableDatabase();
	}
	
	private SQLiteDatabase getWritableDatabase()
	{
		if (openHelper == null)
		{
			openHelper = new DaoMaster.DropAllOpenHelper(context, dbName, null);
		}
		return openHelper.getWritableDatabase();
		
	}

	/**
	 * Returns the one session created in the constructor; every call gets the same instance and
	 * its shared identity caches.
	 */
	public DaoSession newSession()
	{
		return mDaoSession;
	}
	public DaoMaster getDaoMaster()
	{
		return mDaoMaster;
	}
}
