/*
 * Inflates the home top bar into this RelativeLayout and wires its controls. The app name gets a
 * small launcher icon and bold text. Search opens a Weex page, the message icon opens
 * MessageActivity, and scan asks for the camera before opening the QR capture screen. All
 * constructors chain to the three-argument one, so initView runs once. The search and scan
 * handlers cast the context to Activity, so an Activity context is required.
 */
package com.eldero.android.product.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DrawableUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class HomeToolBar extends RelativeLayout {

    private Context context;

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context ;
        initView();
    }

    private void initView() {
        // Using this as root adds the layout's views as children, which the findViewById calls
        // below rely on.
        View.inflate(getContext(), R.layout.home_toolbar_layout, this);
        TextView appname_tv = findViewById(R.id.top_appname_tv);
        ImageView search_iv = findViewById(R.id.home_search_iv);
        ImageView message_iv = findViewById(R.id.home_message_iv);
        ImageView scanview = findViewById(R.id.home_scan_iv);

        // setCompoundDrawables draws with the drawable's current bounds, so the 24 by 24 size
        // comes from the drawable that reSizeDrawable returns.
        appname_tv.setCompoundDrawables(DrawableUtils.reSizeDrawable(getResources(), R.mipmap.ic_qcb_launcher, 24, 24), null, null, null);
        //粗体
        appname_tv.getPaint().setFakeBoldText(true);
        //搜索
        search_iv.setOnClickListener(v -> WXPageActivity.intentActivity((Activity) context, ConstantNew.SEARCH_WEEX_URL, "搜索"));
        message_iv.setOnClickListener(v -> context.startActivity(new Intent(context, MessageActivity.class)));
        //二维码扫描
        scanview.setOnClickListener(v -> startQRCode());


    }

    /**
     * 检查二维码权限
     */
    private void startQRCode() {
        RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
        // The boolean is true only when the camera permission is granted; a denial shows a toast
        // instead.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                // The scan result returns to the hosting Activity under BaseConfig.SCAN_RQ, not to
                // this view.
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                ((Activity) getContext()).startActivityForResult(intent, BaseConfig.SCAN_RQ);
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
            }
        });
    }
}
