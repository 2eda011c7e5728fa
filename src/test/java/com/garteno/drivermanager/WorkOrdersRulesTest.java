/*
 * These tests check that the work-order screens refuse bad input, refuse a repeated completion and
 * hide the actions a user lacks the rights for. Each test logs in as the shared HANDLER user and
 * opens an order's detail screen through WorkOrdersJobsTest's helpers. It then taps through to the
 * handling screen and waits for the expected prompt or for the screen to close. A handling screen
 * that stays open (isFinishing false) is how a test sees that nothing was submitted. The rights
 * test rewrites the user info stored at login before any detail screen is opened.
 */
package com.garteno.drivermanager;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatHelpActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeServiceActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.ServiceDetailActivity;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static com.garteno.drivermanager.WorkOrdersJobsTest.HANDLER;
import static com.garteno.drivermanager.WorkOrdersJobsTest.open;
import static com.garteno.drivermanager.WorkOrdersJobsTest.openTask;
import static com.garteno.drivermanager.WorkOrdersJobsTest.screen;
import static com.garteno.drivermanager.WorkOrdersJobsTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The work-order area's checks of mistakes: the handling screens' required fields, an order handled twice, and the actions a user's rights allow. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrdersRulesTest {

    /** Each test starts from the seed, whatever the tests before it changed. */
    @Before
    public void fromTheSeed() {
        // Without this reset, the repair completed in the first test would stay completed, and a
        // later run would get the refusal on its first submission.
        AppTestSupport.resetBackend();
    }

    @Test
    public void aRepairNeedsItsCostAndIsCompletedOnce() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<ServiceDetailActivity> detail = openTask(main, ServiceDetailActivity.class, "浙AD20002", "维修工单");
        // Waiting for both the order text and the button matters: tapping before the detail has
        // loaded would find no button to tap.
        waitFor("the repair order", () -> showing(detail.get(), "更换轮胎") && showing(detail.get(), "处置"));
        tap(screen(detail.get()), "处置");
        // open takes the screen that the tap started from the detail, so the detail's controller
        // stays usable for the second attempt below.
        DisposeServiceActivity first = open(detail.get(), DisposeServiceActivity.class);
        // The cost field is still empty here, so the prompt must appear and the screen must stay
        // open.
        tap(screen(first), "处理");
        waitFor("the cost asked for", () -> shown("请输入维修费用"));
        assertFalse(first.isFinishing());
        ((EditText) first.findViewById(R.id.edit_cost)).setText("400");
        tap(screen(first), "处理");
        // Finishing the screen is the only sign of a successful completion this test waits for.
        waitFor("the repair's completion", first::isFinishing);

        // The detail, not yet reloaded, still offers to handle it: the stand-in refuses a second completion.
        tap(screen(detail.get()), "处置");
        // A fresh handling screen with a valid cost, so that only the order's state can cause the
        // refusal.
        DisposeServiceActivity second = open(detail.get(), DisposeServiceActivity.class);
        ((EditText) second.findViewById(R.id.edit_cost)).setText("400");
        tap(screen(second), "处理");
        waitFor("the refusal", () -> shown("当前状态不能操作"));
        // The refused screen stays open, just as the one with the empty cost did.
        assertFalse(second.isFinishing());
    }

    @Test
    public void aMovedCarNeedsItsReason() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<CreatCarParkActivity> detail = openTask(main, CreatCarParkActivity.class, "浙AD20003", "挪车工单");
        waitFor("the move-car order", () -> showing(detail.get(), "车辆停在出口") && showing(detail.get(), "完成"));
        tap(screen(detail.get()), "完成");
        FinishCarParkActivity finish = open(detail.get(), FinishCarParkActivity.class);
        // The reason text is left empty, so the prompt must appear and the screen must stay open.
        tap(screen(finish), "完成");
        waitFor("the reason asked for", () -> shown("文字不能为空！"));
        assertFalse(finish.isFinishing());
    }

    @Test
    public void ordersOfferOnlyTheActionsTheUserMayTake() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        // The menus a handler gets who may not complete (P4N5), pass on (P4N6) or close (P4N7) an order.
        SharedPreferences prefs = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        // Reads the user info JSON saved at login; the detail screens below read their buttons
        // from this same entry.
        UserInfoBean info = new Gson().fromJson(prefs.getString("UserInfo", ""), UserInfoBean.class);
        for (UserInfoBean.MenusBean menu : info.getMenus()) {
            // matches needs the whole code to fit, so only P4N5, P4N6 and P4N7 are dropped, from
            // every menu that holds them.
            menu.getButtons().removeIf(button -> button.getButtonCode().matches("P4N[567]"));
        }
        // commit writes the change before returning, so the screens opened next already see the
        // reduced buttons.
        prefs.edit().putString("UserInfo", new Gson().toJson(info)).commit();

        ActivityController<CreatHelpActivity> rescue = openTask(main, CreatHelpActivity.class, "浙AD10003", "订单救援工单");
        waitFor("the order-rescue order", () -> showing(rescue.get(), "客户车辆无法启动"));
        ActivityController<CreatCarParkActivity> move = openTask(main, CreatCarParkActivity.class, "浙AD20003", "挪车工单");
        waitFor("the move-car order", () -> showing(move.get(), "车辆停在出口"));
        for (ActivityController<?> detail : Arrays.asList(rescue, move)) {
            for (int action : new int[]{R.id.tv_complete, R.id.tv_pass, R.id.tv_close}) {
                // For both orders, each of the three action views must be GONE, not just
                // INVISIBLE.
                assertEquals(View.GONE, detail.get().findViewById(action).getVisibility());
            }
        }
    }
}
