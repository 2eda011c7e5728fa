/*
 * Shows a vehicle filter screen that is opened for a result. It reads four integer filter values
 * from the launching intent and keeps them in fields. It mirrors them as selected buttons, and
 * button clicks change both the fields and the selection. On confirm, the current fields go back
 * to the caller under the same keys that newInstance uses to send them in.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.Button

import com.garteno.drivermanager.R
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.ui.userinfo.AccountRecordActivity
import com.garteno.drivermanager.ui.userinfo.GetCashActivity
import com.garteno.drivermanager.ui.userinfo.ReimburseRecordActivity

import android.app.Activity
import kotlinx.android.synthetic.main.moudle_activity_carfilter_layout.*
import org.jetbrains.anko.startActivityForResult

class CarFilterActivity : BaseActivity<MvpBasePresenter<*>>() {

    /**
     * A value of -1 means no use-state filter. The values 0, 1 and 2 select btn_to_be_rented,
     * btn_renting and btn_Offline respectively.
     */
    private var useState = -1
    private var lowPower = 0
    /**
     * Unlike the other flags, online defaults to 1, and the filter applies when it is 0. Clicking
     * btn_offline_timeout sets it to 0.
     */
    private var online = 1
    private var overTime = 0

    companion object {
        const val KEY_USE_STATE = "useState"
        const val KEY_LOW_POWER = "lowPower"
        const val KEY_ONLINE = "online"
        const val KEY_OVER_TIME = "overTime"
        /**
         * Sends the four values as extras keyed by the constants above. The confirm button returns
         * them under the same keys, so a caller can pass a result straight back in on the next
         * launch.
         */
        fun newInstance(context: Activity, requestCode: Int, useState: Int, lowPower: Int, online: Int, overTime: Int){
            context.startActivityForResult<CarFilterActivity>(requestCode,
                    KEY_USE_STATE to useState,
                    KEY_LOW_POWER to lowPower,
                    KEY_ONLINE to online,
                    KEY_OVER_TIME to overTime)
        }
    }

    override fun getLayoutId(): Int = R.layout.moudle_activity_carfilter_layout

    override fun initView() {
        collapsing_toolbar_layout.title = "车辆筛选"

        collapsing_toolbar_layout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.mipmap.iv_back_green)

        toolbar.setNavigationOnClickListener{
            onBackPressed()
        }
        // These defaults equal the fields' initial values, so a launch without extras starts with
        // no filter.
        useState = intent.getIntExtra(KEY_USE_STATE, -1)
        online = intent.getIntExtra(KEY_ONLINE, 1)
        lowPower = intent.getIntExtra(KEY_LOW_POWER, 0)
        overTime =  intent.getIntExtra(KEY_OVER_TIME, 0)

        // Any value outside 0..2, including the default -1, clears all three use-state buttons.
        when (useState) {
            0 -> btn_to_be_rented.isSelected = true
            1 -> btn_renting.isSelected = true
            2 -> btn_Offline.isSelected = true
            else -> this.reset(btn_to_be_rented, btn_renting, btn_Offline)
        }

        when {
            // Only the first matching branch runs, so the order sets priority. For example,
            // lowPower=1 together with online=0 takes the low-power branch only.
            lowPower == 1 -> changeBtnState(btn_low_oil_tram, btn_offline_timeout, btn_timeout_has_not_returned)
            online == 0 -> changeBtnState(btn_offline_timeout, btn_low_oil_tram, btn_timeout_has_not_returned)
            overTime == 1 -> changeBtnState(btn_timeout_has_not_returned, btn_low_oil_tram, btn_offline_timeout)
            else -> this.reset(btn_low_oil_tram, btn_offline_timeout, btn_timeout_has_not_returned)
        }

        btn_low_oil_tram.setOnClickListener {
            // Each of the three condition buttons writes all three flags at once, so picking one
            // replaces the previous choice. Here the result is lowPower 1, online 1, overTime 0.
            changeParams(1, 1, 0)
            changeBtnState(btn_low_oil_tram, btn_offline_timeout, btn_timeout_has_not_returned)
        }

        btn_offline_timeout.setOnClickListener {
            changeParams(0, 0, 0)
            changeBtnState(btn_offline_timeout, btn_low_oil_tram, btn_timeout_has_not_returned)

        }
        btn_timeout_has_not_returned.setOnClickListener {
            changeParams(0, 1, 1)
            changeBtnState(btn_timeout_has_not_returned, btn_low_oil_tram, btn_offline_timeout)
        }

        // useState follows the buttons: toggling a button off clears it, toggling one on clears the other two.
        btn_renting.setOnClickListener {
            // The old selection is read before it is flipped. A selected button yields -1 and is
            // deselected; an unselected one yields 1 and becomes selected.
            useState = if (btn_renting.isSelected) -1 else 1
            if (btn_renting.isSelected) {
                btn_renting.isSelected = false
            } else {
                this.reset(btn_to_be_rented, btn_Offline)
                btn_renting.isSelected = true
            }
        }

        btn_to_be_rented.setOnClickListener {
            useState = if (btn_to_be_rented.isSelected) -1 else 0
            if (btn_to_be_rented.isSelected) {
                btn_to_be_rented.isSelected = false
            } else {
                this.reset(btn_renting, btn_Offline)
                btn_to_be_rented.isSelected = true
            }
        }

        btn_Offline.setOnClickListener {
            useState = if (btn_Offline.isSelected) -1 else 2
            if (btn_Offline.isSelected) {
                btn_Offline.isSelected = false
            } else {
                this.reset(btn_renting, btn_to_be_rented)
                btn_Offline.isSelected = true
            }
        }

        btn_reset.setOnClickListener {
            useState = -1
            // Restores the same values as the field initialisers and the intent defaults: useState
            // -1, lowPower 0, online 1, overTime 0.
            changeParams(0, 1, 0)
            this.reset(btn_low_oil_tram, btn_offline_timeout, btn_timeout_has_not_returned, btn_renting, btn_to_be_rented, btn_Offline)
        }

        btn_confirm_filter.setOnClickListener {
            // Returns the field values as they stand at this moment. The button selection itself
            // is not sent back.
            setResult(Activity.RESULT_OK, Intent()
                    .putExtra(KEY_USE_STATE, useState)
                    .putExtra(KEY_LOW_POWER, lowPower)
                    .putExtra(KEY_ONLINE, online)
                    .putExtra(KEY_OVER_TIME, overTime))
            finish()
        }

    }

    /**
     * No presenter is bound, so all filter state lives in this activity's fields.
     */
    override fun bindPresenter(): MvpBasePresenter<*>? = null

    /**
     * Stores the values as given, with no range check.
     */
    private fun changeParams(lowPower: Int, online: Int, overTime: Int){
        this.lowPower = lowPower
        this.online = online
        this.overTime = overTime
    }

    private fun changeBtnState(btn1: Button, btn2: Button, btn3: Button){
        btn1.isSelected = false
        btn2.isSelected = true
        btn3.isSelected = true
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_good_account -> AccountRecordActivity.newInstance(this)
            R.id.tv_invoice -> ReimburseRecordActivity.newInstance(this)
            R.id.btn_get_cash -> {
                val cash = Intent(this, GetCashActivity::class.java)
                startActivity(cash)
            }
        }
    }

    /**
     * Takes any number of buttons and only clears their selection. Calling it with no arguments
     * does nothing.
     */
    fun reset(vararg btn: Button){
        btn.forEach {
            it.isSelected = false
        }
    }

}
