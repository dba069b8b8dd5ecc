package com.evberio.fitsw.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

import backend.BackendServer;

/** Sign up on SignUpActivity, then log in as the new account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.shared();
    }


    @Test
    public void signUpThenLogInAsTheNewAccount() throws InterruptedException {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        SignUpActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_sign_up_name)).setText("Nina New");
        ((EditText) activity.findViewById(R.id.et_sign_up_email)).setText("nina@fitsw.test");
        ((EditText) activity.findViewById(R.id.et_sign_up_password)).setText("nina123");
        activity.findViewById(R.id.bt_sign_up).performClick();

        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing()) {
            assertTrue("sign-up did not finish", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        User user = NetworkService.Factory.create("user").userLogin("nina@fitsw.test", "nina123", "mypersonaltrainer",
                "1", "android", "1", TimeZone.getDefault().getID()).blockingFirst();
        assertEquals("1", user.getSuccess());
        assertEquals("Nina New", user.getDataNoArray().getUser_name());
        assertEquals("1", user.getDataNoArray().getTrainer());
    }
}
