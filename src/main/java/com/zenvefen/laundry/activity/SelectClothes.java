/*
 * Shows the clothing items of the service whose id is saved under the "servID" preference, lets
 * the user raise or lower the quantity of each item, and then moves on to date and time selection.
 * getClothList fetches the items once from onCreate and builds the adapter, whose plus and minus
 * callbacks change the local quantity and its count view right away and then post that change to
 * the server. Each request carries session_copy, and each 200 reply replaces the cart inside
 * session_copy and updates the price views and the "TOTAL" and "SUBTOTAL" preferences, so the next
 * request sends the cart the server last returned. A failed request rolls the count back. The next
 * button reads the quantities held in clothesLists1.
 */
package com.zenvefen.laundry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.adapter.SelectClothes_Adapter;
import com.zenvefen.laundry.retrofit_model.DataClass_changeOrder;
import com.zenvefen.laundry.retrofit_model.LdCart;
import com.zenvefen.laundry.retrofit_model.LdCartCopy;
import com.zenvefen.laundry.retrofit_model.Response_ChangeQuty;
import com.zenvefen.laundry.retrofit_model.ServiceDataFirst;
import com.zenvefen.laundry.retrofit_model.ServiceResponse;
import com.zenvefen.laundry.retrofit_model.Session_;
import com.zenvefen.laundry.retrofit_model.Session_Copy;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectClothes extends AppCompatActivity {


    /**
     * Shows the chosen clothes; it is not read or written anywhere in this class.
     */
    TextView selected_clothes;
    RecyclerView rc;
    /**
     * Holds whatever list the last service response returned; clothesLists1 takes the same item
     * objects from it.
     */
    List<ServiceDataFirst> clothesLists;
    /**
     * Built anew on each successful item response and bound to the RecyclerView there.
     */
    SelectClothes_Adapter selectClothes_adapter;
    /**
     * The list the adapter displays and the click handlers change in place: each item's qty string
     * is the working quantity that the next button later sums.
     */
    List<ServiceDataFirst> clothesLists1;
    /**
     * Raised by one each time the scroll listener reports the end of the list.
     */
    int page_number = 1;
    /**
     * Item cap checked in getClothList: once clothesLists1 holds 7 or more items, a later
     * successful response is ignored.
     */
    int product_limit = 7;
    ProgressBar item_progress_bar;
    private Retrofit retrofit;
    private UserInterface userInterface;
    /**
     * Rebuilt on each successful next tap with copies of only the items whose quantity is not
     * zero.
     */
    List<ServiceDataFirst> selectedclothesLists1;
    /**
     * Service id read from preferences in onCreate and sent both to fetch the items and with every
     * quantity change.
     */
    String sID;
    boolean click = false;
    private RelativeLayout lay;

    Session_ session;
    TextView total_price,tax_total_price;
    /**
     * Cart state sent with every quantity change and replaced from each successful reply, so
     * requests must see the latest reply's cart to stay in step with the server.
     */
    Session_Copy session_copy;

    /**
     * Rebuilt from the server cart on each successful quantity reply and then stored into
     * session_copy.
     */
    List<LdCartCopy> getLd_cart;


    TextView tv_nxt;


    /**
     * Sets up the toolbar, the Retrofit client and the list, reads the service id, starts the item
     * request, and wires the scroll listener and the next button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_clothes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.titleName);
        mTitle.setText("Select Clothes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        // The Retrofit client uses Gson to turn JSON into the model classes, and every call in
        // this screen goes through the userInterface proxy made from it.
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UserInterface.API_BASE_URL).build();
        userInterface = retrofit.create(UserInterface.class);
        session = new Session_();
        session_copy = new Session_Copy();
        item_progress_bar = (ProgressBar) findViewById(R.id.item_progress_bar);
        tv_nxt = (TextView) findViewById(R.id.tv_nxt);
        lay = (RelativeLayout) findViewById(R.id.lay);
        total_price = (TextView)findViewById(R.id.total_price);
        tax_total_price = (TextView)findViewById(R.id.tax_total_price);
        rc = (RecyclerView) findViewById(R.id.rc);
        rc.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectClothes.this, LinearLayoutManager.VERTICAL, false);
        rc.setLayoutManager(linearLayoutManager);
        rc.setHasFixedSize(true);
        clothesLists = new ArrayList<>();
        clothesLists1 = new ArrayList<>();
        // Must be read before getClothList runs, because the request takes sID as its argument.
        sID = Utility.getPrefs("servID", getApplicationContext());
        // The call is asynchronous, so the adapter is attached later on the main thread, once the
        // reply comes in.
        getClothList();
        getIntent().getExtras();

        // Only advances page_number when the end of the list is reached; no new request is made
        // here.
        rc.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                page_number++;
            }
        });

        // Goes on only if at least one item has a quantity above zero; every qty must parse as an
        // integer.
        tv_nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Total of all quantities, e.g. quantities 0, 2 and 1 give 3, so the screen moves
                // on with two items in the new list.
                int count1 = 0;
                for (int i = 0; i < clothesLists1.size(); i++) {
                    int count = Integer.parseInt(clothesLists1.get(i).getQty());
                    count1 = count1 + count;
                }
                if (count1 == 0) {
                    Toast.makeText(SelectClothes.this, "You are not Selected any cloth", Toast.LENGTH_SHORT).show();
                } else {
                    // Copies the non-zero items into fresh objects, so changes made to
                    // clothesLists1 afterwards do not reach the list handed to AddressActivity.
                    selectedclothesLists1 = new ArrayList<>();
                    for (ServiceDataFirst serviceData : clothesLists1) {
                        if (Integer.parseInt(serviceData.getQty()) != 0) {
                            ServiceDataFirst serviceData1 = new ServiceDataFirst();
                            serviceData1.setQty(serviceData.getQty());
                            serviceData1.setId(serviceData.getId());
                            serviceData1.setImage(serviceData.getImage());
                            serviceData1.setName(serviceData.getName());
                            serviceData1.setPrice(serviceData.getPrice());
                            selectedclothesLists1.add(serviceData1);
                        }
                    }
                    // The selection is passed through AddressActivity's static setter rather than
                    // through the intent, before DateAndTime is started.
                    AddressActivity.setList(selectedclothesLists1);
                    startActivity(new Intent(SelectClothes.this, DateAndTime.class));
                }


            }
        });

    }

    /**
     * Fetches the clothing items for sID and, on a 200 reply, shows them with quantity handlers
     * attached.
     */
    private void getClothList() {
        userInterface.getService(sID).enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                Log.i("ServiceResponse", "<==" + response.code());
                Log.i("ServiceResponse", "<==" + response.message());
                // Hidden on every reply, whatever its code; a reply other than 200 leaves the list
                // empty and shows no dialog.
                item_progress_bar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // If the list already holds at least product_limit items, this reply is
                    // dropped and the current list and adapter stay as they are.
                    if (clothesLists1.size() >= product_limit) {
                        return;
                    }
                    ServiceResponse serviceResponse = response.body();

                    // Cleared before the fill, so the list holds only the items of this reply.
                    clothesLists1.clear();
                    clothesLists = serviceResponse.getData();

                    clothesLists1.addAll(clothesLists);
                    // The adapter gets clothesLists1 itself, so qty changes made by the handlers
                    // are the values it holds.
                    selectClothes_adapter = new SelectClothes_Adapter(clothesLists1, getApplicationContext(), sID, new SelectClothes_Adapter.OnItemsClick() {
                        @Override
                        public void plusClick(View v, int pos) {
                            item_progress_bar.setVisibility(View.VISIBLE);
                            TextView textView = v.findViewById(R.id.count);

                            // The current count comes from the row's count view, and the qty set
                            // just below keeps the model equal to it.
                            int count = Integer.parseInt(textView.getText().toString());
                            count = count + 1;
                            clothesLists1.get(pos).setQty(String.valueOf(count));

                            textView.setText("" + count);
                            String unit_rate = clothesLists1.get(pos).getPrice();
                            String unit_name = clothesLists1.get(pos).getName();
                            String units_id = clothesLists1.get(pos).getId();
                            clothesLists1.get(pos).setQty("" + count);

                            DataClass_changeOrder dataClass_changeOrder = new DataClass_changeOrder();

                            dataClass_changeOrder.setUnit_rate(clothesLists1.get(pos).getPrice());
                            dataClass_changeOrder.setUnit_name(clothesLists1.get(pos).getName());
                            // Sends the new absolute quantity, not a step: a count going from 2 to
                            // 3 sends "3".
                            dataClass_changeOrder.setUnit_qty(clothesLists1.get(pos).getQty());
                            dataClass_changeOrder.setUnits_id(clothesLists1.get(pos).getId());
                            dataClass_changeOrder.setService_id(sID);
                            // Both the plus and the minus handler send "1" here; the direction
                            // shows only in the quantity value.
                            dataClass_changeOrder.setAdd_to_cart("1");
                            dataClass_changeOrder.setSession(session_copy);

                            Log.i("INCREMENT_RESPONSE_IN", "<==" + clothesLists1.get(pos).getPrice());
                            Log.i("INCREMENT_RESPONSE_IN", "<==" + clothesLists1.get(pos).getName());
                            Log.i("INCREMENT_RESPONSE_IN", "<==" + clothesLists1.get(pos).getId());
                            Log.i("INCREMENT_RESPONSE_IN", "<==" + sID);

                            userInterface.changeQty(dataClass_changeOrder)
                                    .enqueue(new Callback<Response_ChangeQuty>() {
                                        @Override
                                        public void onResponse(Call<Response_ChangeQuty> call, Response<Response_ChangeQuty> response) {
                                            Log.i("INCREMENT_RESPONSE", "<==" + response.code());
                                            Log.i("INCREMENT_RESPONSE", "<==" + response.message());
                                            item_progress_bar.setVisibility(View.GONE);
                                            // On 200 the server cart is copied item by item into
                                            // LdCartCopy objects, because session_copy holds that
                                            // type rather than LdCart.
                                            if (response.code() == 200) {
                                                Response_ChangeQuty changeQuty = response.body();
                                                Session_ sessionResponse = changeQuty.getSession();
                                                List<LdCart> getSaveCart = sessionResponse.getLd_cart();
                                                session_copy.setService_id(sessionResponse.getService_id());
                                                getLd_cart = new ArrayList<>();
                                                for (LdCart ldCart : getSaveCart) {
                                                    LdCartCopy ldCartCopy = new LdCartCopy();
                                                    ldCartCopy.setService_id(ldCart.getService_id());
                                                    ldCartCopy.setUnit_name(ldCart.getUnit_name());
                                                    ldCartCopy.setUnit_qty(ldCart.getUnit_qty());
                                                    ldCartCopy.setUnit_rate(ldCart.getUnit_rate());
                                                    ldCartCopy.setUnits_id(ldCart.getUnits_id());
                                                    getLd_cart.add(ldCartCopy);
                                                }
                                                session_copy.setLd_cart(getLd_cart);
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getPartialAmount());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getCartTax());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getRemainAmount());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getSubtotal());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getTotalAmount());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getSubtotalAmount());
                                                String response1 = changeQuty.getSubtotal();

                                                // These two are written on every 200 reply, before
                                                // the zero check below.
                                                Utility.setPrefs("TAX", changeQuty.getCartTax(), getApplicationContext());
                                                Utility.setPrefs("SUBTOTAL", changeQuty.getSubtotal(), getApplicationContext());

                                                // A subtotal of exactly "0.00" shows "0" in both
                                                // price views and skips saving "TOTAL"; any other
                                                // string is shown as the server sent it.
                                                if (response1.equals("0.00")) {
                                                    total_price.setText("0");
                                                    tax_total_price.setText("0");
                                                } else {
                                                    total_price.setText(changeQuty.getSubtotal());
                                                    tax_total_price.setText(changeQuty.getTotalAmount());
                                                    Utility.setPrefs("TOTAL", changeQuty.getTotalAmount(), getApplicationContext());
                                                    Utility.setPrefs("SUBTOTAL", changeQuty.getSubtotal(), getApplicationContext());

                                                }


                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<Response_ChangeQuty> call, Throwable t) {
                                            // The server cart did not change, so the count goes back.
                                            item_progress_bar.setVisibility(View.GONE);
                                            // Takes back the one added above, e.g. 3 goes back to
                                            // 2, and shows that value in the same count view.
                                            clothesLists1.get(pos).setQty(String.valueOf(Integer.parseInt(clothesLists1.get(pos).getQty()) - 1));
                                            textView.setText(clothesLists1.get(pos).getQty());
                                            Utility.singleButtonDialog(SelectClothes.this, Preference_variables.NETWORK_ERROR).show();
                                        }
                                    });


                            click = true;


                        }

                        // Takes one off the item at pos but never below zero; the request is sent
                        // even when the count was already zero.
                        @Override
                        public void minusClick(View v, int pos) {
                            // Shown before the request and hidden in either callback.
                            item_progress_bar.setVisibility(View.VISIBLE);
                            TextView textView = v.findViewById(R.id.count);
                            String text = textView.getText().toString();
                            // At zero the count view and the model stay as they are, and the
                            // request below sends qty "0".
                            if (Integer.parseInt(text) != 0) {
                                int count = Integer.parseInt(text);
                                count = count - 1;
                                textView.setText("" + count);
                                String unit_rate = clothesLists1.get(pos).getPrice();
                                String unit_name = clothesLists1.get(pos).getName();
                                String units_id = clothesLists1.get(pos).getId();
                                clothesLists1.get(pos).setQty(String.valueOf(count));
                            }
                            DataClass_changeOrder dataClass_changeOrder = new DataClass_changeOrder();

                            dataClass_changeOrder.setUnit_rate(clothesLists1.get(pos).getPrice());
                            dataClass_changeOrder.setUnit_name(clothesLists1.get(pos).getName());
                            dataClass_changeOrder.setUnit_qty(clothesLists1.get(pos).getQty());
                            dataClass_changeOrder.setUnits_id(clothesLists1.get(pos).getId());
                            dataClass_changeOrder.setService_id(sID);
                            dataClass_changeOrder.setAdd_to_cart("1");
                            dataClass_changeOrder.setSession(session_copy);

                            Log.i("INCREMENT_RESPONSE_IN", "<==" + clothesLists1.get(pos).getPrice());
                            Log.i("INCREMENT_RESPONSE_IN", "<==" + clothesLists1.get(pos).getName());
                            Log.i("INCREMENT_RESPONSE_IN", "<==" + clothesLists1.get(pos).getId());
                            Log.i("INCREMENT_RESPONSE_IN", "<==" + sID);

                            // Handles the reply the same way as the plus path, except that "TAX"
                            // and "SUBTOTAL" are saved only in the non-zero branch.
                            userInterface.changeQty(dataClass_changeOrder)
                                    .enqueue(new Callback<Response_ChangeQuty>() {
                                        @Override
                                        public void onResponse(Call<Response_ChangeQuty> call, Response<Response_ChangeQuty> response) {
                                            Log.i("INCREMENT_RESPONSE", "<==" + response.code());
                                            Log.i("INCREMENT_RESPONSE", "<==" + response.message());
                                            item_progress_bar.setVisibility(View.GONE);
                                            if (response.code() == 200) {
                                                Response_ChangeQuty changeQuty = response.body();
                                                Session_ sessionResponse = changeQuty.getSession();
                                                List<LdCart> getSaveCart = sessionResponse.getLd_cart();
                                                session_copy.setService_id(sessionResponse.getService_id());
                                                getLd_cart = new ArrayList<>();
                                                for (LdCart ldCart : getSaveCart) {
                                                    LdCartCopy ldCartCopy = new LdCartCopy();
                                                    ldCartCopy.setService_id(ldCart.getService_id());
                                                    ldCartCopy.setUnit_name(ldCart.getUnit_name());
                                                    ldCartCopy.setUnit_qty(ldCart.getUnit_qty());
                                                    ldCartCopy.setUnit_rate(ldCart.getUnit_rate());
                                                    ldCartCopy.setUnits_id(ldCart.getUnits_id());
                                                    getLd_cart.add(ldCartCopy);
                                                }
                                                session_copy.setLd_cart(getLd_cart);
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getPartialAmount());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getCartTax());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getRemainAmount());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getSubtotal());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getTotalAmount());
                                                Log.i("INCREMENT_RESPONSE", "<==" + changeQuty.getSubtotalAmount());
                                                String response1 = changeQuty.getSubtotal();

                                                if (response1.equals("0.00")) {
                                                    total_price.setText("0");
                                                    tax_total_price.setText("0");
                                                } else {
                                                    total_price.setText(changeQuty.getSubtotal());
                                                    tax_total_price.setText(changeQuty.getTotalAmount());
                                                    Utility.setPrefs("TOTAL", changeQuty.getTotalAmount(), getApplicationContext());
                                                    Utility.setPrefs("SUBTOTAL", changeQuty.getSubtotal(), getApplicationContext());

                                                }


                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<Response_ChangeQuty> call, Throwable t) {
                                            item_progress_bar.setVisibility(View.GONE);
                                            // Checks the text read before the tap, so the count is
                                            // raised again only if this tap lowered it: text "2"
                                            // became 1 and goes back to 2, while text "0" leaves
                                            // the count alone.
                                            if (Integer.parseInt(text) != 0) {
                                                clothesLists1.get(pos).setQty(String.valueOf(Integer.parseInt(clothesLists1.get(pos).getQty()) + 1));
                                                textView.setText(clothesLists1.get(pos).getQty());
                                            }
                                            Utility.singleButtonDialog(SelectClothes.this, Preference_variables.NETWORK_ERROR).show();
                                        }
                                    });

                            click = true;

                        }
                    });
                    // The list is bound only on a 200 reply, after clothesLists1 is filled.
                    rc.setAdapter(selectClothes_adapter);

                }
            }

            // On a network failure the progress bar is hidden and an error dialog is shown; the
            // list stays empty.
            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                Log.i("ServiceResponse", "<==" + t.getMessage());
                item_progress_bar.setVisibility(View.GONE);
                Utility.singleButtonDialog(SelectClothes.this, Preference_variables.NETWORK_ERROR).show();
            }
        });
    }

    /**
     * The toolbar's up arrow comes in as android.R.id.home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to the previous activity (if there is any)
        }
        // The call still goes to the superclass even after finish, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Ends this screen without calling the superclass method, the same step the up arrow
        // takes.
        finish();

    }
}
