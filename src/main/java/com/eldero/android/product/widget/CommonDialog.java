/*
 * Shows a centered confirm dialog whose title, body and two button labels are stored by setters
 * and only applied in onCreate. Because of this, every setter and setOnClickListener must be
 * called before the dialog is first shown. onCreate sizes the window first (initView), then fills
 * the inflated views (initData). The window takes a screen fraction when both percentages were set
 * and fixed minimums otherwise, and a fraction never yields less than those minimums.
 */
package com.eldero.android.product.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

import java.util.Objects;

/**
 * 通用提示对话框
 */
public class CommonDialog extends AlertDialog {

    private String title;
    private String content;
    private String yes,no;

    private OnClickListener mListener;

    /**
     * -1 marks "no fraction set"; both fields change together, and only in setPercentage.
     */
    private double heightPercentage = -1;
    private double widthPercentage = -1;
    /**
     * Minimums that initView passes through DensityUtils.dp2px before using them as window sizes.
     */
    private int minWidth = 300;
    private int minHeight = 150;

    public interface OnClickListener {
        //点击确认按钮事件
        void onYesClick();

        //点击取消按钮事件
        void onNoClick();
    }

    public CommonDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setClickText(String yes, String no) {
        this.yes = yes;
        this.no = no;
    }

    /**
     * 设置对话框占屏幕的比例
     *
     * @param heightPercentage
     * @param widthPercentage
     */
    public void setPercentage(double heightPercentage, double widthPercentage) {
        // A value above 1 on either side leaves both fields unchanged; no lower bound is checked.
        if (heightPercentage <= 1 && widthPercentage <= 1) {
            this.heightPercentage = heightPercentage;
            this.widthPercentage = widthPercentage;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * 初始化UI控件
     */
    private void initView() {
        // The content view must be set before initData looks up its child views.
        setContentView(R.layout.dialog_common);
        Window window = Objects.requireNonNull(getWindow());
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        if (widthPercentage != -1 && heightPercentage != -1) {
            // Each side is the larger of screen pixels × fraction and the converted minimum. For
            // example, with widthPixels 1080, fraction 0.8 and dp2px(300) returning 900, 864 <
            // 900, so the width is 900.
            p.width = (int) (dm.widthPixels * widthPercentage) >= DensityUtils.dp2px(minWidth) ? (int) (dm.widthPixels * widthPercentage) : DensityUtils.dp2px(minWidth);
            p.height = (int) (dm.heightPixels * heightPercentage) >= DensityUtils.dp2px(minHeight) ? (int) (dm.heightPixels * heightPercentage) : DensityUtils.dp2px(minHeight);
        } else {
            p.width = DensityUtils.dp2px(minWidth);
            p.height = DensityUtils.dp2px(minHeight);
        }
        p.alpha = 1.0f;
        // Keeps the dialog fully opaque and dims what lies behind it to 30%.
        p.dimAmount = 0.3f;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        TextView tv_title = findViewById(R.id.title);
        TextView tv_content = findViewById(R.id.content);
        TextView tv_yes = findViewById(R.id.yes);
        TextView tv_no = findViewById(R.id.no);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_yes.setText(yes);
        tv_no.setText(no);
        // An empty label hides its button entirely instead of showing a blank one.
        if (yes.isEmpty()) {
            tv_yes.setVisibility(View.GONE);
        }
        if (no.isEmpty()) {
            tv_no.setVisibility(View.GONE);
        }
        // Without a listener set before showing, neither button gets a click handler, so tapping
        // them does nothing.
        if (mListener != null) {
            tv_yes.setOnClickListener(v -> mListener.onYesClick());
            tv_no.setOnClickListener(v -> mListener.onNoClick());
        }
    }

    /**
     * 设置点击事件回调
     *
     * @param mListener
     */
    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }
}
