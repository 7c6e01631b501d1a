/*
 * Lists the device's videos from the external media store as square thumbnails with their
 * durations, and opens ShowWorkActivity for the tapped item. initView builds the adapter over
 * mList, and getVideoFile, called from initData, refills mList from the store, sorts it and
 * notifies the adapter. getVideoFile dereferences videoAdapter, so the adapter must already exist
 * when initData runs.
 */
package com.sollevia.app.tengkuTV.module;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.VideoEntity;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.mine.ShowWorkActivity;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.GlideRequest;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class VideoSelectActivity extends BaseActivity {

    /**
     * This is the adapter's backing list; getVideoFile changes it in place rather than replacing
     * it, so the adapter sees the new rows.
     */
    private List<VideoEntity> mList=new ArrayList<>();

    private BaseQuickAdapter<VideoEntity, BaseViewHolder> videoAdapter;

    @Override
    protected void initData() {
       getVideoFile();
    }

    @Override
    protected void initView() {
        setStatusBar();
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Each cell's side is a quarter of the screen width, for example 1080 px gives 270 px; the
        // same value sizes both the view and the decoded image.
        int size = ScreenUtils.getScreenSize(this)[0]/4;
        videoAdapter = new BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_video, mList) {
            @Override
            protected void convert(BaseViewHolder helper, VideoEntity item) {
                View view = helper.getView(R.id.item_video);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Setting width and height to the same value makes every cell square, whatever the
                // item layout declares.
                layoutParams.width=layoutParams.height=size;
                view.setLayoutParams(layoutParams);

                // The raw DURATION value from the media store row is passed to the formatter.
                helper.setText(R.id.duration, Util.convertVideoTime(item.getDuration()));

                GlideRequest<Drawable> request = GlideApp.with(VideoSelectActivity.this).load(item.getFilePath());
                // override decodes the thumbnail at cell size rather than at full frame size.
                request.override(size,size)
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(VideoSelectActivity.this, ShowWorkActivity.class);
                // Passing the entity through putExtra requires VideoEntity to be Serializable or
                // Parcelable.
                intent.putExtra("video",videoAdapter.getItem(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_select;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    private void getVideoFile() {
        // 扫描视频媒体库
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Video.Media.DISPLAY_NAME);

        // Clearing first keeps a repeat call from duplicating rows.
        mList.clear();
        // When the cursor is null or empty, mList stays empty, but the adapter is still notified.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // DATA supplies the file path that Glide later loads as the thumbnail source.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                VideoEntity videoItem = new VideoEntity(id, path,  duration, size,date);
                mList.add(videoItem);
            } while (cursor.moveToNext());
        }
        // This sort uses VideoEntity's natural ordering, which replaces the display-name order
        // from the query.
        Collections.sort(mList);
        videoAdapter.notifyDataSetChanged();
        if (cursor != null) {
            cursor.close();
        }
    }


}
