package com.eldero.android.jssdklib.intent;

import android.util.Log;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads usage statistics. All three public methods share one request and fill the fields a
 * report type does not use with "" or 0.
 */
public class CountModel {
    /**
     * 计数接口1：访问信息上传
     *
     * @param key        服务key
     * @param secret     密匙
     * @param uuid       设备唯一ID
     * @param region     地区名称
     * @param netWork    网络
     * @param isPreview  是否预览
     * @param starttime  访问时间
     */

    public void countUseInfo(String key, String secret, String uuid, String region, String netWork,String networkoperators, String isPreview, long starttime) {
        // statisticsType 1 is the visit report, 2 the exit report and 3 the error report.
        reqeustCountNew(key, secret, 1, uuid, region, netWork, networkoperators,isPreview, 0, starttime, 0,0,0,"");
    }


    /**
     * 计数接口2：退出信息上传
     *
     * @param key        服务key
     * @param secret     密匙
     * @param uuid       设备唯一ID
     * @param isPreview  是否预览
     * @param pageNumber 页面总数
     * @param starttime  访问时间
     * @param endtime    访问结束时间
     */
    public void countExitInfo(String key, String secret, String uuid, String isPreview, int pageNumber, long starttime, long endtime) {
        reqeustCountNew(key, secret, 2, uuid, "", "", "", isPreview, pageNumber, starttime, endtime,0,0,"");
    }

    /**
     * 计数接口3：异常信息上传
     *
     * @param key         服务key
     * @param secret      密匙
     * @param uuid        设备唯一ID
     * @param isPreview   是否预览
     * @param errorType   异常类型
     * @param errorTime   异常时间
     * @param errorReason 异常原因
     */
    public void countErrorInfo(String key, String secret, String uuid, String isPreview, int errorType, long errorTime, String errorReason) {
        reqeustCountNew(key, secret, 3, uuid, "", "", "", isPreview, 0, 0, 0,errorType,errorTime,errorReason);
    }

    /**
     * Every field is always sent, even when empty. Numbers are sent as decimal strings, e.g.
     * pageNumber 5 becomes "5".
     */
    private void reqeustCountNew(String key, String secret, int statisticsType, String uuid, String region, String netWork, String networkoperators,String isPreview,int pageNumber,long starttime,long endtime,int errorType,long errorTime,String errorReason) {
        Date date=new Date();
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", key);
        map.put("secret", secret);
        map.put("statisticsType", statisticsType+"");
        map.put("uuid", uuid);
        map.put("region", region);
        map.put("terminalType", "2");
        map.put("netWork", netWork);
        map.put("channel", "3");
        map.put("isPreview", isPreview);
        map.put("pageNumber", pageNumber+"");
        map.put("starttime", starttime+"");
        map.put("endtime", endtime+"");
        map.put("networkoperators", networkoperators);
        map.put("errorType", errorType+"");
        map.put("errorTime", errorTime+"");
        map.put("errorReason", errorReason);
        map.put("udid", ConstantNew.UUID);
        // One timestamp feeds both uniquecode and the token, so the receiver can rebuild the MD5
        // from the same value. If getTime() is 1000, the hashed input is "1000", then the fixed
        // string, then ConstantNew.UUID.
        map.put("uniquecode", date.getTime()+"");
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime()+"TOKEN_SALT_PLACEHOLDER"+ConstantNew.UUID));

        // The outcome is only logged. Nothing is retried, and callers are never told whether the
        // upload succeeded.
        JPaaSRequest.post("jmopennzjk", "yyyhsjtj", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("HC",data);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("HC",errMsg);
            }
        });
    }

}
