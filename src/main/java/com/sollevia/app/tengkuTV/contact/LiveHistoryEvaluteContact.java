/*
 * MVP contract for a room's evaluation list. Pages are fetched by page number and room id, with a
 * separate failure callback. praise and unPraise echo the list position back in their success
 * callbacks, so the view knows which row to change.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.LiveEvaluateBean;

import java.util.List;

public class LiveHistoryEvaluteContact {

    public interface Presenter {
        void getEvaluates(int page, int roomId);
        void praise(int lcId, int position);
        void unPraise(int lcId, int position);
    }

    public interface View extends BaseContact.BaseView {
        void showEvaluates(List<LiveEvaluateBean> data);
        void showEvaluatesFail(String err);
        void praiseSuccess(int position);
        void unPraiseSuccess(int position);
    }
}
