/*
 * Builds a dispatch work order for one car and submits it to the server. The launching intent
 * supplies the car and its pickup point. The user picks a destination on a separate screen and a
 * priority from a right-side drawer. The destination comes back through onActivityResult with
 * request code 1, which fills pointId and targetType and decides whether submit is enabled. On
 * success the screen opens the schedule manager for the new order and closes itself; on a failure
 * whose bean has flag "100" it offers to take the car offline.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.DialogFragment
import android.content.Intent
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.http.ResultCallback
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.ScheduCreateBean
import com.garteno.drivermanager.ui.apply.adapter.WaysMenuAdapter
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.StringUtils
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.utils.widgetview.NormalDialog

import kotlinx.android.synthetic.main.moudle_activity_dispatch.*

class DispatchActivity : BaseActivity<MvpBasePresenter<*>>(), WaysMenuAdapter.OnWayMenuClickListener, View.OnClickListener {
    // Index of the label chosen in the drawer, sent as "priority". It starts at 0, which matches
    // the first label that initView shows.
    private var proprity: Int = 0 //优先级
    private var waysList: List<String>? = null //侧拉内容
    // Destination id from the picker screen. It stays empty until a result arrives, and judge
    // treats empty as missing.
    private var pointId = ""
    var selectId = ""
    private var key = ""
    private val waysArray = arrayOf("高", "一般", "低")
    private var mCarNumber = ""//车次
    private var mGetCar = ""//取车网点名称
    var mGetCarId = ""//取车网点ID
    private var targetType = ""
    private var sourceType = ""
    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_dispatch
    }

    override fun initView() {
        // All five extras are read once here, so the launching screen must supply each key.
        mCarNumber = intent.getStringExtra("title")
        mGetCar = intent.getStringExtra("NetName")
        selectId = intent.getStringExtra("car_id")
        mGetCarId = intent.getStringExtra("NetId")
        sourceType = intent.getStringExtra("sourceType")
        initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "调度工单", mCarNumber)
        // Locking the drawer closed stops it from being swiped open, so showDrawLayout is the only
        // way to open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        waysList = waysArray.toList()
        rl_toufang.setOnClickListener(this)
        rl_youxian.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        tvYouxianji.text = "高"
        tvCarNo.text = mCarNumber
        tvStartCar.text = mGetCar
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    fun showDrawLayout() {
        // A new adapter is built on each open, over the same three labels.
        val drawerAdapter = WaysMenuAdapter(this, waysList, key)
        drawerAdapter.setOnWayMenuClickListener(this@DispatchActivity)
        lv_list_way.adapter = drawerAdapter
        drawerLayout.openDrawer(Gravity.RIGHT)
    }


    override fun onWayMenuCallback(view: View?, result: String?, position: Int) {
        tvYouxianji.text = result
        // Locking the drawer closed also closes it, so this hides the drawer after a choice and
        // keeps it locked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The position is the index in waysArray. For example, picking the third label stores 2
        // and sends priority "2".
        proprity = position
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.rl_toufang -> {
                // Request code 1 must match the check in onActivityResult. selectId must parse as
                // an Int, or toInt throws NumberFormatException.
                NetWorkGarageActivity.newInstance(this, 1, selectId.toInt(), "调度工单")
            }
            R.id.rl_youxian -> {
                showDrawLayout()
            }
            R.id.tv_submit -> {
                commitInfo()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and data are checked, not resultCode. Any returned intent with
        // data updates the destination and targetType.
        if (requestCode == 1 && data != null) {
            pointId = data.getStringExtra("car_id")
            tvEndCar.text = data.getStringExtra("data")
            targetType = data.getStringExtra("type")
            judge()
        }
    }

    private fun judge() {
        // Submit is enabled only when car number, pickup id and destination id are all non-empty.
        // selectId is not part of this check.
        tv_submit.isEnabled = !StringUtils.isEmpty(mCarNumber)
                && !StringUtils.isEmpty(mGetCarId) && !StringUtils.isEmpty(pointId)
    }

    private fun commitInfo() {
        // This compares the displayed names, not ids. Two different points with the same name are
        // rejected as well.
        if (tvEndCar.text ==
                tvStartCar.text) {
            Toast.makeText(this, "投放网点不可以选择取车网点!", Toast.LENGTH_SHORT).show()

            return
        }
        // dispatchNum is always 1. The group and coordinates are read from CacheInfo at the moment
        // of submit, not when the screen opens.
        val parmas = BaseParamMap()
        parmas.putStringParam("dispatchNum", "1")
        parmas.putStringParam("pickUpId", mGetCarId)
        parmas.putStringParam("targeId", pointId)
        parmas.putStringParam("carId", selectId)
        parmas.putStringParam("groupId", CacheInfo.getGroupID())
        parmas.putStringParam("longitude", CacheInfo.getLongitude())
        parmas.putStringParam("latitude", CacheInfo.getLatitude())
        parmas.putStringParam("priority", proprity.toString())
        parmas.putStringParam("sourceType", sourceType)
        parmas.putStringParam("targetType", targetType)
        // The subscription is kept in mSubscription, a field inherited from BaseActivity. Each
        // submit replaces the previous reference.
        mSubscription = RetrofitFactory.API
                .createScheduOrder(parmas.toMap())
                .io_main()
                .subscribe(object : BaseObserver<ScheduCreateBean>(this, true, object : BaseObserver.OnErrorListeners {
                    override fun onFail(bean: Any?) {
                        // flag "100": the car has to go offline before a dispatch order can be created
                        if ((bean as ScheduCreateBean).flag == "100") {
                            showDialog()
                        }
                    }
                }) {
                    override fun onSuccees(t: BaseResultEntity<ScheduCreateBean>?) {
                        // This replaces the activity's own intent property with the new one before
                        // starting it. workOrderId is passed as a string.
                        intent = Intent(this@DispatchActivity, ScheduManagerActivity::class.java)
                        intent.putExtra("IsMyself", true)
                        intent.putExtra("carId", selectId)
                        intent.putExtra("carNumber", mCarNumber)
                        intent.putExtra("workOrderId", t!!.data.workOrderId.toString())
                        startActivity(intent)
                        // Finishing here means pressing back from the manager does not return to
                        // the submitted form.
                        finish()
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                })
    }

    // Called only from onFail when the flag is "100". Cancel just dismisses the dialog.
    fun showDialog() {
        NormalDialog().setTitle("创建工单提示")
                .setMessage("请将车辆下线后再创建调度工单")
                .setCancelListener("取消", object : NormalDialog.OnCancelClickListener {
                    override fun onCancelCallback(view: View, dialogFragment: DialogFragment) {
                        dialogFragment.dismiss()
                    }

                })
                .setSubmitListener("下线", object : NormalDialog.OnSubmitClickListener {
                    // Going offline sends carId and the pickup point id with tag 51. It only shows
                    // a toast with the outcome and does not resubmit the order, so the user has to
                    // press submit again.
                    override fun onSubmitCallback(view: View, dialogFragment: DialogFragment) {
                        dialogFragment.dismiss()
                        val map = BaseParamMap()
                        map.putStringParam("carId", selectId)
                        map.putStringParam("pointId", mGetCarId)
                        CarInfoPresenter(mContext)
                                .SetCarOffline(map.toMap(), 51, object : ResultCallback<String> {
                                    override fun onSuccess(s: String, tag: Int) {
                                        DialogUtil().showToastNormal(this@DispatchActivity, "下线成功")
                                    }

                                    override fun onError(error: String, tag: Int) {
                                        DialogUtil().showToastNormal(mContext, error)
                                    }

                                })
                    }

                })
                .show(fragmentManager, NormalDialog::class.java.simpleName)
    }
}
