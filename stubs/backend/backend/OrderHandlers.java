/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Rental orders and the charging, wash, rescue, accident and patrol work orders.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OrderHandlers {

    private OrderHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/order/carOrders", req -> carOrders(req, data));
        server.route("/order/orderDetail", req -> rentalOrder(data, req.required("orderId")));
        server.route("/order/endOrder", req -> endOrder(req, data));
        server.route("/order/customerOptRecords", req -> customerOptRecords(req, data));
        server.route("/workOrder/charge/get", req -> chargeOrder(data, order(req, data, "5")));
        server.route("/workOrder/charge/handle", req -> step(req, data, "5", "处理工单", 4, "3", "1"));
        server.route("/workOrder/charge/finish", req -> step(req, data, "5", "完成工单", 5, "4", "3"));
        server.route("/workOrder/charge/reimburse", req -> step(req, data, "5", "费用报销", 4, "4", "4"));
        server.route("/workOrder/wash/get", req -> washOrder(data, order(req, data, "4")));
        server.route("/workOrder/wash/handle", req -> step(req, data, "4", "处理工单", 4, "3", "1"));
        server.route("/workOrder/wash/finish", req -> step(req, data, "4", "完成工单", 5, "4", "3"));
        server.route("/workOrder/wash/reimburse", req -> step(req, data, "4", "费用报销", 4, "4", "4"));
        server.route("/taskOrder/rescueList", req -> rescueList(req, data));
        server.route("/rescueWorkOrder/get", req -> rescueOrder(data, order(req, data, "1")));
        server.route("/rescueWorkOrder/getRecueInfo", req -> rescueInfo(req, data));
        server.route("/rescueWorkOrder/finish", req -> step(req, data, "1", "完成工单", 5, "4", "3"));
        server.route("/accident/get", req -> rescueOrder(data, order(req, data, "0")));
        server.route("/accident/finish", req -> step(req, data, "0", "完成工单", 5, "4", "3"));
        server.route("/workOrder/disposeOrder", req -> step(req, data, null, "处理工单", 4, "3", "1"));
        server.route("/patrolOrder/getPatroOrder", req -> patrolOrder(data, order(req, data, "3")));
        server.route("patrolOrder/finish", req -> step(req, data, "3", "完成工单", 5, "4", "1", "3"));
        // paths of other areas that these jobs need, in the shape the app reads, until their owners land theirs
        server.route("/workOrder/charge/stations", req -> nearby(req, data, "chargeStations"));
        server.route("/lossOrder/relation", req -> relate(req, data));
        server.route("/lossOrder/cancelLoss", req -> unrelate(req, data));
        server.route("/workOrder/closeWorkOrder", req -> step(req, data, null, "关闭工单", 6, "5", "0", "1", "3"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The work order the request's workOrderId names, of that type (any type when null). */
    static JsonObject order(Request req, Data data, String type) throws ApiException {
        JsonObject order = data.require("workOrders", "workOrderId", req.required("workOrderId"));
        if (type != null && !type.equals(Data.str(order, "type"))) {
            throw new ApiException("104", "没有找到 " + req.param("workOrderId"));
        }
        return order;
    }

    /**
     * A handling step of a work order: its state goes from one of the allowed ones to the new
     * one, the step (what was done, see WorkOrderHandlers.record, with the request's remark and
     * photos, its name and the wash's kind) joins the order's steps, and the request's fields are
     * kept on the order under their own names.
     */
    private static Object step(Request req, Data data, String type, String name, int done, String to, String... from) throws ApiException {
        JsonObject user = req.user();
        JsonObject order = order(req, data, type);
        Data.changeState(order, "state", to, from);
        JsonObject step = WorkOrderHandlers.record(data, order, user, done, req.param("remark"), images(req));
        step.addProperty("name", name);
        step.addProperty("type", req.param("type"));
        for (java.util.Map.Entry<String, String> p : req.params.entrySet()) {
            // the order's own id, type and state stay: a step's "type" is the kind of its work
            if (!java.util.Arrays.asList("token", "userId", "workOrderId", "type", "state").contains(p.getKey())) {
                order.addProperty(p.getKey(), p.getValue());
            }
        }
        if (Data.str(order, "handlerId") == null) {
            order.addProperty("handlerId", Data.str(user, "id"));
        }
        return "";
    }

    /** The order's steps, its creation first (WorkOrderHandlers.records). */
    static List<JsonObject> steps(Data data, JsonObject order) {
        List<JsonObject> steps = new ArrayList<>();
        WorkOrderHandlers.records(order, data).forEach(e -> steps.add(e.getAsJsonObject()));
        return steps;
    }

    /** A step's name as the charge and wash screens and the order's records show it: its own, or what was done. */
    static String name(JsonObject step) {
        String name = Data.str(step, "name");
        return name != null ? name : WorkOrderHandlers.STEP_NAMES[Integer.parseInt(Data.str(step, "handleState"))] + "工单";
    }

    /** The photos the request sent, under whichever name its screen gives them. */
    private static String images(Request req) {
        List<String> images = new ArrayList<>();
        for (String field : new String[]{"images", "img", "accidentImg", "backImg", "leftImg", "rightImg", "otherImg"}) {
            if (req.param(field) != null) {
                images.add(req.param(field));
            }
        }
        return String.join(",", images);
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            to.addProperty(field, Data.str(from, field));
        }
    }

    /** ChargeOrderEntity (and CarWashBean's common part): the order, its car's plate, its group's name and its steps as records. */
    private static JsonObject chargeOrder(Data data, JsonObject order) {
        JsonObject bean = new JsonObject();
        copy(order, bean, "workOrderId", "carId", "state", "handlerId", "beforeChargeMileage", "beforeSoc", "afterSoc", "lastChargeTime",
                "chargeMoney", "estParkingFee", "lastWashTime", "fee");
        bean.addProperty("wm", Data.str(data.find("washMerchants", "id", Data.str(order, "wmid")), "name"));
        bean.addProperty("afterChargeMileage", Data.str(order, "mileage"));
        bean.addProperty("number", Data.str(data.find("cars", "id", Data.str(order, "carId")), "number"));
        bean.addProperty("group", Data.str(data.find("groups", "groupId", Data.str(order, "worksGroupId")), "groupName"));
        String method = Data.str(order, "method");
        bean.addProperty("method", method == null ? null : "0".equals(method) ? "快充" : "慢充");
        bean.addProperty("station", Data.str(data.find("chargeStations", "id", Data.str(order, "stationId")), "name"));
        JsonArray records = new JsonArray();
        int id = 1;
        for (JsonObject step : steps(data, order)) {
            JsonObject record = new JsonObject();
            record.addProperty("id", id++);
            record.addProperty("optName", name(step));
            record.addProperty("optType", Data.str(step, "handleState"));
            record.addProperty("optPerson", Data.str(step, "handleName"));
            record.addProperty("mobile", Data.str(step, "mobile"));
            record.addProperty("optTime", Data.str(step, "handleTime"));
            record.addProperty("description", Data.str(step, "orderRemarke"));
            record.add("images", step.get("imgArray"));
            records.add(record);
        }
        bean.add("records", records);
        return bean;
    }

    /**
     * CarWashBean: as a charging order, with the wash's kind (0 简单清洁, 1 全车清洁: the handled
     * step's, else the one the order was created with) and the wash time.
     */
    private static JsonObject washOrder(Data data, JsonObject order) {
        JsonObject bean = chargeOrder(data, order);
        String kind = Data.str(order, "washType");
        for (JsonObject step : steps(data, order)) {
            if ("处理工单".equals(Data.str(step, "name"))) {
                kind = Data.str(step, "type");
            } else if ("完成工单".equals(Data.str(step, "name"))) {
                bean.addProperty("thisWashTime", Data.str(step, "handleTime"));
            }
        }
        bean.addProperty("type", kind == null ? null : "0".equals(kind) ? "简单清洁" : "全车清洁");
        return bean;
    }

    /** RescueBean and AccidentBean: the order's customer, place and time, and its steps as workOrderStateVo. */
    private static JsonObject rescueOrder(Data data, JsonObject order) {
        JsonObject bean = new JsonObject();
        copy(order, bean, "workOrderId", "state", "priority", "carOrderNumber", "customerName", "customerMobile", "happenPlace", "isHurt", "accidentType");
        bean.add("latitude", order.get("latitude"));
        bean.add("longitude", order.get("longitude"));
        bean.addProperty("happenTime", Data.str(order, "createTime"));
        bean.addProperty("carNum", Data.str(data.find("cars", "id", Data.str(order, "carId")), "number"));
        bean.addProperty("groupName", Data.str(data.find("groups", "groupId", Data.str(order, "worksGroupId")), "groupName"));
        JsonArray states = WorkOrderHandlers.records(order, data);
        bean.add("workOrderStateVo", states);
        bean.add("record", states);
        return bean;
    }

    /** AccidentListBean: the rescue (type 1) or accident (type 0) orders of the city whose plate holds the key. */
    private static Object rescueList(Request req, Data data) throws ApiException {
        req.user();
        String cityCode = req.required("cityCode");
        String type = req.required("type");
        String key = req.param("key");
        JsonArray rows = new JsonArray();
        for (JsonObject order : data.where("workOrders", "type", type)) {
            JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
            JsonObject area = data.find("areas", "areaId", Data.str(car, "areaId"));
            if (cityCode.equals(Data.str(area, "cityNo")) && !"5".equals(Data.str(order, "state"))
                    && (key == null || String.valueOf(Data.str(car, "number")).contains(key))) {
                rows.add(TaskHandlers.row(data, order));
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("orderList", rows);
        return bean;
    }

    /** PeerInfoBean: the other members of the group, who may have helped, and the kinds of rescue. */
    private static Object rescueInfo(Request req, Data data) throws ApiException {
        JsonObject me = req.user();
        String groupId = req.required("groupId");
        JsonArray users = new JsonArray();
        for (JsonElement e : data.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (Data.strings(user, "groupIds").contains(groupId) && !user.equals(me)) {
                JsonObject peer = new JsonObject();
                copy(user, peer, "id", "realName");
                users.add(peer);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("userList", users);
        bean.add("recusType", data.table("rescueTypes"));
        return bean;
    }

    /** PllingOrderBean: the order's state, the car's parts with the number of faults found on each, and the steps. */
    private static JsonObject patrolOrder(Data data, JsonObject order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("patrolOrderId", Data.str(order, "workOrderId"));
        JsonObject entity = new JsonObject();
        entity.addProperty("id", Data.str(order, "workOrderId"));
        entity.addProperty("state", Data.str(order, "state"));
        bean.add("workEntity", entity);
        JsonArray parts = new JsonArray();
        for (JsonElement e : data.table("patrolParts")) {
            JsonObject part = e.getAsJsonObject().deepCopy();
            int faults = 0;
            for (JsonObject fault : data.where("patrolFaults", "workOrderId", Data.str(order, "workOrderId"))) {
                faults += Data.str(part, "partId").equals(Data.str(fault, "partId")) ? 1 : 0;
            }
            part.addProperty("number", faults);
            parts.add(part);
        }
        bean.add("partArray", parts);
        bean.add("record", rescueOrder(data, order).get("record"));
        return bean;
    }

    /** ChargeStationBean and WashBusinessBean: a page of the city's stations or merchants. */
    private static Object nearby(Request req, Data data, String table) throws ApiException {
        req.user();
        return Data.pageOf(data.where(table, "cityNo", req.param("cityNo", "3301")), req);
    }

    /** 关联订单: the car-damage order of the loss (lossOrderId, its lossDetail) is linked to the rental order (carOrderId). */
    private static Object relate(Request req, Data data) throws ApiException {
        req.user();
        JsonObject rental = data.require("rentalOrders", "id", req.required("carOrderId"));
        data.require("workOrders", "lossDetail", req.required("lossOrderId")).addProperty("orderId", Data.str(rental, "id"));
        return "";
    }

    /** 解关联: the car-damage order (workOrderId) is linked to no rental order ("", as the app reads an unlinked one). */
    private static Object unrelate(Request req, Data data) throws ApiException {
        req.user();
        order(req, data, "6").addProperty("orderId", "");
        return "";
    }

    /** OrderListBean: the rental orders whose plate, customer name or phone holds keys (any, without keys; of carId when sent), newest first. */
    private static Object carOrders(Request req, Data data) throws ApiException {
        req.user();
        String keys = req.param("keys", "");
        String carId = req.param("carId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.table("rentalOrders")) {
            JsonObject order = rentalOrder(data, Data.str(e.getAsJsonObject(), "id"));
            boolean matches = String.valueOf(Data.str(order, "carNumber")).contains(keys)
                    || String.valueOf(Data.str(order, "name")).contains(keys)
                    || String.valueOf(Data.str(order, "mobile")).contains(keys);
            if (matches && (carId == null || carId.equals(Data.str(order, "carId")))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> String.valueOf(Data.str(b, "applyTime")).compareTo(String.valueOf(Data.str(a, "applyTime"))));
        return Data.pageOf(found, req);
    }

    /** OrderDetailBean (and a row of OrderListBean): the stored order with its car's plate. */
    private static JsonObject rentalOrder(Data data, String id) throws ApiException {
        JsonObject order = data.require("rentalOrders", "id", id).deepCopy();
        order.addProperty("carNumber", Data.str(data.find("cars", "id", Data.str(order, "carId")), "number"));
        return order;
    }

    /** 人工还车: an order in use (state 10) ends (15) now, and the customer's log tells of it. */
    private static Object endOrder(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        JsonObject order = data.require("rentalOrders", "id", req.required("orderId"));
        Data.changeState(order, "state", "15", "10");
        order.addProperty("endTime", now());
        JsonObject record = new JsonObject();
        record.addProperty("orderId", Data.str(order, "id"));
        record.addProperty("optStr", "人工还车（" + Data.str(user, "realName") + "）");
        record.addProperty("optTime", now());
        record.addProperty("createTime", now());
        record.addProperty("issuccess", 0); // 0 is a success (UserOperationRecordAdapter, RecordListAdapter)
        data.table("orderRecords").add(record);
        return order;
    }

    /** OrderRecordBean: the order's operations, newest first. */
    private static Object customerOptRecords(Request req, Data data) throws ApiException {
        req.user();
        List<JsonObject> rows = data.where("orderRecords", "orderId", req.required("orderId"));
        rows.sort((a, b) -> String.valueOf(Data.str(b, "optTime")).compareTo(String.valueOf(Data.str(a, "optTime"))));
        return Data.pageOf(rows, req);
    }
}
