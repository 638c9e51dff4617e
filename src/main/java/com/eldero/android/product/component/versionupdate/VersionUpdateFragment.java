/*
 * Runs the version check as a fragment without a view. requestVersionUpdate posts to the portal,
 * reads the "hasnew" flag and either reports "no update" or shows an update dialog whose confirm
 * button starts DownloadIntentService. The from field changes the feedback. When it is "about", a
 * loading tip is shown and a "latest version" toast replaces the listener. Otherwise
 * NoUpdateListener is told when no update is offered or the request fails. onDestroyView dismisses
 * any dialog still showing.
 */
package com.eldero.android.product.component.versionupdate;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.VersionUpdateDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Objects;

import org.json.JSONObject;

public class VersionUpdateFragment extends RxFragment {

    private String from;
    private JmTipDialog mTipDialog;
    private NoUpdateListener listener;
    private VersionUpdateDialog mDialog;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNoUpdateListener(NoUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any update or loading dialog still showing so it does not outlive the
        // fragment.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    public void requestVersionUpdate(){
        // Only the "about" caller gets the loading tip; every other caller checks quietly.
        if ("about".equals(from)) {
            showPreloader("检查更新");
        }
        JPaaSRequest.post("jmportalnzjk", "versionupdate", new VersionUpdateModel().requestVersionUpdate(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if ("about".equals(from)) {
                    // The tip is hidden before parsing, so a parse error cannot leave it on
                    // screen.
                    hidePreloader();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String hasnew = jsonObject.optString("hasnew", "");
                    String downloadurl = jsonObject.optString("downloadurl", "");
                    // This fallback is shown only when the reply has no "updatemsg" object; if the
                    // object exists but lacks "newversion", the version becomes "".
                    String version = "2.8.7";
                    String prompt = "";
                    JSONObject updatemsg = jsonObject.optJSONObject("updatemsg");
                    if (updatemsg != null) {
                        version = updatemsg.optString("newversion", "");
                        prompt = updatemsg.optString("prompt", "");
                    }
                    // "0" means no update, "1" an optional update and "2" a forced one; any other
                    // value does nothing.
                    if ("0".equals(hasnew)) {// 0-不需要升级
                        if ("about".equals(from)) {
                            ToastUtils.showShort(R.string.check_version_mostnew_app);
                        } else if (listener != null){
                            listener.noUpdate();
                        }
                    } else if ("1".equals(hasnew)) {// 1-需要升级
                        promptUser(downloadurl, version, prompt, false);
                    } else if ("2".equals(hasnew)) {// 2-强制升级
                        promptUser(downloadurl, version, prompt, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // For "about" the tip is hidden with no message; for other callers a failed check
                // is reported to the listener like "no update".
                if ("about".equals(from)) {
                    hidePreloader();
                } else if (listener != null) {
                    listener.noUpdate();
                }
            }
        });
    }

    /**
     * 提示下载新版本
     * isMustUpdate = false, 非强制更新;
     * isMustUpdate = true, 强制更新;
     */
    private void promptUser(final String downloadurl, final String version, final String prompt, boolean isMustUpdate) {
        VersionUpdateDialog.Builder builder = new VersionUpdateDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("V" + version + "版本更新啦～")
                .setMessage(prompt)
                .setPositiveButton("立即更新", (dialog, which, value) -> DownloadIntentService.startUpdateService(getActivity(), downloadurl));
        // A forced update gets only the confirm button. An optional one adds "以后再说", which reports
        // to the listener as if no update were offered.
        if(isMustUpdate){
            mDialog = builder.create(false);
        } else {
            mDialog = builder.setNegativeButton("以后再说", ((dialog, which, value) -> {
                if(listener != null){
                    listener.noUpdate();
                }
            })).create(true);
        }
        mDialog.show();
    }

    public void showPreloader(String message){
        // Hiding first means at most one loading tip exists at a time.
        hidePreloader();
        mTipDialog = new JmTipDialog.Builder(Objects.requireNonNull(getActivity()))
                .setIconType(1)
                .setTipWord(message)
                .create(true);
        mTipDialog.show();
    }

    public void hidePreloader() {
        // Nulling the field makes a second call do nothing.
        if (mTipDialog!=null) {
            mTipDialog.cancel();
            mTipDialog = null;
        }
    }

    public interface NoUpdateListener {
        void noUpdate();
    }
}
