/*
 * Read-only record of a visitor account's user id and name.
 */
package com.sollevia.app.tengkuTV.bean;

public class VisitorBean {
    private int u_id;
    private String u_name;

    public int getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }
}
