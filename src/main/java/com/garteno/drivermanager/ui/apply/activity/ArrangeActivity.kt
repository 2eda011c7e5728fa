/*
 * Shows a group's shift list in a swipe-enabled RecyclerView whose rows offer delete and edit menu
 * items. onResume calls getInfo, which fetches the shifts for the cached group ID and either fills
 * the adapter or shows an inflated empty view. Delete posts the row's id and, on success, calls
 * getInfo again. Edit opens EditClassActivity with the row under the "data" extra. Both requests
 * assign their subscription to mSubscription, so each new request replaces the reference held for
 * the previous one.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.garteno.drivermanager.R
import com.garteno.drivermanager.adapter.ArrangeAdapter
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.app.AppApplication
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CalassEntity
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.Density
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import kotlinx.android.synthetic.main.moudle_activity_arrange.*

import rx.Observable

class ArrangeActivity : BaseActivity<MvpBasePresenter<*>>() {
    /**
     * Starts with no data; only getInfo fills it, through setNewData.
     */
    private val mAdapter: ArrangeAdapter by lazy {
        ArrangeAdapter(null)
    }

    /**
     * Lazy, so the layout is inflated only at the first empty result, when swipeRecyclerView
     * already has a parent for getEmptyView to use.
     */
    private val notDataView: View by lazy {
        getEmptyView(R.layout.moudle_view_empty)
    }

    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_arrange
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    override fun initView() {
        initToolbar(this,app_bar,collapsing_toolbar_layout,tv_subtitle,toolbar_return_iv,"排班","小组人员")
        toolbar_right_tv.text="新增"
        // The button is hidden, so its click listener cannot be triggered while it stays GONE.
        toolbar_right_tv.visibility= View.GONE
        toolbar_right_tv.setOnClickListener {
            val intent= Intent(this,EditClassActivity::class.java)
            startActivity(intent)
        }

        // Items are added delete first, then edit, which makes menu position 0 delete and position
        // 1 edit; the click listener's when depends on this order.
        val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(mContext).apply {
                setText("删除")
                setBackgroundColor(Color.parseColor("#E83E53"))
                rightMenu.addMenuItem(this)
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = Density.dip2px(AppApplication.getAppContext(), 48f)
                setTextColor(ContextCompat.getColor(this@ArrangeActivity, R.color.white))
            }
            val edit = SwipeMenuItem(mContext).apply {
                setText("编辑班次")
                setBackgroundColor(Color.parseColor("#FFFFA442"))
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = Density.dip2px(AppApplication.getAppContext(), 100f)
                setTextColor(ContextCompat.getColor(this@ArrangeActivity, R.color.white))
                rightMenu.addMenuItem(this)
            }
        }
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
        // 菜单点击监听。
        val mMenuItemClickListener =
                SwipeMenuItemClickListener { menuBridge ->
                    // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                    menuBridge.closeMenu()
                    // position is the menu item's index, while adapterPosition is the row's index
                    // into mAdapter.data.
                    when (menuBridge.position) {
                        0 -> deleteClass(mAdapter.data[menuBridge.adapterPosition].id)
                        1 -> {
                            val intent = Intent(this, EditClassActivity::class.java)
                            // The whole CalassEntity goes in the extra, so putExtra accepts it
                            // only as a Serializable or Parcelable.
                            intent.putExtra("data",mAdapter.data[menuBridge.adapterPosition])
                            startActivity(intent)
                        }
                    }
                }
        // 添加菜单点击监听。
        swipeRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener)
        swipeRecyclerView.layoutManager = LinearLayoutManager(this)
        swipeRecyclerView.adapter = mAdapter
    }

    private fun deleteClass(id:String){
        val map = BaseParamMap()
        map.putStringParam("id",id)
        val observable: Observable<BaseResultEntity<List<CalassEntity>>> = RetrofitFactory.API.deleteClassList(map.toMap())
        // Success reloads the whole list so the removed row disappears, while failure does
        // nothing, leaving the list unchanged.
        mSubscription = io_main(observable).subscribe(object : BaseObserver<List<CalassEntity>>(this, true) {
            override fun onSuccees(t: BaseResultEntity<List<CalassEntity>>?) {
                    getInfo()
            }
            @Throws(Exception::class)
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

            }
        })
    }

    private fun getInfo() {
        val map = BaseParamMap()
        // The list is scoped to the group ID held in CacheInfo.
        map.putStringParam("wgid",CacheInfo.getGroupID())
        val classList: Observable<BaseResultEntity<List<CalassEntity>>> = RetrofitFactory.API.getClassList(map.toMap())
        mSubscription = io_main(classList).subscribe(object : BaseObserver<List<CalassEntity>>(this, true) {
            override fun onSuccees(t: BaseResultEntity<List<CalassEntity>>?) {
                // t!! throws if the observer delivers a null result. An empty data list takes the
                // empty-view branch.
                if(t!!.data.isEmpty()){
                    // Clearing the data first lets the adapter show notDataView instead of stale
                    // rows.
                    mAdapter.setNewData(null)
                    mAdapter.emptyView=notDataView
                }else{
                    mAdapter.setNewData(t.data)
                }
            }
            @Throws(Exception::class)
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

            }
        })
    }

    private fun getEmptyView(layoutResId: Int): View {
        val layoutInflater = layoutInflater
        // The parent supplies layout params, and attachToRoot false keeps the view out of the
        // hierarchy until the adapter places it.
        return layoutInflater.inflate(layoutResId, swipeRecyclerView.parent as ViewGroup, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes saved in EditClassActivity appear after
        // returning.
        getInfo()
    }
}
