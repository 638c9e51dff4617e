/*
 * Hosts two message lists under a two-tab TabLayout, swapping a user-message fragment and a
 * system-message fragment inside the infolist_fl container. Both fragments are created only when
 * first needed and are kept in f1 and f2. A tab change hides every known fragment and then shows
 * or adds the selected one, so each keeps its state between changes. initData first picks up
 * fragments the FragmentManager already holds, so a recreated activity reuses them instead of
 * stacking new copies, and it shows the user list first.
 */
package com.eldero.android.product.component.message;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.fragment.MessageSystemFragment;
import com.eldero.android.product.component.message.fragment.MessageUserFragment;
import com.eldero.android.product.component.message.setting.MsgSettingActivity;
import com.eldero.android.product.databinding.MessageActivityBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MessageActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, MessageActivityBinding> {

    /**
     * f1 holds the MessageUserFragment and f2 the MessageSystemFragment; each stays null until it
     * is first added or found again in initData.
     */
    private Fragment f1, f2;

    @Override
    protected MessageActivityBinding getBinding(LayoutInflater inflater) {
        return MessageActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topbarLeftIv.setOnClickListener(v -> onBackPressed());
        binding.topbarRightTv.setOnClickListener(v -> startActivity(new Intent(this, MsgSettingActivity.class)));

        binding.infolistTl.addTab(binding.infolistTl.newTab().setText("服务提醒"));
        binding.infolistTl.addTab(binding.infolistTl.newTab().setText("系统消息"));
        // The listener is attached after both tabs are added, so the automatic selection of the
        // first added tab does not fire it; initData shows the first list instead.
        binding.infolistTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Hiding rather than removing keeps both fragments attached, so their loaded data
                // and scroll position survive a tab switch.
                if (f1 != null) {
                    transaction.hide(f1);
                }
                if (f2 != null) {
                    transaction.hide(f2);
                }
                // Position 0 is the first tab added above and 1 the second; any other position
                // leaves the transaction uncommitted.
                switch (tab.getPosition()) {
                    case 0:
                        if (f1 == null) {
                            f1 = new MessageUserFragment();
                            transaction.add(R.id.infolist_fl, f1);
                        } else {
                            transaction.show(f1);
                        }
                        transaction.commit();
                        break;
                    case 1:
                        if (f2 == null) {
                            f2 = new MessageSystemFragment();
                            transaction.add(R.id.infolist_fl, f2);
                        } else {
                            transaction.show(f2);
                        }
                        transaction.commit();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initData() {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After a configuration change the FragmentManager restores the fragments it already held;
        // matching them by class keeps f1 and f2 pointing at those instances instead of adding
        // duplicates into infolist_fl.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MessageUserFragment) {
                f1 = f;
            } else if (f instanceof MessageSystemFragment) {
                f2 = f;
            }
        }
        // The system list is hidden so that only the user list, which belongs to the first tab, is
        // visible on start.
        if (f2 != null) {
            transaction.hide(f2);
        }
        if (f1 == null) {
            f1 = new MessageUserFragment();
            transaction.add(R.id.infolist_fl, f1);
        } else {
            transaction.show(f1);
        }
        transaction.commit();
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
