/*
 * Presenter completes third-party login with the openId, profile, and a phone plus verification
 * code, and can send that code; the view receives the resulting LoginBean or a verification error.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.LoginBean;

public class ThirdBindContact {
    public interface Presenter{
        void thirdLogin(String openId,String nickname,String avatarUrl,String phone,String code, int login_type);
        void sendVerify(String account);
    }
    public interface View extends BaseContact.BaseView{
        void loginSuccess(LoginBean data);
        void showVerifyError(String message);
    }
}
