/*
 * Shows a paged list of comments on the user's works and lets the user mark one as read or reply
 * to it. getCommentLists fetches pages of 20 using the shared page counter; showCommentLists
 * advances it after each successful page, and a refresh resets it to 1. Tapping a row's read view
 * marks it read through setRead. Tapping the row itself opens ReplyPop, whose send callback either
 * posts straight to sendComment or first calls setRead, which then chains to sendComment.
 * clickPosition carries the tapped row into those callbacks, and loadingDialog spans each request
 * chain.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.EvaluateListBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.DragRemoveView;
import com.sollevia.app.tengkuTV.view.LoadingDialog;
import com.sollevia.app.tengkuTV.view.ReplyPop;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EvaluateReplyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.evaluates)
    RecyclerView evaluates;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    private BaseQuickAdapter<EvaluateListBean, BaseViewHolder> evaluateAdapter;
    /**
     * Next page to request, starting at 1; a failed request leaves it unchanged, so the same page
     * is asked for again.
     */
    private int page = 1;
    private ReplyPop replyPop;
    private LoadingDialog loadingDialog;
    /**
     * Row last tapped; the send callback and sendComment read it after the network round trip.
     */
    private int clickPosition;
    /**
     * noData and noNet are children of the shared empty view; which one is visible separates an
     * empty first page from a first page that failed to load.
     */
    private View noData;
    private View noNet;

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the response replaces the list instead of appending
                // to it. When logged out, the spinner is simply stopped.
                page = 1;
                if (isLogin()) {
                    getCommentLists();
                } else {
                    swip.setRefreshing(false);
                }
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.setting_divider));
        evaluates.addItemDecoration(itemDecoration);
        int corners = AutoSizeUtils.dp2px(this, 15);
        evaluateAdapter = new BaseQuickAdapter<EvaluateListBean, BaseViewHolder>(R.layout.item_evalute) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateListBean item) {
                DragRemoveView dragView = helper.getView(R.id.dragView);
                // A row counts as handled when reply_type or wc_isread is 2: its unread marker is
                // hidden and its swipe is closed and locked. Other rows show the marker and can be
                // dragged.
                if(item.getReply_type()==2||item.getWc_isread()==2){
                    helper.setVisible(R.id.read_status,false);
                    dragView.close();
                    dragView.setCanDrag(false);
                }else {
                    helper.setVisible(R.id.read_status,true);
                    dragView.setCanDrag(true);
                }
                setHead(Util.convertImgPath(item.getU_img()),helper.getView(R.id.head));
                GlideUtils.getRequest(EvaluateReplyActivity.this, Util.convertVideoPath(item.getUw_img()))
                        .transform(new CenterCrop(), new RoundedCorners(corners))
                        .into((ImageView) helper.getView(R.id.image));
                // wc_type 2 marks a reply, shown as the reply label and the recipient's nickname
                // before the text; other types show only the text and put the evaluated-work label
                // before the time.
                if (item.getWc_type() == 2) {
                    helper.setText(R.id.content, getString(R.string.reply) + item.getTo_nick_name() + "：" + item.getWc_content())
                            .setText(R.id.time, item.getWc_add_time());
                } else {
                    helper.setText(R.id.content, item.getWc_content())
                            .setText(R.id.time, getString(R.string.evaluated_work) + item.getWc_add_time());
                }
                // setNestView registers the read view, so its taps reach the item child click
                // listener below.
                helper.setText(R.id.name, item.getU_nick_name())
                        .setNestView(R.id.read);
            }
        };
        evaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already points one past the last loaded page, so this fetches the next one.
                getCommentLists();
            }
        }, evaluates);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        evaluateAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response arrives, so the no-data view does not
        // show during the initial load.
        evaluateAdapter.isUseEmpty(false);
        evaluateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and such a click is then
                // ignored.
                EvaluateListBean item = evaluateAdapter.getItem(position);
                if (item != null) {
                    loadingDialog.show();
                    // reply is null, so setRead only flags the row and then closes the dialog.
                    setRead(item.getWc_id(), position, null, item.getWc_form_uid(),position);
                }
            }
        });
        evaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored because the ReplyPop callback receives no position of its own.
                clickPosition = position;
                replyPop.show(getWindow().getDecorView());
            }
        });
        evaluates.setAdapter(evaluateAdapter);
        replyPop = new ReplyPop(this, getResources().getString(R.string.input_evaluate_tip));
        replyPop.setReplyListener(new ReplyPop.ReplyListener() {
            @Override
            public void send(String reply) {
                hindSoft();
                EvaluateListBean evaluateListBean = evaluateAdapter.getItem(clickPosition);
                if (evaluateListBean != null) {
                    // Replies to the user's own comment are refused before the loading dialog
                    // appears.
                    if (evaluateListBean.getWc_form_uid() == PreferenceManager.getInstance().getLogin().getU_id()) {
                        ToastUtil.showText(getString(R.string.reply_warn));
                        return;
                    }
                    loadingDialog.show();
                    // Rows already handled get the reply at once. Unread rows are first marked
                    // read, and setRead then calls sendComment.
                    if(evaluateListBean.getReply_type()==2||evaluateListBean.getWc_isread()==2){
                        sendComment(reply, evaluateListBean.getWc_form_uid(), evaluateListBean.getUw_id());
                    }else {
                        setRead(evaluateListBean.getWc_id(), clickPosition, reply, evaluateListBean.getWc_form_uid(), evaluateListBean.getUw_id());
                    }
                }
            }

            @Override
            public void dismiss() {

            }
        });
        // Created last, but only click and network callbacks use it, and those run after initView
        // returns.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Marks comment id as read on the server. With reply null, only the read flag changes. With
     * text, a reply to toUid on work uwId is sent after success. The loading dialog must already
     * be showing.
     */
    private void setRead(int id,int position,String reply,int toUid,int uwId) {
        OkGo.<BaseResponse>post("https://api.videoapp.example/User/userRead")
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("type",1)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        // When a reply is pending, the dialog stays up until sendComment finishes;
                        // otherwise it closes here.
                        if(reply==null){
                            loadingDialog.dismiss();
                        }
                        if (response.body().getStatus() == 0) {
                            // The row is updated locally to wc_isread 2 instead of being
                            // refetched, so convert hides its marker and locks its drag.
                            evaluateAdapter.getData().get(position).setWc_isread(2);
                            evaluateAdapter.notifyItemChanged(position,"");
                            if(reply!=null){
                                sendComment(reply,toUid,uwId);
                            }
                        } else {
                            loadingDialog.dismiss();
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_evaluate_reply;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {
        swip.setRefreshing(true);
        if (isLogin()) {
            getCommentLists();
        }
    }

    /**
     * Applies a successful page. Page 1 replaces the data and enables the empty view with the
     * no-data child. Later pages append, and a later page shorter than 20 ends load-more: 13 items
     * stops further requests, while a full 20 allows another.
     */
    private void showCommentLists(List<EvaluateListBean> data) {
        if (page == 1) {
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            evaluateAdapter.isUseEmpty(true);
            evaluateAdapter.setNewData(data);
        } else {
            evaluateAdapter.addData(data);
            if (data.size() < 20) {
                evaluateAdapter.loadMoreEnd();
            } else {
                evaluateAdapter.loadMoreComplete();
            }
        }
        // Advanced only here, after success, for page 1 as well as later pages.
        page++;
    }

    //获取评论列表
    private void getCommentLists() {
        // Requests the page held in page, with a fixed size of 20, which matches the threshold in
        // showCommentLists.
        OkGo.<BaseListResponse<EvaluateListBean>>post("https://api.videoapp.example/User/userCOmmentLists")
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("page", page)
                .params("size", 20)
                .execute(new JsonCallback<BaseListResponse<EvaluateListBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<EvaluateListBean>> response) {
                        super.onSuccess(response);
                        // The spinner is stopped on every outcome, whether the request came from
                        // initData, a swipe or the fresh button.
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        // Any other status on a later page marks load-more as failed, so the page
                        // can be retried.
                        if (response.body().getStatus() == 0) {
                            showCommentLists(response.body().getResult());
                        } else {
                            if (page > 1) {
                                evaluateAdapter.loadMoreFail();
                            }
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<EvaluateListBean>> response) {
                        super.onError(response);
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        // A failed first page clears the list and shows the no-network child,
                        // whose fresh and feedback buttons are handled by onClick.
                        if (page == 1) {
                            evaluateAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            evaluateAdapter.setNewData(Collections.emptyList());
                        } else {
                            evaluateAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }


    //评价作品
    public void sendComment(String reply, int toUid, int uwId) {
        // Posts reply as a type 2 comment to toUid on work uwId. On success it builds a local row
        // from the clickPosition row and the logged-in user's profile, so the list shows the reply
        // without reloading.
        OkGo.<BaseResponse<Integer>>post("https://api.videoapp.example/Dubbing/worksCommentAdd")
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("to_uid", toUid)
                .params("uw_id", uwId)
                .params("type", 2)
                .params("content", reply)
                .execute(new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        if (response.body().getStatus() == 0) {
                            EvaluateListBean evaluateListBean = evaluateAdapter.getData().get(clickPosition);
                            EvaluateListBean newData = new EvaluateListBean();
                            newData.setWc_content(reply);
                            newData.setU_img(PreferenceManager.getInstance().getLogin().getU_img());
                            // Only the current day is shown, in year-month-day form.
                            newData.setWc_add_time(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                            newData.setUw_img(evaluateListBean.getUw_img());
                            newData.setTo_nick_name(evaluateListBean.getU_nick_name());
                            newData.setU_nick_name(PreferenceManager.getInstance().getLogin().getU_nick_name());
                            // reply_type 2 and wc_type 2 make convert draw it as a reply with no
                            // unread marker and no drag.
                            newData.setReply_type(2);
                            newData.setWc_type(2);
                            // Inserting at index 0 shifts every existing row down by one position.
                            evaluateAdapter.getData().add(0, newData);
                            evaluateAdapter.notifyItemInserted(0);
                            ToastUtil.showText(getString(R.string.reply_success));
                            evaluates.scrollToPosition(0);
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Integer>> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    /**
     * Handles the two buttons inside the empty view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //去反馈
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            //刷新
            case R.id.fresh:
                // Taps while logged out do nothing, since the request needs the login token.
                if (!isLogin()) {
                    return;
                }
                swip.setRefreshing(true);
                page = 1;
                getCommentLists();
                break;
        }
    }
}
