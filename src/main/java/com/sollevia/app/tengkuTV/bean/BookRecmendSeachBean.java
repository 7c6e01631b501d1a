/*
 * Holds two lists that come back in one answer. Each list is null if its key is missing. Neither
 * entry type carries an id, only its title pair, and every field is read-only.
 */
package com.sollevia.app.tengkuTV.bean;

import java.util.List;

public class BookRecmendSeachBean {
    /**
     * The hot list and the search ranking, answered together.
     */
    private List<RecommendBookBean> recommendBook;
    private List<SerachBookBean> serachBook;

    public List<RecommendBookBean> getRecommendBook() {
        return recommendBook;
    }

    public List<SerachBookBean> getSerachBook() {
        return serachBook;
    }

    public static class SerachBookBean {
        /**
         * A rank position as an int. An entry without one reads as 0. Nothing in this class sorts
         * the list by it.
         */
        private int sorts;
        private String b_title;
        private String b_title_z;

        public int getSorts() {
            return sorts;
        }

        public String getB_title() {
            return b_title;
        }

        public String getB_title_z() {
            return b_title_z;
        }
    }

    public static class RecommendBookBean {
        private String b_title;
        private String b_title_z;

        public String getB_title() {
            return b_title;
        }

        public String getB_title_z() {
            return b_title_z;
        }
    }
}
