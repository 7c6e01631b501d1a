/*
 * Shows a bottom popup for choosing a gift and a count, then sending them, with gifts loaded page
 * by page from a server list. The listeners share four pieces of state: checkPosition (the
 * selected gift, -1 for none), giftNum (the count, which the reduce button never takes below 1),
 * page (the next page to fetch) and uGold (the balance supplied by the caller). The check views,
 * the adapter's item click and the dismiss listener work together to keep a single gift checked,
 * and closing the popup clears both the selection and the count. Sending requires a login and a
 * balance that covers price times count before ClickListener.sendGift is called.
 */
package com.sollevia.app.tengkuTV.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.GiftBean;
import com.sollevia.app.tengkuTV.module.vip.RechargeGifActivity;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import me.jessyan.autosize.utils.ScreenUtils;

public class GiftPop implements View.OnClickListener {

    private final TextView gift_num;
    private final TextView balance;
    private int giftNum = 1;//礼物数量

    private final PopupWindow popupWindow;
    private Context context;

    private ClickListener clickListener;
    private BaseQuickAdapter<GiftBean, BaseViewHolder> giftAdapter;
    /**
     * Set to -1 when nothing is selected, otherwise to an adapter position. Both the send action
     * and the bind step read it.
     */
    private int checkPosition = -1;

    /**
     * The next page to request. It starts at 1 and advances only after a response with status 0.
     */
    private int page = 1;
    /**
     * Stays 0 until setBalance is called, so any gift with a positive price fails the balance
     * check before then.
     */
    private int uGold;

    public GiftPop(Context context) {
        this.context = context;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.giftpop, null);
        view.findViewById(R.id.send_gift).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.add).setOnClickListener(this);
        view.findViewById(R.id.reduce).setOnClickListener(this);
        view.findViewById(R.id.recharge).setOnClickListener(this);
        gift_num = view.findViewById(R.id.gift_num);
        balance = view.findViewById(R.id.balance);
        popupWindow = new PopupWindow(view
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the popup so the next opening starts at one gift with nothing selected.
                // The row view can be null when it is off screen, but checkPosition is cleared
                // either way.
                giftNum = 1;
                gift_num.setText(String.valueOf(giftNum));
                if (checkPosition != -1) {
                    GiftCheckView view = (GiftCheckView) giftAdapter.getViewByPosition(checkPosition, R.id.item_gift);
                    if (view != null) {
                        view.setChecked(false);
                    }
                    checkPosition = -1;
                }
            }
        });
        // Each gift cell is a quarter of the screen width; for example, a 1080 px screen gives 270
        // px cells. This is assigned before initList, whose bind step reads it.
        itemWidth = ScreenUtils.getScreenSize(context)[0] / 4;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        initList(recyclerView);
        // The first page is requested as soon as the popup is built, before it is ever shown.
        getGift();
    }

    private final int itemWidth;

    private void initList(RecyclerView recyclerView) {
        giftAdapter = new BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift) {
            @Override
            protected void convert(BaseViewHolder helper, GiftBean item) {
                View itemView = helper.getView(R.id.item_gift);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // The width is set on every bind, so recycled cells keep the quarter-screen size.
                layoutParams.width = itemWidth;
                itemView.setLayoutParams(layoutParams);
                GlideUtils.getRequest(recyclerView, Util.convertImgPath(item.getLg_img())).override(100, 100).into((ImageView) helper.getView(R.id.image));
                // The checked state comes from checkPosition rather than from the recycled view,
                // so a reused cell shows the right state. indexOf returns the first equal item in
                // the list.
                helper.setChecked(R.id.item_gift, giftAdapter.getData().indexOf(item) == checkPosition);
                helper.setText(R.id.title, Util.showText(item.getLg_title(),item.getLg_title_z()))
                        .setText(R.id.price, item.getLg_price() + mContext.getString(R.string.coin_name));
            }
        };
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        // No end-of-list footer is shown. The next page is requested once the list is scrolled
        // within 10 items of its end.
        customLoadMoreView.setEndVisible(false);
        giftAdapter.setLoadMoreView(customLoadMoreView);
        giftAdapter.setPreLoadNumber(10);
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getGift();
            }
        }, recyclerView);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The touch already toggled the clicked view; keep only one gift checked
                GiftCheckView checkView = (GiftCheckView) giftAdapter.getViewByPosition(recyclerView, position, R.id.item_gift);
                if (checkView != null) {
                    // If the tap checked this view, the earlier selection is unchecked and this
                    // position becomes the selection. If the tap unchecked it, no gift stays
                    // selected.
                    if (checkView.isChecked()) {
                        if (checkPosition != -1) {
                            GiftCheckView previousView = (GiftCheckView) giftAdapter.getViewByPosition(recyclerView, checkPosition, R.id.item_gift);
                            if (previousView != null) {
                                previousView.setChecked(false);
                            }
                        }
                        checkPosition = position;
                    } else {
                        checkPosition = -1;
                    }
                }
            }
        });
        recyclerView.setAdapter(giftAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_gift:
                // Sending and the count buttons all require a logged-in user and show a toast
                // otherwise.
                if (PreferenceManager.getInstance().getLogin() == null) {
                    ToastUtil.showText(context.getString(R.string.login_tip1));
                    return;
                }
                // With no listener or no selection, the tap only closes the popup. The balance
                // must cover the total; for example, a price of 15 and a count of 4 need at least
                // 60.
                if (clickListener != null && checkPosition != -1) {
                    GiftBean bean = giftAdapter.getItem(checkPosition);
                    if (bean == null) return;
                    if (uGold >= (bean.getLg_price() * giftNum)) {
                        clickListener.sendGift(bean, giftNum);
                    } else {
                        ToastUtil.showText(context.getString(R.string.no_balance));
                    }
                }
                // The popup closes in every case, including a short balance, and closing also
                // resets the count and the selection.
                popupWindow.dismiss();
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.add:
                if (PreferenceManager.getInstance().getLogin() == null) {
                    ToastUtil.showText(context.getString(R.string.login_tip1));
                    return;
                }
                giftNum++;
                gift_num.setText(String.valueOf(giftNum));
                break;
            case R.id.reduce:
                if (PreferenceManager.getInstance().getLogin() == null) {
                    ToastUtil.showText(context.getString(R.string.login_tip1));
                    return;
                }
                // Keeps the count at 1 or more.
                if (giftNum > 1) {
                    giftNum--;
                    gift_num.setText(String.valueOf(giftNum));
                }
                break;
            case R.id.recharge:
                if (PreferenceManager.getInstance().getLogin() == null) {
                    ToastUtil.showText(context.getString(R.string.login_tip1));
                    return;
                }
                // Recharge needs an Activity so it can start the screen for a result. Request code
                // 100 identifies this return in that Activity's onActivityResult. With any other
                // Context the tap does nothing.
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, RechargeGifActivity.class);
                    ((Activity) context).startActivityForResult(intent, 100);
                }
                break;
        }
    }




    public void show(View parent) {
        // Fetches again from page 1 only while no gifts have loaded, for example when the
        // constructor's request failed.
        if (giftAdapter.getData().isEmpty()) {
            page = 1;
            getGift();
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface ClickListener {
        void sendGift(GiftBean bean, int giftNum);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void getGift() {
        // Asks for 20 gifts per page, taking a cached copy first and then the network.
        OkGo.<BaseListResponse<GiftBean>>post("https://api.video-app.example/Configuration/liveGift")
                .params("page", page)
                .params("size", 20)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<BaseListResponse<GiftBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<GiftBean>> response) {
                        super.onSuccess(response);
                        // Status 0 means success. Page 1 replaces the data; later pages are
                        // appended, and fewer than 20 rows ends loading more.
                        if (response.body().getStatus() == 0) {
                            if (page == 1) {
                                giftAdapter.setNewData(response.body().getResult());
                            } else {
                                giftAdapter.addData(response.body().getResult());
                                if (response.body().getResult().size() < 20) {
                                    giftAdapter.loadMoreEnd();
                                } else {
                                    giftAdapter.loadMoreComplete();
                                }
                            }
                            // Advances only on success, so a failed page is requested again on the
                            // next load-more.
                            page++;
                        } else {
                            // A non-zero status stops the load-more spinner and shows the server's
                            // message.
                            giftAdapter.loadMoreFail();
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<GiftBean>> response) {
                        super.onError(response);
                        // Network or parse failures also let load-more be retried, and the error
                        // is shown through handleError.
                        giftAdapter.loadMoreFail();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    /**
     * Stores the balance for the send check and displays it.
     */
    public void setBalance(int u_gold) {
        this.uGold = u_gold;
        balance.setText(String.valueOf(uGold));
    }
}
