/*
 * Shows one dubbing material's preview video and its ranking of users, and downloads the files
 * needed to start recording. initData reads the "did" extra and asks the presenter for details.
 * The presenter answers through showDetail, which plays the video, fills the three podium slots
 * and passes users from index 3 onward to the list adapter. Tapping dubbing_now checks for login,
 * loaded data and storage permission, then calls presenter.downloadFile. Progress comes back
 * through showProgress, and downloadSuccess opens DubbingActivity with the local file names. An
 * orientation listener switches the player between window and fullscreen while the activity is
 * resumed.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.DubbingMaterialBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.DubbingRankContact;
import com.sollevia.app.tengkuTV.presenter.DubbingRankPresenter;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.LoadingDialog;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.controller.TCControllerWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class DubbingRankActivity extends BaseActivity implements DubbingRankContact.View {


    /**
     * Both entries are requested together whenever the storage check in onViewClicked fails, and
     * the answer arrives in onRequestPermissionsResult under request code 1101.
     */
    private static final String[] NEEDPERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Inject
    DubbingRankPresenter presenter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.superPlayer)
    SuperPlayerView superPlayerView;
    @BindView(R.id.dubbing_now)
    LinearLayout dubbingNow;
    @BindView(R.id.rankTop)
    View rankTop;
    @BindView(R.id.rank2_head)
    ImageView rank2Head;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.rank2_count)
    TextView rank2Count;
    @BindView(R.id.bottom2)
    LinearLayout bottom2;
    @BindView(R.id.rank2)
    ConstraintLayout rank2;
    @BindView(R.id.rank1_head)
    ImageView rank1Head;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.rank1_count)
    TextView rank1Count;
    @BindView(R.id.bottom1)
    LinearLayout bottom1;
    @BindView(R.id.rank1)
    ConstraintLayout rank1;
    @BindView(R.id.rank3_head)
    ImageView rank3Head;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.rank3_count)
    TextView rank3Count;
    @BindView(R.id.bottom3)
    LinearLayout bottom3;
    @BindView(R.id.rank3)
    ConstraintLayout rank3;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Lists only users ranked fourth and lower, and only showDetail fills it, when more than three
     * users come back.
     */
    BaseQuickAdapter<DubbingMaterialBean.UserBean, BaseViewHolder> dubbingRankAdapter;
    private LoadingDialog loadingDialog;
    private OrientationEventListener orientationEventListener;
    /**
     * These three URLs are set in onViewClicked and kept as fields so that the permission callback
     * can start the same download after the user grants access.
     */
    private String lrcUrl;
    private String bgUrl;
    private String videoUrl;
    /**
     * Material id from the intent, 0 when the extra is absent; it is sent to getDetail and
     * forwarded to DubbingActivity.
     */
    private int did;
    /**
     * Stays null until showDetail runs; onViewClicked returns early while it is null, and
     * downloadSuccess reads the cover image from it.
     */
    private DubbingMaterialBean dubbingMaterialBean;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component and injects the presenter field before the presenter is
        // used in initView and initData.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_bg));
    }

    @Override
    protected void initData() {
        superPlayerView.setOfList(R.id.content);
        did = getIntent().getIntExtra("did", 0);
        presenter.getDetail(did);
    }

    @Override
    protected void onDestroy() {
        orientationEventListener = null;
        superPlayerView.resetPlayer();
        // Pairs with the attachView call in initView.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The listener is enabled here and disabled in onPause, so rotation changes the play mode
        // only while the activity is in the foreground.
        orientationEventListener.enable();
        // 2: paused
        if (superPlayerView.getPlayState() == 2) {
            superPlayerView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // 2: fullscreen, 1: window
        if (superPlayerView.getPlayMode() == 2) {
            superPlayerView.requestPlayMode(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        orientationEventListener.disable();
        // Playback is paused on leaving; onResume resumes it only when the player reports the
        // paused state.
        superPlayerView.onPause();
        super.onPause();
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // Rank badges for the fourth to seventh places, indexed by adapter position.
        final int[] rankImg = new int[]{R.mipmap.r4, R.mipmap.r5,
                R.mipmap.r6, R.mipmap.r7};
        dubbingRankAdapter = new BaseQuickAdapter<DubbingMaterialBean.UserBean, BaseViewHolder>(R.layout.item_dubbing_rank) {
            @Override
            protected void convert(BaseViewHolder helper, DubbingMaterialBean.UserBean item) {
                // The adapter holds users from overall index 3 onward, so adapter index 0 is the
                // fourth user. rankImg has four entries, and i < 4 keeps the lookup in range. Rows
                // at index 4 or later get no rank image.
                int i = dubbingRankAdapter.getData().indexOf(item);
                setHead(Util.convertImgPath(item.getU_img()), helper.getView(R.id.head));
                helper.setText(R.id.name, item.getU_nick_name())
                        .setText(R.id.rank3_count, String.valueOf(item.getUw_num()))
                        .setImageResource(R.id.rank_, i < 4 ? rankImg[i] : 0)
                        .setImageResource(R.id.rank, i < 4 ? rankImg[i] : 0);
            }
        };
        recyclerview.setAdapter(dubbingRankAdapter);
        initLoading();
        // Rotation is in degrees from 0 to 359, and each band spans about 10 degrees on either
        // side of 0, 90, 180 or 270. For example, 355 falls in the upright band and returns to
        // window mode unless the screen is locked, while 95 requests fullscreen. The lock is
        // checked only when returning to window mode. Readings between bands, such as 45, change
        // nothing.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!Util.isScreenAutoRotate(DubbingRankActivity.this)) {
                    return;
                }
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation > 350 || rotation < 10) {
                    if (!superPlayerView.ismLockScreen()
                            && superPlayerView.getPlayMode() != 1) {
                        superPlayerView.requestPlayMode(1);
                    }
                } else if (rotation > 80 && rotation < 100) {
                    if (superPlayerView.getPlayMode() != 2) {
                        superPlayerView.requestFullMode();
                    }
                } else if (rotation > 170 && rotation < 190) {
                    if (!superPlayerView.ismLockScreen()
                            && superPlayerView.getPlayMode() != 1) {
                        superPlayerView.requestPlayMode(1);
                    }
                } else if (rotation > 260 && rotation < 280) {
                    if (superPlayerView.getPlayMode() != 2) {
                        superPlayerView.requestFullMode();
                    }
                }
            }
        };
        //隐藏小窗控制栏顶部
        TCControllerWindow controller = superPlayerView.findViewById(R.id.controller_small);
        controller.showTop(false);
    }

    @OnClick(R.id.dubbing_now)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.dubbing_now:
                if (!isClickLogin()) return;
                if (dubbingMaterialBean == null) return;
                // 1: playing
                if (superPlayerView.getPlayState() == 1) {
                    superPlayerView.onPause();
                }
                // The lyric address goes through the image path converter, not the video one.
                videoUrl = Util.convertVideoPath(dubbingMaterialBean.getDv_url_video());
                bgUrl = Util.convertVideoPath(dubbingMaterialBean.getDv_bg_video());
                lrcUrl = Util.convertImgPath(dubbingMaterialBean.getDv_content());
                // The file name is the part of videoUrl from its last slash onward, so "…/a/b.mp4"
                // gives "/b.mp4", which File resolves to b.mp4 inside the app's external Movies
                // folder. Any earlier copy is deleted so that the download starts fresh.
                File file = new File(CustomApp.getApp()
                        .getExternalFilesDir(Environment.DIRECTORY_MOVIES), videoUrl.substring(videoUrl.lastIndexOf("/")));
                if (file.exists()) {
                    file.delete();
                }
                // Only storage is checked. When it is missing, both NEEDPERMISSION entries are
                // requested, and the three URLs stored above are reused in
                // onRequestPermissionsResult under code 1101.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Progress is reset before showing so the dialog does not keep the value from
                    // an earlier download.
                    loadingDialog.setProgress(0);
                    loadingDialog.show();
                    presenter.downloadFile(videoUrl, bgUrl, lrcUrl);
                } else {
                    ActivityCompat.requestPermissions(this, NEEDPERMISSION, 1101);
                }
                break;
            default:
                // Only dubbing_now is bound to this handler.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1101:
                boolean allGranted = true;
                // Every requested permission must be granted. An empty grantResults array leaves
                // allGranted true.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    loadingDialog.setProgress(0);
                    loadingDialog.show();
                    presenter.downloadFile(videoUrl, bgUrl, lrcUrl);
                } else {
                    ToastUtil.showText("您缺少必要权限，请给予权限");
                }
                break;
        }
    }


    /**
     * The dialog is created once and reused for every download. Its dismiss listener cancels OkGo
     * requests tagged with the presenter, so closing the dialog stops a download that is still
     * running.
     */
    private void initLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.downloading));
            loadingDialog.setCancelAble();
            loadingDialog.setProgress(0);
            loadingDialog.setDismissListener(dialog -> OkGo.getInstance().cancelTag(presenter));
        }

    }

    @Override
    public void downloadSuccess(String videoFileName, String bgFileName, String lrcFileName) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Intent intent = new Intent(this, DubbingActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("videoFileName", videoFileName);
        intent.putExtra("bgFileName", bgFileName);
        intent.putExtra("coverUrl", dubbingMaterialBean.getDv_img());
        intent.putExtra("lurFileName", lrcFileName);
        startActivity(intent);
    }

    @Override
    public void showDetail(DubbingMaterialBean data) {
        this.dubbingMaterialBean = data;
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = Util.convertVideoPath(data.getDv_url_video());
        superPlayerView.playWithModel(model);
        title.setText(Util.showText(data.getDv_title(), data.getDv_title_z()));
        // The count is formatted with the Chinese locale into the dubbing_num string.
        count.setText(String.format(Locale.CHINA, getString(R.string.dubbing_num), data.getDv_num()));
        List<DubbingMaterialBean.UserBean> user = data.getUser();
        if (user != null && !user.isEmpty()) {
            rankTop.setVisibility(View.VISIBLE);
            rank1Count.setText(String.valueOf(user.get(0).getUw_num()));
            setHeadWithBorder(Util.convertImgPath(user.get(0).getU_img()), rank1Head);
            name1.setText((user.get(0).getU_nick_name()));
            if (user.size() > 1) {
                rank2.setVisibility(View.VISIBLE);
                rank2Count.setText(String.valueOf(user.get(1).getUw_num()));
                setHeadWithBorder(Util.convertImgPath(user.get(1).getU_img()), rank2Head);
                name2.setText((user.get(1).getU_nick_name()));
                if (user.size() > 2) {
                    rank3.setVisibility(View.VISIBLE);
                    rank3Count.setText(String.valueOf(user.get(2).getUw_num()));
                    setHeadWithBorder(Util.convertImgPath(user.get(2).getU_img()), rank3Head);
                    name3.setText((user.get(2).getU_nick_name()));
                    if (user.size() > 3) {
                        List<DubbingMaterialBean.UserBean> userBeans = new ArrayList<>();
                        for (int i = 3; i < user.size(); i++) {
                            userBeans.add(user.get(i));
                        }
                        dubbingRankAdapter.setNewData(userBeans);
                    }
                }
            }
        } else {
            rankTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(int progress) {
        loadingDialog.setProgress(progress);
    }

    @Override
    public void showError(String message) {
        // Dismissing the dialog also fires its dismiss listener, which cancels any requests still
        // tagged with the presenter.
        loadingDialog.dismiss();
        ToastUtil.showText(message);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dubbing_rank;
    }

}
