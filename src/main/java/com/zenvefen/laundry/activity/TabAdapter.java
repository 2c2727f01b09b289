/*
 * Supplies fragments, titles and icons for a swipeable pager, and builds the custom views that
 * show each tab in an unselected or selected style. Three parallel lists are filled by
 * addFragment, so index i in each list refers to the same page. getCount, getItem and getPageTitle
 * read those lists directly for the pager. getTabView and getSelectedTabView inflate the
 * custom_tab layout and style it from the same lists.
 */
package com.zenvefen.laundry.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvefen.laundry.R;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    /**
     * The three lists must stay the same length; addFragment is the only code shown that appends
     * to them, and it adds one entry to each.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private final List<Integer> mFragmentIconList = new ArrayList<>();
    private Context context;
    private String date;

    TabAdapter(FragmentManager supportFragmentManager, Context context, String date) {
        super(supportFragmentManager);
        this.context = context;
        this.date = date;
    }

    @Override
    public Fragment getItem(int position) {
        // The same stored instance is returned on each call. A position at or beyond getCount()
        // throws IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    /**
     * The icon is a drawable resource id, which getTabView later passes to setImageResource.
     */
    public void addFragment(Fragment fragment, String title, int icon) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(icon);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public View getTabView(int position) {
        // The view is inflated with no parent, so the root's layout params from XML are not
        // applied. The inner layout is therefore given MATCH_PARENT in code to fill the tab.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView tv = v.findViewById(R.id.tabTextView);
        LinearLayout layout = v.findViewById(R.id.layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        tv.setText(mFragmentTitleList.get(position));
        ImageView img = v.findViewById(R.id.imgview);
        img.setImageResource(mFragmentIconList.get(position));
        // SRC_ATOP repaints only the icon's opaque pixels in gray2, keeping transparent areas
        // clear, so any single-colour icon becomes gray.
        img.setColorFilter(ContextCompat.getColor(context, R.color.gray2), PorterDuff.Mode.SRC_ATOP);

        return v;
    }

    /**
     * Builds the same view as getTabView but with an appblue background, white text and a
     * white-tinted icon, marking the current tab.
     */
    public View getSelectedTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView tv = v.findViewById(R.id.tabTextView);
        LinearLayout layout = v.findViewById(R.id.layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        tv.setText(mFragmentTitleList.get(position));
        tv.setTextColor(ContextCompat.getColor(context, R.color.appblue));
        layout.setBackgroundColor(context.getResources().getColor(R.color.appblue));
        tv.setTextColor(Color.WHITE);
        ImageView img = v.findViewById(R.id.imgview);
        // A colour filter stays on the ImageView when its image changes, so setting it before
        // setImageResource still tints the new icon.
        img.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
        img.setImageResource(mFragmentIconList.get(position));

        return v;
    }
}
