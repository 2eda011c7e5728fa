/*
 * Routes a tap on a car's work-order row to the matching screen or dialog. The row's title is
 * matched in order against activity.titleArray entries 0 to 8. In most branches, a row with no id
 * means no order exists yet, so a dialog is shown or a creation screen is opened. A row with an id
 * opens that order's detail screen with the car id and the activity's isMySelf result for the
 * creator and user. Confirm dialogs get this listener so their buttons can reach the activity.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.common.commonwidget.CustomAlertDialog
import com.garteno.drivermanager.bean.CarOrderListBean

import org.jetbrains.anko.startActivity

class CarOrderItemClickListener(val activity: CarListOverActivity) :BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        // Every adapter item must be a CarOrderListBean; any other type makes this cast throw
        // ClassCastException.
        val data = adapter.data[position] as CarOrderListBean
        val title = data.title
        // Branches are checked top to bottom and the first equal entry wins; a title that matches
        // none of them leaves the tap with no effect.
        when(title){
            activity.titleArray[0] ->{
                // Null and empty ids both count as no existing order, so the activity's pre-built
                // order dialog is shown instead of a detail screen.
                if(data.id.isNullOrEmpty()){
                    activity.orderDialog.show()
                }else{
                    activity.startActivity<PollingManagerActivity>(
                        "carNumber" to activity.title_2,
                        "carId" to activity.car_id.toString(),
                        "workOrderId" to data.id,
                        "IsMyself" to activity.isMySelf(data.createBy, data.userId)
                    )
                }
            }
            activity.titleArray[1] ->{
                if(data.id.isNullOrEmpty()){
                    // Cancel only dismisses; continue dismisses and then calls
                    // activity.creatChargeOrder through the ChargeConfirmListener holding this
                    // listener.
                    val builder = CustomAlertDialog.Builder(activity)
                    builder.setMessage("点击“继续”将自动创建该车辆充电工单？")
                    builder.setNegativeButton("取消",ChargeCancelListener)
                    builder.setPositiveButton("继续",ChargeConfirmListener(this))
                    builder.create().show()
                }else{
                    activity.startActivity<ChargeManagerActivity>(
                        "workOrderId" to data.id,
                        "carId" to activity.car_id.toString(),
                        "IsMyself" to activity.isMySelf(data.createBy, data.userId)
                    )
                }
            }
            activity.titleArray[2] ->{
                if(data.id.isNullOrEmpty()){
                    // Same pattern as charging, with the wash listeners calling creatWashOrder.
                    val builder = CustomAlertDialog.Builder(activity)
                    builder.setMessage("点击“继续”将自动创建该车辆洗车工单？")
                    builder.setNegativeButton("取消",WashCancelListener)
                    builder.setPositiveButton("继续",WashConfirmListener(this))
                    builder.create().show()
                }else{
                    activity.startActivity<WashManagerActivity>(
                        "workOrderId" to data.id,
                        "carId" to activity.car_id.toString(),
                        "IsMyself" to activity.isMySelf(data.createBy, data.userId)
                    )
                }
            }
            activity.titleArray[3] ->{
                // Computed before the id check but passed on only on the DispatchActivity path: a
                // null carInfoBean or a null or empty garageId gives 0, any other garageId gives
                // 1.
                val targetType = if(activity.carInfoBean?.garageId.isNullOrEmpty()) "0" else "1"
                if(data.id.isNullOrEmpty()){
                    activity.startActivity<DispatchActivity>(
                        "targetType" to targetType,
                        "car_id" to activity.car_id.toString(),
                        "NetName" to activity.netPointName,
                        "NetId" to activity.netPointId,
                        "title" to activity.title_2,
                        "sourceType" to activity.sourcetype
                    )
                }else{
                    activity.startActivity<ScheduManagerActivity>(
                        "workOrderId" to data.id,
                        "carNumber" to activity.title_2,
                        "carId" to activity.car_id.toString(),
                        "IsMyself" to activity.isMySelf(data.createBy, data.userId)
                    )
                }
            }
            // This branch ignores data.id and always opens AddServiceActivity with type 1, so
            // tapping this row opens the add screen even when an order id is present.
            activity.titleArray[4] ->{
                activity.startActivity<AddServiceActivity>(
                    "title" to "车损工单",
                    "type" to "1",
                    "carId" to activity.car_id.toString(),
                    "carNumber" to activity.title_2
                )
            }
            activity.titleArray[5] ->{
                if(data.id.isNullOrEmpty()){
                    // A new repair order goes to SetServiceActivity with type 0, unlike the type 1
                    // passed to AddServiceActivity above.
                    activity.startActivity<SetServiceActivity>(
                        "title" to "维修工单",
                        "type" to "0",
                        "carId" to activity.car_id.toString(),
                        "carNumber" to activity.title_2
                    )
                }else{
                    activity.startActivity<ServiceDetailActivity>(
                        "workOrderId" to data.id,
                        "carId" to activity.car_id.toString(),
                        "IsMyself" to activity.isMySelf(data.createBy, data.userId),
                        "carNumber" to activity.title_2
                    )
                }
            }
            activity.titleArray[6] ->{
                if(data.id.isNullOrEmpty()){
                    // Shows the activity's pre-built park-car order dialog rather than a confirm
                    // dialog.
                    activity.orderParkCarDialog.show()
                }else{
                    activity.startActivity<CreatCarParkActivity>(
                        "IsMyself" to activity.isMySelf(data.createBy, data.userId),
                        "orderId" to activity.orderId,
                        "carNumber" to activity.title_2,
                        "carId" to activity.car_id.toString(),
                        "workOrderId" to data.id.toString()
                    )
                }
            }
            activity.titleArray[7] ->{
                if(data.id.isNullOrEmpty()){
                    activity.startActivity<DispatchDriverWorkOrderActivity>(
                        "carId" to activity.car_id.toString(),
                        "requestType" to "1"
                    )
                }else{
                    // The !! cannot throw here because this else branch runs only after
                    // isNullOrEmpty returned false.
                    WorkOrderDetailActivity.newInstance(activity,data.id!!,activity.isMySelf(data.createBy, data.userId))
                }
            }
            activity.titleArray[8] ->{
                if(data.id.isNullOrEmpty()){
                    // Both outcomes show the same message. Continue creates a help order only when
                    // car_status equals the in-use literal; otherwise continue just dismisses the
                    // dialog and shows a toast.
                    if("使用中" == activity.car_status){
                        val builder = CustomAlertDialog.Builder(activity)
                        builder.setMessage("点击“继续”将自动创建该车辆订单救援工单？")
                        builder.setNegativeButton("取消",HelpCancelListener)
                        builder.setPositiveButton("继续",HelpConfirmListener(this))
                        builder.create().show()
                    }else{
                        val builder = CustomAlertDialog.Builder(activity)
                        builder.setMessage("点击“继续”将自动创建该车辆订单救援工单？")
                        builder.setNegativeButton("取消",RescueCancelListener)
                        builder.setPositiveButton("继续",RescueNotInUseListener(this))
                        builder.create().show()
                    }
                }else{
                    // An existing rescue order opens CreatHelpActivity, which, like the park-car
                    // screen, also receives the activity's orderId.
                    activity.startActivity<CreatHelpActivity>(
                        "carNumber" to activity.title_2,
                        "orderId" to activity.orderId,
                        "carId" to activity.car_id.toString(),
                        "workOrderId" to data.id.toString(),
                        "IsMyself" to activity.isMySelf(data.createBy, data.userId)
                    )
                }
            }
        }
    }
}
