/*
 * A title bar with a centred title, left and right icon buttons and a divider line, all inflated
 * from one layout. initView finds the views and wires both icon clicks to the optional listeners.
 * When the bar comes from XML, getAttrs then reads the custom attributes and applies them through
 * the same public setters that code can call later. Both click listeners use the
 * OnLeftClickListener type, so a caller passes that type to setOnRightClickListener too.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

public class TopToolBar extends RelativeLayout {

    private TextView textView;

    private ImageView leftIv, rightIv;

    private View lineView;

    // 监听事件
    private OnLeftClickListener leftListener;
    /**
     * Typed as OnLeftClickListener, so setOnRightClickListener takes that type as well.
     */
    private OnLeftClickListener rightListener;

    public TopToolBar(Context context) {
        super(context);
        // With no attributes, getAttrs is skipped and the icons keep whatever the layout file
        // gives them.
        initView();
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // This must run after initView, because every setter it calls uses the views that initView
        // finds.
        getAttrs(context, attrs);
    }

    public TopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        getAttrs(context, attrs);
    }

    private void initView() {
        inflate(getContext(), R.layout.top_toolbar, this);
        textView = findViewById(R.id.top_title_tv);
        leftIv = findViewById(R.id.top_left_iv);
        rightIv = findViewById(R.id.top_right_iv);
        lineView = findViewById(R.id.top_line_view);

        leftIv.setOnClickListener(view -> {
            if (leftListener != null) {
                leftListener.onClick();
            }
        });

        rightIv.setOnClickListener(view -> {
            if (rightListener != null) {
                rightListener.onClick();
            }
        });
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopToolBar);
        CharSequence titleText = typedArray.getText(R.styleable.TopToolBar_tb_title_text);
        // -1 is the "not set" default for the image ids, and the image setters hide the icon for
        // it. Colours are applied only when their attribute is present.
        int titleColor = typedArray.getColor(R.styleable.TopToolBar_tb_title_color, -1);
        int leftImage = typedArray.getResourceId(R.styleable.TopToolBar_tb_left_image, -1);
        int rightImage = typedArray.getResourceId(R.styleable.TopToolBar_tb_right_image, -1);
        // A non-zero edge padding applies to both icons and overrides the per-side values. For
        // example, edge 8px with left 4px gives both icons 8px, and the 4px is ignored.
        int padding = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_tb_edge_padding, 0);
        int paddingLeft = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_tb_left_padding, 0);
        int paddingRight = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_tb_right_padding, 0);
        int lineColor = typedArray.getColor(R.styleable.TopToolBar_tb_line_color, -1);
        boolean theme = typedArray.getBoolean(R.styleable.TopToolBar_tb_dark_theme, false);
        setTitle(titleText);
        if (typedArray.hasValue(R.styleable.TopToolBar_tb_title_color)) {
            setTitleColor(titleColor);
        }
        setLeftImageResource(leftImage);
        setRightImageResource(rightImage);
        if (padding != 0) {
            setPadding(padding);
        } else {
            setLeftImagePadding(paddingLeft);
            setRightImagePadding(paddingRight);
        }
        if (typedArray.hasValue(R.styleable.TopToolBar_tb_line_color)) {
            setLineColor(lineColor);
        }
        // tb_dark_theme defaults to false, so a bar without it always gets the light left-button
        // background.
        setTheme(theme);
        // The TypedArray is recycled only after every value has been read, because it cannot be
        // used once returned.
        typedArray.recycle();
    }

    public void setTitle(CharSequence text) {
        textView.setText(text);
    }

    public void setTitle(int stringRes) {
        textView.setText(stringRes);
    }

    public void setTitleColor(int color) {
        textView.setTextColor(color);
    }

    public void setLeftImageResource(int imageRes) {
        // The attribute default of -1 fails this test and hides the icon, while any real resource
        // id shows it.
        if (imageRes >= 0) {
            leftIv.setVisibility(VISIBLE);
            leftIv.setImageResource(imageRes);
        } else {
            leftIv.setVisibility(GONE);
        }
    }

    public void setRightImageResource(int imageRes) {
        if (imageRes >= 0) {
            rightIv.setVisibility(VISIBLE);
            rightIv.setImageResource(imageRes);
        } else {
            rightIv.setVisibility(GONE);
        }
    }

    /**
     * This overloads View's four-argument setPadding. It pads the two icons on all sides and
     * leaves the bar's own padding unchanged.
     */
    public void setPadding(int padding) {
        leftIv.setPadding(padding, padding, padding, padding);
        rightIv.setPadding(padding, padding, padding, padding);
    }

    public void setLeftImagePadding(int padding) {
        leftIv.setPadding(padding, padding, padding, padding);
    }

    public void setRightImagePadding(int padding) {
        rightIv.setPadding(padding, padding, padding, padding);
    }

    /**
     * This takes a colour value, while setLineColorResource below takes a resource id.
     */
    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    public void setLineColorResource(int colorRes) {
        lineView.setBackgroundResource(colorRes);
    }

    /**
     * Only the left icon's pressed-state background changes with the theme, and the right icon is
     * left as it is.
     */
    public void setTheme(boolean darkTheme) {
        if (darkTheme) {
            leftIv.setBackgroundResource(R.drawable.general_topbtn_dark_selector);
        } else {
            leftIv.setBackgroundResource(R.drawable.general_topbtn_selector);
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftListener = leftClickListener;
    }

    public void setOnRightClickListener(OnLeftClickListener rightClickListener) {
        this.rightListener = rightClickListener;
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

}
