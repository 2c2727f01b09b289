/*
 * Lets the user edit one saved address and send the change to the server. onCreate reads the
 * current values, an id and a list position from the launching intent, fills five text boxes with
 * them and builds a Retrofit client for UserInterface. The update button checks the boxes and,
 * when all are filled, posts the id and new values asynchronously. On a successful reply it hands
 * the position and new values back to the caller and finishes; a network failure shows an error
 * dialog instead.
 */
package com.zenvefen.laundry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.AddressDataFirst;
import com.zenvefen.laundry.retrofit_model.UpdateResponse;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditAddressActivty extends AppCompatActivity {
    EditText edt_address,edt_city ,edt_state,edt_zip,edt_phone;
    /**
     * Values passed in by the launching activity; selected_id goes to the server, while
     * selected_possition is only passed back in the result, read under the key "selected_positon"
     * and returned under "selected_position".
     */
    String city_,state_,zip_,phone_,address_,selected_id,selected_possition;
    private Retrofit retrofit;
    private UserInterface userInterface;
    List<AddressDataFirst> addressData;
    Button btn_update;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_edit_address);

        // getStringExtra gives null for an absent key, and setText(null) shows an empty box, so a
        // missing value must be typed in before the checks pass.
        selected_possition = getIntent().getStringExtra("selected_positon");
        selected_id = getIntent().getStringExtra("selected_id");
        city_ = getIntent().getStringExtra("city_");
        state_ = getIntent().getStringExtra("state_");
        zip_ = getIntent().getStringExtra("zip_");
        phone_ = getIntent().getStringExtra("phone_");
        address_ = getIntent().getStringExtra("address_");

        edt_address = (EditText)findViewById(R.id.edt_address);
        edt_city = (EditText)findViewById(R.id.edt_city);
        edt_state = (EditText)findViewById(R.id.edt_state);
        edt_zip = (EditText)findViewById(R.id.edt_zip);
        edt_phone = (EditText)findViewById(R.id.edt_phone);
        btn_update = (Button)findViewById(R.id.b_update);


        // setting retrofit instace
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UserInterface.API_BASE_URL)
                .build();

        // interface retrofit
        userInterface = retrofit.create(UserInterface.class);
        // The boxes start with the current values, so the user only changes what differs and the
        // rest is sent unchanged.
        edt_address.setText(address_);
        edt_city.setText(city_);
        edt_state.setText(state_);
        edt_zip.setText(zip_);
        edt_phone.setText(phone_);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Checks run in the order address, city, state, zip, phone, and only the first
                    // empty box's dialog is shown; for example, with city and zip both empty only
                    // "City Required" appears. isEmpty accepts text made only of spaces.
                    if (edt_address.getText().toString().isEmpty())
                        Utility.singleButtonDialog(EditAddressActivty.this,"Address Required").show();
                     else if(edt_city.getText().toString().isEmpty())
                        Utility.singleButtonDialog(EditAddressActivty.this,"City Required").show();
                     else if (edt_state.getText().toString().isEmpty())
                        Utility.singleButtonDialog(EditAddressActivty.this,"State Required").show();
                    else if(edt_zip.getText().toString().isEmpty())
                        Utility.singleButtonDialog(EditAddressActivty.this,"Zip Required").show();
                    else if(edt_phone.getText().toString().isEmpty())
                        Utility.singleButtonDialog(EditAddressActivty.this,"Phone Required").show();
                     else {
                     Log.i("ZIPPPP","<=="+edt_zip.getText().toString());
                    // The progress dialog is dismissed in both onResponse and onFailure, so every
                    // finished request removes it.
                    Utility.showProgressDialog(EditAddressActivty.this);
                    // Box texts are read again at click time, so edits made after the screen
                    // opened are what gets sent.
                    Call<UpdateResponse> call = userInterface.postUpdateAddress
                            (selected_id,edt_address.getText().toString(),edt_city.getText().toString(),
                                    edt_state.getText().toString(),
                                    edt_zip.getText().toString(),edt_phone.getText().toString());
                    // enqueue returns at once and Retrofit calls back on the main thread, so the
                    // callbacks may touch views and finish the activity.
                    call.enqueue(new Callback<UpdateResponse>() {
                        @Override
                        public void onResponse(Call<UpdateResponse> call, Response< UpdateResponse> response) {
                            Log.i("updateResponseesonse ", " " + response.code());
                            Log.i("updateResponseesonse ", " " + response.message());
                            Utility.dismissProgressDialog();
                            // Only HTTP 200 leads anywhere; any other code, or a body whose
                            // success value is not 1, just dismisses the progress dialog and
                            // leaves the screen open with no message.
                            if (response.code() == 200) {
                                UpdateResponse updateResponse = response.body();
                                Log.i("updateResponseesonse ", " " + updateResponse.getSuccess());
                                Log.i("updateResponseesonse ", " " + updateResponse.getSuccess());

                                if (updateResponse.getSuccess() == 1) {
                                    // The result carries the position from the launch intent plus
                                    // the texts as sent, so the caller can update that list row
                                    // without reloading.
                                    Intent intent = new Intent();
                                    intent.putExtra("selected_position", selected_possition);
                                    intent.putExtra("edt_address",edt_address.getText().toString());
                                    intent.putExtra("edt_city",edt_city.getText().toString());
                                    intent.putExtra("edt_state",edt_state.getText().toString());
                                    intent.putExtra("edt_zip",edt_zip.getText().toString());
                                    intent.putExtra("edt_phone",edt_phone.getText().toString());

                                    // The result code is 234 rather than RESULT_OK, so the
                                    // caller's onActivityResult has to test for 234.
                                    setResult(234,intent);
                                    finish();

                                }

                            }

                        }
                        @Override
                        public void onFailure(Call<UpdateResponse> call, Throwable t) {
                            // Reached when no HTTP response arrives or the reply can't be
                            // converted into UpdateResponse.
                            Log.i("updateResponseesonse ", " " + t.getMessage());
                            Utility.dismissProgressDialog();
                            Utility.singleButtonDialog(EditAddressActivty.this, Preference_variables.NETWORK_ERROR).show();

                        }
                    });

                }

            }
        });

    }
    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller the default RESULT_CANCELED and no data, so
        // the original address stays as it was.
        finish();

    }
}
