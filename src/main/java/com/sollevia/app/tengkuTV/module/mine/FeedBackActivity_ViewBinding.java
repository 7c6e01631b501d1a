/*
 * Connects FeedBackActivity to its layout. The constructors look up the issue and contact
 * EditTexts and the submit button by id from a root view, which is the window's decor view when
 * none is given. They route debounced submit clicks to onViewClicked. unbind reverses this by
 * clearing the fields and the submit listener.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept only so unbind can remove the click listener it set on the submit button.
     */
    private View view7f0802df;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.issueDes = Utils.findRequiredViewAsType(source, R.id.issue_des, "field 'issueDes'", EditText.class);
        target.contactInfo = Utils.findRequiredViewAsType(source, R.id.contact_info, "field 'contactInfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view7f0802df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind call throws, because target is nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.issueDes = null;
        target.contactInfo = null;

        view7f0802df.setOnClickListener(null);
        view7f0802df = null;
    }
}
