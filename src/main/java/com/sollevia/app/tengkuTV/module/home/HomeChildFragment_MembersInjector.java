/*
 * Fills a HomeChildFragment's injected members. injectMembers first runs the BaseFragment injector
 * on the instance, then sets its presenter field from the provider. The static create method just
 * pairs the two.
 */
package com.sollevia.app.tengkuTV.module.home;

import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.presenter.HomeChildPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeChildFragment_MembersInjector implements MembersInjector<HomeChildFragment> {

    /**
     * Handles the members declared on BaseFragment, so they are set before the subclass's own
     * presenter field.
     */
    private final MembersInjector<BaseFragment> supertypeInjector;
    //将Presenter通过@Inject注解注入进来
    private final Provider<HomeChildPresenter> presenterProvider;

    public HomeChildFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<HomeChildPresenter> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HomeChildFragment instance) {
        // A null target fails fast with NullPointerException before either injector is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            //调用父类成员注入方法进行注入
            supertypeInjector.injectMembers(instance);
            //使用Presenter注入
            instance.presenter = this.presenterProvider.get();
        }
    }

    //创建HomeChildFragment_MembersInjector
    public static MembersInjector<HomeChildFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<HomeChildPresenter> presenterProvider) {
        return  new HomeChildFragment_MembersInjector(supertypeInjector, presenterProvider);
    }
}
