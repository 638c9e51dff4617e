/*
 * Declares the login and registration contract: View supplies form input and receives outcome
 * callbacks, and Presenter starts login, registration or password update, code requests and
 * third-party authorization.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.IView;

public class UserContract {

    public interface View extends IView {

        String getAccount();

        String getNickname();

        String getPassword();

        String getCode();

        void showInputError();

        void showCode(String msg);

        void successed();

        void failed(String msg);
    }

    public interface Presenter {

        void requestLogin(String type);

        void requestRegister(String type,boolean isRegister);

        /**
         * Overload that takes a prebuilt user; isSocial marks a third-party sign-in.
         */
        void requestRegister(UserInfoBean entity, String type, boolean isRegister, boolean isSocial);

        void requestPhoneCode();

        void requestEmailCode();

        void authorPlatform(String weiboName, String type);
    }
}
