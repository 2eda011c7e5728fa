/*
 * Robolectric tests that drive the car list, car detail, dispatch and shift screens into their
 * refusal paths and check the message each one shows and that the screen stays open. Most steps go
 * through helpers from CarsJobsTest and AppTestSupport, which open the screens, follow started
 * activities and wait for conditions. The backend data is reset once before the class and once
 * after it, so the tests share one data set and don't reset between themselves.
 */
package com.garteno.drivermanager;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;

import com.garteno.drivermanager.ui.apply.activity.ArrangeActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchActivity;
import com.garteno.drivermanager.ui.apply.activity.EditClassActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkGarageActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static com.garteno.drivermanager.CarsJobsTest.carDetail;
import static com.garteno.drivermanager.CarsJobsTest.dispatchTo;
import static com.garteno.drivermanager.CarsJobsTest.next;
import static com.garteno.drivermanager.CarsJobsTest.openApply;
import static com.garteno.drivermanager.CarsJobsTest.plates;
import static com.garteno.drivermanager.CarsJobsTest.rows;
import static com.garteno.drivermanager.CarsJobsTest.screen;
import static com.garteno.drivermanager.CarsJobsTest.search;
import static com.garteno.drivermanager.CarsJobsTest.tapRow;
import static com.garteno.drivermanager.CarsJobsTest.text;
import static com.garteno.drivermanager.CarsJobsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks of mistakes that the cars, points and shifts screens and their stand-in make. */
@RunWith(RobolectricTestRunner.class)
public class CarsRulesTest {

    /**
     * Carrying both annotations makes this one method run before the first test and again after
     * the last one.
     */
    @BeforeClass
    @AfterClass
    public static void seedData() {
        // A test that changes data (for example the picker test below, which resets mid-test) can
        // affect the next one, since there's no per-test reset.
        AppTestSupport.resetBackend();
    }


    @Test
    public void unknownPlateFindsNoCar() throws Exception {
        // The apply tab's entry 车辆 opens the car list.
        CarListActivity list = openApply("车辆", CarListActivity.class);
        search(list, "浙Z99999");
        // The title carries the match count in parentheses, so (0) shows that the search finished
        // with no hits. An empty plate list alone could also be true before the results arrive.
        waitFor("no car", () -> title(list).equals("车辆列表（0）"));
        assertTrue(plates(list).isEmpty());
    }

    @Test
    public void rentedCarCannotGoOffline() throws Exception {
        // 浙AD10003 is expected to be in use (使用中) in the reset data.
        CarListDetailActivity detail = carDetail("浙AD10003");
        assertEquals("使用中", text(detail, R.id.tv_car_status));
        click(detail.findViewById(R.id.tv_car_status));
        // After the tap, the status text must stay unchanged as well as show the refusal 当前状态不能操作.
        waitFor("the refusal", () -> shown("当前状态不能操作"));
        assertEquals("使用中", text(detail, R.id.tv_car_status));
    }

    @Test
    public void carWithoutPointOrGarageOpensNoPoint() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10003");
        click(detail.findViewById(R.id.btn_address_type));
        // Drains every activity the detail started and fails if any of them is the point detail
        // screen. If nothing was started, the loop ends at once and the test passes.
        for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent() != null
                    && NetWorkListDetailActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void pointPickerOpenedOfflineStopsItsSpinners() throws Exception {
        CarListDetailActivity detail = carDetail("浙AD10004");
        // The reset comes after the detail opened and before the picker opens, so the picker's
        // loads run against the freshly reset backend.
        AppTestSupport.resetBackend();
        click(detail.findViewById(R.id.btn_network_garage));
        NetWorkGarageActivity picker = next(detail, NetWorkGarageActivity.class);
        List<SwipeRefreshLayout> spinners = new ArrayList<>();
        // Every fragment of the picker is expected to hold a swipeLayout. The count check below
        // requires exactly two such lists.
        for (Fragment list : picker.getSupportFragmentManager().getFragments()) {
            spinners.add(list.getView().findViewById(R.id.swipeLayout));
        }
        assertEquals(2, spinners.size());
        // Passes only once neither spinner is refreshing, which shows that each list's load ended,
        // even a failed one.
        waitFor("the failed loads to end", () -> spinners.stream().noneMatch(SwipeRefreshLayout::isRefreshing));
    }

    @Test
    public void dispatchTargetMustDifferFromThePickUpPoint() throws Exception {
        // The lambda runs on the target-point picker that dispatchTo opens for 浙AD10006.
        DispatchActivity dispatch = dispatchTo("浙AD10006", target -> {
            EditText keyword = target.findViewById(R.id.edit_text);
            // Searching with an empty keyword must show 搜索内容不能为空 right away. The assert isn't
            // wrapped in waitFor, so the check is synchronous.
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(shown("搜索内容不能为空"));
            keyword.setText("文三路");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The keyword 文三路 is expected to match exactly one point: the car's pick-up point.
            waitFor("the pick-up point", () -> rows(target, R.id.recyclerview).size() == 1);
            tapRow(target, R.id.recyclerview, 0, R.id.btn_select);
        });
        // Submitting must be refused with this exact toast text, and the dispatch screen must not
        // finish.
        click(dispatch.findViewById(R.id.tv_submit));
        assertEquals("投放网点不可以选择取车网点!", ShadowToast.getTextOfLatestToast());
        assertFalse(dispatch.isFinishing());
    }

    @Test
    public void shiftNeedsAName() throws Exception {
        SearGourpActivity members = openApply("组员", SearGourpActivity.class);
        // The members screen's right toolbar button opens the shift list.
        click(members.findViewById(R.id.toolbar_right_tv));
        ArrangeActivity shifts = next(members, ArrangeActivity.class);
        // 16:00-24:00 is a shift of the group in the reset data. Waiting for it ensures the list
        // has loaded before the swipe menu is used.
        waitFor("the group's shifts", () -> screen(shifts).contains("16:00-24:00"));
        SwipeMenuRecyclerView swipe = shifts.findViewById(R.id.swipeRecyclerView);
        // Opens the edit item 编辑班次 from the swipe menu of row 1.
        CarsJobsTest.tapSwipeMenu(swipe, 1, "编辑班次");
        EditClassActivity edit = next(shifts, EditClassActivity.class);
        ((EditText) edit.findViewById(R.id.etClassName)).setText(" ");
        // A name of one space must count as missing: the save shows 请输入班次名称 and the edit screen
        // stays open.
        click(edit.findViewById(R.id.toolbar_right_tv));
        assertTrue(shown("请输入班次名称"));
        assertFalse(edit.isFinishing());
    }
}
