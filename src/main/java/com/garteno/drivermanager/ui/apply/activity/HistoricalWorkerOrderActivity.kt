/*
 * Shows one car's historical work orders as a paged list. Users can filter the list and open a
 * detail screen for each order. initView builds the filter options, sets up the adapter and starts
 * the first load. loadData sends carId, the paging values and any applied filters to
 * getCarAllWorkOrder. On success it stores total and hands the rows to setData, which advances
 * pageNum and currentSize and decides whether load-more ends. pageNum and currentSize are shared
 * paging state, so they must be reset to 1 and 0 before every refresh load. Both the swipe refresh
 * and the returned filter result do this reset.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CarOrderBean
import com.garteno.drivermanager.bean.FilterItemEntity
import com.garteno.drivermanager.bean.FilterSectionEntity
import com.garteno.drivermanager.ui.apply.adapter.HistoricalWorkerOrderAdapter
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.CustomLoadMoreView

import kotlinx.android.synthetic.main.moudle_activity_carlist_layout.*

import org.jetbrains.anko.internals.AnkoInternals

class HistoricalWorkerOrderActivity : BaseActivity<MvpBasePresenter<*>>() {
    private val carId by lazy { intent.getStringExtra(KEY_CAR_ID) }
    val mAdapter by lazy { HistoricalWorkerOrderAdapter(null) }
    private val subtitle by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Counts the rows received since the last reset. setData compares this count with total to
     * decide when paging stops.
     */
    private var currentSize = 0
    /**
     * Holds the total row count from the latest successful response. It must be set before setData
     * runs.
     */
    var total: Int = 0
    /**
     * Holds the full option list, headers included, that is handed to the filter screen.
     * filterCallBackList holds the entries the filter screen sent back and drives the query.
     */
    private var filterList = ArrayList<FilterSectionEntity>()
    private var filterCallBackList = ArrayList<FilterSectionEntity>()
    private val filterTitleArry = arrayOf("工单类型筛选", "优先级筛选")
    /**
     * Indices 0 to 11 are work-order type labels, and each label's index becomes its state string.
     * Indices 12 to 14 are priority labels.
     */
    private val filterItemTitleArry = arrayOf("事故", "救援", "司机", "巡检", "洗车", "充电", "车损", "维修", "调度", "挪车", "订单救援", "长租送车", "高", "一般", "低")
    override fun getLayoutId() = R.layout.moudle_activity_carlist_layout


    private val notDataView: View by lazy {
        getEmptyView(R.layout.moudle_view_empty)
    }

    /**
     * Uses the recycler's parent for layout params but does not attach the view, because the
     * adapter places it as its empty view.
     */
    private fun getEmptyView(layoutResId: Int): View {
        return layoutInflater.inflate(layoutResId, recyclerview.parent as ViewGroup, false)
    }

    override fun initView() {
        initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "历史工单", subtitle)
        toolbar_right_tv.text = "筛选"
        toolbar_right_tv.setOnClickListener {
            // Before opening the filter screen, every check is cleared. Each option whose title
            // matches a returned entry is then re-checked, so the screen shows the last applied
            // choice. Matching is by title only.
            filterList.forEach { it.t?.isChecked = false }
            filterCallBackList.forEach { call ->
                filterList.forEach { all ->
                    if (call.t?.title == all.t?.title) {
                        all.t?.isChecked = true
                    }
                }
            }
            // Request code 100 must equal REQUEST_CODE, or onActivityResult ignores the result.
            CommonFilterActivity.newInstance(this, 100, filterList, "任务筛选", collapsing_toolbar_layout.title.toString(), false)
        }
        // Filter data and the adapter must exist before the first load, because the response is
        // written into mAdapter. The spinner set here is turned off in onSuccees or onFailure.
        initFilterData()
        initAdapter()
        swipeLayout.isRefreshing = true
        loadData(true)
    }

    /**
     * 初始化筛选条件
     */
    private fun initFilterData() {
        val filterList = ArrayList<FilterSectionEntity>()

        filterList.add(FilterSectionEntity(true, "工单类型筛选"))
        // Creates the 12 type options, with state set to the index as a string. For example, "洗车"
        // at index 4 gets state "4".
        for (i in 0..11) {
            filterList.add(FilterSectionEntity(FilterItemEntity("${filterItemTitleArry[i]}", false, "工单类型筛选", state = "$i")))
        }
        filterList.add(FilterSectionEntity(true, "优先级筛选"))
        // Priority states start again from "0", so a state alone does not tell a type from a
        // priority.
        filterList.add(FilterSectionEntity(FilterItemEntity("${filterItemTitleArry[12]}", false, "优先级筛选", state = "0")))
        filterList.add(FilterSectionEntity(FilterItemEntity("${filterItemTitleArry[13]}", false, "优先级筛选", state = "1")))
        filterList.add(FilterSectionEntity(FilterItemEntity("${filterItemTitleArry[14]}", false, "优先级筛选", state = "2")))

        this.filterList = filterList
    }

    private fun initAdapter() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerview!!.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = mAdapter
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Uses the pageNum that setData already advanced after the previous response, so the next
        // page is requested.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadData(false)
        }, recyclerview)
        swipeLayout.setOnRefreshListener {
            pageNum = 1
            currentSize = 0
            loadData(true)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as CarOrderBean.OrderListBean
            when (view.id) {
                R.id.cardView -> {
                    // The order's type string chooses the screen to open, and types "0" to "11"
                    // follow the same order as the filter states. Any other type opens nothing.
                    // Types 9 to 11 also pass workGroupId. Type 11 sends the order id under "id"
                    // and omits carNumber. Type 2 force-unwraps workOrderId, so a null id throws.
                    when (item.type) {
                        "0" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, AccidentManagerActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "1" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, RescueManagerActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "2" -> WorkOrderDetailActivity.newInstance(this@HistoricalWorkerOrderActivity, item.workOrderId!!, isMySelf(item.createBy,item.userId))
                        "3" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, PollingManagerActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "4" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, WashManagerActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "5" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, ChargeManagerActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "6" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, CarDamageDetailActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "7" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, ServiceDetailActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "8" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, ScheduManagerActivity::class.java, *arrayOf("carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "9" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, CreatCarParkActivity::class.java,
                                *arrayOf("workGroupId" to item.worksGroupId, "carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "10" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, CreatHelpActivity::class.java,
                                *arrayOf("workGroupId" to item.worksGroupId, "carNumber" to item.carNumber, "carId" to item.carId, "workOrderId" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                        "11" -> AnkoInternals.internalStartActivity(this@HistoricalWorkerOrderActivity, LongRentGiveDetilsActivity::class.java,
                                *arrayOf("workGroupId" to item.worksGroupId, "carId" to item.carId, "id" to item.workOrderId, "IsMyself" to isMySelf(item.createBy,item.userId)))
                    }
                }
                // Opens the operation record for this order, passing the current toolbar title.
                R.id.tv_operation_record -> CarOperationRecordActivity.newInstance(this@HistoricalWorkerOrderActivity, item.workOrderId, collapsing_toolbar_layout.title.toString())

            }
        }
    }

    /**
     * If userId is null or empty, ownership is decided by createId. For example, userId "" with
     * createBy "u1" and cached id "u1" gives true. Otherwise only userId is compared with the
     * cached id.
     */
    private fun isMySelf(createId: String?,userId:String?): Boolean {
        return if(userId.isNullOrEmpty()){
            createId == CacheInfo.getUserID()
        }else{
            userId == CacheInfo.getUserID()
        }
    }

    /**
     * pageNum advances on every successful response, even an empty one, and null data counts as
     * zero rows. Worked example with total 23 and pageSize 10: after two pages currentSize is 20
     * and loading continues, while the third page of 3 rows makes it 23, which ends load-more.
     */
    fun setData(isRefresh: Boolean, data: ArrayList<CarOrderBean.OrderListBean>?) {
        pageNum++
        val size = data?.size ?: 0
        currentSize += size
        if (isRefresh) {
            // A refresh with no rows clears the list and shows the empty view. An empty page load
            // adds nothing.
            if (size <= 0) {
                mAdapter.setNewData(null)
                mAdapter.emptyView = notDataView
            } else {
                mAdapter.setNewData(data)
            }
        } else if (size > 0) {
            // size is above zero only when data is non-null, so the force-unwrap here cannot fail.
            mAdapter.addData(data!!)
        }

        if (currentSize >= total) {
            mAdapter.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun loadData(isRefresh: Boolean) {
        val mapParam = BaseParamMap()
        mapParam.putStringParam("carId", carId)
        mapParam.putStringParam("pageSize", pageSize.toString())
        mapParam.putStringParam("pageNum", pageNum.toString())
        // Filters are applied only after the filter screen has returned a list. Before that, only
        // carId and the paging values are sent.
        if (!filterCallBackList.isEmpty()) {
            val builder = StringBuffer()
            filterCallBackList.forEach {
                // Checked entries with one of the twelve type titles are collected as states.
                // Every other entry sets priority to its state whether or not it is checked, so
                // with several such entries the last one in the list is sent.
                if (it.t.title == "事故" || it.t.title == "救援" || it.t.title == "司机" || it.t.title == "巡检" || it.t.title == "洗车" || it.t.title == "充电" || it.t.title == "车损" || it.t.title == "维修" || it.t.title == "调度" || it.t.title == "挪车" || it.t.title == "订单救援" || it.t.title == "长租送车") {
                    if (it.t.isChecked) {
                        builder.append(it.t.state).append(",")
                    }
                } else {
                    mapParam.putStringParam("priority", it.t?.state)
                }
            }
            // Drops the trailing comma, so checked "事故" and "洗车" give "0,4," and then "0,4".
            if (builder.isNotEmpty()) mapParam.putStringParam("workType", builder.toString().substring(0, builder.toString().length - 1))
        }
        RetrofitFactory.API.getCarAllWorkOrder(mapParam.toMap()).io_main().subscribe(object : BaseObserver<CarOrderBean>(this, true) {
            override fun onSuccees(t: BaseResultEntity<CarOrderBean>) {
                // Set before setData, because setData compares currentSize against this value.
                total = t.data.total
                setData(isRefresh, t.data?.rows as ArrayList<CarOrderBean.OrderListBean>?)
                // Only a refresh re-enables load-more and stops the swipe spinner. Page loads are
                // finished by setData's loadMoreEnd or loadMoreComplete.
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true)
                    swipeLayout.isRefreshing = false
                }
            }

            // On a refresh, the stale rows are cleared, the spinner stops and load-more is
            // re-enabled. On a page load, the footer shows the failure so the user can retry.
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                if (isRefresh) {
                    mAdapter.setNewData(null)
                    mAdapter.setEnableLoadMore(true)
                    swipeLayout.isRefreshing = false
                } else {
                    mAdapter.loadMoreFail()
                }
            }
        })
    }

    /**
     * No presenter is bound, and all loading is done directly in this activity.
     */
    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    companion object {
        private const val KEY_CAR_ID = "carId"
        private const val KEY_SUBTITLE = "subtitle"
        private const val REQUEST_CODE = 100
        /**
         * The carId and subtitle extras set here are read lazily by the carId and subtitle fields.
         */
        fun newInstance(context: Activity, carId: String, subtitle: String) {
            AnkoInternals.internalStartActivity(context, HistoricalWorkerOrderActivity::class.java, *arrayOf(KEY_CAR_ID to carId, KEY_SUBTITLE to subtitle))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with no result data, such as backing out of the filter screen, keeps the
        // current filters and list.
        if (data == null) return
        when (requestCode) {
            REQUEST_CODE -> {
                // The returned list replaces the applied filters entirely. Paging is then reset
                // and the list is reloaded as a refresh.
                val list = data.getSerializableExtra("data") as ArrayList<FilterSectionEntity>
                filterCallBackList = list
                pageNum = 1
                currentSize = 0
                loadData(true)
            }
        }
    }
}
