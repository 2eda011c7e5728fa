package com.garteno.drivermanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatWashActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchDriverWorkOrderActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListActivity;
import com.garteno.drivermanager.ui.apply.activity.WorkOrderDetailActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkGarageActivity;
import com.garteno.drivermanager.ui.apply.activity.NewEntryPhotoActivity;
import com.garteno.drivermanager.ui.apply.activity.ScheduManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.SetCarWashActivity;
import com.garteno.drivermanager.ui.apply.activity.SetPollingActivity;
import com.garteno.drivermanager.ui.apply.activity.SetChargingActivity;
import com.garteno.drivermanager.ui.apply.activity.WashManagerActivity;
import com.garteno.drivermanager.ui.task.activity.AddSearchCarActivity;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.AppTestSupport.texts;
import static com.garteno.drivermanager.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Each create button of the apply tab (应用), from the app's start to the created order's screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest {

    private MainActivity main;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen has started the next one of that class, and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(cls, found[0]).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Logs in, opens the apply tab and taps the button: the screen it opens. */
    <T extends Activity> T press(String button, Class<T> cls) throws Exception {
        main = AppTestSupport.logIn(AppTestSupport.MOBILE);
        waitFor("the work group", () -> screen(main).contains("西湖运维一组"));
        tap(main.getWindow().getDecorView(), "应用");
        waitFor("the apply tab", () -> screen(main).contains(button));
        tap(main.getWindow().getDecorView(), button);
        return follow(main, cls);
    }

    /** Types part of the plate and taps the chip of the whole plate. */
    static void chooseCar(Activity activity, String part, String plate) throws Exception {
        ((EditText) activity.findViewById(R.id.custom_edit)).setText(part);
        waitFor("the chip " + plate, () -> screen(activity).contains(plate));
        tap(activity.findViewById(R.id.carnumber_flowlayout), plate);
    }

    /** Taps the photo slot and takes a photo with the camera (its stand-in). */
    static void takePhoto(Activity activity, int slot) throws Exception {
        AppTestSupport.click(activity.findViewById(slot));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
    }

    /** Writes the remark on the remark screen the row opens, and brings it back. */
    static void remark(Activity activity, int row, String text) throws Exception {
        AppTestSupport.click(activity.findViewById(row));
        EditVoiceActivity voice = follow(activity, EditVoiceActivity.class);
        ((EditText) voice.findViewById(R.id.et_input)).setText(text);
        AppTestSupport.click(voice.findViewById(R.id.toolbar_right_tv));
        returnResult(activity, voice);
    }

    /** The row (a list's child) that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The screen comes back to the front (the one on top of it closed). */
    static void resume(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    /** Hands the result the screen set back to the one that started it for a result. */
    static void returnResult(Activity to, Activity from) {
        Intent started;
        do {
            started = shadowOf(to).getNextStartedActivityForResult().intent;
        } while (started.getComponent() == null || !from.getClass().getName().equals(started.getComponent().getClassName()));
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The task tab lists the created order among those to claim (待领取). */
    void listed(String plate) throws Exception {
        tap(main.getWindow().getDecorView(), "任务");
        waitFor("the task pages", () -> screen(main).stream().anyMatch(t -> t.startsWith("待领取")));
        tap(main.getWindow().getDecorView(), screen(main).stream().filter(t -> t.startsWith("待领取")).findFirst().get());
        waitFor(plate + " in the task tab", () -> screen(main).contains(plate));
    }

    @Test
    public void chargingOrder() throws Exception {
        SetChargingActivity set = press("充电", SetChargingActivity.class);
        chooseCar(set, "10003", "浙AD10003");
        tap(set.getWindow().getDecorView(), "提交");
        ChargeManagerActivity detail = follow(set, ChargeManagerActivity.class);
        waitFor("the order's group", () -> screen(detail).contains("西湖运维一组"));
        listed("浙AD10003");
    }

    @Test
    public void washOrder() throws Exception {
        SetCarWashActivity set = press("洗车", SetCarWashActivity.class);
        chooseCar(set, "10004", "浙AD10004");
        tap(set.getWindow().getDecorView(), "提交");
        CreatWashActivity create = follow(set, CreatWashActivity.class);
        takePhoto(create, R.id.iv_image_one);
        AppTestSupport.click(create.findViewById(R.id.custom_serviceview));
        tap(create.findViewById(R.id.lv_list_way), "全车清洁");
        remark(create, R.id.custom_remarkview, "后排座椅有污渍");
        tap(create.getWindow().getDecorView(), "确认");
        WashManagerActivity detail = follow(create, WashManagerActivity.class);
        waitFor("the remark", () -> screen(detail).contains("后排座椅有污渍"));
        listed("浙AD10004");
    }

    @Test
    public void patrolOrder() throws Exception {
        SetPollingActivity set = press("巡检", SetPollingActivity.class);
        chooseCar(set, "20002", "浙AD20002");
        tap(set.getWindow().getDecorView(), "提交");
        PollingManagerActivity detail = follow(set, PollingManagerActivity.class);
        waitFor("the parts", () -> detail.findViewById(R.id.tv_carhealth).getTag() != null);
        AppTestSupport.click(detail.findViewById(R.id.tv_carhealth));
        NewEntryPhotoActivity entry = follow(detail, NewEntryPhotoActivity.class);
        AppTestSupport.click(entry.findViewById(R.id.rb_new1));
        AppTestSupport.click(entry.findViewById(R.id.rb_new12));
        AppTestSupport.click(entry.findViewById(R.id.rb_new21));
        AppTestSupport.click(entry.findViewById(R.id.tv_complete));
        waitFor("the check kept", entry::isFinishing);
        resume(detail);
        waitFor("the check shown", () -> screen(detail).contains("钥匙丢失"));
        listed("浙AD20002");
    }

    @Test
    public void moveCarOrder() throws Exception {
        AddSearchCarActivity search = press("挪车", AddSearchCarActivity.class);
        chooseCar(search, "20001", "浙AD20001");
        tap(search.getWindow().getDecorView(), "创建");
        CreatCarParkActivity detail = follow(search, CreatCarParkActivity.class);
        waitFor("the car's point", () -> screen(detail).contains("湖滨网点"));
        listed("浙AD20001");
    }

    @Test
    public void dispatchOrder() throws Exception {
        AddSearchCarActivity search = press("调度", AddSearchCarActivity.class);
        chooseCar(search, "10002", "浙AD10002");
        AppTestSupport.click(search.findViewById(R.id.tvSubmit));
        DispatchActivity dispatch = follow(search, DispatchActivity.class);
        AppTestSupport.click(dispatch.findViewById(R.id.rl_toufang));
        NetWorkGarageActivity points = follow(dispatch, NetWorkGarageActivity.class);
        waitFor("the points", () -> screen(points).contains("西溪整备中心"));
        ViewGroup list = (ViewGroup) points.findViewById(R.id.recyclerview);
        AppTestSupport.click(row(list, "西溪整备中心").findViewById(R.id.btn_select));
        returnResult(dispatch, points);
        AppTestSupport.click(dispatch.findViewById(R.id.tv_submit));
        ScheduManagerActivity detail = follow(dispatch, ScheduManagerActivity.class);
        waitFor("the target point", () -> screen(detail).contains("西溪整备中心"));
        listed("浙AD10002");
    }

    @Test
    public void dispatchDriverOrder() throws Exception {
        AddSearchCarActivity search = press("调度司机", AddSearchCarActivity.class);
        chooseCar(search, "20003", "浙AD20003");
        AppTestSupport.click(search.findViewById(R.id.tvSubmit));
        DispatchDriverWorkOrderActivity create = follow(search, DispatchDriverWorkOrderActivity.class);
        AppTestSupport.click(create.findViewById(R.id.rel_dispatch_driver_work_order));
        SearGourpActivity members = follow(create, SearGourpActivity.class);
        waitFor("the group's members", () -> screen(members).contains("李娜"));
        AppTestSupport.click(row(members.findViewById(R.id.search_recyclerview), "李娜").findViewById(R.id.tv_selecttask));
        AppTestSupport.click(members.findViewById(R.id.toolbar_right_tv));
        AppTestSupport.click(row(create.findViewById(R.id.xr_recyclerView), "目的地1").findViewById(R.id.dispatch_driver_work_order_content));
        NetWorkListActivity points = follow(create, NetWorkListActivity.class);
        waitFor("the points", () -> screen(points).contains("西溪整备中心"));
        AppTestSupport.click(row(points.findViewById(R.id.recyclerview), "西溪整备中心").findViewById(R.id.btn_select));
        returnResult(create, points);
        AppTestSupport.click(create.findViewById(R.id.bt_dispatch_driver_work_order_save));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        WorkOrderDetailActivity detail = follow(create, WorkOrderDetailActivity.class);
        waitFor("the driver and the destination", () -> screen(detail).contains("李娜") && screen(detail).contains("西溪整备中心"));
        listed("浙AD20003");
    }
}
