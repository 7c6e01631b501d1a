/*
 * A home channel with its list of second-level categories. The channel's own fields are read-only,
 * while SecondBean exposes setters for all of its fields. Both classes implement Serializable, and
 * SecondBean must keep doing so because writing a CategoryBean writes each element of second.
 */
package com.sollevia.app.tengkuTV.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A home channel; travels in Bundles and Intents as "Category".
 */
public class CategoryBean implements Serializable {
    /**
     * An int, so 0 when the answer leaves it out. The two title strings stay null in that case.
     */
    private int vt_id;
    private String vt_title;
    private String vt_title_z;
    /**
     * The channel's second-level categories.
     */
    private List<SecondBean> second;

    public int getVt_id() {
        return vt_id;
    }

    public String getVt_title() {
        return vt_title;
    }

    public String getVt_title_z() {
        return vt_title_z;
    }

    public List<SecondBean> getSecond() {
        return second;
    }

    /**
     * A second-level category. Every field here has a setter, so unlike its parent an entry can be
     * built or changed on the device as well as parsed.
     */
    public static class SecondBean implements Serializable {
        private int vt_id;
        private int vt_pid;
        private String vt_title;
        private String vt_title_z;

        public int getVt_id() {
            return vt_id;
        }

        public void setVt_id(int vt_id) {
            this.vt_id = vt_id;
        }

        public int getVt_pid() {
            return vt_pid;
        }

        public void setVt_pid(int vt_pid) {
            this.vt_pid = vt_pid;
        }

        public String getVt_title() {
            return vt_title;
        }

        public void setVt_title(String vt_title) {
            this.vt_title = vt_title;
        }

        public String getVt_title_z() {
            return vt_title_z;
        }

        public void setVt_title_z(String vt_title_z) {
            this.vt_title_z = vt_title_z;
        }
    }
}
