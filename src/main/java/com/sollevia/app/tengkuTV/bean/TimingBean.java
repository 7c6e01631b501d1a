/*
 * Pairs a title string with one of eight type constants, 0 to 7, both set in the constructor; only
 * the title can change afterwards. A separate customTime value stays 0 until setTime runs. It is
 * stored apart from type, and nothing here ties it to Play_custom.
 */
package com.sollevia.app.tengkuTV.bean;

public class TimingBean {
    private String title;
    private int type;
    public final static int No_timing = 0;
    public final static int PlayCurrent = 1;
    public final static int PlayTwo = 2;
    public final static int PlayThree = 3;
    public final static int Play30Min = 4;
    public final static int Play60Min = 5;
    public final static int Play90Min = 6;
    public final static int Play_custom = 7;


    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public TimingBean(String title, int type){
        this.title=title;
        this.type=type;
    }

    private int customTime;
    public void setTime(int customTime){
        this.customTime=customTime;
    }
    public int getTime(){

        return customTime;
    }
    public void setTitle(String title){

        this.title=title;
    }
}
