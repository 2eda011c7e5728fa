/*
 * Logs out two ways. The user confirms logout in the mine tab's dialog, or the server rejects a
 * token the test wrote over the stored one when the main screen resumes. Both must empty the
 * stored login and send the user to LoginActivity.
 */
package com.garteno.drivermanager;

import android.app.Dialog;
import android.content.Intent;

import com.garteno.drivermanager.ui.LoginActivity;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.storedLogin;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out: by hand from the mine tab, and forced by the server's "999" for a token it doesn't know. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logOutFromTheMineTab() throws Exception {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        tap(main.getWindow().getDecorView(), "我的");
        // The mine tab's views exist only after the tab is shown, so the test waits for the logout
        // button.
        waitFor("the mine tab", () -> main.findViewById(R.id.login_out_bt) != null);
        click(main.findViewById(R.id.login_out_bt));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The logout happens only after the confirm dialog's exit button is tapped.
        tap(confirm.getWindow().getDecorView(), "退出");

        assertEquals("", storedLogin());
        // nextStarted checks that the login screen was started next.
        nextStarted(main, LoginActivity.class);
    }

    @Test
    public void unknownTokenLogsOut() throws Exception {
        AppTestSupport.logIn(AppTestSupport.MOBILE);
        // Edits only the token in the stored JSON, keeping the rest of the user record so the app
        // still sees a logged-in user.
        JsonObject user = JsonParser.parseString(storedLogin()).getAsJsonObject();
        user.addProperty("token", "expired");
        SharedPreferencesManager.getInstance().getUserInfoPreferences().edit()
                .putString("UserInfo", user.toString()).commit();

        // The shell asks for the user's profile on every resume: the server no longer knows the token.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The profile request is answered later, so the test waits until the stored login is
        // emptied.
        waitFor("the forced logout", () -> storedLogin().isEmpty());
        // The start comes from the application, not from an activity this test holds, so it is
        // read from the application's shadow.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, so the screens of the old
        // session are dropped.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
