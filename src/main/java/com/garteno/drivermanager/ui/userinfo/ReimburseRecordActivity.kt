/*
 * Shows the user's reimbursement records in a sticky-header list, or an empty-state view when
 * there are none. initView sets up the toolbar and then requests the declaration list once. On
 * success, an empty list hides the list view and adds a lazily inflated empty view into the
 * nes_view container. Otherwise the records go into a ReimuburseRecordAdapter that is set on the
 * list. onFailure is empty, so on error the screen stays as it was.
 */
package com.garteno.drivermanager.ui.userinfo

import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatImageButton
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.garteno.drivermanager.R
import com.garteno.drivermanager.adapter.ReimuburseRecordAdapter
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.ReimburseRecordEntity
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import org.jetbrains.anko.startActivity

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * 报销记录页面
 */
class ReimburseRecordActivity : BaseActivity<MvpBasePresenter<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_reimburse_record
    }

    override fun initView() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        val mSubText = findViewById<TextView>(R.id.tv_subtitle)
        val mBackImageButton = findViewById<AppCompatImageButton>(R.id.toolbar_return_iv)
        initToolbar(appBarLayout, collapsingToolbarLayout, mSubText, mBackImageButton, "报销记录")
        // The request runs only from initView, not on resume, so the records load once each time
        // the activity is created.
        getData()
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    private fun getData() {

        var baseParamMap = BaseParamMap()

        mSubscription = RetrofitFactory.API.getDeclareList(baseParamMap.toMap())
                .io_main()
                .subscribe(object : BaseObserver<List<ReimburseRecordEntity>>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<List<ReimburseRecordEntity>>) {
                        // With no records, the list is swapped for the empty view instead of being
                        // given an empty adapter.
                        if (t.data.size == 0) {
                            //没有数据的处理
                            var expandflistview = findViewById<StickyListHeadersListView>(R.id.list_expandview)
                            expandflistview.visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.nes_view).addView(notDataView)
                        } else {
                            // The adapter is kept in messagelAdapter and also set on the list
                            // view.
                            messagelAdapter = ReimuburseRecordAdapter(this@ReimburseRecordActivity, t.data)
                            var expandflistview = findViewById<StickyListHeadersListView>(R.id.list_expandview)
                            expandflistview!!.adapter = messagelAdapter
                        }
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                })
    }

    var messagelAdapter: ReimuburseRecordAdapter? = null

    /**
     * Lazy, so the empty layout is inflated only when the first empty result arrives and never
     * when records exist.
     */
    private val notDataView: View by lazy {
        getEmptyView(R.layout.moudle_view_empty)
    }

    /**
     * 获取界面view
     */
    private fun getEmptyView(layoutResId: Int): View {
        // Passing nes_view as the parent with attachToRoot false gives the view RelativeLayout
        // layout params without adding it. The addView call in onSuccees does the actual
        // attaching.
        val view = this@ReimburseRecordActivity.layoutInflater.inflate(layoutResId, findViewById<RelativeLayout>(R.id.nes_view), false)
        return view
    }

    companion object {
        fun newInstance(context: Activity) {
            context.startActivity<ReimburseRecordActivity>()
        }
    }


}
