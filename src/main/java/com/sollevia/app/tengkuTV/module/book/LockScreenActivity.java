/*
 * Shows the current book's chapter title, author and cover over the lock screen, and lets the user
 * step back, play or pause, or step forward by broadcasting "status" intents keyed with
 * PlayBookReceiver constants. The book, chapter position and play state arrive as intent extras,
 * read on create and again on each new intent. A LockActivityReceiver, registered in onCreate and
 * unregistered in onDestroy, reports chapter changes so the title and icon follow playback. Back
 * is ignored, and a swipe past a threshold finishes the screen.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.receiver.LockActivityReceiver;
import com.sollevia.app.tengkuTV.receiver.PlayBookReceiver;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LockScreenActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener{

    private float downX;
    private float downY;
    /**
     * Swipe threshold in pixels, assigned at the end of onCreate.
     */
    private int scrollDistance;
    private TextView title;
    private TextView author;
    private ImageButton play_pause;
    private ImageView image;
    /**
     * Local play state: seeded from the intent, flipped by the play/pause button and set true on a
     * chapter change; it decides which icon is shown.
     */
    private boolean isPlaying;
    private FrameLayout rootLock;
    private BookDetailDataBean bookDetailDataBean;
    private LockActivityReceiver lockActivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在锁屏之上显示并解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lock_screen);
        // initView must run before setInfo, which writes into the views it looks up.
        initView();
        //初始化状态栏颜色
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setInfo(getIntent());
        //注册广播接收器
        lockActivityReceiver = new LockActivityReceiver();
        // The callback indexes into bookDetailDataBean, so setInfo must have stored it first; a
        // position outside the detail list throws.
        lockActivityReceiver.setPlayBookChange(new LockActivityReceiver.PlayBookChange() {
            @Override
            public void onChange(int position) {
                BookDetailDataBean.BookDetailBean bean = bookDetailDataBean.getBook_detail().get(position);
                title.setText(Util.showText(bean.getBd_name(), bean.getBd_name_z()));
                // A chapter change is taken to mean playback is running, so the icon switches to
                // playing.
                play_pause.setImageResource(R.mipmap.ic_playing);
                isPlaying=true;

            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LockActivityReceiver.LockActivityReceiverAction);
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(lockActivityReceiver,intentFilter);
        //滑动关闭页面的距离阈值
        scrollDistance = AutoSizeUtils.dp2px(this,100);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes the screen from the newer intent; getIntent still returns the one the activity
        // was created with.
        setInfo(intent);
    }

    private void setInfo(Intent intent) {
        // A missing "book" extra leaves this null and the getBook_detail call below fails;
        // "position" defaults to 0 and "isPlaying" to true.
        bookDetailDataBean = (BookDetailDataBean) intent.getSerializableExtra("book");
         int positionBook = intent.getIntExtra("position", 0);
         isPlaying = intent.getBooleanExtra("isPlaying", true);
        if(isPlaying){
            play_pause.setImageResource(R.mipmap.ic_playing);
        }else{
            play_pause.setImageResource(R.mipmap.play_paused);
        }
        // Example: position 2 selects the third chapter entry, whose two names go through
        // Util.showText to form the title.
        BookDetailDataBean.BookDetailBean bean = bookDetailDataBean.getBook_detail().get(positionBook);
        title.setText(Util.showText(bean.getBd_name(), bean.getBd_name_z()));
        author.setText(bookDetailDataBean.getB_author());
        GlideUtils.getRequest(this, Util.convertImgPath(bookDetailDataBean.getB_img())).into(image);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(lockActivityReceiver);
        super.onDestroy();
    }

    private void initView() {
         title =   findViewById(R.id.title);
         author =   findViewById(R.id.author);
         ImageButton pre_book =   findViewById(R.id.pre_book);
         play_pause =   findViewById(R.id.play_pause);
         ImageButton forward =   findViewById(R.id.forward);
         image =   findViewById(R.id.image);
         rootLock = findViewById(R.id.root_lock);
         rootLock.setOnTouchListener(this);
         rootLock.setOnClickListener(this);
         pre_book.setOnClickListener(this);
         play_pause.setOnClickListener(this);
         forward.setOnClickListener(this);
    }

    //上一章、播放暂停、下一章的控制广播
    @Override
    public void onClick(View v) {
        // flag stays false for ids not listed, including a click on the root view, so nothing is
        // broadcast and the still-null intent is never sent.
        boolean flag = false;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.pre_book:
                flag = true;
                 // All three buttons use the same "status" action and differ only in the
                 // PlayBookReceiver.status extra.
                 intent = new Intent("status");
                 intent.putExtra(PlayBookReceiver.status,PlayBookReceiver.pre);
                break;
            case R.id.play_pause:
                flag = true;
                 intent = new Intent("status");
                 intent.putExtra(PlayBookReceiver.status,PlayBookReceiver.pause);
                // The icon flips before any reply arrives, and the same pause value is sent
                // whether pausing or resuming.
                isPlaying=!isPlaying;
                if(isPlaying){
                    play_pause.setImageResource(R.mipmap.ic_playing);
                }else{
                    play_pause.setImageResource(R.mipmap.play_paused);
                }
                break;
            case R.id.forward:
                flag = true;
                 intent = new Intent("status");
                intent.putExtra(PlayBookReceiver.status,PlayBookReceiver.forword);
                break;
        }
        if(flag){
            sendBroadcast(intent);
        }

    }

    //控制禁止系统的返回键
    @Override
    public void onBackPressed() {
    }

    //滑动解锁关闭当前页面，不取消通知
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down records the start point, and each move compares the distance on each axis
        // separately against scrollDistance.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: with a 300 px threshold, a drag from (50, 400) to (60, 80) covers 320 px
            // vertically and closes the screen, even though it moved only 10 px horizontally.
            if (Math.abs(event.getX() - downX) > scrollDistance || Math
                    .abs(event.getY() - downY) > scrollDistance) {
                finish();
                return true;
            }
        }
        // Returning false lets the root view carry on handling the touch, so a tap without a long
        // swipe can still reach onClick.
        return false;

    }
}
