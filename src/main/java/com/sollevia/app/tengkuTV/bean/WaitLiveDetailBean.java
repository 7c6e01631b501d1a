package com.sollevia.app.tengkuTV.bean;

public class WaitLiveDetailBean {
    private String l_title;
    private String l_title_z;
    private String l_des;
    private String l_des_z;
    private String l_begin_time;
    private int l_people_num;
    private int is_reservation;
    private String l_img;
    /**
     * The program guide of a room on air: an image path (String) or a list of {dates1, dates2,
     * content} entries (Gson reads it as an ArrayList of LinkedTreeMap).
     */
    private Object l_programs;

    public String getL_title() {
        return l_title;
    }

    public String getL_title_z() {
        return l_title_z;
    }

    public String getL_des() {
        return l_des;
    }

    public String getL_des_z() {
        return l_des_z;
    }

    public String getL_begin_time() {
        return l_begin_time;
    }

    public int getL_people_num() {
        return l_people_num;
    }

    public void setL_people_num(int l_people_num) {
        this.l_people_num = l_people_num;
    }

    public int getIs_reservation() {
        return is_reservation;
    }

    public void setIs_reservation(int is_reservation) {
        this.is_reservation = is_reservation;
    }

    public String getL_img() {
        return l_img;
    }

    public Object getL_programs() {
        return l_programs;
    }
}
