/*
 * Shows one car's overview screen. On each resume it fetches the car's details and the car's open
 * orders, then fills a two-column grid with nine action buttons. Each button starts as a fixed
 * entry that pairs a title, an image and a type code. A server order of the same type takes that
 * button's slot, and buttons that the cached user menus do not grant are removed. Item clicks go
 * to CarOrderItemClickListener, and the internal creat* methods send the cached location to a
 * presenter before opening the matching work-order screen. EventBus events and results for request
 * code 100 trigger a reload.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.garteno.common.commonutils.TimeUtil
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.http.ResultCallback
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CarHelpcreatBean
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.bean.CarOrderListBean
import com.garteno.drivermanager.bean.CarParkCreatBean
import com.garteno.drivermanager.bean.CarPollingcreateBean
import com.garteno.drivermanager.bean.CarWashBean
import com.garteno.drivermanager.bean.ChargeOrderEntity
import com.garteno.drivermanager.bean.UserInfoBean
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent
import com.garteno.drivermanager.ui.apply.presenter.CarParkManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.HelpManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.WashManagerPresenter
import com.garteno.drivermanager.ui.task.activity.CreatRoutingActivity
import com.garteno.drivermanager.utils.ActivityCollectorUtlis
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.SharedPreferencesManager
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import java.io.Serializable

import kotlinx.android.synthetic.main.moudle_activity_carover_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

/**
 * Screen for one car: it loads the car's details and orders, shows the action buttons the user is
 * allowed to use, and creates work orders.
 */
class CarListOverActivity : BaseActivity<MvpBasePresenter<*>>() {

    /**
     * Holds the last car details from loadCarInfo. It stays null until the first response arrives
     * and is read by the creat* methods and by doOnline and doOffline.
     */
    internal var carInfoBean: CarInfoBean? = null
    /**
     * Copied from the car's state in updateView. A non-zero value makes updateView build the
     * status text from the stop time.
     */
    internal var carState = 0

    /**
     * Permission flags filled by checkPermission from the P6 and P8 menus of the cached user info.
     * Each flag stays false when its button code is absent.
     */
    private var isCanDispose = false
    private var isCanlocation = false
    private var isCanUserOrder = false
    private var isCanOnline = false
    private var isCanOffline = false


    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_carover_layout
    }

    /**
     * No presenter is bound. Network calls go straight to RetrofitFactory, or to presenters
     * created per call in the creat* methods.
     */
    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    /**
     * Read from the launch intent on first access, so the activity must be started through
     * newInstance or with the same extra keys.
     */
    private val subtitle by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    /**
     * Button titles. Each index is tied to a type code in initBtn and to the same index in
     * imageArray, so the three must stay aligned.
     */
    internal val titleArray = arrayOf("巡检", "充电", "洗车", "调度", "车损", "维修", "挪车", "调度司机", "订单救援")
    private var orderlist: List<CarOrderListBean>? = null

    /**
     * Background images for the buttons, matched to titleArray by index. Both arrays need nine
     * entries because initBtn indexes them together.
     */
    private val imageArray =
            arrayOf(R.mipmap.ic_bg_1, R.mipmap.ic_bg_2, R.mipmap.ic_bg_3, R.mipmap.ic_bg_4, R.mipmap.ic_bg_5, R.mipmap.ic_bg_6, R.mipmap.ic_bg_9, R.mipmap.ic_bg_8, R.mipmap.ic_bg_10)


    internal val title_2 by lazy { intent.getStringExtra(KEY_TITLE) }
    internal val orderId by lazy { intent.getStringExtra(KEY_ORDER_ID) }
    /**
     * Defaults to -1 when the extra is missing, and that value is then sent as "-1" in every
     * request.
     */
    internal val car_id by lazy { intent.getIntExtra(KEY_CAR_ID, -1) }

    private val mAdapter by lazy { CarListDetailAdapterFactory() }

    /*在线、停放 判断参数*/
    internal var sourcetype: String = ""

    private val onlineDialog by lazy { CarListOverOnlineDialogProvider(this)() }

    /**
     * The registration is guarded because EventBus rejects a second register call for the same
     * subscriber. onDestroy unregisters. checkPermission runs only once here, while the button
     * filtering in checkBtnPermission is redone on every order-list load.
     */
    override fun initView() { //事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initToolbar(this@CarListOverActivity, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, title_2, "")

        // The toolbar back icon does the same as the hardware back key in onKeyDown.
        toolbar_return_iv.setOnClickListener {
            ActivityCollectorUtlis.removeOthers()
            finish()
        }
        initAdapter()
        checkPermission()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The back key clears the other collected activities and closes this one.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any key other than back keeps its default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        // super is not called for the back key, so the default back handling of onKeyDown is
        // skipped.
        ActivityCollectorUtlis.removeOthers()
        finish()
        return false
    }


    /**
     * Reloads on every resume, so returning from a work-order screen shows fresh car and order
     * data.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the grid list in two passes: first nine default entries, then server orders overwrite
     * the matching slots. The index-to-type mapping is 0→"3", 1→"5", 2→"4", 3→"8", 4→"6", 5→"7",
     * 6→"9", 7→"2", 8→"10". For example, an order of type "5" replaces slot 1 but keeps the title
     * and image from index 1 of the arrays.
     */
    private fun initBtn(data: List<CarOrderListBean>?) {
        val list = ArrayList<CarOrderListBean>(9)

        // The when runs in index order, so each list position equals its titleArray index. The
        // slot writes below rely on this.
        for (i in titleArray.indices) {
            when (i) {
                0 -> initBtnData(list, i, "3")
                1 -> initBtnData(list, i, "5")
                2 -> initBtnData(list, i, "4")
                3 -> initBtnData(list, i, "8")
                4 -> initBtnData(list, i, "6")
                5 -> initBtnData(list, i, "7")
                6 -> initBtnData(list, i, "9")
                7 -> initBtnData(list, i, "2")
                8 -> initBtnData(list, i, "10")
            }

        }
        // Null orders and unknown types are skipped. If two orders share a type, the later one in
        // the response keeps the slot. Type "6" also has its state cleared to an empty string.
        data?.filterNotNull()
                ?.forEach { order ->
                    when (order.type) {
                        "3" -> list[0] = order.copy(title = list[0].title, pic = list[0].pic)
                        "4" -> list[2] = order.copy(title = list[2].title, pic = list[2].pic)
                        "2" -> list[7] = order.copy(title = list[7].title, pic = list[7].pic)
                        "5" -> list[1] = order.copy(title = list[1].title, pic = list[1].pic)
                        "6" -> list[4] = order.copy(state = "", title = list[4].title, pic = list[4].pic)
                        "7" -> list[5] = order.copy(title = list[5].title, pic = list[5].pic)
                        "8" -> list[3] = order.copy(title = list[3].title, pic = list[3].pic)
                        "9" -> list[6] = order.copy(title = list[6].title, pic = list[6].pic)
                        "10" -> list[8] = order.copy(title = list[8].title, pic = list[8].pic)
                    }

                }

        // Filtering runs after the slots are filled, so removing a button also drops any server
        // order placed in it. Removal shifts positions, so list indices no longer match titleArray
        // after this step.
        val checkBtnPermission = checkBtnPermission(list)
        mAdapter.setNewData(checkBtnPermission)
    }


    /**
     * Appends rather than sets, so calls must run in index order, starting from an empty list.
     */
    private fun initBtnData(list: ArrayList<CarOrderListBean>, i: Int, type: String) {
        list.add(CarOrderListBean(type = type, title = titleArray[i], pic = imageArray[i]))
    }

    /**
     * Two-column grid; the subtitle from the intent is shown above it.
     */
    private fun initAdapter() {
        val layoutManager2 = GridLayoutManager(this, 2)
        recyclerview!!.layoutManager = layoutManager2
        recyclerview.adapter = mAdapter
        tv_carover.text = subtitle
        mAdapter.setOnItemClickListener(CarOrderItemClickListener(this))
    }

    /**
     * The two requests run independently. Their responses may arrive in either order, and each one
     * updates its own part of the screen.
     */
    private fun loadData() {
        loadCarInfo()
        loadCarOrderList()
    }

    /**
     * Decides whether an order belongs to the logged-in user. With createId "0", an empty userId
     * or one equal to the cached user id counts as the user's own. Otherwise userId is compared
     * when present, and createId when userId is empty. Example: createId "12", userId null and
     * cached id "12" give true. createId "12", userId "7" and cached id "12" give false.
     */
    internal fun isMySelf(createId: String?, userId: String?): Boolean {
        return when (createId) {
            "0" -> userId.isNullOrEmpty()||userId==CacheInfo.getUserID()
            else -> if (userId.isNullOrEmpty()) createId == CacheInfo.getUserID() else userId==CacheInfo.getUserID()
        }
    }

    /**
     * Fetches the car by its id. On success it stores the bean, derives sourcetype, returns the
     * bean to the caller as the activity result, and refreshes the status and location fields.
     */
    private fun loadCarInfo() {
        val map = BaseParamMap().apply {
            putStringParam("id", car_id.toString())
        }

        mSubscription = RetrofitFactory.API
                .getCarInfoByCarNumber(map.toMap())
                .io_main()
                .subscribe(object : BaseObserver<CarInfoBean>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<CarInfoBean>) {
                        carInfoBean = t.data

                        /*判断车辆是在线或者停放*/
                        val pointId = carInfoBean!!.pointId
                        // An empty or missing pointId gives "1"; any other value gives "0".
                        sourcetype = if (pointId.isNullOrEmpty()) "1" else "0"


                        // The result is set again on each load, so when this screen closes the
                        // caller receives the latest details under "carInfo" with result code 220.
                        setResult(220, Intent().putExtra("carInfo", carInfoBean as Serializable?))

                        updateView(
                                t.data
                        )
                    }
                })

    }

    /**
     * Fetches the car's orders. The response drives the button grid and is also kept in orderlist.
     */
    private fun loadCarOrderList() {
        val map = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
        }

        mSubscription = RetrofitFactory.API.carOrderList(map.toMap())
                .io_main()
                .subscribe(object : BaseObserver<List<CarOrderListBean>>(this, false) {

                    override fun onSuccees(t: BaseResultEntity<List<CarOrderListBean>>) {
                        initBtn(
                                t.data
                        )
                        orderlist = t.data
                    }
                })
    }

    /**
     * Status text built by updateView. It keeps its previous value when data is null, when state
     * is null, or when state is 0 and useState is null.
     */
    var car_status: String = " - -"
    private fun updateView(data: CarInfoBean?) {
        data?.let {
            carState = it.state
            // For a non-zero state, the status is the off-shelf text followed by the formatted
            // stopTime, or " - - " when stopTime is null. For state 0, a useState of 0 shows the
            // idle text and any other useState shows the in-use text.
            it.state?.let { s ->
                if (s != 0) {
                    car_status = "已下架 " + (carInfoBean!!.stopTime?.let { time -> TimeUtil.formatTime(time.toLong()) } ?: " - - ")
                } else {
                    if (data.useState != null) {
                        val useState = data.useState
                        when (useState) {
                            0 -> car_status = "空闲中"
                            else -> car_status = "使用中"
                        }
                    }
                }
            }
        }

        KLog.e("===","pointName==${data?.pointName}garageName==${data?.garageName}pointId==${data?.pointId}")
        // 将名字设置为停车点名或网点名
        var name = data?.pointName
        // The point fields are filled first and may then be overridden by the garage fields.
        netPointId = data?.pointId
        netLat = data?.pointLatitude
        netLng = data?.pointLongitude
        if (data != null) {
            // A garage id takes priority: it replaces the point name, id and coordinates.
            data.garageId?.let {
                name = data.garageName
                netPointId =data.garageId
                netLat = data.latitude.toString()
                netLng = data.longitude.toString()
            }
        }
        // If neither source gave a non-empty name, the garage name is tried again. A garage name
        // can therefore show even when garageId is null.
        if (TextUtils.isEmpty(name)) name=data?.garageName
        netPointName = name

    }

    /**
     * Computes a straight-line distance off the main thread with doAsync and writes the label back
     * through uiThread. A point that is null, or whose latitude or longitude is at or below zero,
     * counts as unknown and shows the fixed placeholder text.
     */
    private fun calculateLineDistance(startPoint: LatLng?, endPoint: LatLng?, textview: TextView) {

        doAsync {
            if (startPoint == null || startPoint.latitude <= 0 || startPoint.longitude <= 0
                    || endPoint == null || endPoint.latitude <= 0 || endPoint.longitude <= 0) {
                uiThread {
                    textview.text = "G"
                }
                return@doAsync
            }

            val lineDistance = AMapUtils.calculateLineDistance(startPoint, endPoint)
            // AMapUtils returns meters. Examples: 523.6 gives "524米", 4200 gives "<10公里", 15000
            // gives ">10公里". Exactly 1000 falls into the second band.
            val distance = when {
                lineDistance < 1000 -> "${Math.round(lineDistance)}米"
                lineDistance < 10000 -> "<10公里"
                else -> ">10公里"
            }
            uiThread {
                textview.text = distance
            }

        }

    }

    /**
     * Every creat* method follows the same order. It requires the cached longitude and latitude,
     * builds parameters with the car id, group id and location, and calls a presenter. On success
     * it opens the next screen and finishes this one. On error it shows a toast and the screen
     * stays open.
     */
    internal fun creatPollingOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()) {
            DialogUtil().showToastNormal(this@CarListOverActivity, "经纬度为空")
            return
        }
        val groupId = CacheInfo.getGroupID().toString()
        val paramsMap = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("groupId", groupId)
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
            putStringParam("requestType", "1")
        }

        // The tag passed to the presenter comes back in the callback's tag argument.
        PollingManagerPresenter(this).createPollingWorkOrder(paramsMap, 0x38, object : ResultCallback<CarPollingcreateBean> {
            override fun onSuccess(entity: CarPollingcreateBean, tag: Int) {
                // The car number sent onward is the intent title, not the number from the fetched
                // bean.
                startActivity<CreatRoutingActivity>(
                        "carNumber" to title_2,
                        "car_id" to car_id.toString(),
                        "workOrderId" to entity.workOrderId.toString()
                )
                finish()
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListOverActivity, error)
            }
        })
    }

    internal fun creatChargeOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()) {
            DialogUtil().showToastNormal(this@CarListOverActivity, "经纬度为空")
            return
        }
        val groupId = CacheInfo.getGroupID().toString()
        val paramsMap = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("groupId", groupId)
            putStringParam("way", "1")
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }
        // Unlike the polling order, this sends way=1 instead of requestType. The next screen takes
        // the car number from carInfoBean, which is null if loadCarInfo has not succeeded yet.
        ChargeManagerPresenter(this)
                .createChargeWorkOrder(paramsMap, 0X16, object : ResultCallback<ChargeOrderEntity> {
                    override fun onSuccess(entity: ChargeOrderEntity, tag: Int) {
                        val carNumber = carInfoBean?.number
                        // carInfo is passed as the bean's toString text, not as the object.
                        startActivity<DisposeChargeActivity>(
                                "workOrderId" to entity.workOrderId.toString(),
                                "carId" to car_id.toString(),
                                "carNumber" to carNumber,
                                "carInfo" to carInfoBean.toString()
                        )
                        finish()
                    }

                    override fun onError(error: String, tag: Int) {
                        DialogUtil().showToastNormal(this@CarListOverActivity, error)
                    }

                })
    }

    internal fun creatWashOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()) {
            DialogUtil().showToastNormal(this@CarListOverActivity, "经纬度为空")
            return
        }
        val groupId = CacheInfo.getGroupID().toString()
        val paramsMap = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("groupId", groupId)
            putStringParam("way", "1")
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }
        // A null result is ignored: no screen opens and this activity stays.
        WashManagerPresenter(this).createCarWashOrder(paramsMap, 0X18, object : ResultCallback<CarWashBean> {
            override fun onSuccess(s: CarWashBean?, tag: Int) {
                if (s != null) {
                    val carNumber = carInfoBean?.number
                    // Here the bean itself is passed, under the key "CarInfo".
                    startActivity<DisposeWashActivity>(
                            "workOrderId" to s.workOrderId,
                            "carId" to car_id.toString(),
                            "carNumber" to carNumber,
                            "CarInfo" to carInfoBean
                    )
                    finish()
                }
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListOverActivity, error)

            }
        })

    }

    internal fun creatHelpOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()) {
            DialogUtil().showToastNormal(this@CarListOverActivity, "经纬度为空")
            return
        }
        val groupId = CacheInfo.getGroupID().toString()
        val paramsMap = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("groupId", groupId)
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }
        HelpManagerPresenter(this).createHelpWorkOrder(paramsMap, 0X70, object : ResultCallback<CarHelpcreatBean> {
            override fun onSuccess(entity: CarHelpcreatBean, tag: Int) {
                // The work order id is read from worksOrderId, and IsMyself is always true for an
                // order created here.
                startActivity<CreatHelpActivity>(
                        "IsMyself" to true,
                        "orderId" to orderId,
                        "carNumber" to title_2,
                        "carId" to car_id.toString(),
                        "workOrderId" to entity.worksOrderId.toString()
                )
                finish()
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListOverActivity, error)

            }
        })

    }

    /**
     * type is sent as an integer parameter; the other parameters here are strings.
     */
    internal fun creatCarParkOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()) {
            DialogUtil().showToastNormal(this@CarListOverActivity, "经纬度为空")
            return
        }
        val groupId = CacheInfo.getGroupID().toString()
        val paramsMap = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("groupId", groupId)
            putIntParam("type", 1)
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }
        CarParkManagerPresenter(this).createCarParkWorkOrder(paramsMap, 0X75, object : ResultCallback<CarParkCreatBean> {
            override fun onSuccess(entity: CarParkCreatBean, tag: Int) {
                // entity.workOrderId is passed without being converted to text, unlike the polling
                // and help orders.
                startActivity<CreatCarParkActivity>(
                        "IsMyself" to true,
                        "orderId" to orderId,
                        "carNumber" to title_2,
                        "carId" to car_id.toString(),
                        "workOrderId" to entity.workOrderId
                )
                finish()
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListOverActivity, error)

            }
        })

    }

    /**
     * Dialogs are built lazily on first use by their factory classes, each of which is given this
     * activity.
     */
    internal val dialogMap by lazy { DialogMapFactory(this)() }

    internal val orderDialog by lazy { CarListOverOrderDialogProvider(this)() }
    internal val orderParkCarDialog by lazy { CarListOverOrderParkCarDialogProvider(this)() }

    /**
     * Location target chosen in updateView: the garage values when garageId is set, otherwise the
     * point values. They stay empty strings until the first car load.
     */
    internal var netPointName: String? = ""
    internal var netPointId: String? = ""
    internal var netLat: String? = ""
    internal var netLng: String? = ""

    /**
     * Sends the car id, its current pointId and the given state as isOut. pointId comes from
     * carInfoBean, so it is null before the first load. On success both the car info and the
     * orders reload.
     */
    internal fun doOnline(state: Int) {
        val map = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("pointId", carInfoBean?.pointId)
            putStringParam("isOut", state.toString())
        }

        mSubscription = RetrofitFactory.API
                .setCarstart(map.toMap())
                .io_main()
                .subscribe(object : BaseObserver<String>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<String>) {
                        loadData()
                    }
                })
    }

    /**
     * Same request shape as doOnline but without isOut. Success reloads both parts.
     */
    internal fun doOffline() {
        val map = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("pointId", carInfoBean?.pointId)
        }

        mSubscription = RetrofitFactory.API
                .setCarstop(map.toMap())
                .io_main()
                .subscribe(object : BaseObserver<String>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<String>) {
                        loadData()
                    }
                })
    }

    /**
     * Menus are looked up by parent code, and a button that is null or has no code is skipped
     * through continue. Only the listed codes change a flag, and each flag takes that button's
     * isCheck value.
     */
    private fun checkPermission() {
        var menusBean = getMenusBean("P6")

        if (menusBean != null) {
            val buttons = menusBean.buttons
            if (buttons != null) {
                for (buttonsBean in buttons) {
                    when (buttonsBean?.buttonCode ?: continue) {
                        "P6N3" -> isCanDispose = buttonsBean.isCheck
                        "P6N4" -> isCanUserOrder = buttonsBean.isCheck
                        "P6N6" -> isCanlocation = buttonsBean.isCheck
                    }
                }
            }
        }

        menusBean = getMenusBean("P8")

        if (menusBean != null) {
            val buttons = menusBean.buttons
            if (buttons != null) {
                for (buttonsBean in buttons) {
                    when (buttonsBean?.buttonCode ?: continue) {
                        "P8N7" -> isCanOnline = buttonsBean.isCheck
                        "P8N8" -> isCanOffline = buttonsBean.isCheck
                    }
                }
            }
        }
    }

    /**
     * Re-reads and parses the cached user JSON on every call, so each order-list load parses it
     * twice inside checkBtnPermission.
     */
    private fun getMenusBean(code: String): UserInfoBean.MenusBean? {
        val userInfo = SharedPreferencesManager.getInstance().userInfoPreferences.getString("UserInfo", "")
        val userInfoBean: UserInfoBean? = Gson().fromJson(userInfo, UserInfoBean::class.java)
        // the last matching menu wins
        return userInfoBean?.menus?.findLast { (it?.parentCode == code) }

    }


    /**
     * Removes the buttons whose permission entry is present but unchecked. A code missing from the
     * menus leaves its button visible. Example: P3N1 with isCheck false removes the type "5"
     * button. P6N1 and P3N15 both control type "10"; if both are unchecked, the second removal
     * finds nothing and the list stays unchanged.
     */
    private fun checkBtnPermission(list: ArrayList<CarOrderListBean>): ArrayList<CarOrderListBean> {
        var menusBean = getMenusBean("P6")
        if (menusBean != null) {
            menusBean.buttons?.forEach {
                // return@forEach skips only the current button, like continue in a loop.
                when (it?.buttonCode ?: return@forEach) {
                    "P6N1" -> if (!it.isCheck) removeBtn(list, "10")
                }

            }
        }

        menusBean = getMenusBean("P3")

        if (menusBean != null) {
            menusBean.buttons?.forEach {
                when (it?.buttonCode ?: return@forEach) {
                    "P3N1" -> if (!it.isCheck) removeBtn(list, "5")
                    "P3N2" -> if (!it.isCheck) removeBtn(list, "6")
                    "P3N3" -> if (!it.isCheck) removeBtn(list, "7")
                    "P3N4" -> if (!it.isCheck) removeBtn(list, "8")
                    "P3N5" -> if (!it.isCheck) removeBtn(list, "4")
                    "P3N6" -> if (!it.isCheck) removeBtn(list, "3")
                    "P3N14" -> if (!it.isCheck) removeBtn(list, "2")
                    "P3N15" -> if (!it.isCheck) removeBtn(list, "10")
                }

            }
        }
        return list
    }

    /**
     * Removes the first entry with the given type through the iterator, so the list is not changed
     * behind an active loop, and then stops. The same list is returned, so callers may ignore the
     * return value.
     */
    private fun removeBtn(list: ArrayList<CarOrderListBean>, type: String): ArrayList<CarOrderListBean> {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.type == type) {
                iterator.remove()
                break
            }
        }
        return list
    }

    /**
     * Runs on the main thread, so loadData can touch views and start requests directly. Events
     * without a className are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarState(event: CarSateNotifyEvent?) {
        if (event == null || TextUtils.isEmpty(event.className)) {
            return
        }
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only REQUEST_CODE results with RESULT_OK and a non-null intent are handled. The event is
        // posted before reloading so other subscribers refresh too.
        if (Activity.RESULT_OK == resultCode
                && data != null) {
            when (requestCode) {
                REQUEST_CODE -> {
                    EventBus.getDefault().post(CarSateNotifyEvent())
                    loadData()
                }
            }
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CAR_ID = "car_id"
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_SUBTITLE = "subtitle"
        private const val REQUEST_CODE = 100


        /**
         * Starts the screen for a result with the given request code. After a successful car load,
         * the caller receives result code 220 with "carInfo" set.
         */
        fun newInstance(context: Activity, requestCode: Int, title: String, id: Int, orderid: String, subtitle: String) {
            val intent = Intent(context, CarListOverActivity::class.java).apply {
                putExtra(KEY_TITLE, title)
                putExtra(KEY_CAR_ID, id)
                putExtra(KEY_ORDER_ID, orderid)
                putExtra(KEY_SUBTITLE, subtitle)
            }
            context.startActivityForResult(intent, requestCode)

        }
    }

}
