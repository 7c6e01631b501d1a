/*
 * Uploads a recorded video with its cover, then registers it as a work on the server. initData
 * loads a cover image, taken either from the coverUrl extra or from the video file, saves it as
 * cover.jpg in the external cache and calls uploadVideo. When VodUploadManager reports success,
 * the returned URLs are stored in videoUrl and coverUrl, and releaseWork posts them with the
 * intent extras. A successful post opens MyWorkActivity and finishes this screen. The uploadError
 * flag, set by any failed step, is what allows leaving with the back key.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.Constant;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.FileUtils;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.utils.VodUploadManager;
import com.sollevia.app.tengkuTV.videoupload.TXUGCPublishTypeDef;

import java.util.Locale;

public class UploadActivity extends BaseActivity {


    @BindView(R.id.progress)
    TextView tvProgress;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Set in onPublishComplete with the Constant.Video_IP prefix cut off, and read by releaseWork.
     */
    private String videoUrl;
    private String coverUrl;
    /**
     * False while the upload or post is pending or has succeeded; true after any failed step,
     * which unlocks back navigation.
     */
    private boolean uploadError;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_bg));
    }

    @Override
    protected void initView() {

    }

    /**
     * 发布作品
     */
    private void releaseWork() {
        Intent intent = getIntent();
        // Missing extras default to 0, except dialect, which defaults to -1 so it can be left out.
        // dv_id is sent only for type 2.
        int type = intent.getIntExtra("type", 0);
        int did = intent.getIntExtra("dv_id", 0);
        int time = intent.getIntExtra("uw_time", 0);
        String title = intent.getStringExtra("title");
        int dialect = intent.getIntExtra("dialect", -1);
        PostRequest request = OkGo.post("https://api.vendor.example/Dubbing/addWorks");
        request.params("type", type);
        request.params("uw_time", time);
        request.params("url", videoUrl);
        request.params("img", coverUrl);
        request.params("title", title);
        request.params("title_z", title);
        // Needs a stored login, because the token is read while the request is built.
        request.params("token", PreferenceManager.getInstance().getLogin().getToken());
        if (type == 2) {
            request.params("dv_id", did);
        }
        if (dialect != -1) {
            request.params("dialect", dialect);
        }
        request.execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                // Status 0 means the work was saved. Any other status keeps the user here, shows
                // the server's msg and enables back.
                if (response.body().getStatus() == 0) {
                    //上传成功跳转我的作品页面
                    ToastUtil.showText(getString(R.string.uploading_success));
                    startActivity(new Intent(UploadActivity.this,MyWorkActivity.class));
                    finish();
                } else {
                    uploadError = true;
                    ToastUtil.showText(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                uploadError = true;
                ToastUtil.showText(handleError(response.getException()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until a step fails, so the screen cannot be left mid-upload; after
        // success the activity finishes itself.
        if (uploadError) {
            super.onBackPressed();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initData() {
        String videoPath = getIntent().getStringExtra("FilePath");
        String cover = getIntent().getStringExtra("coverUrl");
        // With a cover URL the image comes from that server path; otherwise Glide decodes an image
        // from the local video file.
        if (!TextUtils.isEmpty(cover)) {
            GlideApp.with(this)
                    .load(Util.convertImgPath(cover))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            //加载完成
                            image.setImageDrawable(resource);
                            // The shown drawable is written as cover.jpg and that file is uploaded
                            // as the cover. The upload starts only from this callback, so a failed
                            // image load never starts it.
                            String coverPath = getExternalCacheDir().getPath() + "/cover.jpg";
                            FileUtils.saveFile(resource, coverPath);
                            uploadVideo(videoPath, coverPath);
                        }
                    });

        } else {
            GlideApp.with(this)
                    .load(videoPath)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            //加载完成
                            image.setImageDrawable(resource);
                            // Same steps as the cover-URL branch, writing to the same cover.jpg
                            // path.
                            String coverPath = getExternalCacheDir().getPath() +"/cover.jpg";
                            FileUtils.saveFile(resource,coverPath);
                            uploadVideo(videoPath, coverPath);
                        }
                    });
        }
    }

    /**
     * Starts the upload through the shared VodUploadManager and routes its progress and completion
     * callbacks to this screen.
     */
    public void uploadVideo(String videoPath, String coverPath) {
        VodUploadManager manager = VodUploadManager.getVodUploadManager();
        manager.uploadFile(videoPath, coverPath);

        manager.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {

            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%".
                // totalBytes must be non-zero.
                long progress = uploadBytes * 100 / totalBytes;
                tvProgress.setText(String.format(Locale.CHINA, "%d%%", progress));

            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                if (result.retCode==0){
                    // Drops as many leading characters as Constant.Video_IP has, so both URLs are
                    // taken to start with that prefix.
                    videoUrl=result.videoURL.substring(Constant.Video_IP.length());
                    coverUrl=result.coverURL.substring(Constant.Video_IP.length());
                    releaseWork();
                }else {
                    // Any non-zero retCode stops the flow before releaseWork and lets the user
                    // leave with back.
                    uploadError=true;
                    ToastUtil.showText("上传失败");
                }
            }
        });
    }
}
