/*
 * Robolectric tests cover the home screen's bottom tabs, the services grid and clothes cart, the
 * active and past order lists with their invoice and delete dialogs, and the profile form. setUp
 * starts the local API server. Most tests register and sign in a new customer, while the
 * past-order test uses the demo account, which already has orders. BookingFlowTest shares
 * openClothes and tap. ApiServer.offline is a static switch that makes requests fail, so each test
 * that sets it resets it in finally to keep later tests online.
 */
package com.zenvefen.laundry;

import static com.zenvefen.laundry.Screens.click;
import static com.zenvefen.laundry.Screens.count;
import static com.zenvefen.laundry.Screens.dialogText;
import static com.zenvefen.laundry.Screens.row;
import static com.zenvefen.laundry.Screens.texts;
import static com.zenvefen.laundry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zenvefen.laundry.activity.DateAndTime;
import com.zenvefen.laundry.activity.MainActivity;
import com.zenvefen.laundry.activity.SelectClothes;
import com.zenvefen.laundry.fragment.CategoryFragment;
import com.zenvefen.laundry.fragment.HomeFragment;
import com.zenvefen.laundry.fragment.OrderListFragment;
import com.zenvefen.laundry.fragment.ProfileFragment;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import apiserver.ApiServer;
import ss.com.bannerslider.Slider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    /**
     * Returns the fragment currently in content_frame, where the bottom tabs swap screens.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Returns the drawable resource that an icon's background was created from, so a selected icon
     * can be told from a plain one.
     */
    private static int icon(MainActivity main, int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Opens the clothes of the home grid's service at that position, as a tap does. */
    static SelectClothes openClothes(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rc_home);
        // The grid holds three services and fills only after the home reply.
        waitFor(() -> count(grid) == 3);
        // Tapping a service starts Select Clothes, and its list fills after its own reply.
        row(grid, position).findViewById(R.id.lyt).performClick();
        SelectClothes clothes = Screens.next(main, SelectClothes.class);
        waitFor(() -> count(clothes.findViewById(R.id.rc)) > 0);
        return clothes;
    }

    /** Taps + or - on a clothes row and waits for the server's cart. */
    static void tap(SelectClothes clothes, int position, int button) {
        row(clothes.findViewById(R.id.rc), position).findViewById(button).performClick();
        // Once the bar is hidden, the reply has been handled, so callers can check the totals and
        // counts.
        waitFor(() -> clothes.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);
    }

    @Test
    public void bottomTabsSwitchScreensAndShowTheSelectedIcon() throws Exception {
        MainActivity main = Screens.signIn(Screens.register("pw1"), "pw1");
        assertTrue(shown(main) instanceof HomeFragment);
        int[] tabs = {R.id.order_layout, R.id.category_layout, R.id.profile_layout, R.id.wash_home_layout};
        Class<?>[] screens = {OrderListFragment.class, CategoryFragment.class, ProfileFragment.class, HomeFragment.class};
        int[] icons = {R.id.order, R.id.category, R.id.profile, R.id.wash_home};
        int[] selected = {R.drawable.ic_taskbar_active_order_selected, R.drawable.ic_taskbar_past_order_selected,
                R.drawable.ic_taskbar_profile_selected, R.drawable.ic_taskbar_washing_home_selected};
        int[] plain = {R.drawable.ic_taskbar_active_order, R.drawable.ic_taskbar_past_order,
                R.drawable.ic_taskbar_profile, R.drawable.ic_taskbar_washing_home};
        // After each tab tap, only that tab's icon shows its selected drawable. The order ends on
        // home, so switching back to it is covered as well.
        for (int t = 0; t < tabs.length; t++) {
            click(main, tabs[t]);
            assertEquals(screens[t], shown(main).getClass());
            for (int i = 0; i < icons.length; i++) {
                assertEquals(i == t ? selected[i] : plain[i], icon(main, icons[i]));
            }
        }
    }

    @Test
    public void homeShowsBannersAndServicesAndATapOpensThatServicesClothes() throws Exception {
        MainActivity main = Screens.signIn(Screens.register("pw1"), "pw1");
        // The slider's first child shows the first banner once its image has loaded.
        ImageView slide = (ImageView) ((Slider) main.findViewById(R.id.slider)).getChildAt(0);
        waitFor(() -> slide.getDrawable() != null);
        RecyclerView grid = main.findViewById(R.id.rc_home);
        waitFor(() -> count(grid) == 3);
        assertTrue(texts(row(grid, 0)).contains("Wash and Fold"));
        assertTrue(texts(row(grid, 2)).contains("Dry Cleaning"));

        SelectClothes clothes = openClothes(main, 2);
        // The third service's id travels as the SERVICE_ID extra.
        assertEquals("3", clothes.getIntent().getStringExtra("SERVICE_ID"));
        RecyclerView list = clothes.findViewById(R.id.rc);
        assertEquals(2, count(list));
        // Each row shows the name, then the price with two decimals.
        assertTrue(texts(row(list, 0)).contains("Suit\n9.00"));
        assertTrue(texts(row(list, 1)).contains("Coat\n11.50"));
    }

    @Test
    public void selectClothesKeepsTheServerCartAndTotalsAndRefusesNextWithNone() throws Exception {
        SelectClothes clothes = openClothes(Screens.signIn(Screens.register("pw1"), "pw1"), 0);
        TextView subtotal = clothes.findViewById(R.id.total_price);
        TextView total = clothes.findViewById(R.id.tax_total_price);
        // With nothing chosen, Next only shows a toast.
        clothes.findViewById(R.id.tv_nxt).performClick();
        assertEquals("You are not Selected any cloth", ShadowToast.getTextOfLatestToast());

        tap(clothes, 0, R.id.plus_click);
        tap(clothes, 0, R.id.plus_click);
        tap(clothes, 2, R.id.plus_click);
        // Row 0 costs 1.50 and row 2 costs 3.25, so 2 × 1.50 + 3.25 = 6.25. Adding 5% tax gives
        // 6.5625, which is shown as 6.56 and stored as TOTAL.
        assertEquals("6.25", subtotal.getText().toString());
        assertEquals("6.56", total.getText().toString());
        assertEquals("6.56", Utility.getPrefs("TOTAL", clothes));

        tap(clothes, 0, R.id.Minus_Click);
        tap(clothes, 0, R.id.Minus_Click);
        // Removing both row 0 items leaves 3.25, and 3.25 × 1.05 = 3.4125 is shown as 3.41.
        assertEquals("3.25", subtotal.getText().toString());
        assertEquals("3.41", total.getText().toString());
        tap(clothes, 2, R.id.Minus_Click);
        // An empty cart shows 0 with no decimals.
        assertEquals("0", subtotal.getText().toString());
        assertEquals("0", total.getText().toString());

        tap(clothes, 1, R.id.plus_click);
        assertEquals("2.00", subtotal.getText().toString());
        // With the server offline, a plus tap shows the network-error dialog and a minus tap also
        // fails, so the count stays 1 and the subtotal stays 2.00.
        ApiServer.offline = true;
        try {
            tap(clothes, 1, R.id.plus_click);
            assertTrue(dialogText().contains(Preference_variables.NETWORK_ERROR));
            tap(clothes, 1, R.id.Minus_Click);
        } finally {
            // Reset so that later tests reach the server.
            ApiServer.offline = false;
        }
        RecyclerView list = clothes.findViewById(R.id.rc);
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.count)).getText().toString());
        assertEquals("2.00", subtotal.getText().toString());
        clothes.findViewById(R.id.tv_nxt).performClick();
        // With one item left, Next starts the date-and-time step.
        assertEquals(DateAndTime.class.getName(), shadowOf(clothes).getNextStartedActivity().getComponent().getClassName());

        // A reused row shows the count of the item it is bound to.
        View second = row(list, 1);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(second), 0);
        // Row 0 was emptied earlier, so the rebound view must show 0 rather than row 1's 1.
        assertEquals("0", ((TextView) second.findViewById(R.id.count)).getText().toString());
    }

    /** Books an order for the signed-in customer straight through the API, as the booking screen does. */
    private static void bookThroughApi(MainActivity main, String item, String qty) throws Exception {
        // Saves an address and reads its id back from the first entry of get_user_addr's data
        // array. It then posts the booking as JSON, with pick-up tomorrow and delivery two days
        // later.
        String id = Utility.getPrefs("id", main);
        Screens.post("api/insert_user_addr.php", "user_id=" + id + "&address=1 Oak St&city=Salem&state=OR&zip=97301&phone=555");
        String addressId = new JsonParser().parse(Screens.post("api/get_user_addr.php", "user_id=" + id))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        LocalDate pick = LocalDate.now().plusDays(1);
        Screens.post("api/index.php", "{\"user_id\":\"" + id + "\",\"address_id\":\"" + addressId + "\",\"items\":[{\"id\":\""
                + item + "\",\"qty\":\"" + qty + "\"}],\"pickup_date\":\"" + pick + "\",\"pickup_time\":\"10:00 - 12:00\","
                + "\"delivery_date\":\"" + pick.plusDays(2) + "\",\"delivery_time\":\"16:00 - 18:00\"}");
    }

    @Test
    public void activeOrdersListOpenTheirInvoiceAndDelete() throws Exception {
        MainActivity main = Screens.signIn(Screens.register("pw1"), "pw1");
        bookThroughApi(main, "101", "2");
        bookThroughApi(main, "301", "1");
        click(main, R.id.category_layout);
        // The past-order tab uses the same recycler id and must list none of the new bookings.
        waitFor(() -> count(main.findViewById(R.id.active_orders_recycler)) == 0);

        click(main, R.id.order_layout);
        RecyclerView list = main.findViewById(R.id.active_orders_recycler);
        waitFor(() -> count(list) == 2);
        String first = texts(row(list, 0));
        // Item 101 twice at 1.50 is 3.00, and 5% tax of 0.15 brings it to 3.15.
        assertTrue(first, first.contains("Wash and Fold") && first.contains("3.15") && first.contains("Active"));
        assertTrue(texts(row(list, 1)).contains("Dry Cleaning"));

        // Tapping the card opens the invoice dialog, whose line list fills after a reply.
        row(list, 0).findViewById(R.id.card_complete).performClick();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.rc);
        waitFor(() -> count(lines) == 1);
        String invoice = dialogText();
        assertTrue(invoice, invoice.contains("Fresh Fold Laundry") && invoice.contains("3.00") && invoice.contains("0.15")
                && invoice.contains("3.15") && invoice.contains("1 Oak St"));
        // Each invoice line shows the name, the quantity and the amount.
        assertTrue(texts(row(lines, 0)).contains("Shirt\n2\n3.00"));
        ShadowDialog.getLatestDialog().dismiss();

        // Delete asks for confirmation, and OK removes the order from the list.
        row(list, 0).findViewById(R.id.textView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> count(list) == 1);
        assertTrue(texts(row(list, 0)).contains("Dry Cleaning"));
        // Leaving the tab and returning reloads the list from the server, which must agree.
        click(main, R.id.wash_home_layout);
        click(main, R.id.order_layout);
        waitFor(() -> count(main.findViewById(R.id.active_orders_recycler)) == 1);
    }

    @Test
    public void pastOrdersListOpenTheirInvoiceAndDelete() throws Exception {
        // The demo account has no active orders and two past ones.
        MainActivity main = Screens.signIn("demo@example.com", "demo123");
        click(main, R.id.order_layout);
        waitFor(() -> count(main.findViewById(R.id.active_orders_recycler)) == 0);

        click(main, R.id.category_layout);
        RecyclerView list = main.findViewById(R.id.active_orders_recycler);
        waitFor(() -> count(list) == 2);
        assertTrue(texts(row(list, 0)).contains("Completed"));
        assertTrue(texts(row(list, 1)).contains("Cancel by Client"));

        row(list, 0).findViewById(R.id.card_complete).performClick();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.rc);
        waitFor(() -> count(lines) == 2);
        String invoice = dialogText();
        // 12.50 plus 5% is 13.125, which is shown as 13.13.
        assertTrue(invoice, invoice.contains("Dana Demo") && invoice.contains("12.50") && invoice.contains("13.13"));
        ShadowDialog.getLatestDialog().dismiss();

        // Deleting the cancelled order leaves only the completed one.
        row(list, 1).findViewById(R.id.textView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> count(list) == 1);
        assertTrue(texts(row(list, 0)).contains("Completed"));
    }

    @Test
    public void profileLoadsAndUpdates() throws Exception {
        String email = Screens.register("pw1");
        MainActivity main = Screens.signIn(email, "pw1");
        click(main, R.id.profile_layout);
        // layout1 appears once the profile reply is shown, and Ann is the first name the account
        // was registered with.
        waitFor(() -> main.findViewById(R.id.layout1).getVisibility() == View.VISIBLE);
        assertEquals(email, ((TextView) main.findViewById(R.id.email_tv)).getText().toString());
        assertEquals("Ann", ((EditText) main.findViewById(R.id.firstname_edt)).getText().toString());

        ((EditText) main.findViewById(R.id.firstname_edt)).setText("Zoe");
        ((EditText) main.findViewById(R.id.city_edt)).setText("Austin");
        main.findViewById(R.id.Update_btn).performClick();
        // Waiting for this toast ensures the server holds the new values before going on.
        waitFor(() -> "Profile Updated..".equals(ShadowToast.getTextOfLatestToast()));

        // The count is kept so that each offline step can be matched to exactly one new toast.
        int toasts = ShadowToast.shownToastCount();
        ApiServer.offline = true;
        try {
            // Offline, the update and the profile reload each fail with one toast. The last toast
            // is the network error, and the progress bar is hidden again.
            main.findViewById(R.id.Update_btn).performClick();
            waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
            click(main, R.id.profile_layout);
            waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
            assertEquals(Preference_variables.NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, main.findViewById(R.id.profile_progress).getVisibility());
        } finally {
            ApiServer.offline = false;
        }

        // A second MainActivity, still signed in, reloads the profile from the server, so Zoe and
        // Austin show that the update was stored.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        click(again.get(), R.id.profile_layout);
        waitFor(() -> again.get().findViewById(R.id.layout1).getVisibility() == View.VISIBLE);
        assertEquals("Zoe", ((EditText) again.get().findViewById(R.id.firstname_edt)).getText().toString());
        assertEquals("Austin", ((EditText) again.get().findViewById(R.id.city_edt)).getText().toString());
        // The reply to an update may come after the screen is gone.
        again.get().findViewById(R.id.Update_btn).performClick();
        // Destroying the screen before the reply arrives must still end in the success toast,
        // counted as the third new toast.
        again.pause().stop().destroy();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 3);
        assertEquals("Profile Updated..", ShadowToast.getTextOfLatestToast());
    }
}
