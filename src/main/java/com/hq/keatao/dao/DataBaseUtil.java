/*
 * Keeps a prebuilt SQLite database on external storage. The constructor opens an existing file. If
 * its stored version is below DATABASE_VERSION, it zeroes cached-data timestamps in Settings and
 * deletes the file. buildDatabase then copies a fresh file from the raw resource whenever none
 * exists and stamps it with the current version. closeDatabase releases the handle the constructor
 * opened.
 */
package com.hq.keatao.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.hq.keatao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SdCardPath")
public class DataBaseUtil {
	public static final String DATABASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/keatao/databases";
	/**
	 * DATABASE_NAME is a compile-time constant, so it is already "keatao.db" here despite being
	 * declared later.
	 */
	public static String outFileName = DATABASE_PATH + "/" + DataBaseUtil.DATABASE_NAME;
	// 数据库版本号 当升级数据库的时候修改此数据库版本号
	private static final int DATABASE_VERSION = 17;
	private static final String DATABASE_NAME = "keatao.db";

	private SQLiteDatabase database;

	private Context context;

	public DataBaseUtil(Context context) {
		this.context = context;
		File file = new File(outFileName);

		// 判断数据库是否存在
		if (file.exists()) {
			database = SQLiteDatabase.openOrCreateDatabase(outFileName, null);
			// Raising DATABASE_VERSION forces every older copy to be replaced on the next
			// construction.
			if (database.getVersion() < DATABASE_VERSION) {
				// 版本过旧，删除数据库文件
				clearConfig();
				context.deleteDatabase(DATABASE_NAME);
				file.delete();
			}
		}
		// Failures are only printed, so construction itself never throws from building.
		try {
			buildDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建数据库
	 * @throws Exception
	 */
	private void buildDatabase() throws Exception {
		File file = new File(DATABASE_PATH);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				throw new Exception("创建失败");
			}
		}

		file = new File(outFileName);
		boolean dbExist = file.exists();
		InputStream myInput = null;
		try {
			// Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
			if (!dbExist) { // 数据库文件不存在时从raw资源导入
				myInput = context.getResources().openRawResource(R.raw.keatao); // 欲导入的数据库
				OutputStream myOutput = new FileOutputStream(outFileName);
				byte[] buffer = new byte[1024];
				int length;
				// 通过InputStream和OutputStream将数据库文件保存到指定文件中
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}

				myOutput.close();
				myInput.close();
				SQLiteDatabase datebase;
				datebase= SQLiteDatabase.openOrCreateDatabase(outFileName, null);
				// Stamping the version lets the constructor's check keep this copy on later runs.
				datebase.setVersion(DATABASE_VERSION);
				datebase.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeDatabase() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	/**
	 * 清除Config
	 */
	private void clearConfig() {
		// Zeroes each cached-data timestamp key listed below.
		Settings.setLong(context, Settings.LOCAL_TATES, 0);
		Settings.setLong(context, Settings.LOCAL_ADS, 0);
		Settings.setLong(context, Settings.LOCAL_GOODS_CLASS, 0);
		Settings.setLong(context, Settings.LOCAL_CURRENCY, 0);
		Settings.setLong(context, Settings.LOCAL_SOURCES, 0);
		Settings.setLong(context, Settings.LOCAL_LOGISTICS, 0);
	}
}
