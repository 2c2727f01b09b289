/*
 * Hosts four bottom tabs that share one content frame. onCreate shows the home fragment and
 * registers this activity as the click listener of the four tab layouts. onClick changes the tab
 * icons so only the tapped one shows its selected drawable, then calls replaceFragment with a new
 * fragment for that tab. The back key does not leave directly: it opens a quit dialog, and
 * confirming finishes the activity and brings up the home screen.
 */
package com.zenvefen.laundry.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.fragment.CategoryFragment;
import com.zenvefen.laundry.fragment.HomeFragment;
import com.zenvefen.laundry.fragment.OrderListFragment;
import com.zenvefen.laundry.fragment.ProfileFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout bottom_home_layout, bottom_category_layout, bottom_order_layout, bottom_profile_layout;
    ImageView wash_home, order, category, profile;
    /**
     * These views are looked up by the same ids as the ImageViews below, so each of them refers to
     * the same view as its ImageView.
     */
    private View bottom_home_view, bottom_category_list_view, bottom_order_list_view, bottom_profile_view;
    /**
     * Holds the transaction most recently built by replaceFragment; it is first set by the home
     * fragment call in onCreate, before onBackPressed can use it.
     */
    FragmentTransaction ft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottom_home_layout = (LinearLayout) findViewById(R.id.wash_home_layout);
        bottom_category_layout = (LinearLayout) findViewById(R.id.category_layout);
        bottom_order_layout = (LinearLayout) findViewById(R.id.order_layout);
        bottom_profile_layout = (LinearLayout) findViewById(R.id.profile_layout);


        bottom_profile_view = findViewById(R.id.profile);
        bottom_home_view = findViewById(R.id.wash_home);
        bottom_order_list_view = findViewById(R.id.order);
        bottom_category_list_view = findViewById(R.id.category);


        wash_home = (ImageView) findViewById(R.id.wash_home);
        order = (ImageView) findViewById(R.id.order);
        category = (ImageView) findViewById(R.id.category);
        profile = (ImageView) findViewById(R.id.profile);


        // On first launch the back stack is empty, so nothing is popped and the home fragment is
        // committed, which also sets ft.
        replaceFragment(new HomeFragment());

        bottom_home_layout.setOnClickListener(this);
        bottom_category_layout.setOnClickListener(this);
        bottom_order_layout.setOnClickListener(this);
        bottom_profile_layout.setOnClickListener(this);

    }

    /**
     * --- Code for replace current view with new one ---
     *
     * @param fragment fragment to show
     */
    public void replaceFragment(Fragment fragment) {
        /** BackStack --> manages fragments stack.
         * Pop back to "fragBack" if it exists in this stack.
         */
        FragmentManager fragMan = getSupportFragmentManager();
        // With flags 0 this pops the entries above the newest "fragBack" entry, leaving that entry
        // itself; if only this method adds back-stack entries, the newest one is always on top, so
        // nothing is popped and false is returned.
        Boolean isPushed = fragMan.popBackStackImmediate("fragBack", 0);

        /** If not found, replace the content with the new fragment.
         */
        if (!isPushed && fragMan.findFragmentByTag("fragBack") == null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack("fragBack");
            ft.commit();
        }
    }

    /**
     * View.setBackground(Drawable) exists only from API 16, hence the annotation on this handler.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wash_home_layout:
                // Every case sets all four icons, the tapped tab's to its selected drawable and
                // the other three to their plain ones, so exactly one tab looks selected.
                wash_home.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_washing_home_selected));
                order.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_active_order));
                category.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_past_order));
                profile.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_profile));
                replaceFragment(new HomeFragment());
                break;

            case R.id.order_layout:
                wash_home.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_washing_home));
                order.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_active_order_selected));
                category.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_past_order));
                profile.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_profile));
                replaceFragment(new OrderListFragment());


                break;
            case R.id.category_layout:
                wash_home.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_washing_home));
                order.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_active_order));
                category.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_past_order_selected));
                profile.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_profile));

                replaceFragment(new CategoryFragment());


                break;

            case R.id.profile_layout:
                wash_home.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_washing_home));
                order.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_active_order));
                category.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_past_order));
                profile.setBackground(getResources().getDrawable(R.drawable.ic_taskbar_profile_selected));
                replaceFragment(new ProfileFragment());


                break;

        }
    }

    /**
     * super.onBackPressed is never called, so the back key never pops the fragment back stack;
     * every press opens the quit dialog instead.
     */
    @Override
    public void onBackPressed() {

        ft.addToBackStack(null);
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // The dialog window's background is made transparent so only the quit_layout content is
        // drawn over the screen.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.quit_layout);

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText email = (EditText) dialog.findViewById(R.id.edt_email);

        Button yes = (Button) dialog.findViewById(R.id.yes);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes closes the dialog and finishes this activity, whatever fragments are on the
                // back stack, and then brings up the home screen in a new task.
                dialog.dismiss();
                finish();
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog, leaving the activity and the current tab as they
                // were.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
