/*
 * Declares the injection entry points for seventeen activity screens across the login, movie,
 * search, book, live, dubbing, mine and VIP modules. An activity calls the inject overload for its
 * own type, and the implementing component fills that activity's members. The component is built
 * against an AppComponent instance supplied as a dependency.
 */
package com.sollevia.app.tengkuTV.component;

import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingListActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingRankActivity;
import com.sollevia.app.tengkuTV.module.dubbing.ShowDubbingVideoActivity;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveActivity;
import com.sollevia.app.tengkuTV.module.live.LivingActivity;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.login.RegisterActivity;
import com.sollevia.app.tengkuTV.module.login.ResetPassWordActivity;
import com.sollevia.app.tengkuTV.module.login.ThirdBindActivity;
import com.sollevia.app.tengkuTV.module.mine.UploadSuccessActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity;
import com.sollevia.app.tengkuTV.module.search.BookSearchActivity;
import com.sollevia.app.tengkuTV.module.search.VideoSearchActivity;
import com.sollevia.app.tengkuTV.module.vip.RechargeGifActivity;
import com.sollevia.app.tengkuTV.module.vip.VIPActivity;

import dagger.Component;

/**
 * Listing AppComponent under dependencies means an AppComponent instance must be given when this
 * component is built, and only what AppComponent exposes, here getContext, is visible to it.
 */
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {
    void inject(RegisterActivity activity);

    void inject(ResetPassWordActivity activity);

    void inject(LoginActivity activity);

    void inject(ThirdBindActivity activity);

    void inject(TVDetailActivity activity);

    void inject(VideoSearchActivity activity);

    void inject(BookSearchActivity activity);

    void inject(BookDetailActivity activity);

    void inject(LivingActivity activity);

    void inject(HistoryLiveActivity activity);

    void inject(ShowDubbingVideoActivity activity);

    void inject(DubbingRankActivity activity);

    void inject(RechargeGifActivity activity);

    /**
     * MovieDetailActivity and TVDetailActivity have separate overloads here, but the
     * implementation serves both from one shared video-detail presenter provider.
     */
    void inject(MovieDetailActivity activity);

    void inject(VIPActivity activity);

    void inject(DubbingListActivity activity);

    void inject(UploadSuccessActivity activity);
}
