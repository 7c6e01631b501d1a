/*
 * A single platform notice, read-only except for un_read. un_type is its own int field, separate
 * from any type inside un_bindinfo.
 */
package com.sollevia.app.tengkuTV.bean;

/**
 * A platform notice. un_bindinfo is JSON text with an int "type"; un_read 2 means read.
 */
public class PlatformBean {
    private int un_id;
    private int un_type;
    private String un_content;
    private String un_addtime;
    private String un_bindinfo;
    /**
     * This is 0 when missing, which is not the read value. setUn_read changes only this object.
     */
    private int un_read;

    public int getUn_id() {
        return un_id;
    }

    public int getUn_type() {
        return un_type;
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
