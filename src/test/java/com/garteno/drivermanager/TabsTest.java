/*
 * Logs in through AppTestSupport and walks the main screen's tabs, waiting on each for a text that
 * the user's data should produce. screen gathers every text under the decor view. openTab taps a
 * tab by its label and polls that list until the expected text appears. The second test logs in
 * with another mobile number and checks that the 应用 tab's buttons follow that user's menus.
 */
package com.garteno.drivermanager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.garteno.drivermanager.bean.CarListBean;
import com.garteno.drivermanager.bean.PointBean;
import com.garteno.drivermanager.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each tab opens with what the logged-in user's data gives it. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static List<String> screen(MainActivity main) {
        return texts(main.getWindow().getDecorView());
    }

    /**
     * The tab fills only after the tap, so this polls rather than asserting once. The message
     * names both the text and the tab for the failure output.
     */
    private static void openTab(MainActivity main, String tab, String expected) throws Exception {
        tap(main.getWindow().getDecorView(), tab);
        waitFor(expected + " on " + tab, () -> screen(main).contains(expected));
    }

    @Test
    public void eachTabShowsTheUsersData() throws Exception {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        // The group name shows that the first tab's data has loaded before the map's markers are
        // read.
        waitFor("the work group on the district map", () -> screen(main).contains("西湖运维一组"));
        AMap map = ((TextureMapView) main.findViewById(R.id.map)).getMap();
        waitFor("the group's cars and points", () -> {
            List<String> shown = new ArrayList<>();
            for (Marker marker : map.getAddedMarkers()) {
                Object bean = marker.getObject();
                // Each marker carries its bean: cars are matched by plate and points by name. Any
                // other object adds null, which matches neither expected entry.
                shown.add(bean instanceof CarListBean ? ((CarListBean) bean).getNumber()
                        : bean instanceof PointBean ? ((PointBean) bean).name : null);
            }
            return shown.contains("浙AD10001") && shown.contains("黄龙体育中心网点");
        });
        openTab(main, "任务", "浙AD10001");
        openTab(main, "应用", "创建工单");
        // This user sees 车损 on the apply tab. The second test's user must not.
        assertTrue(screen(main).contains("车损"));
        openTab(main, "我的", "张伟");
    }

    @Test
    public void applyButtonsFollowTheMenus() throws Exception {
        // A second user, whose apply tab is expected to offer 充电 but not 车损.
        MainActivity main = AppTestSupport.logIn("13800000002");
        openTab(main, "应用", "充电");
        assertFalse(screen(main).contains("车损"));
    }
}
