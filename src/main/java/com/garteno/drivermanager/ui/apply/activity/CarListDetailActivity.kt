/*
 * Shows one car's details and the grid of work-order tiles for it. The caller passes the car id,
 * title, subtitle and order id as intent extras. Each onResume sends two presenter requests: the
 * car-info result fills the header, the status, the distances and the navigation target, and the
 * order-list result rebuilds the tiles. Tile and button access follows menu permissions parsed
 * from the stored user-info JSON. Tapping a tile either opens the existing order or creates a new
 * one through a per-kind presenter and then finishes this screen. A CarSateNotifyEvent or a
 * RESULT_OK for REQUEST_CODE triggers another reload.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.common.commonutils.TimeUtil
import com.garteno.common.commonwidget.CustomAlertDialog
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.http.ResultCallback
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.bean.CarHelpcreatBean
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.bean.CarOrderListBean
import com.garteno.drivermanager.bean.CarParkCreatBean
import com.garteno.drivermanager.bean.CarPollingcreateBean
import com.garteno.drivermanager.bean.CarWashBean
import com.garteno.drivermanager.bean.ChargeOrderEntity
import com.garteno.drivermanager.bean.UserInfoBean
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent
import com.garteno.drivermanager.ui.apply.adapter.CarListDetailAdapter
import com.garteno.drivermanager.ui.apply.dialog.OnlineDialog
import com.garteno.drivermanager.ui.apply.presenter.AllCarListPresenter
import com.garteno.drivermanager.ui.apply.presenter.CarParkManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.HelpManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter
import com.garteno.drivermanager.ui.apply.presenter.WashManagerPresenter
import com.garteno.drivermanager.ui.task.activity.CreatRoutingActivity
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.SharedPreferencesManager
import com.garteno.drivermanager.utils.getColorCompat
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.widgetview.BatteryLifeView
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog
import com.garteno.drivermanager.view.CarOperationAlertDialog
import com.garteno.drivermanager.view.statebutton.StateButton
import com.google.gson.Gson

import kotlinx.android.synthetic.main.moudle_activity_cardetail_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.uiThread
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Registers with EventBus in initView and unregisters in onDestroy, so the subscriber below only
 * receives events while the activity exists.
 */
class CarListDetailActivity : BaseActivity<AllCarListPresenter>() {
    /**
     * Permission flags start false and are filled from stored menu buttons by checkPermission
     * during initView. A flag stays false when its menu or button is absent.
     */
    private var isCanDispose: Boolean = false
    private var isCanUserOrder: Boolean = false
    private var isCanlocation: Boolean = false
    private var isCanOnline: Boolean = false
    private var isCanOffline: Boolean = false

    /**
     * Holds the latest car-info response. It is null until the first load succeeds, so handlers
     * that use it through ?.let do nothing before that.
     */
    var carInfoBean: CarInfoBean? = null
    /**
     * Keeps the raw list from the last order-list response, including null entries; the grid
     * itself is built from a fresh list in initBtn.
     */
    private var orderlist: List<CarOrderListBean?>? = null
    private val subtitle by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    /**
     * Nine tile titles. Index i pairs with imageArray[i] and with a type code in initBtn, and
     * ItemClickListener dispatches on these titles. The titles must therefore stay distinct and in
     * the same order as the type mapping.
     */
    val titleArray = arrayOf("巡检", "充电", "洗车", "调度", "车损", "维修", "挪车", "调度司机", "订单救援")
    /**
     * Must have at least as many entries as titleArray, because initBtnData reads imageArray[i]
     * for every title index.
     */
    private val imageArray = arrayOf(R.mipmap.ic_bg_1, R.mipmap.ic_bg_2, R.mipmap.ic_bg_3, R.mipmap.ic_bg_4, R.mipmap.ic_bg_5, R.mipmap.ic_bg_6, R.mipmap.ic_bg_9, R.mipmap.ic_bg_8, R.mipmap.ic_bg_10)
    val carTitle by lazy {intent.getStringExtra(KEY_TITLE) }
    /**
     * Getter alias that always returns carTitle; used as the car number extra for several order
     * screens.
     */
    private val title_2 get() = carTitle
    val orderId by lazy { intent.getStringExtra(KEY_ORDER_ID) }
    /**
     * Falls back to -1 when the extra is missing, and every request then sends "-1" as the car id.
     */
    val car_id by lazy { intent.getIntExtra(KEY_CAR_ID, -1) }

    /**
     * Becomes "0" or "1" after car info loads and is sent as sourceType when the 调度 tile has no
     * order.
     */
    var sourcetype: String = ""
    /**
     * Copied from the car's state in updateView. The garage button handler reads it to stay
     * silent, with no toast, when the state is 0.
     */
    var carState = 0

    override fun getLayoutId(): Int = R.layout.moudle_activity_cardetail_layout

    /**
     * The isRegistered guard is needed because EventBus throws if the same subscriber registers
     * twice. initAdapter runs before checkPermission, and no data is requested here, because
     * loading happens in onResume.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, carTitle, subtitle)
        // The electronic-key dialog only opens once carInfoBean has loaded; earlier taps are
        // ignored.
        toolbar_right_tv.setOnClickListener {
            carInfoBean?.let { data ->
                CarOperationAlertDialog.Builder(this@CarListDetailActivity, "", data, toolbar, false).create().show()
            }
        }
        btn_historical_work_order.setOnClickListener {
            // Passes the collapsing toolbar title, which updateView replaces with the car number
            // after loading.
            HistoricalWorkerOrderActivity.newInstance(this@CarListDetailActivity, car_id.toString(), collapsing_toolbar_layout.title.toString())
        }
        btn_user_order.setOnClickListener {
            if (isCanUserOrder) {
                startActivity<UseOrderListActivity>("carid" to car_id.toString(), "carName" to carTitle)
            } else {
                DialogUtil().showToastNormal(this, "抱歉，您无此权限")
            }
        }
        // For state 0, updateView forces isCanDispose to false and greys the button. The carState
        // check then suppresses the no-permission toast, so that tap does nothing visible.
        btn_network_garage.setOnClickListener {
            if (isCanDispose) {
                // Uses request code 100, which equals REQUEST_CODE, so a RESULT_OK with data from
                // this screen triggers the reload in onActivityResult.
                NetWorkGarageActivity.newInstance(this@CarListDetailActivity, 100, car_id, collapsing_toolbar_layout.title.toString())
            } else {
                if (carState != 0)
                    DialogUtil().showToastNormal(this, "抱歉，您无此权限")
            }
        }

        btn_ondownlinerecord_work_order.setOnClickListener {
            startActivity<UpDownLineActivity>("carNumber" to collapsing_toolbar_layout.title.toString(), "carId" to car_id.toString(), "title" to "上下线记录")
        }

        btn_movelibrary_recoed.setOnClickListener {
            startActivity<UpDownLineActivity>("carNumber" to collapsing_toolbar_layout.title.toString(), "carId" to car_id.toString(), "title" to "移库记录")
        }


        // Opens the car map with the car's GCJ coordinates. Before car info loads, or with no
        // permission, no map opens.
        tv_car_address_distance.setOnClickListener {
            if (isCanlocation) {
                carInfoBean?.let { data ->
                    startActivity<CarLocationActivity>(
                            "engineNumber" to data.engineNumber,
                            "lat" to data.gpsGcj?.lat,
                            "lng" to data.gpsGcj?.lng
                    )
                }

            } else {
                DialogUtil().showToastNormal(this, "抱歉，您无此权限")
            }

        }
        tv_car_network_address_distance.setOnClickListener {
            if (isCanlocation) {
                // The navigation dialog targets netLat and netLng, which stay empty strings until
                // updateView finds usable point or garage coordinates.
                dialogMap.show(fragmentManager, "ChooseNaviDialog")
            } else {
                DialogUtil().showToastNormal(this, "抱歉，您无此权限")
            }

        }
        btn_address_type.setOnClickListener {
            // Prefers the garage: with a garageId it opens the garage page, otherwise it opens the
            // point page if a pointId exists, and otherwise nothing happens.
            carInfoBean?.garageId?.let {
                GarageListDetailActivity.newInstance(this@CarListDetailActivity, it)
            } ?: carInfoBean?.pointId?.let { NetWorkListDetailActivity.newInstance(this@CarListDetailActivity, it) }
        }
        initAdapter()
        checkPermission()
    }

    /**
     * Reloads on every return to the foreground, so the grid and header reflect orders created or
     * changed on other screens.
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
     * Rebuilds the nine-tile grid from scratch on each order-list response. It does this in three
     * stages: placeholders, then server orders overlaid by type, then permission filtering.
     */
    private fun initBtn(data: List<CarOrderListBean?>?) {
        var orderList = arrayListOf<CarOrderListBean>()

        // Placeholder index-to-type mapping: 0→"3", 1→"5", 2→"4", 3→"8", 4→"6", 5→"7", 6→"9",
        // 7→"2", 8→"10". The switch over the server orders below relies on the same positions.
        for (i in titleArray.indices) {
            when (i) {
                0 -> {
                    initBtnData(orderList, i, "3")
                }
                1 -> {
                    initBtnData(orderList, i, "5")
                }
                2 -> {
                    initBtnData(orderList, i, "4")
                }
                3 -> {
                    initBtnData(orderList, i, "8")
                }
                4 -> {
                    initBtnData(orderList, i, "6")
                }
                5 -> {
                    initBtnData(orderList, i, "7")
                }
                6 -> {
                    initBtnData(orderList, i, "9")
                }
                7 -> {
                    initBtnData(orderList, i, "2")
                }
                8 -> {
                    initBtnData(orderList, i, "10")
                }
            }
        }

        // Each non-null server order replaces the placeholder of its type while keeping the local
        // title and picture. Example: an order of type "5" lands in slot 1 with its id, so a tap
        // opens it instead of creating one. A later order of the same type overwrites an earlier
        // one. Unknown or null types are skipped.
        data?.let {
            data.filterNotNull().forEach {
                if (it.type != null) {
                    when (it.type) {
                        "3" -> {
                            orderList[0] = it.copy(title = orderList[0].title, pic = orderList[0].pic)
                        }
                        "5" -> {
                            orderList[1] = it.copy(title = orderList[1].title, pic = orderList[1].pic)
                        }
                        "4" -> {
                            orderList[2] = it.copy(title = orderList[2].title, pic = orderList[2].pic)
                        }
                        "8" -> {
                            orderList[3] = it.copy(title = orderList[3].title, pic = orderList[3].pic)
                        }
                        "6" -> orderList[4] = it.copy(state = "", title = orderList[4].title, pic = orderList[4].pic)

                        "7" -> {
                            orderList[5] = it.copy(title = orderList[5].title, pic = orderList[5].pic)
                        }

                        "9" -> {
                            orderList[6] = it.copy(title = orderList[6].title, pic = orderList[6].pic)
                        }
                        "2" -> {
                            orderList[7] = it.copy(title = orderList[7].title, pic = orderList[7].pic)
                        }
                        "10" -> {
                            orderList[8] =
                                    it.copy(title = orderList[8].title, pic = orderList[8].pic)
                        }
                    }
                }
            }
        }

        // Filtering happens after the overlay and removes items, which shifts positions. This is
        // why the click handler matches on title rather than position.
        mAdapter.setNewData(checkBtnPermission(orderList))


    }

    /**
     * Placeholders carry no id. ItemClickListener treats an empty id as "no order yet" and offers
     * creation.
     */
    private fun initBtnData(orderList: ArrayList<CarOrderListBean>, i: Int, type: String) {
        orderList.add(CarOrderListBean(title = titleArray[i], type = type, pic = imageArray[i]))
    }

    /**
     * Lays the tiles out in a two-column grid. The adapter is created lazily on first access here.
     */
    private fun initAdapter() {
        recyclerview!!.layoutManager = GridLayoutManager(this, 2)
        recyclerview.apply {
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener(ItemClickListener())
    }

    /**
     * The two requests are independent, and their responses may arrive in either order.
     */
    private fun loadData() {
        loadCarInfo()
        loadCarOrderList()
    }


    /**
     * Decides whether the current user owns an order. With createId "0", a missing userId counts
     * as mine; otherwise userId must equal the cached user id. With any other createId, userId is
     * compared when present, else createId is. Example: createId "5", userId "" → true only if the
     * cached id is "5".
     */
    fun isMySelf(createId: String?, userId: String?): Boolean {
        return if ("0" == createId) {
            userId.isNullOrEmpty() || userId == CacheInfo.getUserID()
        } else {
            if (userId.isNullOrEmpty()) {
                createId == CacheInfo.getUserID()
            } else {
                userId == CacheInfo.getUserID()
            }
        }
    }

    /**
     * Requests car info by car id. On success it stores the bean, derives sourcetype, sets the
     * result and refreshes the views; on failure it only shows a toast.
     */
    private fun loadCarInfo() {
        val map = BaseParamMap().apply {
            putStringParam("id", car_id.toString())
        }
        presenter.getCarInfoByCarNumber(map, object : ResultCallback<CarInfoBean> {
            override fun onSuccess(s: CarInfoBean?, tag: Int) {
                carInfoBean = s
                // sourcetype is "0" when the car has a pointId and "1" otherwise. It starts as "",
                // so a 调度 tap before car info arrives sends an empty sourceType.
                sourcetype = if (carInfoBean!!.pointId.isNullOrEmpty()) "1" else "0"
                // Refreshes the activity result with code 220 and the latest car info on every
                // successful load, so the caller receives the newest data when this screen closes.
                setResult(220, Intent().putExtra("carInfo", carInfoBean))
                updateView(s)
            }

            override fun onError(error: String?, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, "获取车辆详情失败")
            }
        })
    }

    /**
     * Requests the car's current orders. Each success rebuilds the grid, and failure shows the
     * server message or a default text.
     */
    private fun loadCarOrderList() {
        val map = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
        }

        presenter.postCarOrderList(map, object : ResultCallback<List<CarOrderListBean?>?> {
            override fun onSuccess(s: List<CarOrderListBean?>?, tag: Int) {
                initBtn(s)
                orderlist = s
            }

            override fun onError(error: String?, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error ?: "获取工单列表失败")
            }
        })
    }

    /**
     * Fills every car-dependent view and recalculates the navigation target. It returns early when
     * the car's GPS coordinates are zero.
     */
    private fun updateView(data: CarInfoBean?) {
        data?.apply {
            collapsing_toolbar_layout.title = data.number
            // isCanDispose is re-read from the stored P6N3 permission here and forced false for
            // state 0. Because car info arrives after initView, this assignment takes effect last.
            carState = data.state
            isCanDispose = getMenusBean("P6")?.buttons?.any { it != null && it.buttonCode == "P6N3" && it.isCheck } == true
            // State 0 always greys the garage button and state 1 colours it by permission. Other
            // states leave the button colour unchanged.
            when (carState) {
                0 -> {
                    btn_network_garage.setNormalTextColor(this@CarListDetailActivity.getColorCompat(R.color.color_ccc))
                    isCanDispose = false
                }
                1 -> {
                    btn_network_garage.setNormalTextColor(if (isCanDispose) this@CarListDetailActivity.getColorCompat(R.color.theme_color) else this@CarListDetailActivity.getColorCompat(R.color.color_ccc))

                }
            }


            toolbar_right_tv.text = "电子钥匙"

            // The colours of these three buttons follow isCanUserOrder.
            btn_ondownlinerecord_work_order.setNormalTextColor(if (isCanUserOrder) this@CarListDetailActivity.getColorCompat(R.color.theme_color) else this@CarListDetailActivity.getColorCompat(R.color.color_ccc))
            btn_movelibrary_recoed.setNormalTextColor(if (isCanUserOrder) this@CarListDetailActivity.getColorCompat(R.color.theme_color) else this@CarListDetailActivity.getColorCompat(R.color.color_ccc))
            btn_user_order.setNormalTextColor(if (isCanUserOrder) this@CarListDetailActivity.getColorCompat(R.color.theme_color) else this@CarListDetailActivity.getColorCompat(R.color.color_ccc))

            var carStatus = " - -"

            // Status text: a null state keeps " - -". State 0 shows 空闲中 when useState is 0, any
            // other useState shows 使用中, and a null useState keeps the default. Any other state
            // shows 已下架 with the formatted stopTime, or " - - " when stopTime is null.
            when (data.state) {
                null -> {
                }
                0 -> data?.useState?.let {
                    carStatus = if (it == 0) "空闲中" else "使用中"
                }
                else -> {
                    carStatus = "已下架 ${carInfoBean!!.stopTime?.let { TimeUtil.formatTime(it.toLong()) } ?: " - - "}"
                }
            }

            // Replaced on each updateView so it sees the latest data. State 0 goes offline
            // directly, while other states open the online dialog, each gated by its permission
            // flag.
            tv_car_status.setOnClickListener {
                if (data.state == 0) {
                    if (isCanOffline) doOffline() else DialogUtil().showToastNormal(this@CarListDetailActivity, "抱歉，您无此权限")
                } else {
                    if (isCanOnline) onlineDialog.show() else DialogUtil().showToastNormal(this@CarListDetailActivity, "抱歉，您无此权限")
                }
            }

            val lati = CacheInfo.getLatitude()
            val longitude = CacheInfo.getLongitude()
            var startPoint: LatLng? = null
            if (!lati.isEmpty() && lati.length > 0 && !longitude.isEmpty() && longitude.length > 0) {
                startPoint = LatLng(lati.toDouble(), longitude.toDouble())
            }

            // 所属网点或车库的名称与坐标
            var addressName = pointName
            // Defaults describe the car's point. The garage block below overrides them when a
            // garageId exists.
            var addressName2 = "所属网点"
            // Set even when pointId is null, so a later navigation or dispatch call can receive a
            // null id.
            netPointId = pointId
            var endPoint: LatLng? = null
            // Point coordinates are used only when both strings are non-empty, and netLat and
            // netLng are updated only then.
            if (!pointLongitude.isNullOrEmpty() && !pointLatitude.isNullOrEmpty()) {
                endPoint = LatLng(pointLatitude!!.toDouble(), pointLongitude!!.toDouble())
                netLat = pointLatitude
                netLng = pointLongitude
            }
            // A garage wins over a point for the name, label and id. Its coordinates replace the
            // point's only when neither reads "0.0".
            if (data.garageId != null) {
                addressName = data.garageName
                addressName2 = "所属车库"
                netPointId = data.garageId

                // The text comparison treats an exact zero as missing. Example: latitude 0.0 with
                // longitude 116.3 keeps the point's endPoint and its netLat and netLng.
                if (data.latitude.toString() != "0.0" && data.longitude.toString() != "0.0") {
                    endPoint = LatLng(data.latitude, data.longitude)
                    netLat = data.latitude.toString()
                    netLng = data.longitude.toString()
                }
            }

            // netPointName becomes the garage name when a garage exists, otherwise the point name,
            // and either may be null.
            netPointName = addressName
            tv_car_status.text = carStatus
            tv_car_model.text = data.maker + data.modelName
            tv_parking_time.text = "停车时长：${data.parkingTime?.let { TimeUtil.formatTime(it.toLong()) } ?: " - - "}"
            tv_cost_money.text = "产生费用：${data.parkingFee ?: " - - "}元"
            tv_curgroup.text = "负责小组：${data.workGroupName ?: " - - "}"
            btn_address_type.text = addressName2
            tv_car_network_address.text = addressName

            Glide.with(this@CarListDetailActivity).load(data.carModelImg)
                    .crossFade()
                    .placeholder(R.mipmap.ic_car_def)
                    .centerCrop()
                    .into(iv_car_pic)

            (battery_view as BatteryLifeView).apply {
                // The battery level is batteryLife / fullMileage × 20, truncated. Example: 150 /
                // 300 × 20 = 10. A fullMileage of 0 gives Infinity, which toInt turns into
                // Int.MAX_VALUE, or NaN when batteryLife is also 0, which becomes 0.
                if (data.batteryLife != null && data.fullMileage != null) {
                    changeView((data.batteryLife!!.toDouble() * 1.0 / data.fullMileage!!.toDouble() * 20.0).toInt(), true)
                    tv_battery_mile.text = "${data.batteryLife}/${data.fullMileage}km"
                }
            }
            //计算当前位置与所属网点距离
            calculateLineDistance(startPoint, endPoint, tv_car_network_address_distance)
            // The distance from the cached position to the point or garage was requested just
            // above. With no GPS data only the address text is reset, and the car distance keeps
            // its previous text.
            if (data.gpsGcj == null) {
                tv_car_address.text = " - - "
            }
            //计算当前位置与车辆距离
            var geocoderSearch: GeocodeSearch = GeocodeSearch(this@CarListDetailActivity)
            // A fresh GeocodeSearch is built on each updateView, so each load registers its own
            // listener and query.
            data.gpsGcj?.let {

                // This return leaves updateView itself, because let is inline. It skips the
                // reverse geocode and the car distance whenever either coordinate is exactly 0.0.
                if (it.lat.toString() == "0.0" || it.lng.toString() == "0.0")
                    return

                val lp: LatLonPoint = LatLonPoint(it.lat, it.lng)
                // Reverse-geocodes within 200 metres, treating the point as AMap (GCJ) coordinates
                // rather than raw GPS.
                val query = RegeocodeQuery(lp, 200f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, p1: Int) {
                        // Runs only for a non-null result with an address. It then writes the
                        // address text and recalculates the car distance.
                        if (regeocodeResult != null && regeocodeResult.regeocodeAddress != null) {
                            val streetname = " - - "
                            tv_car_address.text = streetname
                            //回调成功获取地址后 设置距离

                            calculateLineDistance(startPoint, LatLng(it.lat, it.lng), tv_car_address_distance)

                        }
                    }

                    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, p1: Int) {}
                })
                geocoderSearch.getFromLocationAsyn(query)
                // Shows the car distance right away, without waiting for the geocoder. The
                // callback above writes the same value again on success.
                calculateLineDistance(startPoint, LatLng(it.lat, it.lng), tv_car_address_distance)
            }


        }
    }


    /**
     * Computes the straight-line distance off the main thread and writes it on the UI thread. When
     * either point is null nothing is written, so the view keeps its old text.
     */
    private fun calculateLineDistance(startPoint: LatLng?, endPoint: LatLng?, textview: TextView) {
        doAsync {
            if (startPoint != null && endPoint != null) {
                val distance = AMapUtils.calculateLineDistance(startPoint, endPoint)
                uiThread {
                    // Float metres are divided by 1000 and always shown in km with two decimals,
                    // using the default locale. Example: 850 m → "0.85km", 1534.2 m → "1.53km".
                    textview.text = "${String.format("%.2f", distance / 1000)}km"
                }
            }
        }
    }



    /**
     * 创建巡检工单
     */
    fun creatPollingOrder() {
        // Every create-order method first requires a cached longitude and latitude, because both
        // are sent to the server. When either is missing it only shows a toast.
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()){
            DialogUtil().showToastNormal(this@CarListDetailActivity, "经纬度为空")
            return
        }
        // Creation requests carry the car id, the cached group id and the cached coordinates; each
        // kind then adds its own extra parameters.
        val groupid = CacheInfo.getGroupID().toString()
        val paramMap = BaseParamMap().apply {
            putStringParam("carId",car_id.toString())
            putStringParam("groupId",groupid)
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
            putStringParam("requestType", "1")
        }

        PollingManagerPresenter(this@CarListDetailActivity).createPollingWorkOrder(paramMap, 56,object : ResultCallback<CarPollingcreateBean> {
            override fun onSuccess(entity: CarPollingcreateBean, Tag: Int) {
                // On success it opens the routing screen for the new order and finishes this
                // screen. The onResume reload therefore does not run here.
                startActivity<CreatRoutingActivity>("carNumber" to carTitle,"car_id" to car_id.toString(),"workOrderId" to entity.workOrderId.toString())
                this@CarListDetailActivity.finish()
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error)
            }
        })
    }


    /**
     * 创建充电工单
     */
    fun creatChargeOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()){
            DialogUtil().showToastNormal(this@CarListDetailActivity, "经纬度为空")
            return
        }
        val groupid = CacheInfo.getGroupID().toString()
        val paramMap = BaseParamMap().apply {
            putStringParam("carId",car_id.toString())
            putStringParam("groupId",groupid)
            putStringParam("way", "1")
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }

        ChargeManagerPresenter(this@CarListDetailActivity).createChargeWorkOrder(paramMap, 22,object : ResultCallback<ChargeOrderEntity> {
            override fun onSuccess(entity: ChargeOrderEntity, Tag: Int) {
                // Passes carInfoBean as its toString() text under "carInfo", unlike the wash flow,
                // which passes the bean itself.
                startActivity<DisposeChargeActivity>("workOrderId" to entity.workOrderId.toString(),"carId" to car_id.toString(),"carNumber" to carInfoBean?.number,"carInfo" to carInfoBean.toString())
                this@CarListDetailActivity.finish()
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error)
            }
        })
    }


    /**
     * 创建洗车工单
     */
    fun creatWashOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()){
            DialogUtil().showToastNormal(this@CarListDetailActivity, "经纬度为空")
            return
        }
        val groupid = CacheInfo.getGroupID().toString()

        val paramMap = BaseParamMap().apply {
            putStringParam("carId",car_id.toString())
            putStringParam("groupId",groupid)
            putStringParam("way", "1")
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }

        WashManagerPresenter(this@CarListDetailActivity).createCarWashOrder(paramMap, 24,object : ResultCallback<CarWashBean> {
            override fun onSuccess(s: CarWashBean?, tag: Int) {
                // A null response leaves the user on this screen with no message.
                if (s != null) {
                    startActivity<DisposeWashActivity>("workOrderId" to s.workOrderId,"carId" to car_id.toString(),"carNumber" to carInfoBean?.number,"CarInfo" to carInfoBean)
                    this@CarListDetailActivity.finish()
                }
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error)
            }
        })
    }


    /**
     *  创建救援工单
     */
    fun creatHelpOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()){
            DialogUtil().showToastNormal(this@CarListDetailActivity, "经纬度为空")
            return
        }
        val groupid = CacheInfo.getGroupID().toString()
        val paramMap = BaseParamMap().apply {
            putStringParam("carId",car_id.toString())
            putStringParam("groupId",groupid)
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }

        HelpManagerPresenter(this@CarListDetailActivity).createHelpWorkOrder(paramMap, 112,object : ResultCallback<CarHelpcreatBean> {
            override fun onSuccess(entity: CarHelpcreatBean, Tag: Int) {
                // The new order id is read from worksOrderId here. The other create flows read
                // workOrderId.
                startActivity<CreatHelpActivity>("IsMyself" to true,"orderId" to orderId,"carNumber" to carTitle,"carId" to car_id.toString(),"workOrderId" to entity.worksOrderId.toString())
                this@CarListDetailActivity.finish()
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error)
            }
        })
    }

    /**
     *  创建挪车工单
     */
    fun creatCarParkOrder() {
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()){
            DialogUtil().showToastNormal(this@CarListDetailActivity, "经纬度为空")
            return
        }
        val groupid = CacheInfo.getGroupID().toString()
        val paramMap = BaseParamMap().apply {
            putStringParam("carId",car_id.toString())
            putStringParam("groupId",groupid)
            // "type" is sent as an integer parameter, while the other values are strings.
            putIntParam("type", 1)
            putStringParam("longitude", CacheInfo.getLongitude())
            putStringParam("latitude", CacheInfo.getLatitude())
        }

        CarParkManagerPresenter(this@CarListDetailActivity).createCarParkWorkOrder(paramMap, 117,object : ResultCallback<CarParkCreatBean> {
            override fun onSuccess(entity: CarParkCreatBean, Tag: Int) {
                startActivity<CreatCarParkActivity>("IsMyself" to true,"orderId" to orderId,"carNumber" to carTitle,"carId" to car_id.toString(),"workOrderId" to entity.workOrderId)
                this@CarListDetailActivity.finish()
            }

            override fun onError(error: String, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error)
            }
        })
    }

    /**
     * REQUEST_CODE is used both to launch the garage screen and to match results in
     * onActivityResult.
     */
    companion object {
        private const val KEY_CAR_ID = "car_id"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_ORDER_ID = "orderId"
        private const val REQUEST_CODE = 100
        /**
         * Starts this screen for a result under the caller's request code. The result later
         * carries code 220 and the latest car info.
         */
        fun newInstance(context: Activity, requestCode: Int, title: String, id: Int, orderid: String, subtitle: String) {
            context.startActivityForResult<CarListDetailActivity>(requestCode, KEY_TITLE to title, KEY_CAR_ID to id, KEY_ORDER_ID to orderid, KEY_SUBTITLE to subtitle)
        }
    }

    override fun bindPresenter(): AllCarListPresenter = AllCarListPresenter(this)

    /**
     * Built on the first status tap for a car whose state is not 0 and whose user has online
     * permission.
     */
    private val onlineDialog by lazy {
        OnlineDialogProvider(this@CarListDetailActivity)()
    }

    /**
     * Sends the car id, the current pointId, which may be null, and the given state as isOut.
     * Success reloads both car info and orders, so the status and grid update.
     */
    fun doOnline(state: Int) {
        val map = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("pointId", carInfoBean?.pointId)
            putStringParam("isOut", state.toString())
        }
        presenter.postCarstart(map, object : ResultCallback<String> {
            override fun onSuccess(s: String?, tag: Int) {
                loadData()
            }

            override fun onError(error: String?, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error ?: "上线失败")
            }
        })
    }

    /**
     * Mirrors doOnline without isOut, and likewise reloads on success.
     */
    fun doOffline() {
        val map = BaseParamMap().apply {
            putStringParam("carId", car_id.toString())
            putStringParam("pointId", carInfoBean?.pointId)
        }
        presenter.postCarstop(map, object : ResultCallback<String> {
            override fun onSuccess(s: String?, tag: Int) {
                loadData()
            }

            override fun onError(error: String?, tag: Int) {
                DialogUtil().showToastNormal(this@CarListDetailActivity, error ?: "下线失败")
            }
        })
    }


    /**
     * Reads flags from the P6 and P8 menus. When a button code appears more than once, the last
     * occurrence decides. Runs once in initView.
     */
    private fun checkPermission() {
        getMenusBean("P6")?.buttons?.let {
            it.forEach { button ->
                button?.let {
                    when (it.buttonCode) {
                        "P6N3" -> isCanDispose = it.isCheck
                        "P6N4" -> isCanUserOrder = it.isCheck
                        "P6N6" -> isCanlocation = it.isCheck
                    }
                }
            }
        }
        getMenusBean("P8")?.buttons?.let {
            it.forEach { button ->
                button?.let {
                    when (it.buttonCode) {
                        "P8N7" -> isCanOnline = it.isCheck
                        "P8N8" -> isCanOffline = it.isCheck
                    }
                }
            }
        }
    }

    /**
     * Re-reads and re-parses the stored user-info JSON on each call, and one load calls it several
     * times. When several menus share the code, the last one wins. Returns null when none match.
     */
    private fun getMenusBean(code: String): UserInfoBean.MenusBean? {
        val userInfo = SharedPreferencesManager.getInstance().userInfoPreferences.getString("UserInfo", "")
        var userInfoBean = Gson().fromJson(userInfo, UserInfoBean::class.java)
        var child: UserInfoBean.MenusBean? = null
        userInfoBean?.let {
            var data = it.menus
            data?.let {
                it.forEach {
                    if (it?.parentCode == code) {
                        child = it
                    }
                }
            }
        }
        return child
    }

    /**
     * Removes the tile of each type whose permission button is present and unchecked. Example:
     * P3N1 unchecked removes type "5", slot 1's tile. Absent buttons leave their tiles. P6N1
     * governs type "10", and the P3 codes map to the other types as listed.
     */
    private fun checkBtnPermission(list: ArrayList<CarOrderListBean>): ArrayList<CarOrderListBean> {

        getMenusBean("P6")?.buttons?.let {
            it.forEach { button ->
                button?.let {
                    when (it.buttonCode) {
                        "P6N1" -> if (!it.isCheck) list.removeBtn("10")
                    }
                }
            }
        }

        getMenusBean("P3")?.buttons?.let {
            it.forEach { button ->
                button?.let {
                    when (it.buttonCode) {
                        "P3N1" -> if (!it.isCheck) list.removeBtn("5")
                        "P3N2" -> if (!it.isCheck) list.removeBtn("6")
                        "P3N3" -> if (!it.isCheck) list.removeBtn("7")
                        "P3N4" -> if (!it.isCheck) list.removeBtn("8")
                        "P3N5" -> if (!it.isCheck) list.removeBtn("4")
                        "P3N6" -> if (!it.isCheck) list.removeBtn("3")
                        "P3N14" -> if (!it.isCheck) list.removeBtn("2")
                        "P3N15" -> if (!it.isCheck) list.removeBtn("9")
                    }
                }
            }
        }
        return list
    }

    /**
     * Removes only the first tile of the given type and returns the same list after changing it in
     * place. initBtn creates exactly one tile per type.
     */
    private fun ArrayList<CarOrderListBean>.removeBtn(type: String): ArrayList<CarOrderListBean> {
        this.iterator().apply {
            while (hasNext()) {
                val carOrderListBean = next()
                if (carOrderListBean.type == type) {
                    remove()
                    break
                }
            }
        }
        return this

    }

    /**
     * Shown when the first tile has no order yet; it is built on first use.
     */
    val orderDialog: CustomAlertDialog by lazy {
        OrderDialogProvider(this@CarListDetailActivity)()
    }


    /**
     * Shown when the seventh tile has no order yet; it is built on first use.
     */
    val orderParkCarDialog: CustomAlertDialog by lazy {
        OrderParkCarDialogProvider(this@CarListDetailActivity)()
    }

    /**
     * These are set in updateView. netLat and netLng keep their previous values when new data has
     * no usable coordinates. A car out on rent has no point: its name and id stay null.
     */
    var netPointName: String? = ""
    /**
     * Sent as NetId when the 调度 tile has no order yet.
     */
    var netPointId: String? = ""
    var netLat = ""
    var netLng = ""

    /**
     * Any event with a non-empty className reloads both car info and orders on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarState(event: CarSateNotifyEvent?) {
        if (event != null && !TextUtils.isEmpty(event.className)) {
            loadData()
        }
    }

    /**
     * Only RESULT_OK with non-null data for REQUEST_CODE counts. It broadcasts a state event to
     * other subscribers and then reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE -> {
                    EventBus.getDefault().post(CarSateNotifyEvent())
                    loadData()
                }
            }
        }
    }

    //订单信息
    private val mAdapter by lazy(CarListAdapterInitializer)

    /**
     * Builds the grid adapter with no initial data; initBtn later supplies the items through
     * setNewData.
     */
    object CarListAdapterInitializer : () -> CarListDetailAdapter {
        override fun invoke(): CarListDetailAdapter {
            return CarListDetailAdapter(null)
        }
    }

    //弹窗_地图导航
    private val dialogMap by lazy(DialogMapInitializer())

    /**
     * The navigation dialog is built on first use with this listener and flag 0.
     */
    inner class DialogMapInitializer : () -> ChooseNaviDialog {
        override fun invoke(): ChooseNaviDialog {
            return ChooseNaviDialog(NaviDialogListener(), 0)
        }

        // The callback names come from ChooseNaviDialog's interface. The first opens AMap
        // navigation and the second Baidu, and both use netLat and netLng as strings.
        inner class NaviDialogListener : ChooseNaviDialog.OnPhotoOperaListener {
            //高德导航
            override fun onTakePhoto(view: View?, flag: Int) {
                dialogMap.clickGaoDeMap(this@CarListDetailActivity, netLat, netLng)
            }

            //百度导航
            override fun onGallery(view: View?, flag: Int) {
                dialogMap.clickBaiDuMap(this@CarListDetailActivity, netLat, netLng)
            }
        }
    }

    /**
     * Computes the distance between two non-null points and then hands the UI write to
     * DistanceUiUpdate through the async context.
     */
    private class LineDistanceTask(private val startPoint: LatLng, private val endPoint: LatLng,
                                   private val textview: TextView) : (AnkoAsyncContext<CarListDetailActivity>) -> Unit {

        override fun invoke(receiver: AnkoAsyncContext<CarListDetailActivity>) {

            val distance = AMapUtils.calculateLineDistance(startPoint, endPoint)//两点的之间的距离

            receiver.uiThread(DistanceUiUpdate(distance, textview))
        }

        private class DistanceUiUpdate(private val distance: Float, private val textview: TextView) : (CarListDetailActivity) -> Unit {

            override fun invoke(it: CarListDetailActivity) {
                KLog.i("定位车辆  distance = $distance ")
                // Under 1 km it shows whole metres rounded to the nearest. Example: 999.6 m rounds
                // to "1000m", because the check uses the unrounded value.
                if (distance < 1000) {
                    textview.text = "${Math.round(distance)}m"
                } else {
                    // The metres are scaled by a decimal point shift, not a binary division, and
                    // RoundingMode.UP then pushes any leftover digit up, so 1234.1 m becomes
                    // 1.2341 and shows as "1.24km", while 1230.0 m shows as "1.23km".
                    val bg = BigDecimal(distance.toDouble()).movePointLeft(3).setScale(2, RoundingMode.UP)
                    val distanceString = bg.toDouble()
                    textview.text = "${distanceString}km"
                }
            }
        }

    }

    //创建充电工单监听
    private inner class CreateChargeOrderListener : DialogInterface.OnClickListener {
        /**
         * The dialog is dismissed first, and then the charge order is created, which finishes this
         * screen on success.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            creatChargeOrder()
        }
    }

    //取消充电工单跳转监听
    private object DismissChargeCancel : DialogInterface.OnClickListener {
        /**
         * Dismiss-only listeners are objects because they need no reference to the activity.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //创建洗车工单监听
    private inner class CreateWashOrderListener : DialogInterface.OnClickListener {
        /**
         * Dismisses the dialog and creates the wash order.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            creatWashOrder()
        }
    }

    //创建洗车工单取消监听
    private object DismissWashCancel : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //创建求救工单监听
    private inner class CreateHelpOrderListener : DialogInterface.OnClickListener {
        /**
         * Dismisses the dialog and creates the rescue order.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            creatHelpOrder()
        }
    }

    //创建求救工单取消监听
    private object DismissHelpCancel : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //车辆状态取消
    private object DismissStatusCancel : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //车辆状态点击提示查看监听
    private inner class ShowStatusToastListener : DialogInterface.OnClickListener {
        /**
         * Used when the car is not in use: confirming only shows a toast, and no rescue order is
         * created.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            Toast.makeText(this@CarListDetailActivity, "车辆仅使用中状态下订单救援可用！", Toast.LENGTH_SHORT).show()
        }
    }

    //订单点击监听
    private inner class ItemClickListener : BaseQuickAdapter.OnItemClickListener {
        /**
         * Dispatches by title, because permission filtering shifts positions. An empty id means no
         * current order, so creation is offered or started. Otherwise the existing order opens
         * along with an ownership flag from isMySelf.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
            val item: CarOrderListBean = adapter.data[position] as CarOrderListBean
            //调度中心入口跳转订单
            when (item.title) {
                titleArray[0] -> {
                    //添加轮询服务
                    if (item.id.isNullOrEmpty()) {
                        orderDialog.show()
                    } else {
                        val isMySelf: Boolean = isMySelf(item.createBy, item.userId)
                        startActivity<PollingManagerActivity>("carNumber" to title_2, "carId" to car_id.toString(), "workOrderId" to item.id, "IsMyself" to isMySelf)
                    }
                }
                titleArray[1] -> {
                    //充电工单
                    if (item.id.isNullOrEmpty()) {
                        val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                        builder.setMessage("点击“继续”将自动创建该车辆充电工单？")
                        builder.setNegativeButton("取消", DismissChargeCancel)
                        builder.setPositiveButton("继续", CreateChargeOrderListener())
                        builder.create().show()
                    } else {
                        val isMySelf: Boolean = isMySelf(item.createBy, item.userId)
                        startActivity<ChargeManagerActivity>("workOrderId" to item.id, "carId" to car_id.toString(), "IsMyself" to isMySelf)
                    }
                }
                titleArray[2] -> {
                    //洗车工单
                    if (item.id.isNullOrEmpty()) {
                        val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                        builder.setMessage("点击“继续”将自动创建该车辆洗车工单？")
                        builder.setNegativeButton("取消", DismissWashCancel)
                        builder.setPositiveButton("继续", CreateWashOrderListener())
                        builder.create().show()
                    } else {
                        val isMySelf: Boolean = isMySelf(item.createBy, item.userId)
                        startActivity<WashManagerActivity>("workOrderId" to item.id, "carId" to car_id.toString(), "IsMyself" to isMySelf)
                    }
                }
                titleArray[3] -> {
                    //调度左侧入口位置调度详情
                    val type = if (carInfoBean?.garageId.isNullOrEmpty()) "0" else "1"
                    if (item.id.isNullOrEmpty()) {
                        startActivity<DispatchActivity>("targetType" to type,"car_id" to car_id.toString(), "NetName" to netPointName, "NetId" to netPointId, "title" to title_2,"sourceType" to sourcetype)
                    } else {
                        val isMySelf: Boolean = isMySelf(item.createBy, item.userId)
                        startActivity<ScheduManagerActivity>("workOrderId" to item.id, "carNumber" to title_2, "carId" to car_id.toString(), "IsMyself" to isMySelf)
                    }
                }
                // The damage tile always opens a new damage entry, whether or not the tile holds
                // an order id.
                titleArray[4] -> {
                    //车损工单详情
                    startActivity<AddServiceActivity>("title" to "车损工单", "type" to "1", "carId" to car_id.toString(), "carNumber" to title_2)
                }
                titleArray[5] -> {
                    //维修工单详情
                    if (item.id.isNullOrEmpty()) {
                        startActivity<SetServiceActivity>("title" to "维修工单", "type" to "0", "carId" to car_id.toString(), "carNumber" to title_2)
                    } else {
                        val isMySelf: Boolean = isMySelf(item.createBy, item.userId)
                        startActivity<ServiceDetailActivity>("workOrderId" to item.id, "carId" to car_id.toString(), "IsMyself" to isMySelf, "carNumber" to title_2)
                    }
                }
                titleArray[6] -> {
                    //路侧停车详情
                    if (item.id.isNullOrEmpty()) {
                        orderParkCarDialog.show()
                    } else {
                        val isMySelf: Boolean = isMySelf(item.createBy, item.userId)
                        startActivity<CreatCarParkActivity>("IsMyself" to isMySelf, "orderId" to orderId, "carNumber" to title_2, "carId" to car_id.toString(), "workOrderId" to item.id.toString())
                    }
                }
                titleArray[7] -> {
                    //跳转调度派工
                    if (item.id.isNullOrEmpty()) {
                        startActivity<DispatchDriverWorkOrderActivity>("carId" to car_id.toString(), "requestType" to "1")
                    } else {
                        // The id is known to be non-empty here because of the isNullOrEmpty
                        // branch.
                        WorkOrderDetailActivity.newInstance(this@CarListDetailActivity, item.id!!, isMySelf(item.createBy, item.userId))
                    }
                }
                titleArray[8] -> {
                    //求救工单
                    if (item.id.isNullOrEmpty()) {
                        // Reads the status text shown on screen. It equals 使用中 only after
                        // updateView has seen state 0 with a non-zero useState; any other status
                        // leads to the toast-only dialog.
                        val isUsed = findViewById<StateButton>(R.id.tv_car_status)
                        if ("使用中" == isUsed.text.toString()) {
                            val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                            builder.setMessage("点击“继续”将自动创建该车辆订单救援工单？")
                            builder.setNegativeButton("取消", DismissHelpCancel)
                            builder.setPositiveButton("继续", CreateHelpOrderListener())
                            builder.create().show()
                        } else {
                            val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                            builder.setMessage("点击“继续”将自动创建该车辆订单救援工单？")
                            builder.setNegativeButton("取消", DismissStatusCancel)
                            builder.setPositiveButton("继续", ShowStatusToastListener())
                            builder.create().show()
                        }

                    } else {
                        val isMySelf: Boolean = isMySelf(item.createBy, item.userId)
                        startActivity<CreatHelpActivity>("carNumber" to title_2, "orderId" to orderId, "carId" to car_id.toString(), "workOrderId" to item.id.toString(), "IsMyself" to isMySelf)
                    }
                }
            }
        }
    }
}
