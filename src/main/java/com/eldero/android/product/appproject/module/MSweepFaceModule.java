/*
 * Starts face verification for a Weex page. A blank identity number is rejected, either with the
 * auth dialog when a user is logged in or with a toast when not. Otherwise the module shows a
 * progress dialog, asks for camera and storage permissions, and runs AuthWithFace with the given
 * name and number. Its result status is mapped to onSweepFaceResult or onSweepFaceError, and the
 * dialog is cancelled on each outcome.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.AuthWithFace;
import com.eldero.android.product.utils.ZUtils;
import com.eldero.android.utils.PermissonUtils;
import com.eldero.android.weexlib.certify.SweepFaceModule;

import java.util.ArrayList;
import java.util.List;

public class MSweepFaceModule extends SweepFaceModule {
    private final String nextName = "sweepFace";
    /**
     * Built on first use and reused on later calls.
     */
    private JmTipDialog mTipDialog;
    private String name = "", idcard = "";

    @Override
    protected void onSweepFace(String name, String idcard) {
        UserModel userModel = new UserModel();
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo != null) {
            //已经登录
            if (StringUtils.isTrimEmpty(idcard)) {
                ZUtils.showAuthDialog(mWXSDKInstance.getContext());
                return;
            }
        } else {
            //未登录
            if (StringUtils.isTrimEmpty(idcard)) {
                ToastUtils.showShort("身份证号不能为空");
                return;
            }
        }

        this.name = name;
        this.idcard = idcard;
        if (null == mTipDialog) {
            mTipDialog = new JmTipDialog.Builder(this.mWXSDKInstance.getContext())
                    .setIconType(1)
                    .setTipWord(this.mWXSDKInstance.getContext().getString(R.string.pull_doing_end_refresh)).create(true);
            mTipDialog.setCancelable(true);
            mTipDialog.setCanceledOnTouchOutside(true);
        }
        mTipDialog.show();

        List<String> needRequestPermissionList = new ArrayList<>();
        needRequestPermissionList.add(Manifest.permission.CAMERA);
        needRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissonUtils.requestPermission((FragmentActivity) mWXSDKInstance.getContext(),
                needRequestPermissionList, "访问相册、拉起摄像头功能", new PermissonUtils.CallBack() {
                    @Override
                    public void onRepCode(int repCode) {
                        // Any code other than CODE_ALL_PASS, including partial grants, ends with
                        // the permission error.
                        if (repCode == PermissonUtils.CODE_ALL_PASS) {
                            AuthWithFace authWithFace = new AuthWithFace(mWXSDKInstance.getContext());
                            authWithFace.authWithFace(name, idcard, result -> {
                               if(mTipDialog!=null)mTipDialog.cancel();
                               // "9000" passes the certifyId on. "4000", "6001" and "6002" map to
                               // their own messages, and any other status gives the generic
                               // message.
                               switch (result.get("resultStatus")) {
                                    case "9000":
                                        onSweepFaceResult(result.get("certifyId"));
                                        break;
                                    case "4000":
                                        onSweepFaceError("系统异常");
                                        break;
                                    case "6001":
                                        onSweepFaceError("您已取消扫脸");
                                        break;
                                    case "6002":
                                        onSweepFaceError("网络异常");
                                        break;
                                    default:
                                        onSweepFaceError("扫脸异常");
                                        break;
                                }
                            }, (errCode, errMsg) -> {
                                if(mTipDialog!=null)mTipDialog.cancel();
                                onSweepFaceError(errMsg);
                            });
                        } else {
                            if(mTipDialog!=null)mTipDialog.cancel();
                            onSweepFaceError("您已拒绝权限，无法使用拍照组件");
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing to the superclass handling.
        super.onActivityResult(requestCode, resultCode, data);

    }

}
