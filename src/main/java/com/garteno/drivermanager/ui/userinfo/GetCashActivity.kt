/*
 * Confirms a withdrawal whose account and amount arrive as the intent extras "zhanghao" and
 * "money". Pressing the confirm button opens a ConfirmCashDialog that shows the account.
 * Confirming the dialog sends the displayed amount to the withdraw API through applyCash. A
 * successful request shows a toast and closes the screen, while a failed one leaves it open.
 */
package com.garteno.drivermanager.ui.userinfo

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.ConfirmCashDialog

class GetCashActivity<P : MvpBasePresenter<*>> : BaseActivity<P>(),View.OnClickListener {


    override fun getLayoutId(): Int {

        return R.layout.moudle_activity_cash_layout
    }
    override fun initView() {
        val toolbar = findViewById<View>(com.garteno.common.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        // Non-null here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The navigation icon behaves like the back button.
        toolbar.setNavigationOnClickListener({ onBackPressed() })
        val mCollapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout) as CollapsingToolbarLayout
        mCollapsingToolbarLayout.title = "提现"
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD) //设置收缩后Toolbar上字体的样式
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK) //设置展开后标题的颜色
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black_new)) //设置收缩后标题的颜色
        val upArrow = ContextCompat.getDrawable(this, R.mipmap.iv_back_green)
        // 设置toolbar的导航图标
        val supportActionBar1 = supportActionBar
        supportActionBar1!!.setHomeAsUpIndicator(upArrow)
        val button = findViewById<Button>(R.id.confirm_bt)
        button.setOnClickListener(this)
        intidata()
        val tvZhifubao = findViewById<TextView>(R.id.tv_zhifubao) as TextView
        // A missing extra leaves the field empty.
        tvZhifubao.setText(intent.getStringExtra("zhanghao"))
        val tvCash = findViewById<TextView>(R.id.tvCash) as TextView
        tvCash.setText(intent.getStringExtra("money"))
    }


    /**
     * No presenter is bound for this screen.
     */
    override fun bindPresenter(): P? {
        return null
    }


    private fun intidata() {
    }

    override fun onClick(v: View) {


        // Only the confirm button is registered with this listener, so only that id is handled.
        if (v.id==R.id.confirm_bt){
            val context: Context = this
            val textView = findViewById<TextView>(R.id.tv_zhifubao) as TextView
            // The account is read back from the screen, so the dialog shows exactly what the user
            // sees.
            val s = textView.text.toString()
            val cdd = ConfirmCashDialog(context,s)
            cdd.show()
            cdd.setClicklistener(object : ConfirmCashDialog.ClickListenerInterface {
                override fun doConfirm() {
                    // applyCash only starts the request; the dialog is dismissed at once, before
                    // the result is known.
                    applyCash()
                    cdd.dismiss()
                }

                override fun doCancel() {
                    cdd.dismiss()
                }
            })
        }

    }

    private fun applyCash(){
        val map = com.garteno.drivermanager.api.utils.BaseParamMap()
        val tvCash = findViewById<TextView>(R.id.tvCash) as TextView
        // The amount comes from the displayed text, which holds the "money" extra, and is trimmed
        // of surrounding whitespace before sending.
        val tvCashView = tvCash.text.toString()
        map.putStringParam("withdrawMoney", tvCashView.trim())
        mSubscription = RetrofitFactory.API.withdraw(map.toMap())
                .io_main()
                .subscribe(object : BaseObserver<String>(this, true) {

                    override fun onSuccees(t: BaseResultEntity<String>) {
                        DialogUtil().showToastNormal(this@GetCashActivity,"提现成功")
                        // Closing after the toast returns the user to the previous screen.
                        finish()
                    }

                    // Nothing is done here, so the screen stays open and the user can confirm
                    // again.
                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                    }
                })
    }


}
