/*
 * Exercises the mine tab's jobs after login: profile and avatar, the new-message dot, task
 * statistics by period, messages opening their orders, the wallet with withdrawal and history,
 * reimbursement claims, and the car-use records with a parking claim. Each follow-on screen is
 * built with open from the intent its caller recorded. Lists are searched by scrolling row by row
 * so that paged loading runs. The wallet test keeps its ActivityController, so pausing and
 * resuming reloads the balance after the withdrawal.
 */
package com.garteno.drivermanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.garteno.drivermanager.bean.CarRecordDetailEntity;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.CarRecordDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatHelpActivity;
import com.garteno.drivermanager.ui.apply.activity.ExpenseReimbursementActivity;
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.VDCarKistActivity;
import com.garteno.drivermanager.ui.apply.activity.WorkOrderDetailActivity;
import com.garteno.drivermanager.ui.userinfo.AccountRecordActivity;
import com.garteno.drivermanager.ui.userinfo.CarRecordActivity;
import com.garteno.drivermanager.ui.userinfo.GetCashActivity;
import com.garteno.drivermanager.ui.userinfo.MineMessageActivity;
import com.garteno.drivermanager.ui.userinfo.MineWalletActivity;
import com.garteno.drivermanager.ui.userinfo.MissonActivity;
import com.garteno.drivermanager.ui.userinfo.ReimburseRecordActivity;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.storedLogin;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** Logs in and opens the mine tab. */
    static MainActivity mineTab(String mobile) throws Exception {
        // The tab's views are created only when it is shown, so the helper waits for the username
        // view to exist.
        MainActivity main = AppTestSupport.logIn(mobile);
        tap(main.getWindow().getDecorView(), "我的");
        waitFor("the mine tab", () -> main.findViewById(R.id.tv_username) != null);
        return main;
    }

    /** Builds the screen of that class that the given one started, with the app's extras. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // nextStarted supplies the intent, so a different next screen fails the test here.
        return Robolectric.buildActivity(cls, nextStarted(from, cls)).setup().get();
    }

    static boolean showing(Activity activity, String text) {
        // Matches whole view texts only, so a substring of a longer text is not found.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    static void waitShowing(Activity activity, String text) throws Exception {
        try {
            // Adds the screen's current texts to a timeout message, which shows what was on screen
            // instead of the awaited text.
            waitFor(text, () -> showing(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(activity.getWindow().getDecorView()));
        }
    }

    @Test
    public void profileAndNewAvatar() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        waitShowing(main, "张伟");
        assertTrue(showing(main, "运维管理部"));
        // Tapping the avatar opens a dialog, and choosing from the album uploads the picked image.
        click(main.findViewById(R.id.img_logo));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");

        // Success shows only in the stored login, whose avatar path then points at the upload
        // folder.
        waitFor("the new avatar in the stored login", () -> storedLogin().contains("/UpLoad/files/"));
    }

    @Test
    public void newMessageDot() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        View dot = main.findViewById(R.id.iv_red_msg);
        // The unread-message count arrives later and makes the dot visible.
        waitFor("the dot", () -> dot.getVisibility() == View.VISIBLE);
        tap(main.getWindow().getDecorView(), "消息中心");
        // Opening the message centre hides the dot at once and saves the latest count under
        // "noRead" as "7803".
        assertEquals(View.GONE, dot.getVisibility());
        nextStarted(main, MineMessageActivity.class);
        assertEquals("7803", SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("noRead", ""));
    }

    @Test
    public void taskStatisticsByPeriod() throws Exception {
        // This account's task series has one completed task today.
        MainActivity main = mineTab("13800000003");
        tap(main.getWindow().getDecorView(), "我的任务");
        MissonActivity stats = open(main, MissonActivity.class);
        TextView date = stats.findViewById(R.id.tv_my_order_date);
        // The date label uses the yyyy-MM-dd pattern, so the expected dates are formatted the same
        // way.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = day.format(Calendar.getInstance().getTime());
        // Waits until the series loads and selects today, its newest point.
        waitFor("the series", () -> today.equals(date.getText().toString()));
        assertEquals("已完成任务：1单", ((TextView) stats.findViewById(R.id.tv_my_order_num)).getText().toString());

        // Buttons and day counts are parallel arrays: the button at index i shows the last days[i]
        // days.
        int[] buttons = {R.id.rb_main_table_week, R.id.rb_main_table_month, R.id.rb_main_table_three_month,
                R.id.rb_main_table_six_month, R.id.rb_main_table_year};
        int[] days = {7, 30, 90, 180, 365};
        View table = stats.findViewById(R.id.myOrderTableView);
        for (int i = 0; i < buttons.length; i++) {
            click(stats.findViewById(buttons[i]));
            // Drag from the newest point to the left edge: the first point of the slice.
            touch(table, MotionEvent.ACTION_DOWN, table.getWidth());
            touch(table, MotionEvent.ACTION_MOVE, 0);
            Calendar first = Calendar.getInstance();
            // The first point is days[i] - 1 days before today. For the week, 1 - 7 = -6, which
            // gives six days ago.
            first.add(Calendar.DAY_OF_MONTH, 1 - days[i]);
            assertEquals(day.format(first.getTime()), date.getText().toString());
        }
    }

    @Test
    public void taskStatisticsPointTouchedAgainAfterLifting() throws Exception {
        MainActivity main = mineTab("13800000003");
        tap(main.getWindow().getDecorView(), "我的任务");
        MissonActivity stats = open(main, MissonActivity.class);
        TextView date = stats.findViewById(R.id.tv_my_order_date);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = day.format(Calendar.getInstance().getTime());
        waitFor("the series", () -> today.equals(date.getText().toString()));
        View table = stats.findViewById(R.id.myOrderTableView);
        // Lifting after the drag puts the selection back on today.
        touch(table, MotionEvent.ACTION_DOWN, table.getWidth());
        touch(table, MotionEvent.ACTION_MOVE, 0);
        touch(table, MotionEvent.ACTION_UP, 0);
        assertEquals(today, date.getText().toString());
        // The same first point, touched again, is shown again.
        touch(table, MotionEvent.ACTION_DOWN, 0);
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, -6);
        assertEquals(day.format(first.getTime()), date.getText().toString());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Each event is new, with no meta state, at the given x and halfway down the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void messagesOpenTheirWorkOrders() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        tap(main.getWindow().getDecorView(), "消息中心");
        MineMessageActivity messages = open(main, MineMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        // Waits for the first page, which holds five messages.
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 5);
        tapRow(list, "司机调度工单");
        // Each message type opens its own screen with its own extras: the dispatch order and
        // rescue by workOrderId, and damage by carId and carNumber.
        assertEquals("5802", nextStarted(messages, WorkOrderDetailActivity.class).getStringExtra("workOrderId"));
        tapRow(list, "订单救援");
        assertEquals("5803", nextStarted(messages, CreatHelpActivity.class).getStringExtra("workOrderId"));
        tapRow(list, "车损上报");
        Intent damage = nextStarted(messages, VDCarKistActivity.class);
        assertEquals("3003", damage.getStringExtra("carId"));
        assertEquals("浙AD10003", damage.getStringExtra("carNumber"));

        // Five a page: the sixth, the oldest, comes with the next page as the list scrolls down.
        tapRow(list, "巡检工单");
        assertEquals("5001", nextStarted(messages, PollingManagerActivity.class).getStringExtra("workOrderId"));
    }

    /** Scrolls the list row by row until a row shows the text, and taps it. */
    static void tapRow(RecyclerView list, String text) throws Exception {
        // The count is read again on every pass, so rows added by a newly loaded page are searched
        // too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Waits until no row shows the loading text, so a page still loading is not searched.
            waitFor("the rows", () -> !texts(list).contains("正在加载…"));
            if (texts(list).contains(text)) {
                tap(list, text);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    @Test
    public void walletBalance() throws Exception {
        MainActivity main = mineTab("13800000003");
        tap(main.getWindow().getDecorView(), "个人钱包");
        MineWalletActivity wallet = open(main, MineWalletActivity.class);
        // This account's balance differs from the default user's.
        waitShowing(wallet, "66.00");
    }

    /** Jobs 6 and 7: the history shows the withdrawal the job made. */
    @Test
    public void withdrawTheBalanceIntoTheAccountHistory() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        tap(main.getWindow().getDecorView(), "个人钱包");
        // The controller is kept so the wallet can be paused and resumed after the withdrawal.
        ActivityController<MineWalletActivity> controller =
                Robolectric.buildActivity(MineWalletActivity.class, nextStarted(main, MineWalletActivity.class)).setup();
        MineWalletActivity wallet = controller.get();
        waitShowing(wallet, "128.50");
        click(wallet.findViewById(R.id.tv_cash));
        GetCashActivity<?> cash = open(wallet, GetCashActivity.class);
        // The withdrawal screen offers the whole balance.
        assertEquals("128.50", ((TextView) cash.findViewById(R.id.tvCash)).getText().toString());
        click(cash.findViewById(R.id.confirm_bt));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the account the money goes to.
        assertTrue(texts(confirm.getWindow().getDecorView()).toString().contains("zhangwei@alipay.com"));
        click(confirm.findViewById(R.id.view_cash_confirm));
        // The withdrawal screen closes only after the request succeeds.
        waitFor("the withdrawal", cash::isFinishing);

        // Pause and resume make the wallet load the balance again, and it then reads 0.00.
        controller.pause().resume();
        waitShowing(wallet, "0.00");
        tap(wallet.getWindow().getDecorView(), "帐户记录");
        AccountRecordActivity history = open(wallet, AccountRecordActivity.class);
        waitShowing(history, "提现成功");
        // The history shows the earlier credit and the reimbursement entry next to the withdrawal.
        assertTrue(showing(history, "+128.50"));
        assertTrue(showing(history, "网点停车费报销入账"));
    }

    @Test
    public void reimbursementClaimsByMonth() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        tap(main.getWindow().getDecorView(), "个人钱包");
        MineWalletActivity wallet = open(main, MineWalletActivity.class);
        tap(wallet.getWindow().getDecorView(), "报销记录");
        ReimburseRecordActivity claims = open(wallet, ReimburseRecordActivity.class);
        // Claims are grouped under a month heading, and the month's claim shows its amount and
        // review state.
        waitShowing(claims, "2024年05月");
        List<String> shown = texts(claims.getWindow().getDecorView());
        // The screen's texts are the assertion's message, so a failure shows what was listed.
        assertTrue(shown.toString(), shown.contains("¥20.00") && shown.contains("审核中"));
    }

    /** Opens the car-use records from the mine tab, and the record of that car. */
    static CarRecordDetailActivity carRecord(MainActivity main, String number) throws Exception {
        tap(main.getWindow().getDecorView(), "用车记录");
        CarRecordActivity records = open(main, CarRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // Waits for the first records before scrolling, because tapRow stops at once on an empty
        // list.
        waitFor("the records", () -> list.getAdapter().getItemCount() > 0);
        tapRow(list, number);
        return open(records, CarRecordDetailActivity.class);
    }

    @Test
    public void carUseRecordAndItsRoute() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        CarRecordDetailActivity detail = carRecord(main, "浙AD10001");
        // The detail's heading joins the car model and plate.
        waitShowing(detail, "比亚迪秦EV | 浙AD10001");
        assertTrue(showing(detail, "调度工单"));
        AMap map = ((TextureMapView) detail.findViewById(R.id.map)).getMap();
        // The route is drawn as a polyline of three points with two markers.
        assertEquals(3, map.getAddedPolylines().get(0).getPoints().size());
        assertEquals(2, map.getAddedMarkers().size());
    }

    @Test
    public void claimTheParkingOfACarUse() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        CarRecordDetailActivity detail = carRecord(main, "浙AD10001");
        waitShowing(detail, "比亚迪秦EV | 浙AD10001");
        tap(detail.getWindow().getDecorView(), "费用报销");
        // The expense button opens a popup, and the parking claim is chosen from it.
        tapPopup(detail, "网点停车费用报销");
        ExpenseReimbursementActivity claim = open(detail, ExpenseReimbursementActivity.class);
        TextView estimate = claim.findViewById(R.id.tvEvaluate);
        // The estimate arrives later. The claimed 12.00 is entered only after the estimate is
        // seen.
        waitFor("the estimate", () -> "15元".equals(estimate.getText().toString()));
        ((EditText) claim.findViewById(R.id.et_fee)).setText("12.00");
        // The first grid cell's image layout opens the photo dialog.
        click(((android.widget.GridView) claim.findViewById(R.id.gridview_picture)).getChildAt(0)
                .findViewById(R.id.rl_single_img_layout));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The picture count confirms the photo was attached before the claim is submitted.
        waitFor("the photo", () -> ((TextView) claim.findViewById(R.id.tv_picture_number)).getText().toString().equals("已添加1张图片"));
        tap(claim.getWindow().getDecorView(), "提交");
        // The claim screen closes only once the submit succeeds.
        waitFor("the claim", claim::isFinishing);

        tap(main.getWindow().getDecorView(), "个人钱包");
        MineWalletActivity wallet = open(main, MineWalletActivity.class);
        tap(wallet.getWindow().getDecorView(), "报销记录");
        ReimburseRecordActivity claims = open(wallet, ReimburseRecordActivity.class);
        // The new claim appears in the claim records with the amount entered.
        waitShowing(claims, "¥12.00");
        assertTrue(showing(claims, "网点停车费用报销"));
    }

    /** Taps the text in the newest window (a popup) that shows it. */
    static void tapPopup(Activity activity, String text) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // Searches from the newest window back, so a popup is found before the activity's own
        // window.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (texts(views.get(i)).contains(text)) {
                tap(views.get(i), text);
                return;
            }
        }
        // No window shows the text.
        throw new AssertionError("no window shows " + text);
    }
}
