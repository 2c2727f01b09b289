/*
 * Runs the sign-in screen. A sign-in tap checks that both fields are filled, then sends an
 * asynchronous Retrofit login call. When the server accepts, the user's profile fields are saved
 * through Utility.setPrefs before MainActivity opens and this screen closes. The forgot-password
 * link opens a dialog that sends a reset request for an email address. The register link opens
 * SignUp. Pressing back asks for confirmation before sending the user to the home screen. The
 * Retrofit service is created in onCreate and shared by every click listener, so all network calls
 * need onCreate to have run first.
 */
package com.zenvefen.laundry.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.ForgotPasswordResponse;
import com.zenvefen.laundry.retrofit_model.LoginData;
import com.zenvefen.laundry.retrofit_model.LoginResponse;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignIn extends AppCompatActivity {

    LinearLayout signin;
    LinearLayout register;
    TextView tv_signin, tv_forgot, tv_sigin_in, tv_oh, tv_register;
    EditText edt_password, edt_username;

    /**
     * Built once in onCreate and reused by the login and forgot-password listeners; both are null
     * until onCreate runs.
     */
    private Retrofit retrofit;
    private UserInterface userInterface;
    /**
     * uname and password are overwritten on every sign-in tap with the field text as it is at that
     * moment.
     */
    private String action, password, uname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // The Gson converter turns the JSON bodies into LoginResponse and ForgotPasswordResponse
        // objects; without it Retrofit could not deserialize these callback types.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UserInterface.API_BASE_URL)
                .build();
        userInterface = retrofit.create(UserInterface.class);

        tv_signin = findViewById(R.id.tv_signin);
        tv_forgot = findViewById(R.id.tv_forgot);
        tv_sigin_in = findViewById(R.id.tv_sigin_in);
        tv_oh = findViewById(R.id.tv_oh);
        tv_register = findViewById(R.id.tv_register);

        edt_password = findViewById(R.id.edt_password);
        edt_username = findViewById(R.id.edt_username);

        signin = findViewById(R.id.signin);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so input made only of spaces passes the emptiness
                // checks below and is sent as is.
                uname = edt_username.getText().toString();
                password = edt_password.getText().toString();
                // The username is checked before the password, so when both are empty the user
                // sees "Username Required".
                if (!uname.isEmpty()) {
                    if (!password.isEmpty()) {
                        // enqueue runs the request in the background and delivers the callbacks on
                        // the Android main thread, which is why they can show toasts and dialogs
                        // directly. The string "check_login" is passed as the last argument.
                        userInterface.login(uname, password, "check_login").enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                Log.i("Login_Response", "<==" + response.code());
                                Log.i("Login_Response", "<==" + response.message());
                                // Only HTTP 200 enters this branch. Any other HTTP status, such as
                                // 500, shows no message at all and leaves the screen as it was.
                                if (response.code() == 200) {
                                    LoginResponse loginResponse = response.body();
                                    LoginData loginData = loginResponse.getLoginData();
                                    Log.i("Login_Response", "<==" + loginResponse.getStatus());
                                    // Both the body's status code and its boolean status must
                                    // agree. For example, statuscode 200 with status false still
                                    // shows the not-registered dialog.
                                    if (loginResponse.getStatuscode() == 200 && loginResponse.getStatus()) {
                                        // The login flag is stored as the string "1", not a
                                        // boolean. Each profile field is saved under its own key,
                                        // so code that reads them back must use these exact key
                                        // names.
                                        Utility.setPrefs("LOGIN_STATUS", "1", SignIn.this);
                                        Utility.setPrefs("id", loginData.getId(), SignIn.this);
                                        Utility.setPrefs("user_email", loginData.getUserEmail(), SignIn.this);
                                        Utility.setPrefs("first_name", loginData.getFirstName(), SignIn.this);
                                        Utility.setPrefs("last_name", loginData.getLastName(), SignIn.this);
                                        Utility.setPrefs("phone", loginData.getPhone(), SignIn.this);
                                        Utility.setPrefs("zip", loginData.getZip(), SignIn.this);
                                        Utility.setPrefs("address", loginData.getAddress(), SignIn.this);
                                        Utility.setPrefs("city", loginData.getCity(), SignIn.this);
                                        Utility.setPrefs("state", loginData.getState(), SignIn.this);
                                        Utility.setPrefs("notes", loginData.getNotes(), SignIn.this);
                                        Utility.setPrefs("contact_status", loginData.getContactStatus(), SignIn.this);
                                        Utility.setPrefs("status", loginData.getStatus(), SignIn.this);
                                        Utility.setPrefs("usertype", loginData.getUsertype(), SignIn.this);
                                        Utility.setPrefs("cus_dt", loginData.getCusDt(), SignIn.this);
                                        Utility.setPrefs("fullname", loginData.getFullname(), SignIn.this);
                                        Toast.makeText(SignIn.this, "" + loginData.getId(), Toast.LENGTH_LONG).show();
                                        Toast.makeText(SignIn.this, "Login Successful", Toast.LENGTH_SHORT).show();
                                        // finish() after startActivity removes SignIn from the
                                        // back stack, so pressing back in MainActivity does not
                                        // return to the login form.
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Utility.singleButtonDialog(SignIn.this, "Not Registered Email Address or Incorrect Password").show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                Log.i("Login_Response", "<==" + t.getMessage());
                                // Retrofit calls onFailure for transport errors such as no
                                // connection, and for a body the Gson converter cannot parse; both
                                // cases show the same network-error dialog.
                                Utility.singleButtonDialog(SignIn.this, Preference_variables.NETWORK_ERROR).show();
                            }
                        });
                    } else {
                        Utility.singleButtonDialog(SignIn.this, "Password Required").show();
                    }
                } else {
                    Utility.singleButtonDialog(SignIn.this, "Username Required").show();
                }
            }
        });

        tv_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so no text typed in an earlier
                // forgot-password dialog carries over.
                final Dialog dialog = new Dialog(SignIn.this);
                dialog.setContentView(R.layout.forgot_password_alert);

                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // A transparent window background lets the layout's own shape and corners show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                lp.width = 600;

                final EditText edt_email = (EditText) dialog.findViewById(R.id.edt_email);
                Button btn_send = (Button) dialog.findViewById(R.id.btn_send);
                // The field is prefilled with whatever is in the username field at the moment of
                // the tap, so a user who already typed an address does not retype it.
                edt_email.setText(edt_username.getText().toString());
                btn_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!edt_email.getText().toString().isEmpty()) {
                            // The argument order here is the action first and then the email,
                            // unlike login, where the action comes last.
                            userInterface.forgot("forget_password", edt_email.getText().toString()).enqueue(new Callback<ForgotPasswordResponse>() {
                                @Override
                                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                                    Log.i("ForgotPasswordResponse", "<==" + response.code());
                                    Log.i("ForgotPasswordResponse", "<==" + response.message());
                                    if (response.code() == 200) {
                                        ForgotPasswordResponse forgotPasswordResponse = response.body();
                                        forgotPasswordResponse.getData();
                                        Log.i("ForgotPasswordResponse", "<==" + forgotPasswordResponse.getSuccess());
                                        // On success 1 the dialog closes. On 0 an error is shown
                                        // and the dialog stays open so the address can be
                                        // corrected. Any other value shows nothing.
                                        if (forgotPasswordResponse.getSuccess() == 1) {
                                            Toast.makeText(SignIn.this, "send to mail", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        } else if (forgotPasswordResponse.getSuccess() == 0) {
                                            Utility.singleButtonDialog(SignIn.this, "This Email Id is not registered").show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                                    Log.i("ForgotPasswordResponse", "<==" + t.getMessage());
                                    Utility.singleButtonDialog(SignIn.this, Preference_variables.NETWORK_ERROR).show();
                                }
                            });
                        } else {
                            // An empty address never reaches the network; a short toast appears
                            // and the dialog stays open.
                            Toast.makeText(getApplicationContext(), "Email Required", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                dialog.show();
            }
        });


        register = findViewById(R.id.register);
        // SignIn is not finished here, so pressing back in SignUp returns to this screen.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignIn.this, SignUp.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Overridden so back does not leave immediately; the default behaviour runs only after the
     * user confirms in the quit dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(SignIn.this);
        dialog.setContentView(R.layout.quit_layout);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        EditText edt_email = (EditText) dialog.findViewById(R.id.edt_email);
        Button btn_yes = (Button) dialog.findViewById(R.id.yes);
        Button btn_cancel = (Button) dialog.findViewById(R.id.cancel);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the activity finishes, so it is not still
                // attached to a closing window.
                dialog.dismiss();
                // The default back handling finishes this activity. The HOME intent that follows
                // then brings the launcher to the front.
                SignIn.super.onBackPressed();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // FLAG_ACTIVITY_NEW_TASK starts the launcher in its own task rather than stacking
                // it on this app's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Cancel only closes the dialog; the activity and its form input stay as they were.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
