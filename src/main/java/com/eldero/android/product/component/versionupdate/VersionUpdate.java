/*
 * Gives an activity or fragment a simple handle for update checks, backed by a headless
 * VersionUpdateFragment kept in that host's FragmentManager under TAG. The fragment is looked up
 * or added only on the first request, through a lazy holder. Each request overload sets the
 * fragment's from value and, in two overloads, its listener, then starts the check.
 */
package com.eldero.android.product.component.versionupdate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class VersionUpdate {

    static final String TAG = "VersionUpdate";
    Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdate(FragmentActivity activity) {
        // Only stores a Lazy here; the fragment is not looked up or added until a request is made.
        mVersionUpdateFragment = getLazySingleton(activity.getSupportFragmentManager());
    }

    public VersionUpdate(Fragment fragment) {
        mVersionUpdateFragment = getLazySingleton(fragment.getChildFragmentManager());
    }

    private Lazy<VersionUpdateFragment> getLazySingleton(final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {
            private VersionUpdateFragment versionUpdateFragment;

            @Override
            public synchronized VersionUpdateFragment get() {
                if (versionUpdateFragment == null) {
                    versionUpdateFragment = getVersionUpdateFragment(fragmentManager);
                }
                return versionUpdateFragment;
            }
        };
    }

    private VersionUpdateFragment getVersionUpdateFragment(FragmentManager fragmentManager) {
        // Reusing a fragment already under TAG, for example one the FragmentManager restored after
        // recreation, avoids adding a second one.
        VersionUpdateFragment versionUpdateFragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = (versionUpdateFragment == null);
        if (isNewInstance) {
            versionUpdateFragment = new VersionUpdateFragment();
            // commitNow adds the fragment immediately, so a later findFragmentByTag sees it;
            // AllowingStateLoss lets this run even after the host saved its state.
            fragmentManager
                    .beginTransaction()
                    .add(versionUpdateFragment, TAG)
                    .commitNowAllowingStateLoss();
        }
        return versionUpdateFragment;
    }

    private VersionUpdateFragment findVersionUpdateFragment(FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    public void request() {
        // Clears both from and the listener, so values left by an earlier request do not carry
        // over.
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().setNoUpdateListener(null);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    public void request(VersionUpdateFragment.NoUpdateListener listener) {
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().setNoUpdateListener(listener);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    public void request(String from) {
        // Unlike the other overloads, this leaves any previously set NoUpdateListener in place.
        mVersionUpdateFragment.get().setFrom(from);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }
}
