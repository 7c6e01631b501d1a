/*
 * MVP contract for the live page: three parameterless loads, for the banner, the live list and the
 * replays, each answered by its own view callback.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.bean.LiveBean;
import com.sollevia.app.tengkuTV.bean.LiveReplayBean;

import java.util.List;

public class LiveContact {

    public interface Presenter {
        void getBanner();
        void getLiveList();
        void getLiveReply();
    }

    public interface View extends BannerContact.View {
        void showLiveList(List<LiveBean> data);
        void showLiveReply(List<LiveReplayBean> data);
    }
}
