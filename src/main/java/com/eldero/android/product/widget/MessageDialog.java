/*
 * Shows a side panel of message-center content built from a vlayout DelegateAdapter: a service
 * calendar, the newest weather warning and a paged list of subscribed messages. onCreate builds
 * the views once through initView. Each show() then calls initData, which fills the calendar and
 * matter adapters from the static messageBean or, if it is null, from getMessage. It then requests
 * weather warnings and reloads page 1 of subscriptions. Pull-to-refresh repeats those three
 * requests and load-more asks for the page in curPageNo; curPageNo and msgSubscribeBeans are
 * shared by the refresh, paging and read-marking callbacks.
 */
package com.eldero.android.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.CalendarActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.activity.SystemMsgContentActivity;
import com.eldero.android.product.qcb.adapter.MessageCalendarAdapter;
import com.eldero.android.product.qcb.adapter.MessageMatterAdapter;
import com.eldero.android.product.qcb.adapter.MsgCenterSubscribeAdapter;
import com.eldero.android.product.qcb.adapter.WeatherWarningAdapter;
import com.eldero.android.product.qcb.bean.MessageBean;
import com.eldero.android.product.qcb.bean.MessageTempBean;
import com.eldero.android.product.qcb.bean.MsgCenterSubsribeBean;
import com.eldero.android.product.qcb.bean.WeatherWarningBean;
import com.eldero.android.product.qcb.mvp.model.MsgSubscribeModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDialog extends Dialog {

   private RecyclerView recyclerView;
   private SmartRefreshLayout refreshLayout;
   private MessageCalendarAdapter calendarAdapter;
   private MessageMatterAdapter matterAdapter;
   WeatherWarningAdapter weatherWarningAdapter;
   private MsgCenterSubscribeAdapter msgCenterSubscribeAdapter;
   private Context context;
  /**
   * Static, so a payload assigned here is seen by every instance; when it is non-null, initData
   * builds the calendar and matter rows from it instead of calling the service.
   */
  public static MessageBean messageBean;

   /**
    * Keeps the passed Context, which the click handlers use to start activities.
    */
   public MessageDialog(Context context) {
      super(context);
      this.context = context;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initView();
   }

   /**
    * Runs once from onCreate, so the listeners and window settings made here last for the dialog's
    * lifetime, across later hide and show calls.
    */
   private void initView() {
      setContentView(R.layout.dialog_message);
      setCanceledOnTouchOutside(true);
      recyclerView = findViewById(R.id.recycler);
      refreshLayout = findViewById(R.id.refresh);
      calendarAdapter = new MessageCalendarAdapter();
      matterAdapter = new MessageMatterAdapter();
      weatherWarningAdapter = new WeatherWarningAdapter();
      msgCenterSubscribeAdapter = new MsgCenterSubscribeAdapter();
      VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
      recyclerView.setLayoutManager(layoutManager);
      DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

      // The lambda parameter shadows the field and is the Context the calendar adapter supplies.
      // hide() keeps the dialog's window, so a later show() does not run onCreate again but still
      // reloads data through initData.
      calendarAdapter.setOnClick(context -> {
         context.startActivity(new Intent(context, CalendarActivity.class));
         hide();
      });

      // Items with a URL open in the web view and others in the content screen; in both cases the
      // message is then reported as read. A null item is ignored.
      msgCenterSubscribeAdapter.setOnClickListener(new MsgCenterSubscribeAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(MsgCenterSubsribeBean.MsgBean msgBean, int pos) {
            if (msgBean != null) {
               if (!StringUtils.isEmpty(msgBean.getUrl())) {
                  QCBWebViewActivity.intentActivity(context, msgBean.getUrl(), msgBean.getTitle());
               } else {
                  SystemMsgContentActivity.intent(context, msgBean);
               }
               toReadMessage(msgBean);
            }

         }
      });

      //添加Adapter到管理器中
      delegateAdapter.addAdapter(calendarAdapter);
      // The adapters are shown top to bottom in the order they are added: calendar, then weather
      // warning, then subscriptions.
      delegateAdapter.addAdapter(weatherWarningAdapter);
      delegateAdapter.addAdapter(msgCenterSubscribeAdapter);

      recyclerView.setAdapter(delegateAdapter);
      // A refresh reloads the calendar data, the warning and the first subscription page.
      // curPageNo is set to 1 before the request so that the page-1 response replaces the list
      // instead of appending to it.
      refreshLayout.setOnRefreshListener(refreshLayout -> {
         getMessage();
         getWeatherWarnings(new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
               List<WeatherWarningBean> jsonChange = (List<WeatherWarningBean>) data;
               if (jsonChange != null && jsonChange.size() > 0) {
                  // Only the first warning is kept. getWeatherWarnings sorts newest first, so with
                  // three warnings this is a one-item list holding the latest.
                  List<WeatherWarningBean> weatherWarningBeans = jsonChange.subList(0, 1);
                  weatherWarningAdapter.setData(weatherWarningBeans);
               } else {
                  // An empty list clears any warning row left from an earlier load.
                  List<WeatherWarningBean> weatherWarningBeans = new ArrayList<>();
                  weatherWarningAdapter.setData(weatherWarningBeans);
               }
            }

            // On failure the warning row already shown is left as it is.
            @Override
            public void onFail(int errCode, String errMsg) {
            }
         });
         curPageNo = 1;
         getSubscribeMsgList(1);
      });
      // Requests curPageNo, which each successful page load has already moved one past the last
      // page received.
      refreshLayout.setOnLoadMoreListener(refreshLayout -> {
         getSubscribeMsgList(curPageNo);
      });

      //获取Window的属性
      Window window = getWindow();
      // A transparent window background means only the layout's own background is drawn, without
      // the default dialog frame.
      Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      //获取Window的LayoutParams
      final WindowManager windowManager = getWindow().getWindowManager();
      WindowManager.LayoutParams attributes = getWindow().getAttributes();

      final DisplayMetrics dm = new DisplayMetrics();//获取当前屏幕的像素
      windowManager.getDefaultDisplay().getMetrics(dm);

      //使用比例方式设置Dialog的大小
      attributes.width = (int) (dm.widthPixels * 0.75);
      // Together with a width of 0.75 of the screen (1080 px wide gives 810 px), END gravity and
      // full screen height make the dialog a panel against the trailing edge.
      attributes.gravity = Gravity.END;
      attributes.height = dm.heightPixels;
      attributes.horizontalMargin = 0;
      attributes.verticalMargin = 0;

      //设置进入退出动画效果
      getWindow().setWindowAnimations(R.style.MessageDialogAnimation);

      // Clearing this flag lets a focusable window interact with the input method, so text fields
      // in it can bring up the soft keyboard.
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

      //设置生效
      getWindow().setAttributes(attributes);
   }

   /**
    * super.show() runs first so that onCreate has created the adapters and refresh layout before
    * initData uses them. Data is reloaded on every show.
    */
   @Override
   public void show() {
      super.show();
      initData();
   }

   private void initData() {
      if (messageBean == null) {
         getMessage();
      } else {
         List<MessageTempBean> list1 = new ArrayList<>();
         MessageTempBean bean3;
         // Builds up to three summary rows in a fixed order, each only when its section has data.
         // For the first section an empty list still yields a row, with placeholder text in place
         // of the name and time.
         if (messageBean.getSx().getData() != null) {
            bean3 = new MessageTempBean();
            String text = "";
            bean3.setTitle("我的办件");
            if (messageBean.getSx().getData().size() > 0) {
               text = messageBean.getSx().getData().get(0).getItemname();
            } else {
               text = "暂无";
            }
            bean3.setItemName(text);
            bean3.setStatus("");
            if (messageBean.getSx().getData().size() > 0) {
               text = messageBean.getSx().getData().get(0).getReceivetime();
            } else {
               text = "暂无";
            }
            bean3.setTime(text);
            bean3.setUrl(messageBean.getSx().getUrl());
            list1.add(bean3);
         }
         if (messageBean.getJact().getData() != null) {
            MessageTempBean bean2 = new MessageTempBean();
            bean2.setTitle("民声连线");
            bean2.setItemName(messageBean.getJact().getData().getTitle());
            bean2.setStatus(messageBean.getJact().getData().getState());
            bean2.setTime(messageBean.getJact().getData().getSubmitdate());
            bean2.setUrl(messageBean.getJact().getUrl());
            list1.add(bean2);
         }
         if (messageBean.getBdc().getData() != null) {
            bean3 = new MessageTempBean();
            bean3.setTitle("不动产全链条业务");
            bean3.setItemName(messageBean.getBdc().getData().getFLOWNAME());
            bean3.setStatus(messageBean.getBdc().getData().getSTATUS());
            // The update time is formatted as yyyy-MM-dd and then cut to its first 10 characters.
            bean3.setTime(TimeUtils.formatDate(messageBean.getBdc().getData().getUpdateTime().getTime(),"yyyy-MM-dd").substring(0,10));
            bean3.setUrl(messageBean.getBdc().getUrl());
            list1.add(bean3);
         }

         matterAdapter.setData(list1);
         // The calendar row comes from the fwrl section of the same payload.
         calendarAdapter.setData(messageBean.getFwrl().getData());
      }
      getWeatherWarnings(new RequestCallBack() {
         @Override
         public void onSuccess(Object data) {
            List<WeatherWarningBean> jsonChange = (List<WeatherWarningBean>) data;
            if (jsonChange != null && jsonChange.size() > 0) {
               List<WeatherWarningBean> weatherWarningBeans = jsonChange.subList(0, 1);
               weatherWarningAdapter.setData(weatherWarningBeans);
            } else {
               List<WeatherWarningBean> weatherWarningBeans = new ArrayList<>();
               weatherWarningAdapter.setData(weatherWarningBeans);
            }
         }

         @Override
         public void onFail(int errCode, String errMsg) {

         }
      });

      // Resets paging so the page-1 response starts a fresh subscription list.
      curPageNo = 1;
      getSubscribeMsgList(1);
   }

   /**
    * 获取天气预警信息
    */
   public static void getWeatherWarnings(RequestCallBack requestCallBack) {
      // Needs no dialog instance. It posts an empty parameter map and passes the callback a List
      // of WeatherWarningBean through the untyped onSuccess, which is why callers cast the data.
      Map<String, String> params = new HashMap<String, String>();
      JPaaSRequest.post("tqyj", "tqyjjk",
              params, new RequestCallBack<String>() {
         @Override
         public void onSuccess(String result) {
            List<WeatherWarningBean> jsonChange1 = new ArrayList();
            try {
               JSONObject jsonObject = new JSONObject(result);
               // A missing code defaults to -1, so only an explicit 200 is parsed. Any other code
               // still reports success, with an empty list.
               String code = jsonObject.optString("code", "-1");
               if ("200".equals(code)) {
                  JSONArray jsonArray = jsonObject.optJSONArray("data");
                  JSONObject jsonObject1;
                  JSONArray jsonArray1;
                  JSONObject jsonObject2;
                  // The data is an array of groups, each holding a list of warnings. A missing
                  // array or list skips that level and does not fail.
                  for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                     // Each group is re-parsed from its string form before its list is read.
                     jsonObject1 = new JSONObject(jsonArray.optString(i));
                     jsonArray1 = jsonObject1.optJSONArray("list");
                     for (int j = 0; jsonArray1 != null && j < jsonArray1.length(); j++) {
                        jsonObject2 = jsonArray1.getJSONObject(j);
                        JLog.i("dev", "weatherWarningBean j==" + jsonObject2.toString());
                        Gson gson = new Gson();
                        WeatherWarningBean weatherWarningBean = gson.fromJson(jsonObject2.toString(),
                                WeatherWarningBean.class);
                        // Warnings whose change field equals 3 are dropped; all others are kept.
                        if (weatherWarningBean != null && !"3".equals(weatherWarningBean.getcHANGE())) {
                           jsonChange1.add(weatherWarningBean);
                        }
                     }
                  }
               }
               // The comparator puts t1 first, so larger issue times come first. Issue times 100
               // and 200 sort as 200, 100.
               if (jsonChange1.size() >= 2) {
                  Collections.sort(jsonChange1, (weatherWarningBean, t1) -> Long.compare(Long.parseLong(t1.getiSSUETIME()), Long.parseLong
                          (weatherWarningBean.getiSSUETIME())));
               }
               if (requestCallBack != null) {
                  requestCallBack.onSuccess(jsonChange1);
               }
            } catch (JSONException e) {
               e.printStackTrace();
               if (requestCallBack != null) {
                  requestCallBack.onFail(-1, "数据获取失败");
               }

            }
         }

         @Override
         public void onFail(int errorCode, String errorMsg) {
            // Network failures pass the original code and message through to the caller.
            if (requestCallBack != null) {
               requestCallBack.onFail(errorCode, errorMsg);
            }
         }
      });
   }


   /**
    * Requests the calendar-and-matters payload for the logged-in user with sysid 21. If there is
    * no user, it returns before sending any request.
    */
   private void getMessage() {
      Map<String, String> params = new HashMap<>();
      params.put("sysid", "21");
      UserModel userModel = new UserModel();
      UserInfoBean userInfoBean = userModel.getUserInfo();
      if (userInfoBean == null) {
         return;
      }
      params.put("uuid", userInfoBean.getUuid());
      JPaaSRequest.post("fwrl", "fwrlxxzx", params, new RequestCallBack<String>() {
         @Override
         public void onSuccess(String result) {
            // Both indicators are ended here because this request runs during a refresh alongside
            // the subscription request.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            if (result != null) {
               try {
                  JSONObject jsonObject1 = new JSONObject(result);
                  JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
                  Gson gson = new Gson();
                  // Each of the four sections is parsed on its own from data. A missing key
                  // throws, and the catch below marks the refresh as failed and leaves the
                  // adapters unchanged.
                  MessageBean.BdcBean bdcBean = gson.fromJson(jsonObject2.getString("bdc"), MessageBean.BdcBean.class);
                  MessageBean.JactBean jactBean = gson.fromJson(jsonObject2.getString("jact"), MessageBean.JactBean.class);
                  MessageBean.SxBean sxBean = gson.fromJson(jsonObject2.getString("sx"), MessageBean.SxBean.class);
                  MessageBean.FwrlBean fwrlBean = gson.fromJson(jsonObject2.getString("fwrl"), MessageBean.FwrlBean.class);
                  List<MessageTempBean> list = new ArrayList<>();
                  MessageTempBean bean3;
                  if (sxBean.getData() != null) {
                     bean3 = new MessageTempBean();
                     String text = "";
                     bean3.setTitle("我的办件");
                     if (sxBean.getData().size() > 0) {
                        text = sxBean.getData().get(0).getItemname();
                     } else {
                        text = "暂无";
                     }
                     bean3.setItemName(text);
                     bean3.setStatus("");
                     if (sxBean.getData().size() > 0) {
                        text = sxBean.getData().get(0).getReceivetime();
                     } else {
                        text = "暂无";
                     }
                     bean3.setTime(text);
                     bean3.setUrl(sxBean.getUrl());
                     list.add(bean3);
                  }
                  if (jactBean.getData() != null) {
                     MessageTempBean bean2 = new MessageTempBean();
                     bean2.setTitle("民声连线");
                     bean2.setItemName(jactBean.getData().getTitle());
                     bean2.setStatus(jactBean.getData().getState());
                     bean2.setTime(jactBean.getData().getSubmitdate());
                     bean2.setUrl(jactBean.getUrl());
                     list.add(bean2);
                  }
                  if (bdcBean.getData() != null) {
                     bean3 = new MessageTempBean();
                     bean3.setTitle("不动产全链条业务");
                     bean3.setItemName(bdcBean.getData().getFLOWNAME());
                     bean3.setStatus(bdcBean.getData().getSTATUS());
                     bean3.setTime(TimeUtils.formatDate(bdcBean.getData().getUpdateTime().getTime(),"yyyy-MM-dd").substring(0,10));
                     bean3.setUrl(bdcBean.getUrl());
                     list.add(bean3);

                  }

                  // Builds the rows the same way as initData does from the static messageBean.
                  matterAdapter.setData(list);
                  calendarAdapter.setData(fwrlBean.getData());
               } catch (Exception e) {
                  refreshLayout.finishRefresh(false);
                  e.printStackTrace();
               }
            }

         }

         @Override
         public void onFail(int errorCode, String errorMsg) {
            // Marks the refresh as failed and ends load-more normally.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(true);
         }
      });
   }




   /**
    * The next page to request. For example, after page 1 loads it is 2, so load-more asks for page
    * 2.
    */
   private int curPageNo = 1;
   /**
    * The subscription items accumulated across pages. It is replaced with a new list when a page
    * loads while curPageNo is 1.
    */
   private List<MsgCenterSubsribeBean.MsgBean> msgSubscribeBeans = new ArrayList<>();

   /**
    * The request parameters come from MsgSubscribeModel, built from the page number as a string
    * and the user's login name.
    */
   private void getSubscribeMsgList(int pageNo) {
      UserModel userModel = new UserModel();
      UserInfoBean userInfoBean = userModel.getUserInfo();
      if (userInfoBean == null && msgCenterSubscribeAdapter != null) {
         msgCenterSubscribeAdapter.setData(new ArrayList<>());
         return;
      }
      Map<String, String> paramsMap = new MsgSubscribeModel().getSubscribeMessageList(pageNo + "", userInfoBean.getLoginname());
      JPaaSRequest.post("jmsnzyywpimp", "getMessageListNewweb", paramsMap, new RequestCallBack<String>() {
         @Override
         public void onSuccess(String result) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // An empty response leaves the current list and page number unchanged.
            if (!StringUtils.isEmpty(result)) {
               Gson gson = new Gson();
               try {
                  // This checks curPageNo, not pageNo, so callers must set curPageNo to 1 before
                  // requesting the first page for the list to be reset.
                  if (curPageNo == 1) {
                     msgSubscribeBeans = new ArrayList<>();
                  }
                  MsgCenterSubsribeBean msgDtoBean = gson.fromJson(result, MsgCenterSubsribeBean.class);
                  List<MsgCenterSubsribeBean.MsgBean> msgBeans = msgDtoBean.getData();
                  // The page number advances before the items are appended. If the payload has no
                  // data list, the exception is caught and the list is left as it was.
                  curPageNo++;
                  msgSubscribeBeans.addAll(msgBeans);
                  msgCenterSubscribeAdapter.setData(msgSubscribeBeans);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         @Override
         public void onFail(int errorCode, String errorMsg) {
            // Both indicators end as successful even on failure, and the page number stays the
            // same, so the next load-more retries that page.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
         }
      });
   }


   /**
    * 将消息修改为已读消息
    */
   private void toReadMessage(MsgCenterSubsribeBean.MsgBean msgBean) {

      // Reports the message as read. On success it marks the first entry with the same iid in the
      // shared list and rebinds the adapter so that item redraws as read.
      UserModel userModel = new UserModel();
      UserInfoBean userInfoBean = userModel.getUserInfo();
      if (userInfoBean == null) {
         return;
      }
      MsgSubscribeModel msgSubModel = new MsgSubscribeModel();
      Map<String, String> paramsMap = msgSubModel.getReadSubscribeMessage(msgBean.getIid());

      JPaaSRequest.post("jmsnzyywpimp", "jmsReadMsg", paramsMap, new RequestCallBack<String>() {
         @Override
         public void onSuccess(String result) {
            JLog.i("dev", "toReadMessage data==" + result);
            try {
               JSONObject dataObj = new JSONObject(result);
               // A missing success field reads as false, so the list is only changed when the
               // server confirms.
               boolean success = dataObj.optBoolean("success");
               if (success) {
                  for (int i = 0; i < msgSubscribeBeans.size(); i++) {
                     MsgCenterSubsribeBean.MsgBean msgBeanOld = msgSubscribeBeans.get(i);
                     if (msgBeanOld.getIid().equals(msgBean.getIid())) {
                        msgSubscribeBeans.get(i).setIsRead(1);
                        msgCenterSubscribeAdapter.setData(msgSubscribeBeans);
                        break;
                     }
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFail(int errorCode, String errorMsg) {

         }
      });
   }


}
