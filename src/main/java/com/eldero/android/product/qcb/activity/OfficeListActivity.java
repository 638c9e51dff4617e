/*
 * Shows the office entry screen and sends the user either to an office web page or to a
 * certificate download screen. Opening the screen asks for storage permissions. Once all are
 * granted, the certificate SDK is set up and the local certificate list fills hasLocalCert,
 * certAilas and certSubject. A tap on the entry row first checks for a logged-in user, then asks
 * OfficeModel to check the user's ID card number. On success it opens the web view when a local
 * certificate exists, or the download screen otherwise.
 */
package com.eldero.android.product.qcb.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import cn.com.talvevo.mctk.auth.PNXAuthContext;
import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.ActivityMineOfficeListBinding;
import com.eldero.android.product.qcb.mvp.model.OfficeModel;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.utils.PermissonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class OfficeListActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityMineOfficeListBinding> {

    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void intent(Context context) {
        Intent intent = new Intent(context, OfficeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityMineOfficeListBinding getBinding(LayoutInflater inflater) {
        return ActivityMineOfficeListBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Reads the stored user; when there is none the login screen is started, but the toolbar
        // and the click handler below are still set up.
        userInfoBean = new UserModel().getUserInfo();
        if (userInfoBean == null) {
            LoginUtils.intentLogin(this);
        }
        binding.topToolbar.setTitle("我的办公");
        binding.topToolbar.setOnLeftClickListener(this::finish);
        binding.rlOnce.setOnClickListener(view -> {
            // Ignores a tap that comes too soon after the previous one, so one press cannot start
            // two checks and open two screens.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            requestOnceUserExist();
        });
    }

    @Override
    protected void initData() {
        List<String> perList = new ArrayList<>();
        perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the all-granted and all-denied results are handled; any other result code leaves
        // the certificate state untouched, so hasLocalCert stays false.
        PermissonUtils.requestPermissionByFragmentActivity(this, perList, "文件的下载和上传功能", (code) -> {
            if (code == PermissonUtils.CODE_ALL_PASS) {                        //同意权限
                try {
                    // The client context must exist and its key store must be initialised before
                    // certificate support is created from it, and the certificate list can only be
                    // read after that.
                    pnxClientContext = PNXClientContext.getInstance(this, "0");
                    pnxClientContext.initKeyStore("SDKEY", "JITMODEL");
                    certSupport = PNXCertContext.getInstance(pnxClientContext).createCertSupport();
                    checkLocalCerts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (code == PermissonUtils.CODE_ALL_DENY) {
                JmDialog.Builder builder = new JmDialog.Builder(this);
                // Pressing the dialog's button closes this screen.
                builder.setTitle("提示").
                        setMessage("您没有授权，请在设置中打开授权").
                        setPositiveButton("确定", (dialog, whichButton, id) -> finish())
                        .create(false)
                        .show();   //弹框权限设置
            }
        });
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }

    /**
     * 先判断用户是否存在
     */
    private UserInfoBean userInfoBean = new UserModel().getUserInfo();
    private String idCard = "";
    private String onceUrl = "http://203.0.113.10:18809/api/static-page/login-sso/example.html";

    private void requestOnceUserExist() {
        LoadingUtils.show(this, "");
        // The user is read again at tap time, so a login finished after the screen opened is
        // picked up.
        userInfoBean = new UserModel().getUserInfo();
        if (userInfoBean==null){
            // The loading indicator is dismissed on every path: here, and in both request
            // callbacks below.
            LoadingUtils.cancel();
            LoginUtils.intentLogin(this);
        }else {
            idCard = userInfoBean.getCardid();
            new OfficeModel().requestOnceJudge(idCard, new RequestCallBack() {
                @Override
                public void onSuccess(Object o) {
                    LoadingUtils.cancel();
                    // hasLocalCert holds the result of the last checkLocalCerts run; before the
                    // permission callback has run it is false, so the download screen is chosen.
                    if (hasLocalCert) {
                        QCBWebViewActivity.intentActivity(OfficeListActivity.this, onceUrl, "");
                    } else {
                        OfficeDownLoadActivity.intent(OfficeListActivity.this, onceUrl);
                    }
                }

                @Override
                public void onFail(int i, String s) {
                    LoadingUtils.cancel();
                    ToastUtils.showShort(s);
                }
            });
        }
    }

    /**
     * 校验本地时候有证书
     */

    private PNXAuthContext pnxAuthContext;// 口令认证上下文对象
    private PNXClientContext pnxClientContext;
    private CertSupport certSupport;//证书上下文对象
    private boolean hasLocalCert = false;// 是否有本地证书
    private String certAilas;          // 证书别名
    private String certSubject;       // 证书主题项

    /**
     * Only the first certificate in the list is used, and its alias and subject are kept for
     * logging; an empty list sets hasLocalCert to false.
     */
    private void checkLocalCerts() throws Exception {
        List<CertEntry> certEntryList = certSupport.getCertList();   //获取证书列表
        if (certEntryList != null && certEntryList.size() > 0) {
            hasLocalCert = true;
            CertEntry certEntry = certEntryList.get(0);
            certAilas = certEntry.getAilas();
            certSubject = certEntry.getSubject();
            JLog.i("cert", "certAilas==" + certAilas);
            JLog.i("cert", "certSubject==" + certSubject);
        } else {
            hasLocalCert = false;
        }
        JLog.i("cert", "certEntryList.size==" + certEntryList.size());
    }
}
