/*
 * Runs the main screen: a five-tab bottom bar whose tabs are fragments in R.id.content, tagged
 * with their index. initData stores a visitor identity if none exists and sends the installed
 * versionCode to the server. A status-0 reply opens VersionUpdateDialog, whose update button
 * downloads the APK while a notification shows progress, then passes the file to InstallUtil.
 * Selecting a tab sets the status bar colour and shows or creates that tab's fragment.
 * switchLanguage saves the current tab, flips the language and recreates the activity, and
 * initView then reselects that tab.
 */
package com.sollevia.app.tengkuTV.module.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.VersionBean;
import com.sollevia.app.tengkuTV.bean.VisitorBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.book.BookFragment;
import com.sollevia.app.tengkuTV.module.home.HomeFragment;
import com.sollevia.app.tengkuTV.module.live.LiveFragment;
import com.sollevia.app.tengkuTV.module.mine.MineFragment;
import com.sollevia.app.tengkuTV.module.vip.VIPFragment;
import com.sollevia.app.tengkuTV.utils.AppLanguageUtils;
import com.sollevia.app.tengkuTV.utils.InstallUtil;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.VersionUpdateDialog;

import java.io.File;
import java.util.Locale;

public class MainActivity extends BaseActivity {



    public static final Locale Locale_Zang = new Locale("bo", "CN");

    private VersionUpdateDialog updateDialog;
    /**
     * The fragment now visible. showFragment hides it before showing the next one, so initView
     * must set it before any tab change.
     */
    private BaseFragment currentFragment;
    @BindView(R.id.bottomNavigationBar)
    BottomNavigationBar bottomNavigationBar;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The request is sent only when no visitor is stored. A nonzero status stores nothing, so
        // the check repeats the next time initData runs.
        if (PreferenceManager.getInstance().getVisitor() == null) {
            OkGo.<BaseResponse<VisitorBean>>post("https://api.videoapp.example/Configuration/getVisitorIdentify")
                    .execute(new JsonCallback<BaseResponse<VisitorBean>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<VisitorBean>> response) {
                            super.onSuccess(response);
                            if (response.body().getStatus() == 0) {
                                PreferenceManager.getInstance().setVisitor(response.body().getResult());
                            }
                        }
                    });
        }

        // The installed versionCode is the value the server compares against. If the package
        // lookup fails, the error is only logged and no version check runs.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            getNewVersion(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_bg));

        initBottomNavigationBar();
        FragmentManager fm = getSupportFragmentManager();
        // After recreate, the fragment manager may already hold the home fragment under tag "0".
        // Reusing it avoids adding a second copy.
        Fragment fragment = fm.findFragmentByTag("0");
        if (fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            fragment = new HomeFragment();
            ft.add(R.id.content, fragment, "0").commit();
            currentFragment = (BaseFragment) fragment;
        } else {
            currentFragment = (BaseFragment) fragment;
        }

        // -1 means no tab is pending. A tab saved by switchLanguage is selected once, then reset
        // so later starts open on home.
        if (PreferenceManager.getInstance().getSwitchPosition() != -1) {
            bottomNavigationBar.selectTab(PreferenceManager.getInstance().getSwitchPosition());
            PreferenceManager.getInstance().setSwitchPosition(-1);
        }

    }


    private void initBottomNavigationBar() {
        // The bar colour follows the theme preference, the same flag that picks status bar colours
        // below.
        int colorRes = PreferenceManager.getInstance().isDefaultTheme() ? R.color.navaigtion_bg : R.color.bule_bg;
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setBarBackgroundColor(colorRes)
                .setInActiveColor("#ffffff")
                .setActiveColor("#F1CC42")
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_light, getResources().getString(R.string.home))
                        .setInactiveIconResource(R.mipmap.ic_home))
                .addItem(new BottomNavigationItem(R.mipmap.ic_book_light, getResources().getString(R.string.book))
                        .setInactiveIconResource(R.mipmap.ic_book))
                .addItem(new BottomNavigationItem(R.mipmap.ic_vip_light, getResources().getString(R.string.vip))
                        .setInactiveIconResource(R.mipmap.ic_vip))
                .addItem(new BottomNavigationItem(R.mipmap.ic_live_light, getResources().getString(R.string.live))
                        .setInactiveIconResource(R.mipmap.ic_live))
                .addItem(new BottomNavigationItem(R.mipmap.ic_mine_light, getResources().getString(R.string.mine))
                        .setInactiveIconResource(R.mipmap.ic_mine))
                .setFirstSelectedPosition(0)
                .initialise();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Tabs 0 and 1 (home, book) use black_bg. Tabs 2 to 4 use black_3_bg in the
                // default theme and theme2_title otherwise.
                if (position != 1 && position != 0) {
                    if (PreferenceManager.getInstance().isDefaultTheme()) {
                        StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.black_3_bg));
                    } else {
                        StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.theme2_title));
                    }
                } else {
                    StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.black_bg));
                }
                showFragment(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }


    /**
     * fragment切换
     */
    private void showFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tags are tab indices as strings. A fragment already added is shown and the old one
        // hidden rather than replaced, so each tab keeps its state.
        Fragment fragment = fm.findFragmentByTag(String.valueOf(index));
        if (fragment != null) {
            ft.hide(currentFragment).show(fragment).commit();
            currentFragment = (BaseFragment) fragment;
            return;
        }
        // newFragment returns null for index 0 and any unknown index, and then the screen is left
        // unchanged.
        BaseFragment newFragment = newFragment(index);
        if (newFragment != null) {
            ft.hide(currentFragment).add(R.id.content, newFragment, String.valueOf(index)).commit();
            currentFragment = newFragment;
        }
    }


    /**
     * 创建新的fragment
     */
    private BaseFragment newFragment(int index) {
        // Index 0 has no case, because initView always adds the home fragment under tag "0".
        switch (index) {
            case 1:
                return new BookFragment();
            case 2:
                return new VIPFragment();

            case 3:
                return new LiveFragment();
            case 4:
                return new MineFragment();
            default:
                return null;
        }
    }

    public void switchLanguage(int index) {
        // Saved before recreate so that initView on the new instance reopens this tab.
        PreferenceManager.getInstance().setSwitchPosition(index);
        selectLanguage();

    }


    protected void selectLanguage() {
        PreferenceManager.getInstance().isDefaultLanguage();
        // Flips the stored flag. true maps to "zh" and false to "bo", and the new value is applied
        // to both the activity and the application context.
        PreferenceManager.getInstance().setDefaultLanguage(!PreferenceManager.getInstance().isDefaultLanguage());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppLanguageUtils.changeAppLanguage(this, PreferenceManager.getInstance().isDefaultLanguage() ? "zh" : "bo");
            AppLanguageUtils.changeAppLanguage(CustomApp.getApp(), PreferenceManager.getInstance().isDefaultLanguage() ? "zh" : "bo");
        } else {
            AppLanguageUtils.changeAppLanguage(this, PreferenceManager.getInstance().isDefaultLanguage() ? "zh" : "bo");
            AppLanguageUtils.changeAppLanguage(CustomApp.getApp(), PreferenceManager.getInstance().isDefaultLanguage() ? "zh" : "bo");
        }

        // Recreating rebuilds the views and strings in the new language.
        recreate();
    }


    @Override
    public void onBackPressed() {
        // Back opens the launcher's home screen and finishes this activity instead of going back
        // through tabs.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        finish();
    }

    /**
     * 版本检测
     */
    private void getNewVersion(int code) {
        // Sends v_type 1 with the installed code. The request is tagged with this activity.
        OkGo.<BaseResponse<VersionBean>>post("https://api.videoapp.example/Configuration/detectionNewVersion")
                .params("v_type", 1)
                .params("code", code)
                .tag(this)
                .execute(new JsonCallback<BaseResponse<VersionBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                        // Every status-0 reply opens the dialog, so the server decides whether a
                        // newer version exists. Other statuses are ignored with no message.
                        if (response.body().getStatus() == 0) {
                            VersionBean result = response.body().getResult();
                            tipDialog(result);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<VersionBean>> response) {
                        super.onError(response);
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    private void tipDialog(VersionBean result) {
        // Each call creates a new dialog and stores it here. downLoadApk later dismisses whichever
        // dialog is stored.
        updateDialog = null;
        updateDialog = new VersionUpdateDialog(this, result);
        updateDialog.setVersionUpdateListener(new VersionUpdateDialog.VersionUpdateListener() {
            @Override
            public void versionUpdate(View view) {
                downloadApk(result);
            }
        });
        updateDialog.show();
    }


    private void downloadApk(VersionBean result) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // One channel id and notification id 101 are used throughout, so progress updates replace
        // a single notification and cancel(101) removes it.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "tk0x101");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// sdk 26 and up need a channel
            notification.setChannelId("tk0x101");
            // Creating a channel whose id already exists does not add a second channel, so
            // repeated downloads are harmless here.
            NotificationChannel channel = new NotificationChannel("tk0x101",
                    "\u817e\u9177",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // No sound and no vibration, so the frequent progress re-posts do not alert the user
            // each time.
            channel.setSound(null, null);
            channel.enableVibration(false);//取消震动
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            manager.createNotificationChannel(channel);
        }
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        notification
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setContentText("download")
                .setContentTitle(getString(R.string.update_title));

        // On API 24 and up the percentage goes in the sub text; older versions use the content
        // info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notification.setSubText("0%");
        } else {
            notification.setContentInfo("0%");
        }
        notification.setOngoing(false);
        manager.notify(101, notification.build());
        // The server's v_url is passed through Util.convertImgPath to get the download address.
        String fileUrl = Util.convertImgPath(result.getV_url());
        downLoadApk(fileUrl, manager, notification);
    }

    private void downLoadApk(String apkUrl, NotificationManager manager, NotificationCompat.Builder notification) {
        // FileCallback saves the download as tengku.apk in this app's external downloads folder.
        OkGo.<File>get(apkUrl)
                .params("If-Modified-Since", System.currentTimeMillis())
                .execute(new FileCallback(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        , "tengku.apk") {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // Before the download begins, any tengku.apk in the public Downloads
                        // directory is deleted.
                        File oldFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                , "tengku.apk");
                        if (oldFile.exists()) {
                            oldFile.delete();
                        }

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        notification.setContentInfo("100%")
                                .setContentText("下载完成");
                        // The progress notification is removed once the file is complete. The
                        // saved file's absolute path is then handed to the installer.
                        manager.cancel(101);
                        InstallUtil.installApk(response.body().getAbsolutePath());
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtil.showText(Util.handleError(response.getException()));
                        // On failure the message is toasted and the progress notification removed,
                        // but the update dialog stays open.
                        manager.cancel(101);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is truncated to a whole percent; for
                        // example 0.374 gives 37. Each callback re-posts notification 101.
                        notification.setProgress(100, (int) (progress.fraction * 100), false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            notification.setSubText((int) (progress.fraction * 100) + "%");
                        } else {
                            notification.setContentInfo((int) (progress.fraction * 100) + "%");
                        }
                        manager.notify(101, notification.build());
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
