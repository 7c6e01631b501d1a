/*
 * Shows a bottom popup that lists dubbing comments in a paged list, and passes taps to a
 * caller-supplied ClickCallBack. The evaluate button calls showReply, and a row tap calls praise
 * with that row's like status, id and position. The caller feeds pages through setData, reports a
 * failed page with loadMoreFail, and adds a newly posted comment with insert. After a like
 * request, praiseSuccess or unPraiseSuccess edit that row's bean in place and refresh only that
 * row.
 */
package com.sollevia.app.tengkuTV.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.DubbingEvaluateBean;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.List;

public class EvaluateDubPop implements View.OnClickListener {

    /**
     * Null until setCallBack is called; while it is null, button and row taps are ignored.
     */
    private ClickCallBack callBack;
    private final PopupWindow popupWindow;
    private final RecyclerView recyclerview;
    private BaseQuickAdapter<DubbingEvaluateBean, BaseViewHolder> baseQuickAdapter;

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    public EvaluateDubPop(Context context) {
        // Inflated without a parent because the PopupWindow below supplies the size: full width,
        // height wrapping the content.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.evaluate_dub, null);
        recyclerview = view.findViewById(R.id.recyclerview);
        view.findViewById(R.id.bt_evaluate).setOnClickListener(this);
        baseQuickAdapter = new BaseQuickAdapter<DubbingEvaluateBean, BaseViewHolder>(R.layout.item_live_evaluate) {
            @Override
            protected void convert(BaseViewHolder helper, DubbingEvaluateBean bean) {
                // The avatar is loaded through Glide with a circle crop, after the stored image
                // path is converted by Util.convertImgPath.
                GlideUtils.getRequest(context, Util.convertImgPath(bean.getU_img())).circleCrop().into((ImageView) helper.getView(R.id.head));
                // The praise box is checked only when like_status is exactly 1; the number beside
                // it shows wc_like_num as text.
                helper.setText(R.id.nickName, bean.getU_nick_name())
                        .setText(R.id.time, bean.getWc_add_time())
                        .setText(R.id.content, bean.getWc_content())
                        .setText(R.id.praise_num, String.valueOf(bean.getWc_like_num()))
                        .setChecked(R.id.praise, bean.getLike_status() == 1);
            }
        };
        // A row tap sends the bean's current like status, so the receiver can tell whether this is
        // a like or an unlike. The position can later be passed to praiseSuccess or
        // unPraiseSuccess.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DubbingEvaluateBean bean = baseQuickAdapter.getItem(position);
                // Guards against a position that no longer maps to a bean.
                if (bean == null) return;
                if (callBack != null) {
                    callBack.praise(bean.getLike_status(), bean.getWc_id(), position);
                }
            }

        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.black_divider));
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(baseQuickAdapter);
        // The popup is focusable, takes outside touches and has a transparent background, so a
        // touch outside it closes it.
        popupWindow = new PopupWindow(view
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        if (callBack != null) {
            callBack.showReply();
        }
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Page 1 replaces the list. Later pages are appended, and a page of fewer than 20 rows ends
     * loading more. For example, 13 rows on page 3 calls loadMoreEnd, while 20 rows calls
     * loadMoreComplete.
     */
    public void setData(List<DubbingEvaluateBean> result, int page) {
        if (page == 1) {
            baseQuickAdapter.setNewData(result);
        } else {
            baseQuickAdapter.addData(result);
            if (result.size() < 20) {
                baseQuickAdapter.loadMoreEnd();
            } else {
                baseQuickAdapter.loadMoreComplete();
            }
        }
    }

    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener) {
        baseQuickAdapter.setOnLoadMoreListener(listener, recyclerview);
    }

    public void loadMoreFail() {
        baseQuickAdapter.loadMoreFail();
    }

    /**
     * Adds the bean directly to the adapter's backing list at index 0. It then notifies that
     * single insert and scrolls so the new comment is visible.
     */
    public void insert(DubbingEvaluateBean bean) {
        baseQuickAdapter.getData().add(0, bean);
        baseQuickAdapter.notifyItemInserted(0);
        recyclerview.scrollToPosition(0);
    }

    /**
     * Clears the like and lowers the count by one, so a count of 5 becomes 4 with the box
     * unchecked. The non-null payload asks for a partial refresh of that one row.
     */
    public void unPraiseSuccess(int  position) {
        DubbingEvaluateBean bean=baseQuickAdapter.getItem(position);
        bean.setLike_status(0);
        bean.setWc_like_num(bean.getWc_like_num()-1);
        baseQuickAdapter.notifyItemChanged(position, "");
    }

    /**
     * The reverse of unPraiseSuccess: a count of 5 becomes 6 with status 1, so the box shows
     * checked.
     */
    public void praiseSuccess(int position) {
        DubbingEvaluateBean bean=baseQuickAdapter.getItem(position);
        bean.setLike_status(1);
        bean.setWc_like_num(bean.getWc_like_num()+1);
        baseQuickAdapter.notifyItemChanged(position, "");
    }

    public interface ClickCallBack {

        void showReply();

        /**
         * likeStatus is the item's like_status at tap time, and id is its wc_id.
         */
        void praise(int likeStatus, int id, int position);
    }
}
