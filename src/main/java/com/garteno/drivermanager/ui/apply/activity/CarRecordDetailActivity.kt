/*
 * Shows one vehicle-use record: it loads the record by the id passed in the intent, fills the
 * header views, and draws the recorded track on an AMap map with start and end markers. The loaded
 * entity is kept in mCarRecordDetailEntity, and both the reimbursement popup and the work-order
 * row read it when tapped. When the intent flag is true, a toolbar action opens a popup that leads
 * to ExpenseReimbursementActivity. The map view is driven through the activity lifecycle
 * callbacks. An EventBus registration lasting from onCreate to onDestroy lets a ReimburseCostEvent
 * reload the record.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.trace.LBSTraceClient
import com.amap.api.trace.TraceListener
import com.amap.api.trace.TraceLocation
import com.bumptech.glide.Glide
import com.garteno.drivermanager.view.CustomPopWindow
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CarRecordDetailEntity
import com.garteno.drivermanager.bean.event.ReimburseCostEvent
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import kotlinx.android.synthetic.main.moudle_activity_car_record_detail.*
import kotlinx.android.synthetic.main.moudle_carrecord_pop_window.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * The activity needs no presenter, and it is itself the click listener for the items in the
 * reimbursement popup.
 */
class CarRecordDetailActivity : BaseActivity<MvpBasePresenter<*>>(), View.OnClickListener {

    /**
     * Starts as an empty entity rather than null, so taps before the request returns read default
     * values; loadData replaces it with the server data.
     */
    private var mCarRecordDetailEntity: CarRecordDetailEntity? = CarRecordDetailEntity()
    /**
     * Assigned in onCreate; the later !! uses depend on onCreate having run before any data
     * arrives.
     */
    private var mAmap: AMap? = null

    /**
     * Handles only the popup items tv_1 and tv_3; any other id falls through the when and does
     * nothing.
     */
    override fun onClick(v: View?) {
        val entity = mCarRecordDetailEntity ?: return
        when (v!!.id) {
            // tv_1 checks ter0 and opens reimbursement mode 0 only while ter0 is "0"; any other
            // value shows a toast saying the expense was already submitted.
            R.id.tv_1 ->
                if ("0" == entity.ter0) {
                    ExpenseReimbursementActivity.newInstance(this, 0, entity)
                } else {
                    DialogUtil().showToastNormal(this, "该费用已提交报销申请")
                }
            // tv_3 uses ter4 and mode 2 in the same way.
            R.id.tv_3 ->
                if ("0" == entity.ter4) {
                    ExpenseReimbursementActivity.newInstance(this, 2, entity)
                } else {
                    DialogUtil().showToastNormal(this, "该费用已提交报销申请")
                }
        }
    }

    override fun getLayoutId() = R.layout.moudle_activity_car_record_detail

    /**
     * AMap's MapView must get onCreate with the saved state before map.map is read, so these calls
     * keep this order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so reload events reach this activity for its
        // whole lifetime.
        EventBus.getDefault().register(this)
        map.onCreate(savedInstanceState)
        mAmap = map.map
        val uiSettings = mAmap!!.uiSettings
        uiSettings.isScaleControlsEnabled = false//设置比例尺
        // Hands the scroll view sv to the map container.
        map_container.setScrollView(sv)
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    /**
     * Starts the request and wires the toolbar action and the work-order row; both handlers read
     * the entity at tap time, not at setup time.
     */
    override fun initView() {
        initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "用车详情", "用车记录")
        loadData()
        // The reimbursement action exists only when the MTAG extra is true.
        if (intent.getBooleanExtra(MTAG, false)) {
            toolbar_right_tv.text = "费用报销"
            toolbar_right_tv.setOnClickListener {
                // A new popup is inflated on every tap. tv_2 and both separators start hidden, and
                // tv_2 is never shown again.
                val contentView = layoutInflater.inflate(R.layout.moudle_carrecord_pop_window, null)
                contentView.tv_1.visibility = View.GONE
                contentView.tv_2.visibility = View.GONE
                contentView.tv_view1.visibility = View.GONE
                contentView.tv_view2.visibility = View.GONE


                // tv_1 and its separator are shown only for records of type "8"; tv_3 stays
                // visible for every type.
                if (mCarRecordDetailEntity != null) {
                    if ("8" == mCarRecordDetailEntity!!.type) {
                        contentView.tv_1.visibility = View.VISIBLE
                        contentView.tv_view1.visibility = View.VISIBLE
                        contentView.tv_1.setOnClickListener(this)
                    }
                }
                contentView.tv_3.setOnClickListener(this)

                val mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                // Drops the popup 10 px below the tapped toolbar text.
                mCustomPopWindow.showAsDropDown(it, 0, 10)
            }
        }
        // Opens the screen that matches the record's type string, "0" through "10"; any other type
        // does nothing. Every branch forwards the MTAG flag as "IsMyself".
        rl_gogndan.setOnClickListener {
            if (mCarRecordDetailEntity == null) {
                return@setOnClickListener
            }
            val entity = mCarRecordDetailEntity!!
            // Example: type "3" starts PollingManagerActivity with carId turned into a string;
            // types "9" and "10" pass carId as it is and an empty orderId.
            when (entity.type) {
            //事故管理
                "0" ->
                    startActivity<AccidentManagerActivity>(
                            "carNumber" to entity.number,
                            "workOrderId" to "" + entity.workOrderId,
                            "IsMyself" to intent.getBooleanExtra(MTAG, false)
                    )

            //救援管理
                "1" -> startActivity<RescueManagerActivity>(
                        "carNumber" to entity.number,
                        "workOrderId" to "" + entity.workOrderId,
                        "IsMyself" to intent.getBooleanExtra(MTAG, false)
                )

                "2" -> WorkOrderDetailActivity.newInstance(this,
                        entity.workOrderId,
                        intent.getBooleanExtra(MTAG, false)
                )
                "3" -> startActivity<PollingManagerActivity>(
                        "carNumber" to entity.number,
                        "carId" to "${entity.carId}",
                        "workOrderId" to entity.workOrderId,
                        "IsMyself" to intent.getBooleanExtra(MTAG, false)
                )
            //洗车管理
                "4" -> startActivity<WashManagerActivity>(
                        "workOrderId" to entity.workOrderId,
                        "carId" to "${entity.carId}",
                        "IsMyself" to intent.getBooleanExtra(MTAG, false)
                )
            //充电管理
                "5" -> startActivity<ChargeManagerActivity>(
                        "workOrderId" to entity.workOrderId,
                        "carId" to "${entity.carId}",
                        "IsMyself" to intent.getBooleanExtra(MTAG, false)
                )

            //车辆外观检测
                "6" -> startActivity<CarDamageDetailActivity>(
                        "workOrderId" to entity.workOrderId,
                        "carId" to "${entity.carId}",
                        "IsMyself" to intent.getBooleanExtra(MTAG, false),
                        "carNumber" to entity.number
                )
                "7" -> startActivity<ServiceDetailActivity>(
                        "workOrderId" to entity.workOrderId,
                        "carId" to "${entity.carId}",
                        "IsMyself" to intent.getBooleanExtra(MTAG, false),
                        "carNumber" to entity.number
                )


            //调度管理
                "8" -> startActivity<ScheduManagerActivity>(
                        "workOrderId" to entity.workOrderId,
                        "carNumber" to entity.number,
                        "carId" to "${entity.carId}",
                        "IsMyself" to intent.getBooleanExtra(MTAG, false)
                )
            //停车
                "9" -> startActivity<CreatCarParkActivity>(
                        "IsMyself" to intent.getBooleanExtra(MTAG, false),
                        "orderId" to "",
                        "carNumber" to entity.number,
                        "carId" to entity.carId,
                        "workOrderId" to entity.workOrderId
                )
                "10" -> startActivity<CreatHelpActivity>(
                        "IsMyself" to intent.getBooleanExtra(MTAG, false),
                        "orderId" to "",
                        "carNumber" to entity.number,
                        "carId" to entity.carId,
                        "workOrderId" to entity.workOrderId
                )

            }
        }
    }

    /**
     * Decides whether the record belongs to the cached user. For createId "0", an empty userId
     * counts as true; otherwise userId must equal CacheInfo.getUserID(). For any other createId,
     * userId is compared when it is present, and createId when it is not. Example: createId "7",
     * userId null, cached id "7" gives true.
     */
    private fun isMySelf(createId: String?, userId: String?): Boolean {
        return if ("0" == createId)
            userId.isNullOrEmpty() || userId == CacheInfo.getUserID()
        else if (userId.isNullOrEmpty())
            createId == CacheInfo.getUserID()
        else
            userId == CacheInfo.getUserID()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the map view's resources together with the activity.
        map.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // MapView needs onResume, onPause and onSaveInstanceState forwarded from the hosting
        // activity.
        map.onResume()
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map.onSaveInstanceState(outState)
    }

    /**
     * Sends the intent's id to getCarDetail and keeps the subscription in mSubscription. The
     * anonymous observer also implements TraceListener, so it can pass itself as the callback to
     * queryProcessedTrace.
     */
    private fun loadData() {
        val params = BaseParamMap()
        params.putStringParam("id", intent.getStringExtra(ID))
        val subscription = RetrofitFactory.API.getCarDetail(params.toMap())
        mSubscription = subscription.io_main().subscribe(object : BaseObserver<CarRecordDetailEntity>(this, true), TraceListener {
            override fun onSuccees(t: BaseResultEntity<CarRecordDetailEntity>) {
                // Stored first, so popup and row taps use the newest record.
                mCarRecordDetailEntity = t.data
                tv_tongdian.text = t.data.startTime
                tv_duandian.text = t.data.endTime
                tv_duration.text = t.data.minutes
                // Example: maker "A", name "B", number "C" gives "AB | C".
                tv_number.text = "${t.data.maker}${t.data.name} | ${t.data.number}"
                tv_gogndan.text = t.data.typeName

                // getOrNull gives null instead of throwing when the image list is empty.
                Glide.with(mContext)
                        .load(t.data.images.getOrNull(0) as String?)
                        .into(tv_icon)

                // 绘制线路
                if (t.data.track.size >= 1) {
                    // Collects each track point as a LatLng and widens the bounds, so the camera
                    // can later fit the whole route.
                    val latLngs = ArrayList<LatLng>()
                    val newbounds = LatLngBounds.Builder()

                    for (location in t.data.track) {
                        val mLatLng = LatLng(location.gcjGPSPoint.lat, location.gcjGPSPoint.lng)
                        latLngs.add(mLatLng)
                        newbounds.include(mLatLng)
                    }
                    // Solid 14 px line in the theme color through the raw track points.
                    mAmap!!.addPolyline(PolylineOptions().setDottedLine(false)
                            .addAll(latLngs)
                            .width(14f)
                            .color(ContextCompat.getColor(this@CarRecordDetailActivity, R.color.theme_color)))
                    val startMarker = MarkerOptions()//开始终点覆盖物
                    val endMarker = MarkerOptions()
                    // The first track point gets the start icon and the last gets the end icon; a
                    // one-point track puts both markers on the same spot.
                    startMarker.position(LatLng(t.data.track[0].gcjGPSPoint.lat, t.data.track[0].gcjGPSPoint.lng))
                    startMarker.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(resources, R
                                    .drawable.mark_start)))
                    endMarker.position(LatLng(t.data.track[t.data.track.size - 1].gcjGPSPoint.lat,
                            t.data.track[t.data.track.size - 1].gcjGPSPoint.lng))
                    endMarker.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(resources,
                                    R.drawable.mark_end)))
                    mAmap!!.addMarker(startMarker)
                    mAmap!!.addMarker(endMarker)
                    // Animates over 500 ms to fit the route, with paddings 50, 50, 80 and 50.
                    mAmap!!.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(newbounds
                            .build(),
                            50, 50, 80, 50), 500, null)
                    // Leaves onSuccees here, so the trace query below runs only when the track has
                    // no points.
                    return
                }


                // Converts each track point into a TraceLocation, with the bearing taken from
                // direction, and asks LBSTraceClient for a processed trace. Results arrive in
                // onTraceProcessing and onFinished below, with line id 1.
                val mTraceClient = LBSTraceClient(this@CarRecordDetailActivity)
                val mTraceList = ArrayList<TraceLocation>()
                t.data.track.forEach {
                    val m = TraceLocation()
                    m.latitude = it.gcjGPSPoint.lat
                    m.longitude = it.gcjGPSPoint.lng
                    m.bearing = it.direction.toFloat()
                    mTraceList.add(m)
                }
                mTraceClient.queryProcessedTrace(1, mTraceList, 1, this)
            }

            // Request errors are ignored here, so the views keep whatever they showed before.
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }

            override fun onRequestFailed(code: Int, message: String?) {
            }

            // Intermediate trace chunks are ignored; drawing happens only in onFinished.
            override fun onTraceProcessing(index: Int, lineID: Int, points: MutableList<LatLng>?) {
            }


            // Draws the processed line and fits the camera with 60 px padding. The markers are
            // added only when the list has points.
            override fun onFinished(lineID: Int, linepoints: MutableList<LatLng>, distance: Int, waitingtime: Int) {
                KLog.d("map", "onFinished")
                mAmap!!.addPolyline(PolylineOptions().addAll(linepoints)
                        .width(14f)
                        .color(ContextCompat.getColor(this@CarRecordDetailActivity,
                                R.color.theme_color)))
                val b = LatLngBounds.builder()
                for (item in linepoints) {
                    b.include(item)
                }
                mAmap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 60))
                if (linepoints.size <= 0) {
                    return
                }
                val startMarker = MarkerOptions()//开始终点覆盖物
                val endMarker = MarkerOptions()
                startMarker.position(linepoints[0])
                startMarker.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.mark_start)))
                // Both markers shift their info windows by 0, 20.
                startMarker.setInfoWindowOffset(0, 20)

                endMarker.position(linepoints[linepoints.size - 1])
                endMarker.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.mark_end)))
                endMarker.setInfoWindowOffset(0, 20)
                mAmap!!.addMarker(startMarker)
                mAmap!!.addMarker(endMarker)
            }
        })
    }

    /**
     * Intent extra keys shared by newInstance and the reads in initView and loadData.
     */
    companion object {
        private const val ID = "id"
        private const val MTAG = "mTag"

        /**
         * Starts the screen for record ids; mTags controls the reimbursement action and the
         * IsMyself extras passed on.
         */
        fun newInstance(context: Context, ids: String, mTags: Boolean) =
                context.startActivity<CarRecordDetailActivity>(
                        ID to ids,
                        MTAG to mTags
                )
    }

    /**
     * Delivered on the main thread, because it reloads data and then updates views; after a
     * reimbursement the refreshed ter0 and ter4 values decide what the popup allows next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeEvent(event: ReimburseCostEvent) {
        loadData()
    }
}
