/*
 * Creates and upgrades the tengkuTV.db schema with a plain SQLiteOpenHelper and hands out one
 * shared helper instance. onCreate builds both history tables from the DAO column constants, with
 * the item id as INTEGER PRIMARY KEY. onUpgrade adds the vt_id_one column to the book table of
 * older databases. closeDB closes the database and clears the instance so that the next
 * getInstance builds a new helper.
 */
package com.sollevia.app.tengkuTV.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases the next
     * time they are opened.
     */
    private static final int DATABASE_VERSION = 9;

    private static DbOpenHelper instance;

    private static final String VIDEO_TABLE_CREATE = "CREATE TABLE " + VideoDao.TABLE_NAME
            + " ("
            + VideoDao.COLUMN_VT_ID_ONE + " INTEGER, "
            + VideoDao.COLUMN_VT_ID_TWO + " INTEGER, "
            + VideoDao.COLUMN_VM_TITLE + " TEXT, "
            + VideoDao.COLUMN_VM_TITLE_Z + " TEXT, "
            + VideoDao.COLUMN_VM_DES + " TEXT, "
            + VideoDao.COLUMN_VM_DES_Z + " TEXT, "
            + VideoDao.COLUMN_VM_IMG + " TEXT, "
            + VideoDao.COLUMN_VM_UPDATE_STATUS + " INTEGER, "
            + VideoDao.COLUMN_VM_PROGRESS + " INTEGER, "
            + VideoDao.COLUMN_VM_POSITION + " INTEGER, "
            + VideoDao.COLUMN_VM_UPDATE_TIME + " LONG, "
            + VideoDao.COLUMN_VM_TYPE + " INTEGER, "
            + VideoDao.COLUMN_VM_ID + " INTEGER PRIMARY KEY);";

    private static final String BOOK_TABLE_CREATE = "CREATE TABLE " + BookDao.TABLE_NAME
            + " ("
            + BookDao.COLUMN_B_TITLE + " TEXT, "
            + BookDao.COLUMN_B_TITLE_Z + " TEXT, "
            + BookDao.COLUMN_B_DES + " TEXT, "
            + BookDao.COLUMN_B_DES_Z + " TEXT, "
            + BookDao.COLUMN_B_IMG + " TEXT, "
            + BookDao.COLUMN_B_PROGRESS + " INTEGER, "
            + BookDao.COLUMN_B_POSITION + " INTEGER, "
            + BookDao.COLUMN_B_UPDATE_TIME + " LONG, "
            + BookDao.COLUMN_VT_ID_ONE + " INTEGER, "
            + BookDao.COLUMN_B_ID + " INTEGER PRIMARY KEY);";


    private DbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    /**
     * Lazily creates the helper on first call without synchronization, keeping only the
     * application context.
     */
    public static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(VIDEO_TABLE_CREATE);
        db.execSQL(BOOK_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The test is on newVersion, so with version 9 any upgrade, for example from 8 to 9, runs
        // the ALTER; new installs get the column from BOOK_TABLE_CREATE instead.
        if (newVersion > 8) {
            db.execSQL("alter table " + BookDao.TABLE_NAME + " add column " + BookDao.COLUMN_VT_ID_ONE + " INTEGER;");
        }
    }

    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the instance makes getInstance open a fresh helper afterward.
            instance = null;
        }
    }

    private static String getUserDatabaseName() {
        return "tengkuTV.db";
    }
}
