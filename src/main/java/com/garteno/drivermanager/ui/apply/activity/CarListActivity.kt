/*
 * Shows a paged, searchable list of cars fetched through AllCarListPresenter, and either opens a
 * car's detail screens or, for entrance values other than 0, returns the tapped car's licence and
 * id to the caller. loadData builds request parameters from the search text, sort type, cached
 * location and either intent extras or the filter selection. Its callback hands each page to
 * setData, which advances pageNum and tells the adapter whether more pages remain. pageNum,
 * pageSize, currentSize and total are shared across these calls, and a reload with isNeedReload
 * fetches every page loaded so far in one request. EventBus events and activity results trigger
 * reloads or patch a single row in place.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.http.ResultCallback
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.bean.AllCarListBean
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.bean.CarModeListBean
import com.garteno.drivermanager.bean.FilterItemEntity
import com.garteno.drivermanager.bean.FilterSectionEntity
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent
import com.garteno.drivermanager.bean.event.QuerySortEvent
import com.garteno.drivermanager.ui.apply.adapter.CarListAdapter
import com.garteno.drivermanager.ui.apply.presenter.AllCarListPresenter
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.ServiceDetailDialog
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog
import com.garteno.drivermanager.view.CustomLoadMoreView
import com.garteno.drivermanager.view.SearchViewHelper
import com.garteno.drivermanager.view.SortPopupWindow

import kotlinx.android.synthetic.main.moudle_activity_carlist_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class CarListActivity : BaseActivity<AllCarListPresenter>() {

    /**
     * Index of the row last tapped; onActivityResult writes the returned car details back into the
     * row at this index.
     */
    private var curpoistion: Int = 0
    /**
     * Number of rows loaded since the last refresh, summed across load-more pages and compared
     * with total to decide whether another page exists.
     */
    private var currentSize: Int = 0
    private var cursortType: Int = 0 //选中的排序类型

    /**
     * Row last tapped; the click handlers and the navigation dialog read their coordinates and ids
     * from it.
     */
    var positionBean: AllCarListBean.ListBean? = null
    /**
     * Total count reported by the last successful response, also shown in the toolbar title for
     * entrance 0.
     */
    private var total: Int = 0
    /**
     * Plate-number search text sent as the "number" parameter; set by the search helper and empty
     * until then.
     */
    var carnumber: String = ""
    /**
     * Next page to request. Starts at 1 and is incremented by setData after every successful load,
     * so after the first page it is 2.
     */
    private var pageNum = 1
    /**
     * Rows per request. Normally 10; loadData multiplies it for a full reload and both callbacks
     * set it back to 10.
     */
    private var pageSize = 10

    /**
     * Intent extras are read once, on first access. newInstance supplies only subtitle and
     * entrance, so modelId and pickUpId are null when the screen is started through it, and
     * entrance falls back to 0 when absent.
     */
    private val subtitle by lazy {
        intent.getStringExtra(KEY_SUBTITLE)
    }
    private val entrance by lazy {
        intent.getIntExtra(KEY_ENTRANCE, 0)
    }//0:车辆管理入口
    private val modelId by lazy {
        intent.getStringExtra("modelId")
    }//车型Id
    private val pickUpId by lazy {
        intent.getStringExtra("pickUpId")
    }//取车位置ID

    companion object {
        const val KEY_SUBTITLE = "subtitle"
        const val KEY_ENTRANCE = "entrance"
        /**
         * Starts the list with the given subtitle and entrance value; entrance 0 gives the
         * management toolbar with sort and filter.
         */
        fun newInstance(context: Activity, subtitle: String, entrance: Int) {
            context.startActivity<CarListActivity>(
                KEY_SUBTITLE to subtitle,
                KEY_ENTRANCE to entrance
            )
        }

        /**
         * Request code for CommonFilterActivity; its result replaces filterCallBackList.
         */
        private const val REQUEST_CODE = 100
        /**
         * Passed to CarListDetailActivity as its request code and compared with the result code in
         * onActivityResult.
         */
        private const val CARINFO_CODE = 220
    }

    private val mAdapter by lazy { CarListAdapter(null) }
    /**
     * Sectioned filter choices built by initFilterData and handed to the filter screen; stays
     * empty until the car-model request succeeds.
     */
    private var filterList: ArrayList<FilterSectionEntity> =
        ArrayList<FilterSectionEntity>()
    /**
     * Entries returned by the filter screen; loadData turns them into request parameters and the
     * filter button uses their titles to pre-check filterList.
     */
    private var filterCallBackList: ArrayList<FilterSectionEntity> =
        ArrayList<FilterSectionEntity>()
    private var carmodelist: ArrayList<CarModeListBean> =
        ArrayList<CarModeListBean>()

    /**
     * Section headers and option titles; loadData matches returned entries against these same
     * strings, so the two must stay in step.
     */
    private val filterTitleArry = arrayOf("车辆状况", "运营状态", "车型")
    private val filterItemTitleArry = arrayOf(
        "低油电车", "离线超时", "超时未还车",
        "在租", "待租", "下线"
    )
    override fun getLayoutId() = R.layout.moudle_activity_carlist_layout

    override fun initView() {
        // Unregistered in onDestroy; the two @Subscribe methods below receive events only while
        // registered.
        EventBus.getDefault().register(this)

        when {
            entrance == 0 -> {
                initToolbar(
                    activity = this,
                    appBarLayout = app_bar,
                    collapsingToolbarLayout = collapsing_toolbar_layout,
                    tvSubtitle = tv_subtitle,
                    toolbarReturnIv = toolbar_return_iv,
                    title = "车辆列表",
                    subtitle = subtitle
                )
                toolbar_sort_tv.visibility = View.VISIBLE
                toolbar_sort_tv.text = "排序"
                toolbar_right_tv.text = "筛选"

                toolbar_sort_tv.setOnClickListener {
                    // The current sort type is passed in so the popup starts from it; the chosen
                    // sort arrives through onQuerySort.
                    SortPopupWindow(this, cursortType).showAtBottom(toolbar_sort_tv)
                }

                toolbar_right_tv.setOnClickListener {

                    // Clears every check mark, then re-checks entries whose title equals a
                    // returned selection, so the filter screen opens with the last applied
                    // choices. Matching is by title, so two entries with the same title are
                    // checked together.
                    for (item in filterList) {
                        item.t?.isChecked = false
                    }
                    for (i in filterCallBackList) {
                        for (j in filterList) {
                            if (i.t?.title == j?.t?.title) {
                                j.t?.isChecked = true
                            }
                        }
                    }

                    // Opened for result with REQUEST_CODE; the current toolbar title, which
                    // includes the count after a load, is passed along.
                    CommonFilterActivity.newInstance(
                        this,
                        REQUEST_CODE,
                        filterList,
                        "车辆筛选",
                        "${collapsing_toolbar_layout.title}",
                        true
                    )
                }
            }
            else -> {//取车登记进来的
                initToolbar(
                    activity = this,
                    appBarLayout = app_bar,
                    collapsingToolbarLayout = collapsing_toolbar_layout,
                    tvSubtitle = tv_subtitle,
                    toolbarReturnIv = toolbar_return_iv,
                    title = getString(R.string.moudle_30),
                    subtitle = subtitle
                )
            }
        }

        layout_header_search.visibility = View.VISIBLE
        // The car-model request is asynchronous and the list load in refresh does not wait for it.
        // initAdapter precedes refresh so the first response reaches an adapter already attached
        // with its load-more handler.
        getCarModelist()
        initSearch()
        initAdapter()
        refresh()

    }

    /**
     * Shows the spinner and reloads all pages loaded so far (isNeedReload true), so a search or
     * filter change keeps the current list length.
     */
    fun refresh() {
        swipeLayout.isRefreshing = true
        loadData(true, true)
    }

    override fun bindPresenter() = AllCarListPresenter(this)

    private fun initSearch() {

        edit_text.setOnClickListener {

            // The helper receives the current text and reports the chosen plate through onSelect,
            // which stores it in carnumber and reloads.
            SearchViewHelper(
                this,
                collapsing_toolbar_layout,
                edit_text.text.toString(),
                "输入车牌号搜索",
                "search_list_car",
                object : SearchViewHelper.OnSelectListener {
                    override fun onSelect(data: String) {
                        carnumber = data
                        edit_text.setText(data)
                        refresh()
                    }
                })
        }

    }

    /**
     * Builds the filter list: a header entry per section followed by its options, each carrying
     * the state value loadData sends. Vehicle-condition options go out as their own parameters,
     * operating-status options are joined into useState, and one option per car model is appended
     * from carmodelist.
     */
    private fun initFilterData() {
        val filterTempList = arrayListOf<FilterSectionEntity>()
        filterTempList.add(FilterSectionEntity(true, filterTitleArry[0]))
        filterTempList.add(
            FilterSectionEntity(
                FilterItemEntity(
                    filterItemTitleArry[0],
                    false,
                    filterTitleArry[0],
                    state = "1"
                )
            )
        )
        filterTempList.add(
            FilterSectionEntity(
                FilterItemEntity(
                    filterItemTitleArry[1],
                    false,
                    filterTitleArry[0],
                    state = "0"
                )
            )
        )
        filterTempList.add(
            FilterSectionEntity(
                FilterItemEntity(
                    filterItemTitleArry[2],
                    false,
                    filterTitleArry[0],
                    state = "1"
                )
            )
        )

        filterTempList.add(FilterSectionEntity(true, filterTitleArry[1]))

        filterTempList.add(
            FilterSectionEntity(
                FilterItemEntity(
                    filterItemTitleArry[3],
                    false,
                    filterTitleArry[1],
                    state = "1"
                )
            )
        )
        filterTempList.add(
            FilterSectionEntity(
                FilterItemEntity(
                    filterItemTitleArry[4],
                    false,
                    filterTitleArry[1],
                    state = "0"
                )
            )
        )
        filterTempList.add(
            FilterSectionEntity(
                FilterItemEntity(
                    filterItemTitleArry[5],
                    false,
                    filterTitleArry[1],
                    state = "2"
                )
            )
        )

        filterTempList.add(FilterSectionEntity(true, filterTitleArry[2]))

        // Model entries pass "3" where the other options pass their section title, and carry the
        // model id as areaId; loadData recognises them by type "3" and sends areaId as carModelId.
        for (item in carmodelist) {
            filterTempList.add(
                FilterSectionEntity(
                    FilterItemEntity(
                        item.name,
                        false,
                        "3",
                        state = "1",
                        areaId = item.id
                    )
                )
            )
        }

        // Replaced as a whole, so check marks set on the previous list are not carried over.
        filterList = filterTempList
    }

    private fun initAdapter() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))

        recyclerview.layoutManager = LinearLayoutManager(this)

        recyclerview.adapter = mAdapter

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Scrolling to the end asks for page pageNum with the normal page size and appends the
        // result.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {

            loadData(false, false)


        }, recyclerview)
        // Pull-to-refresh requests page 1 and a single page, unlike refresh(), which reloads all
        // loaded pages; the counters start over only once it succeeds.
        swipeLayout.setOnRefreshListener {
            loadData(true, false)
        }

        // Each tap records the row and its index first, so onActivityResult and the navigation
        // dialog later act on this row.
        mAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                positionBean = adapter.data[position] as AllCarListBean.ListBean
                curpoistion = position
                when (view.id) {

                    R.id.cardView -> {
                        // A null orderId becomes an empty string so toString() passes "" to the
                        // detail screen.
                        if (null == positionBean!!.orderId) {
                            positionBean!!.orderId = ""
                        }
                        // The management entry opens the detail screen for result; any other
                        // entrance hands licence and carId back to the caller with RESULT_OK and
                        // closes the list.
                        if (entrance == 0) {
                            CarListDetailActivity.newInstance(
                                this, CARINFO_CODE, positionBean!!.number,
                                positionBean!!.id, positionBean!!.orderId.toString(),
                                "${collapsing_toolbar_layout.title}"
                            )
                        } else {
                            val intent = Intent()
                            intent.putExtra("licence", positionBean!!.number)
                            intent.putExtra("carId", positionBean!!.id)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }


                    }

                    R.id.distance_by_address -> {//轨迹
                        // Coordinates are null when the row has no gpsGcj.
                        positionBean!!.run {
                            startActivity<CarLocationActivity>(
                                "engineNumber" to engineNumber,
                                "lat" to gpsGcj?.lat,
                                "lng" to gpsGcj?.lng
                            )

                        }

                    }
                    R.id.tv_car_distance -> {
                        // The dialog reads positionBean when a map is chosen, so it navigates to
                        // the row just tapped.
                        dialogMap.show(fragmentManager, "ChooseNaviDialog")

                    }
                    R.id.tv_addressposition -> {//网点
                        positionBean?.garageId.run {
                            // A row with a garageId opens the garage detail; otherwise the network
                            // point detail opens with pointId.
                            if (null != positionBean?.garageId) {
                                GarageListDetailActivity.newInstance(
                                    this@CarListActivity,
                                    positionBean?.garageId.toString()
                                )
                            } else {
                                NetWorkListDetailActivity.newInstance(
                                    this@CarListActivity,
                                    positionBean?.pointId.toString()
                                )
                            }

                        }
                    }

                    R.id.tv_car_status -> {
                        // The service dialog opens only for state 0 with useState 1; other
                        // combinations ignore the tap.
                        if (positionBean!!.state == 0) {
                            if (positionBean!!.useState == 1) {
                                ServiceDetailDialog(this, positionBean!!.orderId).apply {
                                    // requestFeature has to run before the dialog's content is
                                    // set, which is why it precedes show().
                                    window!!.requestFeature(Window.FEATURE_NO_TITLE)
                                    setCanceledOnTouchOutside(false)
                                    show()
                                }
                            }


                        }
                    }
                }
            }
    }

    private fun getCarModelist() {

        // The filter list can only be built once the model list arrives, so initFilterData runs
        // from this callback.
        presenter.GetCarList(object : ResultCallback<List<CarModeListBean>> {
            override fun onSuccess(data: List<CarModeListBean>?, tag: Int) {
                carmodelist = data as ArrayList<CarModeListBean>
                initFilterData()
            }

            override fun onError(error: String?, tag: Int) {
                TODO("not implemented")
            }

        })
    }

    /**
     * Runs on each successful load. With total 25 and pages of 10, currentSize goes 10, 20, 25;
     * the first two calls report loadMoreComplete and the third loadMoreEnd. A refresh that
     * returns no rows clears the list and shows the empty view.
     */
    private fun setData(isRefresh: Boolean, data: ArrayList<AllCarListBean.ListBean>?) {
        // Incremented first, on refreshes too, so pageNum names the page after the rows now
        // loaded.
        pageNum++

        val size = data?.size ?: 0
        currentSize = if (isRefresh) size else currentSize + size
        if (isRefresh) {
            if (size <= 0) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView)
            } else
                mAdapter.setNewData(data)
        } else {
            if (size > 0) {
                mAdapter.addData(data!!)
            }
        }
        if (currentSize >= total) {
            // false keeps the end-of-list footer visible.
            mAdapter.loadMoreEnd(false)

        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * With isRefresh the request starts from page 1 and replaces the rows; otherwise the next page
     * is appended. isNeedReload additionally folds all pages loaded so far into a single request.
     */
    private fun loadData(isRefresh: Boolean, isNeedReload: Boolean) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        }
        var pageTemp = if (isRefresh) 1 else pageNum

        // Example: after two pages pageNum is 3, so a reload sends pageNum 1 with pageSize 30;
        // setData then makes pageNum 4, and the next scroll asks for rows 31 to 40.
        if (pageNum > 1 && isNeedReload) {
            pageSize *= pageNum
            pageTemp = 1
        }

        val params = BaseParamMap()

        params.putStringParam("number", carnumber)
        params.putStringParam("pageSize", pageSize.toString())
        params.putStringParam("pageNum", pageTemp.toString())
        params.putStringParam("sortType", cursortType.toString())

        //坐标
        val latitude = CacheInfo.getLatitude()
        val longitude = CacheInfo.getLongitude()

        params.putStringParam("lat", latitude)
        params.putStringParam("lng", longitude)

        // The pickup-registration entrance ignores the filter selection and constrains the query
        // by the pickup point and car model from the intent, with useState fixed to "0,2".
        if (entrance == 1) {
        //取车登记入口
            params.putStringParam("pointId", pickUpId)
            params.putStringParam("carModelId", modelId)
            params.putStringParam("useState", "0,2")

        }else{
            // With no applied filter, no filter parameters are sent.
            if (filterCallBackList.isNotEmpty()) {
                var useState = StringBuffer()

                for (item in filterCallBackList) {
                    // Vehicle-condition entries each set their own parameter from their state
                    // whether or not isChecked is set; operating-status entries count only when
                    // checked.
                    when (item.t?.title) {
                        filterItemTitleArry[0] -> {
                            params.putStringParam("lowPower", item.t?.state)
                        }
                        filterItemTitleArry[1] -> {
                            params.putStringParam("online", item.t?.state)
                        }
                        filterItemTitleArry[2] -> {
                            params.putStringParam("overTime", item.t?.state)
                        }
                    }
                    if ((item.t!!.title == "在租" || item.t!!.title == "待租" || item.t!!.title == "下线") && item.t!!.isChecked) {
                        // Example: with 在租 and 下线 checked this appends "1," and "2,", giving
                        // "1,2,"; the trailing comma is cut below, sending useState "1,2".
                        useState.append(item.t!!.state).append(",")
                    }
                    if (item.t!!.type == "3") {
                        params.putStringParam("carModelId", item.t?.areaId)
                    }
                }
                if (useState.isNotEmpty()) {
                    var createStr = useState.substring(0, useState.toString().length - 1)
                    params.putStringParam("useState", createStr)
                }

            }

        }

        presenter.getCarListByCarNumber(params, object : ResultCallback<AllCarListBean?> {
            override fun onSuccess(data: AllCarListBean?, tag: Int) {
                // Resets the enlarged reload size so later load-more requests use 10 again.
                pageSize = 10
                total = data!!.total
                if (entrance == 0) {
                    // Rebuilt on every load to show the new total in the title.
                    initToolbar(
                        activity = this@CarListActivity,
                        appBarLayout = app_bar,
                        collapsingToolbarLayout = collapsing_toolbar_layout,
                        tvSubtitle = tv_subtitle,
                        toolbarReturnIv = toolbar_return_iv,
                        title = "车辆列表（${total}）",
                        subtitle = subtitle
                    )
                }
                // Pull-to-refresh restarts paging and setData then moves pageNum to 2. A reload
                // keeps pageNum, because its single large page already covers those pages.
                if (isRefresh && !isNeedReload) pageNum = 1
                setData(isRefresh, data!!.list as ArrayList<AllCarListBean.ListBean>)

                // Re-enables the load-more that loadData disabled at the start of a refresh.
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true);
                    swipeLayout.isRefreshing = false;
                }
            }

            // pageNum is left unchanged, so a retried load-more asks for the same page.
            override fun onError(error: String?, tag: Int) {
                pageSize = 10
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true);
                    swipeLayout.isRefreshing = false;
                } else {
                    mAdapter.loadMoreFail();
                }
            }

        })

    }


    /**
     * Built once, on first use. Both handlers take the row's point coordinates, or its latitude
     * and longitude when the row has a garageId, and pass them to the chosen map app.
     */
    private val dialogMap: ChooseNaviDialog by lazy {
        ChooseNaviDialog(object : ChooseNaviDialog.OnPhotoOperaListener {
            override fun onTakePhoto(view: View, flag: Int) {
                //高德
                var lat: String? = null
                var lng: String? = null
                positionBean?.apply {
                    lat = pointLatitude
                    lng = pointLongitude
                    if (null != garageId) {
                        lat = "${latitude}"
                        lng = "${longitude}"
                    }
                    dialogMap.clickGaoDeMap(this@CarListActivity, lat, lng)
                }
            }

            override fun onGallery(view: View, flag: Int) {
                //百度
                var lat: String? = null
                var lng: String? = null
                positionBean?.apply {
                    lat = pointLatitude
                    lng = pointLongitude
                    if (null != garageId) {
                        lat = "${latitude}"
                        lng = "${longitude}"
                    }
                    dialogMap.clickBaiDuMap(this@CarListActivity, lat, lng)
                }
            }
        }, 0)
    }

    /**
     * Inflated once on first use and reused each time an empty refresh sets it on the adapter.
     */
    private val notDataView: View by lazy {
        getEmptyView(R.layout.moudle_view_empty)
    }

    private fun getEmptyView(layoutRes: Int): View {
        // Inflated against the list's parent for layout params but not attached; the adapter
        // decides where it is shown.
        val notDataView = layoutInflater.inflate(
            layoutRes, recyclerview.parent as ViewGroup, false
        )
        return notDataView

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarState(event: CarSateNotifyEvent?) {
        // Any non-null car-state event reloads every loaded page, keeping the list length.
        if (event != null) {
            loadData(true, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuerySort(event: QuerySortEvent?) {
        if (event != null) {
            // Stores the sort so later page requests keep it, then reloads.
            cursortType = event.className
            loadData(true, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without an Intent are ignored entirely, whatever their request or result code.
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_CODE) {

            // Replaces the previous selection wholesale; refresh reloads all loaded pages with the
            // new filters.
            filterCallBackList =
                data.getSerializableExtra("data") as ArrayList<FilterSectionEntity>
            refresh()
        }
        // Checked against the result code: when the detail screen reports updated car info this
        // way, only the row at curpoistion is patched instead of reloading the list.
        if (resultCode == CARINFO_CODE) {
            var carInfo = data.getSerializableExtra("carInfo") as CarInfoBean
            if (carInfo != null && mAdapter.data != null && mAdapter.data.size > 0) {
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
                // gpsGcj is replaced by a fresh copy only when the returned info has one;
                // otherwise the row keeps its old position.
                carInfo.gpsGcj?.let { mAdapter.data[curpoistion].gpsGcj = AllCarListBean.ListBean.GpsGcjBean().apply { lat = it.lat; lng = it.lng } }
                // Redraws every row, though only one changed.
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
