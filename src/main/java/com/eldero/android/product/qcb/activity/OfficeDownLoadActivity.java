/*
 * Lets the user enter a credential and a certificate password, downloads an SM2 certificate
 * through a certificate SDK, logs in with that certificate and then opens a web page at the URL
 * given to intent(). initData builds the SDK's client context, key store, cert support and auth
 * context, and reads any certificate already stored. confirm checks the input, then on a new
 * thread runs the download, the local certificate lookup and the auth login in that order. The
 * steps pass results through the fields isCertDownLoadSuccess, certAilas and isAuthSuccess, and
 * the page opens only when every step succeeds.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import cn.com.talvevo.mctk.auth.PNXAuthContext;
import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.ActivityMineOfficeBinding;
import com.eldero.android.utils.LoadingUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * 我的办公：下载证书并认证
 */
public class OfficeDownLoadActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityMineOfficeBinding> {
    /**
     * Static so that the value set in intent() before the activity starts is readable by the new
     * instance; each intent() call overwrites it.
     */
    private static String officeUrl;
    /**
     * Set by checkLocalCerts and only written to the log.
     */
    private boolean hasLocalCert = false;
    private boolean isCertDownLoadSuccess = false;
    private boolean isAuthSuccess = false;

    private PNXClientContext pnxClientContext;
    private CertSupport certSupport;
    private PNXAuthContext pnxAuthContext;

    /**
     * certAilas is the alias of the first stored certificate and is the alias passed to the auth
     * login.
     */
    private String input_code, certAilas, certSubject, input_code_pwd;

    public static void intent(Context context, String url) {
        officeUrl = url;
        context.startActivity(new Intent(context, OfficeDownLoadActivity.class));
    }

    @Override
    protected ActivityMineOfficeBinding getBinding(LayoutInflater inflater) {
        return ActivityMineOfficeBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        // 页头
        binding.topToolbar.setTitle("我的办公");
        binding.topToolbar.setOnLeftClickListener(() -> {
            finish();
        });
        binding.btnConfirm.setOnClickListener(view -> {
            // Ignores a tap that DoubleClickUtils treats as a repeat, so one request runs per tap.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            confirm();
        });
    }

    private void confirm() {
        // The loading view opens before the input check, so each early return below closes it.
        LoadingUtils.show(this, "");
        input_code = binding.etInput.getEditableText().toString();
        input_code_pwd = binding.etInputPwd.getEditableText().toString();
        // isTrimEmpty also rejects input made only of spaces.
        if (StringUtils.isTrimEmpty(input_code)) {
            ToastUtils.showShort(getString(R.string.hint_office));
            LoadingUtils.cancel();
            return;
        } else if (StringUtils.isTrimEmpty(input_code_pwd)) {
            ToastUtils.showShort(getString(R.string.hint_office_pwd));
            LoadingUtils.cancel();
            return;
        }
        // The thread lambda uses these local copies of the two inputs.
        String credential = input_code;
        String certPwd = input_code_pwd;
        // The SDK's download and login calls run on this thread, off the main thread; they run one
        // after another because each step reads the field the step before it set.
        new Thread(() -> {
            String ip = "203.0.113.10";
            int port = 50625;
            // The credential and password are logged as "***"; only the gateway address and port
            // appear in the log.
            JLog.i("cert", "requestCerts params==" + "***" + "---" + "***" + "---" + ip + "---" + port);
            requestCerts(credential, certPwd, ip, port);
            JLog.i("cert", "isCertDownLoadSuccess22222==" + isCertDownLoadSuccess);
            if (isCertDownLoadSuccess) {
                //获取本地证书,只取一张证书
                checkLocalCerts();
                JLog.i("cert", "certEntryList.size==22222" + hasLocalCert);
                String the_alias = certAilas; //别名
                // The password used for the download is also the password for the auth login.
                String the_pwd = certPwd; //证书密码
                String ip_auth = "203.0.113.11";
                int port_auth = 443;
                JLog.i("cert", "requestAuth params==" + ip_auth + "---" + port_auth + "---" + "***" + "---" + the_alias);
                requestAuth(ip_auth, port_auth, the_alias, the_pwd);
                LoadingUtils.cancel();
                JLog.i("cert", "isAuthSuccess22222==" + isAuthSuccess);
                if(isAuthSuccess){
                    //进行下一步操作
                    QCBWebViewActivity.intentActivity(this, officeUrl, "");
                    finish();
                }else{
                    ToastUtils.showShort("量子加密认证失败！");
                }
            } else {
                LoadingUtils.cancel();
                ToastUtils.showShort("下载证书失败！");
            }
        }).start();
    }

    @Override
    protected void initData() {
        String appId = "SDKEY";
        String masterCerAlias = "JITMODEL";
        try {
            // The setup order matters: the key store is set up before cert support and the auth
            // context are made from the same client context. An exception is printed and skips the
            // remaining steps.
            pnxClientContext = PNXClientContext.getInstance(this, "0");
            pnxClientContext.initKeyStore(appId, masterCerAlias);
            certSupport = PNXCertContext.getInstance(pnxClientContext).createCertSupport();
            pnxAuthContext = PNXAuthContext.getInstance(pnxClientContext);
            checkLocalCerts();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes only the first certificate; for a null or empty list, hasLocalCert becomes false and
     * certAilas keeps its earlier value.
     */
    private void checkLocalCerts() {
        try {
            List<CertEntry> certEntryList = certSupport.getCertList();
            if (null != certEntryList && certEntryList.size() > 0) {
                hasLocalCert = true;
                CertEntry entry = certEntryList.get(0);
                certAilas = entry.getAilas();
                certSubject = entry.getSubject();
            } else {
                hasLocalCert = false;
            }
            JLog.i("cert", "certEntryList.size==" + (certEntryList == null ? 0 : certEntryList.size()));
        } catch (PNXCertException e) {
            e.printStackTrace();
        }
    }

    private void requestCerts(String credential, String certPwd, String gatewayIp, int gatewayPort) {
        try {
            // The download result is the boolean returned by requestSM2Cert. An exception is
            // printed and counts as a failed download.
            isCertDownLoadSuccess = certSupport.requestSM2Cert(credential, certPwd, gatewayIp, gatewayPort);
        } catch (Exception e) {
            isCertDownLoadSuccess = false;
            e.printStackTrace();
        }
        JLog.i("cert", "isCertDownLoadSuccess==" + isCertDownLoadSuccess);
    }

    /**
     * The result is the boolean from authLogin; on an exception it is printed and isAuthSuccess
     * keeps its earlier value, false at start.
     */
    private void requestAuth(String gatewayIp, int gatewayPort, String alias, String certPwd) {
        try {
            isAuthSuccess = pnxAuthContext.createAuthAskSupport().authLogin(gatewayIp, gatewayPort, alias, certPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JLog.i("cert", "isAuthSuccess==" + isAuthSuccess);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
