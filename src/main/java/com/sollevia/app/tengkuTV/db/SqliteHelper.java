/*
 * Gives ORMLite access to the same tengkuTV.db file and version, and hands out one cached DAO per
 * history entity. onCreate makes both tables from the annotated entity classes. The history
 * managers get their DAOs here for reads, counts and deletes.
 */
package com.sollevia.app.tengkuTV.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sollevia.app.tengkuTV.CustomApp;

public class SqliteHelper extends OrmLiteSqliteOpenHelper {
    private final String LOG_TAG = getClass().getSimpleName();

    private static final String DATABASE_NAME = "tengkuTV.db";

    private static final int DATABASE_VERSION = 9;

    private Dao<VideoHistoryInfo, Integer> mVideoInfoDao = null;
    private Dao<BookHistoryInfo, Integer> mBookInfoDao = null;
    private static SqliteHelper mInstance;

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized lazy singleton built on the application object, so every manager shares one
     * helper and its cached DAOs.
     */
    public synchronized static SqliteHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SqliteHelper(CustomApp.getApp());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, VideoHistoryInfo.class);
            TableUtils.createTable(connectionSource, BookHistoryInfo.class);
        } catch (SQLException sqle) {
            // Failures are only logged, and onCreate still returns normally.
            Log.e(LOG_TAG, "Unable to create datbases", sqle);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /**
     * The declared exception is Android's unchecked SQLException, so callers need no try block. If
     * getDao fails, the field stays null, null is returned, and the next call tries again.
     */
    public Dao<VideoHistoryInfo, Integer> getVideoDao() throws SQLException {
        if (mVideoInfoDao == null) {
            try {
                mVideoInfoDao = getDao(VideoHistoryInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mVideoInfoDao;
    }

    /**
     * Uses the same lazy caching as getVideoDao, for book history rows.
     */
    public Dao<BookHistoryInfo, Integer> getBookDao() throws SQLException {
        if (mBookInfoDao == null) {
            try {
                mBookInfoDao = getDao(BookHistoryInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mBookInfoDao;
    }
}
