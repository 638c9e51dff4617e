/*
 * Shows a third-party login screen where only the Wechat entry starts a login; it is handed to the
 * presenter via authorPlatform. Intent extras may name an activity of this app and a bundle for
 * it. On success, that activity is opened with the bundle before this screen closes. A progress
 * dialog covers the request when the window has focus and is dismissed on success or failure.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.databinding.UserSocialLoginBinding;

public class UserSocialLogin extends BaseActivity<UserPresenter, UserSocialLoginBinding> implements UserContract.View {

	private String tragetName;
	private Bundle tragetBundle;
	/**
	 * Stays null when platfomLogin ran without window focus, which is why both callbacks check it
	 * before dismissing.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected UserSocialLoginBinding getBinding(LayoutInflater inflater) {
		return UserSocialLoginBinding.inflate(inflater);
	}

	@Override
	protected void initView() {
		binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
	}

	@Override
	protected void initData() {
		// Read in initData, so both are set before any login can finish. Either may be null if the
		// caller did not supply it.
		tragetName = getIntent().getStringExtra("tragetName");
		tragetBundle = getIntent().getBundleExtra("tragetBundle");
	}

	@Override
	public void setPresenter() {
		presenter=new UserPresenter();
	}
	
	@Override
	public String getAccount() {
		return null;
	}

	@Override
	public String getPassword() {
		return null;
	}
	
	@Override
	public String getCode() {
		return null;
	}

	@Override
	public String getNickname(){
		return null;
	}
	@Override
	public void successed() {
		if(mProgressDialog!=null) {
			mProgressDialog.dismiss();
		}
		// An empty or missing name just closes the screen. Otherwise the name is used as a class
		// in this app's own package, and the saved bundle is forwarded under the same
		// "tragetBundle" key.
		if(tragetName!=null&&!"".equals(tragetName)){
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(getPackageName(), tragetName));
			intent.putExtra("tragetBundle", tragetBundle);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void showInputError() {
	
	}

	@Override
	public void failed(String msg) {
		if(mProgressDialog!=null) {
			mProgressDialog.dismiss();
		}
		// Null or empty messages close the dialog silently, with no toast.
		if (msg!=null&&!"".equals(msg)) {
			ToastUtils.showShort(msg);
        }
	}

	@Override
	public void showCode(String msg) {
		
	}

	@Override
	public void showEmptyView() {
		
	}

	@Override
	public void toastMessage(String message) {
		
	}

	public void sinaClick(View view) {
	}
	
	public void qqClick(View view) {
	}
	
	public void wechatClick(View view) {
		try {
			// getPackageInfo throws rather than returning null when the package is missing, so the
			// catch path normally shows the "not installed" toast too.
			PackageInfo pkgInfo = this.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			if (pkgInfo == null) {
				ToastUtils.showShort(R.string.userlogin_install_noapp);
			} else {
				platfomLogin(Wechat.NAME, "5");
			}
		} catch (Exception e) {
			ToastUtils.showShort(R.string.userlogin_install_noapp);
		}
	}
	
	private void platfomLogin(String weiboName, final String type) {
		// Without window focus no dialog is shown, but the platform request is still sent.
		if (hasWindowFocus()) {
			mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
			mProgressDialog.setCanceledOnTouchOutside(true);
		}
		presenter.authorPlatform(weiboName, type);
	}
	
}
