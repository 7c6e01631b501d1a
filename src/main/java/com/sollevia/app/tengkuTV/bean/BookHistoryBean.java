/*
 * Wraps one BookHistoryInfo record, or marks a title row, for a list that mixes two row kinds
 * through MultiItemEntity.
 */
package com.sollevia.app.tengkuTV.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollevia.app.tengkuTV.db.BookHistoryInfo;

public class BookHistoryBean implements MultiItemEntity {
    public static final int TITLE = 0;
    public static final int BOOK = 1;
    private boolean isTitle;
    private BookHistoryInfo bookHistoryInfo;

    public BookHistoryBean() {
    }

    public BookHistoryInfo getBookHistoryInfo() {
        return bookHistoryInfo;
    }

    public void setBookHistoryInfo(BookHistoryInfo bookHistoryInfo) {
        this.bookHistoryInfo = bookHistoryInfo;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    /**
     * Derived only from isTitle: true gives TITLE (0) and false gives BOOK (1), so a new instance
     * reports BOOK until setTitle(true) runs.
     */
    @Override
    public int getItemType() {
        if(isTitle){
            return TITLE;
        }else {
            return BOOK;
        }
    }


}
