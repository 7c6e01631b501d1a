/*
 * Fetches the platform cooperation text from the server and shows it as HTML in the intro
 * TextView. Images in the HTML are loaded through ImageLoad. The text is set once at once and set
 * again when the images finish loading. The request is tagged with the fragment and cancelled in
 * onDestroy.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.frank.ffmpeg.util.ScreenUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.LiveCooperationBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.ImageLoad;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveCooperationFragment extends BaseFragment {
    @BindView(R.id.intro)
    TextView intro;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_cooperation;
    }

    @Override
    protected void initData() {
        getInfo();

    }

    private void getInfo() {
        OkGo.<BaseListResponse<LiveCooperationBean>>post("https://api.example/Configuration/platform")
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<LiveCooperationBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<LiveCooperationBean>> response) {
                        super.onSuccess(response);
                        // Only status 0 fills the text. Any other answer leaves the view
                        // unchanged.
                        if(response.body().getStatus()==0){
                            setLiveCooperation(response.body().getResult());
                        }
                    }
                });
    }


    private void setLiveCooperation(List<LiveCooperationBean> data) {
        // The default language uses the first entry of the result, and any other language uses the
        // second.
        final LiveCooperationBean liveCooperation = data.get(PreferenceManager.getInstance().isDefaultLanguage() ? 0 : 1);
        // ImageLoad gets the screen width and a height of 120 dp.
        final ImageLoad imageLoad = new ImageLoad(ScreenUtil.getScreenWidth(getActivity()), AutoSizeUtils.dp2px(getActivity(),120), getActivity());
        imageLoad.setLoadComplete(new ImageLoad.loadComplete() {
            // Setting the same HTML again after the images load makes the TextView draw them. The
            // first setText below shows the text right away.
            @Override
            public void loadSuccess() {
                intro.setText(Html.fromHtml(liveCooperation.getPm_content(),
                        imageLoad, null));
            }
        });
        intro.setText(Html.fromHtml(liveCooperation.getPm_content(),
                imageLoad, null));
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request, so its callback does not write to the views after the
        // fragment is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

    }

}
