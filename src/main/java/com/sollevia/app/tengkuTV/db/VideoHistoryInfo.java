/*
 * ORMLite entity for the video watch history, with one row per program because vm_id is the id
 * column. Next to the watch progress, position and update time, it keeps the program's category
 * ids, title pair, descriptions, cover, update status and type, all named by VideoDao constants.
 * VideoHistoryBean wraps these rows for the history list.
 */
package com.sollevia.app.tengkuTV.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One watched video; maps onto DbOpenHelper's VideoHistoryInfo table, keyed by vm_id.
 */
@DatabaseTable(tableName = VideoDao.TABLE_NAME)
public class VideoHistoryInfo {
    @DatabaseField(columnName = VideoDao.COLUMN_VM_ID, id = true)
    private int vm_id;
    @DatabaseField(columnName = VideoDao.COLUMN_VT_ID_ONE)
    private int vt_id_one;
    @DatabaseField(columnName = VideoDao.COLUMN_VT_ID_TWO)
    private int vt_id_two;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_TITLE)
    private String vm_title;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_TITLE_Z)
    private String vm_title_z;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_DES)
    private String vm_des;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_DES_Z)
    private String vm_des_z;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_IMG)
    private String vm_img;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_UPDATE_STATUS)
    private int vm_update_status;
    /**
     * The Java field is progress but the column comes from COLUMN_VM_PROGRESS. ORMLite maps by the
     * columnName given, so renaming the field does not change the table.
     */
    @DatabaseField(columnName = VideoDao.COLUMN_VM_PROGRESS)
    private int progress;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_POSITION)
    private int vm_position;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_UPDATE_TIME)
    private long vm_update_time;
    @DatabaseField(columnName = VideoDao.COLUMN_VM_TYPE)
    private int vm_type;

    /**
     * ORMLite needs a no-arg constructor to build the rows it reads back.
     */
    public VideoHistoryInfo() {
    }

    /**
     * The table's key, vm_id.
     */
    public Integer getId() {
        // Autoboxes vm_id, so it never returns null; an instance whose vm_id was never set answers
        // 0.
        return vm_id;
    }

    public int getVm_id() {
        return vm_id;
    }

    public int getVt_id_one() {
        return vt_id_one;
    }

    public int getVt_id_two() {
        return vt_id_two;
    }

    public String getVm_title() {
        return vm_title;
    }

    public String getVm_title_z() {
        return vm_title_z;
    }

    public String getVm_img() {
        return vm_img;
    }

    public int getProgress() {
        return progress;
    }

    public int getVm_position() {
        return vm_position;
    }

    public long getVm_update_time() {
        return vm_update_time;
    }

    public int getVm_type() {
        return vm_type;
    }
}
