/*
 * Contract for one dubbing work's detail screen: the presenter fetches the work and its paged
 * comments by uwId, toggles praise, posts comments and counts shares, and the view gets each
 * result.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.DubbingBean;
import com.sollevia.app.tengkuTV.bean.DubbingEvaluateBean;

import java.util.List;

public class DubbingDetailContact {
    public interface View extends BaseContact.BaseView{
        /**
         * Takes a list position, matching the position parameter of praise and unPraise.
         */
        void praiseSuccess(int position);
        void unPraiseSuccess(int position);
        void addCommentSuccess(String content, int commentId);
        void showComments(List<DubbingEvaluateBean> data);
        void showCommentsFail(String msg);
        void showDetail(DubbingBean data);
        void addShareNum();
    }

    public interface Presenter{
        void praise(int id,int position,int type);
        void unPraise(int id,int position,int type);
        void sendComment(String content,int toUid,int uwId);
        void getComments(int page,int uwId);
        void getDetail(int uwId);
        void addShareNum(int uwId);
    }
}
