/*
 * Guide screen that shows HelpGuidAdapter pages in a ViewPager and closes when the user swipes
 * past the last page. onPageScrolled records in max the first pixel offset of a gesture. When
 * scrolling goes idle, onPageScrollStateChanged checks whether the pager sits on the last page
 * with no movement recorded. It then opens MainActivity on the first run, clears the isFirst
 * preference and finishes. max is reset at every idle so each gesture starts from zero.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.databinding.ProductGuideActivityBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class HelpGuideActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ProductGuideActivityBinding> implements ViewPager.OnPageChangeListener {

    private HelpGuidAdapter mAdapter;
    private ViewPager viewPager;
    private int max = 0;

    /**
     * Launches the guide from any activity with no extras.
     */
    public static void intent(Activity activity) {
        Intent intent = new Intent(activity, HelpGuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ProductGuideActivityBinding getBinding(LayoutInflater inflater) {
        return ProductGuideActivityBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        BarUtils.hideStatusBar(this, false);
        viewPager = findViewById(R.id.guidePages);
        mAdapter = new HelpGuidAdapter(this);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_SETTLING://滚动切换中
                break;
            //滚动切换完毕
            case ViewPager.SCROLL_STATE_IDLE:
                // max still 0 means the gesture moved no pixels, which on the last page means the
                // user tried to swipe beyond it. For example, with 3 images, dragging toward a
                // next page while on item 2 closes the guide.
                if (max == 0 && viewPager.getCurrentItem() == mAdapter.getImgUrls().length - 1) {
                    // isFirst defaults to true, so the guide continues to MainActivity only the
                    // first time; later visits just finish and return to the caller.
                    boolean isFirst = SPUtils.init().getBoolean("isFirst", true);
                    if (isFirst) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    SPUtils.init().put("isFirst", false);
                    finish();
                }
                // Reset here so that the next gesture records its own first offset.
                max = 0;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://滚动中
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (max == 0) {
            // Updates only while max is 0, so the value is the gesture's first non-zero offset and
            // Math.max against 0 simply takes positionOffsetPixels.
            max = Math.max(max, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }
}
