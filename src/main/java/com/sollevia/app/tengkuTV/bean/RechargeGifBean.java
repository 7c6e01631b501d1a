/*
 * A single recharge option.
 */
package com.sollevia.app.tengkuTV.bean;

public class RechargeGifBean {
    private int rm_gold;
    /**
     * The gold is an int while the money is text.
     */
    private String rm_money;

    public int getRm_gold() {
        return rm_gold;
    }

    public String getRm_money() {
        return rm_money;
    }
}
