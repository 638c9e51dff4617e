/*
 * Checks the contract of BaseActivity with a small screen subclass. Creating the screen must call
 * getBinding, setPresenter, initView and initData in that order and put the binding's root in as
 * the content view. The presenter must already see the screen as its view and lifecycle by
 * initView. ScreenPresenter feeds a subject through bindUntilEvent(DESTROY), so items pushed
 * before destroy are recorded, destroy completes the stream with "done", and items pushed after it
 * reach no one.
 */
package com.eldero.android.complat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * A screen built on BaseActivity gets its binding as content and a presenter that sees the screen
 * until it is destroyed; work bound to the presenter's lifecycle ends with the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    /**
     * Its root is an empty FrameLayout built from the inflater's context, so the test can check
     * that exact object is the content child.
     */
    static class ScreenBinding implements ViewBinding {
        final FrameLayout root;

        ScreenBinding(LayoutInflater inflater) {
            root = new FrameLayout(inflater.getContext());
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * server is a subject the test pushes items into by hand, and results records data, errors and
     * completion in arrival order.
     */
    static class ScreenPresenter extends BasePresenter<IView, ActivityEvent> {
        final List<Object> results = new ArrayList<>();
        final PublishSubject<String> server = PublishSubject.create();

        void request() {
            // bindUntilEvent completes the stream once the lifecycle emits DESTROY, which is what
            // adds "done" and leaves the subject with no observer.
            server.compose(getLifecycle().<String>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(data -> {
                        // Data is kept only while the presenter still holds its view.
                        if (getView() != null) {
                            results.add(data);
                        }
                    }, results::add, () -> results.add("done"));
        }
    }

    public static class Screen extends BaseActivity<ScreenPresenter, ScreenBinding> {
        final List<String> calls = new ArrayList<>();
        IView viewSeenInInitView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base class builds
            // the content view.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected ScreenBinding getBinding(LayoutInflater inflater) {
            calls.add("getBinding");
            return new ScreenBinding(inflater);
        }

        @Override
        protected void initView() {
            calls.add("initView");
            // Records what the presenter sees here; the test expects the screen itself, which
            // shows the base class attaches the presenter between setPresenter and initView.
            viewSeenInInitView = presenter.getView();
        }

        @Override
        protected void initData() {
            calls.add("initData");
            // Subscribing here means the presenter already listens to server when setup() returns.
            presenter.request();
        }

        @Override
        public void setPresenter() {
            calls.add("setPresenter");
            // Only the presenter is created here; view and lifecycle are attached by the base
            // class afterwards.
            presenter = new ScreenPresenter();
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void toastMessage(@NonNull String message) {
        }
    }

    @Test
    public void screenGetsBindingAndAttachedPresenter() {
        // setup() drives the activity through create, start and resume.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        assertEquals(List.of("getBinding", "setPresenter", "initView", "initData"), screen.calls);
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertSame(screen.binding.getRoot(), content.getChildAt(0));
        assertSame(screen, screen.viewSeenInInitView);
        // The activity itself serves as the presenter's lifecycle source, so its DESTROY event
        // ends bound streams.
        assertSame(screen, screen.presenter.getLifecycle());

        ScreenPresenter presenter = screen.presenter;
        presenter.server.onNext("list");
        // Destroying emits DESTROY: the subscription completes and the presenter drops its view.
        controller.pause().stop().destroy();
        // Pushed after destroy, so it must not show up in results.
        presenter.server.onNext("late");

        assertNull(presenter.getView());
        assertEquals(List.of("list", "done"), presenter.results);
        assertTrue(!presenter.server.hasObservers());
    }
}
