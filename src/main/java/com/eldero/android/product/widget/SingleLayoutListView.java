/*
 * ListView with a text header used as a pull-to-refresh area and a text footer used for loading
 * more. Touch handling tracks a pull from the top, stretches the header up to 200 px and starts a
 * refresh on a release past the touch slop. The scroll listener starts a load when the last item
 * is in view. The refreshing and loading flags block repeat requests until the owner calls
 * onRefreshComplete or onLoadMoreComplete, and no load starts while refreshing.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with a pull-to-refresh header (always row 0) and a load-more footer. Pulling down at the top
 * refreshes; reaching the footer (auto) or tapping it loads the next page.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The header starts at height 0; both header and footer are added as non-selectable rows.
     */
    private final TextView mHeadView;
    private final TextView mFootView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = true;
    private boolean mAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mLoadFailed;
    private boolean mFootAdded;
    /**
     * Y where the pull started, or -1 while no pull from the top is being tracked.
     */
    private float mDownY = -1;
    private final int mTouchSlop;

    public SingleLayoutListView(Context context) {
        this(context, null);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadView = new TextView(context);
        mHeadView.setGravity(Gravity.CENTER);
        mHeadView.setHeight(0);
        // Added in the constructor, before any adapter, so it is row 0.
        addHeaderView(mHeadView, null, false);
        mFootView = new TextView(context);
        mFootView.setGravity(Gravity.CENTER);
        // A tap loads only in manual mode or after a failure; in auto mode the scroll listener
        // loads instead.
        mFootView.setOnClickListener(v -> {
            if (!mAutoLoadMore || mLoadFailed) {
                loadMore();
            }
        });
        addFooterView(mFootView, null, false);
        mFootAdded = true;
        updateFoot();
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        // The flag keeps the footer from being added twice or removed when it is absent.
        if (canLoadMore && !mFootAdded) {
            addFooterView(mFootView, null, false);
            mFootAdded = true;
        } else if (!canLoadMore && mFootAdded) {
            removeFooterView(mFootView);
            mFootAdded = false;
        }
        updateFoot();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        updateFoot();
    }

    public void setLoadFailed(boolean loadFailed) {
        mLoadFailed = loadFailed;
        updateFoot();
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeadView.setHeight(0);
        mHeadView.setText("");
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        updateFoot();
    }

    /** Starts a refresh as a pull at the top does. */
    private void refresh() {
        if (!mCanRefresh || mRefreshing || mRefreshListener == null) {
            return;
        }
        // The flag stays set until onRefreshComplete, so further pulls do nothing meanwhile.
        mRefreshing = true;
        mHeadView.setText("正在刷新...");
        mRefreshListener.onRefresh();
    }

    private void loadMore() {
        if (!mCanLoadMore || mLoading || mRefreshing || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        // Clears an earlier failure so the footer shows the loading text.
        mLoadFailed = false;
        updateFoot();
        mLoadMoreListener.onLoadMore();
    }

    private void updateFoot() {
        // Loading takes precedence over failure, and in auto mode the idle footer is blank.
        if (mLoading) {
            mFootView.setText("正在加载...");
        } else if (mLoadFailed) {
            mFootView.setText("加载失败，点击重试");
        } else {
            mFootView.setText(mAutoLoadMore ? "" : "点击加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only when the first visible position is the header row.
                mDownY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Also starts tracking when the list reaches the top partway through the gesture.
                if (mDownY < 0 && getFirstVisiblePosition() == 0) {
                    mDownY = ev.getY();
                }
                if (mDownY >= 0 && mCanRefresh && !mRefreshing && ev.getY() - mDownY > mTouchSlop) {
                    // Example: a 350 px pull gives a 200 px header; a pull within the slop leaves
                    // the header as it was.
                    mHeadView.setHeight((int) Math.min(ev.getY() - mDownY, 200));
                    mHeadView.setText("松开刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release past the slop asks for a refresh; refresh() returns early when
                // refreshing is off, already running or has no listener.
                if (mDownY >= 0 && ev.getY() - mDownY > mTouchSlop) {
                    refresh();
                } else if (!mRefreshing) {
                    mHeadView.setHeight(0);
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing) {
                    mHeadView.setHeight(0);
                }
                mDownY = -1;
                break;
            default:
                // Other actions, such as a second pointer, stop tracking the pull.
                mDownY = -1;
                break;
        }
        // The event always goes on to the base class, so normal scrolling continues.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer in sight with rows above it: the next page, once per load, unless it failed.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // Example: 1 header, 1 footer and 10 rows give a total of 12; first visible 5 plus 7
        // visible reaches 12, so a load starts.
        if (mAutoLoadMore && !mLoadFailed && rows > 0 && mFootAdded
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
