/*
 * Shows a paged, searchable list of garages from the server and lets the user pick one for the car
 * whose id and type arrive through newInstance. onViewCreated sets up the adapter, pull-to-refresh
 * and the search box, then starts the first load. Every load goes through loadData, which sends
 * pageNum, pageSize and key and passes the result to setData, where pageNum, currentSize and total
 * decide whether more pages remain. Searching, clearing the box and pulling to refresh all reset
 * pageNum to 1 and currentSize to 0 before reloading. A pick is either reported straight to the
 * host activity, which must implement OnItemClick, or, after a confirm dialog, reported once a
 * dispatch request succeeds.
 */
package com.garteno.drivermanager.ui.apply.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garteno.common.commonwidget.CustomAlertDialog
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseOtherFragment
import com.garteno.drivermanager.bean.CarRoomBean
import com.garteno.drivermanager.ui.apply.activity.GarageListDetailActivity
import com.garteno.drivermanager.ui.apply.adapter.GarageListAdapter
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.CustomLoadMoreView

//网点车库
class GarageFragment : BaseOtherFragment() {
    /**
     * Left empty; all view setup runs in onViewCreated, where the fragment's view is available.
     */
    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter must run before loadData, because setData and the empty view both work
        // through mAdapter and the RecyclerView set up there.
        initAdapter()
        // Shows the spinner for the first load; onRequestEnd turns it off whether the request
        // succeeds or fails.
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        loadData(true)
        getView()!!.findViewById<EditText>(R.id.edit_text).hint = "输入车库名称搜索"
        initSearch()
        getView()!!.findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This also fires when iv_clear calls setText(""), so the clear button both hides
                // itself and reloads the unfiltered list.
                if (s.isNotEmpty()) {
                    getView()!!.findViewById<ImageView>(R.id.iv_clear)
                        .visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<ImageView>(R.id.iv_clear)
                        .visibility = View.GONE
                    // An emptied box drops the filter and restarts paging from page 1, which is
                    // why the counters are reset together with key.
                    key = ""
                    pageNum = 1
                    currentSize = 0
                    loadData(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        getView()!!.findViewById<EditText>(R.id.edit_text)
            .setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideSoftKeyboard(getView()!!.findViewById(R.id.edit_text))
                    val curkey = getView()!!.findViewById<EditText>(R.id.edit_text).text.toString()
                        .trim()
                    if (TextUtils.isEmpty(curkey)) {
                        // Returning false after the toast leaves the key and the current list
                        // unchanged.
                        DialogUtil().showToastNormal(context, "搜索内容不能为空")
                        return@OnEditorActionListener false
                    }
                    // The searched keyword is trimmed.
                    key = curkey
                    //搜索逻辑
                    pageNum = 1
                    currentSize = 0
                    loadData(true)
                    return@OnEditorActionListener true
                }
                false
            })
        getView()!!.findViewById<ImageView>(R.id.iv_clear)
            .setOnClickListener { getView()!!.findViewById<EditText>(R.id.edit_text).setText("") }
    }

    /**
     * Search keyword sent as keyWord on every page request; an empty string lists all garages.
     */
    private var key = ""
    /**
     * Set in onAttach to the host activity; receives the chosen garage's id, name and the type
     * string "1".
     */
    var listenter: OnItemClick? = null

    interface OnItemClick {
        fun onSelect(id: String, name: String, type: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement OnItemClick; attaching to any other context throws here.
        if (context is OnItemClick) {
            listenter = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.moudle_fragment_network_garage_layout
    }

    /**
     * Next page to request; setData advances it after each response.
     */
    private var pageNum = 1
    /**
     * Number of rows requested per page; the server's page size must match for currentSize to
     * reach total.
     */
    private val pageSize = 10
    /**
     * Rows received so far across all pages; compared with total to detect the last page.
     */
    private var currentSize = 0
    private var total = 0
    /**
     * Both values fall back to -1 when the arguments or their keys are absent; the keys match
     * those written in newInstance.
     */
    private val car_id: Int by lazy {
        arguments?.getInt("car_id", -1) ?: -1
    }
    private val car_type: Int by lazy {
        arguments?.getInt("type", -1) ?: -1
    }
    /**
     * Left empty; the first load is started from onViewCreated.
     */
    override fun lazyLoad() {

    }

    /**
     * Inflated once, on first use, which is only after onViewCreated because getEmptyView reads
     * the fragment's view.
     */
    private val notDataView: View by lazy {
        getEmptyView(R.layout.moudle_view_empty)
    }

    private fun getEmptyView(layoutId: Int): View {
        val layoutInflater = this.layoutInflater
        // The RecyclerView's parent supplies layout params without attaching the view; the adapter
        // attaches it as its empty view.
        return layoutInflater.inflate(
            layoutId, view!!.findViewById<RecyclerView>(R.id.recyclerview).parent as ViewGroup,
            false
        )
    }

    private val mAdapter: GarageListAdapter by lazy {
        object : GarageListAdapter() {
        }
    }
    /**
     * Built once and reused; the confirm button calls setdispatchCar, which reads pointId at the
     * moment of the click, so it always dispatches to the garage whose button opened the dialog.
     */
    private val dialog: CustomAlertDialog by lazy {
        val builder = CustomAlertDialog.Builder(activity)
        builder.setTitle("车库调度")
        builder.setMessage("确定要调度到此车库吗")
        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        builder.setPositiveButton(
            "确定"
        ) { _, _ ->
            setdispatchCar()

        }
        builder.create()
    }

    private fun setdispatchCar() {
        val builder: BaseParamMap =
            BaseParamMap()
        // car_id is sent even when it is the -1 default from missing arguments.
        builder.putStringParam("carId", car_id.toString())
        builder.putStringParam("garageId", pointId)
        builder.putStringParam("state", "1")
        RetrofitFactory.API.dispatchCar(builder.toMap())
            .io_main().subscribe(object : BaseObserver<String>(activity, true) {
                // Only a successful dispatch closes the dialog and hands the garage ("1") to the
                // host, which returns it and closes the screen.
                override fun onSuccees(t: BaseResultEntity<String>) {
                    dialog.dismiss()
                    listenter?.onSelect(pointId, pointName, "1")
                }
            })
    }

    var pointId = ""
    var pointName = ""
    /**
     * Sets up the list's layout, paging, pull-to-refresh and row clicks; must run before any load.
     */
    private fun initAdapter() {
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(
            Color.rgb(
                47,
                223,
                189
            )
        ) // 设置进度动画的颜色

        getView()!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(
            activity
        )
        getView()!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more asks for the page in pageNum without resetting the counters, so results are
        // appended.
        mAdapter.setOnLoadMoreListener({ loadData(false) }, getView()!!.findViewById<RecyclerView>(R.id.recyclerview))
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            pageNum = 1
            currentSize = 0
            loadData(true)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as CarRoomBean.ListBean
            // Throws if the row's id is null; pointId and pointName are stored before the branch
            // so the dialog and setdispatchCar see this row.
            pointId = bean.id!!.toInt().toString()
            pointName = bean.name
            when (view.id) {
                R.id.cardView_layout ->
                    activity?.let {
                        GarageListDetailActivity.newInstance(
                            it,
                            pointId, "网点车库"
                        )
                    }

                R.id.btn_select -> {
                    // car_type 1 selects the garage directly without a dispatch request; every
                    // other value, including the -1 default, needs confirmation.
                    if (car_type == 1) {
                        listenter?.onSelect(pointId, bean.name, "1")
                    } else {
                        dialog.show()
                    }
                }
            }

        }
    }

    /**
     * Example with total 23: pages of 10, 10 and 3 give currentSize 10, 20 and 23, so the first
     * two calls keep load-more open and the third ends it, with pageNum at 4.
     */
    fun setData(isRefresh: Boolean, data: ArrayList<CarRoomBean.ListBean>?) {
        // Advanced even when data is null or empty; onFailure undoes this for load-more.
        pageNum++
        val size: Int = data?.size ?: 0
        currentSize += size
        if (isRefresh) {
            // A refresh with no rows clears the list and shows notDataView.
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
        // With total taken from the latest response, a currentSize equal to or above it means no
        // page is left to fetch.
        if (currentSize >= total) {
            mAdapter.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // Load-more stays off while page 1 reloads, so a scroll can't fetch a later page
            // against counters that were just reset; onRequestEnd turns it back on.
            mAdapter.setEnableLoadMore(false)
        }
        val builder: BaseParamMap = BaseParamMap()
        builder.putStringParam("pageSize", pageSize.toString())
        builder.putStringParam("pageNum", pageNum.toString())
        builder.putStringParam("keyWord", key)
        RetrofitFactory.API.GetGarageList(builder.toMap())
            .io_main().subscribe(object : BaseObserver<CarRoomBean>(activity, true) {
                override fun onSuccees(t: BaseResultEntity<CarRoomBean>?) {
                    // The server's total is kept for setData to compare against.
                    total = t?.data?.total ?: 0

                    // With no results, setData is skipped, so pageNum and currentSize keep their
                    // values and the list is cleared directly.
                    if (total <= 0) {
                        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing =
                            false
                        mAdapter.setEnableLoadMore(true)
                        mAdapter.setNewData(null)
                        mAdapter.setEmptyView(notDataView)
                    } else {
                        // Any rows on this page replace the list on a refresh or are appended on
                        // load-more.
                        setData(isRefresh, t!!.data.list as ArrayList<CarRoomBean.ListBean>)
                    }

                }

                override fun onFailure(e: Throwable?, isNetWorkError: Boolean) {
                    // With null data, a refresh shows the empty view, while load-more only updates
                    // the load-more state.
                    setData(isRefresh, null)
                    if (!isRefresh) {
                        // Cancels the increment done in setData, so the next load-more asks for
                        // the same page again.
                        pageNum--
                    }
                }

                // Runs when the request completes and when it fails.
                override fun onRequestEnd() {
                    super.onRequestEnd()
                    getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
                    mAdapter.setEnableLoadMore(true)
                }
            })
    }


    private fun initSearch() {
        // Tapping the box forces focus and opens the keyboard.
        getView()!!.findViewById<EditText>(R.id.edit_text).setOnClickListener { showSoftInputFromWindow(getView()!!.findViewById(R.id.edit_text)) }
    }

    private fun showSoftInputFromWindow(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // Focus is requested at once, and the keyboard is requested 100 ms later on the current
        // thread's looper, after the focus change has been handled.
        Handler().postDelayed({
            val mInputMethodManager =
                activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            mInputMethodManager.showSoftInput(editText, 0)
        }, 100)
    }

    /**
     * Called after a search action so the keyboard closes before the new results load.
     */
    fun hideSoftKeyboard(mSearchView: View) {
        val imm =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mSearchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    companion object {
        /**
         * The id is stored under "car_id" and the type under "type", the keys that car_id and
         * car_type read back.
         */
        fun newInstance(id: Int, type: Int):GarageFragment{
            val args = Bundle()
            args.putInt("car_id", id)
            args.putInt("type", type)

            val fragment = GarageFragment()
            fragment.arguments = args
            return fragment
    }}
}
