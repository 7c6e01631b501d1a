/*
 * Contracts for views, which show errors, and presenters, which attach to and detach from a view.
 */
package com.sollevia.app.tengkuTV.base;

public class BaseContact {
    public interface BaseView {
        void showError(String msg);
    }

    public interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }
}
