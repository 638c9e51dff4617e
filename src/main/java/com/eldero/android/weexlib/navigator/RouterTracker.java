/*
 * Keeps one process-wide stack of activities, each tagged with a stack name, so navigation can
 * finish pages in reverse push order. pop finishes the top activity with RESULT_OK; pop(name)
 * finishes from the top down to a frame whose name contains the text; popAll finishes only a top
 * login page, otherwise every tracked page.
 */
package com.eldero.android.weexlib.navigator;

import android.app.Activity;

import java.util.Stack;

public class RouterTracker {

    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static RouterTracker instance;

    public static RouterTracker getInstance(){
        if (instance == null) {
            instance = new RouterTracker();
        }
        return instance;
    }

    private Stack<ActivitFrame> mTotal = new Stack<>();

    private RouterTracker() {
    }

    public void push(Activity activity, String stackName) {
        ActivitFrame mFrame = new ActivitFrame();
        mFrame.setActivity(activity);
        mFrame.setName(stackName);
        mTotal.add(mFrame);
    }

    /**
     * On an empty stack Stack.pop throws EmptyStackException, which WXNavigatorModule.pop catches.
     */
    public void pop() {
        ActivitFrame mFrame = mTotal.pop();
        Activity mActivity = mFrame.getActivity();
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    public void remove(Activity activity) {
        // Drops the frames of an activity that closes without pop, so a later pop does not finish it
        // again.
        for (int i = mTotal.size() - 1; i >= 0; i--) {
            if (mTotal.get(i).getActivity() == activity) {
                mTotal.remove(i);
            }
        }
    }

    public void pop(String stackName) {
        // The matching frame stays open; with no match every frame is finished.
        while(mTotal.size() > 0 && !mTotal.peek().getName().contains(stackName)) {
            pop();
        }
    }

    public void popAll() {
        if (mTotal.isEmpty()) {
            return;
        }
        String stackName = mTotal.peek().getName();
        if (stackName != null && stackName.contains("views/login/index.js")) {
            pop();
        } else {
            while (mTotal.size() > 0)
                pop();
        }
    }

    private static class ActivitFrame {
        private Activity activity;
        private String name;

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
