package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;

/**
 * What a detail screen whose item can be collected shows; BookDetailContact and VideoDetailContact
 * views extend it.
 */
public class DetailCollectContact {

    public interface View extends BaseContact.BaseView {
        void collectSuccess(Integer uc_id);
        void unCollectSuccess();
    }
}
