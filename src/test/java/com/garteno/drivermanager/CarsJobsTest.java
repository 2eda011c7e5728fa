/*
 * Robolectric tests walk the app's apply tab through its real screens: cars, network points,
 * garages, shifts and the work orders started from a car's grid. Each test logs in through
 * openApply and taps its way forward, and each next screen is built from the intent the previous
 * one started, so screens link up as they do on a device. Helpers find list rows through the
 * adapters' data, tap rows, popups and dialogs, and hand results back with finishTo, which needs
 * the caller's controller that built recorded. Loads are asynchronous, so tests poll with waitFor
 * instead of asserting at once.
 */
package com.garteno.drivermanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListActivity;
import com.garteno.drivermanager.ui.apply.activity.CommonFilterActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarLocationActivity;
import com.garteno.drivermanager.ui.apply.activity.CarOperationRecordActivity;
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.HistoricalWorkerOrderActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkGarageActivity;
import com.garteno.drivermanager.ui.apply.activity.UpDownLineActivity;
import com.garteno.drivermanager.ui.apply.activity.UseOrderListActivity;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.ui.apply.activity.ArrangeActivity;
import com.garteno.drivermanager.bean.CarOrderListBean;
import com.garteno.drivermanager.ui.apply.activity.CarListOverActivity;
import com.garteno.drivermanager.ui.apply.activity.DealDispatchActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchActivity;
import com.garteno.drivermanager.ui.apply.activity.DisposeWashActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.ScheduManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.AvailableVehiclesActivity;
import com.garteno.drivermanager.ui.apply.activity.ChangeCarkingHistoryActivity;
import com.garteno.drivermanager.ui.apply.activity.ClassMemberActivity;
import com.garteno.drivermanager.ui.apply.activity.EditClassActivity;
import com.garteno.drivermanager.ui.apply.activity.GarageListActivity;
import com.garteno.drivermanager.ui.apply.activity.GarageListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.LatticeMangerActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.MapUtil;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The apply tab's cars, network points, garages and shifts, one test a job. */
@RunWith(RobolectricTestRunner.class)
public class CarsJobsTest {

    /**
     * The backend is reset once before the class and once after it, not between tests, so changes
     * one test makes to cars, points or shifts are still there for the tests that run after it.
     */
    @BeforeClass
    @AfterClass
    public static void seedData() {
        AppTestSupport.resetBackend();
    }


    /**
     * Collects every text shown in the activity's window, so tests can check what the user sees
     * without knowing view ids.
     */
    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * String.valueOf turns a null title into the text "null" instead of throwing, so waitFor
     * conditions that compare titles simply stay false until the screen sets its title.
     */
    static String title(Activity activity) {
        return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar_layout)).getTitle());
    }

    static <T extends Activity> T openApply(String button, Class<T> screen) throws Exception {
        // Logs in with AppTestSupport.MOBILE, the number most tests use.
        return openApply(AppTestSupport.MOBILE, button, screen);
    }

    /** Logs in as the user, opens the apply tab and taps its button; the screen it starts. */
    static <T extends Activity> T openApply(String mobile, String button, Class<T> screen) throws Exception {
        MainActivity main = AppTestSupport.logIn(mobile);
        // The apply tab fills in after the tap, so the wait for the button must come before
        // tapping it, or tap would find no such text.
        tap(main.getWindow().getDecorView(), "应用");
        waitFor(button + " on the apply tab", () -> screen(main).contains(button));
        tap(main.getWindow().getDecorView(), button);
        return next(main, screen);
    }

    /** Builds the screen the given one started, with the app's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Returns just the activity; use nextController instead when the test must pause and
        // resume the screen itself.
        return nextController(from, screen).get();
    }

    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> screen) {
        // setup() drives the new activity through create, start and resume, so it is laid out and
        // ready to tap when returned, and built records its controller for any later finishTo.
        return built(Robolectric.buildActivity(screen, nextStarted(from, screen)).setup());
    }

    /** The controllers of the screens built, to pause and resume a caller as Android does. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /**
     * Keys the controller by its activity; finishTo looks up the caller here, so a screen that
     * should receive a result must have been built through this method, or the lookup returns null
     * and finishTo throws.
     */
    static <T extends Activity> ActivityController<T> built(ActivityController<T> controller) {
        CONTROLLERS.put(controller.get(), controller);
        return controller;
    }

    /** The rows of the screen's list (its RecyclerView of that id), as the adapter holds them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity activity, int list) {
        // getData is the adapter's list of data rows and leaves header views out, which is why
        // tapRow adds the header count to a row's position.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData();
    }

    static List<String> plates(Activity activity) {
        List<String> plates = new ArrayList<>();
        // Casts each row to AllCarListBean.ListBean, so this works only on lists of car rows, such
        // as the car list and the point and garage details.
        for (Object row : rows(activity, R.id.recyclerview)) {
            plates.add(((AllCarListBean.ListBean) row).number);
        }
        return plates;
    }

    /** The screen closes and its caller gets its result, as Android hands it back. */
    static void finishTo(Activity caller, Intent started, Activity child) {
        // The child must already be finishing. The caller is paused, given the result with the
        // intent that started the child, then resumed, which is the order Android uses, so code
        // that reloads in onResume sees the result first.
        assertTrue(child.isFinishing());
        CONTROLLERS.get(caller).pause();
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        CONTROLLERS.get(caller).resume();
    }

    /** The car's grid 调度 → DispatchActivity → 投放网点: picks a target on the picker it starts and hands it back. */
    static DispatchActivity dispatchTo(String plate, Pick pick) throws Exception {
        CarListDetailActivity detail = carDetail(plate);
        // The grid is only tapped by its text once all nine cells are loaded; an earlier tap would
        // miss the "调度" cell.
        waitFor("the grid", () -> rows(detail, R.id.recyclerview).size() == 9);
        tap(detail.getWindow().getDecorView(), "调度");
        DispatchActivity dispatch = next(detail, DispatchActivity.class);
        // The 投放网点 row starts the point and garage picker, which is built through built and handed
        // to the Pick callback.
        AppTestSupport.click(dispatch.findViewById(R.id.rl_toufang));
        Intent started = nextStarted(dispatch, NetWorkGarageActivity.class);
        NetWorkGarageActivity target = built(Robolectric.buildActivity(NetWorkGarageActivity.class, started).setup()).get();
        pick.on(target);
        // finishTo asserts that the picker is finishing, so the Pick passed in must make a
        // selection that closes it.
        finishTo(dispatch, started, target);
        return dispatch;
    }

    interface Pick {
        /**
         * Declared to throw Exception so the lambdas can call waitFor and other throwing helpers.
         */
        void on(NetWorkGarageActivity target) throws Exception;
    }

    /** Taps the child view (by id) of the list's row at the position. */
    static void tapRow(Activity activity, int list, int position, int child) {
        RecyclerView recycler = activity.findViewById(list);
        // Positions the tests pass count data rows only; adding the header count gives the adapter
        // position, e.g. with one header, row 0 is adapter position 1.
        int headers = ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getHeaderLayoutCount();
        // findViewHolderForAdapterPosition returns null for a row not laid out, so callers wait
        // for the rows to load before tapping.
        View row = recycler.findViewHolderForAdapterPosition(headers + position).itemView;
        // Some rows carry the child's id themselves, such as a card filling the whole row; then
        // the row itself is clicked instead of searching inside it.
        AppTestSupport.click(row.getId() == child ? row : row.findViewById(child));
    }

    static Dialog dialog() {
        // The dialog created most recently, so it must be read right after the tap that opens the
        // wanted dialog.
        return ShadowDialog.getLatestDialog();
    }

    static void tapDialog(String text) {
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** From the car list, the detail of the car of that plate. */
    static CarListDetailActivity carDetail(String plate) throws Exception {
        CarListActivity list = openApply("车辆", CarListActivity.class);
        // Waits for the first page before searching, then below for a list of exactly the one
        // plate, so the tapped row 0 is that car.
        waitFor("the cars", () -> !plates(list).isEmpty());
        search(list, plate);
        waitFor(plate, () -> plates(list).equals(Arrays.asList(plate)));
        tapRow(list, R.id.recyclerview, 0, R.id.cardView);
        CarListDetailActivity detail = next(list, CarListDetailActivity.class);
        // Both the title and the model must be filled, which shows the car's detail has come back
        // from the backend and is not just the initial layout.
        waitFor("the car's detail", () -> title(detail).equals(plate) && text(detail, R.id.tv_car_model).length() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // The search field opens its search page as a popup window, and this is the latest one the
        // application shadow recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the keyword in the search page that the screen's search field opens, and searches. */
    static void search(Activity activity, String keyword) {
        AppTestSupport.click(activity.findViewById(R.id.edit_text));
        // The input lives in the popup's content view, not in the activity, so it is looked up
        // there.
        EditText input = popup().getContentView().findViewById(R.id.view_search_input);
        input.setText(keyword);
        // Sends the search action as the keyboard's search key would, which is what starts the
        // query; setText alone searches nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void carListSearchesSortsAndFilters() throws Exception {
        CarListActivity list = openApply("车辆", CarListActivity.class);
        // The title pattern needs a two-digit count in full-width brackets, e.g. "车辆列表（25）" passes
        // while "车辆列表（4）" does not, and the first page holds 10 cars.
        waitFor("the cars", () -> title(list).matches("车辆列表（\\d\\d）") && plates(list).size() == 10);
        search(list, "AD2000");
        waitFor("the plates found", () -> title(list).equals("车辆列表（4）"));
        assertEquals(Arrays.asList("浙AD20001", "浙AD20002", "浙AD20003", "浙AD20004"), plates(list));
        tap(list.getWindow().getDecorView(), "排序");
        tap(popup().getContentView(), "续航最低");
        // Sorting by least range first puts 浙AD20003 first and 浙AD20001 last among the four search
        // results.
        waitFor("least range first", () -> plates(list).equals(Arrays.asList("浙AD20003", "浙AD20002", "浙AD20004", "浙AD20001")));
        tap(list.getWindow().getDecorView(), "筛选");
        // The filter screen is built through built and fills in its result; finishTo then delivers
        // it to the list, which reloads with the chosen filters.
        Intent started = nextStarted(list, CommonFilterActivity.class);
        CommonFilterActivity filter = built(Robolectric.buildActivity(CommonFilterActivity.class, started).setup()).get();
        tap(filter.getWindow().getDecorView(), "下线");
        tap(filter.getWindow().getDecorView(), "EU5");
        tap(filter.getWindow().getDecorView(), "确定");
        finishTo(list, started, filter);
        // Only one car of the four is both offline and an EU5.
        waitFor("the offline EU5 cars found", () -> plates(list).equals(Arrays.asList("浙AD20003")));
        tapRow(list, R.id.recyclerview, 0, R.id.tv_addressposition);
        // The row's address opens the point detail, with the point id passed as a string extra.
        assertEquals("203", nextStarted(list, NetWorkListDetailActivity.class).getStringExtra("pointId"));
        tapRow(list, R.id.recyclerview, 0, R.id.distance_by_address);
        // The row's distance opens the car's location, keyed by the car's engine number.
        assertEquals("LFV2A21K8K3007", nextStarted(list, CarLocationActivity.class).getStringExtra("engineNumber"));
    }

    @Test
    public void carListShowsNoRangeForACarWithoutOne() throws Exception {
        CarListActivity list = openApply("车辆", CarListActivity.class);
        waitFor("the cars", () -> !plates(list).isEmpty());
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // Reads the range text of the first data row, giving an empty string while that row is not
        // laid out, so waitFor keeps polling instead of failing on a null holder.
        Callable<String> range = () -> {
            RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getHeaderLayoutCount());
            return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_car_mileage_num)).getText().toString();
        };
        search(list, "浙AD20001");
        waitFor("the car's range", () -> plates(list).equals(Arrays.asList("浙AD20001")) && range.call().equals("260/300km"));
        search(list, "浙AD10001");
        // A car with no range shows the placeholder " - - " instead of a number.
        waitFor("no range for the car without one", () -> plates(list).equals(Arrays.asList("浙AD10001")) && range.call().equals(" - - "));
    }

    @Test
    public void carListLoadsMorePagesAfterTheSortChanged() throws Exception {
        CarListActivity list = openApply("车辆", CarListActivity.class);
        waitFor("the first page", () -> plates(list).size() == 10);
        tap(list.getWindow().getDecorView(), "排序");
        tap(popup().getContentView(), "续航最低");
        // With pages of 10 rows, at least 20 rows after the sort means the list reloaded the pages
        // already shown, not only the first.
        waitFor("the shown pages reloaded", () -> plates(list).size() >= 20);
        RecyclerView cars = list.findViewById(R.id.recyclerview);
        // Scrolling to the end triggers the adapter's load-more, and more than 20 rows shows a
        // further page was fetched with the new sort.
        TaskJobsTest.scrollToEnd(cars);
        waitFor("the next page", () -> plates(list).size() > 20);
    }

    @Test
    public void carDetailShowsTheCarsState() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10001");
        assertEquals("空闲中", text(detail, R.id.tv_car_status));
        assertEquals("北汽EU5", text(detail, R.id.tv_car_model));
        assertEquals("黄龙体育中心网点", text(detail, R.id.tv_car_network_address));
        // The detail screen sets result code 220 for its caller as soon as it opens, with no
        // action taken.
        assertEquals(220, shadowOf(detail).getResultCode());
    }

    @Test
    public void carGoesOfflineAndComesOnline() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10002");
        assertEquals("空闲中", text(detail, R.id.tv_car_status));
        // The first tap on the status takes the car offline, and the status text then starts with
        // 已下架.
        AppTestSupport.click(detail.findViewById(R.id.tv_car_status));
        waitFor("the car offline", () -> text(detail, R.id.tv_car_status).startsWith("已下架"));
        AppTestSupport.click(detail.findViewById(R.id.tv_car_status));
        // Bringing the car back online goes through dialogs: btn_no on the first one, then
        // btn_confirm on the dialog shown latest.
        AppTestSupport.click(dialog().findViewById(R.id.btn_no));
        AppTestSupport.click(dialog().findViewById(R.id.btn_confirm));
        waitFor("the car online again", () -> text(detail, R.id.tv_car_status).equals("空闲中"));
    }

    @Test
    public void carMovesToAPointNow() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10004");
        assertEquals("西溪整备中心", text(detail, R.id.tv_car_network_address));
        AppTestSupport.click(detail.findViewById(R.id.btn_network_garage));
        Intent started = nextStarted(detail, NetWorkGarageActivity.class);
        NetWorkGarageActivity move = built(Robolectric.buildActivity(NetWorkGarageActivity.class, started).setup()).get();
        // The picker has its own search field, so the keyword is typed straight into it rather
        // than into a search popup.
        EditText keyword = move.findViewById(R.id.edit_text);
        keyword.setText("文三路");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the point found", () -> rows(move, R.id.recyclerview).size() == 1
                && ((NetPointBean.ListBean) rows(move, R.id.recyclerview).get(0)).getName().equals("文三路网点"));
        tapRow(move, R.id.recyclerview, 0, R.id.btn_select);
        // Selecting a point asks for confirmation, and confirming moves the car and closes the
        // picker.
        tapDialog("确定");
        waitFor("the move", move::isFinishing);
        // Handing the result back makes the detail reload, and the car's point then reads 文三路网点.
        finishTo(detail, started, move);
        waitFor("the car at its new point", () -> text(detail, R.id.tv_car_network_address).equals("文三路网点"));
        AppTestSupport.click(detail.findViewById(R.id.btn_movelibrary_recoed));
        UpDownLineActivity records = next(detail, UpDownLineActivity.class);
        // The move is listed in the car's records as 移库至 followed by the point's name.
        waitFor("the move record", () -> screen(records).contains("移库至文三路网点"));
    }

    @Test
    public void carHistoryWorkOrders() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD20001");
        AppTestSupport.click(detail.findViewById(R.id.btn_historical_work_order));
        HistoricalWorkerOrderActivity history = next(detail, HistoricalWorkerOrderActivity.class);
        waitFor("the car's work orders", () -> screen(history).contains("充电") && screen(history).contains("已完成"));
        tapRow(history, R.id.recyclerview, 0, R.id.cardView);
        // A charging work order row opens the charge screen with the order's id as the workOrderId
        // extra.
        assertEquals("5003", nextStarted(history, ChargeManagerActivity.class).getStringExtra("workOrderId"));
        tapRow(history, R.id.recyclerview, 0, R.id.tv_operation_record);
        CarOperationRecordActivity records = next(history, CarOperationRecordActivity.class);
        waitFor("the order's records", () -> screen(records).containsAll(Arrays.asList("创建工单", "操作人：张伟")));
    }

    @Test
    public void carUpAndDownLineRecords() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10001");
        AppTestSupport.click(detail.findViewById(R.id.btn_ondownlinerecord_work_order));
        UpDownLineActivity records = next(detail, UpDownLineActivity.class);
        waitFor("the records", () -> screen(records).contains("上线") && screen(records).contains("张伟"));
    }

    @Test
    public void carCustomersRentalOrders() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10003");
        // The car list puts the car's current rental order id into the detail's intent.
        assertEquals("9001", detail.getIntent().getStringExtra("orderId"));
        AppTestSupport.click(detail.findViewById(R.id.btn_user_order));
        UseOrderListActivity orders = next(detail, UseOrderListActivity.class);
        waitFor("the car's rental orders", () -> rows(orders, R.id.xr_recyclerView).size() == 2);
        assertTrue(screen(orders).containsAll(Arrays.asList("陈晨", "刘洋")));
    }

    @Test
    public void carLocatedAndNavigatedTo() throws Exception {
        // Installs a package with the Gaode package name so the navigation dialog offers Gaode
        // maps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode());
        CarListDetailActivity detail = carDetail("浙AD20002");
        AppTestSupport.click(detail.findViewById(R.id.tv_car_address_distance));
        CarLocationActivity location = next(detail, CarLocationActivity.class);
        waitFor("the car's doors", () -> screen(location).contains("左前门: 关"));
        assertTrue(screen(location).containsAll(Arrays.asList("车灯状态: 开", "小电瓶电压: 11.8V")));
        tap(location.getWindow().getDecorView(), " 导航");
        // The navigation dialog is a fragment added by a transaction, which must run before
        // findFragmentByTag can find it.
        location.getFragmentManager().executePendingTransactions();
        DialogFragment navi = (DialogFragment) location.getFragmentManager().findFragmentByTag("ChooseNaviDialog");
        tap(navi.getDialog().getWindow().getDecorView(), "高德地图");
        Intent nav = shadowOf(location).getNextStartedActivity();
        // The data string is also the failure message, so a wrong navigation URI shows up in the
        // report.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://navi") && nav.getDataString().contains("lat=30.251"));
    }

    static PackageInfo gaode() {
        // Only the package name is set, which is all the installed-package check needs here.
        PackageInfo info = new PackageInfo();
        info.packageName = MapUtil.PACKAGE_GAODE;
        return info;
    }

    static String pointName(Object row) {
        // Casts the row to NetPointBean.ListBean, so use it only on lists of network points.
        return ((NetPointBean.ListBean) row).getName();
    }

    /** From the point list, searched by the name, the point's detail. */
    static NetWorkListDetailActivity pointDetail(String name) throws Exception {
        NetWorkListActivity list = openApply("网点", NetWorkListActivity.class);
        search(list, name);
        // Waits for exactly one row with exactly the name, so the tapped row 0 is the wanted
        // point.
        waitFor(name, () -> rows(list, R.id.recyclerview).size() == 1 && pointName(rows(list, R.id.recyclerview).get(0)).equals(name));
        tapRow(list, R.id.recyclerview, 0, R.id.cardView_layout);
        NetWorkListDetailActivity detail = next(list, NetWorkListDetailActivity.class);
        waitFor("the point's header", () -> screen(detail).contains(name));
        return detail;
    }

    @Test
    public void pointListSearchesAndFilters() throws Exception {
        NetWorkListActivity list = openApply("网点", NetWorkListActivity.class);
        waitFor("the points", () -> rows(list, R.id.recyclerview).size() == 6);
        search(list, "网点");
        // Searching "网点" keeps four of the six points, with 黄龙体育中心网点 listed first.
        waitFor("the points found", () -> rows(list, R.id.recyclerview).size() == 4);
        assertEquals("黄龙体育中心网点", pointName(rows(list, R.id.recyclerview).get(0)));
        tap(list.getWindow().getDecorView(), "筛选");
        Intent started = nextStarted(list, CommonFilterActivity.class);
        CommonFilterActivity filter = built(Robolectric.buildActivity(CommonFilterActivity.class, started).setup()).get();
        // 无车网点 keeps the points without cars, and only 城站网点 among the four found is one.
        tap(filter.getWindow().getDecorView(), "无车网点");
        tap(filter.getWindow().getDecorView(), "确定");
        finishTo(list, started, filter);
        waitFor("the empty points", () -> rows(list, R.id.recyclerview).size() == 1
                && pointName(rows(list, R.id.recyclerview).get(0)).equals("城站网点"));
    }

    @Test
    public void pointDetailListsItsCars() throws Exception {
        NetWorkListDetailActivity detail = pointDetail("黄龙体育中心网点");
        waitFor("the point's cars", () -> plates(detail).containsAll(Arrays.asList("浙AD10001", "浙AD10002")));
        tapRow(detail, R.id.recyclerview, 0, R.id.cardView);
        CarListDetailActivity car = next(detail, CarListDetailActivity.class);
        // The first row opens the car detail of that car, whose title is the row's plate.
        waitFor("the car", () -> title(car).equals(plates(detail).get(0)));
    }

    @Test
    public void pointManagedSpacesAndOperation() throws Exception {
        NetWorkListDetailActivity detail = pointDetail("湖滨网点");
        tap(detail.getWindow().getDecorView(), "网点管理");
        LatticeMangerActivity manage = next(detail, LatticeMangerActivity.class);
        // The point starts with 8 parking spaces.
        assertEquals("8", text(manage, R.id.lattice_manger_number_vehicles));
        tap(manage.getWindow().getDecorView(), "是否超范围停车");
        tapDialog("是");
        // Answering 是 to the out-of-range parking question starts the available-cars screen, which
        // shows 0.
        assertEquals("0", text(next(manage, AvailableVehiclesActivity.class), R.id.available_vehicles_number));
        tap(manage.getWindow().getDecorView(), "可用车辆数");
        AvailableVehiclesActivity spaces = next(manage, AvailableVehiclesActivity.class);
        AppTestSupport.click(spaces.findViewById(R.id.available_vehicles_add));
        // Adds one space and saves, which takes the point from 8 to 9 spaces on the management
        // screen.
        AppTestSupport.click(spaces.findViewById(R.id.bt_available_vehicles_save));
        waitFor("the spaces saved", () -> AppTestSupport.shown("调整车位数成功"));
        assertEquals("9", text(manage, R.id.lattice_manger_number_vehicles));
        tap(manage.getWindow().getDecorView(), "可用车辆数");
        AvailableVehiclesActivity unsaved = next(manage, AvailableVehiclesActivity.class);
        // The remark is typed and confirmed on the edit screen, but the spaces screen itself is
        // never saved, so reopening it below still shows 9.
        AppTestSupport.click(unsaved.findViewById(R.id.rel_available_vehicles_remarks));
        EditVoiceActivity remark = next(unsaved, EditVoiceActivity.class);
        ((EditText) remark.findViewById(R.id.et_input)).setText("东侧入口");
        AppTestSupport.click(remark.findViewById(R.id.toolbar_right_tv));
        tap(manage.getWindow().getDecorView(), "可用车辆数");
        assertEquals("9", text(next(manage, AvailableVehiclesActivity.class), R.id.available_vehicles_number));
        tap(manage.getWindow().getDecorView(), "停止运营");
        // Stopping operation reports success by a toast, read through AppTestSupport.shown.
        waitFor("the point stopped", () -> AppTestSupport.shown("停止运营成功"));
        tap(manage.getWindow().getDecorView(), "变更车位记录");
        ChangeCarkingHistoryActivity history = next(manage, ChangeCarkingHistoryActivity.class);
        // The change history shows the saved count of 9.
        waitFor("the change kept", () -> screen(history).contains("9"));
    }

    @Test
    public void garageListAndDetailWithItsCars() throws Exception {
        GarageListActivity list = openApply("车库", GarageListActivity.class);
        waitFor("the garages", () -> rows(list, R.id.recyclerview).size() == 2);
        search(list, "古墩");
        waitFor("the garage found", () -> rows(list, R.id.recyclerview).size() == 1);
        tapRow(list, R.id.recyclerview, 0, R.id.cardView_layout);
        GarageListDetailActivity detail = next(list, GarageListDetailActivity.class);
        waitFor("the garage's cars", () -> screen(detail).contains("古墩路车库") && plates(detail).equals(Arrays.asList("浙AD10005")));
        tapRow(detail, R.id.recyclerview, 0, R.id.cardView);
        Intent started = nextStarted(detail, CarListDetailActivity.class);
        // The controller is kept so the test can pause and resume the car's detail, which reloads
        // it each time.
        ActivityController<CarListDetailActivity> controller = built(Robolectric.buildActivity(CarListDetailActivity.class, started).setup());
        CarListDetailActivity car = controller.get();
        waitFor("the car in its garage", () -> text(car, R.id.tv_car_network_address).equals("古墩路车库"));
        AllCarListBean.ListBean row = (AllCarListBean.ListBean) rows(detail, R.id.recyclerview).get(0);
        // The car's offline time keeps growing, so the detail is reloaded until its stopTime
        // differs from the one in the garage's row.
        waitFor("the car's offline time to grow", () -> {
            controller.pause().resume();
            return !car.getCarInfoBean().stopTime.equals(row.stopTime);
        });
        // finishTo requires the child to be finishing, so the detail is finished before its result
        // is handed back.
        car.finish();
        finishTo(detail, started, car);
        // The result updates the garage's row in place, so the row now carries the detail's newer
        // stopTime.
        assertEquals(car.getCarInfoBean().stopTime, row.stopTime);
    }

    @Test
    public void shiftsEditedWithTheirMembers() throws Exception {
        SearGourpActivity members = openApply("组员", SearGourpActivity.class);
        AppTestSupport.click(members.findViewById(R.id.toolbar_right_tv));
        // The controller is kept because the edit screen does not hand a result back; the shift
        // list is reloaded by pausing and resuming it instead.
        ActivityController<ArrangeActivity> controller = nextController(members, ArrangeActivity.class);
        ArrangeActivity shifts = controller.get();
        waitFor("the group's shifts", () -> screen(shifts).contains("早班") && screen(shifts).contains("16:00-24:00"));
        SwipeMenuRecyclerView swipe = shifts.findViewById(R.id.swipeRecyclerView);
        tapSwipeMenu(swipe, 0, "编辑班次");
        EditClassActivity edit = next(shifts, EditClassActivity.class);
        // The edit screen opens with the shift's start time, 08:00 for the early shift.
        assertEquals("08:00", text(edit, R.id.tv_start_work));
        ((EditText) edit.findViewById(R.id.etClassName)).setText("白班");
        AppTestSupport.click(edit.findViewById(R.id.toolbar_right_tv));
        waitFor("the shift saved", edit::isFinishing);
        // Pausing and resuming lets the shift list reload on resume, which shows the renamed 白班
        // shift.
        controller.pause().resume();
        waitFor("the renamed shift", () -> screen(shifts).contains("白班"));
        tap(shifts.getWindow().getDecorView(), "白班");
        ClassMemberActivity people = next(shifts, ClassMemberActivity.class);
        waitFor("the shift's members", () -> screen(people).contains("张伟") && screen(people).contains("陈刚"));
    }

    /** Swipes the row to the left, which opens its menu, and taps the menu's item. */
    static void tapSwipeMenu(SwipeMenuRecyclerView swipe, int position, String item) throws Exception {
        // Opens the row's right menu with a duration of 0.
        swipe.smoothOpenRightMenu(position, 0);
        // computeScroll applies the menu's scroll at once instead of on a later frame, so its
        // items are laid out and can be tapped by text.
        swipe.findViewHolderForAdapterPosition(position).itemView.computeScroll();
        tap(swipe.findViewHolderForAdapterPosition(position).itemView, item);
    }

    @Test
    public void shiftMemberDeletedBySwipe() throws Exception {
        SearGourpActivity members = openApply("组员", SearGourpActivity.class);
        AppTestSupport.click(members.findViewById(R.id.toolbar_right_tv));
        ArrangeActivity shifts = next(members, ArrangeActivity.class);
        waitFor("the group's shifts", () -> screen(shifts).contains("晚班"));
        tap(shifts.getWindow().getDecorView(), "晚班");
        ClassMemberActivity people = next(shifts, ClassMemberActivity.class);
        waitFor("the shift's member", () -> screen(people).contains("赵敏"));
        SwipeMenuRecyclerView swipe = people.findViewById(R.id.swipeRecyclerView);
        tapSwipeMenu(swipe, 0, "删除");
        // Deleting by the swipe menu removes 赵敏 from the shift's members.
        waitFor("the member removed", () -> !screen(people).contains("赵敏"));
    }

    @Test
    public void gridOpensOrCreatesTheCarsWorkOrders() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD20001");
        waitFor("the grid", () -> rows(detail, R.id.recyclerview).size() == 9);
        tap(detail.getWindow().getDecorView(), "挪车");
        // 挪车 on a car with an open move order opens that order, with its id in the workOrderId
        // extra.
        assertEquals("5241", nextStarted(detail, CreatCarParkActivity.class).getStringExtra("workOrderId"));
        tap(detail.getWindow().getDecorView(), "调度");
        // 调度 on a car without an open dispatch order starts creating one, with the car's point
        // name passed as NetName.
        Intent create = nextStarted(detail, DispatchActivity.class);
        assertEquals("湖滨网点", create.getStringExtra("NetName"));
        tap(detail.getWindow().getDecorView(), "洗车");
        // 洗车 first asks by dialog whether to create a wash order automatically.
        assertTrue(screen(dialog()).contains("点击“继续”将自动创建该车辆洗车工单？"));
    }

    @Test
    public void washOrderCreatedFromTheGridOpensItsKey() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD31005");
        assertEquals("北汽EU5", text(detail, R.id.tv_car_model));
        waitFor("the grid", () -> rows(detail, R.id.recyclerview).size() == 9);
        tap(detail.getWindow().getDecorView(), "洗车");
        // Continuing creates the wash order, closes the detail and opens the order's screen.
        tapDialog("继续");
        waitFor("the wash order", detail::isFinishing);
        DisposeWashActivity wash = next(detail, DisposeWashActivity.class);
        AppTestSupport.click(wash.findViewById(R.id.toolbar_right_tv));
        // The toolbar's right button on the wash order opens a dialog offering to open the car's
        // doors.
        assertTrue(screen(dialog()).contains("开门"));
    }

    static List<String> screen(Dialog dialog) {
        // Does for a dialog what the activity overload does, reading every text in its window.
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void dispatchOrderCreatedForTheCar() throws Exception {
        DispatchActivity dispatch = dispatchTo("浙AD10006", target -> {
            EditText keyword = target.findViewById(R.id.edit_text);
            keyword.setText("黄龙");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Searching 黄龙 leaves one point, which is selected and closes the picker.
            waitFor("the point found", () -> rows(target, R.id.recyclerview).size() == 1);
            tapRow(target, R.id.recyclerview, 0, R.id.btn_select);
        });
        // The picked point is shown as the dispatch's destination.
        assertEquals("黄龙体育中心网点", text(dispatch, R.id.tvEndCar));
        AppTestSupport.click(dispatch.findViewById(R.id.tv_submit));
        waitFor("the order created", dispatch::isFinishing);
        // Submitting closes the dispatch screen and opens the new order, which shows both the
        // car's point and the destination.
        ScheduManagerActivity order = next(dispatch, ScheduManagerActivity.class);
        waitFor("the dispatch order", () -> screen(order).contains("文三路网点") && screen(order).contains("黄龙体育中心网点"));
    }

    @Test
    public void dispatchOrderToAGarage() throws Exception {
        DispatchActivity dispatch = dispatchTo("浙AD31006", target -> {
            tap(target.getWindow().getDecorView(), "到车库");
            // The 到车库 tab is read from the picker's second fragment, and its garages are taken
            // from the laid-out row views.
            RecyclerView garages = target.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview);
            waitFor("the garages", () -> garages.getChildCount() > 0 && texts(garages.getChildAt(0)).contains("古墩路车库"));
            AppTestSupport.click(garages.getChildAt(0).findViewById(R.id.btn_select));
        });
        AppTestSupport.click(dispatch.findViewById(R.id.tv_submit));
        waitFor("the order created", dispatch::isFinishing);
        ScheduManagerActivity order = next(dispatch, ScheduManagerActivity.class);
        // The order goes from the car's point to the chosen garage.
        waitFor("the dispatch order", () -> screen(order).contains("黄龙体育中心网点") && screen(order).contains("古墩路车库"));
    }

    @Test
    public void dispatchOrderHandledAndFinishedEndsInTheCarsSummary() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10007");
        // The grid's fourth cell, at index 3, holds the car's open dispatch order, here with id
        // 5601.
        waitFor("the open dispatch order", () -> rows(detail, R.id.recyclerview).size() == 9
                && "5601".equals(((CarOrderListBean) rows(detail, R.id.recyclerview).get(3)).getId()));
        tap(detail.getWindow().getDecorView(), "调度");
        ScheduManagerActivity order = next(detail, ScheduManagerActivity.class);
        waitFor("the dispatch order", () -> screen(order).contains("钱江新城整备中心"));
        // Completing the order opens the screen that handles it before it is finished.
        AppTestSupport.click(order.findViewById(R.id.tv_complete));
        DealDispatchActivity deal = next(order, DealDispatchActivity.class);
        waitFor("the car", () -> screen(deal).contains("钱江新城整备中心"));
        AppTestSupport.click(deal.findViewById(R.id.tv_submit));
        // Submitting shows a dialog fragment tagged NormalDialog once the order has finished, so
        // the test waits for that fragment.
        waitFor("the order finished", () -> deal.getFragmentManager().findFragmentByTag("NormalDialog") != null);
        DialogFragment done = (DialogFragment) deal.getFragmentManager().findFragmentByTag("NormalDialog");
        // Cancelling the dialog leads on to the car's summary screen.
        AppTestSupport.click(done.getDialog().findViewById(R.id.tv_cancel));
        CarListOverActivity summary = next(deal, CarListOverActivity.class);
        assertEquals("调度工单已完成", text(summary, R.id.tv_carover));
        // After the order is done the dispatch cell's id is empty, so the car has no open dispatch
        // order.
        waitFor("the car's grid without the finished order", () -> rows(summary, R.id.recyclerview).size() == 9
                && ((CarOrderListBean) rows(summary, R.id.recyclerview).get(3)).getId().isEmpty());
        tap(summary.getWindow().getDecorView(), "调度");
        // With no open order, 调度 on the summary starts creating a new one from the car's point.
        assertEquals("钱江新城整备中心", nextStarted(summary, DispatchActivity.class).getStringExtra("NetName"));
    }
}
