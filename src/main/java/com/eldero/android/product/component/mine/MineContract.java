/*
 * Declares the view and presenter interfaces for the user's own page. The presenter loads the
 * user's information, uploads an avatar, fetches collected light apps, counts and worn medals, and
 * signs the user out. The view receives each of these results.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.io.File;
import java.util.List;

public class MineContract {

    public interface View extends IView {
        void showAvatar(String url);

        void setUserInfo(UserInfoBean userinfo);

        void showCollectionList(List<LightAppBean> beanList);

        /**
         * All three counts arrive as strings, ready for display.
         */
        void showCount(String collection, String giftCount, String msgCount);

        void showWearingMedalList(List<WearingMedalBean> beanList);

    }

    public interface Presenter {
        void queryUserInfo();

        /**
         * Takes the account together with the image file to upload.
         */
        void uploadHeadpic(String account, File imgFile);

        void requestCollectionList(String account);

        void requestCount();

        void requestWearingMedal(String openId);

        /**
         * Signing out takes both the user's name and the login type.
         */
        void loginout(String uname, String type);
    }

}
