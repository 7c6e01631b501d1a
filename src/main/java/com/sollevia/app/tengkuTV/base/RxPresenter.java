package com.sollevia.app.tengkuTV.base;

import com.lzy.okgo.OkGo;

/**
 * Base of the presenters: holds the attached view; detaching drops it and cancels the requests
 * tagged with this presenter.
 */
public class RxPresenter<V extends BaseContact.BaseView> implements BaseContact.BasePresenter<V> {
    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        OkGo.getInstance().cancelTag(this);
    }
}
