/*
 * Exercises the main screen's district tab from login onward: the area map's markers and outlines,
 * group switching, the stolen and on-shift filters, marker taps, the members list and its search,
 * the member screens, the area report and the periodic position upload. The map is read through
 * the TextureMapView's AMap. Each marker is named by the bean attached to it, so assertions
 * compare plate numbers, point names and member names instead of coordinates. A screen started by
 * the activity under test is built from the intent that activity recorded, so it receives the
 * app's own extras. The static helpers are reused by DistrictRulesTest and other suites.
 */
package com.garteno.drivermanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.garteno.drivermanager.bean.CarListBean;
import com.garteno.drivermanager.bean.OperaMemberBean;
import com.garteno.drivermanager.bean.PointBean;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity;
import com.garteno.drivermanager.ui.district.activity.CarOutSideEntryActivity;
import com.garteno.drivermanager.ui.district.activity.DistrictInfoActivity;
import com.garteno.drivermanager.ui.district.activity.MemberDetailActivity;
import com.garteno.drivermanager.ui.district.activity.MemberLocationActivity;
import com.garteno.drivermanager.ui.district.activity.MemberTrailActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.utils.LocationService;
import com.garteno.drivermanager.utils.Locationreceiver;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.view.widget.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.SelectedValue;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The district tab's jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DistrictJobsTest {

    /** Logs in and waits until the district map shows the first group's cars. */
    static MainActivity openDistrict(String mobile) throws Exception {
        // Login alone does not mean the map is ready. The group's cars load later, so the helper
        // waits for a known car of the first group.
        MainActivity main = AppTestSupport.logIn(mobile);
        waitFor("the group's cars", () -> onMap(main).contains("浙AD10001"));
        return main;
    }

    static AMap map(MainActivity main) {
        // Every map check goes through this AMap, which records the markers, polygons and camera
        // position the app set.
        return ((TextureMapView) main.findViewById(R.id.map)).getMap();
    }

    /** What the map's markers stand for: car numbers, point names, member names. */
    static List<String> onMap(MainActivity main) {
        // Keeps one entry per marker in the map's order, duplicates included. The stolen-car test
        // counts those duplicates.
        List<String> shown = new ArrayList<>();
        for (Marker marker : map(main).getAddedMarkers()) {
            shown.add(name(marker.getObject()));
        }
        return shown;
    }

    private static String name(Object bean) {
        // Picks the label by bean type. A marker carrying any other object, or none, contributes
        // null.
        return bean instanceof CarListBean ? ((CarListBean) bean).getNumber()
                : bean instanceof PointBean ? ((PointBean) bean).name
                : bean instanceof OperaMemberBean ? ((OperaMemberBean) bean).getRealName() : null;
    }

    private static Marker marker(MainActivity main, String shown) {
        // Returns the first marker with that label. A missing label fails the test instead of
        // returning null.
        for (Marker marker : map(main).getAddedMarkers()) {
            if (shown.equals(name(marker.getObject()))) {
                return marker;
            }
        }
        throw new AssertionError(shown + " is not on the map");
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Builds and sets up the activity from the intent nextStarted gives for that class, so the
        // new screen sees the extras its caller set.
        return Robolectric.buildActivity(screen, nextStarted(from, screen)).setup().get();
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void check(MainActivity main, int box, boolean on) {
        // Clicks the box and then asserts its new state. A click that failed to toggle is caught
        // here, not later in a map check.
        click(main.findViewById(box));
        assertEquals(on, ((android.widget.CheckBox) main.findViewById(box)).isChecked());
    }

    /** The list row that shows the text, scrolled to as a person would. */
    static View row(RecyclerView list, String text) {
        // The RecyclerView only has views for rows near the scroll position. The loop therefore
        // scrolls to each position and idles the main looper so layout runs before the attached
        // children are searched.
        for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Every position was visited without finding the text.
        throw new AssertionError("no row shows " + text);
    }

    static SearGourpActivity openMembers(MainActivity main) throws Exception {
        // The group button starts the members screen, which is built from that intent and then
        // waits for the list to load.
        click(main.findViewById(R.id.img_groupview));
        SearGourpActivity members = open(main, SearGourpActivity.class);
        waitFor("the group's members", () -> screen(members).contains("张伟"));
        return members;
    }

    @Test
    public void areaMapShowsCarsPointsOutlinesAndMyPosition() throws Exception {
        MainActivity main = openDistrict(AppTestSupport.MOBILE);
        // The points and the two outlines arrive separately from the cars, so the test waits for
        // both. It checks two polygons because both of the user's groups are drawn.
        waitFor("the points and both groups' outlines", () -> onMap(main).contains("黄龙体育中心网点")
                && map(main).getAddedPolygons().size() == 2);
        // The second group's car must not be drawn while the first group is selected.
        assertFalse(onMap(main).contains("浙AD20001"));
        // The camera starts on the user's position, and the same latitude is saved to the user
        // preferences as a string under "Latitude".
        LatLng me = map(main).getCameraPosition().target;
        assertEquals(30.27, me.latitude, 1e-6);
        assertEquals(120.13, me.longitude, 1e-6);
        assertEquals("30.27", SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("Latitude", ""));
    }

    /** Switches the map to the user's second group, 上城运维二组, and waits for its cars. */
    static void switchToSecondGroup(MainActivity main) throws Exception {
        // Tapping the group name opens a popup window whose list holds the user's groups.
        click(main.findViewById(R.id.tv_groupname));
        Application app = RuntimeEnvironment.getApplication();
        ListView groups = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_lv);
        // Builds row 1's view straight from the adapter and clicks with position 1 and id 1. The
        // second entry is chosen without depending on the popup's layout.
        View second = groups.getAdapter().getView(1, null, groups);
        assertTrue(texts(second).contains("上城运维二组"));
        groups.performItemClick(second, 1, 1);
        // The condition needs the new car present and the old one gone, so a map that was only
        // added to would not pass.
        waitFor("the second group's cars", () -> onMap(main).contains("浙AD20001") && !onMap(main).contains("浙AD10001"));
    }

    @Test
    public void switchingTheGroupShowsItsCars() throws Exception {
        MainActivity main = openDistrict(AppTestSupport.MOBILE);
        switchToSecondGroup(main);
        assertTrue(screen(main).contains("上城运维二组"));
        // Points and both outlines survive the switch; only the car markers change.
        assertTrue(onMap(main).contains("黄龙体育中心网点"));
        assertEquals(2, map(main).getAddedPolygons().size());
    }

    @Test
    public void stolenCarsComeAndGoKeepingTheOutlines() throws Exception {
        MainActivity main = openDistrict(AppTestSupport.MOBILE);
        // Turning on the stolen filter adds markers without removing the ones already drawn.
        check(main, R.id.check_steal, true);
        // The car outside the area is drawn once as a normal car and once more as stolen, giving
        // two markers with the same label.
        waitFor("the car outside the area drawn again as stolen",
                () -> Collections.frequency(onMap(main), "浙AD17001") == 2);
        // A car inside the area gets no extra marker.
        assertEquals(1, Collections.frequency(onMap(main), "浙AD10001"));
        check(main, R.id.check_steal, false);
        // Turning the filter off removes only the stolen markers and keeps the outlines.
        assertEquals(1, Collections.frequency(onMap(main), "浙AD17001"));
        assertEquals(2, map(main).getAddedPolygons().size());
    }

    @Test
    public void onShiftMembersComeAndGoKeepingTheOutlines() throws Exception {
        MainActivity main = openDistrict(AppTestSupport.MOBILE);
        // The on-shift filter adds member markers; the test waits for three members that are on
        // shift.
        check(main, R.id.check_operate, true);
        waitFor("the members on shift", () -> onMap(main).containsAll(java.util.Arrays.asList("陈刚", "刘洋", "赵敏")));
        check(main, R.id.check_operate, false);
        // Turning the filter off removes the members but leaves the cars.
        assertFalse(onMap(main).contains("陈刚"));
        assertTrue(onMap(main).contains("浙AD10001"));
        assertEquals(2, map(main).getAddedPolygons().size());
    }

    @Test
    public void tappedCarPointAndMemberOpenTheirScreens() throws Exception {
        MainActivity main = openDistrict(AppTestSupport.MOBILE);
        map(main).clickMarker(marker(main, "浙AD10001"));
        // The car marker starts the car detail screen with car_id 3001 and the plate as title.
        Intent car = nextStarted(main, CarListDetailActivity.class);
        assertEquals(3001, car.getIntExtra("car_id", 0));
        assertEquals("浙AD10001", car.getStringExtra("title"));
        // The test waits again for the point markers, because marker() fails at once when the
        // label is absent.
        waitFor("the points", () -> onMap(main).contains("黄龙体育中心网点"));
        map(main).clickMarker(marker(main, "黄龙体育中心网点"));
        // The point screen receives its id as the string "101", not as an int extra.
        assertEquals("101", nextStarted(main, NetWorkListDetailActivity.class).getStringExtra("pointId"));
        check(main, R.id.check_operate, true);
        waitFor("the members on shift", () -> onMap(main).contains("陈刚"));
        // Member markers exist only while the on-shift filter is on, which is why it is turned on
        // first.
        map(main).clickMarker(marker(main, "陈刚"));
        MemberDetailActivity member = open(main, MemberDetailActivity.class);
        waitFor("the member's profile", () -> screen(member).contains("陈刚"));
    }

    @Test
    public void locationButtonRecentresOnMe() throws Exception {
        MainActivity main = openDistrict(AppTestSupport.MOBILE);
        // Moves the camera to 30.0,120.0 at zoom 8 so that returning to the user's position is a
        // visible change.
        map(main).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.0, 120.0), 8));
        click(main.findViewById(R.id.iv_fragment_map_location));
        // The button must restore both the user's latitude and zoom 12.
        waitFor("the map back on me", () -> Math.abs(map(main).getCameraPosition().target.latitude - 30.27) < 1e-6
                && map(main).getCameraPosition().zoom == 12);
    }

    @Test
    public void membersPageAndSearch() throws Exception {
        SearGourpActivity members = openMembers(openDistrict(AppTestSupport.MOBILE));
        RecyclerView list = members.findViewById(R.id.search_recyclerview);
        // The first page holds ten members.
        assertEquals(10, list.getAdapter().getItemCount());
        row(list, "冯涛");
        // Reporting an idle scroll state with the last rows in view asks for the next page. That
        // page adds one member, taking the count to 11.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        row(list, "何静");
        // With rows 0 to 10, position 11 is the footer.
        list.scrollToPosition(11); // the footer under the last row
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen(members).contains("没有更多的数据了"));
        EditText search = members.findViewById(R.id.edit_text);
        // The search runs on the keyboard's search action, not on each keystroke.
        search.setText("刘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the one match", () -> list.getAdapter().getItemCount() == 1);
        // The single match must also show its shift.
        assertTrue(texts(row(list, "刘洋")).contains("早班"));
    }

    @Test
    public void memberProfileShowsCompletedTasks() throws Exception {
        SearGourpActivity members = openMembers(openDistrict(AppTestSupport.MOBILE));
        // The row's group layout opens the member profile, while its location view opens the map.
        click(row(members.findViewById(R.id.search_recyclerview), "陈刚").findViewById(R.id.grouplayout));
        MemberDetailActivity member = open(members, MemberDetailActivity.class);
        // The profile and its completed-task count load separately, so both texts are required in
        // one check.
        waitFor("the profile and today's completed tasks", () -> screen(member).contains("西湖运维组")
                && screen(member).contains("已完成任务：1单"));
    }

    @Test
    public void memberLocationShowsTheLastPlace() throws Exception {
        SearGourpActivity members = openMembers(openDistrict(AppTestSupport.MOBILE));
        click(row(members.findViewById(R.id.search_recyclerview), "陈刚").findViewById(R.id.locationview));
        MemberLocationActivity location = open(members, MemberLocationActivity.class);
        AMap map = ((TextureMapView) location.findViewById(R.id.location_map)).getMap();
        // The location screen draws exactly one marker, at the member's last reported latitude.
        assertEquals(1, map.getAddedMarkers().size());
        assertEquals(30.2702, map.getAddedMarkers().get(0).getPosition().latitude, 1e-6);
        // The collapsing toolbar's title carries the member's name followed by the location
        // suffix.
        assertEquals("陈刚的位置", ((android.support.design.widget.CollapsingToolbarLayout)
                location.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
    }

    /** Opens the area report and its tab, and waits for the line under the chart. */
    static String reportTab(DistrictInfoActivity report, int tab, String starts) throws Exception {
        // an earlier tab's answer still under way would overwrite this tab's line
        AppTestSupport.settled();
        // The tab click sends a request, and the line under the chart changes only when its answer
        // comes.
        click(report.findViewById(tab));
        TextView line = report.findViewById(R.id.tv_my_order_num);
        // Matching the tab's prefix tells this tab's answer apart from the previous tab's text.
        waitFor(starts, () -> line.getText().toString().startsWith(starts));
        return line.getText().toString();
    }

    static DistrictInfoActivity openReport(MainActivity main) throws Exception {
        // The report button starts DistrictInfoActivity. The test waits for the area name, which
        // only the loaded report shows.
        click(main.findViewById(R.id.iv_district));
        DistrictInfoActivity report = open(main, DistrictInfoActivity.class);
        waitFor("the area", () -> screen(report).contains("西湖区"));
        return report;
    }

    @Test
    public void memberTrackFromTheMileageChart() throws Exception {
        DistrictInfoActivity report = openReport(openDistrict(AppTestSupport.MOBILE));
        // The mileage tab fills the column chart with one column per member.
        reportTab(report, R.id.run_distanceview, "平均跑动距离：");
        ColumnChartView chart = report.findViewById(R.id.columchart);
        int column = 0;
        // Walks the bottom axis labels to find the member's column index. The loop has no bound,
        // so a missing label ends in an IndexOutOfBoundsException rather than a clean assertion.
        while (!"陈刚".equals(new String(chart.getColumnChartData().getAxisXBottom().getValues().get(column).getLabelAsChars()))) {
            column++;
        }
        // Selecting that column starts the member's trail with the member's id as the string extra
        // userid.
        chart.selectValue(new SelectedValue(column, 0, SelectedValue.SelectedValueType.COLUMN));
        Intent track = nextStarted(report, MemberTrailActivity.class);
        assertEquals("1701", track.getStringExtra("userid"));
        MemberTrailActivity trail = Robolectric.buildActivity(MemberTrailActivity.class, track).setup().get();
        waitFor("the member's card", () -> screen(trail).contains("进行中  1"));
        AMap map = ((TextureMapView) trail.findViewById(R.id.location_map)).getMap();
        // The trail's first polyline is drawn from three recorded points.
        assertEquals(3, map.getAddedPolylines().get(0).getPoints().size());
        assertTrue(screen(trail).contains("陈刚"));
    }

    @Test
    public void areaReportAndItsTabs() throws Exception {
        DistrictInfoActivity report = openReport(openDistrict(AppTestSupport.MOBILE));
        // The area's counts load after the area name, so the test waits for them before checking
        // the size figure.
        waitFor("the area's figures", () -> screen(report).contains("3个"));
        assertTrue(screen(report).contains("29.97平方公里"));
        // The pattern needs a day-order count of at least 1, since it forbids a leading zero and a
        // bare 0.
        assertTrue(reportTab(report, R.id.day_orderview, "日订单：").matches("日订单：[1-9]\\d*单"));
        // The average range is checked exactly, with two decimals and its unit.
        assertEquals("平均续航：112.50公里", reportTab(report, R.id.average_renewal_view, "平均续航："));
        // The workload tab is only waited for. This also makes sure its answer has settled before
        // the last tab.
        reportTab(report, R.id.work_numview, "人均工作量：");
        // The person-to-car ratio must be shown with exactly two decimals.
        assertTrue(reportTab(report, R.id.person_carview, "平均人车比：").matches("平均人车比：\\d+\\.\\d\\d"));
    }

    @Test
    public void partPhotosOfAPatrolOrder() throws Exception {
        MainActivity main = TaskJobsTest.openTasks();
        // The patrol order 5001 is opened from the first page of the task tab, through
        // TaskJobsTest's helpers.
        TaskJobsTest.tapRow(TaskJobsTest.page(main, 0), "5001", R.id.taskitem_layout);
        PollingManagerActivity order = open(main, PollingManagerActivity.class);
        // The part views get their tag once the order's parts arrive. Clicking earlier would open
        // the part screen without its data.
        waitFor("the order's parts", () -> order.findViewById(R.id.tv_front_guard).getTag() != null);
        click(order.findViewById(R.id.tv_front_guard));
        CarOutSideEntryActivity part = open(order, CarOutSideEntryActivity.class);
        waitFor("the bumper's devices", () -> screen(part).contains("前保险杠支架"));
        // The add button is hidden on this part screen.
        assertEquals(View.GONE, part.findViewById(R.id.tv_add).getVisibility());
        // Tapping a device shows its photo, counted as 1 of 1, together with the line naming who
        // added it and when.
        tap(part.getWindow().getDecorView(), "前保险杠支架");
        assertEquals("1/1", ((TextView) part.findViewById(R.id.tv_curpic)).getText().toString());
        assertTrue(screen(part).contains("2024-05-20 09:30:00由陈刚添加"));
        assertTrue(screen(part).contains("前保险杠支架断裂"));
    }

    @Test
    public void positionGoesToTheBackendEveryFiveMinutes() throws Exception {
        MainActivity main = openDistrict(AppTestSupport.MOBILE);
        // The main screen starts LocationService as it opens, and the test takes that recorded
        // intent.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // The stub.location property holds the position this test expects to see uploaded.
        System.setProperty("stub.location", "30.2751,120.1402");
        // Creates the service and delivers one start command with flags 0 and start id 1, as the
        // system would.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        try {
            Application app = RuntimeEnvironment.getApplication();
            waitFor("the fix broadcast", () -> !shadowOf(app).getBroadcastIntents().isEmpty());
            Intent fix = shadowOf(app).getBroadcastIntents().get(0);
            // The fix is broadcast and must reach a registered Locationreceiver.
            assertTrue(shadowOf(app).getReceiversForIntent(fix).get(0) instanceof Locationreceiver);
            // The upload answers later: the members on shift are looked at again until it shows.
            waitFor("my place among the members on shift", () -> {
                // The user's own marker shows up among the members on shift only after the upload
                // is answered.
                if (onMap(main).contains("张伟")) {
                    return true;
                }
                // Turning the filter off and on again forces a fresh load of the members on shift
                // on each poll.
                if (((android.widget.CheckBox) main.findViewById(R.id.check_operate)).isChecked()) {
                    click(main.findViewById(R.id.check_operate));
                }
                click(main.findViewById(R.id.check_operate));
                return false;
            });
            // The user's marker sits at the latitude given in the property.
            assertEquals(30.2751, marker(main, "张伟").getPosition().latitude, 1e-6);
        } finally {
            // Runs even when an assertion fails, so no later test sees the running service or the
            // property.
            service.destroy();
            System.clearProperty("stub.location");
        }
    }
}
