/*
 * Pairs the policy request method with the view callback that receives the returned HTML.
 */
package com.eldero.android.product.component.privacypolicy;

import com.eldero.android.complat.base.IView;

public class PrivacyPolicyContract {

    public interface View extends IView {
        void showPrivacyPolicy(String html);
    }

    public interface Presenter {
        void requestPrivacyPolicy();
    }
}
