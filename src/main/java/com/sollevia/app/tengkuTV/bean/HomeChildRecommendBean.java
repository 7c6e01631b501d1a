/*
 * A section of a channel page with its list of videos. Both classes are read-only after parsing.
 * Missing ints read as 0 and missing strings or lists as null.
 */
package com.sollevia.app.tengkuTV.bean;

import java.util.List;

public class HomeChildRecommendBean {
    /**
     * One section of a channel page: its id (for the "more" list), title and first videos.
     */
    private int s_id;
    private String s_title;
    private String s_title_z;
    /**
     * Null when the answer has no video key, so a section may have no videos to show.
     */
    private List<VideoBean> video;

    public int getS_id() {
        return s_id;
    }

    public String getS_title() {
        return s_title;
    }

    public String getS_title_z() {
        return s_title_z;
    }

    public List<VideoBean> getVideo() {
        return video;
    }
    /**
     * A single video in a section. It carries both of its category ids (vt_id_one, vt_id_two)
     * itself, so it can be handled without the enclosing section.
     */
    public static class VideoBean {
        private int vm_id;
        private int vt_id_one;
        private int vt_id_two;
        private String vm_title;
        private String vm_title_z;
        private String vm_des;
        private String vm_des_z;
        private String vm_img;
        /**
         * vm_type, vm_is_pay and vm_update_status are int codes. Each reads as 0 when the answer
         * omits it, which cannot be told apart from a code of 0.
         */
        private int vm_type;
        private int vm_is_pay;
        private int vm_update_status;
        /**
         * count is an int sent alongside the video. Nothing here derives it from other fields.
         */
        private int count;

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

        public int getVm_is_pay() {
            return vm_is_pay;
        }

        public int getVm_update_status() {
            return vm_update_status;
        }

        public int getCount() {
            return count;
        }
    }
}
