/*
 * Serves each fragment at its list position and counts pages from the fragment list alone. Titles
 * come from a parallel list that may be null or shorter.
 */
package cn.aldevia.smarthome_v2_android.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a tabbed screen: one fragment per tab, titled from the list beside it. */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the page on screen reaches the resumed state; the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, position 2 gets a null title instead of an index
        // error.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
