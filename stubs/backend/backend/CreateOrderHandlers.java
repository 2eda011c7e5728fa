/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The apply tab's create screens: the work orders they create and what they pick from.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class CreateOrderHandlers {

    private CreateOrderHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("workOrder/queryCarFuzzy", req -> carFuzzy(req, data));
        server.route("/carApi/getCarInfoByCarNumber", req -> carInfo(req, data));
        server.route("/workOrder/charge/create", req -> create(req, data, "5"));
        server.route("/workOrder/charge/get", req -> detail(req, data));
        server.route("/workOrder/wash/create", req -> create(req, data, "4"));
        server.route("/workOrder/wash/get", req -> detail(req, data));
        server.route("/patrolOrder/create", req -> create(req, data, "3"));
        server.route("/workOrder/move/create", req -> create(req, data, "9"));
        server.route("/workOrder/move/get", req -> detail(req, data));
        server.route("/point/list", req -> points(req, data));
        server.route("/group/user/list", req -> members(req, data));
        server.route("/dispatchDriver/create", req -> create(req, data, "2"));
        server.route("/dispatchDriver/get", req -> driverDetail(req, data));
        server.route("/dispatchOrder/create", req -> {
            JsonObject dispatch = dispatchMap(req, data);
            return withOrderMap(create(req, data, "8"), data, "dispatch", dispatch);
        });
        server.route("/dispatchOrder/get", req -> dispatchDetail(req, data));
        server.route("/patrolOrder/getPatroOrder", req -> patrolOrder(req, data));
        server.route("/patrolOrder/getCheck", req -> check(req, data));
        server.route("/patrolOrder/handLer", req -> handleCheck(req, data));
    }

    /** TAG 21: the cars whose plate holds keys (CarFuzzyBean). */
    private static Object carFuzzy(Request req, Data data) throws ApiException {
        req.user();
        String keys = req.required("keys");
        JsonArray cars = new JsonArray();
        data.table("cars").forEach(e -> {
            String number = Data.str(e.getAsJsonObject(), "number");
            if (number != null && number.contains(keys)) {
                JsonObject car = e.getAsJsonObject().deepCopy();
                car.addProperty("pointName", Data.str(data.find("points", "id", Data.str(car, "pointId")), "name"));
                cars.add(car);
            }
        });
        return cars;
    }

    /** TAG 49: the car of id (CarInfoBean), with its network point. */
    private static Object carInfo(Request req, Data data) throws ApiException {
        req.user();
        JsonObject car = data.require("cars", "id", req.required("id")).deepCopy();
        JsonObject point = data.find("points", "id", Data.str(car, "pointId"));
        if (point != null) {
            car.addProperty("pointName", Data.str(point, "name"));
        }
        return car;
    }

    /**
     * A work order of the type, created from the request: its fields under their own names, state
     * "0" (not yet claimed) in the request's group, by the caller, now. Answers the stored row.
     */
    private static JsonObject create(Request req, Data data, String type) throws ApiException {
        JsonObject user = req.user();
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!p.getKey().equals("userId") && !p.getKey().equals("token") && req.param(p.getKey()) != null) {
                order.addProperty(p.getKey(), req.param(p.getKey()));
            }
        }
        data.require("cars", "id", req.required("carId"));
        order.addProperty("workOrderId", String.valueOf(data.nextId("workOrders", "workOrderId")));
        order.addProperty("type", type);
        order.addProperty("state", "0");
        order.addProperty("worksGroupId", req.required("groupId"));
        order.addProperty("createUserId", Data.str(user, "id"));
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        data.table("workOrders").add(order);
        JsonObject answer = order.deepCopy();
        answer.addProperty("number", Data.str(data.find("cars", "id", Data.str(order, "carId")), "number"));
        return answer;
    }

    /**
     * A work order's detail: its row with the car's plate, the group's name and the step
     * records (its creation) that the detail screens list.
     */
    private static Object detail(Request req, Data data) throws ApiException {
        req.user();
        JsonObject order = data.require("workOrders", "workOrderId", req.required("workOrderId")).deepCopy();
        JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
        JsonObject group = data.find("groups", "groupId", Data.str(order, "worksGroupId"));
        JsonObject creator = data.find("users", "id", Data.str(order, "createUserId"));
        order.addProperty("number", Data.str(car, "number"));
        order.addProperty("carNumber", Data.str(car, "number"));
        order.addProperty("group", Data.str(group, "groupName"));
        order.addProperty("point", Data.str(data.find("points", "id", Data.str(car, "pointId")), "name"));
        JsonObject record = new JsonObject();
        record.addProperty("optName", "创建工单");
        record.addProperty("optPerson", Data.str(creator, "realName"));
        record.addProperty("optTime", Data.str(order, "createTime"));
        record.addProperty("optType", "0");
        record.addProperty("description", Data.str(order, "remark"));
        JsonArray images = new JsonArray();
        for (String image : String.valueOf(Data.str(order, "images")).split(",")) {
            if (order.has("images") && !image.isEmpty()) {
                images.add(image);
            }
        }
        record.add("images", images);
        JsonArray records = new JsonArray();
        records.add(record);
        order.add("records", records);
        return order;
    }

    /**
     * PllingOrderBean of a patrol work order: the car's parts (patrolParts), each with the number
     * of checks entered for it, and the goods, cleanliness and tyre check entered for the order.
     */
    private static Object patrolOrder(Request req, Data data) throws ApiException {
        req.user();
        JsonObject order = data.require("workOrders", "workOrderId", req.required("workOrderId"));
        String id = Data.str(order, "workOrderId");
        JsonObject bean = new JsonObject();
        bean.addProperty("patrolOrderId", id);
        JsonObject work = new JsonObject();
        work.addProperty("id", id);
        work.addProperty("state", Data.str(order, "state"));
        bean.add("workEntity", work);
        JsonArray parts = new JsonArray();
        JsonObject partList = new JsonObject();
        data.table("patrolParts").forEach(e -> {
            JsonObject part = e.getAsJsonObject().deepCopy();
            int checks = 0;
            for (JsonObject c : data.where("patrolChecks", "workOrderId", id)) {
                if (Data.str(part, "partId").equals(Data.str(c, "partId"))) {
                    checks++;
                    JsonObject goods = new JsonObject();
                    goods.addProperty("goodType", Data.str(c, "goodsType"));
                    goods.addProperty("cleanType", Data.str(c, "cleanType"));
                    goods.addProperty("tyreCheck", Data.str(c, "tyreCheck"));
                    partList.add("goodCleanTyre", goods);
                }
            }
            part.addProperty("number", checks);
            part.addProperty("inner", checks > 0);
            parts.add(part);
        });
        bean.add("partArray", parts);
        bean.add("partList", partList);
        bean.add("record", new JsonArray());
        return bean;
    }

    /** NewEntryBean: the goods, cleanliness and tyre check last entered for the order's part. */
    private static Object check(Request req, Data data) throws ApiException {
        req.user();
        JsonObject bean = new JsonObject();
        for (JsonObject c : data.where("patrolChecks", "workOrderId", req.required("workOrderId"))) {
            if (Data.str(c, "partId").equals(req.required("partId"))) {
                bean.addProperty("goodType", Data.str(c, "goodsType"));
                bean.addProperty("cleanType", Data.str(c, "cleanType"));
                bean.addProperty("tyreCheck", Data.str(c, "tyreCheck"));
            }
        }
        return bean;
    }

    /** Keeps a part's check of a patrol work order, under the request's own names. */
    private static Object handleCheck(Request req, Data data) throws ApiException {
        req.user();
        data.require("workOrders", "workOrderId", req.required("workOrderId"));
        JsonObject check = new JsonObject();
        for (String field : new String[]{"workOrderId", "partId", "carId", "type", "goodsType", "cleanType", "tyreCheck"}) {
            check.addProperty(field, req.param(field));
        }
        req.required("partId");
        data.table("patrolChecks").add(check);
        return "true";
    }

    /** Keeps the part of orderMap that the task tab's row of this type shows (TaskHandlers.row). */
    private static JsonObject withOrderMap(JsonObject answer, Data data, String part, JsonObject value) throws ApiException {
        JsonObject map = new JsonObject();
        map.add(part, value);
        data.require("workOrders", "workOrderId", Data.str(answer, "workOrderId")).add("orderMap", map);
        return answer;
    }

    /** orderMap.dispatch: the pick-up point and the target point. */
    private static JsonObject dispatchMap(Request req, Data data) throws ApiException {
        JsonObject source = data.require("points", "id", req.required("pickUpId"));
        JsonObject target = data.require("points", "id", req.required("targeId"));
        JsonObject dispatch = new JsonObject();
        dispatch.addProperty("sourceId", Data.str(source, "id"));
        dispatch.addProperty("sourceName", Data.str(source, "name"));
        dispatch.addProperty("sourceType", req.param("sourceType"));
        dispatch.addProperty("sourceLatitude", Data.str(source, "latitude"));
        dispatch.addProperty("sourceLongitute", Data.str(source, "longitute"));
        dispatch.addProperty("targetId", Data.str(target, "id"));
        dispatch.addProperty("targetName", Data.str(target, "name"));
        dispatch.addProperty("targetLatitude", Data.str(target, "latitude"));
        dispatch.addProperty("targetLongitute", Data.str(target, "longitute"));
        dispatch.addProperty("targetDescription", Data.str(target, "address"));
        return dispatch;
    }

    /** NetPointBean: a page of the network points whose name holds keyWord. */
    private static Object points(Request req, Data data) throws ApiException {
        req.user();
        String key = req.param("keyWord", "");
        java.util.List<JsonObject> points = new java.util.ArrayList<>();
        data.table("points").forEach(e -> {
            if (String.valueOf(Data.str(e.getAsJsonObject(), "name")).contains(key)) {
                points.add(e.getAsJsonObject());
            }
        });
        JsonObject bean = new JsonObject();
        bean.addProperty("total", points.size());
        bean.add("list", BackendServer.GSON.toJsonTree(Data.page(points, req)));
        return bean;
    }

    /** ScheduBean: the detail with the pick-up and target points' names and the steps. */
    private static Object dispatchDetail(Request req, Data data) throws ApiException {
        JsonObject order = (JsonObject) detail(req, data);
        order.addProperty("carNumbers", Data.str(order, "number"));
        order.addProperty("groupName", Data.str(order, "group"));
        order.addProperty("sourceName", Data.str(data.find("points", "id", Data.str(order, "pickUpId")), "name"));
        order.addProperty("targetName", Data.str(data.find("points", "id", Data.str(order, "targeId")), "name"));
        JsonObject record = order.getAsJsonArray("records").get(0).getAsJsonObject();
        JsonObject step = new JsonObject();
        step.addProperty("handleState", 0);
        step.addProperty("handleTime", Data.str(record, "optTime"));
        step.addProperty("handleName", Data.str(record, "optPerson"));
        JsonArray steps = new JsonArray();
        steps.add(step);
        order.add("workOrderStateVo", steps);
        return order;
    }

    /** GroupMemberBean: a page of the group's members whose name holds realName. */
    private static Object members(Request req, Data data) throws ApiException {
        req.user();
        String groupId = req.required("groupId");
        String name = req.param("realName", "");
        java.util.List<JsonObject> members = new java.util.ArrayList<>();
        data.table("users").forEach(e -> {
            JsonObject user = e.getAsJsonObject();
            if (Data.strings(user, "groupIds").contains(groupId) && String.valueOf(Data.str(user, "realName")).contains(name)) {
                JsonObject member = new JsonObject();
                for (String field : new String[]{"id", "realName", "mobile", "avatar"}) {
                    member.addProperty(field, Data.str(user, field));
                }
                members.add(member);
            }
        });
        JsonObject bean = new JsonObject();
        bean.addProperty("total", members.size());
        bean.add("list", BackendServer.GSON.toJsonTree(Data.page(members, req)));
        return bean;
    }

    /** WorkOrderDetailBean of a dispatch-driver order: its drivers, destinations and steps. */
    private static Object driverDetail(Request req, Data data) throws ApiException {
        JsonObject order = (JsonObject) detail(req, data);
        java.util.List<String> passengers = new java.util.ArrayList<>();
        for (String id : String.valueOf(Data.str(order, "userIds")).split(",")) {
            passengers.add(Data.str(data.require("users", "id", id.trim()), "realName"));
        }
        java.util.List<String> destinations = new java.util.ArrayList<>();
        for (String id : String.valueOf(Data.str(order, "pointIds")).split(",")) {
            destinations.add(Data.str(data.require("points", "id", id.trim()), "name"));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("workOrderId", Data.str(order, "workOrderId"));
        bean.addProperty("carNumber", Data.str(order, "number"));
        bean.addProperty("passenger", String.join(",", passengers));
        bean.addProperty("destinationName", String.join(",", destinations));
        JsonObject entity = new JsonObject();
        for (String field : new String[]{"type", "priority", "createTime", "state", "carId", "worksGroupId", "number"}) {
            entity.addProperty(field, Data.str(order, field));
        }
        entity.addProperty("id", Data.str(order, "workOrderId"));
        entity.addProperty("carNumber", Data.str(order, "number"));
        entity.addProperty("createBy", Data.str(order, "createUserId"));
        entity.addProperty("appointGroupName", Data.str(order, "group"));
        bean.add("workOrderEntity", entity);
        JsonObject record = order.getAsJsonArray("records").get(0).getAsJsonObject();
        JsonObject step = new JsonObject();
        step.addProperty("handleState", "0");
        step.addProperty("handleTime", Data.str(record, "optTime"));
        step.addProperty("handleName", Data.str(record, "optPerson"));
        JsonArray steps = new JsonArray();
        steps.add(step);
        bean.add("workOrderStateVoList", steps);
        return bean;
    }
}
