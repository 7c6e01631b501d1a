/*
 * Binds a flat list in which section titles and their works sit side by side, told apart by item
 * type. A title row's "more" is registered as a child click, so the hosting screen's child-click
 * listener, not this adapter, decides where it leads.
 */
package com.sollevia.app.tengkuTV.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.HomeDubbingBean;
import com.sollevia.app.tengkuTV.bean.HomeDubbingRecBean;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.List;

/**
 * Rows of the dubbing home: a section title whose "more" is a child click, then the section's
 * works and materials.
 */
public class HomeDubbingAdapter extends BaseMultiItemQuickAdapter<HomeDubbingBean, BaseViewHolder> {

    public HomeDubbingAdapter(List<HomeDubbingBean> data) {
        super(data);
        addItemType(HomeDubbingBean.TITLE, R.layout.item_home_dubbing_title);
        addItemType(HomeDubbingBean.MOVIE, R.layout.item_home_dubbing);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDubbingBean item) {
        // Title rows read getTitleBean and movie rows read getMovieBean; each bean must hold the
        // object that matches its type.
        if (item.getItemType() == HomeDubbingBean.TITLE) {
            helper.setText(R.id.title, Util.showText(item.getTitleBean().getS_title(), item.getTitleBean().getS_title_z()))
                    .addOnClickListener(R.id.more);
        } else {
            HomeDubbingRecBean.MovieBean movie = item.getMovieBean();
            helper.setText(R.id.title, Util.showText(movie.getDv_title(), movie.getDv_title_z()));
            // centerCrop fills the whole cell and cuts off the image's edges instead of leaving
            // bars.
            GlideUtils.getRequest(mContext, Util.convertImgPath(movie.getDv_img()))
                    .placeholder(R.mipmap.img_default)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.image));
        }
    }
}
