/*
 * Shows a paged list of ride records. onCreateView builds the list and load-more control, then
 * requests page 0 when a card id is set and the device is online. Each load-more pull increments
 * page and requests the next one. Every request posts a signed JSON filter with paging to the bill
 * endpoint and passes the parsed RidingRecordList items to the adapter. On an error or a network
 * failure, the page counter is stepped back so the same page is asked for again.
 */
package com.tordevia.jnqrcodepay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.tordevia.jnqrcodepay.adapter.MyDividerItemDecoration;
import com.tordevia.jnqrcodepay.adapter.RidingRecordAdapter;
import com.tordevia.jnqrcodepay.entity.RidingRecordList;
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

public class ConsumerRecordFragment extends Fragment {
    private Context mContext;
    private SmartRefreshLayout smart_refresh;
    private RecyclerView recyclerView;
    private RidingRecordAdapter adapter;
    /**
     * Zero-based index of the latest page asked for; it is raised before a load-more request and
     * lowered when that request fails.
     */
    private int page = 0;
    /**
     * Given to the adapter when it is built; later pages reach the adapter through addData.
     */
    private List<RidingRecordList> list = new ArrayList<>();
    private String cardId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_cunsumer_record, null);
        getArguments();
        cardId = "-1";
        initView(view);
        // With an empty id or no network, only a toast appears and the list stays empty. The
        // load-more listener is still installed either way.
        if (!TextUtils.isEmpty(cardId)) {
            if (ConnectionDetector.isConnection(mContext)) {
                getData(String.valueOf(page));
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
        // Only load-more is enabled; pull-to-refresh is off, so nothing here reloads from page 0.
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The increment comes before the request so the callbacks can undo it. For
                // example, page 2 becomes 3; if that request fails, it returns to 2 and the next
                // pull asks for 3 again.
                page++;
                getData(String.valueOf(page));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration());
        adapter = new RidingRecordAdapter(mContext, list);
        recyclerView.setAdapter(adapter);

    }

    private void getData(String pageNo) {
        JSONObject filter = new JSONObject();
        try {
            filter.put("cardId", cardId);
            // Fixed wide start and end bounds, so time does not narrow the query.
            filter.put("startTime", "20150101");
            filter.put("endTime", "21990101");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject params = new JSONObject();
        try {
            params.put("filter", filter);
            params.put("pageNo", pageNo);
            // Both the page size and the page number are sent as strings.
            params.put("pageSize", "10");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("请求消费数据传的参数", params.toString());

        String date = TimeUtils.zeroZoneTime();

        // One zeroZoneTime value goes into both the Date header and the signature. The signature
        // also covers the method, the full URL and the same params.toString() body passed to
        // content, and is lowercased.
        OkHttpUtils.postString()
                .url(Const.BASE + Const.getBill)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("POST", Const.BASE + Const.getBill, date, params.toString()).toLowerCase())
                .content(params.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        smart_refresh.finishLoadMore();
                        Gson gson = new Gson();
                        // Expects the whole reply to be a JSON array of record objects.
                        List<RidingRecordList> recordList = gson.fromJson(result, new TypeToken<ArrayList<RidingRecordList>>() {
                        }.getType());

                        // An empty page gives a no-more-data toast and leaves page advanced, so
                        // the next pull asks for the page after it.
                        if (recordList == null || recordList.size() == 0) {
                            ToastUtils.show(mContext.getString(R.string.no_more_data));
                            return;
                        }
                        adapter.addData(recordList, false);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        smart_refresh.finishLoadMore();
                        // Undoes the increment unconditionally. If the very first request for page
                        // 0 fails, page becomes -1, and the next pull raises it back to 0.
                        page--;
                        // Code "1000" gets the sign-error message; every other code goes to the
                        // shared result handler.
                        if ("1000".equals(code)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else {
                            ResultHandleUtil.handle(getActivity(), code, msg);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        smart_refresh.finishLoadMore();
                        page--;
                        ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
                    }
                });
    }
}
