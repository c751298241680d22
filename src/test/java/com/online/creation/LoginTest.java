/*
 * Robolectric tests of LoginActivity against a freshly restarted test back end. A right password
 * stores the user id, name and saved-login flag in Credentials, and a later SplashActivity goes
 * straight to DrawerActivity. A reply that is not JSON closes the wait with a toast and opens
 * nothing. Empty fields are refused by toasts, and a wrong password by the server's message,
 * leaving the user logged out.
 */
package com.online.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.online.creation.drawer.DrawerActivity;
import com.online.creation.login.LoginActivity;
import com.online.creation.untils.Credentials;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: logging in, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void backend() {
        // Restarting before each test means no test sees another's saved attempts or the
        // plain-text server that serveOnly puts in place.
        AppDriver.freshBackend();
    }

    @Test
    public void rightPasswordSavesTheStudentOpensHomeAndLaterStartsSkipTheLogin() throws Exception {
        AppDriver.logIn("student1@learning.example", "pass123");
        Context app = RuntimeEnvironment.getApplication();
        // The account must map to user id 1 in the back end's data file.
        assertEquals("1", Credentials.getUserID(app));
        assertFalse(Credentials.getUserName(app).isEmpty());
        assertTrue(Credentials.getSaveUserLogin(app));

        // Splash is expected to see the saved login and open home directly; next fails on a
        // timeout if it opens anything else.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.next(splash, DrawerActivity.class);
    }

    @Test
    public void aReplyThatIsNotJsonEndsTheWaitWithAMessage() throws Exception {
        // The replacement server answers with status 200, so the failure comes from parsing the
        // body, not from an HTTP error.
        AppDriver.serveOnly("Service unavailable");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.input_email)).setText("student1");
        ((TextView) login.findViewById(R.id.input_password)).setText("pass123");
        login.findViewById(R.id.btn_login).performClick();
        // failureShown waits for the progress dialog to close before it reads the toast.
        assertEquals("Something went wrong. Please try again.", AppDriver.failureShown());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView email = (TextView) login.findViewById(R.id.input_email);
        TextView password = (TextView) login.findViewById(R.id.input_password);

        // With both fields empty, the email check comes first.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Email field is empty.", ShadowToast.getTextOfLatestToast());

        email.setText("student1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Password field is empty.", ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The reply arrives through Volley and its toast is posted on the main looper, so the test
        // polls instead of asserting at once.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Draining the looper once more lets any work queued after the toast run before the test
        // asserts that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(Credentials.getSaveUserLogin(login));
    }
}
