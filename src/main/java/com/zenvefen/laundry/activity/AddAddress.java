/*
 * Screen where a user enters a new address. The five fields are checked in a fixed order, and the
 * first empty one is reported in a dialog. Once all are filled, the form is posted through
 * postAddAddress with the user id stored in preferences. When the server reports success it sets
 * result code 2 and closes, so the launching screen can tell an address was added. The toolbar up
 * arrow and the back key both just close the screen.
 */
package com.zenvefen.laundry.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.AddAddressResonse;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddAddress extends AppCompatActivity {
    EditText edt_address, edt_city, edt_state, edt_zip, edt_phone;
    Button address_added;
    /**
     * Built in onCreate before the click listener is attached, so every click can use it.
     */
    private UserInterface userInterface;
    private Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default action bar title because the custom titleName TextView inside the
        // toolbar shows the heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        TextView txt_title = (TextView)toolbar.findViewById(R.id.titleName);
        txt_title.setText("Add Address");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable dr = getResources().getDrawable(R.drawable.ic_arrow_back);

        // Replaces the default up indicator with the app's back-arrow drawable.
        toolbar.setNavigationIcon(dr);

        edt_address = (EditText)findViewById(R.id.edt_address);
        edt_city = (EditText)findViewById(R.id.edt_city);
        edt_state  = (EditText)findViewById(R.id.edt_state);
        edt_zip = (EditText)findViewById(R.id.edt_zip);
        edt_phone = (EditText)findViewById(R.id.edt_phone);
        address_added = (Button)findViewById(R.id.address_added);

        // The Gson converter parses the JSON replies into the retrofit_model classes; each
        // instance of this screen builds its own client.
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UserInterface.API_BASE_URL).build();
        userInterface = retrofit.create(UserInterface.class);


        address_added.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user id is read from preferences on every click, so it reflects
                        // whatever the app stored under "id" at that moment.
                        String id = Utility.getPrefs("id", getApplicationContext());


                        // isEmpty does not trim, so text made only of spaces passes this check,
                        // and only the first empty field in the order address, city, state, zip,
                        // phone gets a dialog.
                        if(edt_address.getText().toString().isEmpty()){
                            Utility.singleButtonDialog(AddAddress.this, "Address Required").show();
                        }
                        else if(edt_city.getText().toString().isEmpty()){
                            Utility.singleButtonDialog(AddAddress.this, "City Required").show();
                        }
                        else if(edt_state.getText().toString().isEmpty()){
                            Utility.singleButtonDialog(AddAddress.this, "State Required").show();
                        }
                        else if(edt_zip.getText().toString().isEmpty()){
                            Utility.singleButtonDialog(AddAddress.this, "Zip Required").show();
                        }
                        else if(edt_phone.getText().toString().isEmpty()){
                            Utility.singleButtonDialog(AddAddress.this, "Phone Required").show();
                        }
                        else {
                            // The progress dialog is dismissed in both onResponse and onFailure,
                            // so it closes whatever the outcome.
                            Utility.showProgressDialog(AddAddress.this);

                            Call<AddAddressResonse> addAddressRespon = userInterface.postAddAddress(id,
                                    edt_address.getText().toString(), edt_city.getText().toString(),
                                    edt_state.getText().toString(), edt_zip.getText().toString(),
                                    edt_phone.getText().toString());

                            addAddressRespon.enqueue(new Callback<AddAddressResonse>() {
                                @Override
                                public void onResponse(Call<AddAddressResonse> call, Response<AddAddressResonse> response) {
                                    Log.i("AddAddressResonse ", " "+ response.code());
                                    Log.i("AddAddressResonse ", " "+ response.message());
                                    Utility.dismissProgressDialog();
                                    // Only HTTP 200 is examined; any other status dismisses the
                                    // dialog and leaves the form open with no message.
                                    if(response.code() == 200) {
                                        AddAddressResonse addAddressResonse = response.body();
                                        Log.i("AddAddressResonse ", " " + addAddressResonse.getSuccess());
                                        Log.i("AddAddressResonse ", " " + addAddressResonse.getSuccess());

                                        // A success value other than 1 also leaves the screen open
                                        // without telling the user.
                                        if(addAddressResonse.getSuccess().intValue() == 1) {
                                            Intent intent = new Intent();
                                            // The caller receives only result code 2 and an empty
                                            // intent, with no address data attached.
                                            setResult(2, intent);
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<AddAddressResonse> call, Throwable t) {
                                    Log.i("AddAddressResonse ", " " + t.getMessage());
                                    Utility.dismissProgressDialog();
                                    // Transport failures, such as no connection or a reply that
                                    // cannot be parsed, end up here and show the shared network
                                    // error text.
                                    Utility.singleButtonDialog(AddAddress.this, Preference_variables.NETWORK_ERROR).show();

                                }
                            });
                        }
                    }
                }
        );
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen rather than navigating to a declared parent activity.
        if(item.getItemId()==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the superclass method, which gives the same close
        // without setting a result.
        finish();
    }
}
