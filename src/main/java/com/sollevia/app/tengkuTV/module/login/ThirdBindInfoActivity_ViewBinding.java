/*
 * Connects ThirdBindInfoActivity to its layout. It looks up the two status labels and sends clicks
 * on the wechat and QQ rows to onViewClicked. unbind later releases all of them.
 */
package com.sollevia.app.tengkuTV.module.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class ThirdBindInfoActivity_ViewBinding implements Unbinder {
    private ThirdBindInfoActivity target;

    private View bindWechatView;
    private View bindQqView;

    public ThirdBindInfoActivity_ViewBinding(ThirdBindInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ThirdBindInfoActivity_ViewBinding(final ThirdBindInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
        // names the field in that error.
        target.wechatBinded = Utils.findRequiredViewAsType(source, R.id.wechat_binded, "field 'wechatBinded'", TextView.class);
        target.qqBinded = Utils.findRequiredViewAsType(source, R.id.qq_binded, "field 'qqBinded'", TextView.class);
        bindWechatView = Utils.findRequiredView(source, R.id.bind_wechat, "method 'onViewClicked'");
        // The debouncing listener passes one click through and drops rapid repeats, so a double
        // tap calls onViewClicked once.
        bindWechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        bindQqView = Utils.findRequiredView(source, R.id.bind_qq, "method 'onViewClicked'");
        bindQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThirdBindInfoActivity target = this.target;
        // A second call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wechatBinded = null;
        target.qqBinded = null;

        // The listeners are removed so the rows no longer reference the activity.
        bindWechatView.setOnClickListener(null);
        bindWechatView = null;
        bindQqView.setOnClickListener(null);
        bindQqView = null;
    }
}
