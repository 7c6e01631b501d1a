/*
 * Detail record of one video program, handed to VideoDetailContact.View.showDetail: category ids,
 * paired titles and descriptions, cover image, episode count, pricing, pay and expiry state,
 * collection state, watch progress and the playable episodes. Most fields have only getters and
 * are filled when the record is parsed. is_colle_status, uc_id and progress also have setters, so
 * the screen can change them in place afterwards.
 */
package com.sollevia.app.tengkuTV.bean;

import com.tencent.liteav.demo.play.bean.VideoBean;
import java.util.List;

public class VideoDetailBean {
    private int vm_id;
    private int vt_id_one;
    private int vt_id_two;
    private String vm_title;
    private String vm_title_z;
    private String vm_des;
    private String vm_des_z;
    private String vm_img;
    private int vm_type;
    private int vm_num;
    private String vm_add_time;
    private int vm_update_status;
    private int vm_is_pay;
    /**
     * Both prices stay Strings, the type that createOrder and the pay-info calls of
     * VideoDetailContact take, so they can be passed on as they are.
     */
    private String vm_price;
    private String vm_vip_price;
    private String vm_expire_time;
    private String v_fileid;
    private int is_pay_status;
    private String expire_time;
    private int is_colle_status;
    /**
     * Integer rather than int so it can hold null, matching collectSuccess(Integer) and
     * unCollect(Integer) in the collect contracts.
     */
    private Integer uc_id;
    private int progress;
    /**
     * Typed with the player library's VideoBean, not with a bean of this package.
     */
    private List<VideoBean> video;

    public int getVm_id() {
        return vm_id;
    }

    public int getVt_id_one() {
        return vt_id_one;
    }

    public int getVt_id_two() {
        return vt_id_two;
    }

    public String getVm_title() {
        return vm_title;
    }

    public String getVm_title_z() {
        return vm_title_z;
    }

    public String getVm_des() {
        return vm_des;
    }

    public String getVm_des_z() {
        return vm_des_z;
    }

    public String getVm_img() {
        return vm_img;
    }

    public int getVm_type() {
        return vm_type;
    }

    public int getVm_num() {
        return vm_num;
    }

    public String getVm_add_time() {
        return vm_add_time;
    }

    public int getVm_update_status() {
        return vm_update_status;
    }

    public int getVm_is_pay() {
        return vm_is_pay;
    }

    public String getVm_price() {
        return vm_price;
    }

    public String getVm_vip_price() {
        return vm_vip_price;
    }

    public String getVm_expire_time() {
        return vm_expire_time;
    }

    public String getV_fileid() {
        return v_fileid;
    }

    public int getIs_pay_status() {
        return is_pay_status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public int getIs_colle_status() {
        return is_colle_status;
    }

    public void setIs_colle_status(int is_colle_status) {
        this.is_colle_status = is_colle_status;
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

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public List<VideoBean> getVideo() {
        return video;
    }
}
