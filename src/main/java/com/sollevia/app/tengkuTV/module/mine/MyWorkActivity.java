package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.WorkBean;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomLoadMoreView;
import com.sollevia.app.tengkuTV.view.UploadPop;

import java.util.Collections;
import java.util.List;

/**
 * The signed-in user's works, 20 per page, each with its review state. A work opens its detail, or
 * CheckFailActivity when its review failed (check status 4); the upload button offers UploadPop.
 */
public class MyWorkActivity extends BaseActivity implements View.OnClickListener {
    private SwipeRefreshLayout swip;
    private BaseQuickAdapter<WorkBean, BaseViewHolder> workAdapter;
    private View noData, noNet;
    private UploadPop uploadPop;
    private int page = 1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_work;
    }

    @Override
    protected void initView() {
        swip = findViewById(R.id.swip);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        CheckBox upload = findViewById(R.id.upload);
        uploadPop = new UploadPop(this);
        uploadPop.setDismissListener(() -> upload.setChecked(false));
        upload.setOnClickListener(v -> {
            if (upload.isChecked()) {
                uploadPop.show(upload);
            }
        });
        swip.setOnRefreshListener(() -> {
            page = 1;
            getWorks();
        });
        workAdapter = new BaseQuickAdapter<WorkBean, BaseViewHolder>(R.layout.item_my_work) {
            @Override
            protected void convert(BaseViewHolder helper, WorkBean item) {
                int status;
                switch (item.getUw_check_status()) {
                    case 2:
                        status = R.string.dubbing_work_check_pass;
                        break;
                    case 4:
                        status = R.string.dubbing_work_check_fail;
                        break;
                    default:
                        status = R.string.dubbing_work_checking;
                        break;
                }
                helper.setText(R.id.title, Util.showText(item.getUw_title(), item.getUw_title_z()))
                        .setText(R.id.status, getString(status));
                GlideUtils.getRequest(MyWorkActivity.this, Util.convertVideoPath(item.getUw_img()))
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        workAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkBean bean = workAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            Intent intent = new Intent(this, bean.getUw_check_status() == 4 ? CheckFailActivity.class : UploadSuccessActivity.class);
            intent.putExtra("work", bean);
            startActivity(intent);
        });
        View empty = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = empty.findViewById(R.id.no_data);
        noNet = empty.findViewById(R.id.no_net);
        empty.findViewById(R.id.fresh).setOnClickListener(this);
        empty.findViewById(R.id.feedback).setOnClickListener(this);
        workAdapter.setEmptyView(empty);
        workAdapter.isUseEmpty(false);
        workAdapter.setLoadMoreView(new CustomLoadMoreView());
        workAdapter.setOnLoadMoreListener(this::getWorks, recyclerView);
        recyclerView.setAdapter(workAdapter);
    }

    @Override
    protected void initData() {
        swip.setRefreshing(true);
        getWorks();
    }

    private void getWorks() {
        OkGo.<BaseListResponse<WorkBean>>post("https://api.videoapp.example/Dubbing/userWorks")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("page", page)
                .params("size", 20)
                .execute(new JsonCallback<BaseListResponse<WorkBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<WorkBean>> response) {
                        swip.setRefreshing(false);
                        if (response.body().getStatus() != 0) {
                            ToastUtil.showText(response.body().getMsg());
                            return;
                        }
                        List<WorkBean> works = response.body().getResult();
                        if (page == 1) {
                            noNet.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            workAdapter.isUseEmpty(true);
                            workAdapter.setNewData(works);
                        } else {
                            workAdapter.addData(works);
                        }
                        if (works.size() < 20) {
                            workAdapter.loadMoreEnd();
                        } else {
                            workAdapter.loadMoreComplete();
                        }
                        page++;
                    }

                    @Override
                    public void onError(Response<BaseListResponse<WorkBean>> response) {
                        super.onError(response);
                        swip.setRefreshing(false);
                        if (page == 1) {
                            workAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            workAdapter.setNewData(Collections.emptyList());
                        } else {
                            workAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fresh:
                swip.setRefreshing(true);
                page = 1;
                getWorks();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
