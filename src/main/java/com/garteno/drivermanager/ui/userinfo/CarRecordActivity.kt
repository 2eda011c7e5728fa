/*
 * Shows car-use records as a paged list with pull-to-refresh and load-more. Each getCarRecords
 * response (ten rows per page) goes through setData. setData replaces or appends adapter rows and
 * decides whether more pages remain. pageNum holds the next page to fetch and moves only when a
 * request succeeds. A ReimburseCostEvent from the default EventBus reloads page 1.
 */
package com.garteno.drivermanager.ui.userinfo

import android.app.Activity
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garteno.drivermanager.R
import com.garteno.drivermanager.adapter.CarRecordAdapter
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CarRecordBean
import com.garteno.drivermanager.bean.event.ReimburseCostEvent
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.CustomLoadMoreView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class CarRecordActivity : BaseActivity<MvpBasePresenter<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_usecar_record
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    override fun initView() {
        // This registration must be matched by the unregister in onDestroy; otherwise the bus
        // keeps a reference to the destroyed activity and still delivers events to it.
        EventBus.getDefault().register(this)
        initToolbar(this, findViewById<AppBarLayout>(R.id.app_bar), findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout), findViewById<TextView>(R.id.tv_subtitle), findViewById<AppCompatImageButton>(R.id.toolbar_return_iv), "用车记录","")
        intidata()
    }

    private val pageSize = 10

    private var pageNum     = 1

    private fun intidata(){
        KLog.d("救援测试 000")
        initAdapter()
        // The spinner is turned on before the first request and is turned off by either callback
        // in loadData, since this first load counts as a refresh.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        loadData(true)

    }

    internal val mAdapter by lazy { CarRecordAdapter(null) }
    private val notDataView: View by lazy { getEmptyView(R.layout.moudle_view_empty) }

    private fun initAdapter() {

        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Fires when the list nears its end; load-more asks for the page stored in pageNum.
        mAdapter.setOnLoadMoreListener({
            loadData(false)
        }, findViewById<RecyclerView>(R.id.recyclerview))

        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            // The refresh requests page 1; pageNum starts over only once it succeeds.
            loadData(true)
        }

    }

    internal fun setData(isRefresh: Boolean, data: CarRecordBean) {

        // After a refresh, page 1 is loaded, so the next page is 2; otherwise the page just loaded
        // was pageNum, so move one past it, even when that page came back empty.
        pageNum = if (isRefresh) 2 else pageNum + 1
        // An empty load-more page means the server has nothing further, so load-more is ended
        // without touching the rows.
        if (data.size == 0 && !isRefresh) {
            mAdapter.loadMoreEnd(true)
            return
        }
        if (data.size == 0) {
            // A refresh with size 0 empties the list and shows the empty view.
            mAdapter.setNewData(null)
            mAdapter.emptyView = notDataView
            return
        }

        if (isRefresh) {
            mAdapter.setNewData(data.list)
        } else {
            mAdapter.addData(data.list!!)
        }

        // Example with total 25: a refresh gives 10 rows (25 > 10, keep loading), the next page
        // makes 20, the third makes 25, and 25 <= 25 ends load-more.
        if (data.total <= mAdapter.data.size) {
            mAdapter.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreComplete()
        }

    }

    private fun loadData(isRefresh: Boolean) {

        val map = com.garteno.drivermanager.api.utils.BaseParamMap()
        map.putStringParam("pageSize", "" + pageSize.toString())
        // A refresh always asks for page 1 and leaves pageNum alone until setData runs, so a
        // failed refresh keeps the old paging position.
        map.putStringParam("pageNum", "" + (if (isRefresh) 1 else pageNum).toString())
        mSubscription = RetrofitFactory.API.getCarRecords(map.toMap())
                .io_main()
                .subscribe(object : BaseObserver<CarRecordBean>(this, true) {

                    override fun onSuccees(t: BaseResultEntity<CarRecordBean>) {
                        setData(isRefresh, t.data)
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true)
                            findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                        }

                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true)
                            findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                        } else {
                            // Marks the footer as failed; pageNum is unchanged, so the next
                            // attempt requests the same page again.
                            mAdapter.loadMoreFail()

                        }
                    }
                })
    }

    private fun getEmptyView(layoutResId: Int): View {
        // The RecyclerView's parent supplies layout parameters, but the view is not attached here;
        // the adapter places it when it is shown.
        val view = layoutInflater.inflate(layoutResId, findViewById<RecyclerView>(R.id.recyclerview).parent as ViewGroup, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because the reload ends up changing adapter rows and the refresh
     * spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeEvent(event: ReimburseCostEvent) {
        loadData(true)
    }
    companion object {
        fun newInstance(context: Activity) {
            context.startActivity<CarRecordActivity>()
        }
    }
}
