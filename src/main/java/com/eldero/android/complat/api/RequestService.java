/*
 * Retrofit service for arbitrary calls. The address comes in through @Url, headers and parameters
 * come in as maps, and the raw ResponseBody comes back unparsed as an RxJava Observable.
 */
package com.eldero.android.complat.api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Free-form requests of the web pages (Cordova and Weex request plugins).
 */
public interface RequestService {

    @GET
    Observable<ResponseBody> getRequest(@HeaderMap Map<String, String> headers, @Url String url,
                                        @QueryMap Map<String, String> params);

    /**
     * Here the parameters go as a form-encoded body, whereas the GET call sends them as the query
     * string.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postRequest(@HeaderMap Map<String, String> headers, @Url String url,
                                         @FieldMap Map<String, String> params);
}
