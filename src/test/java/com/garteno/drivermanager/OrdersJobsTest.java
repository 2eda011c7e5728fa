/*
 * Robolectric tests that log in and walk the app's screens for every kind of order: searching and
 * returning rental orders by hand, then disposing, finishing and claiming charging, wash, rescue,
 * accident and patrol work orders, and linking a car damage order to a rental order. Each screen
 * is built with Robolectric from the Intent its predecessor started, so the extras the app set
 * reach it. The order's manager screen is held as an ActivityController and paused then resumed
 * after each child screen finishes, so it can show the new state before the next wait. Loads are
 * awaited through waitFor with a condition on the rendered texts or on view visibility.
 */
package com.garteno.drivermanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.AccidentListActivity;
import com.garteno.drivermanager.ui.apply.activity.AccidentManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.CarDamageDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListOverActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeAccidentActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeRescueActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishAccidentActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishRescueActivity;
import com.garteno.drivermanager.ui.apply.activity.RescueManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity;
import com.garteno.drivermanager.ui.district.activity.CarOutSideEntryActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishRoutingActivity;
import com.garteno.drivermanager.ui.task.activity.CreatRoutingActivity;
import com.garteno.drivermanager.view.CarOperationAlertDialog;
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.ChargeReimbursementActivity;
import com.garteno.drivermanager.ui.apply.activity.ChooseChargeStiteActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeChargeActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishChargeActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeWashActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishWashActivity;
import com.garteno.drivermanager.ui.apply.activity.WashManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.WashReimbursementActivity;
import com.garteno.drivermanager.ui.task.activity.ChooseWashActivity;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;
import com.garteno.drivermanager.ui.apply.activity.OrderDetailsActivity;
import com.garteno.drivermanager.ui.apply.activity.OrderListActivity;
import com.garteno.drivermanager.ui.apply.activity.UserOperationRecordActivity;
import com.garteno.drivermanager.ui.apply.activity.VDHistoryCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the rental orders and the charging, wash, rescue, accident and patrol work orders, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    static List<String> screen(Activity activity) {
        // List.contains on this list matches whole entries, so a text that appears only inside a
        // longer one does not count.
        return texts(activity.getWindow().getDecorView());
    }

    static void waitShown(Activity activity, String text) throws Exception {
        // The text is also the label of the wait.
        waitFor(text, () -> screen(activity).contains(text));
    }

    /** The screen of that class that the given one started, built from the app's own Intent. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // nextStarted supplies the Intent that from started for cls, which carries the order id
        // and other extras the target reads.
        Intent intent = nextStarted(from, cls);
        // setup runs the create, start and resume steps, so the screen has loaded its views before
        // it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen of that class that the given one started; the controller pauses and resumes it as a person leaves and comes back. */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        // Unlike open, this returns the controller, so the caller can later pause and resume the
        // same screen.
        return Robolectric.buildActivity(cls, nextStarted(from, cls)).setup();
    }

    /** The handler of the seeded work orders (the first user's is the patrol to claim, in the second group). */
    static final String HANDLER = "13800000002";

    /** Logs in, opens the task tab (and the list of that title) and taps the row of the car's work order. */
    static <T extends Activity> ActivityController<T> fromTaskTab(String mobile, String list, String plate, Class<T> cls) throws Exception {
        MainActivity main = AppTestSupport.logIn(mobile);
        AppTestSupport.workGroupKept();
        tap(main.getWindow().getDecorView(), "任务");
        // The tab's text need only start with the list title; the condition keeps returning false
        // until such a text has rendered, then taps it once.
        waitFor("the list " + list, () -> {
            for (String text : screen(main)) {
                if (text.startsWith(list)) {
                    tap(main.getWindow().getDecorView(), text);
                    return true;
                }
            }
            return false;
        });
        // Lists are collected afresh on each try, since the task tab's list views may not exist
        // yet on the first try; only a list whose laid-out rows include the plate gets its row's
        // taskitem_layout clicked.
        List<View> lists = new ArrayList<>();
        waitFor(plate + " in the task list", () -> {
            lists.clear();
            collect(main.getWindow().getDecorView(), lists);
            for (View rows : lists) {
                if (rows(rows).contains(plate)) {
                    tapInRow((ViewGroup) rows, plate, R.id.taskitem_layout);
                    return true;
                }
            }
            return false;
        });
        // The row click has started the order screen, and start builds it from that Intent.
        return start(main, cls);
    }

    static <T extends Activity> ActivityController<T> fromTaskTab(String plate, Class<T> cls) throws Exception {
        // Short form for the handler's in-progress list.
        return fromTaskTab(HANDLER, "进行中", plate, cls);
    }

    /** The task lists (every view of id recyclerview) under the view. */
    static void collect(View view, List<View> lists) {
        // A recyclerview is not searched further, so a list nested inside one is not collected;
        // other views are walked depth first, in child order.
        if (view.getId() == R.id.recyclerview) {
            lists.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** Takes a photo for the slot that the view opens (the camera stand-in hands it back). */
    static void takePhoto(Activity activity, View slot) throws Exception {
        // The slot's click shows a dialog; its take-photo item is clicked on whichever dialog was
        // shown last.
        click(slot);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtt_takePhoto));
    }

    /** The screen started for a result gives it back to the one that started it. */
    static void giveBack(Activity chooser, Activity to) {
        // The shadow matches the chooser's starting Intent to its request code and calls
        // onActivityResult of to with the code and data the chooser set.
        shadowOf(to).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** 处置 with a photo and a remark; back on the order's screen, which shows the remark, 完成 is tapped. */
    static void disposeThenComplete(ActivityController<? extends Activity> managing, Class<? extends Activity> cls, String remark) throws Exception {
        Activity manager = managing.get();
        // The dispose button shows only once the manager allows it, so the click waits for it.
        waitVisible(manager, R.id.tv_dispose);
        click(manager.findViewById(R.id.tv_dispose));
        Activity dispose = open(manager, cls);
        takePhoto(dispose, dispose.findViewById(R.id.iv_image_one));
        // The first slot's delete badge shows once the slot holds a photo, so the remark and
        // submit come after the photo is in.
        waitVisible(dispose, R.id.iv_image_one_delete);
        ((EditText) dispose.findViewById(R.id.et_input)).setText(remark);
        click(dispose.findViewById(R.id.tv_dispose));
        waitFor("the order disposed", dispose::isFinishing);
        // Pausing then resuming runs the manager's onPause and onResume; the next wait expects the
        // remark it shows after that.
        managing.pause().resume();
        waitShown(manager, remark);
        waitVisible(manager, R.id.tv_complete);
        // This only starts the finish screen; the caller opens it with open.
        click(manager.findViewById(R.id.tv_complete));
    }

    /** Waits for the view to show. */
    static void waitVisible(Activity activity, int id) throws Exception {
        // The id's entry name is used only in the wait's label.
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> activity.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** Logs in, opens the apply tab and taps its button. */
    static <T extends Activity> T fromApplyTab(String button, Class<T> cls) throws Exception {
        // Logs in with the default mobile of AppTestSupport, not with HANDLER.
        MainActivity main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        tap(main.getWindow().getDecorView(), "应用");
        waitShown(main, button);
        tap(main.getWindow().getDecorView(), button);
        return open(main, cls);
    }

    /** Types the text into the search box and presses the keyboard's search key. */
    static void search(Activity activity, int box, String text) {
        EditText field = activity.findViewById(box);
        field.setText(text);
        // Calls the field's editor action as a press of the search key would, so no keyboard is
        // needed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The texts of the list's rows, laid out on a tall screen so that every loaded row shows. */
    static List<String> rows(View list) {
        // A RecyclerView binds views only for rows that fit its bounds, so it is measured and laid
        // out at exactly 1080 by 20000 pixels before the texts are read; at the window's own size,
        // later rows could be left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /** Lays the list out, waits for it to show the text and taps it. */
    static void tapIn(View list, String text) throws Exception {
        waitFor(text + " in the list", () -> {
            // The layout is redone on every try, since rows that load after the last layout have
            // no views yet.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return texts(list).contains(text);
        });
        tap(list, text);
    }

    /** Adds a photo through the grid's add tile (the reimbursement screens). */
    static void addPhoto(Activity activity, GridView photos) throws Exception {
        // The last grid item is taken as the add tile, so a grid of n items has the tile at n-1:
        // an empty claim with only the tile has count 1, item 0 is used, and the wait ends when
        // the count reaches 2.
        int before = photos.getAdapter().getCount();
        takePhoto(activity, photos.getAdapter().getView(before - 1, null, photos).findViewById(R.id.rl_single_img_layout));
        waitFor("the photo", () -> photos.getAdapter().getCount() == before + 1);
    }

    /** Waits for the list to show the text, then taps the view of that id in the row that shows it. */
    static void tapInRow(ViewGroup list, String text, int id) throws Exception {
        // rows lays the list out, so the views of every loaded row exist before the children are
        // scanned.
        waitFor(text + " in the list", () -> rows(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the first child whose texts include the text gets the click; if none does,
            // nothing is clicked.
            if (texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i).findViewById(id));
                return;
            }
        }
    }

    @Test
    public void lookUpRentalOrders() throws Exception {
        OrderListActivity list = fromApplyTab("订单", OrderListActivity.class);
        // The search is by customer name: two of that customer's plates must be listed and another
        // car's order left out.
        search(list, R.id.tv_activity_search_content, "陈晨");
        RecyclerView rows = list.findViewById(R.id.xr_recyclerView);
        waitFor("the customer's orders", () -> rows(rows).contains("浙AD10003") && rows(rows).contains("浙AD10001"));
        assertFalse(rows(rows).contains("浙AD20002"));
    }

    @Test
    public void returnTheCarByHandAndSeeTheLog() throws Exception {
        OrderListActivity list = fromApplyTab("订单", OrderListActivity.class);
        search(list, R.id.tv_activity_search_content, "浙AD10003");
        tapInRow(list.findViewById(R.id.xr_recyclerView), "浙AD10003", R.id.ll_orderlist_item);
        OrderDetailsActivity detail = open(list, OrderDetailsActivity.class);
        waitShown(detail, "使用中");
        click(detail.findViewById(R.id.returncar_layout));
        // Returning asks for confirmation in a dialog, and the confirm button is tapped on the
        // latest dialog.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The return button hides once the return has gone through.
        waitFor("the car returned", () -> detail.findViewById(R.id.returncar_layout).getVisibility() == View.GONE);
        // The label is matched with its leading space.
        tap(detail.getWindow().getDecorView(), " 用户操作记录");
        UserOperationRecordActivity log = open(detail, UserOperationRecordActivity.class);
        waitShown(log, "人工还车（张伟）");
        // The log entry must include the offline-car text, and no field may render as the word
        // null.
        assertTrue(screen(log).contains("车辆不在线") && !screen(log).contains("null"));
        // A new detail screen built from the same Intent loads the order again, and it must now
        // show the finished state.
        OrderDetailsActivity again = Robolectric.buildActivity(OrderDetailsActivity.class, detail.getIntent()).setup().get();
        waitShown(again, "已完成");
    }

    @Test
    public void disposeFinishAndClaimAChargingOrder() throws Exception {
        ActivityController<ChargeManagerActivity> managing = fromTaskTab("浙AD31001", ChargeManagerActivity.class);
        ChargeManagerActivity manager = managing.get();
        waitVisible(manager, R.id.tv_dispose);
        click(manager.findViewById(R.id.tv_dispose));
        DisposeChargeActivity dispose = open(manager, DisposeChargeActivity.class);
        // Picks fast charging before the station is chosen.
        click(dispose.findViewById(R.id.rad_fastcharge));
        click(dispose.findViewById(R.id.chargelocation_layout));
        ChooseChargeStiteActivity stations = open(dispose, ChooseChargeStiteActivity.class);
        waitShown(stations, "黄龙充电站");
        tap(stations.getWindow().getDecorView(), "黄龙充电站");
        // The chosen station reaches the dispose screen only through this result.
        giveBack(stations, dispose);
        takePhoto(dispose, dispose.findViewById(R.id.iv_image_one));
        waitVisible(dispose, R.id.iv_image_one_delete);
        click(dispose.findViewById(R.id.tv_dispose));
        waitFor("the order disposed", dispose::isFinishing);

        // After the resume, the manager must show the chosen station and the complete button.
        managing.pause().resume();
        waitVisible(manager, R.id.tv_complete);
        assertTrue(screen(manager).contains("黄龙充电站"));
        click(manager.findViewById(R.id.tv_complete));
        FinishChargeActivity finish = open(manager, FinishChargeActivity.class);
        takePhoto(finish, finish.findViewById(R.id.iv_image_one));
        waitVisible(finish, R.id.iv_image_one_delete);
        ((EditText) finish.findViewById(R.id.et_money)).setText("35");
        ((EditText) finish.findViewById(R.id.finish_chargemileage_edit)).setText("21530");
        click(finish.findViewById(R.id.tv_complete));
        waitFor("the order finished", finish::isFinishing);
        // Finishing starts the car list screen, which is built from its Intent here.
        open(finish, CarListOverActivity.class);

        managing.pause().resume();
        waitShown(manager, "费用报销");
        tap(manager.getWindow().getDecorView(), "费用报销");
        // The claim choices are in a PopupWindow, taken from the application shadow; its first
        // item, tv_1, starts the charge claim.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_1));
        ChargeReimbursementActivity claim = open(manager, ChargeReimbursementActivity.class);
        addPhoto(claim, claim.findViewById(R.id.gridview_picture));
        ((EditText) claim.findViewById(R.id.et_fee)).setText("12");
        // The toolbar's right text sends the claim.
        click(claim.findViewById(R.id.toolbar_right_tv));
        waitFor("the claim sent", claim::isFinishing);
        managing.pause().resume();
        waitShown(manager, "费用报销");
        // After the claim, the order's steps must include the finish step.
        waitFor("the steps", () -> screen(manager).contains("完成工单"));
    }

    @Test
    public void disposeFinishAndClaimAWashOrder() throws Exception {
        ActivityController<WashManagerActivity> managing = fromTaskTab("浙AD31002", WashManagerActivity.class);
        WashManagerActivity manager = managing.get();
        waitVisible(manager, R.id.tv_dispose);
        click(manager.findViewById(R.id.tv_dispose));
        DisposeWashActivity dispose = open(manager, DisposeWashActivity.class);
        // The service field opens a choice list, and one service is picked from it.
        click(dispose.findViewById(R.id.custom_serviceview));
        tapIn(dispose.findViewById(R.id.lv_list_way), "全车清洁");
        takePhoto(dispose, dispose.findViewById(R.id.iv_image_one));
        waitVisible(dispose, R.id.iv_image_one_delete);
        click(dispose.findViewById(R.id.tv_dispose));
        waitFor("the order disposed", dispose::isFinishing);

        managing.pause().resume();
        waitVisible(manager, R.id.tv_complete);
        click(manager.findViewById(R.id.tv_complete));
        FinishWashActivity finish = open(manager, FinishWashActivity.class);
        click(finish.findViewById(R.id.custom_washview));
        ChooseWashActivity merchants = open(finish, ChooseWashActivity.class);
        tapIn(merchants.getWindow().getDecorView(), "洁亮洗车行");
        // The chosen merchant is passed back to the finish screen as its activity result.
        giveBack(merchants, finish);
        takePhoto(finish, finish.findViewById(R.id.iv_image_one));
        waitVisible(finish, R.id.iv_image_one_delete);
        ((EditText) finish.findViewById(R.id.edit_washcost)).setText("30");
        click(finish.findViewById(R.id.tv_complete));
        waitFor("the order finished", finish::isFinishing);
        open(finish, CarListOverActivity.class);

        managing.pause().resume();
        waitShown(manager, "费用报销");
        // After the finish, the manager shows the merchant chosen there.
        assertTrue(screen(manager).contains("洁亮洗车行"));
        tap(manager.getWindow().getDecorView(), "费用报销");
        WashReimbursementActivity claim = open(manager, WashReimbursementActivity.class);
        addPhoto(claim, claim.findViewById(R.id.gridview_picture));
        // The wash claim needs only a photo; the fee comes from the finish screen.
        click(claim.findViewById(R.id.toolbar_right_tv));
        waitFor("the claim sent", claim::isFinishing);
        managing.pause().resume();
        // The claimed fee shown must be the string 30, the cost typed on the finish screen.
        waitFor("the claimed fee", () -> "30".equals(((TextView) manager.findViewById(R.id.tv_wash_cost)).getText().toString()));
    }

    @Test
    public void listRescueOrdersByCityAndPlate() throws Exception {
        AccidentListActivity list = fromApplyTab("救援", AccidentListActivity.class);
        View rows = list.findViewById(R.id.lattice_recyclerview);
        // Before any search both of the city's rescue orders are listed.
        waitFor("the city's rescue orders", () -> rows(rows).contains("浙AD31003") && rows(rows).contains("浙AD31001"));
        // Searching by the plate's digits alone must narrow the list to that car's order.
        search(list, R.id.etInput, "31001");
        waitFor("the plate's order", () -> !rows(rows).contains("浙AD31003"));
        tapIn(rows, "浙AD31001");
        RescueManagerActivity rescue = open(list, RescueManagerActivity.class);
        waitShown(rescue, "钱多");
        // Opened from the apply tab with the default mobile, the rescue order offers no dispose
        // button.
        assertTrue(rescue.findViewById(R.id.tv_dispose).getVisibility() != View.VISIBLE);
    }

    @Test
    public void disposeAndFinishARescueOrder() throws Exception {
        ActivityController<RescueManagerActivity> managing = fromTaskTab("浙AD31003", RescueManagerActivity.class);
        RescueManagerActivity manager = managing.get();
        disposeThenComplete(managing, DisposeRescueActivity.class, "已到达现场");
        // After dispose and complete, the manager screen must show the handling text.
        assertTrue(screen(manager).contains("处理"));
        FinishRescueActivity finish = open(manager, FinishRescueActivity.class);
        AppTestSupport.settled();
        click(finish.findViewById(R.id.custom_part));
        // The part and the peer each open a menu list and are picked from it before both are
        // confirmed.
        tapIn(finish.findViewById(R.id.menu_list), "搭电");
        click(finish.findViewById(R.id.custom_device));
        tapIn(finish.findViewById(R.id.menu_list), "张伟");
        click(finish.findViewById(R.id.tv_confirm));
        click(finish.findViewById(R.id.tv_yes));
        takePhoto(finish, finish.findViewById(R.id.iv_image_one));
        waitVisible(finish, R.id.iv_image_one_delete);
        ((EditText) finish.findViewById(R.id.et_compensation_money)).setText("120");
        // The finish needs the part, the peer, a photo and the compensation amount before it is
        // saved.
        click(finish.findViewById(R.id.tv_save));
        waitFor("the order finished", finish::isFinishing);
        managing.pause().resume();
        // The complete button hides once the order is finished.
        waitFor("the finished state", () -> manager.findViewById(R.id.tv_complete).getVisibility() != View.VISIBLE);
    }

    @Test
    public void unpickingTheRescuePeerClearsTheField() throws Exception {
        ActivityController<RescueManagerActivity> managing = fromTaskTab("浙AD31007", RescueManagerActivity.class);
        disposeThenComplete(managing, DisposeRescueActivity.class, "已到达现场");
        FinishRescueActivity finish = open(managing.get(), FinishRescueActivity.class);
        AppTestSupport.settled();
        CustomChooseView peers = finish.findViewById(R.id.custom_device);
        click(peers);
        tapIn(finish.findViewById(R.id.menu_list), "张伟");
        click(finish.findViewById(R.id.tv_confirm));
        // After one pick and confirm, the field holds the picked peer.
        assertEquals("张伟", peers.getValue());
        click(peers);
        tapIn(finish.findViewById(R.id.menu_list), "张伟");
        click(finish.findViewById(R.id.tv_confirm));
        // Picking the same peer again unselects it, so after the confirm the field's value is an
        // empty string.
        assertEquals("", peers.getValue());
        AppTestSupport.resetBackend();
    }

    @Test
    public void disposeAndFinishAnAccidentOrder() throws Exception {
        ActivityController<AccidentManagerActivity> managing = fromTaskTab("浙AD31004", AccidentManagerActivity.class);
        AccidentManagerActivity manager = managing.get();
        // The order's details must have loaded before the dispose step starts.
        waitShown(manager, "赵敏");
        disposeThenComplete(managing, DisposeAccidentActivity.class, "已报保险");
        FinishAccidentActivity finish = open(manager, FinishAccidentActivity.class);
        takePhoto(finish, finish.findViewById(R.id.iv_image_one));
        waitVisible(finish, R.id.iv_image_one_delete);
        ((EditText) finish.findViewById(R.id.et_input)).setText("定损完成");
        click(finish.findViewById(R.id.tv_complete));
        waitFor("the order finished", finish::isFinishing);
        open(finish, CarListOverActivity.class);
        managing.pause().resume();
        // After the finish, the manager shows the remark typed on the finish screen.
        waitShown(manager, "定损完成");
    }

    @Test
    public void disposeAndFinishAPatrolOrder() throws Exception {
        ActivityController<PollingManagerActivity> managing = fromTaskTab("浙AD31005", PollingManagerActivity.class);
        PollingManagerActivity manager = managing.get();
        waitVisible(manager, R.id.tv_dispose);
        click(manager.findViewById(R.id.tv_dispose));
        CreatRoutingActivity routing = open(manager, CreatRoutingActivity.class);
        CarOutSideEntryActivity part = TaskJobsTest.openFrontBumper(routing);
        // Exactly two entries of the part screen read 1.
        assertEquals("the faults found on each device", 2, Collections.frequency(screen(part), "1"));
        click(routing.findViewById(R.id.iv_vdhistory));
        VDHistoryCarActivity history = open(routing, VDHistoryCarActivity.class);
        // The history must show the car's seeded loss with its time and person, and no text
        // containing null.
        waitFor("the car's seeded losses", () -> screen(history).contains("2024-05-17 10:35:00    李娜")
                && screen(history).stream().noneMatch(text -> text.contains("null")));
        click(routing.findViewById(R.id.tv_complete));
        FinishRoutingActivity finish = open(routing, FinishRoutingActivity.class);
        // The patrol finish takes a photo in each of its three slots.
        for (int slot : new int[]{R.id.iv_image_one, R.id.iv_image_two, R.id.iv_image_three}) {
            takePhoto(finish, finish.findViewById(slot));
        }
        // The third slot's delete badge shows only once its photo is in.
        waitVisible(finish, R.id.iv_image_three_delete);
        ((EditText) finish.findViewById(R.id.et_input)).setText("巡检完毕");
        click(finish.findViewById(R.id.tv_complete));
        waitFor("the order finished", finish::isFinishing);
        open(finish, CarListOverActivity.class);
        managing.pause().resume();
        waitShown(manager, "巡检完毕");
        // A finished patrol order no longer offers the complete button.
        assertTrue(manager.findViewById(R.id.tv_complete).getVisibility() != View.VISIBLE);
    }

    @Test
    public void receiveAndCloseAPatrolOrder() throws Exception {
        // This order is in the to-claim list of the default mobile, not in the handler's
        // in-progress list.
        ActivityController<PollingManagerActivity> managing = fromTaskTab(AppTestSupport.MOBILE, "待领取", "浙AD31006", PollingManagerActivity.class);
        PollingManagerActivity manager = managing.get();
        waitVisible(manager, R.id.tv_get);
        click(manager.findViewById(R.id.tv_get));
        // Claiming the order brings up the dispose button and the claim step.
        waitVisible(manager, R.id.tv_dispose);
        waitShown(manager, "领取");
        click(manager.findViewById(R.id.tv_close));
        // Closing asks for confirmation; after it, the manager screen finishes.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the order closed", manager::isFinishing);
    }

    @Test
    public void callNavigateAndOpenTheKeyFromAnOrder() throws Exception {
        // Registers a package of the navigation app's name with the shadow package manager, so the
        // app finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(navigationApp());
        RescueManagerActivity rescue = fromTaskTab("浙AD31007", RescueManagerActivity.class).get();
        waitShown(rescue, "13955556666");
        click(rescue.findViewById(R.id.tv_afterChargeMileage));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        // startedFor with no package finds the ACTION_CALL Intent, whose data must be the tel URI
        // of the order's number.
        assertEquals("tel:13955556666", startedFor(rescue, null).getDataString());

        click(rescue.findViewById(R.id.tv_pointName));
        // The navigation dialog's first option has the take-photo id.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtt_takePhoto));
        // The route Intent must be addressed to the navigation app's package and use its route
        // plan URI.
        assertTrue(startedFor(rescue, "com.autonavi.minimap").getDataString().startsWith("androidamap://route/plan"));

        waitFor("the key", () -> {
            // The key button is clicked on every try until the latest dialog is a showing
            // CarOperationAlertDialog, since the order may still be loading.
            click(rescue.findViewById(R.id.toolbar_right_tv));
            return ShadowDialog.getLatestDialog() instanceof CarOperationAlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    static PackageInfo navigationApp() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.autonavi.minimap";
        return app;
    }

    /** The next Intent the screen started for another program: a call (no package) or the given navigation app. */
    static Intent startedFor(Activity from, String pkg) {
        Intent intent;
        // Started Intents are taken off the queue in order, so any that do not match are dropped
        // and a later call will not see them.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // With no package, only an ACTION_CALL Intent matches; otherwise the Intent's package
            // must equal pkg.
            if (pkg == null ? Intent.ACTION_CALL.equals(intent.getAction()) : pkg.equals(intent.getPackage())) {
                return intent;
            }
        }
        // Reached once the queue is empty without a match.
        throw new AssertionError("nothing started for " + pkg);
    }

    @Test
    public void linkAndUnlinkACarDamageOrder() throws Exception {
        ActivityController<CarDamageDetailActivity> showing = fromTaskTab("浙AD31010", CarDamageDetailActivity.class);
        CarDamageDetailActivity damage = showing.get();
        // The link button is enabled only once the order has loaded.
        waitFor("the link enabled", () -> damage.findViewById(R.id.associate_layout).isEnabled());
        // The same round runs twice: the first links the order through the row's 关联 button, the
        // second unlinks it through 取消关联.
        for (String button : new String[]{"关联", "取消关联"}) {
            click(damage.findViewById(R.id.associate_layout));
            OrderListActivity list = open(damage, OrderListActivity.class);
            search(list, R.id.tv_activity_search_content, "钱多");
            tapIn(list.findViewById(R.id.xr_recyclerView), button);
            waitFor("the list closed", list::isFinishing);
            showing.pause().resume();
            // The customer's name and number show after linking and not after unlinking; ==
            // compares the two booleans.
            waitFor("the link shown", () -> screen(damage).contains("钱多13933334444") == "关联".equals(button));
        }
    }
}
