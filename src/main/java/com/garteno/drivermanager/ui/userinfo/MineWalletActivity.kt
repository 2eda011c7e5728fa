/*
 * Shows the user's wallet balance and links to the record and withdrawal screens. Each resume
 * requests the cash balance, writes it into the balance text view, and keeps both the returned
 * entity and a parsed copy as a double. Clicks on the two record rows open their screens. The cash
 * button checks the parsed copy before starting the withdrawal screen with the account and amount
 * taken from the entity. Because cash starts at 0.0 and changes only when a request succeeds,
 * tapping withdraw before any success shows the zero-amount toast.
 */
package com.garteno.drivermanager.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatImageButton
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.UserWalletEntity
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import org.jetbrains.anko.startActivity

class MineWalletActivity : BaseActivity<MvpBasePresenter<*>>(), View.OnClickListener {
    /**
     * Parsed balance, set only in onSuccees; onClick reads it to decide whether withdrawal may
     * start.
     */
    var cash = 0.0
    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_minewallet_layout
    }

    override fun initView() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        val mSubText = findViewById<TextView>(R.id.tv_subtitle)
        val mBackImageButton = findViewById<AppCompatImageButton>(R.id.toolbar_return_iv)
        initToolbar(appBarLayout, collapsingToolbarLayout, mSubText, mBackImageButton, "我的钱包")

        findViewById<RelativeLayout>(R.id.account_record_layout)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.reimburse_record_layout)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cash)!!.setOnClickListener(this)
    }

    /**
     * Last wallet payload from the server; its girokonto and cash strings become the extras sent
     * to GetCashActivity.
     */
    var userWalletEntity: UserWalletEntity? = null
    private fun getUserWallet() {
        val baseParamMap = BaseParamMap()
        // The subscription is stored in mSubscription from BaseActivity. onFailure is empty, so on
        // error the shown balance, userWalletEntity and cash all keep their previous values.
        mSubscription = RetrofitFactory.API.getEomsUserCash(baseParamMap.toMap())
                .io_main()
                .subscribe(object : BaseObserver<UserWalletEntity>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<UserWalletEntity>?) {
                        findViewById<TextView>(R.id.tv_fee).text = t?.data?.cash
                        userWalletEntity = t!!.data
                        // The server sends cash as a string, so it is parsed here; for example
                        // "12.50" becomes 12.5.
                        cash = t.data.cash.toDouble()
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                })
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.account_record_layout -> AccountRecordActivity.newInstance(this@MineWalletActivity)
            R.id.reimburse_record_layout -> ReimburseRecordActivity.newInstance(this@MineWalletActivity)
            R.id.tv_cash -> {
                // A zero or negative balance blocks withdrawal; with cash 0.0 the toast shows and
                // the click ends here.
                if (0>=cash) {
                    Toast.makeText(this@MineWalletActivity,"无法提现，提现金额为零",Toast.LENGTH_LONG).show()
                    return
                }
                // Only reached when cash is positive, which needs a successful load, so
                // userWalletEntity is already set.
                var intent = Intent(this, GetCashActivity::class.java)
                intent.putExtra("zhanghao",userWalletEntity?.girokonto)
                intent.putExtra("money",userWalletEntity?.cash)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the balance refreshes after returning from the withdrawal or
        // record screens.
        getUserWallet()
    }

    companion object {
        fun newInstance(context: Activity) {
            context.startActivity<MineWalletActivity>()
        }
    }
}
