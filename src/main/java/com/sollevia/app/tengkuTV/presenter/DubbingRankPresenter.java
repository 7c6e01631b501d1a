/*
 * Loads a dubbing material's detail and downloads its three files in parallel with OkGo, all under
 * this presenter's tag. downloadFile resets the shared state, a fresh DubbingDownloadInfo and the
 * finished counter, then starts three downloads. Each download's callback writes its own part's
 * sizes into that shared info and reports the combined progress to the view. The third success
 * triggers downloadSuccess, and the first error cancels everything tagged with this presenter.
 */
package com.sollevia.app.tengkuTV.presenter;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.DubbingDownloadInfo;
import com.sollevia.app.tengkuTV.bean.DubbingMaterialBean;
import com.sollevia.app.tengkuTV.contact.DubbingRankContact;
import com.sollevia.app.tengkuTV.utils.Util;

import java.io.File;

import javax.inject.Inject;

/**
 * One dubbing material with its ranking, and the download of its three files (clip, background,
 * lyrics) into the external Movies directory with one combined progress.
 */
public class DubbingRankPresenter extends RxPresenter<DubbingRankContact.View> implements DubbingRankContact.Presenter {
    /**
     * Per-part total and current byte counts of the running download set; each downloadFile call
     * replaces it.
     */
    private DubbingDownloadInfo downloadInfo;
    /**
     * Number of parts written so far, from 0 to 3; downloadSuccess fires when it reaches 3.
     */
    private int finished;

    @Inject
    public DubbingRankPresenter() {

    }

    @Override
    public void getDetail(int dvId) {
        OkGo.<BaseResponse<DubbingMaterialBean>>post("https://api.videoapp.example/Dubbing/materialDetail")
                .tag(this)
                .params("dv_id", dvId)
                .execute(new StatusCallback<BaseResponse<DubbingMaterialBean>>() {
                    @Override
                    protected void onOk(BaseResponse<DubbingMaterialBean> body) {
                        view.showDetail(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Called as (video, background, lyrics); downloadSuccess gets the three file names in that
     * order once all three are written.
     */
    @Override
    public void downloadFile(String videoUrl, String bgUrl, String lrcUrl) {
        // Fresh state for this set of three downloads, created before any of them starts.
        downloadInfo = new DubbingDownloadInfo();
        finished = 0;
        // Each file is named after the last path segment of its URL: ".../works/clip.mp4" gives
        // "clip.mp4". A URL without a slash keeps the whole string, because lastIndexOf returns -1
        // and -1 + 1 is 0.
        String videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        String bgName = bgUrl.substring(bgUrl.lastIndexOf("/") + 1);
        String lrcName = lrcUrl.substring(lrcUrl.lastIndexOf("/") + 1);
        // Parts 0, 1 and 2 tell the shared callback code which sizes to update. All three names go
        // to every download, so whichever finishes last can report them.
        download(videoUrl, videoName, 0, videoName, bgName, lrcName);
        download(bgUrl, bgName, 1, videoName, bgName, lrcName);
        download(lrcUrl, lrcName, 2, videoName, bgName, lrcName);
    }

    private void download(String url, String name, int part, String videoName, String bgName, String lrcName) {
        // Every file goes into the app's external Movies directory under the name taken from its
        // URL.
        String dir = CustomApp.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(dir, name) {
                    // Per download: set once the first positive size has been recorded, so the
                    // total of this part is stored only once.
                    private boolean sized;

                    @Override
                    public void downloadProgress(Progress progress) {
                        if (!sized) {
                            // When the server gives no total (totalSize 0 or less), the bytes
                            // received so far are used instead. For example, a first event with
                            // totalSize -1 and currentSize 8192 records 8192 as this part's size.
                            long size = progress.totalSize > 0 ? progress.totalSize : progress.currentSize;
                            if (size > 0) {
                                sized = true;
                                if (part == 0) downloadInfo.setVideoSize(size);
                                else if (part == 1) downloadInfo.setBgSize(size);
                                else downloadInfo.setLrcSize(size);
                            }
                        }
                        // The current count is updated on every progress event, before the
                        // combined value from getProgress is shown.
                        if (part == 0) downloadInfo.setCurrentVideoSize(progress.currentSize);
                        else if (part == 1) downloadInfo.setCurrentBgSize(progress.currentSize);
                        else downloadInfo.setCurrentLrcSize(progress.currentSize);
                        view.showProgress(downloadInfo.getProgress());
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Completions arrive in any order; only the count decides when all three
                        // are done.
                        finished++;
                        if (finished == 3) {
                            view.downloadSuccess(videoName, bgName, lrcName);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // Cancelling by this presenter's tag stops the other two downloads and any
                        // other request of this presenter still running, such as getDetail.
                        OkGo.getInstance().cancelTag(DubbingRankPresenter.this);
                        view.showError(Util.handleError(response.getException()));
                    }
                });
    }
}
