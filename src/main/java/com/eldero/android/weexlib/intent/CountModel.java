/*
 * Sends usage statistics through JPaaSRequest. Three public methods (launch, exit and error) each
 * pass a fixed statisticsType code of 1, 2 or 3 to one private builder. The builder fills a flat
 * string map, stamps it with the current time and an MD5 token, and posts it asynchronously.
 * Fields a caller does not supply go out as empty strings or zero, so every request carries the
 * same keys. Outcomes are only logged; nothing is returned to the caller.
 */
package com.eldero.android.weexlib.intent;

import android.util.Log;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CountModel {
    /**
     * Launch record, statisticsType 1: carries region and network details with the start time,
     * while page count, end time and the error fields are zero or empty.
     */
    public void countUseInfo(String key,String secret,String udid,String   region,
                             String netWork,String networkoperators,String isPreview,
                             long starttime){
        reqeustCountNew(key,secret,1,udid,region,netWork,networkoperators,isPreview,
                0,starttime, 0,0,0,"");
    }

    /**
     * Exit record, statisticsType 2: carries page count and start and end times, with region and
     * both network fields blank.
     */
    public void countExitInfo(String key,String secret,String udid,String isPreview,
                              int pagenumber,long starttime ,long endtime){
        reqeustCountNew(key,secret,2,udid,"","","",isPreview,
                pagenumber,starttime, endtime,0,0,"");

    }

    /**
     * Error record, statisticsType 3: only error type, time and reason are filled, and page count
     * and start and end times are zero.
     */
    public void countErrorInfo(String key,String secret,String udid,String isPreview
            ,int errortype,long errortime,String errorreason){
        reqeustCountNew(key,secret,3,udid,"","","",isPreview,
                0,0, 0,errortype,errortime,errorreason);

    }

    private void reqeustCountNew(String key,String secret,int statisticsType,String udid,String   region,
                                 String netWork,String networkoperators,String isPreview,
                                 int pagenumber,long starttime,long endtime , int errortype,long errortime,
                                 String errorreason){
        // The clock is read once so that uniquecode and the token hash are built from the same
        // millisecond value.
        Date nowdata =new Date();
        Map<String, String> params = new HashMap<>();
        params.put("key",key);
        params.put("secret",secret);
        // Numbers are sent as text by concatenation, so statisticsType 2 becomes "2".
        params.put("statisticsType",""+statisticsType);
        params.put("uuid",udid);
        params.put("region",region);
        params.put("terminalType","2");
        params.put("netWork",netWork);
        params.put("channel","3");
        params.put("isPreview",isPreview);
        params.put("pageNumber",""+pagenumber);
        params.put("starttime",""+starttime);
        params.put("endtime",""+endtime);
        params.put("networkoperators",networkoperators);
        params.put("errorType",""+errortype);
        params.put("errorTime",""+errortime);
        params.put("errorReason",errorreason);
        params.put("udid", ConstantNew.UUID);
        params.put("uniquecode",""+nowdata.getTime());
        // The token is the MD5 of the same timestamp sent as uniquecode, a fixed string and
        // ConstantNew.UUID, in that order.
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(nowdata.getTime() + "TOKEN_SALT_PLACEHOLDER" +ConstantNew.UUID));
        // The post runs asynchronously, and both callbacks only log, so callers never learn
        // whether the request failed.
        JPaaSRequest.post("jmopennzjk", "yyyhsjtj", params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("HC",result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Log.d("HC",errorMsg);
            }
        });
    }
}
