package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.DubbingBean;
import com.sollevia.app.tengkuTV.bean.DubbingEvaluateBean;

import java.util.List;

/**
 * Callbacks pair with presenter calls. praise and unPraise answer with praiseSuccess and
 * unPraiseSuccess, getComments with showComments or showCommentsFail, and getDetail with
 * showDetail.
 */
public class DubbingDetailContact {
    public interface View extends BaseContact.BaseView{
        void praiseSuccess(int commentId);
        void unPraiseSuccess(int commentId);
        void addCommentSuccess(String data, int clearCount);
        void showComments(List<DubbingEvaluateBean> data);
        void showCommentsFail(String msg);
        void showDetail(DubbingBean data);
        void addShareNum();
    }

    public interface Presenter{
        void praise(int type,int id,int cid);
        void unPraise(int type,int id,int cid);
        void sendComment(String content,int id,int pid);
        void getComments(int page,int cid);
        void getDetail(int cid);
        void addShareNum(int cid);
    }
}
