/*
 * Declares, for Retrofit, the backend HTTP endpoints the app calls: login, shift and group
 * management, wallet actions, vehicle control and lookups, statistics, and the create, get, handle
 * and finish steps of many work-order kinds such as charging, washing, damage, repair, dispatch,
 * patrol, rescue, accident, parking moves, long rent and coordinates. Each method binds one path
 * and verb to an rx Observable of BaseResultEntity wrapping the payload type the response is
 * parsed into, so the method a caller picks fixes how the body is read. Most calls take one map of
 * parameters, sent either in the URL query string or, where marked form-encoded, as a form body.
 * The interface holds no state; the Retrofit instance built from it supplies base URL, converter
 * and call adapter.
 */
package com.garteno.drivermanager.api;

import com.garteno.drivermanager.base.OneBean;
import com.garteno.drivermanager.bean.AccidentBean;
import com.garteno.drivermanager.bean.AccidentListBean;
import com.garteno.drivermanager.bean.AccountRecordEntity;
import com.garteno.drivermanager.bean.AddMemberEntity;
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.bean.AreaInfoBean;
import com.garteno.drivermanager.bean.AssLossBean;
import com.garteno.drivermanager.bean.BatteryBean;
import com.garteno.drivermanager.bean.CalassEntity;
import com.garteno.drivermanager.bean.CarDamageDetail;
import com.garteno.drivermanager.bean.CarDamageDetailBean;
import com.garteno.drivermanager.bean.CarDamageInfo;
import com.garteno.drivermanager.bean.CarDamageScreateBean;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarHelpcreatBean;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarListBean;
import com.garteno.drivermanager.bean.CarLocationBean;
import com.garteno.drivermanager.bean.CarLossPartBean;
import com.garteno.drivermanager.bean.CarModeListBean;
import com.garteno.drivermanager.bean.CarOperationRecordBean;
import com.garteno.drivermanager.bean.CarOrderBean;
import com.garteno.drivermanager.bean.CarOrderListBean;
import com.garteno.drivermanager.bean.CarOrderStateBean;
import com.garteno.drivermanager.bean.CarParkCreatBean;
import com.garteno.drivermanager.bean.CarPollingcreateBean;
import com.garteno.drivermanager.bean.CarPortBean;
import com.garteno.drivermanager.bean.CarRecordBean;
import com.garteno.drivermanager.bean.CarRecordDetailEntity;
import com.garteno.drivermanager.bean.CarRoomBean;
import com.garteno.drivermanager.bean.CarServiceCreateBean;
import com.garteno.drivermanager.bean.CarWashBean;
import com.garteno.drivermanager.bean.ChargeOrderEntity;
import com.garteno.drivermanager.bean.ChargeStationBean;
import com.garteno.drivermanager.bean.CoordinateInfoBean;
import com.garteno.drivermanager.bean.CoordinateListBean;
import com.garteno.drivermanager.bean.DisDirvierWorkOdeDataBean;
import com.garteno.drivermanager.bean.EndOrderBean;
import com.garteno.drivermanager.bean.EvaluateEntity;
import com.garteno.drivermanager.bean.FootPrintBean;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.bean.GroupNameBean;
import com.garteno.drivermanager.bean.LongRentDetailBean;
import com.garteno.drivermanager.bean.LongRentListBean;
import com.garteno.drivermanager.bean.LongRentSongCheInfoBean;
import com.garteno.drivermanager.bean.LongRentSongCheListBean;
import com.garteno.drivermanager.bean.LossDetailBean;
import com.garteno.drivermanager.bean.MessageBean;
import com.garteno.drivermanager.bean.MessageEntity;
import com.garteno.drivermanager.bean.MineTaskBean;
import com.garteno.drivermanager.bean.MyTaskMapBean;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.bean.NewEntryBean;
import com.garteno.drivermanager.bean.OperaMemberBean;
import com.garteno.drivermanager.bean.OrderDetailBean;
import com.garteno.drivermanager.bean.OrderListBean;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.bean.OrderRecordBean;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.bean.PeerInfoBean;
import com.garteno.drivermanager.bean.PllingOrderBean;
import com.garteno.drivermanager.bean.PointBean;
import com.garteno.drivermanager.bean.PointDetailBean;
import com.garteno.drivermanager.bean.PointhistoryBean;
import com.garteno.drivermanager.bean.PollingBean;
import com.garteno.drivermanager.bean.ReimburseRecordEntity;
import com.garteno.drivermanager.bean.RescueBean;
import com.garteno.drivermanager.bean.ScheduBean;
import com.garteno.drivermanager.bean.ScheduCreateBean;
import com.garteno.drivermanager.bean.ServiceDetailBean;
import com.garteno.drivermanager.bean.TaskTypeBean;
import com.garteno.drivermanager.bean.TaskWorkOrderBean;
import com.garteno.drivermanager.bean.TranUserBean;
import com.garteno.drivermanager.bean.UpDownLineBean;
import com.garteno.drivermanager.bean.UserBean;
import com.garteno.drivermanager.bean.UserDistance;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.UserWalletEntity;
import com.garteno.drivermanager.bean.VDHistoryBean;
import com.garteno.drivermanager.bean.WashBusinessBean;
import com.garteno.drivermanager.bean.WorkGroupBean;
import com.garteno.drivermanager.bean.WorkOrderBean;
import com.garteno.drivermanager.bean.WorkOrderDetailBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * @describe 接口
 */

public interface HttpService {

    @POST("/common/login")
    Observable<BaseResultEntity<UserInfoBean> > LoginCommit(@QueryMap Map<String, Object> options);//登录接口

    /**
     * The payload type is String, so whatever the server places in the wrapper's data is kept as
     * text; nothing here ties this call to LoginCommit, and the caller decides the order of the
     * two.
     */
    @POST("/common/sms/login")
    Observable<BaseResultEntity<String>> getLoginCode(@QueryMap Map<String, Object> options);//登录验证码

    /**
     * This help-order close call lives under /workOrder, while the other help work order calls
     * (get, finish, create) use the /eomssuccourorder path.
     */
    @POST("/workOrder/noCheckCloseWorkOrder")
    Observable<BaseResultEntity< String> > closeHelpWorkOrder(@QueryMap Map<String, Object> options);//关闭求助工单

    /**
     * Hits the same /order/endOrder endpoint as endOrder below but parses the payload as a String
     * rather than an EndOrderBean; choosing between the two only changes how the response is
     * converted.
     */
    @POST("/order/endOrder")
    Observable<BaseResultEntity< String> > peopleCloseHelpWorkOrder(@QueryMap Map<String, Object> options);//关闭求助工单

    /**
     * Same request path as peopleCloseHelpWorkOrder; here the response payload is read into
     * EndOrderBean.
     */
    @POST("/order/endOrder")
    Observable<BaseResultEntity<EndOrderBean> > endOrder(@QueryMap Map<String, Object> options);//结束订单

    @POST("/order/orderDetail")
    Observable<BaseResultEntity<OrderDetailBean> > orderDetail(@QueryMap Map<String, Object> options);//订单详情

    /**
     * Parses into the same CarHelpcreatBean type that createHelpWorkOrder returns, so a freshly
     * created help order and a fetched one share one model.
     */
    @POST("/eomssuccourorder/get")
    Observable<BaseResultEntity<CarHelpcreatBean> > getHelpWorkOrder(@QueryMap Map<String, Object> options);//获取求助工单

    @POST("/eomssuccourorder/finish")
    Observable<BaseResultEntity< String> > overHelpWorkOrder(@QueryMap Map<String, Object> options);//完成求助工单

    /**
     * Returns the shift list as List<CalassEntity>, the same shape deleteClassList parses after
     * stopping a shift.
     */
    @POST("/group/shift/list")
    Observable<BaseResultEntity<List<CalassEntity>> > getClassList(@QueryMap Map<String, Object> options);//获取当前开班列表

    @POST("/group/shift/members")
    Observable<BaseResultEntity< List<OperaMemberBean> > > getMembers(@QueryMap Map<String, Object> options);//获取班次成员

    /**
     * Shares the /group/user/list path with GetGroupMembers but parses the response into
     * AddMemberEntity instead of GroupMemberBean.
     */
    @POST("/group/user/list")
    Observable<BaseResultEntity<AddMemberEntity>  > getMemberList(@QueryMap Map<String, Object> options);//获取成员列表

    /**
     * Updates the shift itself; updateUser and deleteUser below change its members, and all three
     * return only a String payload.
     */
    @POST("/group/shift/update")
    Observable<BaseResultEntity<String> > update(@QueryMap Map<String, Object> options);//更新班次

    @POST("/group/shift/updateUser")
    Observable<BaseResultEntity< String> > updateUser(@QueryMap Map<String, Object> options);//更新班次成员

    /**
     * Stopping a shift answers with a List<CalassEntity>, the same shape getClassList parses,
     * rather than a plain String.
     */
    @POST("/group/shift/delete")
    Observable<BaseResultEntity< List<CalassEntity>> > deleteClassList(@QueryMap Map<String, Object> options);//停班

    @POST("/group/shift/deleteUser")
    Observable<BaseResultEntity< String> > deleteUser(@QueryMap Map<String, Object> options);//删除班次成员

    /**
     * Create returns the CarHelpcreatBean model, while the finish call under the same path prefix
     * returns only a String.
     */
    @POST("/eomssuccourorder/create")
    Observable<BaseResultEntity<CarHelpcreatBean>  > createHelpWorkOrder(@QueryMap Map<String, Object> options);//创建求助工单

    @POST("/carApi/carControl")
    Observable<BaseResultEntity<String>  > carControl(@QueryMap Map<String, Object> options);//车辆控制

    @FormUrlEncoded
    @POST("/carApi/dispatch")
    Observable<BaseResultEntity<String>  > dispatchCar(@FieldMap Map<String, Object> options);//车辆调度

    @POST("/userWallet/pikeDeclare")
    Observable<BaseResultEntity<String>  > pikeDeclare(@QueryMap Map<String, Object> options);//管理员挑单

    /**
     * Returns a List<ReimburseRecordEntity>; the wallet balance itself comes from getEomsUserCash
     * as a UserWalletEntity.
     */
    @POST("/userWallet/getDeclareList")
    Observable<BaseResultEntity<List<ReimburseRecordEntity>>  > getDeclareList(@QueryMap Map<String, Object> options);//查看报销记录

    @POST("/userWallet/getEomsUserCash")
    Observable<BaseResultEntity<UserWalletEntity>  > getEomsUserCash(@QueryMap Map<String, Object> options);//电子钱包查询

    @POST("/userWallet/pointMoney")
    Observable<BaseResultEntity<String>  > pointMoney(@QueryMap Map<String, Object> options);//标记所有盘点记录

    /**
     * Parses the answer into EvaluateEntity, a typed result, unlike the neighbouring wallet
     * actions that return a String.
     */
    @POST("/userWallet/getEstimateMoney")
    Observable<BaseResultEntity<EvaluateEntity>  > getEstimateMoney(@QueryMap Map<String, Object> options);//是否可以该笔款项转入

    /**
     * Retrofit uses only the annotated path, so the method name withdraw and the path segment
     * withdrawDeposit need not match.
     */
    @POST("/userWallet/withdrawDeposit")
    Observable<BaseResultEntity<String>  > withdraw(@QueryMap Map<String, Object> options);//提现

    @POST("/userWallet/getUserDetailList")
    Observable<BaseResultEntity<List<AccountRecordEntity>>  > getUserDetailList(@QueryMap Map<String, Object> options);//账户明细

    @POST("/userWallet/transitMoney")
    Observable<BaseResultEntity<String>  > transitMoney(@QueryMap Map<String, Object> options);// 管理员款项结算


    /**
     * Create and get under /workOrder/charge both parse into ChargeOrderEntity, so one model
     * serves a new and a fetched charging order.
     */
    @POST("/workOrder/charge/create")
    Observable<BaseResultEntity< ChargeOrderEntity> > createChargeWorkOrder(@QueryMap Map<String, Object> options);//创建充电工单

    @POST("/workOrder/charge/stations")
    Observable<BaseResultEntity<ChargeStationBean> > getStations(@QueryMap Map<String, Object> options);//获取充电站

    @POST("/workOrder/charge/get")
    Observable<BaseResultEntity<ChargeOrderEntity> > getChargeInfoByID(@QueryMap Map<String, Object> options);//获取工单详情

    /**
     * Unlike the other charging calls, handle is form-encoded, so its parameters travel in the
     * body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/workOrder/charge/handle")
    Observable<BaseResultEntity<String> > disposeChargeOrder(@FieldMap Map<String, Object> options);//充电管理员受理工单

    @POST("/workOrder/charge/finish")
    Observable<BaseResultEntity<String> > finishChargeOrder(@QueryMap Map<String, Object> options);//充电完成

    @POST("/workOrder/charge/reimburse")
    Observable<BaseResultEntity<String> > chargereimburse(@QueryMap Map<String, Object> options);//充电报销

    /**
     * Create returns CarWashBean, the same type getWashInfoByID parses, while handle, finish and
     * reimburse return only a String.
     */
    @POST("/workOrder/wash/create")
    Observable<BaseResultEntity<CarWashBean>> createCarWashOrder(@QueryMap Map<String, Object> options);//创建洗车工单

    @POST("/workOrder/wash/reimburse")
    Observable<BaseResultEntity<String> > reimburse(@QueryMap Map<String, Object> options);//洗车报销

    /**
     * The wash handle call sends its map as query parameters, not as the form body the charging
     * handle call uses.
     */
    @POST("/workOrder/wash/handle")
    Observable<BaseResultEntity<String> > washhandle(@QueryMap Map<String, Object> options);
    @POST("/workOrder/wash/get")
    Observable<BaseResultEntity<CarWashBean> > getWashInfoByID(@QueryMap Map<String, Object> options);
    @POST("/workOrder/wash/finish")
    Observable<BaseResultEntity<String> > finishWashOrder(@QueryMap Map<String, Object> options);
    /**
     * Parses wash merchant data into WashBusinessBean.
     */
    @POST("/workOrder/wash/merchants")
    Observable<BaseResultEntity<WashBusinessBean> > washMerchants(@QueryMap Map<String, Object> options);
    /**
     * Takes seven named form fields instead of a map; Retrofit leaves out any field whose value is
     * null, so a null argument drops that key from the body rather than sending it empty.
     * lossDetail is one string, so any structured detail reaches the server in whatever text form
     * the caller built.
     */
    @FormUrlEncoded
    @POST("/lossOrder/create")
    Observable<BaseResultEntity<CarDamageScreateBean> > createCarDamageOrder(@Field("userId") String userId,@Field("token") String token,@Field("lossDetail") String lossDetail,@Field("groupId") String groupId
            ,@Field("longitude") String longitude,@Field("latitude") String latitude,@Field("carId") String carId);//创建车损工单

    @POST("/lossOrder/cancelLoss")
    Observable<BaseResultEntity<String> > cancelContactDamageOrder(@QueryMap Map<String, Object> options);//取消车损工单

    @POST("/lossOrder/finish")
    Observable<BaseResultEntity<String> > finishCarDamageOrder(@QueryMap Map<String, Object> options);//完成车损工单

    @POST("/lossOrder/update")
    Observable<BaseResultEntity<String> > updateloss(@QueryMap Map<String, Object> options);//更新车损工单

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL including its
     * path, while slash-prefixed paths replace the base path; the two kinds reach the same place
     * only when the base URL has no path beyond the host.
     */
    @POST("lossOrder/lossDetail")
    Observable<BaseResultEntity<LossDetailBean> > lossDetail(@QueryMap Map<String, Object> options);//车损详情

    /**
     * Also slash-less, so it is resolved against the base URL's path in the same way as
     * lossDetail.
     */
    @POST("lossOrder/addAss")
    Observable<BaseResultEntity<String> > addAss(@QueryMap Map<String, Object> options);

    /**
     * Parses into AssLossBean; addAss above sends its map and returns only a String.
     */
    @POST("/lossOrder/assDetail")
    Observable<BaseResultEntity<AssLossBean> > assDetail(@QueryMap Map<String, Object> options);

    /**
     * Form-encoded; returns all work orders of a car as one CarOrderBean.
     */
    @FormUrlEncoded
    @POST("/workOrder/getCarAllWorkOrder")
    Observable<BaseResultEntity<CarOrderBean> > getCarAllWorkOrder(@FieldMap Map<String, Object> options);//车辆所有工单

    /**
     * The record list parses into CarRecordBean and the single record into CarRecordDetailEntity,
     * two distinct types.
     */
    @POST("/useCarOrder/page")
    Observable<BaseResultEntity<CarRecordBean> > getCarRecords(@QueryMap Map<String, Object> options);//用车记录列表

    @POST("/useCarOrder/detail")
    Observable<BaseResultEntity<CarRecordDetailEntity> > getCarDetail(@QueryMap Map<String, Object> options);//用车记录详情

    /**
     * Form-encoded lookup by plate; getCarListByCarNumber returns the list form as AllCarListBean.
     */
    @FormUrlEncoded
    @POST("/carApi/getCarInfoByCarNumber")
    Observable<BaseResultEntity<CarInfoBean> > getCarInfoByCarNumber(@FieldMap Map<String, Object> options);//根据车牌识别车辆信息

    @FormUrlEncoded
    @POST("/carApi/getCarListByCarNumber")
    Observable<BaseResultEntity<AllCarListBean> > getCarListByCarNumber(@FieldMap Map<String, Object> options);//根据车牌查询车辆列表

    /**
     * Posts to the same /carApi/getCarListByCarNumber path and parses the same AllCarListBean as
     * getCarListByCarNumber; the two differ only in method name.
     */
    @FormUrlEncoded
    @POST("/carApi/getCarListByCarNumber")
    Observable<BaseResultEntity<AllCarListBean> > getUserOperationRecord(@FieldMap Map<String, Object> options);


    /**
     * Returns a List<CarDamageInfo> from the RepairOrder path.
     */
    @POST("/RepairOrder/Choose")
    Observable<BaseResultEntity<List<CarDamageInfo>> > queryCarDamageById(@QueryMap Map<String, Object> options);

    /**
     * Create parses into CarServiceCreateBean but get parses into ServiceDetailBean, so the
     * created order and its detail view use different models.
     */
    @POST("/repairOrder/create")
    Observable<BaseResultEntity<CarServiceCreateBean> > createCarServiceOrder(@QueryMap Map<String, Object> options);//创建维修工单

    @POST("/repairOrder/get")
    Observable<BaseResultEntity<ServiceDetailBean> > queryCarServiceByID(@QueryMap Map<String, Object> options);//获取维修工单详情

    @POST("/repairOrder/finish")
    Observable<BaseResultEntity<String> > finishCarServiceOrder(@QueryMap Map<String, Object> options);//完成维修工单

    /**
     * Start and stop return only a String, while active returns the order state as
     * CarOrderStateBean.
     */
    @POST("/useCarOrder/start")
    Observable<BaseResultEntity<String>  > creatuseCarOrder(@QueryMap Map<String, Object> options);//创建用车工单

    @POST("/useCarOrder/active")
    Observable<BaseResultEntity<CarOrderStateBean>  > activeCarOrder(@QueryMap Map<String, Object> options);//激活用车工单

    @POST("/useCarOrder/stop")
    Observable<BaseResultEntity<String> > stopuseCarOrder(@QueryMap Map<String, Object> options);//停止用车工单

    /**
     * Reads the damage order under /lossOrder/get into CarDamageDetailBean, a different type from
     * the LossDetailBean that lossDetail parses.
     */
    @POST("/lossOrder/get")
    Observable<BaseResultEntity<CarDamageDetailBean> > queryCarDemageDatail(@QueryMap Map<String, Object> options);//获取车损工单详情

    /**
     * Start and stop both return a String payload with the outcome reported inside
     * BaseResultEntity.
     */
    @POST("/carApi/start")
    Observable<BaseResultEntity<String> > setCarstart(@QueryMap Map<String, Object> options);//车辆开锁

    @POST("/carApi/stop")
    Observable<BaseResultEntity<String> > setCarstop(@QueryMap Map<String, Object> options);//车辆关锁

    /**
     * A GET, so the query map is the only request data; it parses into OrderPointBean, the same
     * type as getOrderStats, getWorkOrderStats and getMyOrderStatsByMap.
     */
    @GET("/group/area/carUserRatio")
    Observable<BaseResultEntity< OrderPointBean> > getCarUserRatio(@QueryMap Map<String, Object> options);

    /**
     * Parses into List<CarListBean>, the same element type getCarlist returns.
     */
    @POST("/group/car/stealList")
    Observable<BaseResultEntity<List<CarListBean>> > getStealList(@QueryMap Map<String, Object> options);

    @POST("/user/get")
    Observable<BaseResultEntity<UserBean> > getMyUserInfo(@QueryMap Map<String, Object> options);

    /**
     * The payload is a Boolean rather than the String most update calls return.
     */
    @POST("/user/update")
    Observable<BaseResultEntity<Boolean> > updateUserImage(@QueryMap Map<String, Object> options);

    //消息
    @POST("/message/page")
    Observable<BaseResultEntity<MessageEntity> > messagePage(@QueryMap Map<String, Object> options);

    /**
     * Returns a single MessageBean, while messagePage above parses a MessageEntity.
     */
    @POST("/message/new")
    Observable<BaseResultEntity<MessageBean> > newMessage(@QueryMap Map<String, Object> options);

    //任务
    @POST("/taskOrder/myWorkOrderList")
    Observable<BaseResultEntity< TaskWorkOrderBean> > getMyWorkOrederList(@QueryMap Map<String, Object> options);


    /**
     * The map variant returns a List<MyTaskMapBean>, while the list variant above returns one
     * TaskWorkOrderBean.
     */
    @POST("/taskOrder/myWorkOrderMapList")
    Observable<BaseResultEntity< List<MyTaskMapBean>> > getMyWorkOrderMapList(@QueryMap Map<String, Object> options);

    //工单详情
    @FormUrlEncoded
    @POST("/dispatchDriver/get")
    Observable<BaseResultEntity<WorkOrderDetailBean> > getWorkOrderDetail(@FieldMap Map<String, Object> options);
    //创建工单
    @POST("/dispatchDriver/create")
    Observable<BaseResultEntity<DisDirvierWorkOdeDataBean> > getDispatchDriverCreate(@QueryMap Map<String, Object> options);
    //完成工单
    @FormUrlEncoded
    @POST("dispatchDriver/complete")
    Observable<BaseResultEntity<String>> completeWorkOrder(@FieldMap Map<String, Object> options);
    //网点详情
    @FormUrlEncoded
    @POST("/point/pointDetail")
    Observable<BaseResultEntity<PointDetailBean> > pointDetail(@FieldMap Map<String, Object> options);

    /**
     * Form-encoded search that parses the matching points into NetPointBean.
     */
    @FormUrlEncoded
    @POST("/point/list")
    Observable<BaseResultEntity<NetPointBean> > queryNetPointByKey(@FieldMap Map<String, Object> options);
    /**
     * Customer records go as query parameters and parse into OrderRecordBean; the user records
     * call below is form-encoded and parses into CarOperationRecordBean.
     */
    @POST("/order/customerOptRecords")
    Observable<BaseResultEntity<OrderRecordBean> > customerOptRecords(@QueryMap Map<String, Object> options);
    @FormUrlEncoded
    @POST("/workOrder/userOptRecords")
    Observable<BaseResultEntity<CarOperationRecordBean> > userOptRecords(@FieldMap Map<String, Object> options);
    /**
     * Same List<CarListBean> payload as getStealList.
     */
    @POST("/group/car/list")
    Observable<BaseResultEntity<List<CarListBean>> > getCarlist(@QueryMap Map<String, Object> options);

    //刷新人员定位
    @POST("/user/upLoc")
    Observable<BaseResultEntity<String> > upLoc(@QueryMap Map<String, Object> options);


    //创建工单
    @POST("/dispatchOrder/create")
    Observable<BaseResultEntity< ScheduCreateBean> > createScheduOrder(@QueryMap Map<String, Object> options);


    /**
     * Form-encoded; returns a List<CarOrderListBean>.
     */
    @FormUrlEncoded
    @POST("/taskOrder/carOrderList")
    Observable<BaseResultEntity<List<CarOrderListBean>> > carOrderList(@FieldMap Map<String, Object> options);

    /**
     * Parses operation records from /carApi/op/records into UpDownLineBean.
     */
    @POST("/carApi/op/records")
    Observable<BaseResultEntity<UpDownLineBean> > getUpDownLineList(@QueryMap Map<String, Object> options);

    /**
     * Returns CarPollingcreateBean; the patrol get call further down parses into PollingBean
     * instead.
     */
    @POST("/patrolOrder/create")
    Observable<BaseResultEntity<CarPollingcreateBean> > createCarPollingOrder(@QueryMap Map<String, Object> options);

    //成员组
    //获取成员小组
    @POST("/group/list")
    Observable<BaseResultEntity< List<GroupNameBean>> > getWorkGroup(@QueryMap Map<String, Object> options);

    @POST("/group/area/info ")
    Observable<BaseResultEntity<AreaInfoBean> > GetAreaInfo(@QueryMap Map<String, Object> options);

    /**
     * Order stats and work-order stats share the OrderPointBean payload type.
     */
    @POST("/group/area/orderStats")
    Observable<BaseResultEntity< OrderPointBean> > getOrderStats(@QueryMap Map<String, Object> options);

    @POST("/group/area/workOrderStats")
    Observable<BaseResultEntity< OrderPointBean> > getWorkOrderStats(@QueryMap Map<String, Object> options);


    /**
     * Returns the car's orders as one OrderListBean.
     */
    @POST("/order/carOrders")
    Observable<BaseResultEntity<OrderListBean> > carOrders(@QueryMap Map<String, Object> options);


    /**
     * Same path as getMemberList, parsed here into GroupMemberBean.
     */
    @POST("/group/user/list")
    Observable<BaseResultEntity<GroupMemberBean> > GetGroupMembers(@QueryMap Map<String, Object> options);

    /**
     * Footprints come back as a List<FootPrintBean>; the distance call below returns one
     * UserDistance.
     */
    @POST("/group/area/userFootprints")
    Observable<BaseResultEntity<List<FootPrintBean>> > getUserFootpprints(@QueryMap Map<String, Object> options);

    @POST("/group/area/userDistance")
    Observable<BaseResultEntity<UserDistance> > getUserDistance(@QueryMap Map<String, Object> options);

    /**
     * Returns a List<PointBean>; the history call parses into PointhistoryBean.
     */
    @POST("/group/point/list")
    Observable<BaseResultEntity<List<PointBean>> > getPointList(@QueryMap Map<String, Object> options);
    @POST("/point/history")
    Observable<BaseResultEntity<PointhistoryBean> > getPointHistory(@QueryMap Map<String, Object> options);
    /**
     * Despite the get prefix this posts to /point/stop; getPointStart and getPointUpdate further
     * down likewise post to /point/start and /point/update, and all three return only a String.
     */
    @POST("/point/stop")
    Observable<BaseResultEntity<String> > getPointStop(@QueryMap Map<String, Object> options);

    /**
     * Parses into BatteryBean.
     */
    @POST("/group/area/batteryLifeStats")
    Observable<BaseResultEntity< BatteryBean> > getBatteryLifeStats(@QueryMap Map<String, Object> options);
    /**
     * Group and personal lists both parse into MineTaskBean, so one model serves both.
     */
    @POST("/TaskOrder/GroupWorkOrderList")
    Observable<BaseResultEntity<MineTaskBean> > GetGroupWorkOrderList(@QueryMap Map<String, Object> options);
    @POST("/TaskOrder/MyWorkOrderList")
    Observable<BaseResultEntity<MineTaskBean> > GetMyWorkOrderList(@QueryMap Map<String, Object> options);
    /**
     * Returns a List<WorkOrderBean>.
     */
    @POST("/TaskOrder/WaitOrderList")
    Observable<BaseResultEntity<List<WorkOrderBean>> > GetWaitOrderList(@QueryMap Map<String, Object> options);
    /**
     * Returns a List<TranUserBean>.
     */
    @POST("/WorkOrder/GetTranUserList")
    Observable<BaseResultEntity<List<TranUserBean>> > GetTranUserList(@QueryMap Map<String, Object> options);

    /**
     * Returns a List<WorkGroupBean>.
     */
    @POST("/workOrder/getGruops")
    Observable<BaseResultEntity<List<WorkGroupBean>> > GetWorkGruops(@QueryMap Map<String, Object> options);

    /**
     * Slash-less path, resolved against the base URL's path; receiveOrderByID further down uses
     * the same path and return type.
     */
    @POST("workOrder/receiveOrder")
    Observable<BaseResultEntity<String> > ReceiveOrder(@QueryMap Map<String, Object> options);

    /**
     * Returns only a String payload.
     */
    @POST("/workOrder/transferOrder")
    Observable<BaseResultEntity<String> > TransferOrder(@QueryMap Map<String, Object> options);

    /**
     * Finish returns a String; getRescue parses into RescueBean and getRecueInfo into
     * PeerInfoBean.
     */
    @POST("/rescueWorkOrder/finish")
    Observable<BaseResultEntity<String> > FinishRescueOrder(@QueryMap Map<String, Object> options);


    /**
     * Posts to /lossOrder/relation and returns only a String.
     */
    @POST("/lossOrder/relation")
    Observable<BaseResultEntity<String> > RelationOrder(@QueryMap Map<String, Object> options);

    /**
     * Form-encoded; the garage list parses into CarRoomBean, while garageDetail below parses one
     * garage into CarPortBean.
     */
    @FormUrlEncoded
    @POST("/garage/list")
    Observable<BaseResultEntity<CarRoomBean> > GetGarageList(@FieldMap Map<String, Object> options);

    //更新调度工单
    @POST("/dispatchOrder/update")
    Observable<BaseResultEntity<String>  > updateDispatch(@QueryMap Map<String, Object> options);

    //结束工单
    @POST("/dispatchOrder/finish")
    Observable<BaseResultEntity< OneBean> > finishScheduOrder(@QueryMap Map<String, Object> options);
    //获取工单详情
    @POST("/dispatchOrder/get")
    Observable<BaseResultEntity< ScheduBean> > queryScheduByID(@QueryMap Map<String, Object> options);
    //处理工单
    @POST("/DispatchOrder/Handle")
    Observable<BaseResultEntity< String> > disposeScheduOrder(@QueryMap Map<String, Object> options);


    /**
     * Reads one rescue order into RescueBean.
     */
    @POST("/rescueWorkOrder/get")
    Observable<BaseResultEntity< RescueBean> > getRescue(@QueryMap Map<String, Object> options);

    /**
     * Parses into PeerInfoBean.
     */
    @POST("/rescueWorkOrder/getRecueInfo")
    Observable<BaseResultEntity< PeerInfoBean> > getRecueInfo(@QueryMap Map<String, Object> options);

    //关闭工单
    @POST("/workOrder/closeWorkOrder")
    Observable<BaseResultEntity< String> > closeWorkOrder(@QueryMap Map<String, Object> options);

    //查询配件
    @POST("/patrolOrder/getPartList")
    Observable<BaseResultEntity<List<PartListBean>  > > getPartList(@QueryMap Map<String, Object> options);

    //处理配件
    @POST("/patrolOrder/handLer")
    Observable<BaseResultEntity<String >> handLerPart(@QueryMap Map<String, Object> options);


    /**
     * Returns only a String payload.
     */
    @POST("/workOrder/finish")
    Observable<BaseResultEntity<String >> postWorkOrderFinish(@QueryMap Map<String, Object> options);

    //获取最新合格证
    @POST("/patrolOrder/getCheck")
    Observable<BaseResultEntity<NewEntryBean >> getNewEntryCheck(@QueryMap Map<String, Object> options);

    //巡检车辆损坏项-历史记录
    @POST("/patrolOrder/getLossList")
    Observable<BaseResultEntity<VDHistoryBean >> getLossList(@QueryMap Map<String, Object> options);

    //修复巡检问题
    @POST("/PatrolOrder/Repair")
    Observable<BaseResultEntity<String>> fixPollingProblem(@QueryMap Map<String, Object> options);

    //获取工单
    @POST("/PatrolOrder/Get")
    Observable<BaseResultEntity<PollingBean>> queryPollingByID(@QueryMap Map<String, Object> options);

    //完成巡检工单
    @POST("patrolOrder/finish")
    Observable<BaseResultEntity<String>> finishPollingOrder(@QueryMap Map<String, Object> options);

    //模糊查询车辆
    @POST("workOrder/queryCarFuzzy")
    Observable<BaseResultEntity<List<CarFuzzyBean>>> getCarFuzzy(@QueryMap Map<String, Object> options);


    //处理工单
    @POST("/PatrolOrder/Handle")
    Observable<BaseResultEntity<String>> disposePollingOrder(@QueryMap Map<String, Object> options);
    //任务管理
    @POST("/TaskOrder/TaskOrderList")
    Observable<BaseResultEntity<TaskTypeBean> > getTaskList(@QueryMap Map<String, Object> options);

    /**
     * Returns the position as CarLocationBean.
     */
    @POST("/carApi/getCarPosition")
    Observable<BaseResultEntity<CarLocationBean> > getCarPosition(@QueryMap Map<String, Object> options);

    /**
     * Returns a List<CarModeListBean>.
     */
    @POST("/carApi/getCarModelList")
    Observable<BaseResultEntity<List<CarModeListBean > > > getCarModelList(@QueryMap Map<String, Object> options);

    /**
     * Parts come back as List<CarLossPartBean>, devices as List<CarDamageDetail>.
     */
    @POST("/lossOrder/getLossPart")
    Observable<BaseResultEntity<List<CarLossPartBean > > > getCarPartInfo(@QueryMap Map<String, Object> options);
    @POST("/lossOrder/getLossDevice")
    Observable<BaseResultEntity<List<CarDamageDetail>> > getLossDevice(@QueryMap Map<String, Object> options);


    /**
     * Parses into AccidentListBean; getAccident below parses one item into AccidentBean.
     */
    @POST("/taskOrder/rescueList")
    Observable<BaseResultEntity<AccidentListBean>> getRescueList(@QueryMap Map<String, Object> options);


    @POST("/accident/get")
    Observable<BaseResultEntity<AccidentBean>> getAccident(@QueryMap Map<String, Object> options);
    /**
     * Returns only a String.
     */
    @POST("/accident/finish")
    Observable<BaseResultEntity<String>> finishAccidentOrder(@QueryMap Map<String, Object> options);

    //停车相关

    @FormUrlEncoded
    @POST("/garage/garageDetail")
    Observable<BaseResultEntity<CarPortBean> > garageDetail(@FieldMap Map<String, Object> options);

    /**
     * Create and get under /workOrder/move both parse into CarParkCreatBean.
     */
    @POST("/workOrder/move/create")
    Observable<BaseResultEntity<CarParkCreatBean> > creatCarParkWorkOrder(@QueryMap Map<String, Object> options);

    @POST("/workOrder/move/get")
    Observable<BaseResultEntity<CarParkCreatBean> > getCarParkWorkOrder(@QueryMap Map<String, Object> options);

    /**
     * Finish returns only a String.
     */
    @POST("/workOrder/move/finish")
    Observable<BaseResultEntity<String>> overCarParkWorkOrder(@QueryMap Map<String, Object> options);

    /**
     * Posts to /point/update-overpark and returns a String.
     */
    @POST("/point/update-overpark")
    Observable<BaseResultEntity<String>> closeSuperPark(@QueryMap Map<String, Object> options);


    /**
     * Form-encoded; returns a String payload.
     */
    @FormUrlEncoded
    @POST("/workOrder/disposeOrder")
    Observable<BaseResultEntity<String>> disposeOrder(@FieldMap Map<String, Object> options);


    @POST("/point/update")
    Observable<BaseResultEntity<String>> getPointUpdate(@QueryMap Map<String, Object> options);

    @POST("/point/start")
    Observable<BaseResultEntity<String>> getPointStart(@QueryMap Map<String, Object> options);

    @POST("/patrolOrder/getPatroOrder")
    Observable<BaseResultEntity<PllingOrderBean>> getPatroOrder(@QueryMap Map<String, Object> map);

    /**
     * Same slash-less path and String payload as ReceiveOrder, so both resolve against the base
     * URL's path.
     */
    @POST("workOrder/receiveOrder")
    Observable<BaseResultEntity<String>> receiveOrderByID(@QueryMap Map<String, Object> map);

    /**
     * Long-rent list, detail and setCar are all GETs, so every map entry goes into the query
     * string.
     */
    @GET("/order/longRent/page")
    Observable<BaseResultEntity<LongRentListBean>> getLongRentList(@QueryMap Map<String, Object> map);

    @GET("/order/longRent/detail")
    Observable<BaseResultEntity<LongRentDetailBean>> getLongRentDetail(@QueryMap Map<String, Object> map);

    @GET("/order/longRent/setCar")
    Observable<BaseResultEntity<String>> getLongRentSetCar(@QueryMap Map<String, Object> map);

    /**
     * Page parses into LongRentSongCheListBean and info into LongRentSongCheInfoBean.
     */
    @GET("/workOrder/lrdo/page")
    Observable<BaseResultEntity< LongRentSongCheListBean > > getLrdoPage(@QueryMap Map<String, Object> options);

    @GET("/workOrder/lrdo/info")
    Observable<BaseResultEntity< LongRentSongCheInfoBean > > getLrdoInfo(@QueryMap Map<String, Object> options);

    /**
     * Coordinate page and info are GETs; claim and feedback below are POSTs whose map still
     * travels in the query string.
     */
    @GET("/coordinate/page")
    Observable<BaseResultEntity< CoordinateListBean > > getCoordinateList(@QueryMap Map<String, Object> options);

    @GET("/coordinate/info")
    Observable<BaseResultEntity< CoordinateInfoBean > > getCoordinateInfo(@QueryMap Map<String, Object> options);

    @POST("/coordinate/claim")
    Observable<BaseResultEntity<String>> getCoordinateClaim(@QueryMap Map<String, Object> map);

    /**
     * The method name says update but the annotated path is /coordinate/feedback, and that path is
     * what Retrofit sends.
     */
    @POST("/coordinate/feedback")
    Observable<BaseResultEntity<String>> getCoordinateUpdate(@QueryMap Map<String, Object> map);

    /**
     * Returns the pending number as a String payload.
     */
    @POST("/coordinate/pending/number")
    Observable<BaseResultEntity<String>> postCoordinateNumber(@QueryMap Map<String, Object> map);
    @POST("/user/order/stats")
    Observable<BaseResultEntity<String> > getMyOrderStats(@Query("userId") String userId, @Query("token") String token, @Query("lastDays") int lastDays);
    /**
     * Same /user/order/stats path as getMyOrderStats, but the caller supplies every key through
     * the map, and the payload is parsed into OrderPointBean.
     */
    @POST("/user/order/stats")
    Observable<BaseResultEntity<OrderPointBean> > getMyOrderStatsByMap(@QueryMap Map<String, Object> options);


}
