/*
 * Drives each work-order job end to end in Robolectric: log in, find the order's row on the task,
 * mine or apply tab, open its detail and handling screens, then check toasts and the reloaded
 * detail. No screen is launched directly; each is built from the intent the previous screen
 * started, found with nextStarted, so the navigation under test is the app's own. The finders
 * share one approach: texts collects a view tree's strings, row scrolls each shown RecyclerView to
 * the row holding all given texts, and near climbs from a text to a view of some id beside it. The
 * backend is reset before every test, so a finished or passed-on order cannot leak into the next.
 */
package com.garteno.drivermanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.ui.BigImagePagerActivity;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.ArrangeActivity;
import com.garteno.drivermanager.ui.apply.activity.CarDamageDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarDamageInfoActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListOverActivity;
import com.garteno.drivermanager.ui.apply.activity.CarLocationActivity;
import com.garteno.drivermanager.ui.apply.activity.CarRecordDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatHelpActivity;
import com.garteno.drivermanager.ui.apply.activity.DealDispatchActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchDriverWorkOrderCompleteActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeCarDamageActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeServiceActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishCarDamageActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.FeedBackContentActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishHelpWorkOrderActivity;
import com.garteno.drivermanager.ui.apply.activity.GMCollaborationActivity;
import com.garteno.drivermanager.ui.apply.activity.GMCollaborationDetailsActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentGiveDetilsActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentGiveFinishActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentGiveListActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentMatchActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentMatchDeployActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentMatchDetilsActivity;
import com.garteno.drivermanager.ui.apply.activity.OrderDetailsActivity;
import com.garteno.drivermanager.ui.apply.activity.ScheduManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.ServiceDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.UserFeedbackActivity;
import com.garteno.drivermanager.ui.apply.activity.VDCarKistActivity;
import com.garteno.drivermanager.ui.apply.activity.WorkGroupMemberActivity;
import com.garteno.drivermanager.ui.apply.activity.WorkOrderDetailActivity;
import com.garteno.drivermanager.ui.district.activity.MemberDetailActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.ui.userinfo.MineMessageActivity;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The work-order jobs of the apply and task tabs: each runs from the login screen through the task
 * tab's row to the order's handling screens, against the backend stand-in. The user 13800000004
 * handles the seeded orders of seed-workorders.json.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrdersJobsTest {

    /** Each test starts from the seed, whatever the tests before it changed. */
    @Before
    public void fromTheSeed() {
        AppTestSupport.resetBackend();
    }

    static final String HANDLER = "13800000004";

    /**
     * The root of the activity's whole window, which the text, tap and row helpers search.
     */
    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Matches whole texts only, since a list's contains compares elements: "需要" is not matched by
     * "不需要".
     */
    static boolean showing(Activity activity, String text) {
        return texts(screen(activity)).contains(text);
    }

    /**
     * Builds cls from the intent nextStarted finds for it and runs it through setup to a resumed,
     * visible activity, so any extras from passes along reach it.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, nextStarted(from, cls)).setup().get();
    }

    /** The task tab's row that shows all the texts, tapped; the screen it starts, built. */
    static <T extends Activity> ActivityController<T> openTask(MainActivity main, Class<T> cls, String... rowTexts) throws Exception {
        AppTestSupport.workGroupKept();
        tap(screen(main), "任务");
        // tapRow returns false while no matching row is bound yet, so waitFor keeps retrying until
        // the list has loaded.
        waitFor("the task rows", () -> tapRow(screen(main), R.id.taskitem_layout, rowTexts));
        // Returned as a controller rather than the activity, so callers can pause and resume it
        // later to make the screen reload.
        return Robolectric.buildActivity(cls, nextStarted(main, cls)).setup();
    }

    /** Taps the view of that id on the row of a shown list that shows all the texts. */
    static boolean tapRow(View root, int id, String... rowTexts) {
        // If the row has no view of that id, the row itself is clicked; with View.NO_ID
        // findViewById returns null, so the whole row is clicked.
        View row = row(root, rowTexts);
        if (row != null) {
            click(row.findViewById(id) != null ? row.findViewById(id) : row);
        }
        // Reports whether a row was found, so the call can serve directly as a waitFor condition.
        return row != null;
    }

    /** Scrolls each list shown under root to the row that shows all the texts; null if none does. */
    static View row(View root, String... rowTexts) {
        // Lists are tried in tree order and the first match wins, so a row matching in two lists
        // is taken from the earlier one.
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            View row = row(list, rowTexts);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    static View row(RecyclerView list, String... rowTexts) {
        // Walks every adapter position, because a RecyclerView only has child views for rows near
        // its scroll position; with no adapter the loop never runs.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolling only requests a layout; measuring and laying out at the current size binds
            // the rows at the new position now, without waiting for a frame.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // All attached children are checked, not only position i, since several rows fit on
            // the screen at once.
            for (int c = 0; c < list.getChildCount(); c++) {
                // A row matches when its texts include every given text, in any order; with no
                // texts given, the first attached row matches.
                if (texts(list.getChildAt(c)).containsAll(Arrays.asList(rowTexts))) {
                    return list.getChildAt(c);
                }
            }
        }
        // Null also when the list is empty or no bound row ever showed all the texts.
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // Only lists that isShown reports visible are kept, and a found list's own children are
        // not searched for nested lists.
        if (view instanceof RecyclerView && view.isShown()) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The view of that id next to the one that shows the text (in the same item), or null. */
    static <T extends View> T near(View root, String text, int id) {
        // The text must equal the TextView's whole text, not just occur within it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // Climbs from the matching text through its parents and returns the view of that id
            // from the nearest ancestor holding one, e.g. the count badge in the same cell as an
            // entry's label.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.findViewById(id) != null) {
                    return v.findViewById(id);
                }
            }
        } else if (root instanceof ViewGroup) {
            // Depth-first over children; a text match whose ancestors hold no such view returns
            // null, so the search goes on with the next child.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = near(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text on the last shown dialog that shows it. */
    static void tapDialog(String text) {
        // Searched newest first, so when stacked dialogs both show the text, the one on top is
        // tapped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (texts(dialogs.get(i).getWindow().getDecorView()).contains(text)) {
                tap(dialogs.get(i).getWindow().getDecorView(), text);
                return;
            }
        }
        // Fails at once instead of retrying; callers only call it after a dialog showing the text
        // is expected.
        throw new AssertionError("no dialog shows " + text);
    }

    /** The remark typed on EditVoiceActivity, handed back to the screen that asked for it. */
    static void remark(Activity from, String text) {
        // The remark screen was started for a result; it is built from that very intent so the
        // result can be matched back to it below.
        Intent asked = nextStarted(from, EditVoiceActivity.class);
        EditVoiceActivity voice = Robolectric.buildActivity(EditVoiceActivity.class, asked).setup().get();
        ((EditText) voice.findViewById(R.id.et_input)).setText(text);
        click(voice.findViewById(R.id.toolbar_right_tv));
        // receiveResult hands from the result code and intent the remark screen set, so from sees
        // the typed text as if that screen had returned.
        shadowOf(from).receiveResult(asked, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
    }

    /** Logs in, opens the mine tab's messages and taps the message that shows the text. */
    static MineMessageActivity tapMessage(String mobile, String text) throws Exception {
        MainActivity main = AppTestSupport.logIn(mobile);
        tap(screen(main), "我的");
        // The message entry exists only once the mine tab's page is inflated, so the test waits
        // for it before clicking.
        waitFor("the messages entry", () -> main.findViewById(R.id.message_layout) != null);
        click(main.findViewById(R.id.message_layout));
        MineMessageActivity messages = open(main, MineMessageActivity.class);
        // NO_ID makes tapRow click the whole message row, which starts the screen that message
        // links to.
        waitFor("the message", () -> tapRow(screen(messages), View.NO_ID, text));
        return messages;
    }

    /** The summary screen a finished order opens, with its subtitle. */
    static void finishedWith(Activity from, String subtitle) throws Exception {
        // The finishing screen starts a summary screen; it is built from that intent and must show
        // the subtitle naming the finished order's type.
        CarListOverActivity over = open(from, CarListOverActivity.class);
        waitFor("the summary " + subtitle, () -> showing(over, subtitle));
    }

    /** Back on the order's screen: it reloads and shows the completion step and no more buttons. */
    static void reloadedAsCompleted(ActivityController<? extends Activity> detail, String... gone) throws Exception {
        // Pausing and resuming runs onResume again, where the detail is expected to reload; with
        // one gone text, as callers pass, the wait needs it absent, and with several, any one
        // missing is enough.
        detail.pause().resume();
        waitFor("the completion step", () -> showing(detail.get(), "完成") && !texts(screen(detail.get())).containsAll(Arrays.asList(gone)));
    }

    /** The handler's dispatch order of 浙AD10002 from the 任务 tab, shown with its 处置. */
    static ActivityController<ScheduManagerActivity> dispatchOrder(MainActivity main) throws Exception {
        // The row must show both plate and order type, since this plate also carries a
        // dispatch-driver order in the seed.
        ActivityController<ScheduManagerActivity> detail = openTask(main, ScheduManagerActivity.class, "浙AD10002", "调度工单");
        // The handling button appears only after the order's detail has loaded, so it marks the
        // screen as ready.
        waitFor("the dispatch order", () -> showing(detail.get(), "处置"));
        return detail;
    }

    @Test
    public void dispatchWorkOrder() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<ScheduManagerActivity> detail = dispatchOrder(main);
        // The dispatch target point must show on the detail and again on the handling screen.
        waitFor("the dispatch order's target", () -> showing(detail.get(), "文三路网点"));
        tap(screen(detail.get()), "处置");
        DealDispatchActivity deal = open(detail.get(), DealDispatchActivity.class);
        assertTrue(showing(deal, "文三路网点"));
        tap(screen(deal), "完成");
        waitFor("the completion dialog", () -> AppTestSupport.shown("工单已完成"));
        // The completion dialog is cancelled, and the summary screen must still be started from
        // the handling screen.
        tapDialog("取消");
        finishedWith(deal, "调度工单已完成");
        reloadedAsCompleted(detail, "处置");
    }

    @Test
    public void carUseTripFromTheKey() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<ScheduManagerActivity> detail = dispatchOrder(main);
        tap(screen(detail.get()), "处置");
        DealDispatchActivity deal = open(detail.get(), DealDispatchActivity.class);
        // The toolbar's right button is clicked on every retry until the newest dialog is the car
        // key dialog.
        waitFor("the key", () -> {
            click(deal.findViewById(R.id.toolbar_right_tv));
            return ShadowDialog.getLatestDialog() instanceof CarOperationAlertDialog;
        });
        // Kept so that the later power-off tap goes to this key dialog and not to whichever
        // confirmation dialog is newest by then.
        View key = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(key, "通电");
        // Powering on asks for confirmation before the trip record is created.
        tapDialog("继续");
        waitFor("the trip started", () -> AppTestSupport.shown("通电成功，用车单已生成"));
        AppTestSupport.settled();
        tap(key, "断电");
        waitFor("the power-off", () -> AppTestSupport.shown("断电成功！是否结束运维用车行程?"));
        // Confirming the power-off question ends the car-use trip.
        tapDialog("确定");
        waitFor("the trip ended", () -> AppTestSupport.shown("用车单已结束"));
        tap(screen(main), "我的");
        // The trip is looked up in the mine tab's car records with MineJobsTest's helper.
        CarRecordDetailActivity trip = MineJobsTest.carRecord(main, "浙AD10002");
        View icon = trip.findViewById(R.id.tv_icon);
        // Glide tags the view it loads into: the record's image step ran
        waitFor("the trip's record", () -> showing(trip, "比亚迪e6 | 浙AD10002") && showing(trip, "调度工单") && icon.getTag() != null);
    }

    @Test
    public void electronicKeyOpensTheDoors() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<ScheduManagerActivity> detail = dispatchOrder(main);
        AppTestSupport.settled();
        // The toolbar button opens the key dialog; its open-door button must be enabled for this
        // order's car.
        click(detail.get().findViewById(R.id.toolbar_right_tv));
        View open = ShadowDialog.getLatestDialog().findViewById(R.id.tv_opendoor);
        assertTrue(open.isEnabled());
        click(open);
        waitFor("the doors open", () -> AppTestSupport.shown("开门成功"));
        // Taps the distance view on the order's row in the task list, which starts the car's
        // location screen.
        tapRow(screen(main), R.id.tv_cardistance, "浙AD10002", "调度工单");
        CarLocationActivity location = open(main, CarLocationActivity.class);
        // The location screen must report the front-left door as open after the open-door command.
        waitFor("the doors open", () -> showing(location, "左前门: 开"));
    }

    @Test
    public void repairWorkOrder() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<ServiceDetailActivity> detail = openTask(main, ServiceDetailActivity.class, "浙AD10001", "维修工单");
        // Waits for the repair item and its quoted cost, so the detail has loaded before handling.
        waitFor("the repair order", () -> showing(detail.get(), "钣金喷漆") && showing(detail.get(), "800.0元"));
        tap(screen(detail.get()), "处置");
        DisposeServiceActivity dispose = open(detail.get(), DisposeServiceActivity.class);
        ((EditText) dispose.findViewById(R.id.edit_cost)).setText("650");
        tap(screen(dispose), "处理");
        // The handling screen closes itself once handling is done, which marks completion here.
        waitFor("the repair's completion", dispose::isFinishing);
        finishedWith(dispose, "维修工单已完成");
        reloadedAsCompleted(detail, "处置");
    }

    @Test
    public void carDamageWorkOrder() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<CarDamageDetailActivity> detail = openTask(main, CarDamageDetailActivity.class, "浙AD10003", "车损工单");
        waitFor("the damage order", () -> showing(detail.get(), "后保险杠"));
        tap(screen(detail.get()), "出险处理");
        DisposeCarDamageActivity dispose = open(detail.get(), DisposeCarDamageActivity.class);
        ((EditText) dispose.findViewById(R.id.edit_alreadycost)).setText("800");
        // Clicking the remark field starts the remark screen; remark then types the text and
        // returns it to this screen.
        click(dispose.findViewById(R.id.custom_remark));
        remark(dispose, "客户已全额赔付");
        tap(screen(dispose), "处理");
        waitFor("the damage order's completion", dispose::isFinishing);
        finishedWith(dispose, "车损工单已完成");
        reloadedAsCompleted(detail, "出险处理");
        // The remark must come back on the reloaded detail, so it was saved with the handling and
        // not only shown locally.
        assertTrue(showing(detail.get(), "客户已全额赔付"));
    }

    @Test
    public void dispatchDriverWorkOrder() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<WorkOrderDetailActivity> detail = openTask(main, WorkOrderDetailActivity.class, "浙AD10002", "调度司机工单");
        // Reads the private carInfoBean field by reflection so the wait below also requires the
        // order's car data to have arrived, not only its texts.
        java.lang.reflect.Field car = WorkOrderDetailActivity.class.getDeclaredField("carInfoBean");
        car.setAccessible(true);
        waitFor("the dispatch-driver order and its car", () -> showing(detail.get(), "李娜") && showing(detail.get(), "文三路网点")
                && car.get(detail.get()) != null);
        tap(screen(detail.get()), "处理");
        DispatchDriverWorkOrderCompleteActivity complete = open(detail.get(), DispatchDriverWorkOrderCompleteActivity.class);
        // The completion screen must show the order's destination point.
        assertTrue(showing(complete, "黄龙体育中心网点"));
        tap(screen(complete), "完成");
        waitFor("the dispatch-driver order's completion", complete::isFinishing);
        finishedWith(complete, "调度司机工单已完成");
        detail.pause().resume();
        // After reloading, the handling button must be gone while the order's details still show.
        waitFor("the completed order", () -> !showing(detail.get(), "处理") && showing(detail.get(), "李娜"));
    }

    @Test
    public void aStepsPhotoFullSize() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<WorkOrderDetailActivity> detail = openTask(main, WorkOrderDetailActivity.class, "浙AD10002", "调度司机工单");
        // Waits for the progress step with that note, whose row holds a nine-grid of photos.
        waitFor("the step with its photo", () -> row(screen(detail.get()), "取车时左后门有划痕，已拍照") != null);
        ViewGroup photos = row(screen(detail.get()), "取车时左后门有划痕，已拍照").findViewById(R.id.iv_nine_grid);
        // Clicking the first photo starts the full-size pager with the step's image list.
        click(photos.getChildAt(0));
        Intent pager = nextStarted(detail.get(), BigImagePagerActivity.class);
        // The full URL the pager must receive: the image base URL followed by the stored file
        // path.
        String photo = HttpManager.BASE_IMG_URL + "UpLoad/files/step-5231-1.png";
        assertEquals(Arrays.asList(photo), pager.getStringArrayListExtra("image_urls"));
        // Opening the URL checks that the backend actually serves the photo as a PNG, not only
        // that the app built the path.
        assertEquals("image/png", new URL(photo).openConnection().getContentType());
    }

    @Test
    public void finishMoveCarWorkOrder() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<CreatCarParkActivity> detail = openTask(main, CreatCarParkActivity.class, "浙AD20001", "挪车工单");
        // Waits for the order's reason and its finish button before finishing.
        waitFor("the move-car order", () -> showing(detail.get(), "车辆占用消防通道") && showing(detail.get(), "完成"));
        tap(screen(detail.get()), "完成");
        FinishCarParkActivity finish = open(detail.get(), FinishCarParkActivity.class);
        ((EditText) finish.findViewById(R.id.et_input)).setText("已挪至湖滨网点");
        tap(screen(finish), "完成");
        waitFor("the move-car order's completion", finish::isFinishing);
        finishedWith(finish, "挪车工单已完成");
        detail.pause().resume();
        // The typed result note must appear among the reloaded order's steps.
        waitFor("the completion step", () -> showing(detail.get(), "已挪至湖滨网点"));
    }

    @Test
    public void finishOrderRescueWorkOrder() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<CreatHelpActivity> detail = openTask(main, CreatHelpActivity.class, "浙AD10003", "订单救援工单");
        // Waits for the rescue reason and the finish button, so the detail has loaded.
        waitFor("the order-rescue order", () -> showing(detail.get(), "客户车辆无法启动") && showing(detail.get(), "完成"));
        tap(screen(detail.get()), "完成");
        FinishHelpWorkOrderActivity finish = open(detail.get(), FinishHelpWorkOrderActivity.class);
        ((EditText) finish.findViewById(R.id.et_input)).setText("已搭电，车辆恢复");
        tap(screen(finish), "完成");
        waitFor("the order-rescue order's completion", finish::isFinishing);
        finishedWith(finish, "订单救援工单已完成");
        detail.pause().resume();
        // The typed result note must appear among the reloaded order's steps.
        waitFor("the completion step", () -> showing(detail.get(), "已搭电，车辆恢复"));
    }

    @Test
    public void passAWorkOrderOn() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<ScheduManagerActivity> detail = openTask(main, ScheduManagerActivity.class, "浙AD10004", "调度工单");
        waitFor("the pass button", () -> showing(detail.get(), "转单"));
        tap(screen(detail.get()), "转单");
        WorkGroupMemberActivity members = open(detail.get(), WorkGroupMemberActivity.class);
        // Retried until the member list has loaded and the member's select button is tapped; the
        // selection passes the order on.
        waitFor("李娜 among the group's members", () -> tapRow(screen(members), R.id.tv_selecttask, "李娜"));
        // Passing the order on both shows the success message and closes its detail screen.
        waitFor("the order passed on", () -> AppTestSupport.shown("转交成功") && detail.get().isFinishing());

        // 李娜, on her phone, now finds it among the orders she handles, with the step that passed it on.
        SharedPreferencesManager.getInstance().getUserInfoPreferences().edit().clear().commit();
        // The stored user info was cleared just above, so this login starts a fresh session for
        // the receiving user instead of reusing the handler's.
        MainActivity hers = AppTestSupport.logIn("13800000002");
        ActivityController<ScheduManagerActivity> passed = openTask(hers, ScheduManagerActivity.class, "浙AD10004", "调度工单");
        // The receiver's copy of the order shows a pass-on step naming her as the one it was
        // passed to.
        waitFor("the passing-on step", () -> showing(passed.get(), "转交") && showing(passed.get(), "转交给李娜"));
    }

    @Test
    public void passAWorkOrderToAnotherGroup() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        ActivityController<ScheduManagerActivity> detail = openTask(main, ScheduManagerActivity.class, "浙AD20004", "调度工单");
        waitFor("the pass button", () -> showing(detail.get(), "转单"));
        tap(screen(detail.get()), "转单");
        WorkGroupMemberActivity groups = open(detail.get(), WorkGroupMemberActivity.class);
        // The other-groups tab lists groups instead of members; tapping a group's select button
        // passes the order to that group.
        tap(screen(groups), "其他组");
        waitFor("the other groups", () -> tapRow(screen(groups), R.id.tv_selecttask, "上城运维二组"));
        waitFor("the order passed on", () -> detail.get().isFinishing());
        // The task list reloads: the order now waits in the other group.
        waitFor("the order gone from her tasks", () -> row(screen(main), "浙AD20004", "调度工单") == null);
    }

    @Test
    public void customerServiceCoordination() throws Exception {
        MainActivity main = AppTestSupport.logIn(HANDLER);
        tap(screen(main), "应用");
        // The count badge in the same cell as the entry must be visible and parse as a number
        // above zero.
        waitFor("the pending count on 客服协同", () -> {
            TextView pending = near(screen(main), "客服协同", R.id.tv_nums);
            return pending != null && pending.isShown() && Integer.parseInt(pending.getText().toString()) > 0;
        });
        tap(screen(main), "客服协同");
        GMCollaborationActivity lists = open(main, GMCollaborationActivity.class);
        waitFor("the unclaimed request", () -> tapRow(screen(lists), R.id.cardView, "浙AD10003", "李娜"));
        // Built as a controller so the same detail instance is checked after the claim.
        ActivityController<GMCollaborationDetailsActivity> detail = Robolectric.buildActivity(GMCollaborationDetailsActivity.class,
                nextStarted(lists, GMCollaborationDetailsActivity.class)).setup();
        waitFor("the request", () -> showing(detail.get(), "客户反映车辆无法解锁，请协助远程开锁") && showing(detail.get(), "接单"));
        tap(screen(detail.get()), "接单");
        // Claiming asks for confirmation first.
        tapDialog("确定");
        waitFor("the claim", () -> showing(detail.get(), "反馈"));
        // Both lists reload: the request left the unclaimed list for the caller's own.
        List<RecyclerView> pages = lists(screen(lists), new ArrayList<>()); // 待领取, 我的协同任务
        // pages holds the shown lists in view-tree order, the unclaimed one first; the request
        // must leave it and appear in the caller's own list.
        waitFor("the lists after the claim", () -> row(pages.get(0), "浙AD10003", "李娜") == null
                && row(pages.get(1), "浙AD10003", "李娜") != null);

        tap(screen(detail.get()), "反馈");
        FeedBackContentActivity feedback = open(detail.get(), FeedBackContentActivity.class);
        ((EditText) feedback.findViewById(R.id.et_input)).setText("已远程开锁，客户已用车");
        tap(screen(feedback), "提交");
        // The wait needs both the feedback screen closed and the answer shown on the detail.
        waitFor("the answered request", () -> feedback.isFinishing() && showing(detail.get(), "已远程开锁，客户已用车"));

        tap(screen(detail.get()), "关联订单");
        // The linked-order entry must start the order screen with the request's order id as its
        // orderid extra.
        assertEquals("9001", nextStarted(detail.get(), OrderDetailsActivity.class).getStringExtra("orderid"));
    }

    @Test
    public void customersFeedbackPage() throws Exception {
        GMCollaborationActivity lists = CarsJobsTest.openApply(HANDLER, "客服协同", GMCollaborationActivity.class);
        // Besides plate and requester, the row must also show the car's model.
        waitFor("the request and its car's model", () -> tapRow(screen(lists), R.id.cardView, "浙AD10003", "李娜", "EU5"));
        GMCollaborationDetailsActivity detail = open(lists, GMCollaborationDetailsActivity.class);
        waitFor("the request's detail", () -> showing(detail, "客户反映车辆无法解锁，请协助远程开锁") && showing(detail, "用户反馈（1）"));
        tap(screen(detail), "客户反馈");
        UserFeedbackActivity page = open(detail, UserFeedbackActivity.class);
        // The feedback page is a WebView added as the content layout's first child; its
        // Robolectric shadow records the last URL it was asked to load.
        String url = shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.llcontent)).getChildAt(0)).getLastLoadedUrl();
        // The URL must lie under the backend's base address, so fetching it below reaches the same
        // backend.
        assertTrue("the page " + url, url != null && url.startsWith(HttpManager.BASE_URL));
        // The \A delimiter makes the Scanner read the whole stream as one token, so the check
        // searches the full HTML the backend serves.
        try (Scanner html = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(html.useDelimiter("\\A").next().contains("扫码后车门一直打不开，已等了二十分钟"));
        }
    }

    @Test
    public void finishACarDamageWorkOrderFromAMessage() throws Exception {
        // The message for that plate's damage claim opens the damage order directly, not through
        // the task tab.
        MineMessageActivity messages = tapMessage(HANDLER, "浙AD10001 的车损追讨待确认赔偿");
        ActivityController<CarDamageDetailActivity> detail = Robolectric.buildActivity(CarDamageDetailActivity.class,
                nextStarted(messages, CarDamageDetailActivity.class)).setup();
        waitFor("the handled damage order", () -> showing(detail.get(), "前保险杠") && showing(detail.get(), "处理完成"));
        tap(screen(detail.get()), "处理完成");
        FinishCarDamageActivity finish = open(detail.get(), FinishCarDamageActivity.class);
        // A photo is taken into the first image slot before finishing, since the finishing screen
        // expects one.
        OrdersJobsTest.takePhoto(finish, finish.findViewById(R.id.iv_image_one));
        ((EditText) finish.findViewById(R.id.et_compensation_money)).setText("300");
        ((EditText) finish.findViewById(R.id.et_real_money)).setText("300");
        tap(screen(finish), "完成");
        waitFor("the damage order's completion", finish::isFinishing);
        reloadedAsCompleted(detail, "处理完成");
    }

    @Test
    public void markADamageItemNewFromAMessage() throws Exception {
        // Logs in as the suite's default user rather than the handler, since that user's messages
        // hold the damage report.
        MineMessageActivity messages = tapMessage(AppTestSupport.MOBILE, "车损上报");
        VDCarKistActivity items = open(messages, VDCarKistActivity.class);
        waitFor("the car's damage items", () -> showing(items, "后保险杠"));
        // The item is found in the expandable list with CreateJobsTest's row helper, and its card
        // opens the item's detail for a result.
        click(CreateJobsTest.row(items.findViewById(R.id.expandListView), "后保险杠").findViewById(R.id.cardView));
        Intent asked = nextStarted(items, CarDamageInfoActivity.class);
        CarDamageInfoActivity info = Robolectric.buildActivity(CarDamageInfoActivity.class, asked).setup().get();
        RadioButton fresh = info.findViewById(R.id.rad_newstate);
        // The item must start as an old damage, so a checked state later can only come from the
        // change.
        waitFor("the item, an old damage", () -> showing(info, "后保险杠") && !fresh.isChecked());
        click(fresh);
        waitFor("the change", () -> AppTestSupport.shown("更改成功"));
        // A second screen is built from the same intent, so its checked state comes from a fresh
        // load and not from the click on the first.
        CarDamageInfoActivity again = Robolectric.buildActivity(CarDamageInfoActivity.class, asked).setup().get();
        waitFor("the item kept as a new damage", () -> showing(again, "后保险杠")
                && ((RadioButton) again.findViewById(R.id.rad_newstate)).isChecked());
    }

    @Test
    public void matchACarToALongRentOrder() throws Exception {
        LongRentMatchActivity lists = CarsJobsTest.openApply(HANDLER, "长租配车", LongRentMatchActivity.class);
        waitFor("the matched order", () -> tapRow(screen(lists), R.id.cardView, "浙AD10001"));
        LongRentMatchDetilsActivity detail = open(lists, LongRentMatchDetilsActivity.class);
        // The order starts marked 不需要; since matching is on whole texts, 需要 later can only mean
        // the change took.
        waitFor("the order's car", () -> showing(detail, "浙AD10001") && showing(detail, "不需要"));
        tap(screen(detail), "重新配车");
        Intent asked = nextStarted(detail, LongRentMatchDeployActivity.class);
        LongRentMatchDeployActivity deploy = Robolectric.buildActivity(LongRentMatchDeployActivity.class, asked).setup().get();
        // The need row opens a yes/no dialog; answering 是 sets it before confirming the match.
        click(deploy.findViewById(R.id.rl_need));
        tapDialog("是");
        click(deploy.findViewById(R.id.tv_ok));
        waitFor("the match", deploy::isFinishing);
        // The deploy screen's result is handed back to the detail as if it had returned, so the
        // detail updates in place.
        shadowOf(detail).receiveResult(asked, shadowOf(deploy).getResultCode(), shadowOf(deploy).getResultIntent());
        assertTrue(showing(detail, "需要"));
        // The list reloads; the order opened again shows what the stand-in kept.
        waitFor("the order again", () -> tapRow(screen(lists), R.id.cardView, "浙AD10001"));
        // Opened anew from the reloaded list, so what it shows comes from the backend rather than
        // the first screen's state.
        LongRentMatchDetilsActivity again = open(lists, LongRentMatchDetilsActivity.class);
        waitFor("the kept match", () -> showing(again, "浙AD10001") && showing(again, "需要"));
    }

    @Test
    public void deliverALongRentCar() throws Exception {
        LongRentGiveListActivity list = CarsJobsTest.openApply(HANDLER, "长租送车", LongRentGiveListActivity.class);
        waitFor("the delivery", () -> tapRow(screen(list), R.id.cardView, "浙AD10001"));
        ActivityController<LongRentGiveDetilsActivity> detail = Robolectric.buildActivity(LongRentGiveDetilsActivity.class,
                nextStarted(list, LongRentGiveDetilsActivity.class)).setup();
        // The delivery must be received first; only then does the handling button appear.
        waitFor("the delivery's receive button", () -> showing(detail.get(), "黄龙体育中心网点") && showing(detail.get(), "接收"));
        tap(screen(detail.get()), "接收");
        waitFor("the received delivery", () -> showing(detail.get(), "处置"));
        tap(screen(detail.get()), "处置");
        LongRentGiveFinishActivity finish = open(detail.get(), LongRentGiveFinishActivity.class);
        // A photo is taken into the first image slot before finishing, since the finishing screen
        // expects one.
        OrdersJobsTest.takePhoto(finish, finish.findViewById(R.id.iv_image_one));
        ((EditText) finish.findViewById(R.id.et_input)).setText("车辆已交给客户");
        tap(screen(finish), "完成");
        // Finishing closes the finish screen, and the detail then shows the note and no longer
        // offers the handling button.
        waitFor("the delivered car", () -> finish.isFinishing() && showing(detail.get(), "车辆已交给客户") && !showing(detail.get(), "处置"));
    }

    @Test
    public void groupMembers() throws Exception {
        SearGourpActivity members = CarsJobsTest.openApply(HANDLER, "组员", SearGourpActivity.class);
        // Tapping a member row opens that member's profile.
        waitFor("the group's member", () -> tapRow(screen(members), R.id.grouplayout, "周敏"));
        MemberDetailActivity member = open(members, MemberDetailActivity.class);
        waitFor("the member's profile", () -> showing(member, "周敏"));
        // The roster entry is tapped on the member list screen, not the profile, and must start
        // ArrangeActivity.
        tap(screen(members), "排班");
        nextStarted(members, ArrangeActivity.class);
    }
}
