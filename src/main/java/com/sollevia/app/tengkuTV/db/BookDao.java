/*
 * Holds the table name and column names of the book history table, so the raw CREATE TABLE, the
 * ContentValues writes and the ORMLite queries all use the same strings. The constructor keeps
 * nothing from its Context.
 */
package com.sollevia.app.tengkuTV.db;

import android.content.Context;

public class BookDao {

    public static final String TABLE_NAME = "BookHistoryInfo";

    public static final String COLUMN_B_ID = "b_id";
    public static final String COLUMN_B_TITLE = "b_title";
    public static final String COLUMN_B_TITLE_Z = "b_title_z";
    public static final String COLUMN_B_DES = "b_des";
    public static final String COLUMN_B_DES_Z = "b_des_z";
    public static final String COLUMN_B_IMG = "b_img";
    public static final String COLUMN_B_PROGRESS = "b_progress";
    public static final String COLUMN_B_POSITION = "b_position";
    public static final String COLUMN_B_UPDATE_TIME = "b_update_time";
    public static final String COLUMN_VT_ID_ONE = "vt_id_one";

    public BookDao(Context context) {
    }


}
