/*
 * One VIP option: a type number and its money amount as a String, listed by RechargeVipContact's
 * view.
 */
package com.sollevia.app.tengkuTV.bean;

public class VipBean {
    private int vm_vip_type;
    private String vm_vip_money;

    public int getVm_vip_type() {
        return vm_vip_type;
    }

    public String getVm_vip_money() {
        return vm_vip_money;
    }
}
