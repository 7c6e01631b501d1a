/*
 * Performs raw SQLite writes for the video and book history tables through the single
 * DbOpenHelper, without ORMLite. The save methods build a full row from a detail bean plus a
 * position and the current time, then insert-or-replace it by id. The update methods change only
 * the given columns of the row matching the id. Every public method is synchronized on the one
 * instance, so writes made through it do not interleave.
 */
package com.sollevia.app.tengkuTV.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;

public class DBManager {
    // 数据库工具类
    private DbOpenHelper dbHelper;
    /**
     * Created eagerly when the class loads, so the null check in getInstance only matters if this
     * field is ever cleared.
     */
    private static DBManager dbMgr = new DBManager();



    private DBManager() {
        // Uses the application context so the helper is not tied to an activity's lifetime.
        dbHelper = DbOpenHelper.getInstance(CustomApp.getApp().getApplicationContext());
    }

    public static synchronized DBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DBManager();
        }
        return dbMgr;
    }

    public synchronized void deleteVideo(int vid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete is skipped silently when the database is not open.
        if (db.isOpen()) {
            db.delete(VideoDao.TABLE_NAME, "vm_id = ?", new String[]{String.valueOf(vid)});
        }
    }

    /**
     * replace means a second save for the same vm_id overwrites the whole row instead of failing
     * on the primary key.
     */
    public synchronized void saveVideo(VideoDetailBean vod, int position) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VideoDao.COLUMN_VM_ID, vod.getVm_id());
        values.put(VideoDao.COLUMN_VT_ID_ONE, vod.getVt_id_one());
        values.put(VideoDao.COLUMN_VT_ID_TWO, vod.getVt_id_two());
        values.put(VideoDao.COLUMN_VM_TITLE, vod.getVm_title());
        values.put(VideoDao.COLUMN_VM_TITLE_Z, vod.getVm_title_z());
        values.put(VideoDao.COLUMN_VM_DES, vod.getVm_des());
        values.put(VideoDao.COLUMN_VM_DES_Z, vod.getVm_des_z());
        values.put(VideoDao.COLUMN_VM_IMG, vod.getVm_img());
        values.put(VideoDao.COLUMN_VM_UPDATE_STATUS, vod.getVm_update_status());
        values.put(VideoDao.COLUMN_VM_PROGRESS, vod.getProgress());
        values.put(VideoDao.COLUMN_VM_POSITION, position);
        // Milliseconds timestamp; the history lists sort on it newest first.
        values.put(VideoDao.COLUMN_VM_UPDATE_TIME, System.currentTimeMillis());
        values.put(VideoDao.COLUMN_VM_TYPE, vod.getVm_type());

        if (db.isOpen()) {
            db.replace(VideoDao.TABLE_NAME, null, values);
        }
    }

    public synchronized void updateVideo(int vid, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Only columns present in values change; when vid matches no row, nothing is updated
            // and nothing is reported.
            db.update(VideoDao.TABLE_NAME, values, VideoDao.COLUMN_VM_ID + " = ?", new String[]{String.valueOf(vid)});
        }
    }

    public synchronized void saveBook(BookDetailDataBean bookHistory, int position) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BookDao.COLUMN_B_ID, bookHistory.getB_id());
        values.put(BookDao.COLUMN_B_TITLE, bookHistory.getB_title());
        values.put(BookDao.COLUMN_B_TITLE_Z, bookHistory.getB_title_z());
        values.put(BookDao.COLUMN_B_DES, bookHistory.getB_des());
        values.put(BookDao.COLUMN_B_DES_Z, bookHistory.getB_des_z());
        values.put(BookDao.COLUMN_B_IMG, bookHistory.getB_img());
        values.put(BookDao.COLUMN_B_PROGRESS, bookHistory.getProgress());
        values.put(BookDao.COLUMN_B_POSITION, position);
        // Stored in the column that onUpgrade adds to older databases.
        values.put(BookDao.COLUMN_VT_ID_ONE, bookHistory.getVt_id_one());
        values.put(BookDao.COLUMN_B_UPDATE_TIME, System.currentTimeMillis());

        if (db.isOpen()) {
            db.replace(BookDao.TABLE_NAME, null, values);
        }
    }

    public synchronized void updateBook(int bid, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update(BookDao.TABLE_NAME, values, BookDao.COLUMN_B_ID + " = ?", new String[]{String.valueOf(bid)});
        }
    }
}
