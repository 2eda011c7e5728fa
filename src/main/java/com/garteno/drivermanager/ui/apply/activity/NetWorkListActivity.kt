/*
 * Shows a paged list of network points that can be searched and filtered, using the device
 * position cached in CacheInfo. loadData builds the query from the paging counters, the search key
 * and the filter choices in filterCallBackList, and setData appends or replaces the rows and
 * decides whether more pages exist. onResume reloads through refresh, so a filter result stored by
 * onActivityResult is used by the request that follows. When started for a result, tapping a row's
 * select button returns that point to the caller.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.FilterItemEntity
import com.garteno.drivermanager.bean.FilterSectionEntity
import com.garteno.drivermanager.bean.GroupNameBean
import com.garteno.drivermanager.bean.NetPointBean
import com.garteno.drivermanager.ui.apply.adapter.NetWorkListAdapter
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog
import com.garteno.drivermanager.view.CustomLoadMoreView
import com.garteno.drivermanager.view.SearchViewHelper

import kotlinx.android.synthetic.main.moudle_activity_carlist_layout.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class NetWorkListActivity : BaseActivity<MvpBasePresenter<*>>() {

    /**
     * Next page to request; setData adds one after every successful load, so it is 2 after the
     * first page arrives.
     */
    private var pageNum = 1
    /**
     * Normally 10; loadData may enlarge it for a single reload, and both callbacks set it back to
     * 10.
     */
    var pageSize = 10
    /**
     * Rows shown so far; setData compares it with total to stop paging.
     */
    private var currentSize: Int = 0
    var total: Int = 0
    var key: String = ""

    private val subtitle: String by lazy { intent.getStringExtra(KEY_SUBTITLE) }

    var positionBean: NetPointBean.ListBean? = null
    val mAdapter: NetWorkListAdapter by lazy { NetWorkListAdapter(null, subtitle == "应用") }

    private var filterList = ArrayList<FilterSectionEntity>()
    /**
     * Filter items returned by CommonFilterActivity; loadData turns them into query parameters and
     * the filter button uses them to mark checked items again.
     */
    private var filterCallBackList = ArrayList<FilterSectionEntity>()
    private val filterTitleArry = arrayOf("网点区域", "车辆投放", "超停")

    /**
     * The first callback opens navigation through clickGaoDeMap and the second through
     * clickBaiDuMap, both using positionBean's coordinates; positionBean is set by the tv_distance
     * click before the dialog is shown.
     */
    val dialogMap: ChooseNaviDialog by lazy {
        ChooseNaviDialog(object : ChooseNaviDialog.OnPhotoOperaListener {
            override fun onTakePhoto(view: View?, flag: Int) {
                positionBean?.let {
                    dialogMap.clickGaoDeMap(this@NetWorkListActivity, "${it.latitude}", "${it.longitute}")
                }
            }

            override fun onGallery(view: View?, flag: Int) {
                positionBean?.let {
                    dialogMap.clickBaiDuMap(this@NetWorkListActivity, "${it.latitude}", "${it.longitute}")
                }
            }
        }, 0)
    }

    /**
     * Inflated against the RecyclerView's parent without attaching it, so the adapter can use it
     * as its empty view.
     */
    private val notDataView: View by lazy { getEmptyView(R.layout.moudle_view_empty) }

    private fun getEmptyView(layoutResId: Int): View =
        layoutInflater.inflate(layoutResId, recyclerview.parent as ViewGroup, false)


    override fun bindPresenter(): MvpBasePresenter<*>? = null

    override fun getLayoutId(): Int = R.layout.moudle_activity_carlist_layout


    companion object {
        private const val KEY_SUBTITLE = "subtitle"
        fun newInstance(context: Activity, subtitle: String) {
            context.startActivity<NetWorkListActivity>(Pair(KEY_SUBTITLE, subtitle))
        }

        private const val REQUEST_CODE = 100
        /**
         * Only with this launcher can the btn_select handler hand the chosen point back to the
         * caller.
         */
        fun newInstance(request_code: Int, context: Activity, subtitle: String) {
            context.startActivityForResult<NetWorkListActivity>(request_code, Pair(KEY_SUBTITLE, subtitle))
        }
    }


    override fun initView() {
        initToolbar(this@NetWorkListActivity, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "网点列表", subtitle)

        toolbar_right_tv.text = "筛选"
        toolbar_right_tv.setOnClickListener {
            // All items are unchecked first, then every item whose title matches a returned choice
            // is checked again, so the filter screen opens with the last applied selection.
            for (item: FilterSectionEntity in filterList) {
                item.t?.isChecked = false
            }

            for (item1: FilterSectionEntity in filterCallBackList) {
                for (item2: FilterSectionEntity in filterList) {
                    if (item1.t?.title == item2.t?.title) {
                        item2.t?.isChecked = true
                    }
                }
            }

            // Request code 100 is the value onActivityResult handles.
            CommonFilterActivity.newInstance(this, 100, filterList, "网点筛选", collapsing_toolbar_layout.title.toString(), false)
        }

        layout_header_search.visibility = View.VISIBLE

        edit_text.hint = "输入网点名称或车型搜索"

        initSearch()
        initFilterData()
        initAdapter()
    }

    /**
     * Runs on first start and after returning from the filter, search or detail screens, so the
     * list is reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun initFilterData() {
        val group = CacheInfo.getGroupList()
        // The cached group list is JSON; if it parses to null, the whole region section is left
        // out.
        val grouplist: List<GroupNameBean>? = Gson().fromJson(group, object : TypeToken<List<GroupNameBean>>() {}.type)
        var list = ArrayList<FilterSectionEntity>()

        val title1 = filterTitleArry[0]
        grouplist?.filterNotNull()?.let {
            list.add(FilterSectionEntity(true, title1))
            for (group in it) {
                // Groups without a name or whose areaId prints as "null" are skipped.
                if (!group.areaName.isNullOrEmpty() && group.areaId.toString() != "null") {
                    list.add(FilterSectionEntity(FilterItemEntity(group.areaName, false, title1, "${group.areaId}")))
                }
            }
        }

        val title2 = filterTitleArry[1]
        list.add(FilterSectionEntity(true, title2))
        // An item's type is its section title, which loadData matches against filterTitleArry to
        // choose the parameter name.
        list.add(FilterSectionEntity(FilterItemEntity("有车网点", false, title2, state = "1")))
        list.add(FilterSectionEntity(FilterItemEntity("无车网点", false, title2, state = "0")))

        val title3 = filterTitleArry[2]
        list.add(FilterSectionEntity(true, title3))
        list.add(FilterSectionEntity(FilterItemEntity("未超停", false, title3, state = "0")))
        list.add(FilterSectionEntity(FilterItemEntity("已超停", false, title3, state = "1")))

        filterList = list
    }

    private fun initSearch() {
        edit_text.setOnClickListener {
            SearchViewHelper(this@NetWorkListActivity, collapsing_toolbar_layout, edit_text.text.toString(), "输入网点名称搜索", "search_list_net", object : SearchViewHelper.OnSelectListener {
                override fun onSelect(data: String) {
                    key = data
                    edit_text.setText(data)
                    refresh()
                }
            })
        }
    }

    private fun initAdapter() {
        swipeLayout.setColorSchemeColors((Color.rgb(47, 223, 189)))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = mAdapter

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener({ loadData(false, false) }, recyclerview)
        // A pull-to-refresh requests page 1; the counters start over only once it succeeds.
        swipeLayout.setOnRefreshListener { loadData(true, false) }

        // Row data is cast to NetPointBean.ListBean, the element type setData passes to the
        // adapter.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn_select -> {
                    val intent = Intent()
                    val o = adapter.data[position] as NetPointBean.ListBean
                    // The selected point travels back under the "data" extra with RESULT_OK.
                    setResult(Activity.RESULT_OK, intent.putExtra("data", o))
                    finish()
                }

                R.id.cardView_layout -> {
                    val s = (adapter.data[position] as NetPointBean.ListBean).id.toString()
                    NetWorkListDetailActivity.newInstance(this, s, "${collapsing_toolbar_layout.title}")
                }

                R.id.tv_distance -> {
                    positionBean = adapter.data[position] as NetPointBean.ListBean
                    dialogMap.show(fragmentManager, "ChooseNaviDialog")
                }
            }
        }
    }

    /**
     * Shows the spinner and reloads from page 1 while keeping as many rows as have already been
     * paged in.
     */
    internal fun refresh() {
        swipeLayout.isRefreshing = true
        loadData(true, true)
    }

    internal fun setData(isRefresh: Boolean, data: ArrayList<NetPointBean.ListBean>?) {
        // Counting up here means the next load-more asks for the following page.
        pageNum++
        val size: Int = if (data != null) data.size else 0
        // On refresh the count starts over; for example 10 rows, then 10 more, gives 20.
        currentSize = if (isRefresh) size else currentSize + size
        if (isRefresh) {
            // An empty first page clears the rows and shows notDataView.
            if (size <= 0) {
                mAdapter.setNewData(null)
                mAdapter.emptyView = notDataView
            } else {
                mAdapter.setNewData(data)
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data!!)
            }
        }

        // With total 25, pages of 10, 10 and 5 bring currentSize to 25 on the third call, so
        // paging ends there; loadMoreEnd(false) keeps the end footer visible.
        if (currentSize >= total) {
            mAdapter.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun loadData(isRefresh: Boolean, isNeedReload: Boolean) {
        // Without a cached position no request is made; the spinner stops and a toast is shown.
        if (CacheInfo.getLongitude().isNullOrEmpty() || CacheInfo.getLatitude().isNullOrEmpty()) {
            DialogUtil().showToastNormal(this, "经纬度为空")
            swipeLayout.isRefreshing = false
            return
        }

        // Paging is turned off while page 1 loads so a load-more cannot run at the same time; both
        // callbacks turn it back on.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false)
        }

        // When reloading after paging, fetch all pages so far in one request from page 1
        var pageTemp = if (isRefresh) 1 else pageNum
        // For example, pageNum 3 with pageSize 10 asks for 30 rows as page 1.
        if (pageNum > 1 && isNeedReload) {
            pageSize = pageNum * pageSize
            pageTemp = 1
        }

        var params = BaseParamMap()
        params.putStringParam("pageSize", pageSize.toString())
        params.putStringParam("pageNum", pageTemp.toString())
        params.putStringParam("longitude", CacheInfo.getLongitude())
        params.putStringParam("latitude", CacheInfo.getLatitude())
        // Each chosen item adds the areaId, isEmpty or overParked parameter, depending on which
        // section title its type matches.
        if (!filterCallBackList.isEmpty()) {
            for (item in filterCallBackList) {
                if (item.t!!.type == filterTitleArry[0]) {
                    params.putStringParam("areaId", item.t!!.areaId)
                }
                if (item.t!!.type == filterTitleArry[1]) {
                    params.putStringParam("isEmpty", item.t!!.state)
                }
                if (item.t!!.type == filterTitleArry[2]) {
                    params.putStringParam("overParked", item.t!!.state)
                }
            }
        }
        params.putStringParam("keyWord", key)

        val observable = RetrofitFactory.API.queryNetPointByKey(params.toMap())
        observable.io_main().subscribe(object : BaseObserver<NetPointBean>(this, true) {
            override fun onSuccees(t: BaseResultEntity<NetPointBean>) {
                // Resets any size enlarged for a reload so later load-more pages use 10 rows
                // again.
                pageSize = 10
                total = t.data.total
                collapsing_toolbar_layout.title = "网点列表($total)"
                val list = t.data.list as ArrayList<NetPointBean.ListBean>
                // Only a pull-to-refresh restarts paging here, and setData then raises pageNum to
                // 2; a reload keeps its counter.
                if (isRefresh && !isNeedReload) pageNum = 1
                setData(isRefresh, list)
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true)
                    swipeLayout.isRefreshing = false
                }
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                pageSize = 10

                // A failed refresh still brings back paging and stops the spinner, while a failed
                // load-more marks the footer as failed.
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
     * Cancelled results or results without data leave the current filters unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || null == data) {
            return
        }

        when (requestCode) {
            100 -> {
                // Only stored here; the refresh in onResume, which runs after this callback, sends
                // the new filters.
                filterCallBackList = data.getSerializableExtra("data") as ArrayList<FilterSectionEntity>
            }
        }
    }

}
