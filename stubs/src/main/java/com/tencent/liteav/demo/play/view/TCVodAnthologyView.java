// Stand-in for Tencent SuperPlayer's TCVodAnthologyView: the full-screen episode row; the player fills it with one label per episode.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.widget.LinearLayout;

public class TCVodAnthologyView extends LinearLayout {

    public interface Callback {
        void onAnthologySelect(int position);
    }

    public TCVodAnthologyView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
