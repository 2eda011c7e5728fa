/*
 * Shows one service point's details in a header above a paged list of its cars, and keeps both
 * current each time the screen is shown. onResume fetches the point detail, which fills the header
 * through updateView, and the car list, which loadData passes to setData. pageNum, pageSize,
 * currentSize and total are shared between loadData and setData to track paging. Row clicks record
 * curpoistion, and onActivityResult uses it to copy edited car info back into that row. Two
 * navigation dialogs read lat/lng or netLat/netLng, so those fields must be set before the
 * matching dialog is shown.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.AllCarListBean
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.bean.PointDetailBean
import com.garteno.drivermanager.bean.UserInfoBean
import com.garteno.drivermanager.ui.apply.adapter.CarListAdapter
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.Density
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.ServiceDetailDialog
import com.garteno.drivermanager.utils.SharedPreferencesManager
import com.garteno.drivermanager.utils.getColorCompat
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog
import com.garteno.drivermanager.view.CustomLoadMoreView
import com.garteno.drivermanager.view.RichText
import com.garteno.drivermanager.view.statebutton.StateButton

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.synthetic.main.moudle_activity_network_list_detaillayout.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

/**
 * Needs no presenter: bindPresenter returns null, and requests go straight through
 * RetrofitFactory.API with results stored in mSubscription.
 */
class NetWorkListDetailActivity : BaseActivity<MvpBasePresenter<*>>() {

    companion object {
        private const val REQUEST_CODE = 100
        private const val KEY_POINT_ID = "pointId"
        private const val KEY_SUBTITLE = "subtitle"
        /**
         * Starts the screen with the point id and an optional subtitle as extras, read back lazily
         * by pointId and subtitle.
         */
        fun newInstance(context: Activity, pointId: String, subtitle: String = "") {
            context.startActivity<NetWorkListDetailActivity>(KEY_POINT_ID to pointId, KEY_SUBTITLE to subtitle)
        }
    }

    /**
     * Adapter index of the last clicked row child, used by onActivityResult to patch that row.
     */
    private var curpoistion = 0
    /**
     * Rows loaded so far; setData compares it with total to decide whether more pages exist.
     */
    private var currentSize = 0
    private var isHasPermission: Boolean = false
    /**
     * Copied from the detail's parkTotal and sent to the management screen as "vehiclesNumber".
     */
    private var jumpUsableParkingSpace = 0
    private val subtitle by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    private val pointId by lazy { intent.getStringExtra(KEY_POINT_ID) }
    private var pointDetailBean: PointDetailBean? = null
    internal var total = 0
    /**
     * Next page to ask for; setData adds one after every successful list load.
     */
    private var pageNum: Int = 1
    /**
     * Normally 10, but loadData enlarges it for a reload, and both outcomes of the request set it
     * back to 10.
     */
    internal var pageSize: Int = 10

    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_network_list_detaillayout
    }

    internal val mAdapter: CarListAdapter by lazy { CarListAdapter(null) }
    internal var lat = ""
    internal var lng = ""
    internal var netLat = ""
    internal var netLng = ""

    /**
     * Navigation dialog for the point itself, using lat/lng that updateView sets only when the
     * point has non-zero coordinates; onTakePhoto goes to clickGaoDeMap and onGallery to
     * clickBaiDuMap.
     */
    internal val dialogMap: ChooseNaviDialog by lazy {
        ChooseNaviDialog(object : ChooseNaviDialog.OnPhotoOperaListener {
            override fun onTakePhoto(view: View?, flag: Int) {
                dialogMap.clickGaoDeMap(this@NetWorkListDetailActivity, lat, lng)
            }

            override fun onGallery(view: View?, flag: Int) {
                dialogMap.clickBaiDuMap(this@NetWorkListDetailActivity, lat, lng)
            }
        }, 0)
    }

    /**
     * Navigation dialog for a list row, reading netLat/netLng, which the row click handler sets
     * just before show.
     */
    internal val listDialogMap: ChooseNaviDialog by lazy {
        ChooseNaviDialog(object : ChooseNaviDialog.OnPhotoOperaListener {
            override fun onTakePhoto(view: View?, flag: Int) {
                listDialogMap.clickGaoDeMap(this@NetWorkListDetailActivity, netLat, netLng)
            }

            override fun onGallery(view: View?, flag: Int) {
                listDialogMap.clickBaiDuMap(this@NetWorkListDetailActivity, netLat, netLng)
            }
        }, 0)
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    /**
     * Only declared here; it is not added to the adapter in this class.
     */
    private val notDataView by lazy { getEmptyView(R.layout.moudle_view_empty) }

    /**
     * Lazy, so the header is inflated once and reused; every updateView fills the same views
     * again.
     */
    private val headerView by lazy { getEmptyView(R.layout.include_net_work_garage_header_layout) }

    /**
     * Inflating against the RecyclerView's parent with attach false gives the view that parent's
     * layout params without adding it.
     */
    private fun getEmptyView(layoutResId: Int): View {
        return layoutInflater.inflate(layoutResId, recyclerview.parent as ViewGroup, false)
    }

    /**
     * Runs before onResume, so the header is attached and the refresh spinner is showing before
     * the first requests start.
     */
    override fun initView() {
        /**toolbar*/
        initToolbar(app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "网点详情", subtitle)
        toolbar_right_tv.text = "网点管理"
        // The permission flag is read at click time, but checkPermission sets it only once, below
        // in initView.
        toolbar_right_tv.setOnClickListener { v ->
            if (!isHasPermission) {
                DialogUtil().showToastNormal(this, "抱歉，您无此权限")
                return@setOnClickListener
            }

            val intent = Intent(this, LatticeMangerActivity::class.java)//跳转到 网点管理界面
            intent.putExtra("pointId", pointId)
            intent.putExtra("operateState", pointDetailBean?.operateState)
            intent.putExtra("vehiclesNumber", jumpUsableParkingSpace.toString())
            intent.putExtra("overParkFlag", pointDetailBean?.overParkFlag)
            intent.putExtra("overParkCount", pointDetailBean?.overParkCount)
            intent.putExtra("overParkFee", pointDetailBean?.overParkFee)
            startActivity(intent)
        }
        // Must run before the toolbar colour line at the end, which reads isHasPermission.
        checkPermission()
        initAdapter()

        // Shows the spinner before loading starts; a later success or failure of a refresh load
        // hides it.
        swipeLayout.setRefreshing(true)

        toolbar_right_tv.setTextColor(getColorCompat(if (isHasPermission) R.color.theme_color else R.color.color_ccc))

    }

    /**
     * Grants management access only when the saved menu "P5" has a button "P5N1" with isCheck set;
     * otherwise the flag stays false.
     */
    private fun checkPermission() {
        //权限检测
        val menus = getMenusBean("P5")
        menus?.buttons?.forEach {
            when (it?.buttonCode) {
                "P5N1" -> {
                    isHasPermission = it.isCheck
                }
            }
        }
    }

    /**
     * 按父级编码查找已保存用户信息中的菜单，有多个时取最后一个

     * @param code
     */
    private fun getMenusBean(code: String): UserInfoBean.MenusBean? {
        val instance = SharedPreferencesManager.getInstance()
        val userInfo = instance.userInfoPreferences
        val infoJson = userInfo.getString("UserInfo", "")
        // When no user info is saved, the default "" is parsed, and Gson gives null for empty
        // input, which the safe calls below then skip.
        val data = Gson().fromJson<UserInfoBean>(infoJson, UserInfoBean::class.java)
        var cmsBean: UserInfoBean.MenusBean? = null
        data?.menus?.forEach {
            if (it?.parentCode == code)
                cmsBean = it
        }
        return cmsBean
    }

    /**
     * Both requests run on every resume, so returning from the management or car screens shows
     * fresh data; the list load is a refresh that keeps the already loaded depth.
     */
    override fun onResume() {
        super.onResume()
        loadNetWorkData()
        loadData(true, true)
    }


    /**
     * The true passed to BaseObserver is also passed by loadData; with a success, only updateView
     * runs.
     */
    private fun loadNetWorkData() {
        val params = BaseParamMap()
        params.putStringParam(KEY_POINT_ID, pointId)
        mSubscription = RetrofitFactory.API.pointDetail(params.toMap())
                .io_main()
                .subscribe(object : BaseObserver<PointDetailBean>(this, true) {

                    override fun onSuccees(t: BaseResultEntity<PointDetailBean>) {
                        updateView(data = t.data)
                    }
                })
    }

    /**
     * Stores the detail for the management screen's extras, then fills the header; if data is null
     * only the visibility and click setup run.
     */
    private fun updateView(data: PointDetailBean?) {
        pointDetailBean = data
        headerView.run {
            val btn_select = findViewById<StateButton>(R.id.btn_select)
            val tv_distance = findViewById<TextView>(R.id.tv_distance)
            val ll_container = findViewById<LinearLayout>(R.id.ll_container)
            val ll_container2 = findViewById<LinearLayout>(R.id.ll_container2)//最底部，即将还车，超停
            val tv_address = findViewById<TextView>(R.id.tv_address)
            val tv_address_detail = findViewById<TextView>(R.id.tv_address_detail)
            val tv_car_rented = findViewById<RichText>(R.id.tv_car_rented)//已租
            val tv_car_online = findViewById<RichText>(R.id.tv_car_online)//上线车辆
            val tv_car_offline = findViewById<RichText>(R.id.tv_car_offline)//下线车辆
            val tv_available_parking_space = findViewById<RichText>(R.id.tv_available_parking_space)//可用车位
            val tv_car_coming_back = findViewById<RichText>(R.id.tv_car_coming_back)//即将还车
            val tv_car_coming_superpark = findViewById<RichText>(R.id.tv_car_coming_superpark)//超停车辆

            btn_select.visibility = View.GONE
            tv_distance.visibility = View.VISIBLE
            ll_container.visibility = View.VISIBLE
            ll_container2.visibility = View.VISIBLE

            // Set again on each update; the dialog reads lat/lng when tapped, so the tap uses the
            // latest coordinates.
            tv_distance.setOnClickListener {
                //跳转到地图进行导航
                dialogMap.show(getFragmentManager(), "ChooseNaviDialog")
            }
            data?.run {
                // 用于跳转网点管理界面上的可用车辆参数
                jumpUsableParkingSpace = data.parkTotal
                tv_address.text = data.name
                tv_address_detail.text = data.address
                // The rented figure is the sum of two counts, e.g. rentCarCount 3 plus initCount 2
                // shows 5.
                setText(tv_car_rented, "已租车辆", (data.rentCarCount + data.initCount).toString())
                setText(tv_car_online, "上线车辆", data.onCarCount.toString())
                setText(tv_car_offline, "下线车辆", data.offCarCount.toString())
                setText(tv_available_parking_space, "可用车位", data.usableParkingSpace.toString())
                setText(tv_car_coming_back, "即将还车", data.preReturnCarCount.toString())
                setText(tv_car_coming_superpark, "超停车辆", data.overParked.toString())
                //计算距离
                val str_latitude = CacheInfo.getLatitude()
                val str_longitute = CacheInfo.getLongitude()
                var startPoint: LatLng? = null
                var endPoint: LatLng? = null
                if (str_latitude.length > 0 && str_longitute.length > 0) {
                    startPoint = LatLng(str_latitude.toDouble(), str_longitute.toDouble())
                }
                // A coordinate is treated as missing only when it is exactly 0.0; both must be
                // non-zero for lat/lng and the end point to be set.
                if (data.latitude.toString() != "0.0" && data.longitute.toString() != "0.0") {
                    lat = data.latitude.toString()
                    lng = data.longitute.toString()
                    endPoint = LatLng(data.latitude, data.longitute)
                }
                if (startPoint != null && endPoint != null) {
                    // The distance is computed off the main thread and the text set back on the UI
                    // thread.
                    doAsync {
                        val distance = AMapUtils.calculateLineDistance(startPoint, endPoint)
                        uiThread {
                            KLog.i("网点车库" + data.name + "  distance = " + distance + " ")
                            // Under 1000 m the distance is rounded to metres, e.g. 856.4 shows
                            // "856m"; otherwise it is moved three places left and rounded up to
                            // two decimals, e.g. 1234.5 gives 1.2345, then "1.24km".
                            if (distance < 1000) {
                                tv_distance.text = Math.round(distance).toString() + "m"
                            } else {
                                val bg = BigDecimal(distance.toDouble()).movePointLeft(3).setScale(2, RoundingMode.UP)
                                tv_distance.text = bg.toDouble().toString() + "km"
                            }
                        }
                    }
                } else {
                    // Shown when either end of the distance is unknown.
                    tv_distance.text = " - - m"
                }

            }

        }
    }

    /**
     * Clears old pieces first, since the same header views are filled on every resume; the label
     * is drawn at 12sp and the value at 20sp.
     */
    private fun setText(textView: RichText, key: String, value: String) {
        textView.reset()
        textView.addPiece(RichText.Piece.Builder(key)
                .textSize(Density.sp2px(this, 12))
                .textColor(ContextCompat.getColor(this, R.color.color_7f))
                .build())
        textView.addPiece(RichText.Piece.Builder(value)
                .textSize(Density.sp2px(this, 20))
                .textColor(ContextCompat.getColor(this, R.color.black_new))
                .build())
        textView.display()
    }

    /**
     * The header is added once, ahead of all rows, so adapter positions count it.
     */
    private fun initAdapter() {
        mAdapter.addHeaderView(headerView)

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = mAdapter
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load more asks for pageNum without resetting anything.
        mAdapter.setOnLoadMoreListener({
            loadData(false, false)
        }, recyclerview)
        swipeLayout.setOnRefreshListener {
            // A pull-to-refresh requests page 1; the page counter and row count start over only
            // once it succeeds.
            loadData(true, false)
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            curpoistion = position
            // Only child clicks are handled, and each one records the row before acting, so
            // onActivityResult patches the row last clicked, not only a card.
            val beanList = adapter.data[position] as AllCarListBean.ListBean
            when (view.id) {
            /**车辆定位*/
                R.id.distance_by_address -> {
                    startActivity<CarLocationActivity>("engineNumber" to beanList.engineNumber,
                            "lat" to beanList.gpsGcj?.lat,
                            "lng" to beanList.gpsGcj?.lng)
                }
            /**车辆详情*/
                R.id.cardView -> {
                    // A missing order id is turned into "" in the row itself before it is passed
                    // on.
                    if (beanList.orderId == null) {
                        beanList.orderId = ""
                    }
                    val number = beanList.number
                    val id = beanList.id
                    val orderId = beanList.orderId
                    // Started with REQUEST_CODE; the answer comes back to onActivityResult, which
                    // checks only the result code.
                    CarListDetailActivity.newInstance(this, REQUEST_CODE, number, id, orderId, collapsing_toolbar_layout.title.toString())
                }
            /**导航到网点*/
                R.id.tv_car_distance -> {

                    // The point coordinates are used by default; when the row has a garageId, its
                    // own latitude and longitude take their place.
                    netLat = beanList.pointLatitude
                    netLng = beanList.pointLongitude
                    if (beanList.garageId != null) {
                        netLat = beanList.latitude.toString()
                        netLng = beanList.longitude.toString()
                    }
                    listDialogMap.show(getFragmentManager(), "ChooseNaviDialog")

                }
            /**服务详情*/
                R.id.tv_car_status -> {
                    // The service dialog opens only for a car with state 0 and useState 1; other
                    // statuses do nothing on this click.
                    if (beanList.state == 0) {
                        if (beanList.useState == 1) {
                            val detailDialog = ServiceDetailDialog(this, beanList.orderId)
                            val window = detailDialog.window
                            // requestFeature has to come before show, because Android rejects it
                            // once content is added.
                            window!!.requestFeature(Window.FEATURE_NO_TITLE)
                            detailDialog.setCanceledOnTouchOutside(false)

                            detailDialog.show()
                        }
                    }
                }

            }

        }
    }

    /**
     * Adds the page to the list and sets the footer state. A refresh replaces the rows, so 0 rows
     * clears the list; a load more appends only when rows came back. Then if currentSize reaches
     * total, e.g. 20 of 20, loadMoreEnd is called; otherwise loadMoreComplete lets the next page
     * load.
     */
    internal fun setData(isRefresh: Boolean, data: java.util.ArrayList<AllCarListBean.ListBean>?) {
        pageNum++
        val size = if (data == null) 0 else data.size
        currentSize = if (isRefresh) size else currentSize + size

        if (isRefresh) {
            if (size <= 0) mAdapter.setNewData(null) else mAdapter.setNewData(data)

        } else {
            if (size > 0) mAdapter.addData(data!!)
        }
        if (currentSize >= total)
            mAdapter.loadMoreEnd(false)
        else
            mAdapter.loadMoreComplete()

    }

    /**
     * Builds one list request for this point and the cached position. A refresh asks for page 1
     * with load more off until it ends. A reload instead asks for every page loaded so far at
     * once, so the list keeps its depth.
     */
    private fun loadData(isRefresh: Boolean, isNeedReload: Boolean) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false)
        }
        var number = if (isRefresh) 1 else pageNum
        // Example: after two pages pageNum is 3, so this asks for page 1 with pageSize 30; success
        // then makes pageNum 4, and the next load more asks for page 4 of 10, rows 31 to 40.
        if (pageNum > 1 && isNeedReload) {
            pageSize *= pageNum
            number = 1
        }

        val params = BaseParamMap()
        params.putStringParam(KEY_POINT_ID, pointId)
        params.putStringParam("pageSize", pageSize.toString())
        params.putStringParam("pageNum", number.toString())
        val latitude = CacheInfo.getLatitude()
        val longitude = CacheInfo.getLongitude()
        params.putStringParam("lat", latitude)
        params.putStringParam("lng", longitude)
        mSubscription = RetrofitFactory.API
                .getCarListByCarNumber(params.toMap())
                .io_main()
                .subscribe(object : BaseObserver<AllCarListBean>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<AllCarListBean>) {
                        pageSize = 10
                        total = t.data.total
                        // A reload keeps pageNum as it was, and setData then moves it on by one.
                        if (isRefresh && !isNeedReload) pageNum = 1
                        setData(isRefresh, t.data.list as java.util.ArrayList<AllCarListBean.ListBean>)
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true)
                            swipeLayout.isRefreshing = false
                        }
                    }

                    // pageNum and currentSize stay unchanged, so a failed load more retries the
                    // same page.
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
     * Intents with no data, including most cancels, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null)
            return
        // The car detail answers result code 220 with the car info. It is copied into the last
        // clicked row and the list redrawn.
        if (resultCode == 220) {
            // The fields are copied one by one onto the existing row object, so the row keeps its
            // position and any fields not listed here.
            val carInfo = data.getSerializableExtra("carInfo") as CarInfoBean
            mAdapter.data[curpoistion].fullMileage = carInfo.fullMileage
            mAdapter.data[curpoistion].batteryLife = carInfo.batteryLife
            mAdapter.data[curpoistion].workGroupName = carInfo.workGroupName
            mAdapter.data[curpoistion].stopTime = carInfo.stopTime
            mAdapter.data[curpoistion].boxType = carInfo.boxType
            mAdapter.data[curpoistion].brandId = carInfo.brandId
            mAdapter.data[curpoistion].brandName = carInfo.brandName
            mAdapter.data[curpoistion].calPrice = carInfo.calPrice
            mAdapter.data[curpoistion].carModelImg = carInfo.carModelImg
            mAdapter.data[curpoistion].cityNo = carInfo.cityNo
            mAdapter.data[curpoistion].color = carInfo.color
            mAdapter.data[curpoistion].dayPriceEnableLimit = carInfo.dayPriceEnableLimit
            mAdapter.data[curpoistion].engineNumber = carInfo.engineNumber
            mAdapter.data[curpoistion].eomsWorkNum = carInfo.eomsWorkNum
            mAdapter.data[curpoistion].frameNo = carInfo.frameNo
            mAdapter.data[curpoistion].pointLatitude = carInfo.pointLatitude
            mAdapter.data[curpoistion].pointLongitude = carInfo.pointLongitude
            mAdapter.data[curpoistion].parkingFee = carInfo.parkingFee
            mAdapter.data[curpoistion].parkingTime = carInfo.parkingTime
            mAdapter.data[curpoistion].pointId = carInfo.pointId
            mAdapter.data[curpoistion].pointGroupId = carInfo.pointGroupId
            mAdapter.data[curpoistion].pointName = carInfo.pointName
            mAdapter.data[curpoistion].garageId = carInfo.garageId
            mAdapter.data[curpoistion].garageName = carInfo.garageName
            // The location is replaced with a new copy only when the returned info has one;
            // otherwise the row keeps its old location.
            carInfo.gpsGcj?.let { mAdapter.data[curpoistion].gpsGcj = AllCarListBean.ListBean.GpsGcjBean().apply { lat = it.lat; lng = it.lng } }
            // The whole list is redrawn rather than only the changed row.
            mAdapter.notifyDataSetChanged()
        }
    }

}
