/*
 * Runs the registration form. A tap on the sign-up button checks the fields in a fixed order and
 * shows one message for the first failure only. When every check passes, a progress dialog appears
 * and an asynchronous Retrofit sign_up call is sent with the action "add_customer". The status
 * code in the response body then decides whether SignIn opens, the address is reported as already
 * registered, or a generic failure is shown. The Retrofit service is built in onCreate and used
 * only by the button listener.
 */
package com.zenvefen.laundry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.SignUpResponse;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUp extends AppCompatActivity {
    EditText edt_email, edt_password, edt_password1, first_name, last_name;

    String statuscode;
    private Retrofit retrofit;
    private UserInterface userInterface;
    private String action, uname, email, password1, password;
    boolean status = true;

    LinearLayout signUp_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        edt_password1 = findViewById(R.id.edt_password1);
        first_name = findViewById(R.id.fname);
        last_name = findViewById(R.id.lname);
        signUp_btn = findViewById(R.id.signUp_btn);

        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UserInterface.API_BASE_URL)
                .build();
        userInterface = retrofit.create(UserInterface.class);

        signUp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the names are read into locals; the email and passwords are read from their
                // fields again wherever they are used below.
                String fName = first_name.getText().toString();
                String lName = last_name.getText().toString();

                // The order of checks sets which message appears. For example, an empty first name
                // hides every other problem until it is filled in.
                if (first_name.getText().toString().isEmpty()) {
                    Utility.singleButtonDialog(SignUp.this, "FirstName Required").show();
                } else if (last_name.getText().toString().isEmpty()) {
                    Utility.singleButtonDialog(SignUp.this, "LastName Required").show();
                } else if (edt_email.getText().toString().isEmpty()) {
                    Utility.singleButtonDialog(SignUp.this, "Email Required").show();
                } else if (edt_password.getText().toString().isEmpty()) {
                    Utility.singleButtonDialog(SignUp.this, "Password Required").show();
                } else if (!edt_password.getText().toString().equals(edt_password1.getText().toString())) {
                    Utility.singleButtonDialog(SignUp.this, "Password Mismatch").show();
                } else {
                    // The progress dialog opens before the call is queued. Both onResponse and
                    // onFailure dismiss it, so it closes on every outcome.
                    Utility.showProgressDialog(SignUp.this);
                    // The password and its confirmation are both sent, even though they were
                    // already checked to be equal.
                    userInterface.sign_up(fName, lName, edt_email.getText().toString(), edt_password.getText().toString(), edt_password1.getText().toString(), "add_customer").enqueue(new Callback<SignUpResponse>() {
                        @Override
                        public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                            Log.i("RESPONSE_REGISTER ", " " + response.code());
                            Log.i("RESPONSE_REGISTER ", " " + response.message());
                            Utility.dismissProgressDialog();
                            // The HTTP status is checked first and the body's own status code
                            // second. A 404 inside a 200 response means the email is taken, not
                            // that a page is missing.
                            if (response.code() == 200) {
                                SignUpResponse signUpResponse = response.body();
                                Log.i("RESPONSE_REGISTER ", " " + signUpResponse.getStatus());
                                Log.i("RESPONSE_REGISTER ", " " + signUpResponse.getStatuscode());
                                if (signUpResponse.getStatuscode() == 200) {
                                    // SignUp is not finished, so it stays under the new SignIn
                                    // screen in the back stack.
                                    Intent intent = new Intent(SignUp.this, SignIn.class);
                                    startActivity(intent);
                                } else if (signUpResponse.getStatuscode() == 404) {
                                    Toast.makeText(SignUp.this, "E-Mail Address is already registered!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Utility.singleButtonDialog(SignUp.this, "Registration Failed").show();
                                }
                            } else {
                                Utility.singleButtonDialog(SignUp.this, "Registration Failed").show();
                            }
                        }

                        @Override
                        public void onFailure(Call<SignUpResponse> call, Throwable t) {
                            // Network and parse errors land here. The progress dialog is dismissed
                            // before the error dialog is shown, so both are not on screen
                            // together.
                            Log.i("RESPONSE_REGISTER ", " " + t.getMessage());
                            Utility.dismissProgressDialog();
                            Utility.singleButtonDialog(SignUp.this, Preference_variables.NETWORK_ERROR).show();
                        }
                    });
                }
            }
        });
    }

}
