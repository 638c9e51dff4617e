/*
 * Drives login, registration, password update, verification codes and third-party authorization
 * for a view: each method reads and validates input from the view, builds a request through
 * UserModel, executes it bound to the lifecycle until ActivityEvent.DESTROY, and reports through
 * successed, failed or showCode. Every callback rechecks getView() since it can be null by the
 * time a response arrives. A successful non-social registration or password update chains into
 * requestLogin, while a completed platform authorization goes through requestRegister with
 * isSocial set and stores the user itself. Both login paths save the user, report activation state
 * "0" and post a "login" event on RxBus.
 */
package com.eldero.android.product.component.user;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONObject;

public class UserPresenter extends BasePresenter<UserContract.View, ActivityEvent> implements UserContract.Presenter {

    /**
     * UserModel keeps no fields, so one shared instance carries no state between requests.
     */
    private UserModel mUserModel = new UserModel();

    @Override
    public void requestLogin(String type) {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        String password = getView().getPassword();
        // Type "0" demands an email and "1" an exact mobile number; any other type skips format
        // checks and goes straight to the request.
        if ("0".equals(type) && !StringUtils.isEmail(account)) {
            getView().showInputError();
            return;
        }
        if ("1".equals(type) && !StringUtils.isMobileExact(account)) {
            getView().showInputError();
            return;
        }
        PostRequest postRequest = mUserModel.requestLogin(account, password, type);
        postRequest.execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // The whole body is mapped onto UserInfoBean, and a null result is reported as
                // failed.
                UserInfoBean userInfoBean = new Gson().fromJson(t, UserInfoBean.class);
                if (userInfoBean != null) {
                    // The user is saved before the "login" event is posted, so the stored row
                    // already exists when the event goes out.
                    mUserModel.saveUserInfo(userInfoBean);
                    mUserModel.requestActivate(userInfoBean.getName(),"0");
                    RxBus.getInstance().post("login", null);
                    if (getView() != null) {
                        getView().successed();
                    }
                } else {
                    if (getView() != null) {
                        getView().failed("登录失败");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                if (getView() != null) {
                    getView().failed(errorMsg);
                }
            }
        });
    }

    @Override
    public void requestRegister(String type, boolean isRegister) {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        String nickname = getView().getNickname();
        // Same format rules as requestLogin; an invalid account sends nothing.
        if ("0".equals(type) && !StringUtils.isEmail(account)) {
            getView().showInputError();
        } else if ("1".equals(type) && !StringUtils.isMobileExact(account)) {
            getView().showInputError();
        } else {
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setType(type);
            userInfoBean.setLoginname(account);
            userInfoBean.setName(nickname);
            // The account is stored as email for both the email and mobile types.
            userInfoBean.setEmail(account);
            requestRegister(userInfoBean, type, isRegister, false);
        }
    }

    @Override
    public void requestRegister(UserInfoBean userInfoBean, String type, boolean isRegister, boolean isSocial) {
        PostRequest postRequest = mUserModel.requestRegister(userInfoBean, isRegister);
        // Social requests go out with no password or code; otherwise the view's password as MD5
        // and the entered code are appended, and both are also skipped if the view is gone.
        if (!isSocial && getView() != null) {
            postRequest.upForms("password", EncryptUtils.encryptMD5ToString(getView().getPassword())).upForms("code", getView().getCode());
        }
        postRequest.execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // optString turns a JSON boolean true into "true" as well, so either form
                    // counts as success; anything else shows the server message.
                    String result = jsonObject.optString("result", "");
                    String message = jsonObject.optString("message", "");
                    if ("true".equals(result)) {
                        // Social sign-in has no separate login request, so the built user is
                        // activated, saved and announced here directly.
                        if (isSocial) {
                            mUserModel.requestActivate(userInfoBean.getName(),"0");
                            mUserModel.saveUserInfo(userInfoBean);
                            RxBus.getInstance().post("login", null);
                            if (getView() != null) {
                                getView().successed();
                            }
                        } else {
                            if (isRegister) {
                                ToastUtils.showShort(R.string.user_register_success);
                            } else {
                                ToastUtils.showShort(R.string.user_updatepass_success);
                            }
                            // Logs in with the same type, rereading account and password from the
                            // view; if the view has been detached, requestLogin returns without
                            // sending.
                            requestLogin(type);
                        }
                    } else {
                        if (getView() != null) {
                            getView().failed(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().failed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                if (getView() != null) {
                    getView().failed(errorMsg);
                }
            }
        });
    }

    @Override
    public void requestEmailCode() {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        // Unlike requestPhoneCode, the account is not format-checked before the mail code request.
        GetRequest request = mUserModel.requestMailCode(account);
        request.execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String result = jsonObject.optString("result", "");
                    if ("true".equals(result)) {
                        if (getView() != null) {
                            // An empty message tells showCode the code was sent; failures pass the
                            // user_gain_code_fail string or the transport error text.
                            getView().showCode("");
                        }
                    } else {
                        if (getView() != null) {
                            getView().showCode(UtilsInit.getApp().getResources().getString(R.string.user_gain_code_fail));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showCode(UtilsInit.getApp().getResources().getString(R.string.user_gain_code_fail));
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                if (getView() != null) {
                    getView().showCode(errorMsg);
                }
            }
        });
    }

    @Override
    public void requestPhoneCode() {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        // Only an exact mobile number is sent; otherwise the view shows an input error and no
        // request is made.
        if (!StringUtils.isMobileExact(account)) {
            getView().showInputError();
        } else {
            GetRequest request = mUserModel.requestPhoneCode(account);
            request.execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String result = jsonObject.optString("result", "");
                        if ("true".equals(result)) {
                            if (getView() != null) {
                                getView().showCode("");
                            }
                        } else {
                            if (getView() != null) {
                                getView().showCode(UtilsInit.getApp().getResources().getString(R.string.user_gain_code_fail));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showCode(UtilsInit.getApp().getResources().getString(R.string.user_gain_code_fail));
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String errorMsg) {
                    if (getView() != null) {
                        getView().showCode(errorMsg);
                    }
                }
            });
        }
    }

    @Override
    public void authorPlatform(String weiboName, final String type) {
        final Platform platform = ShareSDK.getPlatform(weiboName);
        // An already valid authorization only clears cookies here; authorize() still runs below.
        if (platform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
        // The listener is set before authorize() so the result callbacks reach it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform plat, int action, Throwable t) {
                if (getView() != null) {
                    getView().failed("授权失败");
                }
            }

            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                UserInfoBean userInfoBean = new UserInfoBean();
                // Loginname is the platform user id and name its nickname; registering with
                // isRegister and isSocial both true sends regist.do with no password or code.
                userInfoBean.setLoginname(plat.getDb().getUserId());
                userInfoBean.setName(plat.getDb().get("nickname"));
                userInfoBean.setType(type);
                requestRegister(userInfoBean, type, true, true);
            }

            @Override
            public void onCancel(Platform plat, int action) {
                // Cancel and error both end in failed, each with its own message.
                if (getView() != null) {
                    getView().failed("取消授权");
                }
            }
        });
        platform.authorize();
    }


}
