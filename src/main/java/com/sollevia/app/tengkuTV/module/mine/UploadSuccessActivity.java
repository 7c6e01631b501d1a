/*
 * Shows one uploaded work, passed as a WorkBean in the "work" extra, together with its review
 * result, and plays its video. initData fills the cover and title, plus the logged-in user's head,
 * nickname and phone, and asks the injected presenter for details. showDetail then replaces the
 * head, name and title with the returned DubbingBean and starts SuperPlayerView on its uw_url.
 * Lifecycle and back-key events are forwarded to the player. The re-record button goes to video
 * selection or to the dubbing screen, depending on uw_type.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.DubbingBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.WorkBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.UploadSuccessDetailContact;
import com.sollevia.app.tengkuTV.module.VideoSelectActivity;
import com.sollevia.app.tengkuTV.module.dubbing.ShowDubbingVideoActivity;
import com.sollevia.app.tengkuTV.presenter.UploadSuccessDetailPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;

public class UploadSuccessActivity extends BaseActivity implements CustomAdapt, UploadSuccessDetailContact.View {

    /**
     * Injected in setupActivityComponent, attached in initView and detached in onDestroy.
     */
    @Inject
    UploadSuccessDetailPresenter presenter;
    @BindView(R.id.player)
    SuperPlayerView player;
    @BindView(R.id.check_not_pass)
    LinearLayout checkNotPass;
    @BindView(R.id.check_pass)
    TextView checkPass;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.telphone)
    TextView telphone;
    @BindView(R.id.bt_rerecord)
    TextView btRerecord;
    @BindView(R.id.tip_not_pass)
    TextView tipNotPass;
    @BindView(R.id.status)
    TextView status;
    private WorkBean workBean;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        workBean = (WorkBean) getIntent().getSerializableExtra("work");
        // Without a work extra the layout defaults stay and no detail is requested.
        if (workBean != null) {
            presenter.getDetail(workBean.getUw_id());

            // Check status 4 swaps the status view for the not-passed block. For works other than
            // type 2, the tip and the button switch to the upload-again text.
            if (workBean.getUw_check_status() == 4) {
                status.setVisibility(View.GONE);
                checkNotPass.setVisibility(View.VISIBLE);
                checkPass.setVisibility(View.GONE);

                if (workBean.getUw_type() != 2) {
                    tipNotPass.setText(getString(R.string.no_pass_tip1));
                    btRerecord.setText(R.string.upload_aging);
                }
            }
            GlideUtils.getRequest(this, Util.convertVideoPath(workBean.getUw_img())).into(image);


            if (PreferenceManager.getInstance().getLogin() != null) {
                setHead(Util.convertImgPath(PreferenceManager.getInstance().getLogin().getU_img()), head);
            }

            title.setText(Util.showText(workBean.getUw_title(), workBean.getUw_title_z()));
            // Phone comes only from the login, since showDetail never sets it.
            LoginBean loginBean = PreferenceManager.getInstance().getLogin();
            if (loginBean != null) {
                name.setText(loginBean.getU_nick_name());
                telphone.setText(loginBean.getU_phone());
            }
        }
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_bg));
    }

    @OnClick({R.id.status, R.id.bt_rerecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.status:
                finish();
                break;
            case R.id.bt_rerecord:
                Intent intent;
                // Needs workBean. Type 2 reopens the dubbing screen with the work's img, id and
                // did extras; every other type starts again from video selection.
                if (workBean.getUw_type() != 2) {
                    intent = new Intent(this, VideoSelectActivity.class);
                } else {
                    intent = new Intent(this, ShowDubbingVideoActivity.class);
                    intent.putExtra("img", workBean.getUw_img());
                    intent.putExtra("id", workBean.getUw_id());
                    intent.putExtra("did", workBean.getDv_id());
                }
                startActivity(intent);

                break;
        }
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AndroidAutoSize scales this screen against a design height of
        // 780 dp.
        return 780;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_upload_success;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDetail(DubbingBean dubbingBean) {
        // Server data overrides the head, name and title that initData set from the login and the
        // WorkBean.
        setHead(Util.convertImgPath(dubbingBean.getU_img()), head);
        name.setText(dubbingBean.getU_nick_name());

        title.setText(Util.showText(dubbingBean.getUw_title(), dubbingBean.getUw_title_z()));
        SuperPlayerModel model = new SuperPlayerModel();
        // 点播服务的 appId
        model.appId = 0;
        // Playback uses only this converted uw_url, with appId left at 0.
        model.url = Util.convertVideoPath(dubbingBean.getUw_url());
        player.playWithModel(model);
    }

    @Override
    protected void onPause() {
        // The player pauses before the base activity's own pause handling.
        player.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        player.resetPlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先切回窗口模式
        if (player.getPlayMode() == 2) {
            player.requestPlayMode(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // 暂停状态下恢复播放
        if (player.getPlayState() == 2) {
            player.onResume();
        }
        super.onResume();
    }

}
