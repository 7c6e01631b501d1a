/*
 * Holds the table name and column names of the video history table, shared by the CREATE TABLE in
 * DbOpenHelper, the writes in DBManager and the ORMLite queries in VideoHistoryManager. The
 * constructor ignores its Context.
 */
package com.sollevia.app.tengkuTV.db;

import android.content.Context;

public class VideoDao {

    public static final String TABLE_NAME = "VideoHistoryInfo";

    public static final String COLUMN_VM_ID = "vm_id";
    public static final String COLUMN_VT_ID_ONE = "vt_id_one";
    public static final String COLUMN_VT_ID_TWO = "vt_id_two";
    public static final String COLUMN_VM_TITLE = "vm_title";
    public static final String COLUMN_VM_TITLE_Z = "vm_title_z";
    public static final String COLUMN_VM_DES = "vm_des";
    public static final String COLUMN_VM_DES_Z = "vm_des_z";
    public static final String COLUMN_VM_IMG = "vm_img";
    public static final String COLUMN_VM_UPDATE_STATUS = "vm_update_status";
    public static final String COLUMN_VM_PROGRESS = "vm_progress";
    public static final String COLUMN_VM_POSITION = "vm_position";
    /**
     * Set to System.currentTimeMillis on each save or update; getAll sorts on it in descending
     * order.
     */
    public static final String COLUMN_VM_UPDATE_TIME = "vm_update_time";
    public static final String COLUMN_VM_TYPE = "vm_type";

    public VideoDao(Context context) {
    }

}
