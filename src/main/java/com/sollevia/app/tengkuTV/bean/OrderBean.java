/*
 * An order as answered by the server. Its number and price are both kept as text and are
 * read-only.
 */
package com.sollevia.app.tengkuTV.bean;

public class OrderBean {
    private String order_no;
    private String price;

    public String getOrder_no() {
        return order_no;
    }

    public String getPrice() {
        return price;
    }
}
