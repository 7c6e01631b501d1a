/*
 * Preview screen for one VideoEntity passed under the "video" extra. initData gives its file path
 * to Glide as the thumbnail and to the player as the source. The next button forwards the same
 * extra unchanged. The static JzvdStd calls pause playback in onPause and release the players in
 * onDestroy.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.VideoEntity;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.view.CustomJZPlayer;

/**
 * Preview of a video picked from the device; "next" passes it on as "video" to
 * DubbingEditActivity.
 */
public class ShowWorkActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_show_work;
    }

    @Override
    protected void initView() {
        findViewById(R.id.next).setOnClickListener(v -> {
            Intent intent = new Intent(this, DubbingEditActivity.class);
            // The extra is read again from this screen's intent and passed on under the same key.
            intent.putExtra("video", getIntent().getSerializableExtra("video"));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        VideoEntity videoEntity = (VideoEntity) getIntent().getSerializableExtra("video");
        CustomJZPlayer player = findViewById(R.id.player);
        GlideApp.with(this).load(videoEntity.getFilePath()).into(player.thumbImageView);
        // The same path that fed the thumbnail is the video source; the empty second argument is
        // the player's title.
        player.setUp(videoEntity.getFilePath(), "");
    }

    @Override
    protected void onPause() {
        // Called before super so playback stops as soon as the screen leaves the foreground.
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        JzvdStd.releaseAllVideos();
        super.onDestroy();
    }
}
