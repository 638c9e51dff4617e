/*
 * Puts two lazy pages, A and B, in a ViewPager and records their visibility callbacks in one
 * shared list. The pager builds the neighbour of the shown page as well, so the test checks that
 * being built is not the same as being loaded. Switching to B and back then must give A hidden, B
 * load, B hidden and A shown, with A never loading twice.
 */
package com.eldero.android.complat.base;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Info-list pages in a pager load on their first showing only, and are told when they are shown
 * again or hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseLazyFragmentTest {

    /**
     * Shared by both pages so the order across pages is kept; static, so the test clears it before
     * it starts.
     */
    static final List<String> EVENTS = new ArrayList<>();

    public static class Page extends BaseLazyFragment<BasePresenter<IView, FragmentEvent>, ViewBinding> {

        /**
         * Reads the name set by page(); a Page built without arguments would fail here.
         */
        String name() {
            return getArguments().getString("name");
        }

        @Override
        protected ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // ViewBinding has only getRoot, so a lambda returning the prepared root is enough.
            return () -> root;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void onFirstUserVisible() {
            EVENTS.add(name() + " load");
        }

        @Override
        protected void onUserVisible() {
            EVENTS.add(name() + " shown");
        }

        @Override
        public void onUserInvisible() {
            EVENTS.add(name() + " hidden");
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void toastMessage(@NonNull String message) {
        }
    }

    /**
     * Pages carry their name in arguments, which name() reads back for each event.
     */
    private static Page page(String name) {
        Page page = new Page();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("name", name);
        page.setArguments(args);
        return page;
    }

    @Test
    public void pagesLoadOnFirstSight() {
        EVENTS.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The adapter adds pages into the pager by its view id, so the pager needs a real one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        List<Fragment> pages = List.of(page("A"), page("B"));
        // The one-argument FragmentStatePagerAdapter constructor keeps the behaviour that reports
        // page visibility through setUserVisibleHint.
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same two prebuilt instances, so the events come from the pages this
                // test named.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Runs the pending fragment transactions and layout so the pages are attached before the
        // check.
        ShadowLooper.idleMainLooper();
        assertEquals("B is created beside A but not loaded", List.of("A load"), EVENTS);

        // Switching without smooth scroll changes the page at once; idling after each switch
        // delivers the callbacks.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();

        // Trace: leaving A gives "A hidden", B's first showing gives "B load", going back gives "B
        // hidden" and then "A shown" instead of a second load.
        assertEquals(List.of("A load", "A hidden", "B load", "B hidden", "A shown"), EVENTS);
    }
}
