/*
 * Connects the subscription screen to SubscribeModel. Local queries feed the view straight away,
 * while network requests rewrite the database first and then update the view. Every stream and
 * request is bound to the activity's DESTROY event, so later results are not delivered to a
 * finished screen. The catalog refresh works by version flag: the response flag is compared with
 * the value saved in preferences. Only when it differs are the tables replaced and the view
 * updated. Subscribe and unsubscribe results are written to the local table, and the view confirms
 * or rolls back the touched row by its position.
 */
package com.eldero.android.product.component.subscribe;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeMyEntity;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscribePresenter extends BasePresenter<SubscribeContract.View, ActivityEvent> implements SubscribeContract.Presenter {
    /**
     * Created once in the constructor and shared by every call. The model keeps no state of its
     * own between calls.
     */
    private SubscribeModel mSubscribeModel;
    public SubscribePresenter() {
        mSubscribeModel = new SubscribeModel();
    }

    /**
     * Shows only the cached classes. The network refresh through requestSubClassify is separate
     * and updates the view again only if the flag changed.
     */
    @Override
    public void querySubClassify() {
        mSubscribeModel.querySubClassify()
                .compose(getLifecycle().<List<SubscribeClassifyBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<SubscribeClassifyBean>>() {
                    @Override
                    public void accept(List<SubscribeClassifyBean> subscribeClassifyBeans) throws Exception {
                        if (getView() != null){
                            getView().showClassList(subscribeClassifyBeans);
                        }
                    }
                });
    }

    /**
     * Each resource gets its subscribed mark from the my-subscription table, with one query per
     * item. The beans are changed in place, so the list passed to the view carries the marks. A
     * null or empty result still sends an empty list, so the view clears the rows of the class
     * shown before.
     */
    @Override
    public void queryBookcates(String classid) {
        mSubscribeModel.querySubInfo(classid)
                .compose(getLifecycle().<List<SubscribeInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<SubscribeInfoBean>>() {
                    @Override
                    public void accept(List<SubscribeInfoBean> subscribeInfoBeans) throws Exception {

                        List<SubscribeInfoBean> list = new ArrayList<>();
                        if (subscribeInfoBeans != null && subscribeInfoBeans.size() > 0){
                            for (SubscribeInfoBean subscribeInfoBean : subscribeInfoBeans){
                                subscribeInfoBean.setSubscribed(mSubscribeModel.isExist(subscribeInfoBean.getResourceid()));
                                list.add(subscribeInfoBean);
                            }
                            if (getView() != null){
                                getView().showResourceList(subscribeInfoBeans);
                            }
                        }else if (getView() != null){
                            getView().showResourceList(new ArrayList<SubscribeInfoBean>());
                        }

                    }
                });
    }

    /**
     * Null or empty results still send an empty list, so the view clears any rows left from an
     * earlier load.
     */
    @Override
    public void queryMycates() {
        mSubscribeModel.queryMyList()
                .compose(getLifecycle().<List<SubscribeInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<SubscribeInfoBean>>() {
                    @Override
                    public void accept(List<SubscribeInfoBean> subscribeInfoBeans) throws Exception {
                        if (subscribeInfoBeans != null && subscribeInfoBeans.size() > 0){
                            if (getView() != null){
                                getView().showMyList(subscribeInfoBeans);
                            }
                        }else {
                            if (getView() != null){
                                getView().showMyList(new ArrayList<SubscribeInfoBean>());
                            }
                        }
                    }
                });
    }

    /**
     * Writes topid synchronously and does not query again. The new order appears only on the next
     * queryMycates.
     */
    @Override
    public void stickItem(String resourceid, boolean sticky) {
        mSubscribeModel.updateTopid(resourceid,sticky);
    }

    @Override
    public void requestSubClassify(){

        // On the first run the saved flag is "-1". A response flag of "12" is saved, the class
        // table is replaced and the view is shown. If the next response also carries "12", nothing
        // is written and the view keeps the locally queried list.
        mSubscribeModel.requestSubClassify().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                SubscribeClassifyEntity entity = new Gson().fromJson(t, SubscribeClassifyEntity.class);
                final String subclassify = SPUtils.init().getString("subclassify", "-1");
                final String flag = entity.getFlag();
                if (flag != null && !flag.equals(subclassify)){
                    SPUtils.init().put("subclassify",flag);

                    // deleteAll followed by insertInTx replaces the whole table, so classes
                    // removed on the server also disappear locally.
                    DbUtils.getInstance().subscribe_classify().deleteAll();
                    DbUtils.getInstance().subscribe_classify().insertInTx(entity.getClasses());
                    if(getView() != null){
                        getView().showClassList(entity.getClasses());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed class request shows both the error view and the message, since the
                // class list is the screen's entry point.
                if (getView() != null){
                    getView().showErrorView();
                }
                if (getView() != null){
                    getView().showErrorMessage(errMsg);
                }

            }
        });
    }

    @Override
    public void requestBookcates(final String classid) {

        // Uses the same flag scheme under "bookcates", replacing the full resource table for every
        // class at once.
        mSubscribeModel.requestBookcates().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                SubscribeEntity entity = new Gson().fromJson(t, SubscribeEntity.class);
                final String bookcates = SPUtils.init().getString("bookcates", "-1");
                final String flag = entity.getFlag();
                if (flag != null && !flag.equals(bookcates)){
                    SPUtils.init().put("bookcates",flag);

                    DbUtils.getInstance().subscribe_info().deleteAll();
                    DbUtils.getInstance().subscribe_info().insertInTx(entity.getResource());
                    // With a class selected, this calls queryBookcates again, so the view gets
                    // only that class's resources with their subscribed marks. With none selected,
                    // the full response list is shown without marks.
                    if (classid != null && !"".equals(classid)){
                        queryBookcates(classid);
                    }else {
                        if(getView() != null){
                            getView().showResourceList(entity.getResource());
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Unlike the class request, a failure here only shows the message and keeps the
                // current view.
                if(getView() != null){
                    getView().showErrorMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void requestMyCateslist(String loginId) {
        mSubscribeModel.requestMyCateslist(loginId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        SubscribeMyEntity entity = new Gson().fromJson(t, SubscribeMyEntity.class);
                        // When the result is "success", server rows are inserted or replaced by
                        // key and then read back ordered through queryMycates. No local rows are
                        // deleted first, so rows that exist only locally remain.
                        if ("success".equals(entity.getResult())){
                            DbUtils.getInstance().mySubscribe().insertOrReplaceInTx(entity.getResource());
                            queryMycates();
                        }else {
                            // A non-success result shows the server's message together with the
                            // error view.
                            if (getView() != null){
                                getView().showErrorView();
                                getView().showErrorMessage(entity.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        if (getView() != null){
                            getView().showErrorView();
                            getView().showErrorMessage(errMsg);
                        }
                    }
                });
    }

    @Override
    public void requstAddCates(final String resourceid, String loginId, final int type, final int position) {

        // type 1 subscribes and type 2 unsubscribes. position identifies the list row passed to
        // refreshItem or resetItem.
        mSubscribeModel.requestAddcCates(resourceid,loginId, String.valueOf(type))
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try{
                            // Parsed with JSONObject rather than Gson. A missing result defaults
                            // to "", which is treated as failure.
                            JSONObject jsonObject = new JSONObject(t);
                            String result = jsonObject.optString("result","");
                            String message = jsonObject.optString("message","");
                            if ("success".equals(result)){
                                if (type==1){
                                    // oprtime holds the current time in milliseconds as text,
                                    // which queryMyList uses to order unpinned items oldest first.
                                    MySubscribeBean mySubscribeBean = new MySubscribeBean();
                                    mySubscribeBean.setResourceid(resourceid);
                                    mySubscribeBean.setOprtime(String.valueOf(System.currentTimeMillis()));
                                    DbUtils.getInstance().mySubscribe().insertOrReplace(mySubscribeBean);
                                }else if (type==2) {
                                    // resourceid serves as the row key, so deleteByKey removes the
                                    // row that insertOrReplace added for the same resource.
                                    DbUtils.getInstance().mySubscribe().deleteByKey(resourceid);
                                }
                                // Any other type value leaves the table unchanged but still
                                // refreshes the item.
                                getView().refreshItem(position,type);
                            }else {
                                if (getView() != null){
                                    getView().resetItem(position,type);
                                    getView().showErrorMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors roll the row back without showing a message.
                            e.printStackTrace();
                            if (getView() != null){
                                getView().resetItem(position,type);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A network failure rolls the row back and shows the error text.
                        if (getView() != null){
                            getView().resetItem(position,type);
                            getView().showErrorMessage(errMsg);
                        }
                    }
                });
    }
}
