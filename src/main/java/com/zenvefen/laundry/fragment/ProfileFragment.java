/*
 * Shows the signed-in user's profile in an editable form and sends edits back to the server. The
 * user id is read once from the "id" preference and used by both the load and the update request.
 * The load fills the email label and the editable fields from the first returned record and caches
 * the first and last names under "fname" and "lname". The update button sends the current text of
 * the editable fields, which does not include the email.
 */
package com.zenvefen.laundry.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.GetProfileData;
import com.zenvefen.laundry.retrofit_model.GetProfile_TokenResponse;
import com.zenvefen.laundry.retrofit_model.UpdateProfile_TokenResponse;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileFragment extends Fragment {
    private Retrofit retrofit;
    private UserInterface userInterface;
    /**
     * The text in these fields at click time is exactly what the update request sends.
     */
    private EditText state_edt, pin_edt, address_edt, city_edt, phone_edt, firstname_edt, lastname_edt,
            country_edt;
    private Button Update_btn;
    /**
     * The email is shown as plain text and is not part of the update request.
     */
    private TextView email_tv;
    private ProgressBar profile_progress;
    private LinearLayout layout1;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View view = inflater.inflate(R.layout.activity_profile, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.titleName);
        mTitle.setText("Profile");
        // Read once per view and kept final so both callbacks can use it; a later change to the
        // preference is seen only when the view is rebuilt.
        final String uID = Utility.getPrefs("id", getActivity());
        profile_progress = view.findViewById(R.id.profile_progress);
        layout1 = view.findViewById(R.id.layout1);

        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UserInterface.API_BASE_URL)
                .build();


        userInterface = retrofit.create(UserInterface.class);
        email_tv = view.findViewById(R.id.email_tv);
        state_edt = view.findViewById(R.id.state_edt);
        city_edt = view.findViewById(R.id.city_edt);
        pin_edt = view.findViewById(R.id.pin_edt);
        address_edt = view.findViewById(R.id.address_edt);
        phone_edt = view.findViewById(R.id.phone_edt);
        lastname_edt = view.findViewById(R.id.lastname_edt);
        firstname_edt = view.findViewById(R.id.firstname_edt);
        Update_btn = view.findViewById(R.id.Update_btn);
        profile_progress.setVisibility(View.VISIBLE);
        // The form stays hidden until the load answers. After a network error the spinner goes and
        // an error toast is shown; opening the tab again retries.
        layout1.setVisibility(View.GONE);
        // The request names an action and the "user" role next to the id; the update below follows
        // the same pattern with its own action name.
        Call<GetProfile_TokenResponse> call = userInterface.getProfile("get_profile_detail", uID, "user");
        call.enqueue(new Callback<GetProfile_TokenResponse>() {
            @Override
            public void onResponse(Call<GetProfile_TokenResponse> call, Response<GetProfile_TokenResponse> response) {
                Log.i("Profile_Response", "<==" + response.code());
                Log.i("Profile_Response", "<==" + response.message());
                // The spinner goes and the form appears for any HTTP answer, so a non-200 code
                // shows the form with empty fields.
                profile_progress.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                if (response.code() == 200) {
                    GetProfile_TokenResponse profileTokenResponse = response.body();
                    final List<GetProfileData> getProfileDataList = profileTokenResponse.getResponse();
                    // Every value comes from the first record in the list; any further records are
                    // ignored.
                    email_tv.setText(getProfileDataList.get(0).getUserEmail());
                    state_edt.setText(getProfileDataList.get(0).getState());
                    city_edt.setText(getProfileDataList.get(0).getCity());
                    pin_edt.setText(getProfileDataList.get(0).getZip());
                    address_edt.setText(getProfileDataList.get(0).getAddress());
                    phone_edt.setText(getProfileDataList.get(0).getPhone());
                    lastname_edt.setText(getProfileDataList.get(0).getLastName());
                    firstname_edt.setText(getProfileDataList.get(0).getFirstName());
                    // The names are cached so other screens can read them from preferences without
                    // reloading the profile.
                    Utility.setPrefs("fname", getProfileDataList.get(0).getFirstName(), view.getContext());
                    Utility.setPrefs("lname", getProfileDataList.get(0).getLastName(), view.getContext());
                }
            }

            @Override
            public void onFailure(Call<GetProfile_TokenResponse> call, Throwable t) {
                Log.i("Profile_Response", "<==" + t.getMessage());
                profile_progress.setVisibility(View.GONE);
                // A network failure leaves the form hidden, so only the spinner disappears and the
                // toast explains why.
                Toast.makeText(view.getContext(), Preference_variables.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        });

        Update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The arguments go in this order: first name, phone, last name, address, city,
                // state, pin. It must match the parameter order of updateProfile, or values would
                // be sent under the wrong fields.
                Call<UpdateProfile_TokenResponse> call1 = userInterface.updateProfile("profile_detail_update", uID
                        , "user", firstname_edt.getText().toString(), phone_edt.getText().toString(),
                        lastname_edt.getText().toString(), address_edt.getText().toString(), city_edt.getText().toString(),
                        state_edt.getText().toString(), pin_edt.getText().toString());
                call1.enqueue(new Callback<UpdateProfile_TokenResponse>() {
                    @Override
                    public void onResponse(Call<UpdateProfile_TokenResponse> call, Response<UpdateProfile_TokenResponse> response) {
                        Log.i("Profile_Update_Response", "<==" + response.code());
                        Log.i("Profile_Update_Response", "<==" + response.message());
                        // Confirmation appears only for 200. Other codes and failures show an
                        // error. The toasts use the button's context, which stays valid after the
                        // screen is left.
                        if (response.code() == 200) {
                            UpdateProfile_TokenResponse updateProfile_tokenResponse = response.body();
                            Toast.makeText(v.getContext(), "Profile Updated..", Toast.LENGTH_SHORT).show();


                        } else {
                            Toast.makeText(v.getContext(), "Profile Not Updated", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateProfile_TokenResponse> call, Throwable t) {
                        Log.i("Profile_Update_Response", "<==" + t.getMessage());
                        // A failed update leaves the fields as typed, so the user can tap again to
                        // resend the same values.
                        Toast.makeText(v.getContext(), Preference_variables.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        return view;
    }
}
