/*
 * Shows the watch history and lets the user open or delete entries. getData groups the records
 * with one title row, like the book history. Tapping a row opens the TV or movie detail screen. On
 * return, onActivityResult reloads that row and moves it to the top. The delete icon turns edit
 * mode on and off. In edit mode, taps toggle checkboxes, select-all sets every checkbox, and
 * delete1 gathers the checked ids and deletes them. clickPosition, selectAll and ids carry state
 * between these handlers.
 */
package com.sollevia.app.tengkuTV.module;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.VideoHistoryAdapter;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.VideoHistoryBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.db.VideoHistoryInfo;
import com.sollevia.app.tengkuTV.db.VideoHistoryManager;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//观看历史
public class VideoHistoryActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.delete1)
    TextView delete1;
    @BindView(R.id.deleteView)
    FrameLayout deleteView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.checkAll)
    CheckBox checkAll;

    /**
     * Created in initList; it is bound to the recycler view, so row views can be looked up by
     * position.
     */
    private VideoHistoryAdapter videoHistoryAdapter;
    /**
     * Holds the last select-all state. It is passed to the adapter, and delete1 uses it for rows
     * that have no view.
     */
    private boolean selectAll;
    /**
     * Holds the position of the last row opened; onActivityResult reads it back.
     */
    private int clickPosition;
    /**
     * Holds record ids gathered for one delete; it is cleared each time.
     */
    private ArrayList<Integer> ids = new ArrayList<>();


    @Override
    public int setLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {
        initList();
    }

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videoHistoryAdapter.setNewData(getData());
                swip.setRefreshing(false);
            }
        });
    }

    private void initList(){
        videoHistoryAdapter = new VideoHistoryAdapter(getData());
        videoHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoHistoryBean videoHistoryBean = videoHistoryAdapter.getItem(position);
                // In edit mode a tap toggles the row's checkbox instead of opening it; a row with
                // no view does nothing.
                if (videoHistoryAdapter.isEdit()) {
                    CheckBox checkBox = (CheckBox) videoHistoryAdapter.getViewByPosition(recyclerview,position,R.id.check);
                    if (checkBox != null) {
                        checkBox.toggle();
                    }
                    return;
                }
                // Only VIDEO rows open a screen; title rows are ignored.
                if (videoHistoryBean != null && videoHistoryBean.getItemType() == VideoHistoryBean.VIDEO){
                    clickPosition = position;
                    Intent intent;
                    VideoHistoryInfo videoHistoryInfo = videoHistoryBean.getVideoHistoryInfo();
                    // vm_type 2 opens the TV detail screen, and any other value opens the movie
                    // detail screen.
                    if (videoHistoryInfo.getVm_type() == 2){
                        intent = new Intent(VideoHistoryActivity.this,TVDetailActivity.class);
                    }else {
                        intent = new Intent(VideoHistoryActivity.this,MovieDetailActivity.class);
                    }
                    intent.putExtra("id",videoHistoryInfo.getVm_id());
                    intent.putExtra("c_id",videoHistoryInfo.getVt_id_one());
                    intent.putExtra("c_id2",videoHistoryInfo.getVt_id_two());
                    // Request code 100 marks the return that onActivityResult handles.
                    startActivityForResult(intent,100);
                }
            }
        });
        TextView emptyView = new TextView(this);
        ViewGroup.LayoutParams params = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(17);
        emptyView.setTextColor(Color.WHITE);
        emptyView.setText(getResources().getString(R.string.nodata));
        emptyView.setLayoutParams(params);
        videoHistoryAdapter.setEmptyView(emptyView);
        videoHistoryAdapter.isUseEmpty(true);
        // Binding lets getViewByPosition(position, id) in the delete branch find row views without
        // being passed the recycler view.
        videoHistoryAdapter.bindToRecyclerView(recyclerview);
        recyclerview.setAdapter(videoHistoryAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is handled; the row is reloaded from the store by its vm_id.
        if (requestCode == 100){
            VideoHistoryBean videoHistoryBean = videoHistoryAdapter.getItem(clickPosition);
            if (videoHistoryBean == null) return;
            videoHistoryBean.setVideoHistoryInfo(VideoHistoryManager.getVideo(videoHistoryBean.getVideoHistoryInfo().getVm_id()));
            // A row already at the top is only rebound. Any other row moves to the top: for
            // clickPosition 3 it is removed at index 3 and put back at 0, so rows 0–2 each move
            // down one.
            if (clickPosition == 0){
                videoHistoryAdapter.notifyItemChanged(0,"");
            }else {
                videoHistoryAdapter.getData().remove(clickPosition);
                videoHistoryAdapter.getData().add(0,videoHistoryBean);
                videoHistoryAdapter.notifyItemRemoved(clickPosition);
                videoHistoryAdapter.notifyItemInserted(0);
                recyclerview.scrollToPosition(0);
            }
        }
    }

    /**
     * Uses the same grouping as the book history. Example: records 5 h, 80 h and 90 h old give [5
     * h, title, 80 h, 90 h]; records that are all older than 72 hours get no title row.
     */
    private List<VideoHistoryBean> getData(){
        List<VideoHistoryInfo> videoHistoryInfos = VideoHistoryManager.getAll();
        List<VideoHistoryBean> videoHistoryBeans = new ArrayList<>();
        if (!videoHistoryInfos.isEmpty()){
            boolean isTitle = false;
            boolean noTitle = false;
            for (VideoHistoryInfo videoHistoryInfo : videoHistoryInfos){
                VideoHistoryBean videoHistoryBean = new VideoHistoryBean();
                // 72 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in an int.
                if (System.currentTimeMillis() - videoHistoryInfo.getVm_update_time() <= 72 * 60 * 60 * 1000){
                    isTitle = true;
                }else if (isTitle && !noTitle){
                    noTitle = true;
                    videoHistoryBean.setTitle(true);
                    videoHistoryBeans.add(videoHistoryBean);
                }
                videoHistoryBean = new VideoHistoryBean();
                videoHistoryBean.setVideoHistoryInfo(videoHistoryInfo);
                videoHistoryBeans.add(videoHistoryBean);
            }
        }
        return videoHistoryBeans;
    }


    @OnClick({R.id.delete, R.id.delete1, R.id.checkAll,R.id.select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Turns edit mode on or off, and shows the delete bar only while it is on.
                videoHistoryAdapter.setEdit(!videoHistoryAdapter.isEdit());
                deleteView.setVisibility(videoHistoryAdapter.isEdit() ? View.VISIBLE : View.GONE);
                // A full rebind lets every row show or hide its checkbox.
                videoHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.delete1:
                ids.clear();
                // Selection is read from checkbox views. Rows that are not laid out give null and
                // count as select-all says, as they will be bound.
                for (int i = 0; i < videoHistoryAdapter.getData().size(); i++) {
                    CheckBox checkBox = (CheckBox) videoHistoryAdapter.getViewByPosition(i, R.id.check);
                    if (checkBox != null ? checkBox.isChecked() : selectAll) {
                        VideoHistoryBean videoHistoryBean = videoHistoryAdapter.getItem(i);
                        if (videoHistoryBean != null && videoHistoryBean.getVideoHistoryInfo() != null) {
                            ids.add(videoHistoryBean.getVideoHistoryInfo().getId());
                        }
                    }
                }
                // With nothing selected it returns early, and edit mode stays on.
                if (ids.isEmpty()) return;
                // After a delete the whole list is rebuilt from the store, so the title row is
                // placed again.
                if (VideoHistoryManager.deleteVideos(ids)) {
                    videoHistoryAdapter.setNewData(getData());
                } else {
                    ToastUtil.showText(getResources().getString(R.string.delete_failed));
                }
                break;
            case R.id.select_all:
            case R.id.checkAll:
                // The label and the checkbox flip the same state. setChecked keeps the checkbox in
                // step when the label is tapped.
                selectAll = !selectAll;
                checkAll.setChecked(selectAll);
                tvSelectAll.setText(getString(selectAll ? R.string.unselect_all : R.string.select_all));
                videoHistoryAdapter.setCheckAll(selectAll);
                // The "" payload asks for a partial rebind of every row, so the checkboxes pick up
                // the new state.
                videoHistoryAdapter.notifyItemRangeChanged(0, videoHistoryAdapter.getItemCount(), "");
                break;
        }
    }

}
