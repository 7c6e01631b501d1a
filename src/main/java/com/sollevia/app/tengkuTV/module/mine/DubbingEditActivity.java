/*
 * Collects a title and an optional dialect for a dubbing upload, then hands them to UploadActivity
 * along with the media path, the type and the duration. initData reads either a VideoEntity extra
 * "video", which sets type 1, or a File extra "file", which sets type 2 and measures the file with
 * a MediaPlayer. The file is handled second, so if both extras are present its path, type and
 * duration win. onViewClicked sends the fields that initData filled in.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.VideoEntity;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.io.File;
import java.io.IOException;

public class DubbingEditActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.intro)
    EditText intro;
    @BindView(R.id.radio)
    RadioGroup radio;
    private VideoEntity videoEntity;
    private String filePath;
    /**
     * 1 for a VideoEntity source, 2 for a File source, and 0 if neither extra was supplied.
     */
    private int type;
    /**
     * Length in whole seconds, truncated by integer division: 95,800 ms becomes 95.
     */
    private int duration;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        videoEntity = (VideoEntity) getIntent().getSerializableExtra("video");
        File file = (File) getIntent().getSerializableExtra("file");
        if (videoEntity != null) {
            type = 1;
            filePath = videoEntity.getFilePath();
            duration = videoEntity.getDuration()/1000;
            GlideApp.with(this).load(videoEntity.getFilePath()).into(image);
        }
        if (file != null) {
            type = 2;
            // The player only reads the duration; prepare blocks until the file is parsed. After
            // an IOException duration keeps its earlier value and the player is still released.
            MediaPlayer player = new MediaPlayer();
            filePath = file.getPath();
            try {
                player.setDataSource(filePath);
                player.prepare();
                duration = player.getDuration()/1000;
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.release();
            // The cover image comes from the "coverUrl" extra, not from the file itself.
            GlideUtils.getRequest(this, Util.convertImgPath(getIntent().getStringExtra("coverUrl")))
                    .centerCrop()
                    .into(image);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_dubbing;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


    @OnClick(R.id.release)
    public void onViewClicked() {
        String title = intro.getText().toString().trim();
        // The EditText's hint doubles as the error message for an empty title.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showText(intro.getHint().toString());
            return;
        }
        Intent intent = new Intent(this, UploadActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("FilePath", filePath);
        // The incoming "did" extra is forwarded as "dv_id", defaulting to 0 when absent.
        intent.putExtra("dv_id", getIntent().getIntExtra("did", 0));
        intent.putExtra("coverUrl", getIntent().getStringExtra("coverUrl"));
        intent.putExtra("type", type);
        intent.putExtra("uw_time", duration);
        // -1 means no button is checked, and then no dialect extra is sent. Otherwise the value is
        // the checked view's 1-based child index: the third child gives 3.
        if (radio.getCheckedRadioButtonId() != -1) {
            intent.putExtra("dialect", radio.indexOfChild(findViewById(radio.getCheckedRadioButtonId())) + 1);
        }
        startActivity(intent);
    }
}
