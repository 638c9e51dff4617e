/*
 * Sends requests to a remote service and passes each parsed reply to the attached InteractView: a
 * form submission, a code lookup for a given uuid, a department list and an image upload given as
 * a Base64 string. Each method builds a string map, posts it with JPaaSRequest and parses the JSON
 * body in an anonymous callback. Except in the department lookup, a transport error or an
 * unparsable body calls requestFail on the view and shows a short toast. A static helper reads a
 * whole file into a byte array.
 */
package com.eldero.android.product.qcb.mvp.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.qcb.mvp.model.InteractModel;
import com.eldero.android.product.qcb.mvp.view.InteractView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractPresenter extends BasePresenter<InteractView, InteractModel> {
    /**
     * The caller's map is posted as given. Only a "result" equal to "fail" counts as a rejection:
     * the server's message is toasted and failure is reported. Any other result value is treated
     * as success. A missing "result" or "message" key makes getString throw, and the catch handles
     * it.
     */
    public void submit(Map<String, String> params){
        JPaaSRequest.post("hqtjdxjk", "hqtjdxjkzs",params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if("fail".equals(object.getString("result"))){
                        ToastUtils.showShort(object.getString("message"));
                        getView().requestFail();
                    }else{
                        getView().showSuccess(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().requestFail();
                    ToastUtils.showShort("提交失败");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                getView().requestFail();
                ToastUtils.showShort("提交失败");
            }
        });
    }

    public void getMobileUuid(String uuid){
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        JPaaSRequest.post("hqtjdxjk", "hqyzmjk", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // The reply must carry a "code" key. If it is missing, getString throws and
                    // the catch reports failure instead of passing anything to setCode.
                    getView().setCode(object.getString("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().requestFail();
                    ToastUtils.showShort("获取标识失败");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                getView().requestFail();
                ToastUtils.showShort("获取标识失败");
            }
        });
    }



    public void getDept(String sysId){
        Map<String, String> params = new HashMap<>();
        params.put("sysid", sysId);
        JPaaSRequest.post("hqtjdxjk", "hqtjdxjk", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // optJSONArray returns null instead of throwing when "group" is absent. A
                    // reply with no groups therefore leaves the view untouched.
                    JSONArray array = object.optJSONArray("group");
                    if (null != array && array.length() > 0) {
                        // LinkedHashMap keeps the server's group order. Keys are group names, so
                        // two groups with the same name keep the first position but the later id.
                        Map<String, String> map = new LinkedHashMap<>();
                        for (int i = 0; i < array.length(); i++) {
                            map.put(array.getJSONObject(i).getString("groupname"), array.getJSONObject(i).getString("groupid"));
                        }
                        if (getView() != null) {
                            getView().setDept(map);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    public void upFile(String base64Str){
        Map<String, String> params = new HashMap<>();
        params.put("pic", base64Str);
        JPaaSRequest.post("hqtjdxjk", "mslxscwjz", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JLog.i("dev","data=="+data);
                    JSONObject object = new JSONObject(data);
                    // This catch takes any Exception, not only JSONException. A missing "fileUuid"
                    // or any parse error ends in the same upload-failure toast.
                    getView().setFileId(object.getString("fileUuid"));
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().requestFail();
                    ToastUtils.showShort("上传图片失败");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                getView().requestFail();
                ToastUtils.showShort("上传图片失败");
            }
        });
    }

    /**
     * The whole file is held in memory. On any IOException the stack trace is printed and null is
     * returned, so callers must check for null.
     */
    public static byte[] file2byte(File tradeFile) {
        FileInputStream fis;
        byte[] buffer = null;
        try {
            fis = new FileInputStream(tradeFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            // read returns -1 at end of file, and only n bytes are copied each time. A 2500-byte
            // file is read as 1024, 1024 and 452 bytes.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }



}
