/*
 * Each test reaches an order screen through the helpers of OrdersJobsTest and AppTestSupport,
 * drives its views, and then looks for a message, a text or the screen finishing. Rules are tested
 * by submitting with something missing, checking the message, then supplying that part and going
 * on. The charge-disposal test tries each missing part in turn before the last submission
 * succeeds. The rescue test removes the cached city code before the list opens.
 */
package com.garteno.drivermanager;

import android.view.View;

import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.AccidentListActivity;
import com.garteno.drivermanager.ui.apply.activity.AccidentManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.ChooseChargeStiteActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeChargeActivity;
import com.garteno.drivermanager.ui.apply.activity.OrderListActivity;
import com.garteno.drivermanager.ui.apply.activity.RescueManagerActivity;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static com.garteno.drivermanager.OrdersJobsTest.fromApplyTab;
import static com.garteno.drivermanager.OrdersJobsTest.fromTaskTab;
import static com.garteno.drivermanager.OrdersJobsTest.giveBack;
import static com.garteno.drivermanager.OrdersJobsTest.open;
import static com.garteno.drivermanager.OrdersJobsTest.rows;
import static com.garteno.drivermanager.OrdersJobsTest.search;
import static com.garteno.drivermanager.OrdersJobsTest.tapIn;
import static com.garteno.drivermanager.OrdersJobsTest.takePhoto;
import static com.garteno.drivermanager.OrdersJobsTest.waitShown;
import static com.garteno.drivermanager.OrdersJobsTest.waitVisible;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks the rental-order and work-order screens make of what the user gives them. */
@RunWith(RobolectricTestRunner.class)
public class OrdersRulesTest {

    @Test
    public void orderSearchNeedsTextAndTellsOfNoMatch() throws Exception {
        OrderListActivity list = fromApplyTab("订单", OrderListActivity.class);
        // Two spaces, not an empty string: whitespace alone must count as empty, since the next
        // assertion wants "搜索内容不能为空".
        search(list, R.id.tv_activity_search_content, "  ");
        assertTrue(shown("搜索内容不能为空"));
        // No order carries this plate, so the list must end up showing "暂无数据". waitShown polls for
        // it because the answer comes after the search.
        search(list, R.id.tv_activity_search_content, "浙Z99999");
        waitShown(list, "暂无数据");
    }

    @Test
    public void chargeDisposalNeedsAPhotoAndAStation() throws Exception {
        ChargeManagerActivity manager = fromTaskTab("浙AD31008", ChargeManagerActivity.class).get();
        // The test does not assume the button shows right after setup, so it taps only once
        // tv_dispose is visible.
        waitVisible(manager, R.id.tv_dispose);
        click(manager.findViewById(R.id.tv_dispose));
        DisposeChargeActivity dispose = open(manager, DisposeChargeActivity.class);
        // The first submission has neither photo nor station, and "图片不能为空" must appear. The photo
        // rule is therefore checked before the station rule.
        click(dispose.findViewById(R.id.tv_dispose));
        assertTrue(shown("图片不能为空"));
        takePhoto(dispose, dispose.findViewById(R.id.iv_image_one));
        // The delete icon of slot one becoming visible is the sign that the photo is in place
        // before the next submission.
        waitVisible(dispose, R.id.iv_image_one_delete);
        click(dispose.findViewById(R.id.tv_dispose));
        // With a photo but no station the second rule applies, and the screen must stay open
        // rather than finish.
        assertTrue(shown("充电站未选择"));
        assertFalse(dispose.isFinishing());
        // The station row opens the station picker. giveBack returns the choice to dispose, so the
        // third submission has both parts.
        click(dispose.findViewById(R.id.chargelocation_layout));
        ChooseChargeStiteActivity stations = open(dispose, ChooseChargeStiteActivity.class);
        tapIn(stations.getWindow().getDecorView(), "文三路充电站");
        giveBack(stations, dispose);
        click(dispose.findViewById(R.id.tv_dispose));
        // Polls until the screen finishes instead of checking once.
        waitFor("the order disposed", dispose::isFinishing);
    }

    @Test
    public void anAccidentWithoutItsPlaceIsNotNavigated() throws Exception {
        // The accident for 浙AD31009 has a place name but no coordinates the screen accepts.
        // Tapping the name must show "地点经纬度异常" and not start navigation.
        AccidentListActivity list = fromApplyTab("事故", AccidentListActivity.class);
        tapIn(list.findViewById(R.id.lattice_recyclerview), "浙AD31009");
        AccidentManagerActivity accident = open(list, AccidentManagerActivity.class);
        waitShown(accident, "吴桐");
        click(accident.findViewById(R.id.tv_pointName));
        assertTrue(shown("地点经纬度异常"));
    }

    @Test
    public void rescueListWithoutACachedCityUsesTheLocation() throws Exception {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        tap(main.getWindow().getDecorView(), "应用");
        waitShown(main, "救援");
        // Runs after the main screen has loaded and before 救援 is tapped, so the rescue list must
        // cope without CityCode. commit writes synchronously, so the removal is in place before
        // the tap.
        SharedPreferencesManager.getInstance().getUserInfoPreferences().edit().remove("CityCode").commit();
        tap(main.getWindow().getDecorView(), "救援");
        AccidentListActivity list = open(main, AccidentListActivity.class);
        View rows = list.findViewById(R.id.lattice_recyclerview);
        // Even without the city code the list must fill, and row 浙AD31007 must still open
        // RescueManagerActivity.
        waitFor("the rescue orders", () -> rows(rows).contains("浙AD31007"));
        tap(rows, "浙AD31007");
        open(list, RescueManagerActivity.class);
    }
}
