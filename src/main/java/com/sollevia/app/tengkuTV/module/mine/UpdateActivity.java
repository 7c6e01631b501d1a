/*
 * Shows the installed version code, asks the server whether a newer build exists, and offers an
 * in-app update. initData reads the package versionCode and passes it to getNewVersion; a response
 * with status 0 fills the latest-version label and opens a VersionUpdateDialog through tipDialog.
 * Confirming in the dialog runs startDownload, which posts a progress notification and hands the
 * same NotificationManager and builder to downloadApk. The download callbacks then update that
 * notification, install the saved APK and dismiss the dialog. The updateDialog field is shared by
 * tipDialog, the download success callback and onDestroy.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.VersionBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.InstallUtil;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.VersionUpdateDialog;

import java.io.File;

public class UpdateActivity extends BaseActivity {


    /**
     * Set by UpdateActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.last_num)
    TextView lastNum;
    /**
     * Stays null until a check reports status 0; kept so the download success callback and
     * onDestroy can dismiss it.
     */
    private VersionUpdateDialog updateDialog;

    @Override
    protected void initData() {
        try {
            // Flags 0 asks only for the basic PackageInfo, so the label shows the integer
            // versionCode, such as "Version 12", not a version name.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);

            // 当前应用的版本号
            version.setText("Version " + info.versionCode);
            // Appending an empty string turns the int into text, so setText(CharSequence) is used
            // and not the resource-id overload.
            currentNum.setText(info.versionCode + "");
            getNewVersion(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the labels stay unset and no version check is sent.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkGo requests tagged with this activity, which is how getNewVersion
        // marks its request.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        // Dismisses the update dialog if one was shown, so its window is not left on a finished
        // activity.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_update;
    }

    /**
     * 获取最新版本信息
     */
    @SuppressWarnings("ConstantConditions")
    private void getNewVersion(int code) {
        // Sends the installed code with v_type 1, and the reply is parsed as a BaseResponse
        // wrapping a VersionBean.
        PostRequest request = OkGo.post("https://api.vendor.example/Configuration/detectionNewVersion");
        request.params("v_type", 1);
        request.params("code", code);
        // The tag lets onDestroy cancel this request.
        request.tag(this);
        request.execute(new JsonCallback<BaseResponse<VersionBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                // Only status 0 highlights the latest number and opens the dialog; any other
                // status leaves the screen unchanged.
                if (response.body().getStatus() == 0) {
                    lastNum.setTextColor(Color.RED);
                    lastNum.setText(response.body().getResult().getV_code());
                    tipDialog(response.body().getResult());
                }

            }

            @Override
            public void onError(Response<BaseResponse<VersionBean>> response) {
                super.onError(response);
                // Network or parse failures become a toast through handleError, and no dialog
                // appears.
                ToastUtil.showText(handleError(response.getException()));
            }
        });
    }


    /**
     * Sets up the channel, posts a 0% notification under id 101, then starts the download, which
     * keeps reposting that same notification.
     */
    private void startDownload(VersionBean bean) {
        NotificationManager manager = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        // The same string serves as the builder's channel id and as the NotificationChannel id, so
        // on Android 8.0 and later the notification goes into this channel.
        String id = "tk0x101";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);

        // Notification channels exist only from API 26, and creating one with an existing id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(id);
            NotificationChannel channel = new NotificationChannel(id, "腾酷", NotificationManager.IMPORTANCE_DEFAULT);
            // Sound and vibration are off, so the repeated progress updates stay silent.
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.canBypassDnd();
            channel.setBypassDnd(true);
            manager.createNotificationChannel(channel);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bitmap)
                .setContentText("download")
                .setContentTitle(getString(R.string.update_title));

        // From API 24 the percentage goes in the sub text; older versions show it as content info,
        // and downloadProgress makes the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setSubText("0%");
        } else {
            builder.setContentInfo("0%");
        }
        builder.setOngoing(false);
        //id 通知的标志
        manager.notify(101, builder.build());
        // The manager and builder are passed on so the download callbacks keep updating
        // notification 101.
        downloadApk(Util.convertImgPath(bean.getV_url()), manager, builder);
    }

    /**
     * 下载apk
     */
    private void downloadApk(String url, NotificationManager manager, NotificationCompat.Builder builder) {
        // The file is saved as tengku.apk in the app-specific external Downloads directory. The
        // current time in milliseconds goes out as a query parameter, so each request URL differs.
        OkGo.<File>get(url)
                .params("If-Modified-Since", System.currentTimeMillis())
                .execute(new FileCallback(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                        "tengku.apk") {

                    /**
                     * 下载成功
                     */
                    @Override
                    public void onSuccess(Response<File> response) {
                        builder.setContentInfo("100%").setContentText("下载完成");
                        // Removes the progress notification, then passes the saved file's absolute
                        // path to InstallUtil.
                        manager.cancel(101);
                        InstallUtil.installApk(response.body().getAbsolutePath());
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                    }

                    /**
                     * 下载开始
                     */
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // Deletes any tengku.apk in the shared public Downloads directory before
                        // the transfer starts.
                        File oldApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tengku.apk");
                        if (oldApk.exists()) {
                            oldApk.delete();
                        }
                    }


                    /**
                     * 下载失败
                     */
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtil.showText(Util.handleError(response.getException()));
                        // Removes the notification so it does not stay at its last percentage
                        // after a failure.
                        manager.cancel(101);
                    }

                    /**
                     * 下载进度
                     */
                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1, so 0.437 gives (int) 43.7 = 43 on a 0 to 100
                        // bar. The bar is determinate because the last argument is false.
                        builder.setProgress(100, (int) (progress.fraction * 100), false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.setSubText((int) (progress.fraction * 100) + "%");
                        } else {
                            builder.setContentInfo((int) (progress.fraction * 100) + "%");
                        }
                        // Reposting with id 101 replaces the existing notification in place.
                        manager.notify(101, builder.build());
                    }

                });
    }

    /**
     * 提示对话框
     */
    private void tipDialog(VersionBean bean) {
        updateDialog = null;
        // Each successful check builds a fresh dialog for the latest VersionBean.
        updateDialog = new VersionUpdateDialog(this, bean);
        updateDialog.setVersionUpdateListener(new VersionUpdateDialog.VersionUpdateListener() {
            @Override
            public void versionUpdate(View view) {
                // The bean of this dialog supplies the v_url that gets downloaded.
                startDownload(bean);
            }
        });
        updateDialog.show();
    }
}
