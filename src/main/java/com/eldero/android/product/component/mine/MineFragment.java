/*
 * A profile screen that shows the signed-in user, sends taps to feature screens or to a login
 * screen, and lets a signed-in user replace the avatar from the camera or the gallery. The first
 * step is initData asking the presenter for user info. The presenter answers through setUserInfo,
 * which stores the user and shows the logout button, and that button's visibility is then the
 * login state onClick checks. An avatar change runs in order: showDialog, a permission check,
 * startActivityForResult with request code 1 or 2, onActivityResult, then the upload; the
 * presenter ends it by calling showAvatar.
 */
package com.eldero.android.product.component.mine;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserSocialLogin;
import com.eldero.android.product.databinding.ProductMineFragmentBinding;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter, ProductMineFragmentBinding> implements MineContract.View, View.OnClickListener {

    /**
     * Absolute path the camera is told to write to; it is kept in a field because onActivityResult
     * only gets the request and result codes back, and request code 1 reads the file from this
     * path.
     */
    private String fileName;
    /**
     * Set only in setUserInfo; its login name, name and type are what the presenter gets for
     * subscriptions, logout and avatar uploads.
     */
    private UserInfoBean mUserInfoEntity;
    /**
     * Created only when showWaitDialog finds the activity focused, so it may be null; every
     * dismiss checks for that first.
     */
    private ProgressDialog waitDialog;
    /**
     * Login screen selector read in initData and mapped to an activity in intentLogin.
     */
    private  String  logintype;
    @Override
    protected ProductMineFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // Not attached here; the fragment framework adds the returned root view to the container
        // itself.
        return ProductMineFragmentBinding.inflate(inflater, container, false);
    }
    @Override
    protected void initView(View view) {
        // Every listed view routes to onClick, which tells them apart by view id.
        binding.userAvatarLinear.setOnClickListener(this);
        binding.homeRightLogout.setOnClickListener(this);
        binding.mineSubscribeTv.setOnClickListener(this);
        binding.mineMyfavorTv.setOnClickListener(this);
        binding.mineMessageTv.setOnClickListener(this);
        binding.mineOfflinedownloadTv.setOnClickListener(this);
        binding.mineFeedbackTv.setOnClickListener(this);
        binding.mineSettingTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The screen counts as logged in only once the presenter delivers user info through
        // setUserInfo.
        presenter.queryUserInfo();
        // With no stored value the default "1" picks the phone login screen.
        logintype = SPUtils.init().getString("login_type","1");

    }

    @Override
    public void setPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_subscribe_tv://我的订阅
                // A GONE logout button means no user is signed in, so the tap opens a login screen
                // instead.
                if (binding.homeRightLogout.getVisibility() == View.GONE) {
                    intentLogin();
                } else {
                    SubscribeMyListActivity.intent(getActivity(), mUserInfoEntity.getLoginname());
                }
                break;
            case R.id.user_avatar_linear://点击头像弹窗上传图片
                if (binding.homeRightLogout.getVisibility() == View.GONE) {
                    intentLogin();
                } else {
                    showDialog();
                }
                break;
            case R.id.home_right_logout:
                // Asks for confirmation first; on confirm the presenter gets the user's name and
                // type, and the view is reset to the logged-out look right away.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.mine_logout_title)
                        .setMessage(R.string.mine_logout_message)
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            presenter.loginout(mUserInfoEntity.getName(), mUserInfoEntity.getType());
                            // Hiding the button makes the later subscribe and avatar taps go to
                            // login again.
                            binding.homeRightLogout.setVisibility(View.GONE);
                            binding.mineUserAvatar.setImageResource(R.drawable.mine_user_avatar);
                            binding.homeRightUserName.setText("立即登录");
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.mine_myfavor_tv:
                startActivity(new Intent(getActivity(), FavoriteActivity.class));
                break;
            case R.id.mine_message_tv:
                startActivity(new Intent(getActivity(),MessageActivity.class));
                break;
            case R.id.mine_offlinedownload_tv:
                break;
            case R.id.mine_feedback_tv:
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            case R.id.mine_setting_tv:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Maps the stored login type to a login activity, for example "3" opens UserSocialLogin and
     * "4" opens UserGroupLogin.
     */
    private void intentLogin(){
        Intent intent = new Intent();
        if ("2".equals(logintype)){
            intent.setClass(getActivity(), UserCommonLogin.class);
        }else  if ("1".equals(logintype)){
            intent.setClass(getActivity(), UserPhoneLogin.class);
        }else if ("3".equals(logintype)){
            intent.setClass(getActivity(), UserSocialLogin.class);
        }else if ("4".equals(logintype)){
            intent.setClass(getActivity(), UserGroupLogin.class);
        }
        startActivity(intent);
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        // Stored before the views change, so handlers that read the user can rely on it once the
        // logout button is visible.
        mUserInfoEntity = userInfoBean;
        binding.homeRightLogout.setVisibility(View.VISIBLE);
        binding.homeRightUserName.setText(userInfoBean.getName());
        loadAvatar(userInfoBean.getHeadurl(),binding.mineUserAvatar);
    }

    @Override
    public void showAvatar(String picurl) {
        // Called after a successful upload with the new picture URL; the wait dialog is closed
        // only if showWaitDialog created one.
        loadAvatar(picurl,binding.mineUserAvatar);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        ToastUtils.showShort(R.string.uploadhead_success);
    }


    @Override
    public void showWearingMedalList(List<WearingMedalBean> wearingMedalList) {

    }

    @Override
    public void showCollectionList(List<LightAppBean> favorList) {

    }

    @Override
    public void showCount(String collection, String giftCount, String msgCount) {

    }

    @Override
    public void showEmptyView() {

    }

    private void loadAvatar(String headpic, ImageView into) {
        // Crops to a circle and uses the default avatar drawable as both placeholder and error
        // image, so a missing or broken URL still shows the default picture.
        new LoaderUtils.Builder().into(into).load(headpic).isCircle(true).placeholder(R.drawable.mine_user_avatar).error(R.drawable.mine_user_avatar).show();
    }

    //弹窗功能
    public void showDialog() {
        // Permission requests are bound to the host activity for the dialog's two buttons.
        RxPermissions permissions = new RxPermissions(getActivity());
        AlertDialog mAlertDialog;
        mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        Window window = mAlertDialog.getWindow();
        if (window == null) return;
        // The dialog is shown before its content is set, because an AlertDialog builds its own
        // layout when first shown and would replace content set earlier.
        mAlertDialog.show();
        window.setContentView(R.layout.submit_choose_bottom_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager wm = getActivity().getWindowManager();
        WindowManager.LayoutParams attrs = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Full screen width with bottom gravity makes the chooser look like a bottom sheet.
        attrs.width = outMetrics.widthPixels;
        attrs.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no text field; clearing it lets the
        // window take input-method focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(attrs);
        // bindToLifecycle ends the click stream with the fragment, and ensure emits true only when
        // every listed permission is granted.
        RxView.clicks(window.findViewById(R.id.takephoto)).compose(this.<Object>bindToLifecycle())
                .compose(permissions.ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    mAlertDialog.dismiss();
                    if (aBoolean) {
                        File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                        if (null == cacheFile) return;
                        // A timestamped name avoids clashes, so a click at time 12345 gives
                        // "<pictures cache>/12345.jpg".
                        fileName = cacheFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                        // Request code 1 marks a camera result in onActivityResult.
                        startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), 1);
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });
        RxView.clicks(window.findViewById(R.id.album)).compose(this.<Object>bindToLifecycle())
                .compose(permissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    mAlertDialog.dismiss();
                    if (aBoolean) {
                        // Request code 2 marks a gallery pick, whose image comes back as the
                        // result Intent's data Uri.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                    } else {
                        ToastUtils.showShort("您没有授权，请在设置中打开授权");
                    }
                });
        window.findViewById(R.id.cancle).setOnClickListener(view -> mAlertDialog.dismiss());
    }

    public void showWaitDialog() {
        Activity activity = getActivity();
        // Without window focus no dialog is shown and the field keeps any earlier dialog or stays
        // null.
        if(activity.hasWindowFocus()){
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setMessage(getString(R.string.please_wait_uploadhead));
            // Taps outside cannot close it; it ends in showAvatar or in the failure path of
            // onActivityResult.
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }

    }
    /**
     * 处理拍照或相册的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception from reading the result, converting the Uri or starting the upload lands
        // in one handler that closes the wait dialog and shows a failure toast.
        try {
            // Gallery result: the picked Uri is turned into a File by FileUtils, and the upload
            // starts only if that file exists.
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                Uri uri = data.getData();
                if (uri != null) {
                    File file = FileUtils.getFileFromUri(getActivity(), uri);
                    if (file.exists()) {
                        showWaitDialog();
                        presenter.uploadHeadpic(mUserInfoEntity.getLoginname(),file);
                    }
                }
            }else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                // Camera result: the photo should be at the path saved before launch; the exists
                // check skips the upload when nothing was written.
                File file = new File(fileName);
                if (file.exists()) {
                    showWaitDialog();
                    presenter.uploadHeadpic(mUserInfoEntity.getLoginname(),file);
                }
            }
        }catch (Exception e){
            // The dialog may have been shown just before the failure, so it is closed here if it
            // exists.
            e.printStackTrace();
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            ToastUtils.showShort("头像上传失败，请重新选择图片");
        }


    }


}
