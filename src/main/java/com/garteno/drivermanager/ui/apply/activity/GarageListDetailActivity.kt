/*
 * Shows one garage's detail: a header with the garage name, its online car count and the distance
 * from the cached user location, above a paged list of the garage's cars. Each onResume fetches
 * the garage detail into the header and reloads the car list. Pull-to-refresh, load-more and that
 * reload all go through loadData, which hands each successful page to setData. The paging fields
 * pageNum, pageSize, total and currentSize are shared by those three paths. Row clicks open car
 * location, car detail, a service dialog or a navigation chooser, and a result with code 220 from
 * car detail patches the clicked row in place.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.AllCarListBean
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.bean.CarPortBean
import com.garteno.drivermanager.ui.apply.adapter.CarListAdapter
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.ServiceDetailDialog
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog
import com.garteno.drivermanager.view.CustomLoadMoreView
import com.garteno.drivermanager.view.statebutton.StateButton

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.synthetic.main.moudle_activity_network_list_detaillayout.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

/**
 * @name 车库详情页
 */
class GarageListDetailActivity : BaseActivity<MvpBasePresenter<*>>() {

    /**
     * Index into the adapter data of the last clicked row; onActivityResult writes the returned
     * car info into this row.
     */
    private var curpoistion = 0

    /**
     * Rows loaded so far, compared with total to decide whether load-more may continue.
     */
    private var currentSize: Int = 0
    /**
     * Total row count reported by the last successful list response.
     */
    private var total: Int = 0
    /**
     * Page to request on the next load-more; setData increments it after every successful
     * response.
     */
    private var pageNum = 1
    /**
     * Normally 10; loadData enlarges it for one reload request, and both callbacks set it back to
     * 10.
     */
    private var pageSize = 10

    /**
     * Both extras are put by newInstance and read on first use.
     */
    private val subtitle by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    private val garageId by lazy { intent.getStringExtra(KEY_GARAGE_ID) }
    private val mAdapter: CarListAdapter by lazy { CarListAdapter(null) }
    /**
     * Garage coordinates for dialogMap; they stay empty unless updateView finds nonzero
     * coordinates, and the dialog reads them at click time.
     */
    private var lat: String = ""
    private var lng: String = ""
    /**
     * Navigation target of the last row whose distance was tapped, read by listDialogMap.
     */
    private var netLat: String = ""
    private var netLng: String = ""
    /**
     * Navigation chooser for the garage: the first callback opens the Gaode map option and the
     * second the Baidu option, both with lat and lng.
     */
    private val dialogMap: ChooseNaviDialog by lazy {
        ChooseNaviDialog(object : ChooseNaviDialog.OnPhotoOperaListener {
            override fun onTakePhoto(view: View, flag: Int) {
                dialogMap.clickGaoDeMap(this@GarageListDetailActivity, lat, lng)

            }

            override fun onGallery(view: View, flag: Int) {

                dialogMap.clickBaiDuMap(this@GarageListDetailActivity, lat, lng)
            }

        }, 0)
    }

    /**
     * Same chooser as dialogMap, but aimed at the clicked car's coordinates.
     */
    private val listDialogMap: ChooseNaviDialog by lazy {
        ChooseNaviDialog(object : ChooseNaviDialog.OnPhotoOperaListener {
            override fun onTakePhoto(view: View, flag: Int) {
                listDialogMap.clickGaoDeMap(this@GarageListDetailActivity, netLat, netLng)

            }

            override fun onGallery(view: View, flag: Int) {

                listDialogMap.clickBaiDuMap(this@GarageListDetailActivity, netLat, netLng)
            }

        }, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_network_list_detaillayout
    }

    /**
     * Inflates with the list's parent for layout params but without attaching; used for both the
     * empty view and the list header.
     */
    private fun getEmptyView(layoutResId: Int): View = layoutInflater.inflate(layoutResId, recyclerview.parent as ViewGroup, false)

    /**
     * The spinner is switched on here and switched off only when a refresh request succeeds or
     * fails.
     */
    override fun initView() {
        initToolbar(app_bar,
                collapsing_toolbar_layout,
                tv_subtitle,
                toolbar_return_iv,
                "车库详情",
                subtitle)
        //init mAdapter
        initAdapter()

        //init RefreshLayout
        swipeLayout.isRefreshing = true
    }

    private val notDataView: View by lazy { getEmptyView(R.layout.moudle_view_empty) }
    /**
     * Runs on first show and again on return from car detail; isNeedReload keeps as many rows as
     * were loaded before.
     */
    override fun onResume() {
        super.onResume()
        loadGarageData()
        loadData(true, true)
    }

    private fun loadGarageData() {
        val params = BaseParamMap()
        params.putStringParam("garageId", garageId)
        mSubscription = RetrofitFactory.API
                .garageDetail(params.toMap())
                .io_main()
                .subscribe(object : BaseObserver<CarPortBean>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<CarPortBean>) {
                        updateView(t.data)
                    }
                })
    }

    /**
     * The header views are looked up on each call; the distance view is made clickable even when
     * data is null.
     */
    private fun updateView(data: CarPortBean?) {
        val btn_select = headerView.findViewById<StateButton>(R.id.btn_select)
        val tv_distance = headerView.findViewById<TextView>(R.id.tv_distance)
        val tv_address = headerView.findViewById<TextView>(R.id.tv_address)
        val tv_address_detail = headerView.findViewById<TextView>(R.id.tv_address_detail)
        btn_select.visibility = View.GONE
        tv_distance.visibility = View.VISIBLE
        tv_distance.setOnClickListener {
            dialogMap.show(fragmentManager, "ChooseNaviDialog")
        }
        data?.apply {
            tv_address.text = data.name
            tv_address_detail.text = "车辆总数  ${data.onlineNum}"
            var at_latitude = CacheInfo.getLatitude()
            var at_longitude = CacheInfo.getLongitude()

            var smilItem: LatLng? = null
            if (at_latitude.isNotEmpty()) {
                if (at_longitude.isNotEmpty()) {
                    smilItem = LatLng(at_latitude.toDouble(),
                            at_longitude.toDouble())
                }
            }

            var entItem: LatLng? = null
            // A coordinate printing exactly "0.0" counts as missing, which leaves lat and lng
            // empty and the distance as " - - m".
            if (data.latitude.toString() != "0.0"
                    && data.longitute.toString() != "0.0") {
                lat = data.latitude.toString()
                lng = data.longitute.toString()
                entItem = LatLng(data.latitude, data.longitute)
            }

            if (smilItem == null || entItem == null) {
                tv_distance.text = " - - m"
            } else {
                // The distance is computed off the main thread, and the text is set in uiThread.
                data.doAsync {
                    var iDistance = AMapUtils.calculateLineDistance(smilItem, entItem)
                    uiThread {
                        KLog.i("网点车库${data.name}  " + "distance = ${iDistance} ")
                        // Example: 456.7 m shows "457m"; 1234.1 m moves the point three places to
                        // 1.2341 and rounds up to "1.24km".
                        if (iDistance < 1000) {
                            tv_distance.text = "${Math.round(iDistance)}m"
                        } else {
                            val bigDecimal = BigDecimal(iDistance.toDouble()).movePointLeft(3)
                            tv_distance.text = "${bigDecimal.setScale(2, RoundingMode.UP).toDouble()}km"
                        }
                    }
                }
            }


        }
    }

    /**
     * The header is added before the adapter is attached; load-more asks for pageNum without a
     * reload.
     */
    private fun initAdapter() {
        mAdapter.addHeaderView(headerView)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = mAdapter
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(isRefresh = false, isNeedReload = false)
            }
        }, recyclerview)
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh requests page 1; the counters start over only once it succeeds.
                loadData(true, false)
            }

        })

        // 添加点击事件
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // position indexes adapter.data, the car rows, and is saved before any branch so a
            // later result can find the row.
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val data = adapter.data[position] as AllCarListBean.ListBean
                curpoistion = position
                when (view.id) {
                    R.id.distance_by_address -> {
                        this@GarageListDetailActivity.startActivity<CarLocationActivity>(
                                "engineNumber" to data.engineNumber,
                                "lat" to data.gpsGcj?.lat,
                                "lng" to data.gpsGcj?.lng)
                    }
                    R.id.cardView -> {
                        // A null orderId is replaced by "" so a non-null string is passed on.
                        if (data.orderId == null) {
                            data.orderId = ""
                        }
                        // Started for a result; the collapsing toolbar's title is passed along as
                        // text.
                        CarListDetailActivity.newInstance(this@GarageListDetailActivity, REQUEST_CODE, data.number, data.id, data.orderId, collapsing_toolbar_layout.title.toString())
                    }
                    R.id.tv_car_status -> {
                        // Only state 0 combined with useState 1 opens the dialog; any other
                        // combination does nothing.
                        if (data.state == 0 && data.useState == 1) {
                            var dialog = ServiceDetailDialog(this@GarageListDetailActivity, data.orderId)
                            val window = dialog.window!!
                            window.requestFeature(Window.FEATURE_NO_TITLE)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        }

                    }
                    R.id.tv_car_distance -> {
                        // The car's point coordinates are the default target; a car with a
                        // garageId uses its own latitude and longitude instead.
                        netLat = data.pointLatitude
                        netLng = data.pointLongitude

                        if (data.garageId != null) {
                            netLat = data.latitude.toString()
                            netLng = data.longitude.toString()
                        }
                        listDialogMap.show(fragmentManager, "ChooseNaviDialog")
                    }
                }

            }
        })

    }

    /**
     * target true replaces the list, false appends; pageNum rises on every call, even for an empty
     * page.
     */
    internal fun setData(target: Boolean, passListBean: ArrayList<AllCarListBean.ListBean>?) {
        pageNum++

        val size = passListBean?.size ?: 0
        // Example with total 25: pages of 10, 10 and 5 give currentSize 10, 20 and 25, and only
        // the third reaches total and ends load-more.
        currentSize = if (target) size else currentSize + size
        if (target) {
            // An empty first page clears the list and shows notDataView; an empty appended page
            // changes nothing.
            when (passListBean?.size ?: 0) {
                0 -> {
                    mAdapter.setNewData(null)
                    mAdapter.setEmptyView(notDataView)
                }
                else -> {
                    mAdapter.setNewData(passListBean!!)
                }
            }

        } else {
            if (size > 0) {
                mAdapter.addData(passListBean!!)
            }
        }

        if (currentSize >= total) {
            mAdapter.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * isRefresh asks for page 1; isNeedReload additionally folds every page loaded so far into
     * that one request.
     */
    private fun loadData(isRefresh: Boolean, isNeedReload: Boolean) {
        if (isRefresh) {
            // Load-more stays off until the refresh finishes, so it cannot fire while page 1 is
            // being fetched.
            mAdapter.setEnableLoadMore(false)
        }
        var pageNumber = if (isRefresh) 1 else pageNum
        // Example: after pages 1 and 2, pageNum is 3, so the reload asks for page 1 with pageSize
        // 30; setData then makes pageNum 4, so the next load-more asks for rows 31 to 40.
        if (pageNum > 1 && isNeedReload) {
            pageSize *= pageNum
            pageNumber = 1
        }

        val params = BaseParamMap()
        params.putStringParam("garageId", garageId)
        params.putStringParam("pageSize", pageSize.toString())
        params.putStringParam("pageNum", pageNumber.toString())
        // The user's cached location goes along with each list request and may be empty.
        var at_latitude = CacheInfo.getLatitude()
        var at_longitude = CacheInfo.getLongitude()
        params.putStringParam("lat", at_latitude)
        params.putStringParam("lng", at_longitude)

        mSubscription = RetrofitFactory.API
                .getCarListByCarNumber(params.toMap())
                .io_main()
                .subscribe(object : BaseObserver<AllCarListBean>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<AllCarListBean>) {
                        // Restoring 10 first limits an enlarged pageSize to the single request
                        // that used it.
                        pageSize = 10
                        total = t.data.total
                        val passListBean = t.data.list as ArrayList<AllCarListBean.ListBean>
                        // A pull-to-refresh resets pageNum so setData makes it 2; a reload keeps
                        // it so paging continues after the reloaded rows.
                        if (isRefresh && !isNeedReload) pageNum = 1
                        setData(isRefresh, passListBean)
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true)
                            swipeLayout.isRefreshing = false
                        }
                    }

                    // A failed refresh only stops the spinner and re-enables load-more; a failed
                    // load-more shows the retry state, and pageNum is left unchanged.
                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                        pageSize = 10
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true)
                            swipeLayout.isRefreshing = false
                        } else {
                            mAdapter.loadMoreFail()
                        }
                    }

                })
    }

    /**
     * One inflated instance serves both initAdapter, which adds it, and updateView, which fills
     * it.
     */
    private val headerView: View by lazy { getEmptyView(R.layout.include_net_work_garage_header_layout) }


    override fun bindPresenter() = null

    /**
     * Only resultCode is checked, whatever the requestCode; a null intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null == data) {
            return
        }

        // The car detail answers result code 220 with the car info.
        when (resultCode) {
            220 -> {
                var carInfoBean = data.getSerializableExtra("carInfo") as CarInfoBean
                if (carInfoBean != null) {
                    mAdapter.data[curpoistion].fullMileage = carInfoBean.fullMileage
                    mAdapter.data[curpoistion].batteryLife = carInfoBean.batteryLife
                    mAdapter.data[curpoistion].workGroupName = carInfoBean.workGroupName
                    mAdapter.data[curpoistion].stopTime = carInfoBean.stopTime
                    mAdapter.data[curpoistion].boxType = carInfoBean.boxType
                    mAdapter.data[curpoistion].brandId = carInfoBean.brandId
                    mAdapter.data[curpoistion].brandName = carInfoBean.brandName
                    mAdapter.data[curpoistion].calPrice = carInfoBean.calPrice
                    mAdapter.data[curpoistion].carModelImg = carInfoBean.carModelImg
                    mAdapter.data[curpoistion].cityNo = carInfoBean.cityNo
                    mAdapter.data[curpoistion].color = carInfoBean.color
                    mAdapter.data[curpoistion].dayPriceEnableLimit = carInfoBean.dayPriceEnableLimit
                    mAdapter.data[curpoistion].engineNumber = carInfoBean.engineNumber
                    mAdapter.data[curpoistion].eomsWorkNum = carInfoBean.eomsWorkNum
                    mAdapter.data[curpoistion].frameNo = carInfoBean.frameNo
                    mAdapter.data[curpoistion].pointLatitude = carInfoBean.pointLatitude
                    mAdapter.data[curpoistion].pointLongitude = carInfoBean.pointLongitude
                    mAdapter.data[curpoistion].parkingFee = carInfoBean.parkingFee
                    mAdapter.data[curpoistion].parkingTime = carInfoBean.parkingTime
                    mAdapter.data[curpoistion].pointId = carInfoBean.pointId
                    mAdapter.data[curpoistion].pointGroupId = carInfoBean.pointGroupId
                    mAdapter.data[curpoistion].pointName = carInfoBean.pointName
                    // Coordinates are copied into a new GpsGcjBean only when the result has them;
                    // otherwise the row keeps its old ones.
                    carInfoBean.gpsGcj?.let { mAdapter.data[curpoistion].gpsGcj = AllCarListBean.ListBean.GpsGcjBean().apply { lat = it.lat; lng = it.lng } }
                    // Redraws every row, header included, after the in-place edit.
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    companion object {

        private const val KEY_GARAGE_ID = "garageId"
        private const val KEY_SUBTITLE = "subtitle"

        private const val REQUEST_CODE = 100

        /**
         * Puts garageId and subtitle as the extras read back by the lazy properties; subtitle
         * defaults to an empty string.
         */
        fun newInstance(context: Activity, garageId: String, subtitle: String = "") {
            context.startActivity<GarageListDetailActivity>(KEY_GARAGE_ID to garageId, KEY_SUBTITLE to subtitle)
        }
    }
}
