/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Dispatch, repair, car-damage, dispatch-driver, move-car and order-rescue work orders, passing orders on, long rent and coordination.
 * Work orders are rows of the shared workOrders table; each handling step appends a record to the
 * row's "records" (handleState 0 created, 1 allocated, 2 received, 3 passed on, 4 handled,
 * 5 completed, 6 closed), which the detail screens show as their steps. Order states: "0" waiting,
 * "1" received, "3" handled, "4" completed, "5" closed.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class WorkOrderHandlers {

    static final String[] STEP_NAMES = {"创建", "分配", "领取", "转交", "处理", "完成", "关闭"};

    private WorkOrderHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/dispatchOrder/get", req -> dispatchOrder(req, data));
        server.route("/dispatchOrder/update", req -> updateDispatch(req, data));
        server.route("/dispatchOrder/finish", req -> finishDispatch(req, data));
        server.route("/repairOrder/get", req -> repairOrder(req, data));
        server.route("/repairOrder/finish", req -> finish(req, data, "remark", "repariMoney"));
        server.route("/lossOrder/get", req -> lossOrder(req, data));
        server.route("/lossOrder/finish", req -> finish(req, data, "remark", "actualMoney", "resultType", "assMoney"));
        server.route("/lossOrder/update", req -> updateLoss(req, data));
        server.route("/dispatchDriver/get", req -> dispatchDriverOrder(req, data));
        server.route("/dispatchDriver/complete", req -> completeDispatchDriver(req, data));
        server.route("/workOrder/move/get", req -> moveOrder(req, data));
        server.route("/workOrder/move/finish", req -> finish(req, data, "reason", "images"));
        server.route("/eomssuccourorder/get", req -> helpOrder(req, data));
        server.route("/eomssuccourorder/finish", req -> finish(req, data, "remark", "images"));
        server.route("/workOrder/transferOrder", req -> transfer(req, data));
        server.route("/workOrder/getGruops", req -> otherGroups(req, data));
        server.route("/order/longRent/page", req -> longRentPage(req, data));
        server.route("/order/longRent/detail", req -> longRentDetail(req, data));
        server.route("/order/longRent/setCar", req -> setLongRentCar(req, data));
        server.route("/workOrder/lrdo/page", req -> deliveryPage(req, data));
        server.route("/workOrder/lrdo/info", req -> deliveryInfo(req, data));
        // the orders area's path, in the shape the delivery's completion sends, until it lands there
        server.route("/workOrder/finish", req -> finish(req, data, "remark", "image"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The work order the request's workOrderId names, for a logged-in caller. */
    static JsonObject order(Request req, Data data) throws ApiException {
        req.user();
        return data.require("workOrders", "workOrderId", req.required("workOrderId"));
    }

    /**
     * Every work order's one step helper: appends what the user did (handleState, see above) to
     * the order's records, which start with its creation step as the order still is, and answers the step.
     */
    static JsonObject record(Data data, JsonObject order, JsonObject user, int handleState, String remark, String images) {
        if (!order.has("records")) {
            order.add("records", records(order, data));
        }
        JsonObject step = step(handleState, now(), user, remark, images);
        order.getAsJsonArray("records").add(step);
        return step;
    }

    private static JsonObject step(int handleState, String time, JsonObject user, String remark, String images) {
        JsonObject step = new JsonObject();
        step.addProperty("handleState", handleState);
        step.addProperty("handleTime", time);
        step.addProperty("handleName", Data.str(user, "realName"));
        step.addProperty("mobile", Data.str(user, "mobile"));
        step.addProperty("orderRemarke", remark);
        JsonArray imgArray = new JsonArray();
        for (String image : images == null ? new String[0] : images.split(",")) {
            if (!image.trim().isEmpty()) {
                imgArray.add(image.trim());
            }
        }
        step.add("imgArray", imgArray);
        return step;
    }

    /** The order's steps; an order without records has its creation step (its description or remark, its photos). */
    static JsonArray records(JsonObject order, Data data) {
        if (order.has("records")) {
            return order.getAsJsonArray("records").deepCopy();
        }
        JsonObject creator = data.find("users", "id", Data.str(order, "createUserId"));
        JsonArray steps = new JsonArray();
        steps.add(step(0, Data.str(order, "createTime"), creator, Data.str(order, order.has("description") ? "description" : "remark"),
                Data.str(order, "images")));
        return steps;
    }

    /**
     * Completes the order: from received (1) or handled (3) to completed (4), keeping the
     * request's fields of the given names on the row; the first is the step's remark.
     */
    private static Object finish(Request req, Data data, String remarkField, String... fields) throws ApiException {
        JsonObject order = order(req, data);
        Data.changeState(order, "state", "4", "1", "3");
        record(data, order, req.user(), 5, req.param(remarkField), req.param("images", req.param("image")));
        for (String field : fields) {
            order.addProperty(field, req.param(field));
        }
        order.addProperty(remarkField, req.param(remarkField));
        return "";
    }

    /** The detail screens' common part: id, state, group name, car plate and steps. */
    private static JsonObject detail(Data data, JsonObject order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("workOrderId", Data.str(order, "workOrderId"));
        bean.addProperty("state", Data.str(order, "state"));
        bean.addProperty("groupName", Data.str(data.find("groups", "groupId", Data.str(order, "worksGroupId")), "groupName"));
        bean.addProperty("carNumber", Data.str(data.find("cars", "id", Data.str(order, "carId")), "number"));
        bean.add("workOrderStateVo", records(order, data));
        return bean;
    }

    private static String pointName(Data data, String pointId) {
        return Data.str(data.find("points", "id", pointId), "name");
    }

    /** The table of a dispatch's place of that type: garages for "1", else network points. */
    static String places(String type) {
        return "1".equals(type) ? "garages" : "points";
    }

    /** TAG 40: ScheduBean. The car's point is where it stands now; dispatchId is the order's id. */
    private static Object dispatchOrder(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
        JsonObject bean = detail(data, order);
        bean.addProperty("dispatchId", Data.str(order, "workOrderId"));
        bean.addProperty("carNumbers", Data.str(car, "number"));
        bean.addProperty("dispatchNum", Data.str(order, "dispatchNum"));
        bean.addProperty("endTime", Data.str(order, "endTime"));
        bean.addProperty("sourcePointId", Data.str(order, "pickUpId"));
        bean.addProperty("sourceName", Data.str(data.find(places(Data.str(order, "sourceType")), "id", Data.str(order, "pickUpId")), "name"));
        bean.addProperty("targetPointId", Data.str(order, "targeId"));
        bean.addProperty("targetName", Data.str(data.find(places(Data.str(order, "targetType")), "id", Data.str(order, "targeId")), "name"));
        bean.addProperty("targetType", Data.str(order, "targetType") == null ? "1" : Data.str(order, "targetType"));
        bean.addProperty("nowPointId", Data.str(car, "pointId"));
        bean.addProperty("nowPointName", pointName(data, Data.str(car, "pointId")));
        bean.addProperty("lastState", Data.str(car, "useState"));
        return bean;
    }

    /** dispatchId (the order's id), updateId (the new drop-off point or garage) and its type. */
    private static Object updateDispatch(Request req, Data data) throws ApiException {
        req.user();
        JsonObject order = data.require("workOrders", "workOrderId", req.required("dispatchId"));
        JsonObject point = data.require(places(req.param("type")), "id", req.required("updateId"));
        order.addProperty("targeId", req.param("updateId"));
        order.addProperty("targetType", req.param("type"));
        JsonObject map = order.has("orderMap") ? order.getAsJsonObject("orderMap").getAsJsonObject("dispatch") : null;
        if (map != null) { // the task tab's row shows the new drop-off point
            map.addProperty("targetName", Data.str(point, "name"));
            map.addProperty("targetLatitude", Data.str(point, "latitude"));
            map.addProperty("targetLongitute", Data.str(point, "longitute"));
            map.addProperty("targetDescription", Data.str(point, "address"));
        }
        return "";
    }

    /**
     * Completes the dispatch: the car now stands at pointId, a garage for type "1". A rented car
     * can't be moved (the app asks to cut power and end the trip first).
     */
    private static Object finishDispatch(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        boolean garage = "1".equals(req.param("type"));
        JsonObject point = data.require(places(req.param("type")), "id", req.required("pointId"));
        JsonObject car = data.require("cars", "id", Data.str(order, "carId"));
        if ("1".equals(Data.str(car, "useState"))) {
            throw new ApiException("106", "车辆租用中，请断电并结束行程后再操作");
        }
        Data.changeState(order, "state", "4", "1", "3");
        if (!garage) {
            car.remove("garageId");
        }
        car.addProperty(garage ? "garageId" : "pointId", Data.str(point, "id"));
        car.addProperty("latitude", Data.str(point, "latitude"));
        car.addProperty("longitude", Data.str(point, "longitute"));
        record(data, order, req.user(), 5, "车辆已调度至" + Data.str(point, "name"), null);
        JsonObject bean = new JsonObject();
        bean.addProperty("flag", "0");
        return bean;
    }

    /** The car's damage items of the comma list of loss detail ids, for the repair and damage details. */
    private static JsonArray lossItems(Data data, String lossDetailIds) {
        JsonArray items = new JsonArray();
        for (String id : lossDetailIds == null ? new String[0] : lossDetailIds.split(",")) {
            JsonObject loss = data.find("lossDetails", "lossDetailId", id.trim());
            if (loss != null) {
                JsonObject item = new JsonObject();
                item.addProperty("deviceName", Data.str(loss, "deviceName"));
                item.addProperty("lossMoney", Data.str(loss, "lossMoney"));
                item.addProperty("level", Data.str(loss, "level"));
                item.addProperty("image", Data.str(loss, "lossImg"));
                items.add(item);
            }
        }
        return items;
    }

    /** TAG 76: ServiceDetailBean; the estimate is the sum of the damage items' money. */
    private static Object repairOrder(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        JsonObject bean = detail(data, order);
        JsonArray items = lossItems(data, Data.str(order, "lossDetailId"));
        double money = 0;
        for (JsonElement item : items) {
            String lossMoney = Data.str(item.getAsJsonObject(), "lossMoney");
            money += lossMoney == null ? 0 : Double.parseDouble(lossMoney);
        }
        bean.addProperty("repairName", Data.str(order, "repairName") != null ? Data.str(order, "repairName") : Data.str(order, "repairType"));
        bean.addProperty("estimateTime", Data.str(order, "estimateTime"));
        bean.addProperty("evaluationMoney", String.valueOf(money));
        bean.add("lossDetailVos", items);
        return bean;
    }

    /** TAG 54: CarDamageDetailBean, with the customer of the linked rental order. */
    private static Object lossOrder(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        JsonObject bean = detail(data, order);
        JsonObject rental = data.find("rentalOrders", "id", Data.str(order, "orderId"));
        for (String field : new String[]{"resultType", "actualMoney", "assMoney", "orderId", "lossDetail"}) {
            bean.addProperty(field, Data.str(order, field));
        }
        bean.addProperty("lossId", Data.str(order, "lossDetail"));
        bean.addProperty("userName", Data.str(rental, "name"));
        bean.addProperty("mobile", Data.str(rental, "mobile"));
        bean.add("lossDetailVos", lossItems(data, Data.str(order, "lossDetail")));
        return bean;
    }

    /** TAG 111: lossDetailId and lossType (the damage is new "1" or old "0"). */
    private static Object updateLoss(Request req, Data data) throws ApiException {
        req.user();
        JsonObject loss = data.require("lossDetails", "lossDetailId", req.required("lossDetailId"));
        loss.addProperty("lossType", req.required("lossType"));
        return "";
    }

    /** Names of the rows of a comma list of ids, joined by commas. */
    private static String names(Data data, String table, String field, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            String name = Data.str(data.find(table, "id", id.trim()), field);
            if (name != null) {
                names.add(name);
            }
        }
        return String.join(",", names);
    }

    /** WorkOrderDetailBean: passengers (userIds), destinations (pointIds), the order and its steps. */
    private static Object dispatchDriverOrder(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        JsonObject bean = detail(data, order);
        bean.addProperty("passenger", names(data, "users", "realName", Data.str(order, "userIds")));
        bean.addProperty("destinationName", names(data, "points", "name", Data.str(order, "pointIds")));
        JsonObject entity = new JsonObject();
        for (String field : new String[]{"state", "carId", "type", "priority", "createTime", "worksGroupId"}) {
            entity.addProperty(field, Data.str(order, field));
        }
        entity.addProperty("id", Data.str(order, "workOrderId"));
        entity.addProperty("carNumber", Data.str(bean, "carNumber"));
        bean.add("workOrderEntity", entity);
        bean.add("workOrderStateVoList", bean.remove("workOrderStateVo"));
        for (JsonElement step : bean.getAsJsonArray("workOrderStateVoList")) { // the steps' photos, at their address on the image host
            JsonArray urls = new JsonArray();
            for (JsonElement image : step.getAsJsonObject().getAsJsonArray("imgArray")) {
                urls.add(ImageHost.url(req, image.getAsString()));
            }
            step.getAsJsonObject().add("imgArray", urls);
        }
        return bean;
    }

    /** Completes a dispatch-driver order; destinations picked while handling are added to its own. */
    private static Object completeDispatchDriver(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        Data.changeState(order, "state", "4", "1", "3");
        List<String> points = new ArrayList<>(Arrays.asList(String.valueOf(Data.str(order, "pointIds")).split(",")));
        for (String id : req.param("pointIds", "").split(",")) {
            if (!id.trim().isEmpty() && !points.contains(id.trim())) {
                points.add(id.trim());
            }
        }
        points.remove("null");
        order.addProperty("pointIds", String.join(",", points));
        record(data, order, req.user(), 5, req.param("remark"), null);
        return "";
    }

    /** TAG 118: CarParkCreatBean; its records are the steps as optType, optName, optPerson... */
    private static Object moveOrder(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        JsonObject bean = detail(data, order);
        bean.addProperty("carId", Data.str(order, "carId"));
        bean.addProperty("number", Data.str(bean, "carNumber"));
        bean.addProperty("group", Data.str(bean, "groupName"));
        bean.addProperty("point", pointName(data, Data.str(data.find("cars", "id", Data.str(order, "carId")), "pointId")));
        bean.addProperty("reason", Data.str(order, "reason"));
        bean.remove("workOrderStateVo");
        bean.add("records", optRecords(data, order));
        return bean;
    }

    /** The order's steps as the move-car and delivery screens read them: optType, optName, optPerson... */
    private static JsonArray optRecords(Data data, JsonObject order) {
        JsonArray records = new JsonArray();
        for (JsonElement e : records(order, data)) {
            JsonObject step = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("optType", Data.str(step, "handleState"));
            r.addProperty("optName", STEP_NAMES[Integer.parseInt(Data.str(step, "handleState"))]);
            r.addProperty("optTime", Data.str(step, "handleTime"));
            r.addProperty("optPerson", Data.str(step, "handleName"));
            r.addProperty("mobile", Data.str(step, "mobile"));
            r.addProperty("description", Data.str(step, "orderRemarke"));
            r.add("images", step.get("imgArray"));
            records.add(r);
        }
        return records;
    }

    /** TAG 113: CarHelpcreatBean, with the rental order it rescues (orderId) and its customer. */
    private static Object helpOrder(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        JsonObject bean = detail(data, order);
        JsonObject rental = data.find("rentalOrders", "id", Data.str(order, "orderId"));
        bean.addProperty("worksOrderId", Data.str(order, "workOrderId"));
        bean.addProperty("remark", Data.str(order, "description"));
        bean.addProperty("orderId", Data.str(order, "orderId"));
        bean.addProperty("orderCode", Data.str(rental, "orderNo"));
        bean.addProperty("orderState", Data.str(rental, "state"));
        bean.addProperty("customerName", Data.str(rental, "name"));
        bean.addProperty("customerMobile", Data.str(rental, "mobile"));
        for (JsonElement step : bean.getAsJsonArray("workOrderStateVo")) {
            step.getAsJsonObject().add("handleImg", step.getAsJsonObject().remove("imgArray"));
        }
        return bean;
    }

    /**
     * TAG 72: passes the order on. transferType "1" to a member (tuserId) of its group, who then
     * handles it; "2" to another group (groupId), where it waits to be received again.
     */
    private static Object transfer(Request req, Data data) throws ApiException {
        JsonObject order = order(req, data);
        JsonObject user = req.user();
        String remark;
        if ("2".equals(req.param("transferType"))) {
            JsonObject group = data.require("groups", "groupId", req.required("groupId"));
            Data.changeState(order, "state", "0", "0", "1", "3");
            order.addProperty("worksGroupId", Data.str(group, "groupId"));
            order.remove("handlerId");
            remark = "转交给" + Data.str(group, "groupName");
        } else {
            JsonObject to = data.require("users", "id", req.required("tuserId"));
            Data.changeState(order, "state", "1", "0", "1", "3");
            order.addProperty("handlerId", Data.str(to, "id"));
            remark = "转交给" + Data.str(to, "realName");
        }
        record(data, order, user, 3, remark, null);
        return "";
    }

    /**
     * TAG 42: List<WorkGroupBean>, one per city, with the groups whose name holds groupName
     * (all when blank), but the order's own group wgid.
     */
    private static Object otherGroups(Request req, Data data) throws ApiException {
        req.user();
        String name = req.param("groupName", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.table("groups")) {
            JsonObject group = e.getAsJsonObject();
            JsonObject area = data.find("areas", "areaId", Data.str(group, "areaId"));
            if (Data.str(group, "groupId").equals(req.param("wgid")) || !Data.str(group, "groupName").contains(name)) {
                continue;
            }
            JsonObject city = null;
            for (JsonElement c : list) {
                if (Data.str(c.getAsJsonObject(), "cityNo").equals(Data.str(area, "cityNo"))) {
                    city = c.getAsJsonObject();
                }
            }
            if (city == null) {
                city = new JsonObject();
                city.addProperty("cityNo", Data.str(area, "cityNo"));
                city.addProperty("cityName", Data.str(area, "cityName"));
                city.add("cityArray", new JsonArray());
                list.add(city);
            }
            JsonObject child = new JsonObject();
            child.addProperty("groupId", group.get("groupId").getAsInt());
            child.addProperty("groupName", Data.str(group, "groupName"));
            child.addProperty("cityNo", Data.str(area, "cityNo"));
            child.addProperty("cityName", Data.str(area, "cityName"));
            JsonObject item = new JsonObject();
            item.add("group", child);
            city.getAsJsonArray("cityArray").add(item);
        }
        return list;
    }

    /**
     * LongRentDetailBean of a long-rent order: the customer's, the car matched to it (licence is
     * its plate) and the pick-up point.
     */
    private static JsonObject longRent(Data data, JsonObject order) {
        JsonObject bean = order.deepCopy();
        bean.addProperty("licence", Data.str(data.find("cars", "id", Data.str(order, "carId")), "number"));
        bean.addProperty("pickUpName", pointName(data, Data.str(order, "pickUpId")));
        return bean;
    }

    /** TAG 124: the long-rent orders with (hasCar "1") or without a car, whose customer or phone holds key. */
    private static Object longRentPage(Request req, Data data) throws ApiException {
        req.user();
        boolean hasCar = "1".equals(req.param("hasCar"));
        String key = req.param("key", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.table("longRentOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (hasCar == (Data.str(order, "carId") != null)
                    && (String.valueOf(Data.str(order, "realName")).contains(key) || String.valueOf(Data.str(order, "mobile")).contains(key))) {
                rows.add(longRent(data, order));
            }
        }
        return Data.pageOf(rows, req);
    }

    /** TAG 125: LongRentDetailBean of the order (orderId). */
    private static Object longRentDetail(Request req, Data data) throws ApiException {
        req.user();
        return longRent(data, data.require("longRentOrders", "id", req.required("orderId")));
    }

    /**
     * TAG 126: matches the car (carId) to the order (orderId), to be picked up at pickUpId and put
     * online or not (useLine). The group's delivery work order (type 11) takes the car, or is
     * created, waiting to be received.
     */
    private static Object setLongRentCar(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        JsonObject order = data.require("longRentOrders", "id", req.required("orderId"));
        JsonObject car = data.require("cars", "id", req.required("carId"));
        JsonObject point = data.require("points", "id", req.required("pickUpId"));
        order.addProperty("carId", Data.str(car, "id"));
        order.addProperty("pickUpId", Data.str(point, "id"));
        order.addProperty("useLine", "1".equals(req.param("useLine")));
        JsonObject delivery = data.find("workOrders", "orderId", Data.str(order, "id"));
        if (delivery == null) {
            delivery = new JsonObject();
            delivery.addProperty("workOrderId", String.valueOf(data.nextId("workOrders", "workOrderId")));
            delivery.addProperty("type", "11");
            delivery.addProperty("state", "0");
            delivery.addProperty("priority", "1");
            delivery.addProperty("worksGroupId", req.param("groupId", Data.str(order, "groupId")));
            delivery.addProperty("createUserId", Data.str(user, "id"));
            delivery.addProperty("createTime", now());
            delivery.addProperty("orderId", Data.str(order, "id"));
            data.table("workOrders").add(delivery);
        }
        delivery.addProperty("carId", Data.str(car, "id"));
        delivery.addProperty("pickUpId", Data.str(point, "id"));
        return "";
    }

    /** LongRentSongCheListBean.ListBean of a delivery work order, from its long-rent order, car and point. */
    private static JsonObject delivery(Data data, JsonObject order) {
        JsonObject rent = data.find("longRentOrders", "id", Data.str(order, "orderId"));
        JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
        JsonObject point = data.find("points", "id", Data.str(order, "pickUpId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Data.str(order, "workOrderId"));
        bean.addProperty("orderId", Data.str(order, "orderId"));
        bean.addProperty("state", Data.str(order, "state"));
        bean.addProperty("startTime", Data.str(rent, "startTime"));
        bean.addProperty("createTime", Data.str(order, "createTime"));
        bean.addProperty("createName", Data.str(data.find("users", "id", Data.str(order, "createUserId")), "realName"));
        JsonObject carBean = new JsonObject();
        carBean.addProperty("id", Data.str(car, "id"));
        carBean.addProperty("license", Data.str(car, "number"));
        carBean.addProperty("useState", Data.str(car, "useState"));
        carBean.addProperty("engineNumber", Data.str(car, "engineNo"));
        bean.add("car", carBean);
        JsonObject pickUp = new JsonObject();
        pickUp.addProperty("name", Data.str(point, "name"));
        pickUp.addProperty("address", Data.str(point, "address"));
        pickUp.addProperty("latitude", Data.str(point, "latitude"));
        pickUp.addProperty("longitude", Data.str(point, "longitute"));
        bean.add("pickUpPoint", pickUp);
        String[] at = String.valueOf(Data.str(rent, "deliveryLocation")).split(",");
        if (at.length == 2) {
            JsonObject drop = new JsonObject();
            drop.addProperty("latitude", at[0]);
            drop.addProperty("longitude", at[1]);
            bean.add("deliveryPoint", drop);
        }
        return bean;
    }

    /** TAG 131: the delivery work orders (type 11) of the caller's groups still to be done. */
    private static Object deliveryPage(Request req, Data data) throws ApiException {
        List<String> groups = new ArrayList<>();
        for (JsonObject group : GroupHandlers.groupsOf(data, req.user())) {
            groups.add(Data.str(group, "groupId"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : data.where("workOrders", "type", "11")) {
            if (groups.contains(Data.str(order, "worksGroupId")) && Arrays.asList("0", "1", "3").contains(Data.str(order, "state"))) {
                rows.add(delivery(data, order));
            }
        }
        return Data.pageOf(rows, req);
    }

    /** TAG 132: LongRentSongCheInfoBean of the delivery (id), with its steps as records. */
    private static Object deliveryInfo(Request req, Data data) throws ApiException {
        req.user();
        JsonObject order = data.require("workOrders", "workOrderId", req.required("id"));
        JsonObject bean = delivery(data, order);
        bean.add("records", optRecords(data, order));
        return bean;
    }
}
