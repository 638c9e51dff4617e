/*
 * Drives the search screen from two sources: the JPaaS server for hot keywords and paged results,
 * and the greenDAO table reached through DbUtils for history. Every server call starts from
 * commonParams, which stamps the request with the device uuid, a millisecond timestamp and a token
 * hashed from both. Views are touched only when getView() is non-null, and failed calls still hand
 * the view an empty list or an empty SearchBean before the toast.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search: hot keywords and results from the server, history kept in the local table
 * "searchhistory" (newest first, each keyword once).
 */
public class SearchPresenter extends BasePresenter<SearchContract.View, ActivityEvent> {

    /**
     * Builds a fresh map per request, so callers can add keys such as keyword or page without
     * affecting other calls.
     */
    private Map<String, String> commonParams() {
        // One Date feeds both uniquecode and tokenuuid, so the hash covers exactly the timestamp
        // sent alongside it.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", "" + date.getTime());
        // The MD5 input is the timestamp digits, then the salt, then the uuid; for time 42 and
        // uuid u the hashed text is "42" followed by the salt and then "u".
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        return params;
    }

    public void requestHotSearch() {
        JPaaSRequest.post("jmportalnzjk", "hotword", commonParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                List<String> words = new ArrayList<>();
                try {
                    // optJSONArray gives null for a missing or non-array hotwords, which the loop
                    // guard turns into an empty list; a malformed body throws before anything is
                    // collected, so the view gets an empty list.
                    JSONArray array = new JSONObject(data).optJSONArray("hotwords");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        words.add(array.optString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getView() != null) {
                    getView().showHotSearch(words);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    // An empty list on failure lets the view clear its hot-word area before the
                    // message is shown.
                    getView().showHotSearch(new ArrayList<>());
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    public void requestRefresh(String keyword, int page, int pageSize) {
        Map<String, String> params = commonParams();
        params.put("keyword", keyword);
        // page and pagesize are sent as decimal strings.
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        JPaaSRequest.post("jmportalnzjk", "search", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                SearchBean searchBean = new Gson().fromJson(data, SearchBean.class);
                if (getView() != null) {
                    // Gson returns null for an empty body; the view then gets an empty SearchBean
                    // instead of null.
                    getView().showSearch(searchBean == null ? new SearchBean() : searchBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showSearch(new SearchBean());
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    public void queryHistory() {
        // The newest-first order rests on sorting by id descending; the query runs even when no
        // view is attached.
        List<SearchHistoryBean> list = DbUtils.getInstance().searchHistory().queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Id).list();
        if (getView() == null) {
            return;
        }
        if (list.isEmpty()) {
            getView().showEmptyHistory();
        } else {
            getView().showHistory(list);
        }
    }

    /** Keeps the keyword once: an earlier entry of it is dropped, the new one goes on top. */
    public void saveHistory(String keyword) {
        // Every stored row with this exact keyword is removed, so older duplicates are cleaned up
        // too.
        List<SearchHistoryBean> same = DbUtils.getInstance().searchHistory().queryBuilder()
                .where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword)).list();
        for (SearchHistoryBean old : same) {
            DbUtils.getInstance().searchHistory().deleteByKey(old.getId());
        }
        // A null id lets the insert take a new key instead of reusing the deleted row's.
        SearchHistoryBean bean = new SearchHistoryBean(null, keyword);
        DbUtils.getInstance().searchHistory().insertOrReplace(bean);
        if (getView() != null) {
            // With no older copy the view can simply add the new row; otherwise an old row must
            // disappear, so the whole list is reloaded. Example: shown [b, a], saving a deletes
            // the old a, inserts a new a and reloads as [a, b].
            if (same.isEmpty()) {
                getView().addHistory(bean);
            } else {
                queryHistory();
            }
        }
    }

    public void deleteHistory(SearchHistoryBean bean) {
        // Beans with no id were never stored and are ignored; the view is not notified, so it
        // removes the row itself.
        if (bean != null && bean.getId() != null) {
            DbUtils.getInstance().searchHistory().deleteByKey(bean.getId());
        }
    }

    public void deleteAllHistory() {
        // Unlike deleteHistory, this also switches the view to its empty state.
        DbUtils.getInstance().searchHistory().deleteAll();
        if (getView() != null) {
            getView().showEmptyHistory();
        }
    }
}
