package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.LiveHistoryBean;

public class LiveHistoryContact {
    public interface View extends BaseContact.BaseView{
        void showDetail(LiveHistoryBean data);
        /**
         * The id is a boxed Integer here, unlike the int passed to sendEvaluate.
         */
        void sendEvaluateSuccess(String content,Integer id);
    }
    public interface Presenter{
        void getDetail(int id);
        void sendEvaluate(int roomId,String content);
    }
}
