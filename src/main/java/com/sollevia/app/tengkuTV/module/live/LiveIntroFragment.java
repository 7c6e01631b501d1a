/*
 * Shows a live room's introduction from the "title", "intro" and "img" arguments. The title goes
 * into both title views, and the cover image is loaded center-cropped, with img_default shown if
 * loading fails. The filling is done in initView, where the bound views are available, and
 * initData does nothing.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.Util;

public class LiveIntroFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.intro)
    TextView intro;

    @Override
    protected void initView() {
        if (getArguments() != null){
            String intro = getArguments().getString("intro");
            String title = getArguments().getString("title");
            this.title.setText(title);
            title1.setText(title);
            GlideUtils.getRequest(this, Util.convertImgPath(getArguments().getString("img"))).centerCrop()
                    .error(R.mipmap.img_default).into(image);
            this.intro.setText(intro);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_intro;
    }
}
