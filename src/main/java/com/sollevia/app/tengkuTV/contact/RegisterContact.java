/*
 * Presenter registers an account with a password and verification code, and sends the code; the
 * view reports success or a verification error.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;

public class RegisterContact {
    public interface Presenter{
        void register(String account,String password,String code);

        void sendVerify(String account,int type);
    }
    public interface View extends BaseContact.BaseView{
        void registerSuccess();

        void showVerifyError(String message);
    }
}
