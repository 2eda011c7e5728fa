/*
 * Checks the login screen's input rules and the server's refusal. Each test opens a fresh
 * LoginActivity against the test backend, types into the phone and code fields and clicks a
 * button. It then asserts the shown message and, through the backend's record of issued codes or
 * the stored login, that nothing was sent or saved.
 */
package com.garteno.drivermanager;

import android.widget.EditText;

import com.garteno.drivermanager.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.storedLogin;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login screen's checks: bad input sends nothing, the server's refusal reaches the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Gives access to the SMS codes the backend issued, keyed by phone number.
     */
    private BackendServer backend;
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        backend = AppTestSupport.backend();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    @Test
    public void badNumbersAskForNoCode() {
        // An empty number, one with only ten digits, and an eleven-digit number starting with 2
        // must all be refused.
        for (String number : new String[]{"", "1380000000", "23800000001"}) {
            type(R.id.login_input_phone_number, number);
            click(login.findViewById(R.id.login_get_code_number));
            assertTrue(shown("请输入正确的手机号码"));
            // No code was issued for that number, so the request never reached the backend.
            assertNull(backend.lastCode(number));
        }
    }

    @Test
    public void blankCodeIsNotSent() {
        type(R.id.login_input_phone_number, AppTestSupport.MOBILE);
        // A code of only spaces counts as blank and is refused without a request.
        type(R.id.login_input_code_number, "  ");
        click(login.findViewById(R.id.login_out_bt));
        assertTrue(shown("请输入正确的验证码"));
        // The screen stays open because no login happened.
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        type(R.id.login_input_phone_number, AppTestSupport.MOBILE);
        click(login.findViewById(R.id.login_get_code_number));
        // The code request is answered later, so the test waits until the backend has issued one.
        waitFor("the SMS code", () -> backend.lastCode(AppTestSupport.MOBILE) != null);
        // Chooses whichever of the two codes differs from the real one, so the wrong code can
        // never match by chance.
        String wrong = backend.lastCode(AppTestSupport.MOBILE).equals("000000") ? "111111" : "000000";
        type(R.id.login_input_code_number, wrong);
        click(login.findViewById(R.id.login_out_bt));
        waitFor("the refusal", () -> shown("验证码错误"));
        // After the refusal the stored login is still empty.
        assertEquals("", storedLogin());
        assertFalse(login.isFinishing());
    }
}
