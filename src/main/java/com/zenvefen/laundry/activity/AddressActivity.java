/*
 * Loads the signed-in customer's saved addresses into a list, lets the customer add, edit or
 * delete them, and books the order from the chosen row. The address list field is the one object
 * the adapter shows, so each load, delete and edit changes it in place and then tells the adapter.
 * The booking body joins the chosen row with the clothes handed over through setList, the four
 * date and time statics of DateAndTime and the totals kept in preferences. Add and edit open other
 * screens for a result, and onActivityResult reloads or patches the list when they return.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.adapter.Address_Adapter;
import com.zenvefen.laundry.retrofit_model.AddressDataFirst;
import com.zenvefen.laundry.retrofit_model.Address_Response;
import com.zenvefen.laundry.retrofit_model.DeleteResponse;
import com.zenvefen.laundry.retrofit_model.OrderClass;
import com.zenvefen.laundry.retrofit_model.Response_Book;
import com.zenvefen.laundry.retrofit_model.ServiceDataFirst;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Last step of a booking: the customer's addresses, to pick one and to add, edit or delete them,
 * and the booking itself with the clothes, dates and times chosen before.
 */
public class AddressActivity extends AppCompatActivity {

    /**
     * Clothes picked on an earlier screen. The field is static so setList can fill it before this
     * activity exists, and bookOrder sends it as the order's items.
     */
    static List<ServiceDataFirst> list;
    RecyclerView rc;
    /**
     * The list the adapter was built on. It is never replaced, only cleared, refilled or changed,
     * so each notifyDataSetChanged call sees the update.
     */
    List<AddressDataFirst> addressDataFirsts;
    Address_Adapter address_adapter;
    ProgressBar address_progress;
    TextView tv_add, tv_book;
    private Retrofit retrofit;
    private UserInterface userInterface;

    public static void setList(List<ServiceDataFirst> list1) {
        list = list1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.titleName);
        mTitle.setText("Select Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        // The client and the service interface are built for each activity, with Gson conversion
        // against the shared base URL; every call below goes through userInterface.
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UserInterface.API_BASE_URL).build();
        userInterface = retrofit.create(UserInterface.class);

        address_progress = (ProgressBar) findViewById(R.id.address_progress);
        rc = (RecyclerView) findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressDataFirsts = new ArrayList<>();
        address_adapter = new Address_Adapter(addressDataFirsts, this, new Address_Adapter.OnClickItems() {
            @Override
            public void editItem(View v, int position) {
                // The row's current values go to the edit screen together with its index, so the
                // answer can be written back into the same entry.
                AddressDataFirst address = addressDataFirsts.get(position);
                Intent intent = new Intent(AddressActivity.this, EditAddressActivty.class);
                intent.putExtra("selected_positon", String.valueOf(position));
                intent.putExtra("selected_id", address.getId());
                intent.putExtra("address_", address.getAddress());
                intent.putExtra("city_", address.getCity());
                intent.putExtra("state_", address.getState());
                intent.putExtra("zip_", address.getZip());
                intent.putExtra("phone_", address.getPhone());
                // Request code 234 marks an edit; onActivityResult tests the result code for the
                // same number.
                startActivityForResult(intent, 234);
            }

            @Override
            public void delete(View v, int position) {
                deleteAddress(position);
            }
        });
        rc.setAdapter(address_adapter);
        // The list is fetched once on create; later refreshes come only from onActivityResult.
        getAddressList();

        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 marks an add; a result code of 2 makes onActivityResult reload
                // the whole list.
                startActivityForResult(new Intent(AddressActivity.this, AddAddress.class), 2);
            }
        });
        tv_book = (TextView) findViewById(R.id.tv_book);
        tv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookOrder();
            }
        });
    }

    /**
     * Asks the server for the addresses of the user id kept in preferences, sending the current
     * date and time along. A 200 reply replaces the rows in place. Any other code only hides the
     * spinner and keeps the old rows, and a network failure also shows the shared error dialog.
     */
    private void getAddressList() {
        address_progress.setVisibility(View.VISIBLE);
        userInterface.getAddress(Utility.getPrefs("id", this), Utility.getCurrentDateTime()).enqueue(new Callback<Address_Response>() {
            @Override
            public void onResponse(Call<Address_Response> call, Response<Address_Response> response) {
                Log.i("ADDRESS_RESPONSE", "<==" + response.code());
                address_progress.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // Clearing and refilling keeps the same list instance the adapter holds;
                    // assigning a new list would leave the adapter drawing the old one.
                    addressDataFirsts.clear();
                    addressDataFirsts.addAll(response.body().getData());
                    address_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Address_Response> call, Throwable t) {
                Log.i("ADDRESS_RESPONSE", "<==" + t.getMessage());
                address_progress.setVisibility(View.GONE);
                Utility.singleButtonDialog(AddressActivity.this, Preference_variables.NETWORK_ERROR).show();
            }
        });
    }

    /**
     * Deletes the address at the tapped index, sending its server id. The row leaves the list only
     * when the reply is 200 and success is 1. It is removed by the index taken at tap time:
     * deleting index 2 of 4 rows leaves 3 rows, and the row that was at index 3 moves up to 2.
     */
    private void deleteAddress(final int position) {
        userInterface.getDelete(addressDataFirsts.get(position).getId()).enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                Log.i("DELETE_RESPONSE", "<==" + response.code());
                if (response.code() == 200 && response.body().getSuccess() == 1) {
                    addressDataFirsts.remove(position);
                    address_adapter.notifyDataSetChanged();
                    Toast.makeText(AddressActivity.this, "Deleted..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                Log.i("DELETE_RESPONSE", "<==" + t.getMessage());
                Utility.singleButtonDialog(AddressActivity.this, Preference_variables.NETWORK_ERROR).show();
            }
        });
    }

    /**
     * Builds the order from the adapter's selected address, the static clothes list, DateAndTime's
     * pick-up and delivery values and the SUBTOTAL, TAX and TOTAL preferences, then posts it. The
     * progress dialog stays up until one of the two callbacks dismisses it.
     */
    private void bookOrder() {
        AddressDataFirst address = address_adapter.getSelected();
        OrderClass orderClass = new OrderClass();
        orderClass.setUser_id(Utility.getPrefs("id", this));
        orderClass.setAddress_id(address.getId());
        orderClass.setAddress(address.getAddress());
        orderClass.setCity(address.getCity());
        orderClass.setState(address.getState());
        orderClass.setZip(address.getZip());
        orderClass.setPhone(address.getPhone());
        orderClass.setItems(list);
        orderClass.setPickup_date(DateAndTime.pickUpDate);
        orderClass.setPickup_time(DateAndTime.pickUpTime);
        orderClass.setDelivery_date(DateAndTime.deliveryDate);
        orderClass.setDelivery_time(DateAndTime.deliveryTime);
        orderClass.setSubtotal(Utility.getPrefs("SUBTOTAL", this));
        orderClass.setTax(Utility.getPrefs("TAX", this));
        orderClass.setTotal(Utility.getPrefs("TOTAL", this));
        Utility.showProgressDialog(this);
        userInterface.bookOrder(orderClass).enqueue(new Callback<Response_Book>() {
            @Override
            public void onResponse(Call<Response_Book> call, Response<Response_Book> response) {
                Log.i("BOOK_RESPONSE", "<==" + response.code());
                Utility.dismissProgressDialog();
                // Only a 200 reply is read. A success of 1 shows a dialog that leads to the main
                // screen, and any other value shows the server's message; other codes just close
                // the progress dialog.
                if (response.code() == 200) {
                    Response_Book book = response.body();
                    if (book.getSuccess() == 1) {
                        Utility.singleButtonDialogOpeningMain(AddressActivity.this, "Order Booked Successfully").show();
                    } else {
                        Utility.singleButtonDialog(AddressActivity.this, book.getMessage()).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Response_Book> call, Throwable t) {
                Log.i("BOOK_RESPONSE", "<==" + t.getMessage());
                Utility.dismissProgressDialog();
                Utility.singleButtonDialog(AddressActivity.this, Preference_variables.NETWORK_ERROR).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the result code, not the request code. A result of 2 reloads
        // every row from the server, while 234 patches one row locally with no server call.
        if (resultCode == 2) {
            getAddressList();
        } else if (resultCode == 234) {
            // The row index arrives as a string extra and is parsed back. The row's fields are
            // then overwritten with the edited values, and the adapter is redrawn.
            AddressDataFirst address = addressDataFirsts.get(Integer.parseInt(data.getStringExtra("selected_position")));
            address.setAddress(data.getStringExtra("edt_address"));
            address.setCity(data.getStringExtra("edt_city"));
            address.setState(data.getStringExtra("edt_state"));
            address.setZip(data.getStringExtra("edt_zip"));
            address.setPhone(data.getStringExtra("edt_phone"));
            address_adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
