package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.common.commonwidget.CustomAlertDialog
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CarOrderListBean
import com.garteno.drivermanager.ui.apply.adapter.CarListDetailAdapter
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog
import com.garteno.drivermanager.view.statebutton.StateButton
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import java.math.BigDecimal
import java.math.RoundingMode

class CarListDetailActivity {
    //订单信息
    private val mAdapter by lazy(CarListAdapterInitializer)

    /**
     * The adapter is built with no data on first use; rows are supplied later.
     */
    object CarListAdapterInitializer : () -> CarListDetailAdapter {
        override fun invoke(): CarListDetailAdapter {
            return CarListDetailAdapter(null)
        }
    }

    //弹窗_地图导航
    private val dialogMap by lazy(DialogMapInitializer())

    inner class DialogMapInitializer : () -> ChooseNaviDialog {
        override fun invoke(): ChooseNaviDialog {
            return ChooseNaviDialog(NaviDialogListener(), 0)
        }

        inner class NaviDialogListener : ChooseNaviDialog.OnPhotoOperaListener {
            //高德导航
            override fun onTakePhoto(view: View?, flag: Int) {
                // netLat and netLng are read when the option is tapped, not when the dialog was
                // built, so later location updates are used.
                dialogMap.clickGaoDeMap(this@CarListDetailActivity, netLat, netLng)
            }

            //百度导航
            override fun onGallery(view: View?, flag: Int) {
                dialogMap.clickBaiDuMap(this@CarListDetailActivity, netLat, netLng)
            }
        }
    }

    private class LineDistanceTask(private val startPoint: LatLng, private val endPoint: LatLng,
                                   private val textview: TextView) : (AnkoAsyncContext<CarListDetailActivity>) -> Unit {

        override fun invoke(receiver: AnkoAsyncContext<CarListDetailActivity>) {

            val distance = AMapUtils.calculateLineDistance(startPoint, endPoint)//两点的之间的距离

            // The distance is worked out off the main thread, but the TextView may only be changed
            // on it. Anko's uiThread skips the block if the activity has already been collected.
            receiver.uiThread(DistanceUiUpdate(distance, textview))
        }

        private class DistanceUiUpdate(private val distance: Float, private val textview: TextView) : (CarListDetailActivity) -> Unit {

            override fun invoke(it: CarListDetailActivity) {
                KLog.i("定位车辆  distance = $distance ")
                // Under 1000 m the text is whole metres. Math.round can still give 1000, so 999.6
                // m shows as "1000m" and not "1.0km".
                if (distance < 1000) {
                    textview.text = "${Math.round(distance)}m"
                } else {
                    // BigDecimal(double) keeps the exact binary value, and RoundingMode.UP then
                    // pushes any leftover digit up, so 1234.1 m becomes 1.2341 and shows as
                    // "1.24km", and 1230.0 m can show as "1.24km" too if its double sits just
                    // above 1.23.
                    val bg = BigDecimal(distance.toDouble() / 1000.0).setScale(2, RoundingMode.UP)
                    // Turning it back into a Double drops trailing zeros, so 1500 m shows as
                    // "1.5km", not "1.50km".
                    val distanceString = bg.toDouble()
                    textview.text = "${distanceString}km"
                }
            }
        }

    }

    //创建充电工单监听
    private inner class CreateChargeOrderListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The dialog is closed first, so the create request does not run behind an open
            // prompt.
            dialog.dismiss()
            creatChargeOrder()
        }
    }

    //取消充电工单跳转监听
    private object DismissChargeCancel : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //创建洗车工单监听
    private inner class CreateWashOrderListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            creatWashOrder()
        }
    }

    //创建洗车工单取消监听
    private object DismissWashCancel : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //创建求救工单监听
    private inner class CreateHelpOrderListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            creatHelpOrder()
        }
    }

    //创建求救工单取消监听
    private object DismissHelpCancel : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //车辆状态取消
    private object DismissStatusCancel : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    //车辆状态点击提示查看监听
    private inner class ShowStatusToastListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            Toast.makeText(this@CarListDetailActivity, "车辆仅使用中状态下订单救援可用！", Toast.LENGTH_SHORT).show()
        }
    }

    //订单点击监听
    private inner class ItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
            // The cast assumes the adapter holds only CarOrderListBean rows; any other row type
            // throws ClassCastException.
            val item: CarOrderListBean = adapter.data[position] as CarOrderListBean
            //调度中心入口跳转订单
            when (item.title) {
                titleArray[0] -> {
                    //添加轮询服务
                    if (item.id.isNullOrEmpty()) {
                        orderDialog.show()
                    } else {
                        val isMySelf: String = isMySelf(item.createBy, item.userId)
                        // Each target screen reads its own key names ("carNumber", "car_id",
                        // "carId"), so keys must not be unified across branches.
                        startActivity<PollingManagerActivity>("carNumber" to title_2, "carId" to car_id.toString(), "workOrderId" to item.id, "IsMyself" to isMySelf)
                    }
                }
                titleArray[1] -> {
                    //充电工单
                    if (item.id.isNullOrEmpty()) {
                        val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                        builder.setMessage("点击“继续”将自动创建该车辆充电工单？")
                        builder.setNegativeButton("取消", DismissChargeCancel)
                        builder.setPositiveButton("继续", CreateChargeOrderListener())
                        builder.create().show()
                    } else {
                        val isMySelf: String = isMySelf(item.createBy, item.userId)
                        startActivity<ChargeManagerActivity>("workOrderId" to item.id, "carId" to car_id.toString(), "IsMyself" to isMySelf)
                    }
                }
                titleArray[2] -> {
                    //洗车工单
                    if (item.id.isNullOrEmpty()) {
                        val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                        builder.setMessage("点击“继续”将自动创建该车辆洗车工单？")
                        builder.setNegativeButton("取消", DismissWashCancel)
                        builder.setPositiveButton("继续", CreateWashOrderListener())
                        builder.create().show()
                    } else {
                        val isMySelf: String = isMySelf(item.createBy, item.userId)
                        startActivity<WashManagerActivity>("workOrderId" to item.id, "carId" to car_id.toString(), "IsMyself" to isMySelf)
                    }
                }
                titleArray[3] -> {
                    //调度左侧入口位置调度详情
                    val type = if (carInfoBean?.garageId.isNullOrEmpty()) "0" else "1"
                    if (item.id.isNullOrEmpty()) {
                        startActivity<DispatchActivity>("targetType" to type,"car_id" to car_id.toString(), "NetName" to netPointName, "NetId" to netPointId, "title" to title_2,"sourceType" to sourcetype)
                    } else {
                        val isMySelf: String = isMySelf(item.createBy, item.userId)
                        startActivity<ScheduManagerActivity>("workOrderId" to item.id, "carNumber" to title_2, "carId" to car_id.toString(), "IsMyself" to isMySelf)
                    }
                }
                // This slot always opens the create screen, whatever the row's id.
                titleArray[4] -> {
                    //车损工单详情
                    startActivity<AddServiceActivity>("title" to "车损工单", "type" to "1", "carId" to car_id.toString(), "carNumber" to title_2)
                }
                titleArray[5] -> {
                    //维修工单详情
                    if (item.id.isNullOrEmpty()) {
                        startActivity<SetServiceActivity>("title" to "维修工单", "type" to "0", "carId" to car_id.toString(), "carNumber" to title_2)
                    } else {
                        val isMySelf: String = isMySelf(item.createBy, item.userId)
                        startActivity<ServiceDetailActivity>("workOrderId" to item.id, "carId" to car_id.toString(), "IsMyself" to isMySelf, "carNumber" to title_2)
                    }
                }
                titleArray[6] -> {
                    //路侧停车详情
                    if (item.id.isNullOrEmpty()) {
                        orderParkCarDialog.show()
                    } else {
                        val isMySelf: String = isMySelf(item.createBy, item.userId)
                        // id is known to be non-empty here, so toString() passes its text as it
                        // is.
                        startActivity<CreatCarParkActivity>("IsMyself" to isMySelf, "orderId" to orderId, "carNumber" to title_2, "carId" to car_id.toString(), "workOrderId" to item.id.toString())
                    }
                }
                titleArray[7] -> {
                    //跳转调度派工
                    if (item.id.isNullOrEmpty()) {
                        startActivity<DispatchDriverWorkOrderActivity>("carId" to car_id.toString(), "requestType" to "1")
                    } else {
                        // The !! cannot fail here, because the empty check above already failed. A
                        // smart cast is not possible on another class's property.
                        WorkOrderDetailActivity.newInstance(this@CarListDetailActivity, item.id!!, isMySelf(item.createBy, item.userId))
                    }
                }
                titleArray[8] -> {
                    //求救工单
                    if (item.id.isNullOrEmpty()) {
                        // The car state is read from the text shown on the status button, not from
                        // the data, so the check follows whatever label is on screen.
                        val isUsed = findViewById<StateButton>(R.id.tv_car_status)
                        // Only "使用中" lets "继续" create the rescue order. Every other state shows
                        // the same prompt, but "继续" only shows a toast.
                        if ("使用中" == isUsed.text.toString()) {
                            val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                            builder.setMessage("点击“继续”将自动创建该车辆订单救援工单？")
                            builder.setNegativeButton("取消", DismissHelpCancel)
                            builder.setPositiveButton("继续", CreateHelpOrderListener())
                            builder.create().show()
                        } else {
                            val builder = CustomAlertDialog.Builder(this@CarListDetailActivity)
                            builder.setMessage("点击“继续”将自动创建该车辆订单救援工单？")
                            builder.setNegativeButton("取消", DismissStatusCancel)
                            builder.setPositiveButton("继续", ShowStatusToastListener())
                            builder.create().show()
                        }

                    } else {
                        val isMySelf: String = isMySelf(item.createBy, item.userId)
                        startActivity<CreatHelpActivity>("carNumber" to title_2, "orderId" to orderId, "carId" to car_id.toString(), "workOrderId" to item.id.toString(), "IsMyself" to isMySelf)
                    }
                }
            }
        }
    }
}
