/*
 * Shows a paged, searchable list of network points from the server and lets the user pick one for
 * a car. loadData requests one page using the current key and pageNum. setData then fills the
 * adapter, advances pageNum and adds the page size to currentSize, which it compares with total to
 * either end or continue load-more. Pull-to-refresh, a submitted search and an emptied search box
 * all reset pageNum and currentSize before a refreshing load. A row's select button either hands
 * the point straight to the host, or first confirms in a dialog and dispatches the car through the
 * API.
 */
package com.garteno.drivermanager.ui.apply.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.common.commonwidget.CustomAlertDialog
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseOtherFragment
import com.garteno.drivermanager.bean.NetPointBean
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity
import com.garteno.drivermanager.ui.apply.adapter.NetWorkListAdapter
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.CustomLoadMoreView
import kotlinx.android.synthetic.main.moudle_fragment_network_garage_layout.*

class NetWorkFragment : BaseOtherFragment() {

    // Set in onAttach from the host activity; receives the chosen point id, its name and "0".
    private var listenter: GarageFragment.OnItemClick? = null

    // Server-reported count of all matching points, replaced on every successful load before
    // setData compares currentSize against it.
    var total = 0

    // Sent as keyWord on every page request; set only by a non-empty search submit and cleared
    // when the box is emptied.
    private var key = ""
    // Next page to request: reset to 1 before each refreshing load and increased by setData after
    // every successful response, even an empty one.
    private var pageNum = 1

    // Rows received since the last reset, summed over pages. With total 23 and pageSize 10 it goes
    // 10, 20, 23, and the third page ends load-more.
    private var currentSize = 0
    private val pageSize = 10

    // Read once from arguments; it falls back to -1 if there are no arguments or no key.
    private val car_id:Int by lazy {
        arguments?.getInt("car_id", -1)?: -1
    }

    // Only the value 1 lets the select button skip the confirmation dialog and the dispatch
    // request.
    private val car_type:Int by lazy {
        arguments?.getInt("type", -1)?: -1
    }

    // Built on first use; the positive button sends the dispatch request for the most recently
    // tapped point.
    private val dialog:CustomAlertDialog by lazy{
        val builder = CustomAlertDialog.Builder(activity)
        builder.setTitle("网点调度")
        builder.setMessage("确定要调度到此网点吗")
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        builder.setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
            setdispatchCar()
        })
        builder.create()
    }

    // Set from the tapped row before either branch runs, so the dialog and the detail screen act
    // on the last tapped point.
    private var pointId = ""
    private var pointName = ""

    // On success the host is told of the point with "0", which returns it and closes the screen.
    private fun setdispatchCar(){
        val map = BaseParamMap()
        map.putStringParam("carId", car_id.toString())
        map.putStringParam("pointId", pointId)
        map.putStringParam("state","1")
        RetrofitFactory.API.dispatchCar(map.toMap()).io_main().subscribe(object :BaseObserver<String>(activity, true){
            override fun onSuccees(t: BaseResultEntity<String>) {
                dialog.dismiss()
                listenter?.onSelect(pointId, pointName,"0")
            }
        })
    }

    // Inflated once and reused whenever a refresh returns no rows.
    private val notDataView:View by lazy{
        getEmptyView(R.layout.moudle_view_empty)
    }

    private val mAdapter:NetWorkListAdapter by lazy{
        NetWorkListAdapter()
    }

    private fun getEmptyView(layoutResId:Int): View {
        val inflater = layoutInflater
        // The recyclerview's parent is passed only to produce layout params; attachToRoot false
        // leaves adding the view to the adapter. This needs the synthetic view to exist already.
        return inflater.inflate(layoutResId,  recyclerview.getParent() as ViewGroup, false)
    }


    override fun getLayoutResource(): Int = R.layout.moudle_fragment_network_garage_layout

    override fun initView() {

    }

    override fun lazyLoad() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initAdapter must run before loadData, because loadData toggles load-more on mAdapter and
        // its callback fills the adapter.
        initAdapter()
        // The spinner is switched on by hand because setting isRefreshing does not call the
        // refresh listener.
        swipeLayout.isRefreshing = true
        loadData(true)

        edit_text.hint = "输入网点名称搜索"
        initSearch()
        edit_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            // Non-empty text only shows the clear button, since searching waits for the editor
            // action. Emptying the box, whether by typing or through iv_clear, drops the keyword
            // and reloads the unfiltered first page.
            override fun afterTextChanged(p0: Editable) {
                if(p0.length > 0){
                    iv_clear.visibility = View.VISIBLE
                }else{
                    iv_clear.visibility = View.GONE
                    key = ""
                    pageNum = 1
                    currentSize = 0
                    loadData(true)
                }
            }

        })

        edit_text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Action 0 is IME_ACTION_UNSPECIFIED, which some keyboards send on Enter.
                // Returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                    hideSoftKeyboard(edit_text)
                    var mkey = edit_text.text.toString().trim()
                    if(TextUtils.isEmpty(mkey)){
                        DialogUtil().showToastNormal(context,"搜索内容不能为空")
                        return false
                    }
                    key = mkey
                    pageNum = 1
                    currentSize = 0
                    loadData(true)
                    return true
                }
                return false
            }
        })

        iv_clear.setOnClickListener {
            // The empty text fires afterTextChanged, which does the reset and reload.
            edit_text.setText("")
        }

    }

    private fun initAdapter(){
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerview!!.setLayoutManager(LinearLayoutManager(activity))
        recyclerview.setAdapter(mAdapter)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Scrolling to the end calls loadData(false), which asks for whatever page pageNum now
        // holds.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadData(false) }, recyclerview)
        swipeLayout.setOnRefreshListener {
            pageNum = 1
            currentSize = 0
            loadData(true)
        }
        mAdapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast relies on setData being the only source of rows, all of type
                // NetPointBean.ListBean.
                val mdata =  adapter.data[position] as NetPointBean.ListBean
                pointId = mdata.id.toString()
                pointName = mdata.name
                when(view.id){
                    R.id.btn_select ->{
                        // Type 1 reports the point to the host at once with no server call.
                        if(car_type == 1){
                            listenter?.onSelect(pointId, mdata.name,"0")
                        }else{
                            dialog.show()
                        }
                    }
                    R.id.cardView_layout ->{
                        activity?.let {
                            NetWorkListDetailActivity.newInstance(it, pointId,"网点车库")
                        }
                    }
                }


            }

        })
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is GarageFragment.OnItemClick) {
            listenter = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    companion object {
        /**
         * The only place car_id and type get into arguments, where the lazy properties read them.
         */
        fun newInstance(id:Int, type:Int):NetWorkFragment {
            val args = Bundle()
            args.putInt("car_id", id)
            args.putInt("type", type)
            val fragment = NetWorkFragment()
            fragment.arguments = args
            return fragment
        }
    }

    internal fun setData(isRefresh: Boolean, data: ArrayList<NetPointBean.ListBean>?) {
        // Incremented before the size check, so an empty page still moves pageNum forward.
        pageNum++
        val size = data?.size ?:0
        currentSize += size
        if (isRefresh) {
            if (size <= 0) {
                // Clearing with null removes the rows of the previous search, so the empty view
                // appears.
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
        // An empty first response gives 0 >= 0, so load-more ends straight away.
        if (currentSize >= total) {
            mAdapter.loadMoreEnd(false)//true is gone, false is visible
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Load-more is switched off during a refresh so that scrolling cannot request a later page
        // while pageNum and currentSize are being reset. It is switched back on once the request
        // answers or fails.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false)
        }
        val map = BaseParamMap()
        map.putStringParam("pageSize",pageSize.toString())
        map.putStringParam("pageNum",pageNum.toString())
        map.putStringParam("keyWord",key)
        RetrofitFactory.API.queryNetPointByKey(map.toMap()).io_main().subscribe(object : BaseObserver<NetPointBean>(activity, true) {
            override fun onSuccees(t: BaseResultEntity<NetPointBean>) {
                swipeLayout.isRefreshing = false
                mAdapter.setEnableLoadMore(true)
                // total must be set before setData, which compares against it.
                total = t.data.total
                setData(isRefresh, t.data.list)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                swipeLayout.isRefreshing = false
                mAdapter.setEnableLoadMore(true)
                // After a failed refresh the old rows stay on screen while pageNum stays 1, so the
                // next load-more asks for page 1 again.
                if (!isRefresh) {
                    mAdapter.loadMoreFail()
                }
            }
        })
    }

    private fun initSearch(){
        // Tapping the field forces focus and the keyboard, in case the layout leaves it
        // unfocusable.
        edit_text.setOnClickListener {
            showSoftInputFromWindow(edit_text)
        }
    }

    private fun showSoftInputFromWindow(editText: EditText) {
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()
        // Show the keyboard once the EditText has taken focus
        Handler().postDelayed(Runnable {
            val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(editText, 0)
        },100)
    }

    // Hides the keyboard using the token of the given view's window; called before a search submit
    // starts loading.
    fun hideSoftKeyboard(view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).
            hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
