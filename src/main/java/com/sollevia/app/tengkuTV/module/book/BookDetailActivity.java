/*
 * Shows one audiobook's detail screen. initData asks the presenter for the book whose id came in
 * the intent, and showDetail fills the header, intro and episode list when the data returns.
 * Collect and uncollect requests go through the presenter and come back to collectSuccess,
 * unCollectSuccess or showError, which update the counts and close the loading dialog. Tapping an
 * episode or play all starts PlayBookActivity with the book, a start position and any ad received.
 * When the playback service is running, the screen binds to it to highlight the playing episode,
 * and finish hands the play count back to the caller.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.BookDetailContact;
import com.sollevia.app.tengkuTV.presenter.BookDetailPresenter;
import com.sollevia.app.tengkuTV.service.PlayBookService;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import java.math.BigDecimal;
import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BookDetailActivity extends BaseActivity implements BookDetailContact.View {

    @BindView(R.id.book_img)
    ImageView bookImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.sumAnthology)
    TextView sumAnthology;
    @BindView(R.id.bt_collect)
    TextView btCollect;
    @BindView(R.id.collect_num)
    TextView collectNum;
    @BindView(R.id.play_num)
    TextView playNum;
    @BindView(R.id.anthology_radio)
    RadioButton anthologyRadio;
    @BindView(R.id.intro_radio)
    RadioButton introRadio;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.introView)
    NestedScrollView introView;
    @BindView(R.id.play_all)
    LinearLayout playAll;
    @BindView(R.id.sumView)
    LinearLayout sumView;
    @BindView(R.id.anthologyList)
    RecyclerView anthologyList;
    @BindView(R.id.anthologyView)
    LinearLayout anthologyView;
    /**
     * Filled by DaggerActivityComponent in setupActivityComponent, attached to this view in
     * initView and detached in onDestroy.
     */
    @Inject
    BookDetailPresenter presenter;
    /**
     * Holds one row per episode. It is created in initAnthologyList, which must run before
     * showDetail calls setNewData on it.
     */
    private BaseQuickAdapter<BookDetailDataBean.BookDetailBean, BaseViewHolder> anthologyAdapter;
    /**
     * Shown while a collect or uncollect request is in flight, and dismissed by that request's
     * success or error callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null until showDetail runs. The click handlers and onResume check it, and the service
     * callback reads its book id.
     */
    private BookDetailDataBean bookDetailDataBean;
    /**
     * Play count: set from the server in showDetail, raised by one for each playback started from
     * this screen, and returned to the caller in finish.
     */
    private int b_num = 0;
    /**
     * Ad received from the presenter and forwarded as the "ad" extra. It stays null if none
     * arrived, and then no extra is added.
     */
    private AdBean adBean;
    /**
     * Index of the episode that the playback service reports for this book. -1 means none is
     * known, and convert then leaves row colors untouched.
     */
    private int currentPosition=-1;
    @Override
    public int setLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // A missing "id" extra falls back to 0, and that id is still sent to the presenter.
        int id = getIntent().getIntExtra("id", 0);
        presenter.getDetail(id);
    }

    @Override
    protected void onDestroy() {
        // Only a connection made by bindService is released, because unbindService throws for a
        // connection that was never bound.
        if(serviceConnection!=null)
        unbindService(serviceConnection);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The view is attached first, so presenter callbacks have a view to reach.
        presenter.attachView(this);
        setStatusBar();
        initRadio();
        initAnthologyList();
        loadingDialog = new LoadingDialog(this);
    }

    private void initAnthologyList() {
        anthologyAdapter = new BaseQuickAdapter<BookDetailDataBean.BookDetailBean, BaseViewHolder>(R.layout.item_book_anthology) {
            @Override
            protected void convert(BaseViewHolder holder, BookDetailDataBean.BookDetailBean item) {
                // Rows are recolored only once the service has reported a position. The row at
                // currentPosition gets select_book_color on index and title, and every other row
                // gets white. For example, with currentPosition 2 the third row is highlighted.
                if(currentPosition!=-1){
                    // indexOf searches the list using the item's equals, so each bind makes a pass
                    // over the data.
                    if(anthologyAdapter.getData().indexOf(item)==currentPosition){
                        holder.setTextColor(R.id.index,getResources().getColor(R.color.select_book_color))
                                .setTextColor(R.id.title,getResources().getColor(R.color.select_book_color));
                    }else {
                        holder.setTextColor(R.id.index,getResources().getColor(R.color.white))
                                .setTextColor(R.id.title,getResources().getColor(R.color.white));
                    }
                }
                // bd_times holds seconds as text. Text that is not a number shows as 00:00.
                int seconds = 0;
                try {
                    seconds = Integer.valueOf(item.getBd_times());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The title comes from Util.showText over both name fields. The index gets a
                // trailing dot, so 3 becomes "3.", and the duration is formatted from the parsed
                // seconds.
                holder.setText(R.id.title, Util.showText(item.getBd_name(), item.getBd_name_z()))
                        .setText(R.id.index, item.getBd_number() + ".")
                        .setText(R.id.duration, Util.convertBookTime(seconds))
                        .setText(R.id.time, item.getBd_add_time());
            }
        };
        anthologyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Counts this playback toward the total returned in finish.
                b_num++;
                Intent intent = new Intent(BookDetailActivity.this, PlayBookActivity.class);
                intent.putExtra("book", bookDetailDataBean);
                // The tapped row's adapter position becomes the starting episode.
                intent.putExtra("position", position);
                if (null != adBean)
                    intent.putExtra("ad", adBean);
                startActivity(intent);
            }
        });
        anthologyList.setAdapter(anthologyAdapter);
    }

    private void initRadio() {
        // Each tab shows its own panel and hides the other one. Any other id leaves both panels as
        // they are.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.anthology_radio:
                        introView.setVisibility(View.GONE);
                        anthologyView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.intro_radio:
                        anthologyView.setVisibility(View.GONE);
                        introView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void showDetail(BookDetailDataBean data) {
        // Stored first, because the collect callbacks, click handlers and service callback all
        // read it.
        bookDetailDataBean = data;
        title.setText(Util.showText(data.getB_title(), data.getB_title_z()));
        author.setText(data.getB_author());
        // A collect status of 0 shows the collect label, and any other value shows the collected
        // label.
        btCollect.setText(data.getIs_collec_status() == 0 ? getResources().getString(R.string.collect) : getResources().getString(R.string.collected));
        GlideUtils.getRequest(this, Util.convertImgPath(data.getB_img()))
                .placeholder(R.mipmap.img_default)
                .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(this, 3)))
                .into(bookImg);
        b_num = data.getB_num();
        String bnum = String.valueOf(b_num);
        // Counts of 10000 and up are shown in units of ten thousand with two decimals, rounded
        // half up. For example, 12345 gives 1.2345, which rounds to 1.23 and is followed by the
        // wan string. Smaller counts show as the plain number.
        if (b_num >= 10000) {
            bnum = new BigDecimal(b_num).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).floatValue() + getString(R.string.wan);
        }
        playNum.setText(bnum);
        collectNum.setText(String.format(getString(R.string.collect_people),data.getCollec_num()));
        intro.setText(Util.showText(data.getB_des(), data.getB_des_z()));
        anthologyAdapter.setNewData(data.getBook_detail());
        // The episode total is the size of book_detail, formatted with Locale.CHINA.
        sumAnthology.setText(String.format(Locale.CHINA, getResources().getString(R.string.sum_anthology), data.getBook_detail().size()));
        // The binding is made only after the data is stored, because onServiceConnected compares
        // the service's book id with bookDetailDataBean.
        if(isRunPlayService()){
            bindService();
        }

    }

    @Override
    public void collectSuccess(Integer uc_id) {
        // Closes the dialog opened in onViewClicked.
        loadingDialog.dismiss();
        // uc_id is kept so that a later uncollect can send it. The count and label are updated
        // locally without reloading the detail.
        bookDetailDataBean.setUc_id(uc_id);
        bookDetailDataBean.setIs_collec_status(1);
        bookDetailDataBean.setCollec_num(bookDetailDataBean.getCollec_num()+1);
        collectNum.setText(String.format(getString(R.string.collect_people),bookDetailDataBean.getCollec_num()));
        btCollect.setText(bookDetailDataBean.getIs_collec_status() == 0 ? getResources().getString(R.string.collect) : getResources().getString(R.string.collected));
    }

    @Override
    public void unCollectSuccess() {
        loadingDialog.dismiss();
        bookDetailDataBean.setIs_collec_status(0);
        // Lowers the local count by one, mirroring the increase in collectSuccess.
        bookDetailDataBean.setCollec_num(bookDetailDataBean.getCollec_num()-1);
        collectNum.setText(String.format(getString(R.string.collect_people),bookDetailDataBean.getCollec_num()));
        btCollect.setText(bookDetailDataBean.getIs_collec_status() == 0 ? getResources().getString(R.string.collect) : getResources().getString(R.string.collected));
    }

    @Override
    public void showAd(AdBean bean) {
        adBean = bean;
    }

    /**
     * Left empty, so adBean keeps its earlier value and playback intents go without an ad if none
     * ever arrived.
     */
    @Override
    public void showAdError(String msg) {

    }

    @Override
    public void showError(String errorMsg) {
        // Also closes the dialog opened for a collect request that failed.
        loadingDialog.dismiss();
        ToastUtil.showText(errorMsg);
    }

    @OnClick({R.id.bt_collect, R.id.play_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_collect:
                // Needs isClickLogin() to return true and the detail to be loaded. Otherwise the
                // tap does nothing and no dialog appears.
                if(isClickLogin()&&bookDetailDataBean!=null){
                loadingDialog.show();
                    if (bookDetailDataBean.getIs_collec_status() == 0) {//收藏
                        // Status 0 collects by book id. Any other status uncollects by uc_id,
                        // taken from the detail or set by collectSuccess.
                        presenter.collect(bookDetailDataBean.getB_id());
                    } else {
                        presenter.unCollect(bookDetailDataBean.getUc_id());
                    }
                }
                break;
            case R.id.play_all:
                // Before the detail has arrived there is no book to play.
                if (bookDetailDataBean == null) break;
                // Raises the play count in the same way as an episode tap does.
                b_num++;
                Intent intent = new Intent(this, PlayBookActivity.class);
                intent.putExtra("book", bookDetailDataBean);
                // Starts from the first episode, with the playAll flag set to true.
                intent.putExtra("position", 0);
                intent.putExtra("playAll",true);
                if (null != adBean)
                    intent.putExtra("ad", adBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finish() {
        // The result carries b_num so that the caller can show the updated play count. RESULT_OK
        // is set on every finish.
        Intent intent = new Intent();
        intent.putExtra("b_num", b_num);
        setResult(RESULT_OK, intent);
        // Paired with onResume, which sets the same flag to true while this screen is in front.
        PreferenceManager.getInstance().haveBookDetail(false);
        super.finish();
    }

    @Override
    protected void onResume() {
        // Rebinds on each return once the detail is loaded and the service is running, so the
        // highlight follows the episode being played now.
        PreferenceManager.getInstance().haveBookDetail(true);
        if(null!=bookDetailDataBean&&isRunPlayService()){
            bindService();
        }
        super.onResume();
    }

    /**
     * Current connection to PlayBookService. It is null until the first bindService, and onDestroy
     * uses it to unbind.
     */
    private ServiceConnection serviceConnection;
    private void bindService() {
        // An earlier binding is let go before the new one.
        if(serviceConnection!=null)
        unbindService(serviceConnection);
        serviceConnection=new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                LogUtil.e("服务与活动成功绑定");
                // The binder is cast to PlayBookService.PlayBookBinder to read the book and
                // position currently being played.
                PlayBookService.PlayBookBinder playBookBinder = (PlayBookService.PlayBookBinder) iBinder;
                BookDetailDataBean data = playBookBinder.getCurrentBook();
                if(data!=null){
                    // The highlight is applied only when the service is playing this same book.
                    // currentPosition then takes the service's index and the list redraws.
                    if(bookDetailDataBean.getB_id()==data.getB_id()){
                        currentPosition=playBookBinder.getCurrentPosition();
                        anthologyAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogUtil.e("服务与活动成功断开");

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this,PlayBookService.class),serviceConnection,Context.BIND_AUTO_CREATE);
    }
}
