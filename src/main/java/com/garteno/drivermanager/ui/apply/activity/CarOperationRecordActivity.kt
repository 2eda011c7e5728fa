/*
 * Shows a paged, pull-to-refresh list of operation records for one work order. newInstance passes
 * the work order id and subtitle as extras, and they are read lazily from the intent. Each load
 * goes through loadData, which requests a page from userOptRecords. On success it hands the list
 * to setData, which updates the adapter and the page and size counters. setData ends paging once
 * the loaded count reaches the server's total. A refresh turns load-more off while in flight and
 * turns it back on on success or failure. A failed load-more is reported to the adapter instead.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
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
import com.garteno.drivermanager.bean.CarOperationRecordBean
import com.garteno.drivermanager.ui.apply.adapter.CarOperationRecordAdapter
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.CustomLoadMoreView

import kotlinx.android.synthetic.main.moudle_activity_carlist_layout.*

import org.jetbrains.anko.startActivity

class CarOperationRecordActivity : BaseActivity<MvpBasePresenter<*>>(){
    override fun getLayoutId(): Int =R.layout.moudle_activity_carlist_layout

    companion object {
        private const val KEY_WORK_ORDER_ID = "workOrderId"
        private const val KEY_SUBTITLE = "subtitle"

        fun newInstance(context: Activity, workOrderId: String,subtitle:String) {
            context.startActivity<CarOperationRecordActivity>(
                    KEY_WORK_ORDER_ID to workOrderId,
                    KEY_SUBTITLE to subtitle)

        }
    }
    /**
     * This is the record count from the last successful response. It is stored before setData
     * runs, because setData compares currentSize against it.
     */
    private var total: Int=0
    /**
     * This is the page a load-more asks for. A refresh always requests page 1 and then sets this
     * to 2.
     */
    private var pageNum=1;
    private val pageSize=10;
    /**
     * This counts the records loaded across all pages since the last refresh.
     */
    private var currentSize: Int=0;
    val mAdapter: CarOperationRecordAdapter by lazy { CarOperationRecordAdapter( null) }
    private val workOrderId: String by lazy { intent.getStringExtra(KEY_WORK_ORDER_ID) }
    private val subtitle:String by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    /**
     * This view is shown only when a refresh returns no records.
     */
    private val notDataView:View by lazy{getEmptyView(R.layout.moudle_view_empty)}
    override fun bindPresenter(): MvpBasePresenter<*>? = null

    private fun getEmptyView(layoutResId:Int): View {
        val layoutInflater = this.layoutInflater
        // The parent supplies layout params, but attachToRoot is false, so the view stays detached
        // until the adapter uses it as the empty view.
        return layoutInflater.inflate(layoutResId, recyclerview.parent as ViewGroup, false)
    }
    override fun initView() {
        initToolbar(this,app_bar,collapsing_toolbar_layout,tv_subtitle,toolbar_return_iv,"车辆操作记录",subtitle)
        initAdapter()
        // The spinner is started by hand because the first load does not come from a pull gesture.
        // The end of loadData clears it.
        swipeLayout.isRefreshing=true;
        loadData(true);
    }


    private fun initAdapter() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerview!!.layoutManager=LinearLayoutManager(this);
        recyclerview.adapter=mAdapter
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        },recyclerview);
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // The refresh requests page 1; the counters start over only once it succeeds.
                loadData(true)
            }
        })
    }
    fun setData(isRefresh: Boolean, data: ArrayList<CarOperationRecordBean.ListBean>?) {
        // For example, after a refresh pageNum becomes 2, and each later page moves it on by one:
        // 2, 3, 4.
        pageNum = if (isRefresh) 2 else pageNum + 1
        val size = data?.size ?: 0
        // Worked example with total 25 and pageSize 10: the refresh gives 10, then 20, then 25. At
        // 25, currentSize >= total, so loadMoreEnd is called.
        currentSize = if (isRefresh) size else currentSize + size

        if (isRefresh) {
            if( size <= 0){
                // An empty refresh clears the old rows before the empty view is shown. With total
                // 0, paging also ends at once.
                mAdapter.setNewData(null)
                mAdapter.emptyView=notDataView
            }else{
                mAdapter.setNewData(data)
            }

        } else {
            // An empty load-more page adds no rows but still advances pageNum.
            if (size > 0) {
                mAdapter.addData(data!!)
            }
        }

        if(currentSize>=total){
            // isRefresh is passed to loadMoreEnd, so the end state after a first page that holds
            // everything is signalled differently from one reached by scrolling.
            mAdapter.loadMoreEnd(isRefresh)
        }
        else{
            mAdapter.loadMoreComplete()
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if(isRefresh){
            // Load-more is turned off so that a page request cannot run alongside the page-1
            // request.
            mAdapter.setEnableLoadMore(false);
        }
        val map= BaseParamMap()
        map.putStringParam("pageSize",pageSize.toString())
        map.putStringParam("pageNum",(if (isRefresh) 1 else pageNum).toString())
        map.putStringParam("workOrderId",workOrderId)
        var observable= RetrofitFactory.API.userOptRecords(map.toMap()).io_main();
        observable.subscribe(object : BaseObserver<CarOperationRecordBean>(this@CarOperationRecordActivity,true){
            override fun onSuccees(t: BaseResultEntity<CarOperationRecordBean>) {
                total=t.data.total;
                var list=t.data.list;
                setData(isRefresh, list as ArrayList<CarOperationRecordBean.ListBean>)
                if(isRefresh) {
                    mAdapter.setEnableLoadMore(true);
                    swipeLayout.isRefreshing = false
                }
            }
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                if(isRefresh){
                    mAdapter.setEnableLoadMore(true);
                    swipeLayout.isRefreshing=false;
                }else{
                    // pageNum is unchanged on failure, so the next load-more asks for the same
                    // page again.
                    mAdapter.loadMoreFail();
                }
            }
        })
    }
}
