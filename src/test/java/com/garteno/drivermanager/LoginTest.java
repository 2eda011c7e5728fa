/*
 * Runs the start-and-login path through AppTestSupport.logIn, then checks the stored login and the
 * main screen's four tabs, with the district tab selected and its fragment attached.
 */
package com.garteno.drivermanager;

import com.flyco.tablayout.CommonTabLayout;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Start and log in: the launcher sends a new user to the login screen, an SMS code logs them in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void startAndLogIn() throws Exception {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.MOBILE);

        // The stored login is the user record as JSON, read back with Gson.
        UserInfoBean user = new Gson().fromJson(AppTestSupport.storedLogin(), UserInfoBean.class);
        assertEquals("1001", user.getId());
        assertNotNull(user.getToken());
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        // The tab labels are matched by text, so their order is not checked.
        assertTrue(AppTestSupport.texts(tabs).containsAll(Arrays.asList("区域", "任务", "应用", "我的")));
        assertEquals(0, tabs.getCurrentTab());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("districtMainFragment"));
    }
}
