/*
 * Binds the dubbing screen's views to its fields and sends clicks from seven views to its single
 * onViewClicked handler through ButterKnife's helpers. A lookup throws with a message naming the
 * field when the view is missing or of the wrong type. The clickable views are kept so unbind can
 * detach their listeners; unbind clears every bound field and may run only once.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.CustomJZPlayer;
import com.sollevia.app.tengkuTV.view.LyricView;
import com.sollevia.app.tengkuTV.view.WaveView;

public class DubbingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the bindings as already released.
     */
    private DubbingActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners.
     */
    private View btPlayClick;
    private View btRerecordClick;
    private View toStartClick;
    private View recordingClick;
    private View doneClick;
    private View btAuditionClick;
    private View backClick;

    public DubbingActivity_ViewBinding(DubbingActivity target) {
        // Searches the whole window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public DubbingActivity_ViewBinding(final DubbingActivity target, View source) {
        this.target = target;

        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", CustomJZPlayer.class);
        View view;
        // Clickable views are found and cast in two steps because the same view also gets a
        // listener; the description names both field and method for error messages.
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", TextView.class);
        btPlayClick = view;
        // Debounces rapid repeat clicks before forwarding the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
        target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_rerecord, "field 'btRerecord' and method 'onViewClicked'");
        target.btRerecord = Utils.castView(view, R.id.bt_rerecord, "field 'btRerecord'", TextView.class);
        btRerecordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_start, "field 'toStart' and method 'onViewClicked'");
        target.toStart = Utils.castView(view, R.id.to_start, "field 'toStart'", TextView.class);
        toStartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recording, "field 'recording' and method 'onViewClicked'");
        target.recording = Utils.castView(view, R.id.recording, "field 'recording'", TextView.class);
        recordingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
        doneClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_audition, "field 'btAudition' and method 'onViewClicked'");
        target.btAudition = Utils.castView(view, R.id.bt_audition, "field 'btAudition'", TextView.class);
        btAuditionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.finished = Utils.findRequiredViewAsType(source, R.id.finished, "field 'finished'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.lrcView = Utils.findRequiredViewAsType(source, R.id.lrcView, "field 'lrcView'", LyricView.class);
        // Back has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DubbingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.player = null;
        target.btPlay = null;
        target.waveView = null;
        target.recordTime = null;
        target.btRerecord = null;
        target.toStart = null;
        target.recording = null;
        target.done = null;
        target.btAudition = null;
        target.finished = null;
        target.cover = null;
        target.lrcView = null;

        // Listeners are removed so these views no longer reference the activity through the
        // anonymous listeners.
        btPlayClick.setOnClickListener(null);
        btPlayClick = null;
        btRerecordClick.setOnClickListener(null);
        btRerecordClick = null;
        toStartClick.setOnClickListener(null);
        toStartClick = null;
        recordingClick.setOnClickListener(null);
        recordingClick = null;
        doneClick.setOnClickListener(null);
        doneClick = null;
        btAuditionClick.setOnClickListener(null);
        btAuditionClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
    }
}
