/*
 * Gives the app a SQLite handle on the city and county database that ships as the raw resource
 * R.raw.regions. The constructor calls openDatabase, which first copies the resource to
 * DB_PATH/regions.db when no file is there yet, then opens that file. The copy has to come first.
 * Otherwise openOrCreateDatabase would create an empty database at the same path, and the copy
 * step would then skip it. closeDatabase releases the handle.
 */
package com.selnelor.iparty.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.selnelor.iparty.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 对应的市县表的数据库管理，暂时只负责提供市县表.db文件
 */
public class RegionsManager {
    /**
     * Handle set by the constructor through openDatabase and released by closeDatabase.
     */
    private SQLiteDatabase database;
    /**
     * Resolves to "/data" plus the data directory plus the package, e.g.
     * "/data/data/com.selnelor.iparty" when the data directory is "/data". PACKAGE_NAME is a
     * compile-time constant, so it already has its value here even though it is declared below.
     */
    public static final String DB_PATH ="/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/"
            + RegionsManager.PACKAGE_NAME;
    /**
     * Bytes per read while copying. The loop writes only the count each read returns, so a short
     * read is fine.
     */
    private final int BUFFER_SIZE = 400000;
    public static final String PACKAGE_NAME = "com.selnelor.iparty";
    public static final String DB_NAME = "regions.db";

    private Context mContext;

    public RegionsManager(Context context) {
        this.mContext = context;
        openDatabase();
    }

    public void openDatabase() {
        this.database = this.openDatabase(DB_PATH + "/"
                + DB_NAME);
    }

    private SQLiteDatabase openDatabase(String dbfile) {
            copyDBFile();//如果不存在的话，从raw里面copy出来
            return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
    }

    public void closeDatabase() {
        if (this.database != null) {
            this.database.close();
        }
    }

    /**
     * Never overwrites: once regions.db exists, even as an older copy, the resource is not read
     * again. DB_PATH is created first because FileOutputStream does not create missing parent
     * folders.
     */
    public void copyDBFile(){
        //判断数据库文件是否存在，若不存在则执行复制
        File dir = new File(DB_PATH);
        if (!dir.exists()){ //判断文件夹是否存在，不存在就新建一个
            dir.mkdirs();
        }

        File dbFile = new File(DB_PATH + "/" + DB_NAME);//目标数据库文件
        if (!dbFile.exists()) { //判断数据库文件是否存在，若不存在执行copy
            InputStream is = null;
            OutputStream os = null;

            try {
                is = this.mContext.getResources().openRawResource(R.raw.regions); //获得封装regions.db文件的InputStream对象
                os = new FileOutputStream(dbFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;

                while ((length = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                dbFile.delete(); // 复制失败时删掉残缺的文件, 下次重新复制
            } finally {
                // Runs on both paths. On success the streams were already closed above; on failure
                // it releases whichever stream was opened.
                try {
                    if (os != null) os.close();
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
