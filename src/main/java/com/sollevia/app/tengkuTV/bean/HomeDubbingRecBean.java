package com.sollevia.app.tengkuTV.bean;

import java.util.List;

/**
 * One section of the dubbing home (/Dubbing/dubbingLists): its title and its items.
 * Util.convertHomeRecommendDubbing flattens the sections into HomeDubbingBean rows.
 */
public class HomeDubbingRecBean {
    private String s_title;
    private String s_title_z;
    private List<MovieBean> movie;

    public String getS_title() {
        return s_title;
    }

    public String getS_title_z() {
        return s_title_z;
    }

    public List<MovieBean> getMovie() {
        return movie;
    }

    /**
     * A section item: type 1 is a user's dubbing work (uw_id), any other type a material (dv_id).
     */
    public static class MovieBean {
        private int type;
        private int uw_id;
        private int dv_id;
        private String dv_img;
        private String dv_title;
        private String dv_title_z;

        public int getType() {
            return type;
        }

        public int getUw_id() {
            return uw_id;
        }

        public int getDv_id() {
            return dv_id;
        }

        public String getDv_img() {
            return dv_img;
        }

        public String getDv_title() {
            return dv_title;
        }

        public String getDv_title_z() {
            return dv_title_z;
        }
    }
}
