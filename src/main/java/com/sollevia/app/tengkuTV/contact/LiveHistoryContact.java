package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.LiveHistoryBean;

public class LiveHistoryContact {
    public interface View extends BaseContact.BaseView{
        void showDetail(LiveHistoryBean data);
        /**
         * lcId, the stored comment's id, is a boxed Integer, unlike the room id passed to
         * sendEvaluate.
         */
        void sendEvaluateSuccess(String content,Integer lcId);
    }
    public interface Presenter{
        void getDetail(int id);
        void sendEvaluate(int roomId,String content);
    }
}
