/*
 * Picks one HttpService endpoint by an integer tag and calls it with a parameter map the caller
 * has built. It returns the resulting Observable, and getSubscirber returns the ProgressSubscriber
 * that should receive it. These are the two methods it supplies as a BaseEntity subclass. Each
 * case passes only the map, so everything an endpoint needs must be keys in it. Tags without a
 * case give null instead of an Observable.
 */
package com.garteno.drivermanager.api.utils;

import com.garteno.drivermanager.api.BaseEntity;
import com.garteno.drivermanager.api.HttpService;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.utils.KLog;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 多参数请求基类
 */
public class BaseRequestMapParams extends BaseEntity {
    /**
     * The caller's own map object, forwarded unchanged to whichever endpoint the tag selects;
     * entries added before getObservable runs are included in that call.
     */
    private Map<String, Object> mapParams;
    private ProgressSubscriber subscriber;
    /**
     * Stays 0 when the two-argument constructor is used, and 0 matches no case.
     */
    private int TAG;

    public BaseRequestMapParams(ProgressSubscriber subscriber, Map<String, Object> mapParams, int tag) {
        this.subscriber = subscriber;
        this.mapParams = mapParams;
        this.TAG = tag;
    }

    /**
     * Without a tag, getObservable returns null because TAG keeps its default of 0.
     */
    public BaseRequestMapParams(ProgressSubscriber subscriber, Map<String, Object> mapParams) {
        this.subscriber = subscriber;
        this.mapParams = mapParams;
    }

    /**
     * A flat lookup: each case returns at once, so there is no fall-through and the order of the
     * cases does not affect the result.
     */
    @Override
    public Observable getObservable(HttpService methods) {
        // Logs the same text for every tag, so the log line does not show which endpoint was
        // chosen.
        KLog.i("请求", "多参数请求");
        // 按请求标识选择接口
        switch (TAG) {
            // Tag 1000 stands apart from the consecutive run of 16 to 135 used by the other cases.
            case 1000:
                return methods.getUserOperationRecord(mapParams);//用户历史操作记录
            // Here tag 16 sends a map; BaseRequestSingleParams and OrderStata use tag 16 to call
            // getMyOrderStats with separate user, token and day arguments instead.
            case 16:
                return methods.getMyOrderStatsByMap(mapParams);
            case 17:
                return methods.getLoginCode(mapParams);// 获取验证码
            case 18:
                return methods.LoginCommit(mapParams);// 登录
            case 19:
                return methods.getCarlist(mapParams);//经理获取车辆
            case 20:
                return methods.getWorkGroup(mapParams);
            case 21:
                return methods.getCarFuzzy(mapParams);//查询车牌信息
            case 22:
                return methods.createChargeWorkOrder(mapParams);// 车主发起车辆电量工单
            // There is no case for 23 here; BaseRequestSingleParams serves that tag with named
            // fields, so passing 23 to this class returns null.
            case 24:
                return methods.createCarWashOrder(mapParams);// 车主发起车辆洗车工单
            case 25:
                return methods.GetGroupMembers(mapParams);  //获取小组内员工列表
            case 26:
                return methods.GetAreaInfo(mapParams);  //获行政区县
            case 27: // 获取充电&洗车工单列表
                return methods.getTaskList(mapParams);
            case 28:
                return methods.getPointList(mapParams);// 获取网点列表
            case 29:
                return methods.getCarPartInfo(mapParams);// 获取车辆零配件信息
            case 30:
                return methods.getChargeInfoByID(mapParams);// 根据ID查询充电工单详情
            case 31:
                return methods.receiveOrderByID(mapParams);// 快捷领取工单 - 通过id领取工单
            // There is no case for 32, so that tag returns null.
            case 33:
                return methods.disposeChargeOrder(mapParams);// 受理充电工单
            case 34:
                return methods.closeWorkOrder(mapParams);// 关闭其他类型工单
            case 35:
                return methods.finishChargeOrder(mapParams);// 完成充电工单
            // Tags 36 and 44 carry the same comment but call different service methods,
            // GetWaitOrderList and GetMyWorkOrderList, so they are not interchangeable.
            case 36:
                return methods.GetWaitOrderList(mapParams);//获取工单
            case 37:
                return methods.getWashInfoByID(mapParams);// 根据ID查询临停工单详情
            case 38:
                return methods.finishWashOrder(mapParams);
            case 39:
                return methods.createScheduOrder(mapParams);// 经理创建车后调度工单
            case 40://根据工单id查询调度单信息
                return methods.queryScheduByID(mapParams);
            case 41:
                return methods.GetTranUserList(mapParams);  //获取转交人列表
            // Tag 42 calls GetWorkGruops, a different service method from getWorkGroup on tag 20.
            case 42:
                return methods.GetWorkGruops(mapParams);
            case 43:
                return methods.ReceiveOrder(mapParams);  //工单领取
            case 44:
                return methods.GetMyWorkOrderList(mapParams);//获取工单
            case 45:
                return methods.GetGroupWorkOrderList(mapParams);
            case 46:// 根据传入Key值查询是否有这个网点
                return methods.queryNetPointByKey(mapParams);
            case 47:// 处理车辆调度工单
                return methods.disposeScheduOrder(mapParams);
            case 48:
                return methods.getCarListByCarNumber(mapParams);
            case 49:
                return methods.getCarInfoByCarNumber(mapParams);
            case 50:
                return methods.setCarstart(mapParams);
            case 51:
                return methods.setCarstop(mapParams);
            case 52:
                return methods.carControl(mapParams);
            case 53:
                return methods.GetGarageList(mapParams);
            case 54:// 根据工单ID查询车辆车损工单详情
                return methods.queryCarDemageDatail(mapParams);
            case 55:// 完成车辆车损工单
                return methods.finishCarDamageOrder(mapParams);
            case 56:// 车主发起车辆巡检工单
                return methods.createCarPollingOrder(mapParams);
            case 57:// 根据工单ID查询车辆巡检工单详情
                return methods.queryPollingByID(mapParams);
            case 58:
                return methods.dispatchCar(mapParams);
            case 59:// 处理巡检工单
                return methods.disposePollingOrder(mapParams);
            case 60:// 完成巡检工单
                return methods.finishPollingOrder(mapParams);
            case 61:
                return methods.fixPollingProblem(mapParams);// 标记巡检异常工单已解决
            case 62:
                return methods.cancelContactDamageOrder(mapParams);// 取消或拒绝定损处理调度
            case 63:
                return methods.pointDetail(mapParams);
            case 64:
                return methods.garageDetail(mapParams);
            case 65:
                return methods.carOrders(mapParams);
            case 66:
                return methods.orderDetail(mapParams);
            case 67:
                return methods.endOrder(mapParams);
            case 68:
                return methods.customerOptRecords(mapParams);
            case 69:
                return methods.RelationOrder(mapParams);
            case 70:
                return methods.updateUserImage(mapParams);
            case 71:
                return methods.getMyUserInfo(mapParams);
            case 72:
                return methods.TransferOrder(mapParams);
            case 73:
                return methods.getCarPosition(mapParams);
            // There is no case for 74 either.
            case 75:
                return methods.createCarServiceOrder(mapParams);
            case 76:
                return methods.queryCarServiceByID(mapParams);
            case 77:
                return methods.finishCarServiceOrder(mapParams);
            case 78:
                return methods.finishScheduOrder(mapParams);
            case 79:
                return methods.upLoc(mapParams);  //上传Location
            case 80:
                return methods.getCarAllWorkOrder(mapParams); //查询车辆所有未完成工单
            case 81:
                return methods.getRescue(mapParams); //疑似事故
            case 82:
                return methods.getAccident(mapParams); //获取事故列表
            case 83:
                return methods.getRescueList(mapParams); //获取救援列表
            case 84:
                return methods.getOrderStats(mapParams); //订单统计
            case 85:
                return methods.getCarUserRatio(mapParams); //订单比例
            case 86:
                return methods.getUserDistance(mapParams); //订单里程
            case 87:
                return methods.getWorkOrderStats(mapParams); //工单完成情况统计
            case 88:
                return methods.getBatteryLifeStats(mapParams); //电池寿命统计
            case 89:
                return methods.finishAccidentOrder(mapParams); //疑似事故转定事故
            case 90:
                return methods.FinishRescueOrder(mapParams);
            case 91:
                return methods.getRecueInfo(mapParams);
            case 92:
                return methods.getUserFootpprints(mapParams); //查询用户当日足迹
            case 93:
                return methods.getStealList(mapParams);
            case 94:
                return methods.getMembers(mapParams);
            case 95:
                return methods.getMyWorkOrederList(mapParams); //获取工单列表
            case 96:
                return methods.getPatroOrder(mapParams); //查询巡逻中的车辆地理位置
            case 97:
                return methods.getStations(mapParams);
            case 98:
                return methods.washhandle(mapParams);
            case 99://定损列表
                return methods.getLossDevice(mapParams);
            case 100:
                return methods.getPartList(mapParams);
            case 101://手动换件
                return methods.handLerPart(mapParams);
            case 102:
                return methods.disposeOrder(mapParams);
            case 103:
                return methods.creatuseCarOrder(mapParams);// 车主创建用车单
            case 104:
                return methods.stopuseCarOrder(mapParams);// 车主结束用车单
            case 105:
                return methods.activeCarOrder(mapParams);// 车主激活用车单
            case 106://工单未读消息数量
                return methods.newMessage(mapParams);
            case 107:
                return methods.getCarModelList(mapParams);
            case 108://工单定损详情
                return methods.lossDetail(mapParams);
            case 109://保存定损件的信息
                return methods.addAss(mapParams);
            case 110:
                return methods.assDetail(mapParams);
            case 111:
                return methods.updateloss(mapParams);
            // Tags 112 to 116 each call their own service method; which work order a call acts on
            // can come only from keys in the map.
            case 112://互助工单
                return methods.createHelpWorkOrder(mapParams);
            case 113://互助工单详情
                return methods.getHelpWorkOrder(mapParams);
            case 114://互助工单互助人关闭
                return methods.closeHelpWorkOrder(mapParams);
            case 115://互助工单互助人完成
                return methods.overHelpWorkOrder(mapParams);
            case 116://互助工单管理员关闭
                return methods.peopleCloseHelpWorkOrder(mapParams);

            case 117://错放工单
                return methods.creatCarParkWorkOrder(mapParams);
            case 118://错放工单详情
                return methods.getCarParkWorkOrder(mapParams);
            case 119://错放工单处理完成
                return methods.overCarParkWorkOrder(mapParams);
            case 120://新车入库审核
                return methods.getNewEntryCheck(mapParams);
            case 121://定损审核
                return methods.getLossList(mapParams);
            case 122://新工单列表
                return methods.getMyWorkOrderMapList(mapParams);
            case 123://上下线列表
                return methods.getUpDownLineList(mapParams);
            case 124://长租中车辆列表
                return methods.getLongRentList(mapParams);
            case 125://长租中车辆详情
                return methods.getLongRentDetail(mapParams);
            case 126://设定上下线
                return methods.getLongRentSetCar(mapParams);
            case 127:
                return methods.getCoordinateList(mapParams);
            case 128://巡逻工单详情
                return methods.getCoordinateInfo(mapParams);
            case 129://巡逻工单回传
                return methods.getCoordinateUpdate(mapParams);
            case 130://巡逻工单领取
                return methods.getCoordinateClaim(mapParams);
            case 131://查询长租待办工单/单车离线
                return methods.getLrdoPage(mapParams);
            case 132://查询长租待办工单详情
                return methods.getLrdoInfo(mapParams);
            case 133://完成长租待办工单/单车离线
                return methods.postWorkOrderFinish(mapParams);
            case 134://订单列表
                return methods.carOrderList(mapParams);
            case 135://我的巡逻工单数量
                // Case labels must be distinct constants, so a new endpoint needs a tag not listed
                // here; 23 is free in this switch but already used by BaseRequestSingleParams.
                return methods.postCoordinateNumber(mapParams);

        }
        // Reached for 0, negative tags, 1 to 15, 23, 32, 74 and anything above 135 other than
        // 1000, so whoever subscribes to the result must allow for null.
        return null;
    }

    /**
     * Returns the subscriber passed to the constructor, the same instance on every call.
     */
    @Override
    public Subscriber getSubscirber() {
        return subscriber;
    }


}
