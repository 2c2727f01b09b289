/*
 * Robolectric tests drive booking from Select Clothes through the date-and-time step and the
 * address step to an order listed under active orders, and they cover adding, editing and deleting
 * addresses. setUp starts the local API server and signs in a newly registered customer. Unless a
 * test posts addresses through addAddress, that customer has none. Each screen is built on its
 * own, so a test moves on with Screens.next or hands a result back with returnResult. waitFor
 * covers the server replies, which arrive asynchronously.
 */
package com.zenvefen.laundry;

import static com.zenvefen.laundry.Screens.click;
import static com.zenvefen.laundry.Screens.count;
import static com.zenvefen.laundry.Screens.dialogText;
import static com.zenvefen.laundry.Screens.row;
import static com.zenvefen.laundry.Screens.texts;
import static com.zenvefen.laundry.Screens.type;
import static com.zenvefen.laundry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvefen.laundry.activity.AddAddress;
import com.zenvefen.laundry.activity.AddressActivity;
import com.zenvefen.laundry.activity.DateAndTime;
import com.zenvefen.laundry.activity.EditAddressActivty;
import com.zenvefen.laundry.activity.MainActivity;
import com.zenvefen.laundry.activity.SelectClothes;
import com.zenvefen.laundry.activity.TabAdapter;
import com.zenvefen.laundry.uittil.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class BookingFlowTest {
    /**
     * This is the signed-in home screen from setUp, and the helpers read the customer id from its
     * preferences.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started before signing in, because register and signIn both use it.
        Screens.startServer();
        // register returns the new account's e-mail, and signIn logs in with it using the same
        // password.
        main = Screens.signIn(Screens.register("pw1"), "pw1");
    }

    /** Chooses a shirt and two trousers on Select Clothes and goes on with Next. */
    private DateAndTime toDateAndTime() {
        // Row 0 of service 0 costs 1.50 and row 1 costs 2.00, so the cart is 1.50 + 2 × 2.00 =
        // 5.50. With 5% tax this becomes 5.775, which is the 5.78 that the booking test finds.
        SelectClothes clothes = MainActivityTest.openClothes(main, 0);
        MainActivityTest.tap(clothes, 0, R.id.plus_click);
        MainActivityTest.tap(clothes, 1, R.id.plus_click);
        MainActivityTest.tap(clothes, 1, R.id.plus_click);
        clothes.findViewById(R.id.tv_nxt).performClick();
        // Returns the DateAndTime screen that the Next tap started.
        return Screens.next(clothes, DateAndTime.class);
    }

    /**
     * Page 0 of the ViewPager is pick-up and page 1 is delivery. Each page's fragment holds a date
     * list rc1 and a slot list rc2, which are reached through the fragment that the adapter
     * returns for that page.
     */
    private static RecyclerView list(DateAndTime screen, int page, int id) {
        TabAdapter tabs = (TabAdapter) ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter();
        return tabs.getItem(page).getView().findViewById(id);
    }

    /**
     * Reads the label of a date or slot row, such as an ISO date or "10:00 - 12:00".
     */
    private static String chip(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv)).getText().toString();
    }

    /**
     * Saves an address for the customer straight through the API, without going through the add
     * screen.
     */
    private static void addAddress(String id, String address) throws Exception {
        Screens.post("api/insert_user_addr.php", "user_id=" + id + "&address=" + address + "&city=Salem&state=OR&zip=97301&phone=555");
    }

    /** Opens the address step with the customer's saved addresses loaded. */
    private AddressActivity openAddresses(int expected) {
        // A freshly built screen loads its list from the server, so the row count settles only
        // after the reply arrives.
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        waitFor(() -> count(screen.findViewById(R.id.rc)) == expected);
        return screen;
    }

    /** Hands the result of the started screen back to the one that started it for a result. */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult request, Activity started) {
        // Robolectric does not pass a result between two separately built activities. This
        // delivers the finished screen's result code and intent to the caller's onActivityResult.
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void dateAndTimeLoadsDatesAndSlotsAndAnotherPickUpDateMovesTheDeliveryDates() {
        DateAndTime screen = toDateAndTime();
        RecyclerView pickDates = list(screen, 0, R.id.rc1);
        RecyclerView deliveryDates = list(screen, 1, R.id.rc1);
        // There are seven dates in each list: pick-up starts today and delivery starts tomorrow.
        waitFor(() -> count(pickDates) == 7 && count(deliveryDates) == 7);
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), chip(pickDates, 0));
        assertEquals(today.plusDays(1).toString(), chip(deliveryDates, 0));

        // Choosing pick-up index 2 (today + 2) restarts the delivery list at the following day,
        // today + 3, and loads the pick-up slots.
        row(pickDates, 2).findViewById(R.id.btn_back).performClick();
        waitFor(() -> count(deliveryDates) == 7 && chip(deliveryDates, 0).equals(today.plusDays(3).toString()));
        RecyclerView pickSlots = list(screen, 0, R.id.rc2);
        waitFor(() -> count(pickSlots) == 6);
        // In the server's list of six, slot 1 is 10:00 - 12:00.
        row(pickSlots, 1).findViewById(R.id.tv).performClick();
        RecyclerView deliverySlots = list(screen, 1, R.id.rc2);
        // Delivery row 1 is now today + 4. Choosing it loads the delivery slots, where slot 3 is
        // 14:00 - 16:00.
        row(deliveryDates, 1).findViewById(R.id.btn_back).performClick();
        waitFor(() -> count(deliverySlots) == 6);
        row(deliverySlots, 3).findViewById(R.id.tv).performClick();
        // Each chosen date is stored under two preference keys, and both keys must match the taps
        // above.
        assertEquals(today.plusDays(2).toString(), Utility.getPrefs("PK_DATES", screen));
        assertEquals(today.plusDays(2).toString(), Utility.getPrefs("PICKUP_DATE", screen));
        assertEquals(today.plusDays(4).toString(), Utility.getPrefs("DELIVERY_DATE", screen));
        assertEquals("10:00 - 12:00", Utility.getPrefs("PK_TIME", screen));
        assertEquals(today.plusDays(4).toString(), Utility.getPrefs("DL_DATE", screen));
        assertEquals("14:00 - 16:00", Utility.getPrefs("DL_TIME", screen));

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Selecting the delivery tab paints its custom view app blue and clears the pick-up tab's
        // background to null.
        tabs.getTabAt(1).select();
        int blue = screen.getResources().getColor(R.color.appblue);
        assertEquals(blue, ((ColorDrawable) tabs.getTabAt(1).getCustomView().getBackground()).getColor());
        assertEquals(null, tabs.getTabAt(0).getCustomView().getBackground());
        // The tab labels read Pick Up, then Delivery.
        assertTrue(texts(tabs).contains("Pick Up\nDelivery"));
    }

    @Test
    public void bookingNeedsAnAddressThenShowsInActiveOrders() throws Exception {
        // With one saved address, the address step lists a single row.
        addAddress(Utility.getPrefs("id", main), "9 Pine Ave");
        DateAndTime screen = toDateAndTime();
        RecyclerView pickDates = list(screen, 0, R.id.rc1);
        RecyclerView deliveryDates = list(screen, 1, R.id.rc1);
        RecyclerView pickSlots = list(screen, 0, R.id.rc2);
        RecyclerView deliverySlots = list(screen, 1, R.id.rc2);
        waitFor(() -> count(pickDates) == 7 && count(deliveryDates) == 7);
        // A pick-up tomorrow moves the first delivery date to today + 2, and the booked order
        // later shows tomorrow's date.
        row(pickDates, 1).findViewById(R.id.btn_back).performClick();
        String after = LocalDate.now().plusDays(2).toString();
        waitFor(() -> chip(deliveryDates, 0).equals(after) && count(pickSlots) == 6 && count(deliverySlots) == 6);
        // Takes the first slot of each list.
        row(pickSlots, 0).findViewById(R.id.tv).performClick();
        row(deliverySlots, 0).findViewById(R.id.tv).performClick();
        screen.findViewById(R.id.tv_nxt).performClick();
        AddressActivity addresses = Screens.next(screen, AddressActivity.class);
        RecyclerView rc = addresses.findViewById(R.id.rc);
        waitFor(() -> count(rc) == 1);

        // Booking with no radio chosen is refused with a dialog.
        addresses.findViewById(R.id.tv_book).performClick();
        waitFor(() -> dialogText().contains("Please select an address"));
        ShadowDialog.getLatestDialog().dismiss();

        // Tapping the radio selects the address, so booking now succeeds.
        row(rc, 0).findViewById(R.id.iv_radio).performClick();
        addresses.findViewById(R.id.tv_book).performClick();
        waitFor(() -> dialogText().contains("Order Booked Successfully"));
        // OK on the success dialog returns to the home screen.
        clickOk(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        MainActivity home = Screens.next(addresses, MainActivity.class);
        click(home, R.id.order_layout);
        RecyclerView orders = home.findViewById(R.id.active_orders_recycler);
        // The order tab lists the new order with the 5.78 total worked out in toDateAndTime.
        waitFor(() -> count(orders) == 1);
        String order = texts(row(orders, 0));
        assertTrue(order, order.contains("Wash and Fold") && order.contains("5.78") && order.contains("Active")
                && order.contains(LocalDate.now().plusDays(1).toString()));
    }

    /** Presses the OK button under the view. */
    private static void clickOk(View view) {
        // Walks the view tree depth first and clicks every Button whose text is OK, which finds
        // the dialog's button by its text alone.
        if (view instanceof Button && "OK".contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickOk(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void addAddressRefusesAnEmptyFieldAndTheNewAddressIsListed() {
        // A newly registered customer starts with no addresses.
        AddressActivity addresses = openAddresses(0);
        addresses.findViewById(R.id.tv_add).performClick();
        // The add screen is started for a result, and it is rebuilt here from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(addresses).getNextStartedActivityForResult();
        AddAddress add = Robolectric.buildActivity(AddAddress.class, request.intent).setup().get();
        type(add, R.id.edt_address, "7 Birch Lane");
        type(add, R.id.edt_city, "Dayton");
        type(add, R.id.edt_state, "OH");
        type(add, R.id.edt_zip, "45402");
        // Phone is the only empty field, so the dialog must name it.
        add.findViewById(R.id.address_added).performClick();
        assertTrue(dialogText().contains("Phone Required"));

        type(add, R.id.edt_phone, "5550199");
        add.findViewById(R.id.address_added).performClick();
        // The screen finishes once the server has saved the address.
        waitFor(add::isFinishing);
        returnResult(addresses, request, add);
        RecyclerView rc = addresses.findViewById(R.id.rc);
        waitFor(() -> count(rc) == 1);
        // The row shows address, city, state, zip and phone, each on its own line.
        assertTrue(texts(row(rc, 0)).startsWith("7 Birch Lane\nDayton\nOH\n45402\n5550199\n"));
    }

    @Test
    public void editAddressRefusesAnEmptyFieldAndTheRowShowsTheEdit() throws Exception {
        addAddress(Utility.getPrefs("id", main), "3 Cedar Ct");
        AddressActivity addresses = openAddresses(1);
        RecyclerView rc = addresses.findViewById(R.id.rc);
        row(rc, 0).findViewById(R.id.lay_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(addresses).getNextStartedActivityForResult();
        EditAddressActivty edit = Robolectric.buildActivity(EditAddressActivty.class, request.intent).setup().get();
        // The edit screen is filled from the row it was opened from.
        assertEquals("3 Cedar Ct", ((TextView) edit.findViewById(R.id.edt_address)).getText().toString());
        // Clearing only the city must raise the City Required dialog.
        type(edit, R.id.edt_city, "");
        edit.findViewById(R.id.b_update).performClick();
        assertTrue(dialogText().contains("City Required"));

        type(edit, R.id.edt_city, "Eugene");
        edit.findViewById(R.id.b_update).performClick();
        waitFor(edit::isFinishing);
        returnResult(addresses, request, edit);
        // The row shows the edit without a reload, and a freshly opened screen confirms that the
        // server kept it.
        assertTrue(texts(row(rc, 0)).contains("3 Cedar Ct\nEugene\n"));
        assertTrue(texts(row(openAddresses(1).findViewById(R.id.rc), 0)).contains("Eugene"));
    }

    @Test
    public void theCustomersOwnAddressHidesEditAndDeleteOnItsRowOnly() {
        // The demo customer has two addresses. The customer's own address, in row 0, hides edit,
        // while row 1 keeps delete.
        Screens.signIn("demo@example.com", "demo123");
        RecyclerView rc = openAddresses(2).findViewById(R.id.rc);
        assertEquals(View.GONE, row(rc, 0).findViewById(R.id.lay_edit).getVisibility());
        assertEquals(View.VISIBLE, row(rc, 1).findViewById(R.id.lay_delete).getVisibility());
        // The first row's view reused for the second address
        View first = row(rc, 0);
        ((RecyclerView.Adapter) rc.getAdapter()).bindViewHolder(rc.getChildViewHolder(first), 1);
        // After rebinding, both buttons must be visible again rather than staying GONE from the
        // row's earlier binding.
        assertTrue(texts(first).contains("8 Lake View"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.lay_edit).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.lay_delete).getVisibility());
    }

    @Test
    public void deleteAddressDropsTheRow() throws Exception {
        addAddress(Utility.getPrefs("id", main), "1 First St");
        addAddress(Utility.getPrefs("id", main), "2 Second St");
        AddressActivity addresses = openAddresses(2);
        RecyclerView rc = addresses.findViewById(R.id.rc);
        // Deleting row 0 leaves only the second address, both on screen and on the server.
        row(rc, 0).findViewById(R.id.lay_delete).performClick();
        waitFor(() -> count(rc) == 1);
        assertEquals("Deleted..", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(row(rc, 0)).contains("2 Second St"));
        assertTrue(texts(row(openAddresses(1).findViewById(R.id.rc), 0)).contains("2 Second St"));
    }
}
