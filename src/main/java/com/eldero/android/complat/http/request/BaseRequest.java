/*
 * Request base for the HttpUtils builders: headers and parameters are gathered in insertion order,
 * and the subclass's call() does the blocking work with the shared client. toObservable wraps
 * call() in fromCallable, so nothing is sent until a subscription and each subscription sends
 * again; the work runs on the io scheduler and the answer comes on the main thread. Failures from
 * any step, whether HTTP status, bad URL or I/O, reach the callback as an ApiException code and
 * message.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request built by HttpUtils: sent on the io scheduler, answered on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R, T>, T> {

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    /**
     * R is the subclass itself, so the unchecked cast lets chained calls keep its type. A repeated
     * key replaces the earlier value.
     */
    @SuppressWarnings("unchecked")
    public R addHeader(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParam(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Runs the request on the calling thread and gives its result. */
    protected abstract T call(OkHttpClient client) throws Exception;

    protected HttpUrl httpUrl() {
        // A URL left relative because the base is empty, or any text that cannot be parsed, fails
        // here with code -1.
        HttpUrl parsed = HttpUrl.parse(HttpUtils.getInstance().resolve(url));
        if (parsed == null) {
            throw new ApiException(ApiException.UNKNOWN, "无效的地址: " + url);
        }
        return parsed;
    }

    protected Request.Builder requestBuilder(HttpUrl httpUrl) {
        Request.Builder builder = new Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // Null names or values are skipped rather than handed to okhttp.
            if (e.getKey() != null && e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    /** Throws an ApiException for a status other than 2xx. */
    protected static void checkStatus(Response response) {
        if (!response.isSuccessful()) {
            // Closed before throwing so that the unread body releases its connection; the code and
            // message can still be read afterward.
            response.close();
            throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message());
        }
    }

    public Observable<T> toObservable() {
        return Observable.fromCallable(() -> call(HttpUtils.getInstance().getClient()))
                .compose(RxSchedulers.<T>applySchedulers());
    }

    public void execute(RequestCallBack<T> callBack) {
        toObservable().subscribe(observer(callBack));
    }

    /** As execute, dropping the answer once the lifecycle reaches the event. */
    public <E> void execute(LifecycleProvider<E> lifecycle, E event, RequestCallBack<T> callBack) {
        // bindUntilEvent ends the stream when the event arrives, so a late answer reaches neither
        // onSuccess nor onFail.
        toObservable().compose(lifecycle.<T>bindUntilEvent(event)).subscribe(observer(callBack));
    }

    static <T> Observer<T> observer(final RequestCallBack<T> callBack) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                if (callBack != null) {
                    callBack.onSuccess(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Example: a 500 thrown by checkStatus is already an ApiException, so it arrives
                // here as code 500 with its "HTTP 500 ..." message unchanged.
                ApiException api = ApiException.from(e);
                if (callBack != null) {
                    callBack.onFail(api.getCode(), api.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
