package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.AdBean;

/**
 * What a screen with the ad box of a category shows; BookChildContact, BookDetailContact and
 * VideoDetailContact views extend it.
 */
public class AdContact {

    public interface View extends BaseContact.BaseView {
        void showAd(AdBean bean);
        void showAdError(String msg);
    }
}
