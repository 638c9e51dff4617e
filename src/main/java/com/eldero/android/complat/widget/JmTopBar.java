/*
 * Builds a title bar in code: a back arrow at left, a single-line title centred between 56dp
 * margins, an action text at right that stays hidden until a right listener is set, and a 1px line
 * at the bottom. Layout attributes fill the title and the action text once, during construction.
 * Clicks on the arrow and the action call listeners held in fields, which can be set or replaced
 * at any time. onMeasure forces a 48dp height unless the parent gives an exact one.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;

/**
 * Title bar of the screens: a back button on the left, the title in the middle, an action button
 * on the right (shown once a right listener is set) and a line at the bottom; 48dp high unless its
 * height is exact. The layout may give the title as android:text and the action's word as
 * jm_right_text.
 */
public class JmTopBar extends RelativeLayout {

    private TextView titleTv;
    private ImageView leftIv;
    private TextView rightTv;

    /**
     * Read at click time, so a listener set after construction still gets clicks; while a listener
     * is null, its clicks are ignored.
     */
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    public JmTopBar(Context context) {
        super(context);
        initView(null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public JmTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Rounds dp to whole pixels: at density 2.75, 48dp gives 132 + 0.5, which is 132 px, and 10dp
     * gives 27.5 + 0.5, which is 28 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initView(AttributeSet attrs) {
        setMinimumHeight(dp(48));
        // Keeps a background given by the layout or style; white is used only when there is none.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftIv = new ImageView(getContext());
        // A left-pointing triangle in a 10 by 20 unit box; PathShape scales it to the drawable's
        // bounds.
        Path arrow = new Path();
        arrow.moveTo(10, 0);
        arrow.lineTo(0, 10);
        arrow.lineTo(10, 20);
        arrow.close();
        ShapeDrawable back = new ShapeDrawable(new PathShape(arrow, 10, 20));
        // The intrinsic size of 10 by 20 dp, together with the CENTER scale type, draws the arrow
        // at that size in the middle of the 48dp button.
        back.setIntrinsicWidth(dp(10));
        back.setIntrinsicHeight(dp(20));
        // The tint set next decides the shown colour, not this paint colour; setLeftViewTint
        // replaces that tint later.
        back.getPaint().setColor(Color.WHITE);
        leftIv.setImageDrawable(back);
        leftIv.setImageTintList(ColorStateList.valueOf(0xFF333333));
        leftIv.setScaleType(ImageView.ScaleType.CENTER);
        // A 48dp square touch area, flush left and centred vertically.
        LayoutParams leftLp = new LayoutParams(dp(48), dp(48));
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftIv, leftLp);

        rightTv = new TextView(getContext());
        rightTv.setTextColor(0xFF333333);
        rightTv.setTextSize(16);
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setPadding(dp(12), 0, dp(12), 0);
        // Stays hidden even when jm_right_text is given, until setOnRightClickListener receives a
        // non-null listener.
        rightTv.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightTv, rightLp);

        titleTv = new TextView(getContext());
        titleTv.setTextColor(0xFF333333);
        titleTv.setTextSize(18);
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        // The 56dp margins keep a long title clear of the 48dp back button, and the title is cut
        // with an ellipsis instead of running under it.
        titleLp.leftMargin = dp(56);
        titleLp.rightMargin = dp(56);
        addView(titleTv, titleLp);

        View line = new View(getContext());
        line.setBackgroundColor(0xFFE5E5E5);
        // One pixel high at every density.
        LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, lineLp);

        if (attrs != null) {
            // android:text is read through its own one-entry array at index 0; when it is absent
            // the title stays empty.
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleTv.setText(a.getText(0));
            a.recycle();
            a = getContext().obtainStyledAttributes(attrs, R.styleable.JmTopBar);
            rightTv.setText(a.getText(R.styleable.JmTopBar_jm_right_text));
            a.recycle();
        }

        leftIv.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onClick();
            }
        });
        rightTv.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onClick();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED, for example from wrap_content, become an exact 48dp, so child
        // heights do not change the bar; an exact height such as 56dp passes through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setTitle(int titleRes) {
        titleTv.setText(titleRes);
    }

    public void setLeftViewTint(int color) {
        leftIv.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightListener = listener;
        // Passing null hides the action again.
        rightTv.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
