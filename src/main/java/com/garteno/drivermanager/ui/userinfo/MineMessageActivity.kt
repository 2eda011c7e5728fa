/*
 * Shows a paged list of the user's message notifications and opens a related screen when one is
 * tapped. initView sets up the toolbar, then initAdapter wires the RecyclerView, swipe-to-refresh
 * and load-more, and loadData(true) fetches the first page. Each request goes to
 * RetrofitFactory.API.messagePage, and the observer passes the result to setData, which replaces
 * or appends rows and decides whether more pages remain. pageNum is the shared state: loadData
 * reads it for load-more requests, and setData advances it after each successful response. A tap
 * branches on msgJumpType and then on type to pick the target activity and its extras.
 */
package com.garteno.drivermanager.ui.userinfo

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
import com.garteno.drivermanager.bean.MessageEntity
import com.garteno.drivermanager.ui.apply.activity.AccidentManagerActivity
import com.garteno.drivermanager.ui.apply.activity.CarDamageDetailActivity
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity
import com.garteno.drivermanager.ui.apply.activity.CreatHelpActivity
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity
import com.garteno.drivermanager.ui.apply.activity.RescueManagerActivity
import com.garteno.drivermanager.ui.apply.activity.ScheduManagerActivity
import com.garteno.drivermanager.ui.apply.activity.ServiceDetailActivity
import com.garteno.drivermanager.ui.apply.activity.VDCarKistActivity
import com.garteno.drivermanager.ui.apply.activity.WashManagerActivity
import com.garteno.drivermanager.ui.apply.activity.WorkOrderDetailActivity
import com.garteno.drivermanager.ui.userinfo.adapter.MineMessagelAdapter
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.CustomLoadMoreView

import kotlinx.android.synthetic.main.moudle_activity_minemessage_layout.*

import org.jetbrains.anko.startActivity

import rx.Observable

/**
 * Description：消息通知
 */
class MineMessageActivity : BaseActivity<MvpBasePresenter<*>>() {
    /**
     * Number of messages asked for per request, sent as the pageSize parameter; with the server
     * total it sets how many load-more rounds happen.
     */
    private val pageSize: Int = 5
    /**
     * Page that the next load-more asks for. A refresh always sends 1 and then setData sets this
     * to 2, so the first scroll to the end asks for page 2. It changes only on success, so a
     * failed load-more asks for the same page again.
     */
    private var pageNum: Int = 1
    /**
     * Starts with no data; rows arrive only through setNewData and addData in setData.
     */
    val mAdapter: MineMessagelAdapter by lazy { MineMessagelAdapter(null) }
    private val messagelist = arrayListOf<MessageEntity.ListBean>();
    /**
     * Inflated once on first use and reused each time a refresh returns no messages.
     */
    private val notDataView: View by lazy { getEmptyView(R.layout.moudle_view_empty) }

    companion object {
        /**
         * Opens this screen from the given activity with no extras.
         */
        fun newInstance(context: Activity) {
            context.startActivity<MineMessageActivity>()
        }
    }

    override fun getLayoutId(): Int = R.layout.moudle_activity_minemessage_layout

    override fun initView() {
        initToolbar(app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "消息通知")
        intidata()
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    /**
     * The adapter and listeners must exist before the first response reaches setData. The spinner
     * is turned on by hand because setRefreshing(true) does not call the OnRefreshListener, so
     * loadData(true) is called directly.
     */
    private fun intidata() {
        initAdapter()
        swipeLayout.setRefreshing(true)
        loadData(true)
    }

    private fun initAdapter() {
        // Tints the pull-to-refresh spinner.
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerview.setLayoutManager(LinearLayoutManager(this))
        recyclerview.setAdapter(mAdapter)

        //自定义加载状态
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Fires when the list is scrolled to its end; loadData(false) then asks for the page held
        // in pageNum.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadData(false)
        }, recyclerview)

        swipeLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // The refresh requests page 1; pageNum starts over only once it succeeds, when setData
            // moves it to 2 for the next load-more.
            loadData(true)
        })

        // msgJumpType "1" opens VDCarKistActivity with a fixed title and type "1". "2" picks a
        // work-order screen by type "0" to "10", mostly passing IsMyself true, carId, woid as
        // workOrderId, and carNumber. "3" opens CreatHelpActivity. Any other msgJumpType or type,
        // or a null item (the safe calls then yield null), matches no branch and the tap does
        // nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.msgJumpType == "1") {
                startActivity<VDCarKistActivity>(
                        "title" to "车损工单",
                        "type" to "1",
                        "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                        "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                )
            } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.msgJumpType == "2") {
                if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "0") {
                    startActivity<AccidentManagerActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "1") {
                    startActivity<RescueManagerActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "2") {
                    // This branch is reached only when the item's type equals "2", so the item is
                    // non-null and the plain cast holds; only woid is passed.
                    WorkOrderDetailActivity.newInstance(this, (mAdapter.getItem(position) as MessageEntity.ListBean).woid)
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "3") {
                    startActivity<PollingManagerActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "4") {
                    startActivity<WashManagerActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "5") {
                    startActivity<ChargeManagerActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "6") {
                    startActivity<CarDamageDetailActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "7") {
                    startActivity<ServiceDetailActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "8") {
                    startActivity<ScheduManagerActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "9") {
                    startActivity<CreatCarParkActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.type == "10") {
                    // Type "10" and msgJumpType "3" both open CreatHelpActivity with the work order.
                    startActivity<CreatHelpActivity>(
                            "IsMyself" to true,
                            "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                            "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid,
                            "carNumber" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber
                    )
                }
            } else if ((mAdapter.getItem(position) as MessageEntity.ListBean?)?.msgJumpType == "3") {
                // Unlike type "10", this sends no IsMyself or carNumber key: the car number goes
                // in as the title, with a fixed subtitle.
                startActivity<CreatHelpActivity>(
                        "subtitle" to "任务",
                        "title" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carNumber,
                        "carId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.carId,
                        "workOrderId" to (mAdapter.getItem(position) as MessageEntity.ListBean?)?.woid
                )
            }
        }
    }

    /**
     * Called only from a successful response. A refresh sets pageNum to 2 and a load-more adds
     * one, e.g. 2 to 3. An empty load-more ends paging. An empty refresh clears the rows and shows
     * notDataView. Otherwise rows are replaced or appended, then compared with the server total.
     */
    fun setData(isRefresh: Boolean, data: MessageEntity) {
        // Advancing before the empty checks means an empty load-more still moves pageNum on, but
        // paging has already ended by then.
        pageNum = if (isRefresh) 2 else pageNum + 1
        if ((data.size == 0) && !isRefresh) {
            // The true argument hides the footer instead of showing an end-of-list view.
            mAdapter.loadMoreEnd(true)
        } else if ((data.size == 0)) {
            mAdapter.setNewData(null)
            mAdapter.setEmptyView(notDataView)
        } else {
            if (isRefresh) {
                mAdapter.setNewData(data.list)
            } else {
                mAdapter.addData(data.list!!)
            }
            // Trace with total 12 and pageSize 5: after the refresh 5 < 12, so loading continues.
            // After page 2, 10 < 12. After page 3, 12 <= 12, so load-more ends. A total at or
            // below the row count stops paging even if the server has more.
            if (data.total <= mAdapter.data.size) {
                mAdapter.loadMoreEnd(true)
            } else {
                mAdapter.loadMoreComplete()
            }
        }
    }

    /**
     * A refresh and a load-more use the same request and differ only in the page number sent and
     * in what the callbacks do with the result.
     */
    private fun loadData(isRefresh: Boolean) {
        val map = BaseParamMap()
        map.putStringParam("pageSize", pageSize.toString())
        // A refresh ignores pageNum and always asks for page 1, so a pull-to-refresh after several
        // pages starts the list over.
        map.putStringParam("pageNum", (if (isRefresh) 1 else pageNum).toString())
        var observable: Observable<BaseResultEntity<MessageEntity>> = RetrofitFactory.API.messagePage(map.toMap())
        // The subscription is kept in mSubscription, replacing whatever was stored there before.
        mSubscription = observable.io_main()
                .subscribe(object : BaseObserver<MessageEntity>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<MessageEntity>) {
                        // The cast assumes a successful response always carries data.
                        setData(isRefresh, t.data as MessageEntity)
                        // Only a refresh turns the spinner off here. Load-more completion or end
                        // is already reported inside setData.
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true)
                            swipeLayout.isRefreshing = false
                        }
                    }

                    // A failed refresh stops the spinner and keeps the rows already shown. A
                    // failed load-more marks the footer as failed. Neither path changes pageNum.
                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true)
                            swipeLayout.isRefreshing = false
                        } else {
                            mAdapter.loadMoreFail()
                        }
                    }
                })
    }

    private fun getEmptyView(layoutResId: Int): View {
        // Passing the RecyclerView's parent lets the inflated root get layout params for that
        // parent. attachToRoot is false so the adapter, not the parent, holds the view.
        val view = layoutInflater.inflate(layoutResId, (recyclerview.getParent() as ViewGroup), false)
        return view
    }


}
