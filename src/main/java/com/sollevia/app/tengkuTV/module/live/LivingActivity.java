/*
 * Plays one live room and runs its interaction. initView starts the stream, adds the chat and
 * cooperation tabs, builds the three pop-ups and binds JWebSocketClientService. The service's
 * binder carries every outgoing chat message, praise, gift and share, and its two callbacks bring
 * messages and viewer counts back onto the main thread. initData asks LivingPresenter for the room
 * detail and, when logged in, the coin balance. showDetail then adds the intro and guide tabs and
 * enables sharing, and showBalance feeds the gift pop-up. Every send checks the binder for null,
 * because it is set only between connect and disconnect.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.GiftBean;
import com.sollevia.app.tengkuTV.bean.WaitLiveDetailBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.LivingContact;
import com.sollevia.app.tengkuTV.presenter.LivingPresenter;
import com.sollevia.app.tengkuTV.service.JWebSocketClientService;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.GiftPop;
import com.sollevia.app.tengkuTV.view.ReplyPop;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * A room on air: the stream ("url"), chat, praise, gifts and share over the room's websocket
 * (JWebSocketClientService, bound with the room id "id" under "roomId"), and the intro, program
 * guide and cooperation tabs.
 */
public class LivingActivity extends BaseActivity implements LivingContact.View {
    /**
     * Set by the inject call in setupActivityComponent. It is attached in initView and detached in
     * onDestroy.
     */
    @Inject
    LivingPresenter presenter;
    @BindView(R.id.superPlayer)
    SuperPlayerView superPlayer;
    @BindView(R.id.people)
    TextView people;
    @BindView(R.id.radio)
    RadioGroup radio;

    /**
     * Read from the "id" extra, and 0 when that extra is absent. It is used for the detail
     * request, the chat fragment's arguments, the service's "roomId" extra and the share link.
     */
    private int roomId;
    /**
     * Null until showDetail runs; until then a tap on the share button does nothing.
     */
    private WaitLiveDetailBean detail;

    private LiveInteractionFragment interactionFragment;
    private LiveCooperationFragment cooperationFragment;
    private LiveIntroFragment introFragment;
    private LiveGuidesFragment guidesFragment;
    /**
     * The fragment now shown in R.id.content. showTab hides it before showing the next one.
     */
    private Fragment currentFragment;

    private GiftPop giftPop;
    private ReplyPop replyPop;
    private SharePop sharePop;

    /**
     * Null until the service is connected.
     */
    private JWebSocketClientService.JWebSocketClientBinder binder;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored before the callbacks and the socket thread are set up, so from here on the
            // null checks in the pop-ups and in praise let sends through.
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            // Both callbacks run on the socket's thread, so the views are updated on the main one.
            binder.getService().setMessageCallback(new JWebSocketClientService.MessageCallback() {
                @Override
                public void newMessage(CharSequence string) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            interactionFragment.insertMessage(string);
                        }
                    });
                }
            });
            binder.getService().setPeopleChangeCallback(new JWebSocketClientService.PeopleChangeCallback() {
                @Override
                public void onPeopleChange(int num) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            people.setText(getString(R.string.live_people, num));
                        }
                    });
                }
            });
            // initSocket blocks until the handshake ends, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    binder.initSocket();
                }
            }).start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that every send guarded by binder != null stops once the service goes
            // away.
            binder = null;
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_living;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        roomId = getIntent().getIntExtra("id", 0);
        superPlayer.isDefaultLanguage(PreferenceManager.getInstance().isDefaultLanguage());
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = 0;
        model.url = getIntent().getStringExtra("url");
        superPlayer.playWithModel(model);
        // initFragment must stay before bindService below, because the message callback writes to
        // interactionFragment as soon as the service connects.
        initFragment();
        initPop();
        // The service reads the room under "roomId".
        bindService(new Intent(this, JWebSocketClientService.class).putExtra("roomId", roomId), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initData() {
        // The detail fills the intro and guide tabs and the share card. The balance is requested
        // only when logged in, because the gift pop-up opens only after isClickLogin.
        presenter.getDetail(roomId);
        if (isLogin()) {
            presenter.getBalance();
        }
    }

    private void initFragment() {
        interactionFragment = new LiveInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", roomId);
        // The chat fragment receives the room id under "id".
        interactionFragment.setArguments(bundle);
        cooperationFragment = new LiveCooperationFragment();
        // Added at once, so socket messages always find the chat list.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, interactionFragment)
                .add(R.id.content, cooperationFragment).hide(cooperationFragment)
                .commitNow();
        // Matches the transaction above, which leaves the chat fragment as the only visible one.
        currentFragment = interactionFragment;
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change of the checked button goes through showTab. A tap on intro or
                // guides before the detail arrives is ignored there, and showDetail picks it up
                // again later.
                showTab(checkedId);
            }
        });
    }

    /**
     * Shows the tab's fragment. The intro and guide tabs exist only once the detail has arrived.
     */
    private void showTab(int checkedId) {
        Fragment selected;
        if (checkedId == R.id.intro_radio) {
            selected = introFragment;
        } else if (checkedId == R.id.guides_radio) {
            selected = guidesFragment;
        } else if (checkedId == R.id.cooperation_radio) {
            selected = cooperationFragment;
        } else {
            // Any other id, including the chat tab's, falls back to the chat fragment.
            selected = interactionFragment;
        }
        // A null fragment means the intro or guide tab was picked before showDetail, so the
        // current fragment stays. Picking the tab already shown also changes nothing.
        if (selected == null || selected == currentFragment) {
            return;
        }
        // Commits run in the order they are made, so currentFragment can be updated now, before
        // this transaction executes.
        getSupportFragmentManager().beginTransaction().hide(currentFragment).show(selected).commit();
        currentFragment = selected;
    }

    private void initPop() {
        giftPop = new GiftPop(this);
        giftPop.setClickListener(new GiftPop.ClickListener() {
            @Override
            public void sendGift(GiftBean bean, int giftNum) {
                // The server takes the coins; the balance is read again when the pop-up opens.
                if (binder != null) {
                    binder.sendGift(bean, giftNum);
                }
            }
        });
        replyPop = new ReplyPop(this, getString(R.string.live_chat_hint));
        replyPop.setReplyListener(new ReplyPop.ReplyListener() {
            @Override
            public void send(String content) {
                if (binder != null) {
                    // Without a connected service, the typed message is dropped without notice.
                    binder.sendMessage(content);
                }
            }

            @Override
            public void dismiss() {
                hindSoft();
            }
        });
        sharePop = new SharePop(this);
        sharePop.setShareCallCallBack(new SharePop.ShareCallCallBack() {
            @Override
            public void onShare(int type) {
                if (binder != null) {
                    // The share type is not passed on; every type calls binder.share() in the same
                    // way.
                    binder.share();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.share, R.id.bt_chat, R.id.praise, R.id.gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.share:
                // The share card needs the detail's image, title and description, so taps before
                // showDetail are ignored.
                if (detail == null) {
                    return;
                }
                sharePop.show(getWindow().getDecorView(), "http://share.example/shareLive.html?room_id=" + roomId
                        , Util.convertImgPath(detail.getL_img())
                        , detail.getL_title(), detail.getL_des());
                break;
            case R.id.bt_chat:
                // The reply pop-up opens only when isClickLogin returns true; otherwise this tap
                // does nothing more here.
                if (isClickLogin()) {
                    replyPop.show(getWindow().getDecorView());
                }
                break;
            case R.id.praise:
                // Praise needs both a login and a connected service; without either, the tap is
                // dropped.
                if (isClickLogin() && binder != null) {
                    binder.praise();
                }
                break;
            case R.id.gift:
                if (isClickLogin()) {
                    // The balance is requested before the pop-up shows, so showBalance updates the
                    // pop-up while it is open.
                    presenter.getBalance();
                    giftPop.show(getWindow().getDecorView());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from recharging (GiftPop's request 100): RechargeGifActivity sets no result, so the
        // balance is read again whatever the result code.
        if (requestCode == 100 && isLogin()) {
            presenter.getBalance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        superPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        superPlayer.onPause();
    }

    @Override
    public void onBackPressed() {
        // 2 = full screen, 1 = window mode
        if (superPlayer.getPlayMode() == 2) {
            // One back press leaves full screen, and a second one closes the room.
            superPlayer.requestPlayMode(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // The reconnect timer is stopped before unbinding, so the closed socket stays closed.
        if (binder != null) {
            binder.getService().stopReconnect();
        }
        // Paired with the bindService call in initView.
        unbindService(connection);
        if (superPlayer != null) {
            superPlayer.resetPlayer();
        }
        super.onDestroy();
    }

    @Override
    public void showDetail(WaitLiveDetailBean data) {
        detail = data;
        // Util.showText chooses between the two title fields. Its result goes only to the intro
        // tab; the share card reads getL_title directly.
        String title = Util.showText(data.getL_title(), data.getL_title_z());
        introFragment = new LiveIntroFragment();
        Bundle intro = new Bundle();
        intro.putString("intro", Util.showText(data.getL_des(), data.getL_des_z()));
        intro.putString("title", title);
        intro.putString("img", data.getL_img());
        introFragment.setArguments(intro);
        guidesFragment = new LiveGuidesFragment();
        Bundle guides = new Bundle();
        // The program list must be Serializable at run time, or this cast throws
        // ClassCastException.
        guides.putSerializable("lPrograms", (Serializable) data.getL_programs());
        guidesFragment.setArguments(guides);
        // Both fragments are added hidden, so the visible tab stays the same until showTab below.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, introFragment).hide(introFragment)
                .add(R.id.content, guidesFragment).hide(guidesFragment)
                .commit();
        // Applies the current radio choice again. For example, a tap on intro before the detail
        // arrived made showTab return early on a null fragment; now introFragment exists and is
        // shown. If the chat tab is checked, nothing changes.
        showTab(radio.getCheckedRadioButtonId());
    }

    @Override
    public void showBalance(int gold) {
        // giftPop is built in initPop, so it exists whenever a balance arrives.
        giftPop.setBalance(gold);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showText(msg);
    }
}
