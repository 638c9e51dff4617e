/*
 * Handles the return from a face-certification flow. The page is started with a certifyId extra,
 * and every incoming intent goes through queryCertifyResult, whether it arrives in onCreate or
 * onNewIntent. That method keeps the newest certifyId and shows a toast when the return URI
 * carries queryResult=true. onResume shows a similar toast once when waitForResult is set.
 */
package com.eldero.android.product.appproject;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.product.R;

import java.util.HashMap;

/**
 * 支付宝人脸认证回跳页面
 */
public class AlipayFaceCallBackActivity extends AppCompatActivity {
    HashMap<String, String> aliFaceMap = new HashMap<>();

    /**
     * Puts the business id under the "certifyId" extra, which is the key queryCertifyResult reads
     * back.
     */
    public static void Intent(Context context, String certifyId) {
        Intent intent = new Intent(context, AlipayFaceCallBackActivity.class);
        intent.putExtra("certifyId", certifyId);
        context.startActivity(intent);
    }

    /**
     * 业务 certifyId
     */
    private String certifyId = "hello AlipayFaceCallBackActivity";
    /**
     * 是否在回到页面时提示查询认证结果
     */
    private boolean waitForResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        queryCertifyResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A return while this activity already exists comes here rather than to onCreate, so it
        // must be checked the same way; getIntent() still returns the old intent here.
        queryCertifyResult(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the toast so that a later resume does not show it again.
        if (waitForResult) {
            waitForResult = false;
            Toast.makeText(this, "业务查询认证结果, certifyId : " + certifyId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 回跳uri中queryResult为true时提示查询认证结果
     *
     * @param intent
     */
    protected void queryCertifyResult(Intent intent) {
        if (intent == null) {
            return;
        }
        String extraCertifyId = intent.getStringExtra("certifyId");
        // A missing extra keeps the previous certifyId, so a return URI without the extra still
        // reports the id from the launch intent.
        if (extraCertifyId != null) {
            certifyId = extraCertifyId;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // Only the exact string "true" triggers the prompt; an absent or different value does
        // nothing.
        if ("true".equals(uri.getQueryParameter("queryResult"))) {
            waitForResult = false;
            Toast.makeText(this, "结果页调期，业务查询认证结果, certifyId : " + certifyId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Publishes the result on RxBus under the "aliPayFaceResult" key for subscribers, then closes
     * this page.
     */
    private void postMessage(String msg) {
        RxBus.getInstance().post("aliPayFaceResult", msg);
        finish();
    }
}
