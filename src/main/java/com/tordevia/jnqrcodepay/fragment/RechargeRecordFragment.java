/*
 * Shows a paged list of recharge bills for the card id passed in the arguments under "CardId".
 * After building the list, it requests page 0 when the id is non-empty and the device is online,
 * and each load-more pull increments page and requests the next page. Requests post a signed JSON
 * filter with paging to the recharge endpoint, and parsed RechargeBillList items go to the
 * adapter. A REFRESH_LIST broadcast whose "refresh" extra equals "refresh" clears the adapter and
 * reloads from page 0. The receiver is registered while building the view and unregistered in
 * onDestroy.
 */
package com.tordevia.jnqrcodepay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.adapter.GetRechargeListAdapter;
import com.tordevia.jnqrcodepay.adapter.MyDividerItemDecoration;
import com.tordevia.jnqrcodepay.entity.RechargeBillList;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.util.ConnectionDetector;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecordFragment extends Fragment {
    /**
     * Zero-based index of the latest page asked for; load-more raises it first, and failed
     * requests may step it back.
     */
    private int page = 0;
    private Context mContext;
    private SmartRefreshLayout smart_refresh;
    private RecyclerView recyclerView;
    private GetRechargeListAdapter adapter;
    /**
     * Initial list handed to the adapter; the success callback later reassigns this field to each
     * parsed page.
     */
    private List<RechargeBillList> list = new ArrayList<>();
    private String cardId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_cunsumer_record, null);
        Bundle bundle = getArguments();
        // The card id must be read here, before initView, because the adapter is built with it.
        cardId = bundle.getString("CardId");
        initView(view);
        if (!TextUtils.isEmpty(cardId)) {
            if (ConnectionDetector.isConnection(mContext)) {
                getRechargeRecord(String.valueOf(page));
            } else {
                ToastUtils.show(R.string.net);
            }
        } else {
            ToastUtils.show(R.string.get_cardId_fail);
        }
        return view;
    }

    private void initView(View view) {
        smart_refresh = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getRechargeRecord(String.valueOf(page));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration());
        adapter = new GetRechargeListAdapter(getActivity(), list, cardId);
        recyclerView.setAdapter(adapter);

        // Listen for broadcasts asking to reload the list
        IntentFilter filter = new IntentFilter("REFRESH_LIST");
        // Registers on the host activity each time the view is created; onDestroy removes it from
        // that same activity.
        getActivity().registerReceiver(myReceiver, filter);
    }

    private void getRechargeRecord(String pageNo) {
        JSONObject filter = new JSONObject();
        try {
            // Fixed wide start and end bounds, so time does not narrow the query.
            filter.put("cardId", -1);
            filter.put("startTime", "20000101");
            filter.put("endTime", "21000101");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("filter", filter);
            params.put("pageNo", pageNo);
            params.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String date = TimeUtils.zeroZoneTime();

        // One zeroZoneTime value feeds both the Date header and the signature. The signature also
        // covers the method, the full URL and the exact body string passed to content, and is
        // lowercased.
        OkHttpUtils.postString()
                .url(Const.BASE + Const.getRecharge)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("POST", Const.BASE + Const.getRecharge, date, params.toString()).toLowerCase())
                .content(params.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        smart_refresh.finishLoadMore();
                        Gson gson = new Gson();
                        List<RechargeBillList> recordList = gson.fromJson(result, new TypeToken<ArrayList<RechargeBillList>>() {
                        }.getType());


                        // An empty page shows a no-more-data toast and leaves page where it is, so
                        // another pull asks for the next index.
                        if (recordList == null || recordList.size() == 0) {
                            ToastUtils.show(R.string.no_more_data);
                            return;
                        }
                        // After this, the field refers to the parsed page, not to the list the
                        // adapter was built with.
                        list = recordList;
                        adapter.addData(list, false);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        smart_refresh.finishLoadMore();
                        // Steps back only when page is above 0 and still equals the page this
                        // request asked for. A failed request for page 2 drops page from 2 to 1,
                        // and a failure for page 0 leaves it at 0. If a refresh reset page to 0
                        // after a request for page 2 was sent, that request's failure keeps page
                        // at 0.
                        if (page > 0 && String.valueOf(page).equals(pageNo)) {
                            page--;
                        }
                        if ("1000".equals(code)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else {
                            ResultHandleUtil.handle(getActivity(), code, msg);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        smart_refresh.finishLoadMore();
                        if (page > 0 && String.valueOf(page).equals(pageNo)) {
                            page--;
                        }
                        ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
                    }
                });
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when both the action and the "refresh" extra match; any other value does
            // nothing.
            if (intent.getAction().equals("REFRESH_LIST")) {
                String msg = intent.getStringExtra("refresh");
                if (msg.equals("refresh")) {
                    // Clears the shown rows and resets paging before asking for page 0, so the
                    // reload starts from an empty list.
                    adapter.removeAll();
                    page = 0;
                    getRechargeRecord(String.valueOf(page));

                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver from the activity it was registered on, so broadcasts stop reaching
        // this fragment once it is destroyed.
        getActivity().unregisterReceiver(myReceiver);
    }
}
