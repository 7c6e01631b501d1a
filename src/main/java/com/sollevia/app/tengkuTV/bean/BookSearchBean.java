/*
 * A single book hit from a search, with id, cover and title pair. Every field is read-only, and a
 * missing b_id or b_num reads as 0.
 */
package com.sollevia.app.tengkuTV.bean;

public class BookSearchBean {
    private int b_id;
    private int b_num;
    private String b_title;
    private String b_title_z;
    private String b_img;

    public int getB_id() {
        return b_id;
    }

    public int getB_num() {
        return b_num;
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
}
