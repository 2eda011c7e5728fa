/*
 * Drives the task tab, and the screens it leads to, from a fresh login. openTasks logs in and
 * waits for order 5001 on the first page. page, rows and orderIds read a page's list from the
 * BaseQuickAdapter behind its RecyclerView, and tapRow finds a row by order id and clicks one of
 * its views. Robolectric records started intents instead of launching them. Each test therefore
 * takes the intent with nextStarted, builds the activity from it, and hands results back through
 * receiveResult, as filter and save do. Most checks poll with waitFor, because lists fill after
 * setup.
 */
package com.garteno.drivermanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteno.drivermanager.base.BaseFragmentStateAdater;
import com.garteno.drivermanager.bean.TaskWorkOrderBean;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.garteno.drivermanager.bean.MyTaskMapBean;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarLocationActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.GarageListDetailActivity;
import com.garteno.drivermanager.ui.task.activity.AddSearchCarNumberActivity;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.ui.task.activity.GourpTaskActivity;
import com.garteno.drivermanager.ui.task.activity.GroupTaskFliterActivity;
import com.garteno.drivermanager.ui.task.activity.TaskFliterActivity;
import com.garteno.drivermanager.ui.task.activity.TaskMapActivity;
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.VDHistoryCarActivity;
import com.garteno.drivermanager.ui.apply.activity.FinishWashActivity;
import com.garteno.drivermanager.ui.apply.activity.WashManagerActivity;
import com.garteno.drivermanager.ui.task.activity.ChooseWashActivity;
import com.garteno.drivermanager.ui.district.activity.CarOutSideEntryActivity;
import com.garteno.drivermanager.ui.task.activity.AddCarOutSideActivity;
import com.garteno.drivermanager.ui.task.activity.CreatRoutingActivity;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.ui.apply.activity.WorkOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task tab's jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /** Logs in and opens the 任务 tab, its first page (进行中) showing the user's orders. */
    static MainActivity openTasks() throws Exception {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        // The first tab, the district map, loads the user's work groups; the task lists ask for the group it keeps.
        waitFor("the work group on the district map", () -> texts(decor(main)).contains("西湖运维一组"));
        tap(main.getWindow().getDecorView(), "任务");
        // Order 5001 on page 0 marks the first page as loaded. Tests that tap it rely on this
        // wait.
        waitFor("my orders in progress", () -> orderIds(page(main, 0)).contains("5001"));
        return main;
    }

    /** The tab's page i (0 进行中, 1 已完成, 2 已关闭, 3 待领取), swiped to. */
    static View page(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Switches only when needed, without smooth scrolling, so repeated calls for the current
        // page leave the pager as it is.
        if (pager.getCurrentItem() != i) {
            pager.setCurrentItem(i, false);
            AppTestSupport.click(pager);
        }
        View view = ((BaseFragmentStateAdater) pager.getAdapter()).getItem(i).getView();
        // If the page's fragment has no view yet, the pager is returned instead of null, and later
        // lookups then search within the pager.
        return view == null ? pager : view;
    }

    static BaseQuickAdapter<?, ?> adapter(View list) {
        // The view must hold a RecyclerView with this id whose adapter is a BaseQuickAdapter.
        // Otherwise the lookup or the cast throws.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter();
    }

    /** The rows of the list (its RecyclerView R.id.recyclerview), in order. */
    static List<TaskWorkOrderBean.RowsBean> rows(View list) {
        List<TaskWorkOrderBean.RowsBean> rows = new ArrayList<>();
        // getData holds only the data rows, not the header views. Each row is cast to RowsBean, so
        // a list of other beans fails here.
        for (Object row : adapter(list).getData()) {
            rows.add((TaskWorkOrderBean.RowsBean) row);
        }
        return rows;
    }

    static List<String> orderIds(View list) {
        List<String> ids = new ArrayList<>();
        for (TaskWorkOrderBean.RowsBean row : rows(list)) {
            // Ids become strings, so callers compare them with values such as "5001".
            ids.add(String.valueOf(row.getWorkOrderId()));
        }
        return ids;
    }

    /** Scrolls to the work order's row and taps its child view (the row itself: R.id.taskitem_layout). */
    static void tapRow(View list, String orderId, int child) {
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // The data index plus the header count gives the adapter position. For example, with one
        // header and 5001 at data index 2, the position is 3. A missing id gives indexOf -1, so
        // the sum falls below the header count and the assertion fails.
        int position = orderIds(list).indexOf(orderId) + adapter(list).getHeaderLayoutCount();
        assertTrue("no row shows order " + orderId, position >= adapter(list).getHeaderLayoutCount());
        // The scroll followed by a forced measure and layout at 1080 by 1920 binds a view holder
        // at that position. Without the layout, findViewHolderForAdapterPosition can return null.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        // child is a view id inside the row; passing R.id.taskitem_layout clicks the row as a
        // whole.
        click(recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(child));
    }

    /** The tab's 小组任务 button opens the group's tasks. */
    static GourpTaskActivity openGroupTasks(MainActivity main) throws Exception {
        tap(main.getWindow().getDecorView(), "小组任务");
        // The tap only records an intent, so the group screen is built from the one the main
        // screen started.
        GourpTaskActivity group = Robolectric.buildActivity(GourpTaskActivity.class, nextStarted(main, GourpTaskActivity.class)).setup().get();
        // 5001 is also among the group's orders, so its presence shows that the first load has
        // finished.
        waitFor("the group's orders", () -> orderIds(decor(group)).contains("5001"));
        return group;
    }

    /** The group list's search (name or plate): waits for the order to be among the rows it finds. */
    static void searchGroup(GourpTaskActivity group, String key, String orderId) throws Exception {
        EditText search = group.findViewById(R.id.edit_text);
        search.setText(key);
        // The search runs on the keyboard's search action, which onEditorAction sends here after
        // the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits only for this order to appear. Rows from earlier results are not checked.
        waitFor(orderId + " among the orders of " + key, () -> orderIds(decor(group)).contains(orderId));
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The dialog shown last: taps its button. */
    static void tapDialog(String button) {
        // getLatestDialog is the most recently shown dialog, so this must follow the tap that
        // opens it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    @Test
    public void myTasksByStatus() throws Exception {
        MainActivity main = openTasks();
        ViewPager pager = main.findViewById(R.id.view_pager);
        View inProgress = page(main, 0);
        assertTrue(texts(inProgress).contains("浙AD10001"));
        String title = pager.getAdapter().getPageTitle(0).toString();
        // The title is 进行中 followed by a count, and substring(3) skips those three characters:
        // "进行中12" gives 12. The count must be at least the rows loaded, so it may exceed them.
        assertTrue(title.startsWith("进行中") && Integer.parseInt(title.substring(3)) >= rows(inProgress).size());
        // Page 1's rows arrive after the swipe, so they are polled.
        waitFor("my finished order", () -> orderIds(page(main, 1)).contains("5003"));
        assertTrue(texts(page(main, 1)).contains("已完成"));
        // Page 2 is checked only by its title, polled until it begins with 已关闭.
        waitFor("the closed page", () -> pager.getAdapter().getPageTitle(2).toString().startsWith("已关闭"));
    }

    @Test
    public void openRowsWorkOrder() throws Exception {
        MainActivity main = openTasks();
        tapRow(page(main, 0), "5001", R.id.taskitem_layout);
        // A patrol row starts PollingManagerActivity with the order id as the string extra
        // workOrderId.
        Intent patrol = nextStarted(main, PollingManagerActivity.class);
        assertEquals("5001", patrol.getStringExtra("workOrderId"));
        // The filter must leave only rows of type "2", 5901 among them. Such a row opens
        // WorkOrderDetailActivity instead.
        filter(main, R.id.iv_filter, TaskFliterActivity.class, R.id.btn_timeout_has_not_returned);
        waitFor("my dispatch-driver order", () -> orderIds(page(main, 0)).contains("5901")
                && rows(page(main, 0)).stream().allMatch(row -> "2".equals(row.getType())));
        tapRow(page(main, 0), "5901", R.id.taskitem_layout);
        Intent dispatchDriver = nextStarted(main, WorkOrderDetailActivity.class);
        assertEquals("5901", dispatchDriver.getStringExtra("workOrderId"));
        // Setting the detail screen up from that intent checks that it starts without throwing.
        Robolectric.buildActivity(WorkOrderDetailActivity.class, dispatchDriver).setup();
    }

    @Test
    public void claimPendingOrder() throws Exception {
        MainActivity main = openTasks();
        waitFor("the orders to claim", () -> orderIds(page(main, 3)).contains("5903"));
        // Page 3 holds the orders to claim. button_receive on 5903 opens a dialog, and its 接单
        // button claims the order.
        tapRow(page(main, 3), "5903", R.id.button_receive);
        tapDialog("接单");
        waitFor("the claim", () -> shown("接单成功"));
        // After the state_btn_cardamage filter, 5903 must be on page 0 and gone from page 3. Both
        // waits poll because the lists refresh after the claim.
        filter(main, R.id.iv_filter, TaskFliterActivity.class, R.id.state_btn_cardamage);
        waitFor("the claimed order among mine in progress", () -> orderIds(page(main, 0)).contains("5903"));
        waitFor("the order gone from those to claim", () -> !orderIds(page(main, 3)).contains("5903"));
    }

    @Test
    public void assignOrderToMember() throws Exception {
        GourpTaskActivity group = openGroupTasks(openTasks());
        searchGroup(group, "浙AD10001", "5904");
        // button_allot starts GetTaskActivity with the id under the extra orderid, not
        // workOrderId.
        tapRow(decor(group), "5904", R.id.button_allot);
        Intent assign = nextStarted(group, GetTaskActivity.class);
        assertEquals("5904", assign.getStringExtra("orderid"));
        GetTaskActivity members = Robolectric.buildActivity(GetTaskActivity.class, assign).setup().get();
        waitFor("the group's members", () -> texts(decor(members)).contains("李娜"));
        RecyclerView list = members.findViewById(R.id.search_recyclerview);
        // Members are matched by text among the list's laid-out children, so only rows already on
        // screen can be picked. The match gets its tv_selecttask clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("李娜")) {
                click(list.getChildAt(i).findViewById(R.id.tv_selecttask));
            }
        }
        // Choosing a member finishes the screen. Row 5904 in the group list must then reach state
        // "1". The same index works in rows and orderIds because both read the adapter's data in
        // order.
        waitFor("the assignment", members::isFinishing);
        waitFor("the group list showing it running", () -> "1".equals(rows(decor(group)).get(orderIds(decor(group)).indexOf("5904")).getState()));
    }

    @Test
    public void navigateToTaskPoint() throws Exception {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        MainActivity main = openTasks();
        // The package is registered with the shadow package manager, so the app finds it installed
        // and its entry can be tapped in the dialog.
        shadowOf(main.getPackageManager()).installPackage(gaode);
        // tv_pointdistance on row 5001 opens the dialog listing navigation apps.
        tapRow(page(main, 0), "5001", R.id.tv_pointdistance);
        tapDialog("高德地图");
        // The intent must target that package, and its data must carry the point's coordinates as
        // lat and lon.
        Intent navigation = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString().contains("lat=30.2687&lon=120.13"));
    }

    @Test
    public void jumpFromRowToCarAndPoints() throws Exception {
        MainActivity main = openTasks();
        // Each tap on one of the row's views starts a detail screen. Only the extras are checked;
        // the screens are not built.
        tapRow(page(main, 0), "5001", R.id.tv_carcoder);
        assertEquals(3001, nextStarted(main, CarListDetailActivity.class).getIntExtra("car_id", 0));
        tapRow(page(main, 0), "5001", R.id.tv_cardistance);
        // The car's latitude goes through as a double, compared within 1e-6.
        assertEquals(30.2688, nextStarted(main, CarLocationActivity.class).getDoubleExtra("lat", 0), 1e-6);
        tapRow(page(main, 0), "5001", R.id.tv_ponit);
        assertEquals("101", nextStarted(main, NetWorkListDetailActivity.class).getStringExtra("pointId"));
        filter(main, R.id.iv_filter, TaskFliterActivity.class, R.id.state_btn_schedu);
        waitFor("my dispatch order", () -> orderIds(page(main, 0)).contains("5902")
                && rows(page(main, 0)).stream().allMatch(row -> "8".equals(row.getType())));
        // For a dispatch row of type "8", tv_pointlabel leads to point 103.
        tapRow(page(main, 0), "5902", R.id.tv_pointlabel);
        assertEquals("103", nextStarted(main, NetWorkListDetailActivity.class).getStringExtra("pointId"));
        waitFor("the dispatch orders to claim", () -> orderIds(page(main, 3)).containsAll(Arrays.asList("5203", "5205")));
        // On the claim page, 5203 opens a point and 5205 a garage, with the ids in pointId and
        // garageId.
        tapRow(page(main, 3), "5203", R.id.tv_ponit);
        assertEquals("101", nextStarted(main, NetWorkListDetailActivity.class).getStringExtra("pointId"));
        tapRow(page(main, 3), "5205", R.id.tv_ponit);
        assertEquals("401", nextStarted(main, GarageListDetailActivity.class).getStringExtra("garageId"));
    }

    @Test
    public void lookUpCarByPlate() throws Exception {
        MainActivity main = openTasks();
        tap(decor(main), "新增");
        AddSearchCarNumberActivity search = Robolectric.buildActivity(AddSearchCarNumberActivity.class,
                nextStarted(main, AddSearchCarNumberActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.custom_edit)).setText("20002");
        // Part of a plate, 20002, is expected to list the matching plates as chips in
        // carnumber_flowlayout.
        waitFor("the matching plate", () -> texts(decor(search)).contains("浙AD20002"));
        ViewGroup chips = search.findViewById(R.id.carnumber_flowlayout);
        // The first chip is kept so that the wait below can tell when the chips are rebuilt.
        View tapped = chips.getChildAt(0);
        tap(chips, "浙AD20002");
        // the tap sets the field, whose query for the whole plate answers with new chips
        waitFor("the tapped plate's own query", () -> chips.getChildAt(0) != tapped);
        // Submitting the tapped plate opens car 3006.
        click(search.findViewById(R.id.tvSubmit));
        assertEquals(3006, nextStarted(search, CarListDetailActivity.class).getIntExtra("car_id", 0));
        ((EditText) search.findViewById(R.id.custom_edit)).setText("浙AD10006");
        waitFor("the typed plate", () -> texts(search.findViewById(R.id.carnumber_flowlayout)).contains("浙AD10006"));
        click(search.findViewById(R.id.tvSubmit));
        Intent typed = nextStarted(search, CarListDetailActivity.class);
        // A whole plate typed by hand opens car 3010 and passes the plate as the title extra.
        assertEquals(3010, typed.getIntExtra("car_id", 0));
        assertEquals("浙AD10006", typed.getStringExtra("title"));
    }

    @Test
    public void groupTasks() throws Exception {
        GourpTaskActivity group = openGroupTasks(openTasks());
        assertTrue(orderIds(decor(group)).contains("5001"));
        // Searching by member name must bring up 5002. The next wait polls until 5001, which is
        // not among that member's orders, has left the list.
        searchGroup(group, "李娜", "5002");
        waitFor("only the orders 李娜 created or handles", () -> !orderIds(decor(group)).contains("5001"));
    }

    @Test
    public void taskMap() throws Exception {
        MainActivity main = openTasks();
        tap(decor(main), "地图");
        TaskMapActivity mapScreen = Robolectric.buildActivity(TaskMapActivity.class, nextStarted(main, TaskMapActivity.class)).setup().get();
        AMap map = ((TextureMapView) mapScreen.findViewById(R.id.map)).getMap();
        // carsOn reads the plates of the map's MyTaskMapBean markers. 浙AD10004 and 浙AD10002 must
        // show and 浙AD20001 must not.
        waitFor("the cars with open orders", () -> carsOn(map).contains("浙AD10004"));
        assertTrue(carsOn(map).contains("浙AD10002"));
        assertFalse(carsOn(map).contains("浙AD20001"));
        for (Marker marker : map.getAddedMarkers()) {
            // Unlike carsOn, this cast needs every marker on the map to hold a MyTaskMapBean.
            // Clicking the 浙AD10004 marker opens car 3004.
            if ("浙AD10004".equals(((MyTaskMapBean) marker.getObject()).getCarNumber())) {
                map.clickMarker(marker);
                break;
            }
        }
        assertEquals(3004, nextStarted(mapScreen, CarListDetailActivity.class).getIntExtra("car_id", 0));
    }

    @Test
    public void taskMapMineTab() throws Exception {
        MainActivity main = openTasks();
        tap(decor(main), "地图");
        TaskMapActivity mapScreen = Robolectric.buildActivity(TaskMapActivity.class, nextStarted(main, TaskMapActivity.class)).setup().get();
        tap(decor(mapScreen), "我的");
        // The 我的 tab counts as shown once tv_username exists in the view tree.
        waitFor("the mine tab", () -> mapScreen.findViewById(R.id.tv_username) != null);
    }

    private static List<String> carsOn(AMap map) {
        List<String> cars = new ArrayList<>();
        for (Marker marker : map.getAddedMarkers()) {
            // Markers holding any other object are skipped.
            if (marker.getObject() instanceof MyTaskMapBean) {
                cars.add(((MyTaskMapBean) marker.getObject()).getCarNumber());
            }
        }
        return cars;
    }

    /** Opens the filter screen the button starts, taps the views (by id, or by the text they show) and returns its result to the caller. */
    static void filter(Activity caller, int button, Class<? extends Activity> screen, Object... taps) {
        // button must start screen from caller, otherwise nextStarted has no matching intent.
        click(caller.findViewById(button));
        Intent start = nextStarted(caller, screen);
        Activity filter = Robolectric.buildActivity(screen, start).setup().get();
        // A String is tapped by the text it shows. Any other value is cast to Integer and clicked
        // by id, so other types throw.
        for (Object view : taps) {
            if (view instanceof String) {
                tap(decor(filter), (String) view);
            } else {
                click(filter.findViewById((Integer) view));
            }
        }
        // After btn_confirm_filter the filter screen must have finished. The same start intent
        // lets receiveResult find the request and call the caller's onActivityResult with the
        // filter's code and data.
        click(filter.findViewById(R.id.btn_confirm_filter));
        assertTrue(filter.isFinishing());
        shadowOf(caller).receiveResult(start, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void filterMyTasks() throws Exception {
        MainActivity main = openTasks();
        filter(main, R.id.iv_filter, TaskFliterActivity.class, R.id.state_btn_chargecar);
        // The charge filter must leave only rows of type "5", 5905 among them.
        waitFor("only my charge orders", () -> orderIds(page(main, 0)).contains("5905")
                && rows(page(main, 0)).stream().allMatch(row -> "5".equals(row.getType())));
    }

    @Test
    public void filterMyTasksByGroup() throws Exception {
        MainActivity main = openTasks();
        // A group is chosen by its text. 5004 must appear and 5905 must leave page 0.
        filter(main, R.id.iv_filter, TaskFliterActivity.class, "上城运维二组");
        waitFor("only my orders of 上城运维二组", () -> orderIds(page(main, 0)).contains("5004") && !orderIds(page(main, 0)).contains("5905"));
    }

    @Test
    public void filterGroupTasks() throws Exception {
        GourpTaskActivity group = openGroupTasks(openTasks());
        // Two choices in one filter, patrol and closed. Every row must then be of type "3" and in
        // state "5", 5006 among them.
        filter(group, R.id.toolbar_right_tv, GroupTaskFliterActivity.class, R.id.satebtn_polling, R.id.btn_close);
        waitFor("only the group's closed patrol orders", () -> orderIds(decor(group)).contains("5006")
                && rows(decor(group)).stream().allMatch(row -> "3".equals(row.getType()) && "5".equals(row.getState())));
    }

    /** Tab, my patrol order's row (5001, 浙AD10001), its 处置 button: the patrol screen, its parts loaded. */
    static CreatRoutingActivity openPatrol() throws Exception {
        MainActivity main = openTasks();
        tapRow(page(main, 0), "5001", R.id.taskitem_layout);
        // The patrol order is built from the intent the row started. Its tv_dispose is tapped only
        // once visible, which shows that the order has loaded.
        PollingManagerActivity order = Robolectric.buildActivity(PollingManagerActivity.class, nextStarted(main, PollingManagerActivity.class)).setup().get();
        View dispose = order.findViewById(R.id.tv_dispose);
        waitFor("the patrol order", () -> dispose.getVisibility() == View.VISIBLE);
        click(dispose);
        CreatRoutingActivity patrol = Robolectric.buildActivity(CreatRoutingActivity.class, nextStarted(order, CreatRoutingActivity.class)).setup().get();
        waitForParts(patrol);
        return patrol;
    }

    /** The patrol screen ignores every tap until its patrol has loaded; initUI then tags each part label. */
    static void waitForParts(CreatRoutingActivity patrol) throws Exception {
        waitFor("the car's parts", () -> patrol.findViewById(R.id.tv_front_guard).getTag() != null);
    }

    /** The patrol screen's 前保险杠 label: the part's devices and the losses recorded on them. */
    static CarOutSideEntryActivity openFrontBumper(CreatRoutingActivity patrol) throws Exception {
        // Waits again so that callers can reopen the part after leaving it, as recordDamageOnPart
        // does.
        waitForParts(patrol);
        click(patrol.findViewById(R.id.tv_front_guard));
        CarOutSideEntryActivity part = Robolectric.buildActivity(CarOutSideEntryActivity.class, nextStarted(patrol, CarOutSideEntryActivity.class)).setup().get();
        // 前保险杠漆面 among the texts shows that the part's devices have loaded.
        waitFor("the bumper's devices", () -> texts(decor(part)).contains("前保险杠漆面"));
        return part;
    }

    static AddCarOutSideActivity openAddDamage(CarOutSideEntryActivity part) {
        // tv_add on the part screen starts the damage form, which is built from that intent.
        click(part.findViewById(R.id.tv_add));
        return Robolectric.buildActivity(AddCarOutSideActivity.class, nextStarted(part, AddCarOutSideActivity.class)).setup().get();
    }

    /** The remark row opens the remark screen; it is returned once its 保存 is tapped. */
    static EditVoiceActivity openRemark(AddCarOutSideActivity damage) {
        click(damage.findViewById(R.id.remarks_layout));
        return Robolectric.buildActivity(EditVoiceActivity.class, nextStarted(damage, EditVoiceActivity.class)).setup().get();
    }

    static void save(Activity caller, EditVoiceActivity remark) {
        // The remark screen's own intent matches the request when the result returns. After 保存,
        // receiveResult passes the screen's code and data to caller.
        Intent start = remark.getIntent();
        tap(decor(remark), "保存");
        shadowOf(caller).receiveResult(start, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
    }

    @Test
    public void patrolCarPartByPart() throws Exception {
        CreatRoutingActivity patrol = openPatrol();
        // The toolbar title is 巡检工单 joined to the plate by a hyphen.
        assertEquals("巡检工单-浙AD10001", ((CollapsingToolbarLayout) patrol.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        CarOutSideEntryActivity part = openFrontBumper(patrol);
        // The front bumper is part "1", passed as the string extra partId.
        assertEquals("1", part.getIntent().getStringExtra("partId"));
        assertTrue(texts(decor(part)).contains("前保险杠支架"));
    }

    @Test
    public void recordDamageOnPart() throws Exception {
        CreatRoutingActivity patrol = openPatrol();
        CarOutSideEntryActivity part = openFrontBumper(patrol);
        AddCarOutSideActivity damage = openAddDamage(part);
        click(damage.findViewById(R.id.iv_image_one));
        // Slot one opens a dialog whose gallery entry fills the slot. The slot's delete icon
        // becoming visible is the sign.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtt_gallery));
        waitFor("the photo", () -> damage.findViewById(R.id.iv_image_one_delete).getVisibility() == View.VISIBLE);
        click(damage.findViewById(R.id.custom_birthDay));
        View levels = damage.findViewById(R.id.lv_list_way);
        // The level list opened by custom_birthDay is measured and laid out at 800 by 1600 so that
        // its rows exist and can be tapped by text.
        levels.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        levels.layout(0, 0, 800, 1600);
        tap(levels, "1级");
        // Choosing 1级 fills the estimate field with 200.
        assertEquals("200", ((EditText) damage.findViewById(R.id.tv_evaluate)).getText().toString());
        EditVoiceActivity remark = openRemark(damage);
        ((EditText) remark.findViewById(R.id.et_input)).setText("保险杠左角凹陷");
        save(damage, remark);
        // tv_next records the damage and finishes the form. Reopening the bumper must then list
        // the new remark.
        click(damage.findViewById(R.id.tv_next));
        waitFor("the recorded damage", damage::isFinishing);
        CarOutSideEntryActivity again = openFrontBumper(patrol);
        waitFor("the new damage's remark", () -> texts(decor(again)).contains("保险杠左角凹陷"));
    }

    @Test
    public void photoPickedWhileTheDamageScreenIsRecreatedFillsItsSlot() throws Exception {
        CarOutSideEntryActivity part = openFrontBumper(openPatrol());
        click(part.findViewById(R.id.tv_add));
        ActivityController<AddCarOutSideActivity> damage = Robolectric.buildActivity(AddCarOutSideActivity.class, nextStarted(part, AddCarOutSideActivity.class)).setup();
        click(damage.get().findViewById(R.id.iv_image_two));
        // the gallery answers only once the screen has been re-created (the phone turned meanwhile)
        ShadowDialog.getLatestDialog().findViewById(R.id.txtt_gallery).performClick();
        damage.recreate();
        waitFor("the photo in slot two", () -> damage.get().findViewById(R.id.iv_image_two_delete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void enterOrDictateRemark() throws Exception {
        AddCarOutSideActivity damage = openAddDamage(openFrontBumper(openPatrol()));
        EditVoiceActivity remark = openRemark(damage);
        ((EditText) remark.findViewById(R.id.et_input)).setText("车门");
        // The test sets stub.speech.text to 有划痕 and expects it appended after the typed 车门.
        System.setProperty("stub.speech.text", "有划痕");
        View voice = remark.findViewById(R.id.ll_voice);
        // A down and then an up touch on ll_voice, 10 ms apart, make up one press of the voice
        // button.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor("the dictated words", () -> "车门有划痕".equals(((EditText) remark.findViewById(R.id.et_input)).getText().toString()));
        save(damage, remark);
        // After save, the damage form's tv_remarks holds the whole remark.
        assertEquals("车门有划痕", ((TextView) damage.findViewById(R.id.tv_remarks)).getText().toString());
    }

    @Test
    public void carDamageHistory() throws Exception {
        CreatRoutingActivity patrol = openPatrol();
        // iv_vdhistory on the patrol screen opens the car's damage history. 前保险杠漆面 must be among
        // its texts.
        click(patrol.findViewById(R.id.iv_vdhistory));
        VDHistoryCarActivity history = Robolectric.buildActivity(VDHistoryCarActivity.class, nextStarted(patrol, VDHistoryCarActivity.class)).setup().get();
        waitFor("the car's recorded damage", () -> texts(decor(history)).contains("前保险杠漆面"));
    }

    /** Opens wash order 5906's completion from the group's tasks and taps its merchant field. */
    static FinishWashActivity openWashMerchants() throws Exception {
        GourpTaskActivity group = openGroupTasks(openTasks());
        // Order 5906 is found in the group list by its plate. The wash order opens from its row
        // and is waited on until tv_complete is visible.
        searchGroup(group, "浙AD20002", "5906");
        tapRow(decor(group), "5906", R.id.taskitem_layout);
        WashManagerActivity order = Robolectric.buildActivity(WashManagerActivity.class, nextStarted(group, WashManagerActivity.class)).setup().get();
        View complete = order.findViewById(R.id.tv_complete);
        waitFor("the wash order", () -> complete.getVisibility() == View.VISIBLE);
        click(complete);
        FinishWashActivity finish = Robolectric.buildActivity(FinishWashActivity.class, nextStarted(order, FinishWashActivity.class)).setup().get();
        // The merchant field starts ChooseWashActivity. The caller takes that intent with
        // nextStarted.
        click(finish.findViewById(R.id.custom_washview));
        return finish;
    }

    /** Scrolls the list to its last row and lays it out, so that it asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The forced measure and layout at 1080 by 1920 bind the rows near the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void chooseWashMerchant() throws Exception {
        FinishWashActivity finish = openWashMerchants();
        Intent start = nextStarted(finish, ChooseWashActivity.class);
        ChooseWashActivity merchants = Robolectric.buildActivity(ChooseWashActivity.class, start).setup().get();
        waitFor("the nearest merchants", () -> texts(decor(merchants)).contains("黄龙快洗"));
        RecyclerView list = merchants.findViewById(R.id.xr_recyclerView);
        BaseQuickAdapter<?, ?> pages = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds exactly 10 merchants, so more than 10 after the scroll means a
        // further page was appended.
        assertEquals(10, pages.getData().size());
        scrollToEnd(list);
        waitFor("the next page of merchants", () -> pages.getData().size() > 10);
        tap(decor(merchants), "黄龙快洗");
        // The picked merchant goes back to the completion screen, which must then show its name
        // and a cost of "18".
        shadowOf(finish).receiveResult(start, shadowOf(merchants).getResultCode(), shadowOf(merchants).getResultIntent());
        assertTrue(texts(decor(finish)).contains("黄龙快洗"));
        assertEquals("18", ((TextView) finish.findViewById(R.id.edit_washcost)).getText().toString());
    }

    @Test
    public void washMerchantsEndWithTheLastShortPage() throws Exception {
        FinishWashActivity finish = openWashMerchants();
        ChooseWashActivity merchants = Robolectric.buildActivity(ChooseWashActivity.class, nextStarted(finish, ChooseWashActivity.class)).setup().get();
        waitFor("the nearest merchants", () -> texts(decor(merchants)).contains("黄龙快洗"));
        RecyclerView list = merchants.findViewById(R.id.xr_recyclerView);
        BaseQuickAdapter<?, ?> pages = (BaseQuickAdapter<?, ?>) list.getAdapter();
        scrollToEnd(list);
        waitFor("the next page of merchants", () -> pages.getData().size() > 10);
        // the second page is short, so it is the last: the list's end says there are no more
        scrollToEnd(list);
        // The footer is the adapter's last item: getItemCount includes it, unlike getData. Its
        // view_load_more_end must be visible.
        View footer = list.findViewHolderForAdapterPosition(pages.getItemCount() - 1).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.view_load_more_end).getVisibility());
    }
}
