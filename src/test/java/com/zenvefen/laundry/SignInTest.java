package com.zenvefen.laundry;

import static com.zenvefen.laundry.Screens.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.zenvefen.laundry.activity.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    @Test
    public void launcherOpensSignInFormAndRefusesEmptyUserName() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SignIn.class.getName(), found.get(0).activityInfo.name);

        SignIn signIn = Robolectric.buildActivity(SignIn.class, launcher).setup().get();
        assertTrue(signIn.findViewById(R.id.edt_username) instanceof EditText);
        assertTrue(signIn.findViewById(R.id.edt_password) instanceof EditText);
        signIn.findViewById(R.id.signin).performClick();
        assertTrue(dialogText(), dialogText().contains("Username Required"));
    }
}
