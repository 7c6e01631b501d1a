/*
 * Each section row holds a nested RecyclerView of videos. The inner adapter is made once per row
 * view and stays on that RecyclerView, so when the outer list recycles a row it only swaps in the
 * new section's videos. Taps on a video are handled inside the inner adapter. A video of type 2
 * opens TVDetailActivity and any other type opens MovieDetailActivity, passing the video id and
 * its two category ids.
 */
package com.sollevia.app.tengkuTV.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.MovieItemDecoration;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Sections of a channel page: a title with a "more" button (R.id.more, a child click) over a grid
 * of the section's first videos. A video opens its movie or series detail.
 */
public class HomeSectionAdapter extends BaseQuickAdapter<HomeChildRecommendBean, BaseViewHolder> {

    public HomeSectionAdapter(List<HomeChildRecommendBean> data) {
        super(R.layout.item_home_section, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChildRecommendBean item) {
        helper.setText(R.id.title, Util.showText(item.getS_title(), item.getS_title_z()))
                .addOnClickListener(R.id.more);
        RecyclerView videoList = helper.getView(R.id.video_list);
        // Any adapter found on a row view was set by this method from createVideoAdapter, so the
        // cast holds.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> videoAdapter =
                (BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder>) videoList.getAdapter();
        // Only a freshly inflated row has no adapter. The decoration is added here and nowhere
        // else, because adding it on every bind would stack another spacing each time the row is
        // recycled.
        if (videoAdapter == null) {
            videoAdapter = createVideoAdapter();
            videoList.addItemDecoration(new MovieItemDecoration(mContext));
            videoList.setAdapter(videoAdapter);
        }
        // The list is replaced on every bind, reuse included, so a recycled row never shows the
        // previous section's videos.
        videoAdapter.setNewData(item.getVideo());
    }

    private BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> createVideoAdapter() {
        final BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder>(R.layout.item_movie) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomeChildRecommendBean.VideoBean item) {
                        helper.setText(R.id.des, Util.showText(item.getVm_des(), item.getVm_des_z()))
                                .setText(R.id.title, Util.showText(item.getVm_title(), item.getVm_title_z()));
                        // Type 1 gets the paid badge background and every other type the VIP tag;
                        // either way the badge is visible only when vm_is_pay is 2.
                        helper.setBackgroundRes(R.id.vip, item.getVm_type() == 1 ? R.mipmap.icon_fufei : R.mipmap.vip_tag_bg);
                        helper.setVisible(R.id.vip, item.getVm_is_pay() == 2);
                        // Status 2 shows the finished label; any other status fills the update
                        // text with getCount, so a count of 12 puts 12 into the update_status
                        // format.
                        if (item.getVm_update_status() == 2) {
                            helper.setText(R.id.endTime, mContext.getString(R.string.update_done));
                        } else {
                            helper.setText(R.id.endTime, String.format(mContext.getString(R.string.update_status), item.getCount()));
                        }
                        // Images are cropped to fill the cell, then given corners of 5dp converted
                        // to pixels by AutoSizeUtils.
                        GlideUtils.getRequest(mContext, Util.convertImgPath(item.getVm_img()))
                                .placeholder(R.mipmap.img_default)
                                .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(mContext, 5)))
                                .into((ImageView) helper.getView(R.id.image));
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Reads from the captured inner adapter; a position with no item yields null and
                // the tap is ignored.
                HomeChildRecommendBean.VideoBean videoBean = adapter.getItem(position);
                if (videoBean == null) return;
                // Any type other than 2, unknown ones included, opens the movie detail screen.
                Intent intent = new Intent(mContext, videoBean.getVm_type() == 2 ? TVDetailActivity.class : MovieDetailActivity.class);
                intent.putExtra("id", videoBean.getVm_id());
                intent.putExtra("c_id", videoBean.getVt_id_one());
                intent.putExtra("c_id2", videoBean.getVt_id_two());
                mContext.startActivity(intent);
            }
        });
        return adapter;
    }
}
