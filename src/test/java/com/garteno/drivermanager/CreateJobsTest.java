/*
 * End-to-end Robolectric tests for each create button of the apply tab. Each test logs in through
 * press, fills the create screens, follows every started activity to the created order's detail,
 * and mostly ends by finding the order's row in the task tab through listed. follow bridges
 * screens: Robolectric only records a started intent, so follow builds the next activity from that
 * intent by hand, and returnResult sends a picker's result back to the activity that started it.
 * press stores the main activity in a static field that listed reads, so listed works only after
 * press in the same test. The backend is reset after every test.
 */
package com.garteno.drivermanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.AddFixedLossActivity;
import com.garteno.drivermanager.ui.apply.activity.AddServiceActivity;
import com.garteno.drivermanager.ui.apply.activity.CarDamageDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarDamageInfoActivity;
import com.garteno.drivermanager.ui.apply.activity.ChooseDateForServiceOrderActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatWashActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchActivity;
import com.garteno.drivermanager.ui.apply.activity.ImageShowDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchDriverWorkOrderActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListActivity;
import com.garteno.drivermanager.ui.apply.activity.WorkOrderDetailActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkGarageActivity;
import com.garteno.drivermanager.ui.apply.activity.NewEntryPhotoActivity;
import com.garteno.drivermanager.ui.apply.activity.ScheduManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.ServiceDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.SetCarDamageStepOneActivity;
import com.garteno.drivermanager.ui.apply.activity.SetCarWashActivity;
import com.garteno.drivermanager.ui.apply.activity.SetRePairActivity;
import com.garteno.drivermanager.ui.apply.activity.SetServiceActivity;
import com.garteno.drivermanager.ui.apply.activity.SetPollingActivity;
import com.garteno.drivermanager.ui.apply.activity.SetChargingActivity;
import com.garteno.drivermanager.ui.apply.activity.WashManagerActivity;
import com.garteno.drivermanager.ui.task.activity.AddSearchCarActivity;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each create button of the apply tab (应用), from the app's start to the created order's screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest {

    /** The orders a test creates stay out of the next test's stand-in. */
    @After
    public void seedAgain() {
        AppTestSupport.resetBackend();
    }

    /**
     * Set by press and read by listed and hasRow. It is only valid after press has run in the
     * current test.
     */
    private static MainActivity main;

    /**
     * Every text the activity's whole view tree shows. contains on this list needs an exact text
     * match, while shows below matches substrings.
     */
    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen has started the next one of that class, and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        // A one-element array lets the waitFor lambda keep the match across polls, because a
        // lambda can't assign a captured local.
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent intent;
            // Reads the intents the activity started, in order, and stops at the first one for
            // cls. Intents for other classes are consumed and dropped, so a later follow on the
            // same activity won't see them.
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        // Robolectric only records started intents, so the screen is built from the found intent
        // and brought through create, start and resume by setup.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Logs in, opens the apply tab and taps the button: the screen it opens. */
    static <T extends Activity> T press(String button, Class<T> cls) throws Exception {
        // Every use starts with a fresh login, so each test gets a new main activity.
        main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        // The work group's name 西湖运维一组 shows that the home screen loaded after login.
        waitFor("the work group", () -> screen(main).contains("西湖运维一组"));
        tap(main.getWindow().getDecorView(), "应用");
        // Waits until the tab shows the requested button before tapping it.
        waitFor("the apply tab", () -> screen(main).contains(button));
        tap(main.getWindow().getDecorView(), button);
        return follow(main, cls);
    }

    /** Types part of the plate and taps the chip of the whole plate. */
    static void chooseCar(Activity activity, String part, String plate) throws Exception {
        ((EditText) activity.findViewById(R.id.custom_edit)).setText(part);
        // Typing part of a plate makes matching chips appear. Example: 10003 is expected to offer
        // 浙AD10003.
        waitFor("the chip " + plate, () -> screen(activity).contains(plate));
        // Searching only the chip layout keeps the tap from landing on other text that equals the
        // plate.
        tap(activity.findViewById(R.id.carnumber_flowlayout), plate);
    }

    /** Taps the photo slot and takes a photo with the camera (its stand-in). */
    static void takePhoto(Activity activity, int slot) throws Exception {
        AppTestSupport.click(activity.findViewById(slot));
        // The photo slot opens a dialog, and 拍照 is tapped in the newest one.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
    }

    /** Writes the remark on the remark screen the row opens, and brings it back. */
    static void remark(Activity activity, int row, String text) throws Exception {
        AppTestSupport.click(activity.findViewById(row));
        // The remark row starts the voice/remark screen for a result.
        EditVoiceActivity voice = follow(activity, EditVoiceActivity.class);
        ((EditText) voice.findViewById(R.id.et_input)).setText(text);
        AppTestSupport.click(voice.findViewById(R.id.toolbar_right_tv));
        // Saving on the remark screen sets its result, and that result must be sent back by hand
        // so the create screen receives the text.
        returnResult(activity, voice);
    }

    /** Whether a text the screen shows holds the given one. */
    static boolean shows(Activity activity, String text) {
        // Substring match, so a text such as 车损工单-浙AD10002 counts as showing 浙AD10002.
        return screen(activity).stream().anyMatch(t -> t.contains(text));
    }

    /** The row (a list's child) with a text that holds the given one. */
    static View row(ViewGroup list, String text) {
        // Only the direct children of the list are checked, so for a RecyclerView only rows
        // currently attached can be found. The first matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test rather than returning null when no row matches.
        throw new AssertionError("no row shows " + text);
    }

    /** Hands the result the screen set back to the one that started it for a result. */
    static void returnResult(Activity to, Activity from) {
        Intent started;
        do {
            // Skips for-result records until the one that started from's class. Earlier pickers'
            // records are consumed on the way.
            started = shadowOf(to).getNextStartedActivityForResult().intent;
        } while (started.getComponent() == null || !from.getClass().getName().equals(started.getComponent().getClassName()));
        // receiveResult delivers from's result code and intent to the starter's onActivityResult
        // with the request code of that record.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The task tab lists the created order among those to claim (待领取): a row of its type and car. */
    static void listed(String plate, String type) throws Exception {
        // New orders land on the 待领取 page by default.
        listed("待领取", plate, type);
    }

    /** The task tab's page lists a row of the order's type and car. */
    static void listed(String page, String plate, String type) throws Exception {
        tap(main.getWindow().getDecorView(), "任务");
        waitFor("the task pages", () -> screen(main).stream().anyMatch(t -> t.startsWith(page)));
        // Page tabs are matched by prefix, so a tab whose text goes on past the page name still
        // matches. The first such text is tapped.
        tap(main.getWindow().getDecorView(), screen(main).stream().filter(t -> t.startsWith(page)).findFirst().get());
        // Passes once a row shows both the plate and the order type, each as an exact text.
        waitFor(type + " of " + plate + " in the task tab", () -> hasRow(main.getWindow().getDecorView(), plate, type));
    }

    /**
     * Searches the whole tree depth first. A RecyclerView child counts when its texts include
     * every given text. Other view groups, including RecyclerView rows, are searched in turn.
     */
    private static boolean hasRow(View view, String... shown) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).containsAll(java.util.Arrays.asList(shown))) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasRow(((ViewGroup) view).getChildAt(i), shown)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void chargingOrder() throws Exception {
        SetChargingActivity set = press("充电", SetChargingActivity.class);
        // The charging order needs only the car: submitting goes straight to the order's screen.
        chooseCar(set, "10003", "浙AD10003");
        tap(set.getWindow().getDecorView(), "提交");
        ChargeManagerActivity detail = follow(set, ChargeManagerActivity.class);
        // The new charging order is expected to show the logged-in user's group.
        waitFor("the order's group", () -> screen(detail).contains("西湖运维一组"));
        listed("浙AD10003", "充电工单");
    }

    @Test
    public void washOrder() throws Exception {
        SetCarWashActivity set = press("洗车", SetCarWashActivity.class);
        chooseCar(set, "10004", "浙AD10004");
        tap(set.getWindow().getDecorView(), "提交");
        CreatWashActivity create = follow(set, CreatWashActivity.class);
        // The wash order takes a photo, a wash kind (全车清洁, picked from the list the service row
        // opens) and a remark before 确认.
        takePhoto(create, R.id.iv_image_one);
        AppTestSupport.click(create.findViewById(R.id.custom_serviceview));
        tap(create.findViewById(R.id.lv_list_way), "全车清洁");
        remark(create, R.id.custom_remarkview, "后排座椅有污渍");
        tap(create.getWindow().getDecorView(), "确认");
        WashManagerActivity detail = follow(create, WashManagerActivity.class);
        // Both the remark and the kind must reach the created order's screen.
        waitFor("the remark and the kind", () -> screen(detail).contains("后排座椅有污渍") && screen(detail).contains("全车清洁"));
        listed("浙AD10004", "洗车工单");
    }

    @Test
    public void patrolOrder() throws Exception {
        SetPollingActivity set = press("巡检", SetPollingActivity.class);
        chooseCar(set, "20002", "浙AD20002");
        tap(set.getWindow().getDecorView(), "提交");
        PollingManagerActivity detail = follow(set, PollingManagerActivity.class);
        // The claim button 领取 becomes visible only once the new order has loaded in a state that
        // can be claimed. After the tap it hides again.
        waitFor("the order to claim", () -> detail.findViewById(R.id.tv_get).getVisibility() == View.VISIBLE);
        AppTestSupport.click(detail.findViewById(R.id.tv_get));
        waitFor("the order claimed", () -> detail.findViewById(R.id.tv_get).getVisibility() != View.VISIBLE);
        AppTestSupport.click(detail.findViewById(R.id.tv_carhealth));
        NewEntryPhotoActivity entry = follow(detail, NewEntryPhotoActivity.class);
        // Picks three options on the car-health check, then completes it. The entry screen
        // finishing shows the check was saved.
        AppTestSupport.click(entry.findViewById(R.id.rb_new1));
        AppTestSupport.click(entry.findViewById(R.id.rb_new12));
        AppTestSupport.click(entry.findViewById(R.id.rb_new21));
        AppTestSupport.click(entry.findViewById(R.id.tv_complete));
        waitFor("the check kept", entry::isFinishing);
        AppTestSupport.click(detail.findViewById(R.id.tv_carhealth));
        NewEntryPhotoActivity again = follow(detail, NewEntryPhotoActivity.class);
        // Reopening the check must show the earlier choice rb_new12 still checked, so the saved
        // check is read back.
        waitFor("the check shown", () -> ((android.widget.CompoundButton) again.findViewById(R.id.rb_new12)).isChecked());
        // A claimed order moves from 待领取 to the 进行中 page.
        listed("进行中", "浙AD20002", "巡检工单");
    }

    @Test
    public void moveCarOrder() throws Exception {
        AddSearchCarActivity search = press("挪车", AddSearchCarActivity.class);
        chooseCar(search, "20001", "浙AD20001");
        tap(search.getWindow().getDecorView(), "创建");
        CreatCarParkActivity detail = follow(search, CreatCarParkActivity.class);
        // 浙AD20001's point 湖滨网点 is expected on the move order's screen.
        waitFor("the car's point", () -> screen(detail).contains("湖滨网点"));
        listed("浙AD20001", "挪车工单");
    }

    @Test
    public void dispatchOrder() throws Exception {
        AddSearchCarActivity search = press("调度", AddSearchCarActivity.class);
        chooseCar(search, "10002", "浙AD10002");
        AppTestSupport.click(search.findViewById(R.id.tvSubmit));
        DispatchActivity dispatch = follow(search, DispatchActivity.class);
        // The 投放 row opens the point picker for a result. Its choice has to be returned by hand
        // before submitting.
        AppTestSupport.click(dispatch.findViewById(R.id.rl_toufang));
        NetWorkGarageActivity points = follow(dispatch, NetWorkGarageActivity.class);
        waitFor("the points", () -> screen(points).contains("西溪整备中心"));
        ViewGroup list = (ViewGroup) points.findViewById(R.id.recyclerview);
        // Selecting 西溪整备中心 sets the picker's result, and returnResult then hands it back to the
        // dispatch screen.
        AppTestSupport.click(row(list, "西溪整备中心").findViewById(R.id.btn_select));
        returnResult(dispatch, points);
        AppTestSupport.click(dispatch.findViewById(R.id.tv_submit));
        ScheduManagerActivity detail = follow(dispatch, ScheduManagerActivity.class);
        waitFor("the target point", () -> screen(detail).contains("西溪整备中心"));
        listed("浙AD10002", "调度工单");
    }

    /** Opens a new dispatch-driver order for 浙AD20003, with 李娜 as its driver and 西溪整备中心 as 目的地1. */
    static DispatchDriverWorkOrderActivity dispatchDriverOrderForLiNa() throws Exception {
        AddSearchCarActivity search = press("调度司机", AddSearchCarActivity.class);
        chooseCar(search, "20003", "浙AD20003");
        AppTestSupport.click(search.findViewById(R.id.tvSubmit));
        DispatchDriverWorkOrderActivity create = follow(search, DispatchDriverWorkOrderActivity.class);
        AppTestSupport.click(create.findViewById(R.id.rel_dispatch_driver_work_order));
        SearGourpActivity members = follow(create, SearGourpActivity.class);
        waitFor("the group's members", () -> screen(members).contains("李娜"));
        // The member's select control in that row marks the driver, and the right toolbar button
        // confirms the choice.
        AppTestSupport.click(row(members.findViewById(R.id.search_recyclerview), "李娜").findViewById(R.id.tv_selecttask));
        AppTestSupport.click(members.findViewById(R.id.toolbar_right_tv));
        // The create screen starts with a 目的地1 row that the point must be picked into.
        pickDestination(create, "目的地1", "西溪整备中心");
        return create;
    }

    /** Taps the order's destination row and picks that network point for it. */
    static void pickDestination(DispatchDriverWorkOrderActivity create, String destination, String point) throws Exception {
        // The row's content area opens the point list for a result, and the chosen point is sent
        // back to the create screen.
        AppTestSupport.click(row(create.findViewById(R.id.xr_recyclerView), destination).findViewById(R.id.dispatch_driver_work_order_content));
        NetWorkListActivity points = follow(create, NetWorkListActivity.class);
        waitFor("the points", () -> screen(points).contains(point));
        AppTestSupport.click(row(points.findViewById(R.id.recyclerview), point).findViewById(R.id.btn_select));
        returnResult(create, points);
    }

    @Test
    public void dispatchDriverOrder() throws Exception {
        DispatchDriverWorkOrderActivity create = dispatchDriverOrderForLiNa();
        AppTestSupport.click(create.findViewById(R.id.bt_dispatch_driver_work_order_save));
        // Saving shows a dialog that has to be dismissed with 我知道了 before the detail screen opens.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        WorkOrderDetailActivity detail = follow(create, WorkOrderDetailActivity.class);
        waitFor("the driver and the destination", () -> screen(detail).contains("李娜") && screen(detail).contains("西溪整备中心"));
        listed("浙AD20003", "调度司机工单");
    }

    @Test
    public void dispatchDriverOrderLeavesOutADeletedDestination() throws Exception {
        DispatchDriverWorkOrderActivity create = dispatchDriverOrderForLiNa();
        // The foot adds a second destination row, 目的地2, which is then filled with 黄龙体育中心网点.
        AppTestSupport.click(create.findViewById(R.id.ll_dispatch_driver_work_order_foot));
        pickDestination(create, "目的地2", "黄龙体育中心网点");
        // The right swipe-menu control of the 西溪整备中心 row deletes that destination before saving.
        AppTestSupport.click(row(create.findViewById(R.id.xr_recyclerView), "西溪整备中心").findViewById(R.id.dispatch_driver_work_order_swipemenu_right));
        AppTestSupport.click(create.findViewById(R.id.bt_dispatch_driver_work_order_save));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        WorkOrderDetailActivity detail = follow(create, WorkOrderDetailActivity.class);
        waitFor("the kept destination", () -> screen(detail).contains("黄龙体育中心网点"));
        // The deleted destination must not reach the created order.
        assertFalse(screen(detail).contains("西溪整备中心"));
    }

    /** Adds the shown damage item to the selection (its + icon). */
    static void select(AddServiceActivity add, String item) throws Exception {
        waitFor(item, () -> shows(add, item));
        // The + icon iv_state of the item's row in the expandable list adds the item.
        AppTestSupport.click(row(add.findViewById(R.id.expandListView), item).findViewById(R.id.iv_state));
    }

    @Test
    public void carDamageOrder() throws Exception {
        SetCarDamageStepOneActivity set = press("车损", SetCarDamageStepOneActivity.class);
        ((EditText) set.findViewById(R.id.custom_edit)).setText("浙AD10002");
        waitFor("the plate's car", () -> ((ViewGroup) set.findViewById(R.id.carnumber_flowlayout)).getChildCount() > 0);
        tap(set.getWindow().getDecorView(), "提交");
        AddServiceActivity add = follow(set, AddServiceActivity.class);
        // The screen's title combines the order type and the plate.
        assertTrue(screen(add).contains("车损工单-浙AD10002"));
        select(add, "保险杠蒙皮");
        select(add, "雾灯");
        // Tapping 左前门 in the category list switches to that part's items, so 左前门板 can be found.
        tap(add.findViewById(R.id.lv_list), "左前门");
        select(add, "左前门板");
        AppTestSupport.click(add.findViewById(R.id.ll_shopCar));
        View cart = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // In the cart dialog, the clear control of the 雾灯 row removes that item before 确定. The
        // detail must then show only the other two items.
        AppTestSupport.click(row(cart.findViewById(R.id.lv_list), "雾灯").findViewById(R.id.ll_clear_layout));
        tap(cart, "确定");
        CarDamageDetailActivity detail = follow(add, CarDamageDetailActivity.class);
        waitFor("the chosen items", () -> shows(detail, "保险杠蒙皮") && shows(detail, "左前门板"));
        assertFalse(shows(detail, "雾灯"));
        listed("浙AD10002", "车损工单");
    }

    @Test
    public void repairOrder() throws Exception {
        SetRePairActivity set = press("维修", SetRePairActivity.class);
        chooseCar(set, "20004", "浙AD20004");
        tap(set.getWindow().getDecorView(), "下一步");
        SetServiceActivity service = follow(set, SetServiceActivity.class);
        AppTestSupport.click(service.findViewById(R.id.custom_serviceWay));
        // The repair way 维修厂 is chosen from the list the service-way row opens.
        tap(service.findViewById(R.id.lv_list_way), "维修厂");
        AppTestSupport.click(service.findViewById(R.id.custom_birthDay));
        ChooseDateForServiceOrderActivity date = follow(service, ChooseDateForServiceOrderActivity.class);
        // Taps the day 28 in the calendar. The check below only requires the saved date to end in
        // -28, whatever the year and month.
        tap(date.findViewById(R.id.calendarView), "28");
        AppTestSupport.click(service.findViewById(R.id.tv_next));
        AddServiceActivity add = follow(service, AddServiceActivity.class);
        select(add, "后视镜壳");
        tap(add.getWindow().getDecorView(), "创建维修工单");
        ServiceDetailActivity detail = follow(add, ServiceDetailActivity.class);
        waitFor("the repair", () -> shows(detail, "维修厂") && shows(detail, "后视镜壳"));
        // The date shown must have the form yyyy-MM-28, for example 2024-05-28 from a tap on 28.
        assertTrue(((TextView) detail.findViewById(R.id.tv_birthDay)).getText().toString().matches("\\d{4}-\\d\\d-28"));
        listed("浙AD20004", "维修工单");
    }

    @Test
    public void damageItemAssessment() throws Exception {
        SetCarDamageStepOneActivity set = press("车损", SetCarDamageStepOneActivity.class);
        chooseCar(set, "10001", "浙AD10001");
        tap(set.getWindow().getDecorView(), "提交");
        AddServiceActivity add = follow(set, AddServiceActivity.class);
        waitFor("the item", () -> screen(add).contains("左前门把手"));
        // Tapping the item card opens that item's damage info. It must first read 未定损.
        AppTestSupport.click(row(add.findViewById(R.id.expandListView), "左前门把手").findViewById(R.id.cardView));
        CarDamageInfoActivity info = follow(add, CarDamageInfoActivity.class);
        waitFor("the item's state", () -> screen(info).contains("未定损"));
        AppTestSupport.click(info.findViewById(R.id.addass_bt));
        AddFixedLossActivity assess = follow(info, AddFixedLossActivity.class);
        ((EditText) assess.findViewById(R.id.tv_addedit)).setText("350");
        AppTestSupport.click(assess.findViewById(R.id.save_bt));
        waitFor("the assessment kept", assess::isFinishing);
        // After saving, the info screen must show both 已定损 and 350, so it reloads the item when
        // the assessment screen finishes.
        waitFor("the assessment shown", () -> screen(info).containsAll(java.util.Arrays.asList("已定损", "350")));
    }

    @Test
    public void imagePreview() throws Exception {
        SetCarWashActivity set = press("洗车", SetCarWashActivity.class);
        chooseCar(set, "10004", "浙AD10004");
        tap(set.getWindow().getDecorView(), "提交");
        CreatWashActivity create = follow(set, CreatWashActivity.class);
        // Photo slot two is filled first, so tapping it opens the preview instead of the photo
        // dialog.
        takePhoto(create, R.id.iv_image_two);
        AppTestSupport.click(create.findViewById(R.id.iv_image_two));
        ImageShowDetailActivity preview = follow(create, ImageShowDetailActivity.class);
        assertTrue(screen(preview).contains("图片详情"));
        // The preview receives the photo's file path as the extra path, and that file must be
        // non-empty.
        assertTrue(new java.io.File(preview.getIntent().getExtras().getString("path")).length() > 0);
    }

    @Test
    public void choosingTheCarByTypingItsPlate() throws Exception {
        SetCarWashActivity set = press("洗车", SetCarWashActivity.class);
        ((EditText) set.findViewById(R.id.custom_edit)).setText("浙AD20004");
        // A fully typed plate offers the car without a chip tap. At least one chip showing means
        // the plate was found.
        waitFor("the plate's car", () -> ((ViewGroup) set.findViewById(R.id.carnumber_flowlayout)).getChildCount() > 0);
        tap(set.getWindow().getDecorView(), "提交");
        CreatWashActivity create = follow(set, CreatWashActivity.class);
        AppTestSupport.click(create.findViewById(R.id.custom_remarkview));
        EditVoiceActivity voice = follow(create, EditVoiceActivity.class);
        // The remark screen's title shows the order type and the plate, so the typed plate was
        // carried into the create screen.
        assertTrue(screen(voice).contains("洗车工单-浙AD20004"));
    }
}
