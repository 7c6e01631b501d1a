/*
 * Declares the injection targets for the fragment screens: each overload takes one fragment type
 * and fills its injected members, with the concrete wiring supplied by DaggerFragmentComponent.
 */
package com.sollevia.app.tengkuTV.component;

import com.sollevia.app.tengkuTV.module.book.BookChildFragment;
import com.sollevia.app.tengkuTV.module.home.HomeChildFragment;
import com.sollevia.app.tengkuTV.module.home.HomeDubbingFragment;
import com.sollevia.app.tengkuTV.module.home.HomeVipFragment;
import com.sollevia.app.tengkuTV.module.live.LiveEvaluateFragment;
import com.sollevia.app.tengkuTV.module.live.LiveFragment;
import com.sollevia.app.tengkuTV.module.mine.collect.CollectFragment;
import com.sollevia.app.tengkuTV.module.vip.VIPFragment;

import dagger.Component;

/**
 * This AppComponent dependency is why the builder insists on an AppComponent before build().
 */
@Component(dependencies = AppComponent.class)

public interface FragmentComponent {
    void inject(HomeChildFragment fragment);
    void inject(HomeDubbingFragment fragment);
    void inject(HomeVipFragment fragment);

    void inject(BookChildFragment fragment);

    void inject(LiveFragment fragment);

    void inject(VIPFragment fragment);

    void inject(LiveEvaluateFragment fragment);

    void inject(CollectFragment fragment);

}
