/*
 * This screen loads the user's account records once and shows them in a vertical list, or shows an
 * empty placeholder when none come back. initView sets up the toolbar and list and binds the
 * adapter to messagelist, then calls getData. getData's success callback appends the response to
 * that shared list and refreshes the adapter. If the result is empty, it hides the list and adds
 * the lazily inflated placeholder instead.
 */
package com.garteno.drivermanager.ui.userinfo

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.AccountRecordEntity
import com.garteno.drivermanager.ui.apply.adapter.AccountRecordAdapter
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import kotlinx.android.synthetic.main.moudle_activity_carrecord_layout.*
import org.jetbrains.anko.startActivity

class AccountRecordActivity : BaseActivity<MvpBasePresenter<*>>() {



    /**
     * The adapter holds this same list instance, so adding to it and then notifying the adapter is
     * what updates the display.
     */
    private var messagelist = ArrayList<AccountRecordEntity>()
    var messagelAdapter: AccountRecordAdapter?=null

    companion object{
        /**
         * Starts the screen with no extras, since getData sends only the default parameter map.
         */
        fun newInstance(context: Activity) {
            context.startActivity<AccountRecordActivity>()
        }
    }

    override fun getLayoutId()= R.layout.moudle_activity_carrecord_layout


    override fun initView() {
        initToolbar(app_bar, collapsing_toolbar_layout, tv_subtitle,toolbar_return_iv, "帐户记录")
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        carrecord_recyclerview.layoutManager = linearLayoutManager
        // Pull-to-refresh and load-more are off, so the list is filled only by the single request
        // in initView.
        carrecord_recyclerview.setPullRefreshEnabled(false)
        carrecord_recyclerview.setLoadingMoreEnabled(false)
        // The adapter must exist before getData runs, because the success callback dereferences
        // messagelAdapter with !!.
        messagelAdapter = AccountRecordAdapter(messagelist, this)
        carrecord_recyclerview!!.adapter = messagelAdapter
        getData()
    }

    override fun bindPresenter(): MvpBasePresenter<*>? = null






    private fun getData() {
        val map = BaseParamMap()
        // The request uses only the base parameters, and the returned subscription is stored in
        // mSubscription, inherited from BaseActivity.
        mSubscription = RetrofitFactory.API.getUserDetailList(map.toMap())
                .io_main()
                .subscribe(object : BaseObserver<List<AccountRecordEntity>>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<List<AccountRecordEntity>>) {
                        // Records are appended rather than replacing the list, so calling this
                        // again would duplicate entries.
                        messagelist.addAll(t.data as Collection<AccountRecordEntity>)
                        // The check runs after appending: zero records hides the list and puts the
                        // placeholder into nes_view.
                        if(messagelist.size==0){
                            carrecord_recyclerview.visibility=View.GONE
                            nes_view.addView(notDataView)
                        }else{
                            messagelAdapter!!.notifyDataSetChanged()
                        }
                    }
                    // On failure the screen stays unchanged: the list is empty and no placeholder
                    // is added.
                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                })
    }


    /**
     * nes_view is passed only for layout parameters, and attachToRoot is false, so the caller has
     * to add the view itself.
     */
    private fun getEmptyView(layoutResId: Int): View = layoutInflater.inflate(layoutResId, nes_view, false)

    /**
     * The placeholder is inflated only on first use, and the same view is reused after that.
     */
    private val notDataView by lazy { getEmptyView(R.layout.moudle_view_empty)  }
}
