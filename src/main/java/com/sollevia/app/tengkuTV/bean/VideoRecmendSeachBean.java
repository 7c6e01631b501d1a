/*
 * Answer of the video search page's first request: the recommended titles and the ranked search
 * titles. VideoSearchContact.View receives these two lists separately, through showVideoRecommend
 * and showVideoOrders.
 */
package com.sollevia.app.tengkuTV.bean;

import java.util.List;

public class VideoRecmendSeachBean {
    /**
     * The hot list and the search ranking, answered together.
     */
    private List<RecommendVideoBean> recommendVideo;
    private List<SerachVideoBean> serachVideo;

    public List<RecommendVideoBean> getRecommendVideo() {
        return recommendVideo;
    }

    public List<SerachVideoBean> getSerachVideo() {
        return serachVideo;
    }
    /**
     * A ranking entry: the title pair plus a sorts number, which RecommendVideoBean does not
     * carry.
     */
    public static class SerachVideoBean {
        private int sorts;
        private String vm_title;
        private String vm_title_z;

        public int getSorts() {
            return sorts;
        }

        public String getVm_title() {
            return vm_title;
        }

        public String getVm_title_z() {
            return vm_title_z;
        }
    }

    /**
     * A recommended entry carries only the title pair.
     */
    public static class RecommendVideoBean {
        private String vm_title;
        private String vm_title_z;

        public String getVm_title() {
            return vm_title;
        }

        public String getVm_title_z() {
            return vm_title_z;
        }
    }
}
