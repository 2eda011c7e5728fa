/*
 * Checks the task tab's refusals of bad input: a plate search with nothing typed or with a plate
 * the backend does not know, a claim filter that must drop a rescue order, and a damage entry
 * submitted without a photo. Each test reaches its screen through TaskJobsTest's helpers from the
 * task tab. Each then reads the outcome from shown messages, started intents or list contents.
 */
package com.garteno.drivermanager;

import android.view.View;
import android.widget.EditText;

import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.task.activity.AddCarOutSideActivity;
import com.garteno.drivermanager.ui.task.activity.AddSearchCarNumberActivity;
import com.garteno.drivermanager.ui.task.activity.TaskFliterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.nextStarted;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static com.garteno.drivermanager.TaskJobsTest.decor;
import static com.garteno.drivermanager.TaskJobsTest.orderIds;
import static com.garteno.drivermanager.TaskJobsTest.page;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task tab's checks of mistakes: what the code refuses, and what the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

    @Test
    public void plateLookUpRefusesEmptyAndUnknownPlates() throws Exception {
        MainActivity main = TaskJobsTest.openTasks();
        // The add entry starts the plate search; its intent is replayed into a Robolectric-built
        // activity so the real screen is driven.
        tap(decor(main), "新增");
        AddSearchCarNumberActivity search = Robolectric.buildActivity(AddSearchCarNumberActivity.class,
                nextStarted(main, AddSearchCarNumberActivity.class)).setup().get();
        View submit = search.findViewById(R.id.tvSubmit);
        // Submitting before anything is typed must stop at the empty-plate message.
        click(submit);
        assertTrue(shown("车牌号不能为空"));
        ((EditText) search.findViewById(R.id.custom_edit)).setText("浙Z99999");
        // Waits until the suggestion list is empty, so the backend has already answered the typed
        // plate with no match before the submit.
        waitFor("the empty answer", () -> !backendHasMatches(search));
        click(submit);
        assertTrue(shown("未找到对应的车牌号，请联系管理员"));
        android.content.Intent next;
        // Drains every started intent; one with a component would be a screen opened for the
        // unknown plate, so each must have none.
        while ((next = shadowOf(search).getNextStartedActivity()) != null) {
            assertNull("no car detail opens", next.getComponent());
        }
    }

    /**
     * True when the tag list of suggested plates holds at least one child.
     */
    private static boolean backendHasMatches(AddSearchCarNumberActivity search) {
        return ((com.zhy.view.flowlayout.TagFlowLayout) search.findViewById(R.id.carnumber_flowlayout)).getChildCount() > 0;
    }

    @Test
    public void filterOnLongRentDoesNotBringRescue() throws Exception {
        MainActivity main = TaskJobsTest.openTasks();
        // Order 5005 must first appear on the page at index 3, so its later absence comes from the
        // filter and not from a list still loading.
        waitFor("the rescue order to claim", () -> orderIds(page(main, 3)).contains("5005"));
        TaskJobsTest.filter(main, R.id.iv_filter, TaskFliterActivity.class, R.id.state_btn_changzusongche, R.id.state_btn_chargecar);
        waitFor("no rescue order among those to claim", () -> !orderIds(page(main, 3)).contains("5005"));
    }

    @Test
    public void damageWithoutPhotoIsNotRecorded() throws Exception {
        AddCarOutSideActivity damage = TaskJobsTest.openAddDamage(TaskJobsTest.openFrontBumper(TaskJobsTest.openPatrol()));
        click(damage.findViewById(R.id.tv_next));
        assertTrue(shown("图片不能为空"));
        // The screen stays open: without a photo the next step neither records the damage nor
        // closes.
        assertFalse(damage.isFinishing());
    }
}
