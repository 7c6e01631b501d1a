/*
 * Binds listening-history rows: title rows keep their layout's fixed text, and book rows show the
 * title in the current language, the chapter reached and the cover.
 */
package com.sollevia.app.tengkuTV.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.BookHistoryBean;
import com.sollevia.app.tengkuTV.db.BookHistoryInfo;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.List;

/**
 * Listening history rows: a title row ("earlier") or a book with the chapter it was left at.
 */
public class BookHistoryAdapter extends BaseMultiItemQuickAdapter<BookHistoryBean, BaseViewHolder> {

    public BookHistoryAdapter(List<BookHistoryBean> data) {
        super(data);
        addItemType(BookHistoryBean.TITLE, R.layout.item_history_title);
        addItemType(BookHistoryBean.BOOK, R.layout.item_book_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookHistoryBean item) {
        // Title rows need no binding and are shown exactly as inflated.
        if (item.getItemType() == BookHistoryBean.TITLE) return;
        BookHistoryInfo info = item.getBookHistoryInfo();
        // The stored position is zero-based, so it is shown plus one: position 0 reads as chapter
        // 1.
        helper.setText(R.id.title, Util.showText(info.getB_title(), info.getB_title_z()))
                .setText(R.id.progress, String.format(mContext.getString(R.string.book_listened_to), info.getB_position() + 1));
        // The cover path goes through Util.convertImgPath, and the default image shows while it
        // loads.
        GlideUtils.getRequest(mContext, Util.convertImgPath(info.getB_img()))
                .placeholder(R.mipmap.img_default)
                .into((ImageView) helper.getView(R.id.image));
    }
}
