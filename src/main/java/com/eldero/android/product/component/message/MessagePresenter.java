/*
 * Loads the user and system message lists for a bound view, first from the local cache and then
 * from the server, and handles paging and deleting user messages. A refresh that returns rows
 * replaces all cached rows of that Mark with a delete followed by an insert, so the cache mirrors
 * the latest first page. A refresh with no rows reports an error and leaves the cache untouched.
 * Loading more never touches the cache and hands the view even an empty page. Each callback checks
 * getView for null, since the view can be gone before a request answers.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter  extends BasePresenter<MessageContract.View, FragmentEvent> implements MessageContract.Presenter{

    private MessageModel mMessageModel = new MessageModel();
    private UserModel userModel = new UserModel();

    @Override
    public void queryUserMsgList() {
        // Bound to the fragment's DESTROY event so the emission is dropped once the fragment is
        // gone; an empty cache calls nothing, leaving the view to wait for the network result.
        mMessageModel.queryUserMsgList().compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(infoList -> {
            if (null != infoList && infoList.size() > 0) {
                if (getView() != null) {
                    getView().showMessageList(infoList);
                }
            }
        });
    }

    @Override
    public void requestUserMsgList() {
        // Missing user info is treated as logged out and sends the view to intentLogin instead of
        // making a request.
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo != null) {
            JPaaSRequest.post("jmsnzjk", "getMessageListweb", mMessageModel.requestUserMsgList(userInfo.getLoginname(), 1), new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    MessageParser messageParser = new MessageParser();
                    List<Message> infoList = messageParser.parserUserMsg(data);
                    if (infoList == null || infoList.size() == 0) {
                        if (getView() != null) {
                            getView().showMessageError();
                        }
                    } else {
                        // Deletes every cached "u" row before inserting the new page, so messages
                        // removed on the server disappear locally; system rows marked "m" are
                        // kept.
                        DbUtils.getInstance().message().queryBuilder()
                                .where(MessageDao.Properties.Mark.eq("u"))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        DbUtils.getInstance().message().insertInTx(infoList);

                        if (getView() != null) {
                            getView().showMessageList(infoList);
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (getView() != null) {
                        getView().showMessageError();
                    }
                }
            });
        } else {
            if (getView() != null) {
                getView().intentLogin();
            }
        }
    }

    @Override
    public void requestUserMsgMore(int pageNo) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo != null) {
            // pageNo comes from the caller; the result goes to showMessageMore even when empty, so
            // the view decides when paging ends.
            JPaaSRequest.post("jmsnzjk", "getMessageListweb", mMessageModel.requestUserMsgList(userInfo.getLoginname(), pageNo), new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    MessageParser userMessageParser = new MessageParser();
                    List<Message> infoList = userMessageParser.parserUserMsg(data);
                    if (getView() != null) {
                        getView().showMessageMore(infoList);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (getView() != null) {
                        getView().showMoreError();
                    }
                }
            });
        } else {
            if (getView() != null) {
                getView().intentLogin();
            }
        }
    }

    @Override
    public void requestDeleteUserMsg(String msgid) {
        JPaaSRequest.post("jmsnzjk", "jmsremovemsgweb", mMessageModel.requestDeleteUserMsg(msgid), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.optBoolean("success", false)) {
                        // After a successful delete the first page is fetched again, which also
                        // rewrites the cache, instead of the row being removed locally.
                        requestUserMsgList();
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(json.optString("message", ""));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage(errMsg);
                }
            }
        });
    }


    @Override
    public void querySystemMsgList() {
        mMessageModel.querySystemMsgList().compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(infoList -> {
            if (null != infoList && infoList.size() > 0) {
                if (getView() != null) {
                    getView().showMessageList(infoList);
                }
            }
        });
    }

    @Override
    public void requestSystemMsgList() {
        // An empty send time with type "1" requests the first page of system messages, which
        // replaces the "m" rows in the cache.
        JPaaSRequest.post("jmportalnzjk", "pushinfolist", mMessageModel.requestSystemMsgList("", "1"), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                MessageParser messageParser = new MessageParser();
                List<Message> infoList = messageParser.parserSystemMsg(data);
                if (infoList != null && infoList.size() != 0) {
                    DbUtils.getInstance().message().queryBuilder()
                            .where(MessageDao.Properties.Mark.eq("m"))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    DbUtils.getInstance().message().insertInTx(infoList);

                    if (getView() != null) {
                        getView().showMessageList(infoList);
                    }
                } else {
                    if (getView() != null) {
                        getView().showMessageError();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showMessageError();
                }
            }
        });
    }

    @Override
    public void requestSystemMsgMore(String sendTime) {
        // The caller's send time is sent with type "2" to request further system messages; these
        // results are not cached.
        JPaaSRequest.post("jmportalnzjk", "pushinfolist", mMessageModel.requestSystemMsgList(sendTime, "2"), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                MessageParser messageParser = new MessageParser();
                List<Message> infoList = messageParser.parserSystemMsg(data);
                if (getView() != null) {
                    getView().showMessageMore(infoList);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

}
