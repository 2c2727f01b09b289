/*
 * Shows the pick-up and delivery choices as two tabs in a ViewPager and keeps the four picked
 * values in static fields. AddressActivity reads those fields directly when it books, so they
 * outlive this activity and carry the last choice into later visits. Each tab header is a custom
 * view, swapped between a selected and an unselected look whenever the tab changes.
 */
package com.zenvefen.laundry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.fragment.DeliveryFragment;
import com.zenvefen.laundry.fragment.PickUpFragment;

/**
 * Second step of a booking: the pick-up and the delivery date and time, one tab each. The tabs
 * report each choice through the static setters, and Next goes on to the address.
 */
public class DateAndTime extends AppCompatActivity {

    /**
     * Package-visible statics that AddressActivity.bookOrder reads. They stay null until a
     * fragment calls the matching setter.
     */
    static String pickUpDate, pickUpTime, deliveryDate, deliveryTime;
    TabLayout tabLayout;
    ViewPager viewPager;
    TabAdapter adapter;
    TextView tv_nxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_and_time);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.titleName);
        mTitle.setText("Date And Time");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The adapter gets pickUpDate as it stands now: null on the first visit, and the last
        // choice on a later one.
        adapter = new TabAdapter(getSupportFragmentManager(), this, pickUpDate);
        adapter.addFragment(new PickUpFragment(), "Pick Up", R.drawable.ic_taskbar_active_order);
        adapter.addFragment(new DeliveryFragment(), "Delivery", R.drawable.ic_taskbar_past_order);
        viewPager.setAdapter(adapter);
        // Both pages are created at once: PickUpFragment hands its first date to DeliveryFragment.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // The first tab starts in the selected look because the pager opens on page 0.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(i == 0 ? adapter.getSelectedTabView(i) : adapter.getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the custom view first detaches the old header before the selected one
                // is put in.
                tab.setCustomView(null);
                tab.setCustomView(adapter.getSelectedTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                // The header goes back to the unselected look, so only the current tab shows the
                // selected view.
                tab.setCustomView(adapter.getTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        tv_nxt = (TextView) findViewById(R.id.tv_nxt);
        tv_nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address step with the statics as they stand; AddressActivity reads
                // them only when Book is tapped.
                startActivity(new Intent(DateAndTime.this, AddressActivity.class));
            }
        });
    }

    public static void setPickUpDate(String date) {
        pickUpDate = date;
    }

    public static void setPickUpTime(String time) {
        pickUpTime = time;
    }

    public static void setDeliveryDate(String date) {
        deliveryDate = date;
    }

    public static void setDeliveryTime(String time) {
        deliveryTime = time;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
