/*
 * A single activity notice, read-only after parsing except for un_read. Its setter is the only way
 * to change the read state once the notice has been parsed.
 */
package com.sollevia.app.tengkuTV.bean;

/**
 * An activity notice. un_bindinfo is JSON text read as NotificationExtraBean; un_read 2 means read.
 */
public class ActivityBean {
    private int un_id;
    private String un_content;
    private String un_addtime;
    private String un_bindinfo;
    /**
     * This is a primitive int, so a notice whose answer omits un_read reads as 0, which is not the
     * read value.
     */
    private int un_read;

    public int getUn_id() {
        return un_id;
    }

    public String getUn_content() {
        return un_content;
    }

    public String getUn_addtime() {
        return un_addtime;
    }

    public String getUn_bindinfo() {
        return un_bindinfo;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }
}
