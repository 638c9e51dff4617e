/*
 * Loads the channel list in two ways. getChannelsList reads stored channels through DbUtils inside
 * an Observable bound to fragment destruction and shows a non-empty result with flag false.
 * requestChannelsList posts ChannelModel's parameters, parses the reply into FirstEntity, replaces
 * the stored channels and shows them with flag true only when the stored list is empty or its
 * first offline version differs. An unparseable, empty or failed reply shows the empty view.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

/**
 * 栏目数据presenter层
 */
public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent> implements ChannelContract.Presenter {
  private final ChannelModel channelModel = new ChannelModel();

  @Override public void getChannelsList() {
    // Wraps the synchronous database read in an Observable so the compose steps that follow decide
    // its threading and stop it when the fragment is destroyed.
    Observable.create((ObservableEmitter<List<ChannelBean>> e) -> {
      e.onNext(DbUtils.getInstance().channels().loadAll());
      e.onComplete();
    }).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).compose(RxSchedulers.<List<ChannelBean>>applySchedulers()).subscribe(new BaseObserver<List<ChannelBean>>() {
      @Override public void onSuccess(List<ChannelBean> channelDbs) {
        // An empty or missing cache shows nothing here; the view check skips updates after
        // detachment.
        if (channelDbs!=null&&channelDbs.size()>0&&getView()!=null){
          getView().showChannelsList(channelDbs,false);
        }
      }

      // Cache read failures are ignored, leaving the view unchanged.
      @Override public void onFail(ApiException e) {

      }
    });
  }

  @Override public void requestChannelsList() {
    JPaaSRequest.post("jmportalnzjk", "channelfirst", channelModel.requestFirst(), new RequestCallBack<String>() {
      @Override public void onSuccess(String result) {
        // A JsonSyntaxException leaves this null, which falls through to the empty view below.
        FirstEntity firstEntity = null;
        try {
          firstEntity = new Gson().fromJson(result, FirstEntity.class);
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
        }
        if (firstEntity != null && firstEntity.getChannels() != null && firstEntity.getChannels().size() != 0) {
          List<ChannelBean> dbList = DbUtils.getInstance().channels().loadAll();
          // 仅在离线包版本变化时刷新本地缓存
          if (dbList==null||dbList.size()==0||!dbList.get(0).getWeexOffline().equals(firstEntity.getChannels().get(0).getWeexOffline())){
            // Clearing before inserting ensures channels dropped from the new reply do not remain
            // in storage.
            DbUtils.getInstance().channels().deleteAll();
            DbUtils.getInstance().channels().insertOrReplaceInTx(firstEntity.getChannels());
            if (getView()!=null){
              getView().showChannelsList(firstEntity.getChannels(),true);
            }
          }
        }else {
          if (getView()!=null){
            getView().showEmptyView();
          }
        }
      }
      // Any request failure shows the empty view and the server message as a toast; the stored
      // channels are left untouched.
      @Override public void onFail(int code, String msg) {
        if (getView()!=null) {
          getView().showEmptyView();
          getView().toastMessage(msg);
        }
      }
    });
  }
}
