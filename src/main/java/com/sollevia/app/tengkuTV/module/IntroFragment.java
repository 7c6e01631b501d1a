/*
 * Shows the title and description of a live item in two text views. setIntro takes both from a
 * LiveHistoryBean, and Util.showText picks between the plain field and its _z variant for each.
 */
package com.sollevia.app.tengkuTV.module;

import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.LiveHistoryBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.Util;

public class IntroFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_intro;
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Call it only while the view is bound; title and content are null before binding and again
     * after unbind.
     */
    public void setIntro(LiveHistoryBean info){
        title.setText(Util.showText(info.getL_title(),info.getL_title_z()));
        content.setText(Util.showText(info.getDes(),info.getDes_z()));
    }
}
