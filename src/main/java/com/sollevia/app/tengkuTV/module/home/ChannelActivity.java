/*
 * Lists the channels passed in the intent and returns the tapped one to the caller. The list
 * arrives serialized under "Category"; picking a row sets RESULT_OK with that row's index under
 * "position" and closes the screen.
 */
package com.sollevia.app.tengkuTV.module.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.ArrayList;

/**
 * Every channel of the home screen ("Category"); picking one returns its index as "position".
 */
public class ChannelActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initView() {
        setStatusBar();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // The cast is unchecked; a missing extra yields null, which falls back to an empty list
        // below.
        ArrayList<CategoryBean> categories = (ArrayList<CategoryBean>) getIntent().getSerializableExtra("Category");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        BaseQuickAdapter<CategoryBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_home_category,
                        categories == null ? new ArrayList<CategoryBean>() : categories) {
                    @Override
                    protected void convert(BaseViewHolder helper, CategoryBean item) {
                        // Each row shows the text Util.showText picks from the two title fields.
                        helper.setText(R.id.title, Util.showText(item.getVt_title(), item.getVt_title_z()));
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row's index in the passed list, so the caller must read it
                // against the same list order it sent.
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
