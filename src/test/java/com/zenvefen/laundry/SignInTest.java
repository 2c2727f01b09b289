/*
 * Drives the sign-in, sign-up, forgotten-password and quit flows under Robolectric against the
 * local API server that Screens.startServer starts. Each test builds a SignIn activity, types into
 * its fields through Screens.type, taps buttons, and then reads the dialog, toast or next activity
 * that results. Checks made right after a tap, with no wait, expect a refusal shown before any
 * server reply. Replies that arrive over HTTP are awaited with Screens.waitFor, which runs the
 * main looper until the condition holds or fifteen seconds pass.
 */
package com.zenvefen.laundry;

import static com.zenvefen.laundry.Screens.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.zenvefen.laundry.Screens.type;
import static com.zenvefen.laundry.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.zenvefen.laundry.activity.MainActivity;
import com.zenvefen.laundry.activity.SignIn;
import com.zenvefen.laundry.activity.SignUp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Screens.startServer starts the server only once per run, so every test shares its customers;
     * tests therefore register fresh e-mails.
     */
    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    @Test
    public void launcherOpensSignInFormAndRefusesEmptyUserName() throws Exception {
        // Limiting the launcher intent to this app's package keeps other apps out of the query, so
        // the first match must be SignIn.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SignIn.class.getName(), found.get(0).activityInfo.name);

        SignIn signIn = Robolectric.buildActivity(SignIn.class, launcher).setup().get();
        assertTrue(signIn.findViewById(R.id.edt_username) instanceof EditText);
        assertTrue(signIn.findViewById(R.id.edt_password) instanceof EditText);
        signIn.findViewById(R.id.signin).performClick();
        // The dialog text is the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(dialogText(), dialogText().contains("Username Required"));
    }

    @Test
    public void signInOpensMainAndRefusesWrongOrMissingPassword() throws Exception {
        // Screens.register creates the customer Ann Lee with a random e-mail; the preference
        // checks below rely on those names.
        String email = Screens.register("secret1");
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        type(signIn, R.id.edt_username, email);
        signIn.findViewById(R.id.signin).performClick();
        assertTrue(dialogText().contains("Password Required"));

        type(signIn, R.id.edt_password, "wrong");
        signIn.findViewById(R.id.signin).performClick();
        // A wrong password is sent to the server, so the test waits for its refusal; the screen
        // must stay open and the typed password must not be stored.
        waitFor(() -> dialogText().contains("Not Registered Email Address or Incorrect Password"));
        assertFalse(signIn.isFinishing());
        assertFalse(prefs().containsValue("wrong"));

        // Screens.signIn waits until SignIn finishes and returns the MainActivity it started; the
        // names and the joined full name must be saved, but not the password.
        assertTrue(Screens.signIn(email, "secret1") instanceof MainActivity);
        assertFalse(prefs().containsValue("secret1"));
        assertEquals("Ann", prefs().get("first_name"));
        assertEquals("Lee", prefs().get("last_name"));
        assertEquals("Ann Lee", prefs().get("fullname"));
    }

    private static Map<String, ?> prefs() {
        // Values are checked rather than keys, so a stored password is caught whatever key it is
        // under.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll();
    }

    @Test
    public void forgotPasswordSendsMailOrSaysNotRegistered() throws Exception {
        String email = Screens.register("secret1");
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        signIn.findViewById(R.id.tv_forgot).performClick();
        // The dialog is captured now, before other dialogs open, and its fields are reused for all
        // three attempts.
        Dialog forgot = ShadowDialog.getLatestDialog();
        EditText edtEmail = forgot.findViewById(R.id.edt_email);
        edtEmail.setText("");
        forgot.findViewById(R.id.btn_send).performClick();
        assertEquals("Email Required", ShadowToast.getTextOfLatestToast());

        edtEmail.setText("nobody@example.com");
        forgot.findViewById(R.id.btn_send).performClick();
        waitFor(() -> dialogText().contains("This Email Id is not registered"));
        // The not-registered dialog is dismissed before the registered e-mail is tried.
        ShadowDialog.getLatestDialog().dismiss();

        edtEmail.setText(email);
        forgot.findViewById(R.id.btn_send).performClick();
        // For a known e-mail the forgot dialog closes only after the reply arrives.
        waitFor(() -> !forgot.isShowing());
        assertEquals("send to mail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpRegistersAndRefusesMismatchOrTakenEmail() throws Exception {
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        signIn.findViewById(R.id.register).performClick();
        SignUp signUp = Screens.next(signIn, SignUp.class);
        signUp.findViewById(R.id.signUp_btn).performClick();
        assertTrue(dialogText().contains("FirstName Required"));

        // The nanosecond timestamp keeps this e-mail unused on the shared server.
        String email = "new" + System.nanoTime() + "@example.com";
        type(signUp, R.id.fname, "Rita");
        type(signUp, R.id.lname, "Moss");
        type(signUp, R.id.edt_email, email);
        type(signUp, R.id.edt_password, "pw12345");
        type(signUp, R.id.edt_password1, "pw1234");
        signUp.findViewById(R.id.signUp_btn).performClick();
        assertTrue(dialogText().contains("Password Mismatch"));

        type(signUp, R.id.edt_password1, "pw12345");
        signUp.findViewById(R.id.signUp_btn).performClick();
        // Peeking leaves the started intent queued, so Screens.next can consume it and check that
        // it is SignIn.
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        Screens.next(signUp, SignIn.class);
        Screens.signIn(email, "pw12345");

        // Resubmitting the same form must fail now that the e-mail is taken.
        signUp.findViewById(R.id.signUp_btn).performClick();
        waitFor(() -> "E-Mail Address is already registered!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backAsksBeforeQuittingSignInAndMain() throws Exception {
        String email = Screens.register("secret1");
        MainActivity main = Screens.signIn(email, "secret1");
        // Screens.click idles the main looper, so whatever the tap queued runs before back is
        // pressed.
        Screens.click(main, R.id.order_layout);
        Activity[] screens = {Robolectric.buildActivity(SignIn.class).setup().get(), main};
        for (Activity screen : screens) {
            screen.onBackPressed();
            Dialog quit = ShadowDialog.getLatestDialog();
            quit.findViewById(R.id.cancel).performClick();
            assertFalse(quit.isShowing());
            assertFalse(screen.isFinishing());
            // getNextStartedActivity consumes the intent, so the check after yes sees only the
            // home intent.
            assertEquals(null, shadowOf(screen).getNextStartedActivity());

            screen.onBackPressed();
            quit = ShadowDialog.getLatestDialog();
            quit.findViewById(R.id.yes).performClick();
            // Yes must start the home screen and finish this screen.
            Intent home = shadowOf(screen).getNextStartedActivity();
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            assertTrue(screen.isFinishing());
            assertFalse(quit.isShowing());
        }
    }
}
