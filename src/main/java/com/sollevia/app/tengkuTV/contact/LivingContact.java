/*
 * MVP contract for a live room on air: load its detail by room id, and load the balance, which the
 * view receives as an int gold count.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.WaitLiveDetailBean;

public class LivingContact {

    public interface Presenter {
        void getDetail(int roomId);
        void getBalance();
    }

    public interface View extends BaseContact.BaseView {
        void showDetail(WaitLiveDetailBean data);
        void showBalance(int gold);
    }
}
