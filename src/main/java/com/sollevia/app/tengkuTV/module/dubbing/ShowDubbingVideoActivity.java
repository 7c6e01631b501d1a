/*
 * Plays one dubbed work and shows its author, title, like, comment, share and participant counts,
 * with popups for comments, replies and sharing. Data comes through the injected
 * DubbingDetailPresenter: initData reads the ids from the intent and asks for the detail and the
 * first comment page, and answers return through the DubbingDetailContact.View methods such as
 * showDetail, showComments and praiseSuccess. dubbingBean, set by showDetail, is the state that
 * likes, comments and share counts read and update, so those actions wait for it. Counting shares
 * of types 1 and 2 is deferred across onStop and onResume through two flags.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.DubbingBean;
import com.sollevia.app.tengkuTV.bean.DubbingEvaluateBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.DubbingDetailContact;
import com.sollevia.app.tengkuTV.presenter.DubbingDetailPresenter;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomPraiseView;
import com.sollevia.app.tengkuTV.view.EvaluateDubPop;
import com.sollevia.app.tengkuTV.view.ReplyPop;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShowDubbingVideoActivity extends BaseActivity implements CustomAdapt, DubbingDetailContact.View {

    @BindView(R.id.player)
    SuperPlayerView player;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.collect)
    CustomPraiseView collect;
    @BindView(R.id.collect_num)
    TextView collectNum;
    @BindView(R.id.message_num)
    TextView messageNum;
    @BindView(R.id.dubbing_num)
    TextView dubbingNum;
    @BindView(R.id.info)
    FrameLayout info;
    @BindView(R.id.bt_dubbing)
    FrameLayout btDubbing;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.fullscreen)
    ImageView fullscreen;
    @BindView(R.id.topView)
    View topView;

    /**
     * Injected in setupActivityComponent, attached to this view in initView and detached in
     * onDestroy.
     */
    @Inject
    DubbingDetailPresenter presenter;

    private EvaluateDubPop evaluateDubPop;
    private SharePop sharePop;
    private ReplyPop replyPop;

    /**
     * id is the work shown and is sent to every presenter call; did, when non-zero, is passed on
     * to DubbingRankActivity; img is the picture handed to the share popup.
     */
    private int id;
    private int did;
    private String img;

    /**
     * Next comment page to request; showComments advances it after each page it receives.
     */
    private int page = 1;
    /**
     * shareWechat marks a type 1 or 2 share in progress. leftForShare is set once the activity is
     * stopped while that share is pending. onResume counts the share only when both are set,
     * meaning the user left for the share target and came back.
     */
    private boolean shareWechat;
    private boolean leftForShare;
    /**
     * Null until showDetail runs; the like and share handlers check it before use.
     */
    private DubbingBean dubbingBean;

    @Override
    protected void setupActivityComponent(AppComponent config) {
        DaggerActivityComponent.builder()
                .appComponent(config)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        did = getIntent().getIntExtra("did", 0);
        img = getIntent().getStringExtra("img");
        // Without a did the dubbing button starts hidden; showDetail may show it again depending
        // on the work's type.
        if (did == 0) {
            btDubbing.setVisibility(View.INVISIBLE);
        }
        presenter.getDetail(id);
        presenter.getComments(page, id);
    }

    @Override
    protected void onPause() {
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
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // The player's own full-screen button is hidden; the fullscreen icon in this layout calls
        // requestFullMode, and the callbacks below hide topView during full-screen play.
        player.showFullButton(false);
        player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                topView.setVisibility(View.GONE);
            }

            @Override
            public void onStopFullScreenPlay() {
                topView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });
        replyPop = new ReplyPop(this, getString(R.string.input_evaluate_tip));
        replyPop.setReplyListener(new ReplyPop.ReplyListener() {
            @Override
            public void send(String evaluate) {
                hindSoft();
                //评论
                if (!isClickLogin()) {

                    return;
                }
                if (dubbingBean != null) {
                    // Users may not comment on their own work: when the author's id equals the
                    // logged-in id a warning is shown instead.
                    if (dubbingBean.getU_id() == PreferenceManager.getInstance().getLogin().getU_id()) {
                        ToastUtil.showText(getString(R.string.evalute_warn));
                        return;
                    }
                    presenter.sendComment(evaluate, dubbingBean.getU_id(), id);
                }


            }

            @Override
            public void dismiss() {

            }
        });


        evaluateDubPop = new EvaluateDubPop(this);
        // Reaching the end of the comment popup asks for the page held in page, the same counter
        // showComments advances.
        evaluateDubPop.setOnLoadMoreListener(() -> presenter.getComments(page, id));
        evaluateDubPop.setCallBack(new EvaluateDubPop.ClickCallBack() {
            @Override
            public void showReply() {
                replyPop.show(getWindow().getDecorView());
            }

            @Override
            public void praise(int isPraise, int evaluateId, int position) {
                // An isPraise of 0 sends praise and any other value unPraise; comments pass 2 as
                // the last argument, where the work's own like passes 1.
                if (isPraise == 0) {
                    presenter.praise(evaluateId, position, 2);
                } else {
                    presenter.unPraise(evaluateId, position, 2);
                }
            }
        });

        sharePop = new SharePop(this);
        sharePop.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the plain share icon that the showShare branch turned red when the
                // popup opened.
                shareImg.setImageResource(R.mipmap.ic_share);
            }
        });
        sharePop.setShareCallCallBack(new SharePop.ShareCallCallBack() {
            @Override
            public void onShare(int type) {

                // Types 4 and 3 count the share at once and clear the pending flag; types 1 and 2
                // only set it, and any other type changes nothing.
                if (type == 4) {
                    presenter.addShareNum(id);
                    shareWechat = false;
                } else if (type == 1 || type == 2) {
                    // counted in onResume once the user returns from the share target
                    shareWechat = true;
                } else if (type == 3) {
                    presenter.addShareNum(id);
                    shareWechat = false;
                }

            }
        });
    }

    @Override
    protected void onStop() {
        if (shareWechat) {
            leftForShare = true;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // In play mode 2, back asks the player for mode 1 and the activity stays open.
        if (player.getPlayMode() == 2) {
            player.requestPlayMode(1);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.collect, R.id.showMessage, R.id.showShare, R.id.bt_dubbing, R.id.back, R.id.fullscreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fullscreen:
                player.requestFullMode();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_dubbing:
                Intent intent = new Intent(this, DubbingRankActivity.class);
                intent.putExtra("did", did);
                startActivity(intent);
                break;
            case R.id.collect:
                // Taps from guests or before the detail has loaded are ignored.
                if (!isClickLogin() || dubbingBean == null) {
                    return;
                }

                if (dubbingBean.getLike_status() == 0) {
                    // A position of -1 stands for the work itself; praiseSuccess and
                    // unPraiseSuccess test for it.
                    presenter.praise(id, -1, 1);
                } else {
                    presenter.unPraise(id, -1, 1);
                }
                break;
            case R.id.showShare:
                if (dubbingBean == null) {
                    return;
                }
                shareImg.setImageResource(R.mipmap.ic_red_share);
                // The share address is built from id, the picture from img, and the work's title
                // is passed as both title and text.
                sharePop.show(getWindow().getDecorView(), "http://share.dubbing.example/shareVoice.html?uw_id=" + id, Util.convertVideoPath(img), dubbingBean.getUw_title(),
                        dubbingBean.getUw_title());
                break;
            case R.id.showMessage:
                evaluateDubPop.show(getWindow().getDecorView());
                break;
            default:
                // Only the six ids listed in @OnClick are bound, so reaching here means an id was
                // added there without a case.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    protected void onResume() {
        // Playback is resumed only when the player's state is 2 on return.
        if (player.getPlayState() == 2) {
            player.onResume();
        }
        // Coming back without having been stopped leaves the share uncounted and still pending;
        // once counted, both flags are cleared so the next resume does not count it again.
        if (shareWechat && leftForShare) {
            presenter.addShareNum(id);
            shareWechat = false;
            leftForShare = false;
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Tencent SDK so its flow can finish; every outcome is ignored
        // here and counting is left to onResume.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showDetail(DubbingBean dubbingBean) {
        this.dubbingBean = dubbingBean;
        // Fills the header, starts playback from the work's video path and writes the counts from
        // the returned bean.
        setHead(Util.convertImgPath(dubbingBean.getU_img()), head);
        name.setText(dubbingBean.getU_nick_name());
        title.setText(Util.showText(dubbingBean.getUw_title(), dubbingBean.getUw_title_z()));
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = 0; // Tencent VOD app id
        model.url = Util.convertVideoPath(dubbingBean.getUw_url());
        player.playWithModel(model);
        dubbingNum.setText(String.valueOf(dubbingBean.getUw_com_num()));
        collectNum.setText(String.valueOf(dubbingBean.getUw_like_num()));
        messageNum.setText(String.valueOf(dubbingBean.getUw_com_num()));
        collect.setChecked(dubbingBean.getLike_status() == 1);
        // Replaces the number written at dubbingNum above with the formatted participant count,
        // whose width setHeads then measures.
        dubbingNum.setText(String.format(Locale.CHINA, getString(R.string.dubbing_user_num), dubbingBean.getUsers_num()));
        setHeads(dubbingBean.getUsers(), dubbingNum);
        // Type 2 shows the dubbing button and type 1 hides it; other types keep the visibility set
        // in initData.
        if (dubbingBean.getUw_type() == 2) {
            btDubbing.setVisibility(View.VISIBLE);
        } else if (dubbingBean.getUw_type() == 1) {
            btDubbing.setVisibility(View.INVISIBLE);
        }

        share.setText(String.valueOf(dubbingBean.getUw_share_num()));
    }

    private void setHeads(List<DubbingBean.UsersBean> users, TextView dubbingNum) {
        // Without participants no avatars are added.
        if (users == null || users.size() == 0) {
            return;
        }
        // measure(0, 0) uses unspecified specs, so the text reports its natural width even before
        // layout.
        dubbingNum.measure(0, 0);
        int measuredWidth = dubbingNum.getMeasuredWidth();
        int headSize = AutoSizeUtils.dp2px(this, 34);
        int margin = AutoSizeUtils.dp2px(this, 11);
        for (int i = 0; i < users.size(); i++) {
            ImageView headView = (ImageView) LayoutInflater.from(this).inflate(R.layout.head_img, null);
            setHead(Util.convertImgPath(users.get(i).getU_img()), headView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(headSize, headSize);
            layoutParams.gravity = Gravity.END;
            // Avatars are stacked to the left of the count text, each half an avatar further out,
            // overlapping the text by 11dp. At 2x density with text 100px: headSize=68, margin=22,
            // giving end margins of 78, 112 and 146 for i = 0, 1, 2.
            layoutParams.setMarginEnd(headSize / 2 * i + measuredWidth - margin);
            headView.setLayoutParams(layoutParams);
            info.addView(headView);
        }
    }

    @Override
    public void praiseSuccess(int position) {
        // -1 updates the work's own like state and count; any other position is a comment's and is
        // handed to the popup.
        if (position == -1) {
            collect.setChecked(true);
            dubbingBean.setLike_status(1);
            // The count is changed locally rather than fetched again: 12 likes become 13.
            dubbingBean.setUw_like_num(dubbingBean.getUw_like_num() + 1);
            collectNum.setText(String.valueOf(dubbingBean.getUw_like_num()));
        } else {
            evaluateDubPop.praiseSuccess(position);
        }
    }

    @Override
    public void unPraiseSuccess(int position) {
        if (position == -1) {
            collect.setChecked(false);
            dubbingBean.setLike_status(0);
            // Mirrors praiseSuccess: 13 likes go back to 12 and the heart is cleared.
            dubbingBean.setUw_like_num(dubbingBean.getUw_like_num() - 1);
            collectNum.setText(String.valueOf(dubbingBean.getUw_like_num()));

        } else {
            evaluateDubPop.unPraiseSuccess(position);
        }


    }

    @Override
    public void showComments(List<DubbingEvaluateBean> dubbingEvaluateBeans) {
        // The popup receives the page just loaded (1 on the first call), then page moves to the
        // next one to request.
        evaluateDubPop.setData(dubbingEvaluateBeans, this.page);
        page++;
    }

    @Override
    public void showCommentsFail(String msg) {
        ToastUtil.showText(msg);
        // page is not advanced on failure, so the next load-more asks for the same page again.
        evaluateDubPop.loadMoreFail();
    }

    @Override
    public void addCommentSuccess(String comment, int commentId) {
        // The new comment is built locally from the sent text, the id passed back, today's date as
        // yyyy.MM.dd and the logged-in user's name and image, then inserted without reloading the
        // list.
        DubbingEvaluateBean dubbingEvaluateBean = new DubbingEvaluateBean();
        dubbingEvaluateBean.setWc_content(comment);
        dubbingEvaluateBean.setWc_id(commentId);
        dubbingEvaluateBean.setWc_add_time(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date()));
        dubbingEvaluateBean.setWc_like_num(0);
        dubbingEvaluateBean.setU_nick_name(PreferenceManager.getInstance().getLogin().getU_nick_name());
        dubbingEvaluateBean.setU_img(PreferenceManager.getInstance().getLogin().getU_img());
        evaluateDubPop.insert(dubbingEvaluateBean);

    }

    @Override
    public void addShareNum() {
        // Reached only after a share, which the showShare branch allows only once dubbingBean is
        // set.
        dubbingBean.setUw_share_num(dubbingBean.getUw_share_num() + 1);
        share.setText(String.valueOf(dubbingBean.getUw_share_num()));
    }

    @Override
    public void showError(String error) {
        ToastUtil.showText(error);
    }

    /**
     * Screen sizes are adapted against a 780dp design height, because isBaseOnWidth returns false.
     */
    @Override
    public float getSizeInDp() {
        return 780;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_show_dubbing_video;
    }
}
