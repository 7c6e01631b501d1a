/*
 * Contract for sign-in: password login, a code-to-token exchange, QQ login and a bind check; the
 * view either finishes login or is asked to bind a third-party account.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.QQInfoBean;
import com.sollevia.app.tengkuTV.bean.WXinfoBean;

public class LoginContact {
    public interface View extends BaseContact.BaseView{
        void loginSuccess();
        void bindThird(String nickname,String avatarUrl,String openId,int login_type);
    }

    public interface Presenter{
        void login(String account,String password);
         void getAccessToken(final String code);
         void QQLogin();
         /**
          * Receives both info beans plus login_type; bindThird on the view carries the same
          * login_type.
          */
         void isBindMobile(WXinfoBean wxInfo, QQInfoBean qqInfo, int login_type);
    }
}
