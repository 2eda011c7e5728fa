/*
 * Shows one dispatch-driver work order and lets the user act on it. On every resume it fetches the
 * order detail by the id from the launch intent, fills a top list with car, passenger and
 * destination rows and a bottom list with state records, then decides which action buttons and
 * which toolbar right-hand text are visible. Visibility is set in two passes: first from the menu
 * permissions in the cached user info, then from the order state, so the state pass wins where
 * both touch a button. Car details fetched after each load feed the key dialog and the complete
 * screen. Receiving reloads the detail, while closing posts an EventBus event and finishes, as
 * does an incoming TransmitEvent.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.garteno.common.commonwidget.CustomAlertDialog
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.bean.UserInfoBean
import com.garteno.drivermanager.bean.WorkOrderDetailBean
import com.garteno.drivermanager.bean.event.OperateNotifyEvent
import com.garteno.drivermanager.bean.event.TransmitEvent
import com.garteno.drivermanager.ui.apply.adapter.WorkOrderBottomListAdapter
import com.garteno.drivermanager.ui.apply.adapter.WorkOrderTopListAdapter
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.SharedPreferencesManager
import com.garteno.drivermanager.utils.getColorCompat
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main
import com.garteno.drivermanager.view.CarOperationAlertDialog
import com.garteno.drivermanager.view.RecycleViewDivider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Binds no presenter and calls RetrofitFactory directly; each request assigns its subscription to
 * the inherited mSubscription, replacing the reference held before.
 */
class WorkOrderDetailActivity : BaseActivity<MvpBasePresenter<*>>() {

    /**
     * Read once on first access; newInstance always supplies it, defaulting to an empty string,
     * and it is shown as the toolbar subtitle.
     */
    private val subtitle: String by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    /**
     * The id sent with the detail, receive, close and complete requests, and passed to every
     * screen the buttons open.
     */
    private val workOrderId: String by lazy { intent.getStringExtra(KEY_WORKORDER_ID) }
    /**
     * Defaults to true; when false, initBtn returns at once, so neither permissions nor state
     * change any button and the layout's own visibility stays.
     */
    private val isMyself: Boolean by lazy { intent.getBooleanExtra(KEY_ISMYSELF, true)}
    /**
     * Created with no data; updateView later supplies rows as single-entry maps of label to value.
     */
    private val mAdapterTop: WorkOrderTopListAdapter by lazy { WorkOrderTopListAdapter(null)}
    /**
     * Created with no data; setData later fills it with the order's state records.
     */
    private val mAdapterBottom: WorkOrderBottomListAdapter by lazy { WorkOrderBottomListAdapter(this, null)}
    /**
     * Null until loadCarInfo succeeds; the key dialog opens only once it is set, while the deal
     * and complete screens receive whatever value it holds at click time.
     */
    private var carInfoBean: CarInfoBean? = null
    /**
     * Replaced on every successful detail load; its destination and passenger are read when the
     * deal or complete buttons are tapped.
     */
    private var workOrderDetailBean: WorkOrderDetailBean? = null
    private var workOrderEntityBean: WorkOrderDetailBean.WorkOrderEntityBean? = null
    /**
     * Built on the first close-button tap and reused afterwards; the positive button dismisses
     * before calling closeOrder, the negative one only dismisses.
     */
    private val orderDialog by lazy {
        val builder = CustomAlertDialog.Builder(this)
        builder.setTitle("关闭工单")
        builder.setMessage("确定要关闭该工单吗")
        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        builder.setPositiveButton("确定") { dialog, _ ->
            dialog.dismiss()
            closeOrder()
        }
        builder.create()
    }

    companion object {
        private const val KEY_WORKORDER_ID = "workOrderId"
        private const val KEY_ISMYSELF = "IsMyself"
        private const val KEY_SUBTITLE = "subtitle"
        private const val REQUEST_CODE = 100

        /**
         * Puts the three extras under the same keys the lazy properties read back, so a caller may
         * omit isMyself and subtitle.
         */
        fun newInstance(
            context: Activity,
            workOrderId: String,
            isMyself: Boolean = true,
            subtitle: String = ""
        ) {
            context.startActivity<WorkOrderDetailActivity>(
                KEY_WORKORDER_ID to workOrderId,
                KEY_ISMYSELF to isMyself,
                KEY_SUBTITLE to subtitle
            )
        }
    }

    /**
     * Null because this screen uses no presenter.
     */
    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    override fun getLayoutId(): Int = R.layout.moudle_activity_dispatchdriver_detail_layout


    /**
     * Registers for EventBus only when not yet registered, so a second call cannot register twice;
     * onDestroy unregisters.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initToolbar(
            this,
            findViewById<AppBarLayout>(R.id.app_bar),
            findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout),
            findViewById<TextView>(R.id.tv_subtitle),
            findViewById<AppCompatImageButton>(R.id.toolbar_return_iv),
            "调度司机工单详情",
            subtitle
        )
        // The right toolbar text doubles as a key button: it only acts after initBtn has set its
        // text to the key label (states 1 and 3) and car info has loaded, otherwise taps do
        // nothing.
        findViewById<TextView>(R.id.toolbar_right_tv).setOnClickListener {
            val textView = findViewById<TextView>(R.id.toolbar_right_tv)
            if (textView.text == "电子钥匙" && carInfoBean != null) {
                CarOperationAlertDialog.Builder(
                    this,
                    workOrderId,
                    carInfoBean,
                    findViewById<Toolbar>(R.id.toolbar),true
                ).create().show()
            }
        }
        initAdapter()
        // Opens GetTaskActivity for this order with type 1.
        findViewById<TextView>(R.id.btn_distribution).setOnClickListener{
            startActivity<GetTaskActivity>("orderid" to workOrderId,"type" to 1)
        }
        // Receives the order for the cached user with receive type 4; on success loadData redraws
        // the screen with the new state.
        findViewById<TextView>(R.id.btn_receive).setOnClickListener{
            receiveOrder(CacheInfo.getUserID(), "4")
        }
        // Extras are taken from the latest loaded detail, so any of them may be null if loading
        // has not finished.
        findViewById<TextView>(R.id.btn_deal).setOnClickListener{
            startActivity<DispatchDriverWorkOrderCompleteActivity>(
                "destinationName" to workOrderDetailBean?.destinationName,
                "passenger" to workOrderDetailBean?.passenger,
                "workOrderId" to workOrderId,
                "carInfo" to carInfoBean
            )
        }
        // Opens the same completion screen with the same extras as the deal button.
        findViewById<TextView>(R.id.btn_complete).setOnClickListener{
            startActivity<DispatchDriverWorkOrderCompleteActivity>(
                "destinationName" to workOrderDetailBean?.destinationName,
                "passenger" to workOrderDetailBean?.passenger,
                "workOrderId" to workOrderId,
                "carInfo" to carInfoBean
            )
        }
        // Opens the member list with type 1 and finishes here at once, so going back does not
        // return to this order.
        findViewById<TextView>(R.id.btn_transfer).setOnClickListener{
            startActivity<WorkGroupMemberActivity>(
                "workOrderId" to workOrderId,
                "type" to 1
            )
            finish()
        }
        findViewById<TextView>(R.id.btn_close).setOnClickListener {
            orderDialog.show()
        }
    }

    /**
     * Loading on every resume refreshes the detail after returning from any screen the buttons
     * open.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Example: if button P4N2 is unchecked, receive is hidden; if the state is then 1, receive
     * stays hidden and deal keeps its permission result while distribution and complete are hidden
     * too.
     */
    private fun initBtn(workOrderEntity: WorkOrderDetailBean.WorkOrderEntityBean?) {
        if(!isMyself) return
        val sharePre = SharedPreferencesManager.getInstance()
        val preferences = sharePre.userInfoPreferences
        val string = preferences.getString("UserInfo", "")
        // The parsed user info is treated as nullable, so when nothing usable is stored both loops
        // are skipped.
        val bean = Gson().fromJson(string, UserInfoBean::class.java)
        var parentData: UserInfoBean.MenusBean? = null
        val menus = bean?.menus
        if (menus != null) {
            // If several menus have parentCode P4, the last one in the list is used.
            for (data in menus) {
                if (data?.parentCode == "P4") {
                    parentData = data
                }
            }
        }
        val buttons = parentData?.buttons
        if (buttons != null) {
            for (data in buttons) {
                if (data == null) continue
                // Each code controls one bottom button: checked shows it, unchecked hides it, and
                // any other code is ignored.
                when(data.buttonCode) {
                    "P4N1" -> findViewById<TextView>(R.id.btn_distribution).visibility = if(data.isCheck) View.VISIBLE else View.GONE
                    "P4N2" -> findViewById<TextView>(R.id.btn_receive).visibility = if(data.isCheck) View.VISIBLE else View.GONE
                    "P4N4" -> findViewById<TextView>(R.id.btn_deal).visibility = if(data.isCheck) View.VISIBLE else View.GONE
                    "P4N5" -> findViewById<TextView>(R.id.btn_complete).visibility = if(data.isCheck) View.VISIBLE else View.GONE
                    "P4N6" -> findViewById<TextView>(R.id.btn_transfer).visibility = if(data.isCheck) View.VISIBLE else View.GONE
                    "P4N7" -> findViewById<TextView>(R.id.btn_close).visibility = if(data.isCheck) View.VISIBLE else View.GONE
                }
            }
        }
        // Runs after the permission pass so the state overrides it; a null entity leaves the
        // bottom container untouched.
        workOrderEntity?.let {
            findViewById<LinearLayout>(R.id.ll_container_bottom).visibility = View.VISIBLE
            // A state not listed here, such as 2, keeps only the permission result with the
            // container visible.
            when(it.state) {
                "0" -> {
                    // State 0 has no key; receive and distribution keep their permission result.
                    findViewById<TextView>(R.id.toolbar_right_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_deal).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_complete).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_transfer).visibility = View.GONE
                }
                "1" -> {
                    // States 1 and 3 show the key label, which the toolbar click listener checks
                    // for.
                    findViewById<TextView>(R.id.toolbar_right_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.toolbar_right_tv).text = "电子钥匙"
                    findViewById<TextView>(R.id.btn_distribution).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_receive).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_complete).visibility = View.GONE
                }
                "3" -> {
                    findViewById<TextView>(R.id.toolbar_right_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.toolbar_right_tv).text = "电子钥匙"
                    findViewById<TextView>(R.id.btn_distribution).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_receive).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_deal).visibility = View.GONE
                }
                "4","5" -> {
                    findViewById<TextView>(R.id.toolbar_right_tv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_container_bottom).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores both beans before building rows, so click handlers see the new detail even if no rows
     * change.
     */
    private fun updateView(data: WorkOrderDetailBean?) {
        workOrderDetailBean = data
        workOrderEntityBean = data?.workOrderEntity
        data?.let {
            val listTop: MutableList<Map<String, String>> = mutableListOf()
            listTop.add(mapOf("使用车辆" to it.carNumber.toString()))
            listTop.add(mapOf("乘坐人" to it.passenger.toString()))
            // Example: "A,B" gives rows numbered 1 and 2 after the car and passenger rows, a
            // single name gives one unnumbered row, and a null name adds none.
            val destList = it.destinationName?.split(",")
            destList?.forEachIndexed { index, dest ->
                if(destList.size > 1) {
                    listTop.add(mapOf("目的地${index+1}" to dest))
                } else {
                    listTop.add(mapOf("目的地" to dest))
                }
            }
            mAdapterTop.setNewData(listTop)
        }

    }

    /**
     * Both lists stack vertically; only the top list gets a one-pixel divider in the divider
     * color.
     */
    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recyclerView_top).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView_bottom).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView_top).addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                1,
                getColorCompat(this, R.color.divider_color)
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView_top).adapter = mAdapterTop
        findViewById<RecyclerView>(R.id.recyclerView_bottom).adapter = mAdapterBottom
    }

    /**
     * Null and empty lists both clear the bottom adapter by passing null.
     */
    private fun setData(data: ArrayList<WorkOrderDetailBean.WorkOrderStateVoListBean>?) {
        val size = data?.size ?: 0
        if (size <= 0) {
            mAdapterBottom.setNewData(null)
        } else {
            mAdapterBottom.setNewData(data)
        }
    }

    /**
     * On success the steps run in order: store beans and fill the top list, set buttons, fill the
     * state list, then fetch car info only when the entity has a carId.
     */
    private fun loadData() {
        val paramMap = BaseParamMap()
        paramMap.putStringParam("workOrderId", workOrderId)
        val observable = RetrofitFactory.API.getWorkOrderDetail(paramMap.toMap())
        mSubscription = observable.io_main().subscribe(object :BaseObserver<WorkOrderDetailBean>(this, true) {
            override fun onSuccees(t: BaseResultEntity<WorkOrderDetailBean>) {
                updateView(t.data)
                initBtn(t.data?.workOrderEntity)
                setData(t.data?.workOrderStateVoList as ArrayList<WorkOrderDetailBean.WorkOrderStateVoListBean>?)
                t.data?.workOrderEntity?.carId?.let { loadCarInfo(it) }
            }
        })
    }

    /**
     * 关闭工单
     */
    internal fun closeOrder() {
        // Sends the order id with the cached longitude and latitude.
        val paramMap = BaseParamMap()
        paramMap.putStringParam("workOrderId", workOrderId)
        paramMap.putStringParam("longitude", CacheInfo.getLongitude())
        paramMap.putStringParam("latitude", CacheInfo.getLatitude())
        val observable = RetrofitFactory.API.closeWorkOrder(paramMap.toMap())
        // On success shows a toast, posts OperateNotifyEvent so subscribers elsewhere can refresh,
        // then finishes.
        mSubscription = observable.io_main().subscribe(object :BaseObserver<String>(this, true) {
            override fun onSuccees(t: BaseResultEntity<String>) {
                DialogUtil().showToastNormal(this@WorkOrderDetailActivity, "关闭成功")
                EventBus.getDefault().post(OperateNotifyEvent())
                finish()
            }
        })
    }

    /**
     * 完成工单
     */
    private fun completeWorkOrder() {
        // Sends requestType 1 with the order id and cached location, and finishes on success.
        val paramMap = BaseParamMap()
        paramMap.putStringParam("workOrderId", workOrderId)
        paramMap.putStringParam("requestType", "1")
        paramMap.putStringParam("longitude", CacheInfo.getLongitude())
        paramMap.putStringParam("latitude", CacheInfo.getLatitude())
        val observable = RetrofitFactory.API.completeWorkOrder(paramMap.toMap())
        mSubscription = observable.io_main().subscribe(object :BaseObserver<String>(this, true) {
            override fun onSuccees(t: BaseResultEntity<String>) {
                finish()
            }
        })
    }

    /**
     * 工单接单
     */
    private fun receiveOrder(ruserID: String, type: String) {
        // Sends the receiving user, receive type, order id and cached location; the callers above
        // pass the cached user id and 4.
        val paramMap = BaseParamMap()
        paramMap.putStringParam("ruserId", ruserID)
        paramMap.putStringParam("receType", type)
        paramMap.putStringParam("workOrderId", workOrderId)
        paramMap.putStringParam("longitude", CacheInfo.getLongitude())
        paramMap.putStringParam("latitude", CacheInfo.getLatitude())
        val observable = RetrofitFactory.API.receiveOrderByID(paramMap.toMap())
        mSubscription = observable.io_main().subscribe(object :BaseObserver<String>(this, true) {
            override fun onSuccees(t: BaseResultEntity<String>) {
                // Reloading refreshes the view, so the state pass in initBtn moves the buttons to
                // the new state.
                loadData()
            }
        })
    }

    /**
     * 获取车辆信息
     */
    private fun loadCarInfo(car_id: String) {
        // The car id is sent under the key "id"; only success is handled here, so a failure leaves
        // carInfoBean unchanged.
        val paramMap = BaseParamMap()
        paramMap.putStringParam("id", car_id)
        val observable = RetrofitFactory.API.getCarInfoByCarNumber(paramMap.toMap())
        mSubscription = observable.io_main().subscribe(object :BaseObserver<CarInfoBean>(this, false) {
            override fun onSuccees(t: BaseResultEntity<CarInfoBean>) {
                // Replaces any car info from an earlier load; each resume triggers a fresh fetch.
                carInfoBean = t.data
            }
        })
    }

    /**
     * 转交工单事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransmit(event: TransmitEvent?) {
        // Runs on the main thread; any non-null event finishes the screen.
        event?.let {
            finish()
        }
    }

    /**
     * Only delegates to the base class; the OK-with-data branch takes no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {

        }
    }
}
