/*
 * A single collection entry that carries the id fields of every collection kind at once: video
 * (vm_*, vt_*), live replay (lr_*) and book (b_id). Fields that do not apply to an entry's uc_type
 * stay 0 when the answer omits them. Apart from check, everything is read-only after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

/**
 * One of the user's collections (type 1 video, 2 live replay, 3 book). check is the row's
 * selection in edit mode, kept on the device only.
 */
public class CollectBean {
    private int uc_id;
    private int uc_type;
    private int vm_id;
    private int vm_type;
    private int vt_id_one;
    private int vt_id_two;
    private int lr_id;
    private int lr_room_id;
    private int b_id;
    private String title;
    private String title_z;
    private String img;
    private String uc_add_time;
    /**
     * A primitive boolean that no parsing sets, so every entry in a freshly parsed list starts
     * unchecked. Re-fetching the list yields new objects and therefore drops any selection.
     */
    private boolean check;

    public int getUc_id() {
        return uc_id;
    }

    public int getUc_type() {
        return uc_type;
    }

    public int getVm_id() {
        return vm_id;
    }

    public int getVm_type() {
        return vm_type;
    }

    public int getVt_id_one() {
        return vt_id_one;
    }

    public int getVt_id_two() {
        return vt_id_two;
    }

    public int getLr_id() {
        return lr_id;
    }

    public int getLr_room_id() {
        return lr_room_id;
    }

    public int getB_id() {
        return b_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_z() {
        return title_z;
    }

    public String getImg() {
        return img;
    }

    public String getUc_add_time() {
        return uc_add_time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
