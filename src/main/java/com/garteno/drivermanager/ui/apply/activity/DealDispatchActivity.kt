/*
 * Screen for handling one car's dispatch work order. It reads the order, car and point ids from
 * the launching Intent, loads the car's details, lets the user pick a delivery point, then submits
 * the order as finished. initView fills the fields and calls queryCarInfo, which caches carinfo
 * and mState. The toolbar key button, the power-cut dialog and the online/offline follow-up all
 * read that cache. Picking a point goes through NetWorkGarageActivity and onActivityResult, which
 * updates the dispatch on the server before replacing targetId. After commitInfo succeeds, a
 * dialog leads either to CarListOverActivity or to setCarState, gated by checkCarPower.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.http.ResultCallback
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.base.OneBean
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.bean.UserInfoBean
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent
import com.garteno.drivermanager.bean.event.OperateNotifyEvent
import com.garteno.drivermanager.ui.apply.adapter.WaysMenuAdapter
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter
import com.garteno.drivermanager.utils.ActivityCollectorUtlis
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.SharedPreferencesManager
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.utils.widgetview.NormalDialog
import com.garteno.drivermanager.view.CarOperationAlertDialog

import kotlinx.android.synthetic.main.moudle_activity_deal_dispatch.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

import rx.Observable

/**
 * @Desc:{
 *    处理调度单申请页面
 * }
 */
class DealDispatchActivity : BaseActivity<MvpBasePresenter<*>>(), WaysMenuAdapter.OnWayMenuClickListener, View.OnClickListener {
    /**
     * Sent as dispatchId to updateDispatch when a new delivery point is chosen.
     */
    private var dispatchId: String? = null
    /**
     * Compared in onActivityResult with the returned point name; an equal value is rejected with a
     * toast, so delivery cannot be set to this value.
     */
    private var getPoint: String? = null
    var workOrderId: String? = null
    var carId: String? = null
    private var nowId: String? = null
    private var nowName: String? = null
    /**
     * Point id sent as pointId by commitInfo and setCarState. It is replaced only after
     * updateDispatch succeeds, and judge enables submit only while it is non-null.
     */
    var targetId: String? = null
    private var targetName: String? = null
    /**
     * Set to the tapped menu position in onWayMenuCallback.
     */
    private var proprity: Int = 0
    private var type: String? = null
    private var key = ""
    /**
     * Labels for the online/offline choice; waysList is built from this array in initView.
     */
    private val waysArray = arrayOf("上线", "下线")

    private var waysList: List<String>? = null
    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_deal_dispatch
    }
    /**
     * Fields are filled from the Intent extras before queryCarInfo runs, because queryCarInfo
     * returns early while carId is null.
     */
    override fun initView() {
        initToolbar(
                this, app_bar, collapsing_toolbar_layout, tv_subtitle,
                toolbar_return_iv, "处理调度工单", intent.getStringExtra("car_number")
        )
        // The drawer stays locked closed here and again after a menu pick, so it cannot be swiped
        // open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        waysList = waysArray.asList()
        rl_toufang.setOnClickListener(this)
        rl_youxian.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        carId = intent.getStringExtra("car_id")
        workOrderId = intent.getStringExtra("workOrderId")
        targetId = intent.getStringExtra("TargetPointId")
        targetName = intent.getStringExtra("targetName")
        nowId = intent.getStringExtra("NowId")
        nowName = intent.getStringExtra("NowName")
        dispatchId = intent.getStringExtra("dispatchId")
        getPoint = intent.getStringExtra("getPoint")
        type = intent.getStringExtra("type")
        tvEndCar.text = targetName
        toolbar_right_tv.text="电子钥匙"
        // Opens the car operation dialog only once queryCarInfo has cached carinfo; taps before
        // that do nothing.
        toolbar_right_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (carinfo != null) {
                    CarOperationAlertDialog.Builder(this@DealDispatchActivity, workOrderId, carinfo, toolbar, true).create().show()
                }
            }
        })
        queryCarInfo()
    }

    override fun bindPresenter(): MvpBasePresenter<*>? =null

    /**
     * Finishes the work order on the server using the current targetId, carId, type and the cached
     * longitude and latitude. A failure reply is passed to dealError, and success opens the
     * follow-up dialog.
     */
    private fun commitInfo() {
        var smap = BaseParamMap()
        smap.putStringParam("workOrderId", workOrderId)
        smap.putStringParam("pointId", targetId)
        smap.putStringParam("carId", carId)
        smap.putStringParam("longitude", CacheInfo.getLongitude())
        smap.putStringParam("latitude", CacheInfo.getLatitude())
        smap.putStringParam("type", type)
        val observable: Observable<BaseResultEntity<OneBean>> = RetrofitFactory.API.finishScheduOrder(smap.toMap())
        mSubscription = observable.io_main()
                .subscribe(object : BaseObserver<OneBean>(this@DealDispatchActivity, true,
                        object : BaseObserver.OnErrorListeners {
                            // data is cast to OneBean, and its flag selects the dialog in
                            // dealError.
                            override fun onFail(data: Any?) {
                                dealError((data as OneBean).flag)
                            }
                        }) {
                    override fun onSuccees(t: BaseResultEntity<OneBean>?) {
                        // Reloads the car so carinfo and mState reflect the finished order for the
                        // dialog's button handlers.
                        queryCarInfo()
                        NormalDialog()
                                .setTitle("工单已完成")
                                .setCancelListener("取消", object : NormalDialog.OnCancelClickListener {
                                    // Cancel leaves the flow. It opens the finished-order list
                                    // with this car and the cached order id and number, then
                                    // closes this screen.
                                    override fun onCancelCallback(view: View, dialogFragment: DialogFragment) {
                                        dialogFragment.dismiss()
                                        // carId?.toInt() throws NumberFormatException if carId is
                                        // not numeric.
                                        startActivity<CarListOverActivity>("car_id" to carId?.toInt(), "subtitle" to "调度工单已完成",
                                                "type" to "1",
                                                "orderId" to carinfo?.orderId,
                                                "title" to carinfo?.number)
                                        finish()
                                    }
                                })
                                .setSubmitListener("上线车辆", object : NormalDialog.OnSubmitClickListener {
                                    override fun onSubmitCallback(view: View, dialogFragment: DialogFragment) {
                                        dialogFragment.dismiss()
                                        // mState 0 requires code P8N8 and passes state 0 to
                                        // setCarState, which then takes its SetCarOffline branch.
                                        // Any other mState requires P8N7.
                                        if (mState==0){
                                            if (checkCarPower(this@DealDispatchActivity,"P8N8")){
                                                // The !! assertions throw if the car_id,
                                                // TargetPointId or workOrderId extra was missing.
                                                setCarState(this@DealDispatchActivity, carId!!, targetId!!, workOrderId!!, mState, isout)
                                            }else{
                                                DialogUtil().showToastNormal(this@DealDispatchActivity, "抱歉，您还没有此权限")
                                            }
                                        }else{
                                            if (checkCarPower(this@DealDispatchActivity,"P8N7")){
                                                // A non-empty garageId blocks the state change, and
                                                // a toast is shown instead.
                                                if (!TextUtils.isEmpty(carinfo?.garageId)) {
                                                    DialogUtil().showToastNormal(this@DealDispatchActivity, "车库中的车辆不允许上线")
                                                }else{
                                                    setCarState(this@DealDispatchActivity, carId!!, targetId!!, workOrderId!!, mState, isout)
                                                }
                                            }else{
                                                DialogUtil().showToastNormal(this@DealDispatchActivity, "抱歉，您还没有此权限")
                                            }
                                        }
                                    }
                                })
                                .show(fragmentManager, NormalDialog::class.java.simpleName)
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                        DialogUtil().showToastNormal(this@DealDispatchActivity, e.message)
                    }
                })
    }

    /**
     * Only flags "100" and "101" get a response: a dialog whose confirm button opens the car
     * operation dialog so the car can be powered off. Any other flag is ignored.
     */
    private fun dealError(code: String) {
        when (code) {
            "101", "100" -> {
                NormalDialog()
                        .setTitle("断电")
                        .setMessage("请断电并结束行程后再操作")
                        .setCancelListener("取消", object : NormalDialog.OnCancelClickListener {
                            override fun onCancelCallback(view: View, dialogFragment: DialogFragment) {
                                dialogFragment.dismiss()
                            }
                        })
                        .setSubmitListener("立即断电", object : NormalDialog.OnSubmitClickListener {
                            override fun onSubmitCallback(view: View, dialogFragment: DialogFragment) {
                                dialogFragment.dismiss()
                                if (carinfo != null) {
                                    CarOperationAlertDialog.Builder(this@DealDispatchActivity, workOrderId, carinfo, toolbar, true).create().show()
                                }
                            }
                        }).show(fragmentManager, NormalDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Null until the first GetCarInfo success. Each reader either checks it for null or uses ?. on
     * it.
     */
    private var carinfo: CarInfoBean? = null
    /**
     * Copied from carinfo.state on every load; commitInfo's dialog uses it to pick the permission
     * code and the state passed to setCarState.
     */
    private var mState = 0
    /**
     * Loads the car by id with request tag 49. Errors are ignored, so carinfo keeps its previous
     * value.
     */
    fun queryCarInfo() {
        if (carId == null) return
        var smap = BaseParamMap()
        smap.putStringParam("id", carId)
        val mCarInfoPresenter = CarInfoPresenter(this)
        mCarInfoPresenter.GetCarInfo(smap.toMap(), 49, object : ResultCallback<CarInfoBean> {
            override fun onSuccess(data: CarInfoBean, tag: Int) {
                carinfo = data
                // Throws if the returned state is null.
                mState = carinfo!!.state!!
                if(!carinfo!!.pointName.isNullOrEmpty())
                    findViewById<TextView>(R.id.tvYouxianji).text=carinfo!!.pointName
                // When both names are present, the garage name is written second and so is the one
                // that stays shown.
                if(!carinfo!!.garageName.isNullOrEmpty())
                    findViewById<TextView>(R.id.tvYouxianji).text=carinfo!!.garageName
            }

            override fun onError(error: String, tag: Int) {
            }
        })
    }
    /**
     * The second argument is 1 for rl_toufang and 2 for rl_youxian; onActivityResult branches on
     * request codes 1 and 2. carId!!.toInt() throws if carId is missing or not numeric.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_youxian -> {
                NetWorkGarageActivity.newInstance(this, 2, carId!!.toInt(),collapsing_toolbar_layout.title.toString())
            }
            R.id.rl_toufang -> {
                NetWorkGarageActivity.newInstance(this, 1, carId!!.toInt(), "调度工单")
            }
            R.id.tv_submit -> {
                commitInfo()
            }
        }
    }

    /**
     * A null result Intent is ignored entirely.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Code 1 changes the dispatch on the server first. The label and targetId are updated
            // only in the success callback, so a failed request leaves the old target in place.
            if (requestCode == 1) {//网点
                if (it.getStringExtra("data").equals(getPoint)) {
                    Toast.makeText(this, "投放网点不可以选择取车网点!", Toast.LENGTH_SHORT).show()
                } else {
                    var smap = BaseParamMap()
                    smap.putStringParam("dispatchId", dispatchId)
                    // The returned car_id extra is sent as updateId and also becomes the new
                    // targetId.
                    smap.putStringParam("updateId", it.getStringExtra("car_id"))
                    smap.putStringParam("type", it.getStringExtra("type"))
                    smap.putStringParam("longitude", CacheInfo.getLongitude())
                    smap.putStringParam("latitude", CacheInfo.getLatitude())
                    val observable: Observable<BaseResultEntity<String>> = RetrofitFactory.API.updateDispatch(smap.toMap())
                    mSubscription = observable.io_main()
                            .subscribe(object : BaseObserver<String>(this@DealDispatchActivity, true) {
                                override fun onSuccees(t: BaseResultEntity<String>?) {
                                    // Here it is still the result Intent captured from the let
                                    // block, read after the request completes.
                                    tvEndCar.text = it.getStringExtra("data")
                                    targetId = it.getStringExtra("car_id")
                                    judge()
                                }

                                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                                    DialogUtil().showToastNormal(this@DealDispatchActivity, e.message)
                                }
                            })
                }
            } else if (requestCode == 2) {//内网点
                findViewById<TextView>(R.id.tvYouxianji).text = it.getStringExtra("data")
                judge()
            }
        }
    }

    /**
     * Enables submit whenever targetId is non-null, whichever path set it.
     */
    internal fun judge(){
        tv_submit.isEnabled=targetId != null
    }

    override fun onWayMenuCallback(view: View?, result: String?, position: Int) {
        proprity = position
        findViewById<TextView>(R.id.tvYouxianji).text = result
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Never reassigned here, so the online request always sends isOut "1".
     */
    private var isout = "1"

    /**
     * state 1 calls SetCarOnline with tag 50 and adds isOut. Every other value calls SetCarOffline
     * with tag 51.
     */
    fun setCarState(context: Context, carId: String, pointId: String, workOrderId: String, state: Int, isout: String) {
        var smap = BaseParamMap()
        smap.putStringParam("carId", carId)
        smap.putStringParam("pointId", pointId)
        smap.putStringParam("workOrderId", workOrderId)
        if (state == 1) {//上线
            smap.putStringParam("isOut", isout)
            val mCarInfoPresenter = CarInfoPresenter(context)
            mCarInfoPresenter.SetCarOnline(smap.toMap(), 50, object : ResultCallback<String> {
                override fun onSuccess(data: String?, tag: Int) {
                    val carstate = CarSateNotifyEvent()
                    // CarSateNotifyEvent class name "0" follows going online; the offline branch
                    // posts "1".
                    carstate.setClassName("0")
                    EventBus.getDefault().post(carstate)
                    DialogUtil().showToastNormal(context, "上线成功")
                    // carId is the non-null parameter, so the !! never throws. toInt() still
                    // throws on non-numeric text.
                    startActivity<CarListOverActivity>("car_id" to carId!!.toInt(), "subtitle" to "调度工单已完成",
                            "type" to "1",
                            "orderId" to carinfo?.orderId,
                            "title" to carinfo?.number)
                    // Online success closes this screen, then posts OperateNotifyEvent and removes
                    // DispatchActivity from the collector. Offline success only toasts and stays
                    // on the page.
                    finish()
                    EventBus.getDefault().post(OperateNotifyEvent())
                    ActivityCollectorUtlis.removeActivityByName(DispatchActivity::class.java.simpleName)
                }

                override fun onError(error: String, tag: Int) {
                    DialogUtil().showToastNormal(context, error)
                }
            })
        } else {//下线
            val mCarInfoPresenter = CarInfoPresenter(this)
            mCarInfoPresenter.SetCarOffline(smap.toMap(), 51, object : ResultCallback<String> {
                override fun onSuccess(data: String?, tag: Int) {
                    val carstate = CarSateNotifyEvent()
                    carstate.setClassName("1")
                    EventBus.getDefault().post(carstate)
                    DialogUtil().showToastNormal(context, "下线成功")
                }

                override fun onError(error: String, tag: Int) {
                    DialogUtil().showToastNormal(this@DealDispatchActivity, error)
                }
            })
        }
    }

    /**
     * Parses the stored UserInfo JSON and lets checkListData expand its menus into ButtonBeans. It
     * returns true when any bean has buttonCode equal to key and isVisiable set. The first branch
     * handles every match, so the later branches with the same test never run.
     */
    fun checkCarPower(context: Context, key: String): Boolean {
        val mButtonBeanList = java.util.ArrayList<CarInfoPresenter.ButtonBean>()
        var ishave = false
        val sp = SharedPreferencesManager.getInstance()
        val userInfo = sp.getUserInfoPreferences().getString("UserInfo", "")
        val loginBean = Gson().fromJson(userInfo, UserInfoBean::class.java)
        val mCarInfoPresenter = CarInfoPresenter(context)
        // Fills mButtonBeanList in place; an empty list leaves ishave false.
        mCarInfoPresenter.checkListData(loginBean.menus, mButtonBeanList)
        if (mButtonBeanList.size > 0) {
            for (bean in mButtonBeanList) {
                if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                } else if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                } else if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                } else if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                } else if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                } else if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                } else if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                } else if (bean.buttonCode == key) {
                    if (bean.isVisiable) {
                        ishave = true
                    }
                }
            }
        }
        return ishave
    }
}
