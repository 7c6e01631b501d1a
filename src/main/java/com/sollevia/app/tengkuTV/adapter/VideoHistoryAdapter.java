/*
 * Binds watch-history rows. edit and checkAll are adapter-wide flags that each video row applies
 * on its next bind, so callers must refresh the list after changing them. No per-row check state
 * is stored here.
 */
package com.sollevia.app.tengkuTV.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.VideoHistoryBean;
import com.sollevia.app.tengkuTV.db.VideoHistoryInfo;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.List;

/**
 * Watch history rows: a title row ("earlier") or a video with where it was left. In edit mode each
 * video row shows its check box, checked when select-all is on.
 */
public class VideoHistoryAdapter extends BaseMultiItemQuickAdapter<VideoHistoryBean, BaseViewHolder> {
    private boolean edit;
    private boolean checkAll;

    public VideoHistoryAdapter(List<VideoHistoryBean> data) {
        super(data);
        addItemType(VideoHistoryBean.TITLE, R.layout.item_history_title);
        addItemType(VideoHistoryBean.VIDEO, R.layout.item_video_history);
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Takes effect only when rows are bound again, for example after notifyDataSetChanged.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Every video row takes this checked state on its next bind; a box a user ticked by hand is
     * not remembered here.
     */
    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoHistoryBean item) {
        if (item.getItemType() == VideoHistoryBean.TITLE) return;
        VideoHistoryInfo info = item.getVideoHistoryInfo();
        // setGone with true makes the view visible, so the check box shows exactly while edit mode
        // is on. The progress is in seconds, split into minutes and seconds: 125 gives 2 and 5.
        helper.setGone(R.id.check, edit)
                .setChecked(R.id.check, checkAll)
                .setText(R.id.title, Util.showText(info.getVm_title(), info.getVm_title_z()))
                .setText(R.id.progress, String.format(mContext.getString(R.string.home_watched_to),
                        info.getProgress() / 60, info.getProgress() % 60));
        // The thumbnail path goes through Util.convertImgPath, and the default image shows while
        // it loads.
        GlideUtils.getRequest(mContext, Util.convertImgPath(info.getVm_img()))
                .placeholder(R.mipmap.img_default)
                .into((ImageView) helper.getView(R.id.image));
    }
}
