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
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.HistoricalWorkerOrderActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkGarageActivity;
import com.garteno.drivermanager.ui.apply.activity.UpDownLineActivity;
import com.garteno.drivermanager.ui.apply.activity.UseOrderListActivity;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.utils.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The apply tab's cars, network points, garages and shifts (issue 20), one test a job. */
@RunWith(RobolectricTestRunner.class)
public class CarsJobsTest {

    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String title(Activity activity) {
        return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar_layout)).getTitle());
    }

    /** Logs in, opens the apply tab and taps its button; the screen it starts. */
    static <T extends Activity> T openApply(String button, Class<T> screen) throws Exception {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        tap(main.getWindow().getDecorView(), "应用");
        waitFor(button + " on the apply tab", () -> screen(main).contains(button));
        tap(main.getWindow().getDecorView(), button);
        return next(main, screen);
    }

    /** Builds the screen the given one started, with the app's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows of the screen's list (its RecyclerView of that id), as the adapter holds them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity activity, int list) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData();
    }

    static List<String> plates(Activity activity) {
        List<String> plates = new ArrayList<>();
        for (Object row : rows(activity, R.id.recyclerview)) {
            plates.add(((AllCarListBean.ListBean) row).number);
        }
        return plates;
    }

    /** The screen closes and its caller gets its result, as Android hands it back. */
    static void finishTo(Activity caller, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the child view (by id) of the list's row at the position. */
    static void tapRow(Activity activity, int list, int position, int child) {
        RecyclerView recycler = activity.findViewById(list);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        AppTestSupport.click(row.getId() == child ? row : row.findViewById(child));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tapDialog(String text) {
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** From the car list, the detail of the car of that plate. */
    static CarListDetailActivity carDetail(String plate) throws Exception {
        CarListActivity list = openApply("车辆", CarListActivity.class);
        waitFor("the cars", () -> !plates(list).isEmpty());
        search(list, plate);
        waitFor(plate, () -> plates(list).equals(Arrays.asList(plate)));
        tapRow(list, R.id.recyclerview, 0, R.id.cardView);
        CarListDetailActivity detail = next(list, CarListDetailActivity.class);
        waitFor("the car's detail", () -> title(detail).equals(plate) && !text(detail, R.id.tv_car_status).equals(" - -"));
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the keyword in the search page that the screen's search field opens, and searches. */
    static void search(Activity activity, String keyword) {
        AppTestSupport.click(activity.findViewById(R.id.edit_text));
        EditText input = popup().getContentView().findViewById(R.id.view_search_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void carListSearchesSortsAndFilters() throws Exception {
        CarListActivity list = openApply("车辆", CarListActivity.class);
        waitFor("the cars", () -> title(list).equals("车辆列表（10）") && screen(list).contains("浙AD10001"));
        search(list, "AD2000");
        waitFor("the plates found", () -> title(list).equals("车辆列表（4）"));
        assertEquals(Arrays.asList("浙AD20001", "浙AD20002", "浙AD20003", "浙AD20004"), plates(list));
        tap(list.getWindow().getDecorView(), "排序");
        tap(popup().getContentView(), "续航最低");
        waitFor("least range first", () -> plates(list).equals(Arrays.asList("浙AD20003", "浙AD20002", "浙AD20004", "浙AD20001")));
        tap(list.getWindow().getDecorView(), "筛选");
        Intent started = nextStarted(list, CommonFilterActivity.class);
        CommonFilterActivity filter = Robolectric.buildActivity(CommonFilterActivity.class, started).setup().get();
        tap(filter.getWindow().getDecorView(), "下线");
        tap(filter.getWindow().getDecorView(), "EU5");
        tap(filter.getWindow().getDecorView(), "确定");
        finishTo(list, started, filter);
        waitFor("the offline EU5 cars found", () -> plates(list).equals(Arrays.asList("浙AD20003")));
    }

    @Test
    public void carDetailShowsTheCarsState() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10001");
        assertEquals("空闲中", text(detail, R.id.tv_car_status));
        assertEquals("北汽EU5", text(detail, R.id.tv_car_model));
        assertEquals("黄龙体育中心网点", text(detail, R.id.tv_car_network_address));
        assertEquals("180/300km", text(detail, R.id.tv_battery_mile));
        assertEquals(220, shadowOf(detail).getResultCode());
    }

    @Test
    public void carGoesOfflineAndComesOnline() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10002");
        assertEquals("空闲中", text(detail, R.id.tv_car_status));
        AppTestSupport.click(detail.findViewById(R.id.tv_car_status));
        waitFor("the car offline", () -> text(detail, R.id.tv_car_status).startsWith("已下架"));
        AppTestSupport.click(detail.findViewById(R.id.tv_car_status));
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
        NetWorkGarageActivity move = Robolectric.buildActivity(NetWorkGarageActivity.class, started).setup().get();
        EditText keyword = move.findViewById(R.id.edit_text);
        keyword.setText("文三路");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the point found", () -> rows(move, R.id.recyclerview).size() == 1
                && ((NetPointBean.ListBean) rows(move, R.id.recyclerview).get(0)).getName().equals("文三路网点"));
        tapRow(move, R.id.recyclerview, 0, R.id.btn_select);
        tapDialog("确定");
        waitFor("the move", move::isFinishing);
        finishTo(detail, started, move);
        waitFor("the car at its new point", () -> text(detail, R.id.tv_car_network_address).equals("文三路网点"));
        AppTestSupport.click(detail.findViewById(R.id.btn_movelibrary_recoed));
        UpDownLineActivity records = next(detail, UpDownLineActivity.class);
        waitFor("the move record", () -> screen(records).contains("移库至文三路网点"));
    }

    @Test
    public void carHistoryWorkOrders() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD20001");
        AppTestSupport.click(detail.findViewById(R.id.btn_historical_work_order));
        HistoricalWorkerOrderActivity history = next(detail, HistoricalWorkerOrderActivity.class);
        waitFor("the car's work orders", () -> screen(history).contains("充电") && screen(history).contains("已完成"));
        tapRow(history, R.id.recyclerview, 0, R.id.cardView);
        assertEquals("5003", nextStarted(history, ChargeManagerActivity.class).getStringExtra("workOrderId"));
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
        AppTestSupport.click(detail.findViewById(R.id.btn_user_order));
        UseOrderListActivity orders = next(detail, UseOrderListActivity.class);
        waitFor("the car's rental orders", () -> rows(orders, R.id.xr_recyclerView).size() == 2);
        assertTrue(screen(orders).contains("使用中"));
    }

    @Test
    public void carLocatedAndNavigatedTo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode());
        CarListDetailActivity detail = carDetail("浙AD20002");
        AppTestSupport.click(detail.findViewById(R.id.tv_car_address_distance));
        CarLocationActivity location = next(detail, CarLocationActivity.class);
        waitFor("the car's doors", () -> screen(location).contains("左前门: 关"));
        tap(location.getWindow().getDecorView(), " 导航");
        location.getFragmentManager().executePendingTransactions();
        DialogFragment navi = (DialogFragment) location.getFragmentManager().findFragmentByTag("ChooseNaviDialog");
        tap(navi.getDialog().getWindow().getDecorView(), "高德地图");
        Intent nav = shadowOf(location).getNextStartedActivity();
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://navi") && nav.getDataString().contains("lat=30.251"));
    }

    static PackageInfo gaode() {
        PackageInfo info = new PackageInfo();
        info.packageName = MapUtil.PACKAGE_GAODE;
        return info;
    }

    @Test
    public void electronicKeyOpensTheDoors() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD20004");
        waitFor("the key", () -> text(detail, R.id.toolbar_right_tv).equals("电子钥匙"));
        AppTestSupport.click(detail.findViewById(R.id.toolbar_right_tv));
        tapDialog("开门");
        waitFor("the doors open", () -> AppTestSupport.shown("开门成功"));
        AppTestSupport.click(detail.findViewById(R.id.tv_car_address_distance));
        CarLocationActivity location = next(detail, CarLocationActivity.class);
        waitFor("the doors open", () -> screen(location).contains("左前门: 开"));
    }
}
