/*
 * Drives the charging, washing and damage-order create screens from the app's start and submits
 * incomplete input, asserting the refusal message each screen shows. Each test gets its first
 * screen from press and each following screen from follow, which builds the activity the current
 * one started. Both helpers come from CreateJobsTest, so the screens carry the extras the app set.
 * The @After hook reseeds the backend after every test.
 */
package com.garteno.drivermanager;

import android.view.ViewGroup;
import android.widget.EditText;

import com.garteno.drivermanager.ui.apply.activity.AddFixedLossActivity;
import com.garteno.drivermanager.ui.apply.activity.AddServiceActivity;
import com.garteno.drivermanager.ui.apply.activity.CarDamageInfoActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatWashActivity;
import com.garteno.drivermanager.ui.apply.activity.SetCarDamageStepOneActivity;
import com.garteno.drivermanager.ui.apply.activity.SetCarWashActivity;
import com.garteno.drivermanager.ui.apply.activity.SetChargingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static com.garteno.drivermanager.CreateJobsTest.follow;
import static com.garteno.drivermanager.CreateJobsTest.press;
import static com.garteno.drivermanager.CreateJobsTest.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The create screens' own checks of what the user entered: each refuses with its message. */
@RunWith(RobolectricTestRunner.class)
public class CreateRulesTest {

    /** The orders a test creates stay out of the next test's stand-in. */
    @After
    public void seedAgain() {
        AppTestSupport.resetBackend();
    }

    @Test
    public void aPlateMustBeGivenAndKnown() throws Exception {
        SetChargingActivity set = press("充电", SetChargingActivity.class);
        // Submitting before any plate is typed must stop at the empty-plate check, before anything
        // is looked up.
        tap(set.getWindow().getDecorView(), "提交");
        assertTrue(shown("车牌号不能为空"));
        EditText plate = set.findViewById(R.id.custom_edit);
        ViewGroup chips = set.findViewById(R.id.carnumber_flowlayout);
        // A prefix of a known plate fills the chip row with matches. The suggestions arrive later,
        // so the next line polls instead of reading the count at once.
        plate.setText("浙AD1");
        waitFor("the chips", () -> chips.getChildCount() > 0);
        // A prefix that matches no car must empty the chip row again, so the submit below sends
        // text that names no known plate.
        plate.setText("浙Z");
        waitFor("no chip", () -> chips.getChildCount() == 0);
        tap(set.getWindow().getDecorView(), "提交");
        // Only now, with non-empty text that matches no car, does the not-found message appear
        // instead of the empty-plate one.
        assertTrue(shown("未找到对应的车牌号，请联系管理员"));
    }

    @Test
    public void aWashNeedsAPhotoAndACleaning() throws Exception {
        SetCarWashActivity set = press("洗车", SetCarWashActivity.class);
        // Picks car 10004 by its plate so the wash submit has a known car to go on with.
        CreateJobsTest.chooseCar(set, "10004", "浙AD10004");
        tap(set.getWindow().getDecorView(), "提交");
        CreatWashActivity create = follow(set, CreatWashActivity.class);
        // Confirming with no photo taken must be refused first.
        tap(create.getWindow().getDecorView(), "确认");
        assertTrue(shown("图片不能为空"));
        // With the first photo slot filled, the same confirm moves on to the next rule, the
        // unchosen cleaning method. This shows the photo is checked before the cleaning choice.
        CreateJobsTest.takePhoto(create, R.id.iv_image_one);
        tap(create.getWindow().getDecorView(), "确认");
        assertTrue(shown("清洁方式未选择"));
    }

    @Test
    public void aDamageOrderNeedsAnExactPlateItemsAndAssessedSums() throws Exception {
        SetCarDamageStepOneActivity set = press("车损", SetCarDamageStepOneActivity.class);
        ((EditText) set.findViewById(R.id.custom_edit)).setText("浙AD1000");
        // The prefix matches more than one plate, so the test waits for at least two chips before
        // submitting the bare typed text.
        waitFor("the chips", () -> ((ViewGroup) set.findViewById(R.id.carnumber_flowlayout)).getChildCount() > 1);
        tap(set.getWindow().getDecorView(), "提交");
        // Submitting the prefix rather than a chosen chip is refused with the no-damage-order
        // message.
        assertTrue(shown("该车尚未创建车损工单，无法创建维修工单"));
        // Tapping the exact chip for 浙AD10002 lets the same submit through to the items screen.
        tap(set.findViewById(R.id.carnumber_flowlayout), "浙AD10002");
        tap(set.getWindow().getDecorView(), "提交");
        AddServiceActivity add = follow(set, AddServiceActivity.class);
        waitFor("the items", () -> CreateJobsTest.shows(add, "保险杠蒙皮"));
        // Creating the recovery order before any damaged part is chosen is refused.
        tap(add.getWindow().getDecorView(), "创建车损追讨工单");
        assertTrue(shown("请选择对应的车损部件"));
        // Tapping the bumper row's card opens that part's damage info.
        click(row(add.findViewById(R.id.expandListView), "保险杠蒙皮").findViewById(R.id.cardView));
        CarDamageInfoActivity info = follow(add, CarDamageInfoActivity.class);
        waitFor("the item", () -> CreateJobsTest.shows(info, "未定损"));
        click(info.findViewById(R.id.addass_bt));
        AddFixedLossActivity assess = follow(info, AddFixedLossActivity.class);
        // Saving an assessment with no amount entered is refused, and the screen stays open rather
        // than finishing.
        click(assess.findViewById(R.id.save_bt));
        assertTrue(shown("请输入定损金额"));
        assertFalse(assess.isFinishing());
    }
}
