/*
 * Checks the district tab's refusals and empty answers, reusing DistrictJobsTest's helpers. The
 * cases are a user whose role lacks the area report, a user in no work group, a member with no
 * recorded position, and a group with no mileage data. A refusal is proven by its message and,
 * where a screen could open, by no activity being started.
 */
package com.garteno.drivermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.TextureMapView;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.district.activity.DistrictInfoActivity;
import com.garteno.drivermanager.ui.district.activity.MemberLocationActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The district tab's refusals (what the code checks before a job goes on) and its empty answers. */
@RunWith(RobolectricTestRunner.class)
public class DistrictRulesTest {

    @Test
    public void areaReportNeedsItsMenuButton() throws Exception {
        // This account logs in and sees the map but does not have the area report's permission.
        MainActivity main = DistrictJobsTest.openDistrict("13800000002");
        // Clears the activities started so far, so the null check below only sees what the click
        // started.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.iv_district));
        assertTrue(shown("抱歉，您没有此权限"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutAWorkGroupTheGroupJobsAreRefused() throws Exception {
        // Plain login rather than openDistrict, because the map never shows the first group's car
        // for a user in no group.
        MainActivity main = AppTestSupport.logIn("13800001799");
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.tv_groupname));
        assertTrue(shown("未加入工作组，请联系管理员"));
        // The members button is clicked too. Together with the report, both group jobs must start
        // nothing.
        click(main.findViewById(R.id.img_groupview));
        click(main.findViewById(R.id.iv_district));
        assertTrue(shown("请先加入工作组"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aMemberWithoutAPlaceIsNotShown() throws Exception {
        SearGourpActivity members = DistrictJobsTest.openMembers(DistrictJobsTest.openDistrict(AppTestSupport.MOBILE));
        RecyclerView list = members.findViewById(R.id.search_recyclerview);
        click(DistrictJobsTest.row(list, "孙磊").findViewById(R.id.locationview));
        // The location screen still opens, but the member's zero coordinates are refused and no
        // marker is drawn.
        MemberLocationActivity location = Robolectric.buildActivity(MemberLocationActivity.class,
                nextStarted(members, MemberLocationActivity.class)).setup().get();
        assertTrue(shown("经纬度坐标为零"));
        assertTrue(((TextureMapView) location.findViewById(R.id.location_map)).getMap().getAddedMarkers().isEmpty());
    }

    @Test
    public void aGroupWithoutFootprintsShowsNoMileageColumns() throws Exception {
        MainActivity main = DistrictJobsTest.openDistrict(AppTestSupport.MOBILE);
        // The second group's area has no footprints for the mileage chart.
        DistrictJobsTest.switchToSecondGroup(main);
        click(main.findViewById(R.id.iv_district));
        DistrictInfoActivity report = Robolectric.buildActivity(DistrictInfoActivity.class,
                nextStarted(main, DistrictInfoActivity.class)).setup().get();
        waitFor("the area", () -> texts(report.getWindow().getDecorView()).contains("上城区"));
        // Loads another tab first so its answer has arrived before the mileage tab is clicked.
        DistrictJobsTest.reportTab(report, R.id.average_renewal_view, "平均续航：");
        click(report.findViewById(R.id.run_distanceview));
        // The empty mileage answer changes no text, so there is nothing to wait for. The test lets
        // all pending work finish and then checks that the chart is hidden.
        AppTestSupport.settled();
        assertEquals(View.GONE, report.findViewById(R.id.columchart).getVisibility());
    }
}
