/*
 * A single recharge bill record. The price and the recharged gold arrive as strings and the pay
 * method as an int code, and none of them can change after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class BillBean {
    private int o_pay_method;
    private String o_pay_time;
    private String o_price;
    private String o_recharge_gold;

    public int getO_pay_method() {
        return o_pay_method;
    }

    public String getO_pay_time() {
        return o_pay_time;
    }

    public String getO_price() {
        return o_price;
    }

    public String getO_recharge_gold() {
        return o_recharge_gold;
    }
}
