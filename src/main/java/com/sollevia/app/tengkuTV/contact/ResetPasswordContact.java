/*
 * Presenter resets a password from phone, verification code and new password, and sends codes; the
 * view reports success or a verification error.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;

public class ResetPasswordContact {
    public interface Presenter{
        void resetPassword(String phone,String code,String password);
        void sendVerify(String account,int type);
    }
    public interface View extends BaseContact.BaseView{
        void resetSuccess();

        void showVerifyError(String message);
    }
}
