/*
 * Feeds the home pager from HomeFragments, which supplies both the page count and the fragment for
 * each position, so the pager follows that shared static state.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public HomeFragmentPagerAdapter(FragmentManager fm) {
        // Only the current page is moved to the resumed lifecycle state; other pages the pager
        // keeps stay at most started.
        super(fm,  BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return HomeFragments.pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HomeFragments.getFragment(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no fragment state is saved for recreation, so pages are fetched
        // from HomeFragments again instead of restored.
        return null;
    }

}
