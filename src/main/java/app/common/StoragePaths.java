/*
 * Builds fixed folder paths under a thwy directory on external storage and hands them out as
 * strings ending in a separator. Most getters create their folder on demand.
 */
package app.common;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

	/**
	 * Computed once when the class loads, so the external storage location is read a single time
	 * for all the paths below.
	 */
	private static final String rootDir = Environment.getExternalStorageDirectory()
			+ File.separator + "thwy" + File.separator;
	private static final String fileDir = rootDir + "File" + File.separator;
	private final static String cacheDir = rootDir + "Cache" + File.separator;
	private static final String patchDir = rootDir + "Patch" + File.separator;
	private static final String databaseDir = rootDir + "Database" + File.separator;
	private static final String cameraDir = rootDir + "Camera" + File.separator;

	public static String getRootDir() {
		File file = new File(rootDir);
		if (!file.exists())
			file.mkdirs();
		return rootDir;
	}

	public static String getCacheDir() {
		File file = new File(cacheDir);
		if (!file.exists())
			file.mkdirs();
		return cacheDir;
	}

	public static String getDatabaseDir() {
		File file = new File(databaseDir);
		if (!file.exists())
			file.mkdirs();
		return databaseDir;
	}

	public static String getCameraDir() {
		File file = new File(cameraDir);
		if (!file.exists())
			file.mkdirs();
		return cameraDir;
	}
	
	public static String getFileDir() {
		File file = new File(fileDir);
		if (!file.exists())
			file.mkdirs();
		return fileDir;
	}
	
	public static String getPatchDir() {
		// Returns the path without checking for or creating the folder, so callers that need it on
		// disk must create it themselves.
		return patchDir;
	}
}
