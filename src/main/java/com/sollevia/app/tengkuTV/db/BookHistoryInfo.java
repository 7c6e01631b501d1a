/*
 * ORMLite entity for the book listening history, with every column name taken from BookDao
 * constants so the table and queries written against those constants agree. ORMLite builds
 * instances through the no-arg constructor and sets the fields directly. Only some fields have
 * getters; the rest are stored and loaded but not exposed.
 */
package com.sollevia.app.tengkuTV.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One listened audiobook; maps onto DbOpenHelper's BookHistoryInfo table, keyed by b_id.
 */
@DatabaseTable(tableName = BookDao.TABLE_NAME)
public class BookHistoryInfo {
    /**
     * id = true without generatedId makes the book's own b_id the primary key, so the table holds
     * at most one row per book.
     */
    @DatabaseField(columnName = BookDao.COLUMN_B_ID, id = true)
    private int b_id;
    @DatabaseField(columnName = BookDao.COLUMN_B_TITLE)
    private String b_title;
    @DatabaseField(columnName = BookDao.COLUMN_B_TITLE_Z)
    private String b_title_z;
    @DatabaseField(columnName = BookDao.COLUMN_B_DES)
    private String b_des;
    @DatabaseField(columnName = BookDao.COLUMN_B_DES_Z)
    private String b_des_z;
    @DatabaseField(columnName = BookDao.COLUMN_B_IMG)
    private String b_img;
    @DatabaseField(columnName = BookDao.COLUMN_B_PROGRESS)
    private int b_progress;
    @DatabaseField(columnName = BookDao.COLUMN_B_POSITION)
    private int b_position;
    @DatabaseField(columnName = BookDao.COLUMN_B_UPDATE_TIME)
    private long b_update_time;
    @DatabaseField(columnName = BookDao.COLUMN_VT_ID_ONE)
    private int vt_id_one;

    public BookHistoryInfo() {
    }

    public int getB_id() {
        return b_id;
    }

    public String getB_title() {
        return b_title;
    }

    public String getB_title_z() {
        return b_title_z;
    }

    public String getB_img() {
        return b_img;
    }

    public int getB_position() {
        return b_position;
    }

    public long getB_update_time() {
        return b_update_time;
    }
}
