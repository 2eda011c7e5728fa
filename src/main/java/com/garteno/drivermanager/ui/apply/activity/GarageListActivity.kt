/*
 * Shows a paged, searchable list of garages and lets the user open a garage's details or pick one
 * of two map apps to navigate to it. Paging state is kept in pageNum, currentSize and total:
 * loadData requests a page, its success handler records total, and setData advances the counters
 * and updates the adapter. A refresh always fetches page 1 and replaces the list, while load-more
 * appends the next page. Choosing a search keyword or getting an OK result back reloads from page
 * 1.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CarRoomBean
import com.garteno.drivermanager.ui.apply.adapter.GarageListAdapter
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog
import com.garteno.drivermanager.view.CustomLoadMoreView
import com.garteno.drivermanager.view.SearchViewHelper

import kotlinx.android.synthetic.main.moudle_activity_carlist_layout.*

import org.jetbrains.anko.startActivity

class GarageListActivity : BaseActivity<MvpBasePresenter<*>>() {


    /**
     * Search keyword sent as keyWord on every request; it starts empty and changes only when a
     * search is chosen.
     */
    var key: String = ""


    /**
     * Read from the extra that newInstance puts in the intent; it is null if the extra is absent.
     */
    private val subtitle: String? by lazy {
        intent.getStringExtra(KEY_SUBTITLE)
    }

    private val mAdapter: GarageListAdapter by lazy {
        GarageListAdapter(null, true)
    }

    /**
     * The listener calls back into dialogMap itself, which works because the lazy value already
     * exists once the dialog is shown. Both callbacks do nothing while positionBean is null.
     */
    private val dialogMap: ChooseNaviDialog by lazy {
        ChooseNaviDialog(object : ChooseNaviDialog.OnPhotoOperaListener {
            override fun onTakePhoto(view: View, flag: Int) {//高德地图
                positionBean?.let {
                    dialogMap.clickGaoDeMap(this@GarageListActivity, it.latitude.toString(), it.longitute.toString())
                }
            }

            override fun onGallery(view: View, flag: Int) {//百度地图
                positionBean?.let {
                    dialogMap.clickBaiDuMap(this@GarageListActivity, it.latitude.toString(), it.longitute.toString())
                }
            }

        }, 0)
    }
    /**
     * Item count reported by the server for the current keyword; setData compares currentSize with
     * it to decide whether more pages remain.
     */
    private var total: Int = 0
    /**
     * Next page for load-more to request; setData sets it to 2 after a refresh and raises it by
     * one after each appended page.
     */
    private var pageNum = 1
    private val pageSize = 10
    private var currentSize: Int = 0


    /**
     * Inflated against the list's parent only to get layout params, and not attached to it.
     */
    private val notDataView: View by lazy { getEmptyView(R.layout.moudle_view_empty) }
    private fun getEmptyView(resId: Int): View {
        return layoutInflater.inflate(resId, recyclerview.parent as ViewGroup, false)
    }

    companion object {

        private val KEY_SUBTITLE = "subtitle"
        private const val REQUEST_CODE = 100

        fun newInstance(context: Activity, subtitle: String) {
            context.startActivity<GarageListActivity>(KEY_SUBTITLE to subtitle)

        }
    }

    override fun getLayoutId() = R.layout.moudle_activity_carlist_layout

    override fun initView() {
        initToolbar(app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "车库列表", subtitle)
        layout_header_search.visibility = View.VISIBLE
        edit_text.hint = "输入车库名称或车型搜索"//设置搜索框的提示
        initSearch()
        initAdapter()
        // Shows the spinner before the first load; the loadData success or failure handler hides
        // it again.
        swipeLayout.isRefreshing = true
        loadData(true)
    }

    private fun initSearch() {
        edit_text.setOnClickListener {
            SearchViewHelper(this,
                    collapsing_toolbar_layout,
                    edit_text.text.toString(),
                    "输入车库名称搜索",
                    "search_list_garage",
                    object : SearchViewHelper.OnSelectListener {
                        override fun onSelect(data: String) {
                            key = data
                            // Resets the counters before the refresh; setData resets them again
                            // once the data arrives.
                            pageNum=1
                            currentSize=0
                            edit_text.setText(data)
                            loadData(true)
                        }
                    }
            )
        }
    }

    private fun initAdapter() {
        swipeLayout!!.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerview!!.layoutManager = LinearLayoutManager(this)//设置线性布局
        recyclerview!!.adapter = mAdapter//设置adapter
        mAdapter.setLoadMoreView(CustomLoadMoreView())//加载更多
        mAdapter.setOnLoadMoreListener({
            loadData(false)
        }, recyclerview)//设置加载监听事件

        swipeLayout.setOnRefreshListener {
            // The refresh requests page 1; the counters start over only once it succeeds.
            loadData(true)
        }
        //各个item子View点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cardView_layout -> {//item选项选中
                    // The id is converted to Int and passed on as a string, together with the
                    // current toolbar title.
                    var id: Int = (adapter.data[position] as CarRoomBean.ListBean).id.toInt()
                    GarageListDetailActivity.newInstance(this, "$id", collapsing_toolbar_layout.title.toString())
                }
                R.id.tv_distance ->{
                    positionBean = adapter.data[position] as CarRoomBean.ListBean

                    dialogMap.show(fragmentManager, "ChooseNaviDialog")
                }
            }
        }
    }
    /**
     * Set from the tapped row just before the map dialog opens, so the dialog callbacks navigate
     * to that garage.
     */
    var positionBean: CarRoomBean.ListBean?=null
    fun setData(isRefresh: Boolean, data: ArrayList<CarRoomBean.ListBean>?) {
        // Example with total 23: a refresh returns 10 (currentSize 10, pageNum 2), load-more
        // returns 10 (20, 3), then 3 (23, 4), and 23 >= 23 ends loading.
        pageNum = if (isRefresh) 2 else pageNum + 1
        val size = data?.size ?: 0
        currentSize = if (isRefresh) size else currentSize + size
        if (isRefresh) {
            // With an empty first page, currentSize 0 is not below total 0, so loading is marked
            // as finished and only the empty view shows.
            if (size <= 0) {
                mAdapter.setNewData(null)
                mAdapter.setEmptyView(notDataView)
            } else {
                mAdapter.setNewData(data)
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data!!)
            }
        }
        if (currentSize >= total) {
            //数据全部加载完毕
            mAdapter.loadMoreEnd(false)
        } else {
            //成功获取更多数据
            mAdapter.loadMoreComplete()
        }

    }

    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // Load-more stays off during a refresh so a scroll cannot request another page at the
            // same time; both result handlers turn it back on.
            mAdapter.setEnableLoadMore(false)
        }
        val mapParam = BaseParamMap()
        mapParam.putStringParam( "pageSize", pageSize.toString())
        // A refresh ignores pageNum and asks for page 1, so a failed refresh leaves the paging
        // counters unchanged.
        mapParam.putStringParam( "pageNum", (if (isRefresh) 1 else pageNum).toString())
        mapParam.putStringParam( "keyWord", key)
        RetrofitFactory.API.GetGarageList(
                mapParam.toMap()
        ).io_main().subscribe(object : BaseObserver<CarRoomBean>(this, true) {
            override fun onSuccees(t: BaseResultEntity<CarRoomBean>) {
                // Stored before setData because setData compares the new count against it.
                total = t.data.total
                setData(isRefresh, t.data.list as ArrayList<CarRoomBean.ListBean>)

                if (isRefresh) {
                    mAdapter!!.setEnableLoadMore(true)
                    swipeLayout!!.isRefreshing = false
                }

            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                if (isRefresh) {
                    mAdapter!!.setEnableLoadMore(true)
                    swipeLayout!!.isRefreshing = false
                } else {
                    // pageNum is not advanced on failure, so a retry requests the same page.
                    mAdapter?.loadMoreFail()
                }
            }
        })
    }

    /**
     * No presenter is used; all loading happens in this activity.
     */
    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Reloads from page 1 only when the result is OK, data is not null and the request
            // code is REQUEST_CODE.
            resultCode == Activity.RESULT_OK -> {//判断结果状态码
                if (data != null) {
                    when (requestCode) {
                        REQUEST_CODE -> loadData(true)
                    }
                }
            }
        }
    }
}
