/*
 * Feeds a ViewPager of fragments with matching tab titles. They are held in two parallel lists,
 * where index i of one belongs with index i of the other. addItem, delItem and sort change both
 * lists in the same way and then notify. getItemPosition reports every page as gone, so the pager
 * rebuilds its pages after each change instead of keeping fragments at stale positions. getTabView
 * builds a custom tab label for a given position.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.eldero.android.product.R;

import java.util.Collections;
import java.util.List;

/**
 * 滑动栏目切换适配器
 * <p>
 * addItem 增加栏目，delItem 删除栏目，sort 栏目排序
 */
public class ColumnScrollAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    /**
     * Both lists are the caller's own, stored without copying.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public ColumnScrollAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        mContext = context;
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    public View getTabView(int position) {
        // With a null parent the inflated root view itself is returned, so the layout's root must
        // be a TextView for this cast to succeed.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.column_scroll_tab_textview, null);
        tv.setText(mTitles.get(position));
        return tv;
    }

    public void addItem(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    public void delItem(int position) {
        // The position must be valid in both lists; if it is out of range, the first removal
        // throws before anything else changes.
        mTitles.remove(position);
        mFragmentList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Moves the entry at formPos to toPos in both lists. For delta < 0, such as formPos 1 to toPos
     * 4: the item is inserted at 5, then removing index 1 shifts items 2..4 down by one and leaves
     * the moved item at 4.
     */
    public void sort(int formPos, int toPos) {
        int delta = formPos - toPos;
        if (Math.abs(delta) == 1) {// if they are next to each other, swap them
            Collections.swap(mFragmentList, formPos, toPos);
            Collections.swap(mTitles, formPos, toPos);
        } else if (delta > 0) {// inserting in front shifts the source back by 1 position
            mFragmentList.add(toPos, mFragmentList.get(formPos));
            mFragmentList.remove(formPos + 1);
            mTitles.add(toPos, mTitles.get(formPos));
            mTitles.remove(formPos + 1);
        } else {//delta<0
            mFragmentList.add(toPos + 1, mFragmentList.get(formPos));
            mFragmentList.remove(formPos);
            mTitles.add(toPos + 1, mTitles.get(formPos));
            mTitles.remove(formPos);
        }
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * 获取当前窗体界面数
     */
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * 页卡标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
        // which is what makes add, delete and sort visible.
        return POSITION_NONE;
    }
}
