/*
 * An audiobook detail with its chapter list, parsed from a server answer. Only the collection
 * state (is_collec_status, collec_num, uc_id) has setters, so only those values can change after
 * parsing. Because the class is Serializable, the whole object, chapters included, can be written
 * into an Intent extra. The other fields keep what the answer carried: missing ints read as 0 and
 * missing strings as null.
 */
package com.sollevia.app.tengkuTV.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An audiobook with its chapters; travels in Intents as "book".
 */
public class BookDetailDataBean implements Serializable {
    private int b_id;
    private String b_title;
    private String b_title_z;
    private String b_des;
    private String b_des_z;
    private String b_img;
    private String b_author;
    private int b_num;
    private int vt_id_one;
    private int is_collec_status;
    private int collec_num;
    /**
     * This is a boxed Integer, not an int, so an absent value stays null rather than becoming 0.
     * Any caller that unboxes it must check for null first, or it will throw a
     * NullPointerException.
     */
    private Integer uc_id;
    private int progress;
    /**
     * This is null when the answer has no book_detail. When the book is serialized, the list
     * object itself is written, so its runtime class must also be serializable.
     */
    private List<BookDetailBean> book_detail;

    public int getB_id() {
        return b_id;
    }

    public String getB_title() {
        return b_title;
    }

    public String getB_title_z() {
        return b_title_z;
    }

    public String getB_des() {
        return b_des;
    }

    public String getB_des_z() {
        return b_des_z;
    }

    public String getB_img() {
        return b_img;
    }

    public String getB_author() {
        return b_author;
    }

    public int getB_num() {
        return b_num;
    }

    public int getVt_id_one() {
        return vt_id_one;
    }

    public int getIs_collec_status() {
        return is_collec_status;
    }

    public void setIs_collec_status(int is_collec_status) {
        this.is_collec_status = is_collec_status;
    }

    public int getCollec_num() {
        return collec_num;
    }

    public void setCollec_num(int collec_num) {
        this.collec_num = collec_num;
    }

    public Integer getUc_id() {
        return uc_id;
    }

    public void setUc_id(Integer uc_id) {
        this.uc_id = uc_id;
    }

    public int getProgress() {
        return progress;
    }

    public List<BookDetailBean> getBook_detail() {
        return book_detail;
    }

    /**
     * This must implement Serializable. Writing the parent book writes every element of
     * book_detail, and a non-serializable chapter would make that fail with
     * NotSerializableException.
     */
    public static class BookDetailBean implements Serializable {
        private String bd_name;
        private String bd_name_z;
        /**
         * bd_number is an int while bd_times and bd_add_time are kept as text. Any arithmetic on
         * the times needs them parsed first.
         */
        private int bd_number;
        private String bd_times;
        private String bd_add_time;
        private String bd_vedio_url;

        public String getBd_name() {
            return bd_name;
        }

        public String getBd_name_z() {
            return bd_name_z;
        }

        public int getBd_number() {
            return bd_number;
        }

        public String getBd_times() {
            return bd_times;
        }

        public String getBd_add_time() {
            return bd_add_time;
        }

        public String getBd_vedio_url() {
            return bd_vedio_url;
        }
    }
}
