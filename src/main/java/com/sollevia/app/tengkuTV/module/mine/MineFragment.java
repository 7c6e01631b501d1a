/*
 * Shows the profile tab: the user's name, avatar, VIP tip and grade, and a star badge, plus
 * shortcuts to the collection, cache, history, settings, feedback, messages, wallet, theme and
 * works screens. onResume calls setInfo each time the tab shows. setInfo either resets the views
 * to the visitor state or shows cached VIP data and fires two tagged requests that refresh the
 * stored login and the views. Results from the profile editor and theme selector come back through
 * onActivityResult, and onDestroy cancels any requests still pending.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.BookHistoryActivity;
import com.sollevia.app.tengkuTV.module.VideoHistoryActivity;
import com.sollevia.app.tengkuTV.module.mine.collect.CollectActivity;
import com.sollevia.app.tengkuTV.module.vip.RechargeGifActivity;
import com.sollevia.app.tengkuTV.module.vip.VIPActivity;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

public class MineFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.level_grade)
    TextView mLevelGrade;
    @BindView(R.id.level_star)
    TextView mLevelStar;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.renewal)
    TextView renewal;
    @BindView(R.id.personal_collect)
    FrameLayout mPersonalCollect;
    @BindView(R.id.personal_cache)
    FrameLayout mPersonalCache;
    @BindView(R.id.personal_local)
    FrameLayout mPersonalLocal;
    @BindView(R.id.personal_feedback)
    FrameLayout mPersonalFeedback;
    @BindView(R.id.personal_setting)
    FrameLayout mPersonalSetting;
    @BindView(R.id.info_num)
    TextView mInfoNum;
    @BindView(R.id.personal_notification)
    FrameLayout personalNotification;
    @BindView(R.id.personal_work)
    FrameLayout mPersonalWork;
    /**
     * Path of the avatar currently shown; "" is the visitor state. getUserInfo compares against it to
     * skip reloading an unchanged avatar.
     */
    private String headImg="";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * A single handler serves all eleven bound ids. Collection, avatar, wallet and works are gated
     * by isClickLogin and do not navigate when it is false. Cache, history, settings, feedback,
     * messages and theme open without a login.
     */
    @OnClick({R.id.personal_collect, R.id.personal_cache, R.id.personal_feedback, R.id.personal_local,R.id.personal_setting,R.id.head, R.id.renewal, R.id.personal_notification,R.id.personal_wallet,R.id.change_theme,R.id.personal_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_collect:    //个人中心-收藏
                if (isClickLogin()) {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                }
                break;
            case R.id.personal_cache:       //个人中心-缓存
                startActivity(new Intent(getActivity(), CacheActivity.class));
                break;
            case R.id.personal_local:       //个人中心-观看历史 / 收听历史
                // The dialog lists watch history first and listen history second, so which == 0
                // opens video history and 1 opens book history.
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[]{getString(R.string.home_watch_history), getString(R.string.book_listen_history)},
                                (dialog, which) -> startActivity(new Intent(getActivity(), which == 0 ? VideoHistoryActivity.class : BookHistoryActivity.class)))
                        .show();
                break;
            case R.id.personal_setting://个人中心-设置中心
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.personal_feedback: //个人中心-意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.head:         //个人中心-编辑详情
                if (isClickLogin()) {
                    // Request code 1001 lets onActivityResult reload the profile when the editor
                    // returns RESULT_OK.
                    startActivityForResult(new Intent(getActivity(), ModifyUserActivity.class), 1001);
                }
                break;
            case R.id.renewal:      //个人中心-续费会员
                // Unlike the other gated items, renewal checks isLogin and sends a visitor
                // straight to the login screen. setInfo sets its label to login or renewals to
                // match.
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), VIPActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.personal_notification://个人中心-消息
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.personal_wallet:       //我的钱包
                if (isClickLogin()){
                    startActivity(new Intent(getActivity(),RechargeGifActivity.class));
                }
                break;
            case R.id.change_theme:         //切换主题
                if (this.getActivity() != null) {
                    // Records the current isDefaultTheme value as the initial theme before the
                    // selector opens; onActivityResult applies a change for request code 100.
                    PreferenceManager.getInstance().setInitTheme(PreferenceManager.getInstance().isDefaultTheme());
                    startActivityForResult(new Intent(getActivity(), ThemeSelectActivity.class), 100);
                }
                break;
            case R.id.personal_work:    //我的作品
                if (isClickLogin()){
                    startActivity(new Intent(getActivity(),MyWorkActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setInfo();
    }

    /**
     * Chooses between the logged-in and visitor layouts based on isLogin. It runs on every resume
     * and after a successful profile edit.
     */
    private void setInfo() {
        if (isLogin()) {
            renewal.setText(getString(R.string.renewals));
            vipImg.setVisibility(View.VISIBLE);
            mTip.setVisibility(View.VISIBLE);
            // Shows the cached VIP grade at once; getUserInfo then overwrites it with server values.
            if (PreferenceManager.getInstance().getLogin().getU_vip_status() == 1) {
                mLevelGrade.setVisibility(View.VISIBLE);
                mLevelGrade.setText(String.valueOf(PreferenceManager.getInstance().getLogin().getU_vip_grade()));
            } else {
                mLevelGrade.setVisibility(View.GONE);
            }
            // Both requests read the stored token and are tagged with this fragment so onDestroy
            // can cancel them.
            getUserInfo();
            getDubbingStar();
        } else {
            // Clearing headImg means the next logged-in getUserInfo sees a different path and
            // reloads the avatar instead of keeping the default icon.
            headImg = "";
            mName.setText(getString(R.string.visitor));
            vipImg.setVisibility(View.GONE);
            mTip.setVisibility(View.GONE);
            mLevelGrade.setVisibility(View.GONE);
            mLevelStar.setVisibility(View.GONE);
            renewal.setText(getString(R.string.login));
            // The visitor avatar is the bundled default icon, loaded through the no-cache helper.
            GlideUtils.initImageNoCache(getContext(), R.drawable.icon_head, mHead);
        }


    }

    /**
     * Fetches an integer for the star badge. A value of 0 hides the badge as INVISIBLE, which
     * keeps its space, unlike the visitor state's GONE; any other value shows it. A non-zero
     * status only toasts the server message.
     */
    private void getDubbingStar() {
        OkGo.<BaseResponse<Integer>>post("https://api.videoapp.example/User/dubbingStar")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .execute(new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        super.onSuccess(response);
                        if (response.body().getStatus() == 0) {
                            if (response.body().getResult() == 0) {
                                mLevelStar.setVisibility(View.INVISIBLE);
                            } else {
                                mLevelStar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }

                    }
                });
    }

    /**
     * Fetches the profile and copies the nickname, VIP expiry, VIP status and grade into the
     * stored login bean, then saves it so later cached reads, such as setInfo's grade, see server
     * values. It then updates the views.
     */
    private void getUserInfo() {
        OkGo.<BaseResponse<UserInfoBean>>post("https://api.videoapp.example/User/userMes")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .execute(new JsonCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserInfoBean>> response) {
                        super.onSuccess(response);
                        if (response.body().getStatus() == 0) {
                            UserInfoBean body = response.body().getResult();
                            // Only those four fields change. The avatar path goes to headImg and
                            // the views, not into the stored login.
                            LoginBean user = PreferenceManager.getInstance().getLogin();
                            user.setU_nick_name(body.getU_nick_name());
                            user.setU_vip_expire(body.getU_vip_expire());
                            user.setU_vip_status(body.getU_vip_status());
                            user.setU_vip_grade(body.getU_vip_grade());
                            PreferenceManager.getInstance().setLogin(user);
                            if (user.getU_vip_status() == 1) {
                                mLevelGrade.setVisibility(View.VISIBLE);
                                mLevelGrade.setText(String.valueOf((user.getU_vip_grade())));
                            } else {
                                mLevelGrade.setVisibility(View.GONE);
                            }
                            // Example: after logout headImg is "", so a server path "a.jpg"
                            // differs and the avatar loads. On the next resume the same path
                            // matches and the reload is skipped. Assigning headImg after the check
                            // keeps it equal to what is on screen.
                            if (!headImg.equals(body.getU_img())){
                                setHeadWithBorder(Util.convertImgPath(body.getU_img()), mHead);
                            }
                            headImg = body.getU_img();
                            mName.setText(body.getU_nick_name());
                            // Unlike the grade, the tip text follows the response body's status
                            // rather than the saved bean, though both hold the same value at this
                            // point.
                            if (body.getU_vip_status() == 1){
                                 mTip.setText(getString(R.string.video_member));
                            }else {
                                mTip.setText(getString(R.string.not_open_vip));
                            }

                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<BaseResponse<UserInfoBean>> response) {
                        super.onError(response);
                        // A failed request only toasts the text from handleError, and the views
                        // keep their cached or earlier values.
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // An answer still on its way must not reach the views and context of a fragment gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1001 is the profile editor and 100 the theme selector, matching the request codes
        // in onViewClicked; other codes are ignored.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    setInfo();
                }
                break;
            case 100:
                // A changed theme rebuilds the main screen (tab bar and status colours) on this tab.
                if (resultCode == Activity.RESULT_OK && getActivity() != null) {
                    // Saved before recreate, which rebuilds the host activity and its fragments.
                    PreferenceManager.getInstance().setSwitchPosition(4);
                    getActivity().recreate();
                }
                break;
        }
    }


}
