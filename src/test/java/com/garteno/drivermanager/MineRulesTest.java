/*
 * Robolectric tests that drive the mine tab and check that the app turns down three mistakes:
 * withdrawing a zero wallet balance, claiming a highway toll that has already been claimed, and
 * sending a parking claim with no amount or no photo. Navigation and waits come from the static
 * helpers of MineJobsTest and AppTestSupport, so each test reads as the taps a person would make.
 */
package com.garteno.drivermanager;

import android.widget.EditText;

import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.CarRecordDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.ExpenseReimbursementActivity;
import com.garteno.drivermanager.ui.userinfo.MineWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.garteno.drivermanager.AppTestSupport.click;
import static com.garteno.drivermanager.AppTestSupport.shown;
import static com.garteno.drivermanager.AppTestSupport.tap;
import static com.garteno.drivermanager.MineJobsTest.carRecord;
import static com.garteno.drivermanager.MineJobsTest.mineTab;
import static com.garteno.drivermanager.MineJobsTest.open;
import static com.garteno.drivermanager.MineJobsTest.tapPopup;
import static com.garteno.drivermanager.MineJobsTest.waitShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab's checks of mistakes: a zero balance, an incomplete claim, a cost claimed twice. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @Test
    public void zeroBalanceIsNotWithdrawn() throws Exception {
        MainActivity main = mineTab("13800000002");
        tap(main.getWindow().getDecorView(), "个人钱包");
        MineWalletActivity wallet = open(main, MineWalletActivity.class);
        // Waiting until 0.00 is on screen means the balance has loaded before the cash button is
        // tapped, so the tap meets the zero-balance rule.
        waitShowing(wallet, "0.00");
        click(wallet.findViewById(R.id.tv_cash));
        // The latest toast must match this text exactly, so any change to the app's wording breaks
        // this check.
        assertEquals("无法提现，提现金额为零", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimNeedsAmountAndPhotoAndAnUnclaimedCost() throws Exception {
        MainActivity main = mineTab(AppTestSupport.MOBILE);
        CarRecordDetailActivity detail = carRecord(main, "浙AD10002");
        waitShowing(detail, "北汽EU5 | 浙AD10002");
        // The highway toll of this record is claimed already.
        tap(detail.getWindow().getDecorView(), "费用报销");
        // For an already claimed cost, the popup item shows a message and opens no claim screen,
        // which is why nothing is opened here.
        tapPopup(detail, "高速公路通行费报销");
        assertTrue(shown("该费用已提交报销申请"));

        CarRecordDetailActivity parking = carRecord(main, "浙AD20003");
        waitShowing(parking, "比亚迪e5 | 浙AD20003");
        tap(parking.getWindow().getDecorView(), "费用报销");
        tapPopup(parking, "网点停车费用报销");
        ExpenseReimbursementActivity claim = open(parking, ExpenseReimbursementActivity.class);
        // The first submit has no amount, so the amount check must fire before the photo check.
        tap(claim.getWindow().getDecorView(), "提交");
        assertTrue(shown("请填写报销金额"));
        ((EditText) claim.findViewById(R.id.et_fee)).setText("12.00");
        // The amount is filled in now, so the next missing item, the photo, is reported.
        tap(claim.getWindow().getDecorView(), "提交");
        assertTrue(shown("请添加图片"));
        // A refused submit leaves the claim screen open.
        assertFalse(claim.isFinishing());
    }
}
