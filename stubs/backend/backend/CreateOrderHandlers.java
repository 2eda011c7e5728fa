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
        server.route("/workOrder/charge/create", req -> create(req, data, "5"));
        server.route("/workOrder/wash/create", req -> create(req, data, "4"));
        server.route("/patrolOrder/create", req -> create(req, data, "3"));
        server.route("/workOrder/move/create", req -> create(req, data, "9"));
        server.route("/workOrder/move/get", req -> detail(req, data));
        server.route("/point/list", req -> points(req, data));
        server.route("/lossOrder/getLossPart", req -> lossParts(req, data));
        server.route("/lossOrder/getLossDevice", req -> lossDevices(req, data));
        server.route("lossOrder/lossDetail", req -> lossDetail(data, data.require("lossDetails", "lossDetailId", req.required("lossDetailId"))));
        server.route("lossOrder/addAss", req -> addAssessment(req, data));
        server.route("/lossOrder/assDetail", req -> data.require("assessments", "assId", req.required("assId")));
        server.route("/lossOrder/create", req -> {
            JsonObject loss = new JsonObject();
            loss.add("lossObject", lossObjects(data, req.required("lossDetail")));
            JsonObject order = withOrderMap(create(req, data, "6"), data, "loss", loss);
            for (JsonObject detail : lossDetails(data, req.required("lossDetail"))) {
                detail.addProperty("related", "1");
                detail.addProperty("lossOrderId", Data.str(order, "workOrderId"));
            }
            return order;
        });
        server.route("/lossOrder/get", req -> lossOrderDetail(req, data, "lossDetail"));
        server.route("/repairOrder/create", req -> {
            lossDetails(data, req.required("lossDetailId"));
            return create(req, data, "7");
        });
        server.route("/repairOrder/get", req -> {
            JsonObject order = lossOrderDetail(req, data, "lossDetailId");
            order.addProperty("repairName", "0".equals(Data.str(order, "repairType")) ? "维修厂" : "整备中心");
            order.addProperty("estimateTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(Data.str(order, "estimateTime")))));
            return order;
        });
        server.route("/dispatchDriver/create", req -> create(req, data, "2"));
        server.route("/dispatchDriver/get", req -> driverDetail(req, data));
        server.route("/dispatchOrder/create", req -> {
            JsonObject dispatch = dispatchMap(req, data);
            return withOrderMap(create(req, data, "8"), data, "dispatch", dispatch);
        });
        server.route("/dispatchOrder/get", req -> dispatchDetail(req, data));
        server.route("/patrolOrder/getCheck", req -> check(req, data));
        server.route("/patrolOrder/handLer", req -> handleCheck(req, data));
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
    private static JsonObject detail(Request req, Data data) throws ApiException {
        req.user();
        JsonObject order = data.require("workOrders", "workOrderId", req.required("workOrderId")).deepCopy();
        JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
        JsonObject group = data.find("groups", "groupId", Data.str(order, "worksGroupId"));
        JsonObject creator = data.find("users", "id", Data.str(order, "createUserId"));
        order.addProperty("number", Data.str(car, "number"));
        order.addProperty("carNumber", Data.str(car, "number"));
        order.addProperty("group", Data.str(group, "groupName"));
        order.addProperty("groupName", Data.str(group, "groupName"));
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
        JsonObject order = detail(req, data);
        order.addProperty("carNumbers", Data.str(order, "number"));
        order.addProperty("sourceName", Data.str(data.find("points", "id", Data.str(order, "pickUpId")), "name"));
        order.addProperty("targetName", Data.str(data.find("points", "id", Data.str(order, "targeId")), "name"));
        order.add("workOrderStateVo", steps(order));
        return order;
    }

    /** The detail's records as the steps (workOrderStateVo) that some detail screens list. */
    private static JsonArray steps(JsonObject order) {
        JsonArray steps = new JsonArray();
        order.getAsJsonArray("records").forEach(e -> {
            JsonObject step = new JsonObject();
            step.addProperty("handleState", 0);
            step.addProperty("handleTime", Data.str(e.getAsJsonObject(), "optTime"));
            step.addProperty("handleName", Data.str(e.getAsJsonObject(), "optPerson"));
            step.add("imgArray", e.getAsJsonObject().get("images"));
            steps.add(step);
        });
        return steps;
    }

    /** The damage items of the comma list of ids, each of which must be there. */
    private static java.util.List<JsonObject> lossDetails(Data data, String ids) throws ApiException {
        java.util.List<JsonObject> details = new java.util.ArrayList<>();
        for (String id : ids.split(",")) {
            details.add(data.require("lossDetails", "lossDetailId", id.trim()));
        }
        return details;
    }

    private static JsonArray lossObjects(Data data, String ids) throws ApiException {
        JsonArray objects = new JsonArray();
        for (JsonObject detail : lossDetails(data, ids)) {
            JsonObject object = new JsonObject();
            object.addProperty("lossDevieName", Data.str(detail, "deviceName"));
            objects.add(object);
        }
        return objects;
    }

    /** CarLossPartBean: the parts that hold damage items of the car, with their number. */
    private static Object lossParts(Request req, Data data) throws ApiException {
        req.user();
        java.util.List<JsonObject> details = data.where("lossDetails", "carId", req.required("carId"));
        JsonArray parts = new JsonArray();
        data.table("lossParts").forEach(e -> {
            long num = details.stream().filter(d -> Data.str(d, "partId").equals(Data.str(e.getAsJsonObject(), "partId"))).count();
            if (num > 0) {
                JsonObject part = e.getAsJsonObject().deepCopy();
                part.addProperty("num", num);
                parts.add(part);
            }
        });
        return parts;
    }

    /** CarDamageDetail: the car's damage items on the part, with their assessment's sum. */
    private static Object lossDevices(Request req, Data data) throws ApiException {
        req.user();
        JsonArray devices = new JsonArray();
        for (JsonObject detail : data.where("lossDetails", "carId", req.required("carId"))) {
            if (Data.str(detail, "partId").equals(req.required("partId"))) {
                devices.add(lossDetail(data, detail));
            }
        }
        return devices;
    }

    /** LossDetailBean: the damage item, its part's name and its assessment. */
    private static JsonObject lossDetail(Data data, JsonObject detail) {
        JsonObject bean = detail.deepCopy();
        bean.addProperty("partName", Data.str(data.find("lossParts", "partId", Data.str(detail, "partId")), "partName"));
        bean.addProperty("lossImg", Data.str(detail, "image"));
        JsonObject ass = data.find("assessments", "lossDetailId", Data.str(detail, "lossDetailId"));
        if (ass != null) {
            bean.addProperty("assId", Data.str(ass, "assId"));
            bean.addProperty("assMoney", Data.str(ass, "money"));
            bean.addProperty("assImage", Data.str(ass, "picture"));
            bean.addProperty("assDesc", Data.str(ass, "remark"));
        }
        return bean;
    }

    /** Adds the damage item's assessment (定损), or changes the one of assId. */
    private static Object addAssessment(Request req, Data data) throws ApiException {
        req.user();
        String lossDetailId = Data.str(data.require("lossDetails", "lossDetailId", req.required("lossDetailId")), "lossDetailId");
        JsonObject ass;
        if (req.param("assId") != null) {
            ass = data.require("assessments", "assId", req.param("assId"));
        } else {
            ass = new JsonObject();
            ass.addProperty("assId", String.valueOf(data.nextId("assessments", "assId")));
            ass.addProperty("lossDetailId", lossDetailId);
            data.table("assessments").add(ass);
        }
        ass.addProperty("money", req.required("assMoney"));
        ass.addProperty("picture", req.param("assImage"));
        ass.addProperty("remark", req.param("remark"));
        data.require("lossDetails", "lossDetailId", lossDetailId).addProperty("lossState", "1");
        return "true";
    }

    /** CarDamageDetailBean and ServiceDetailBean: the detail with its damage items and steps. */
    private static JsonObject lossOrderDetail(Request req, Data data, String idsField) throws ApiException {
        JsonObject order = detail(req, data);
        JsonArray items = new JsonArray();
        for (JsonObject detail : lossDetails(data, Data.str(order, idsField))) {
            items.add(lossDetail(data, detail));
        }
        order.add("lossDetailVos", items);
        int money = 0;
        for (com.google.gson.JsonElement item : items) {
            money += Integer.parseInt(Data.str(item.getAsJsonObject(), "lossMoney"));
        }
        order.addProperty("evaluationMoney", money);
        order.add("workOrderStateVo", steps(order));
        return order;
    }

    /** WorkOrderDetailBean of a dispatch-driver order: its drivers, destinations and steps. */
    private static Object driverDetail(Request req, Data data) throws ApiException {
        JsonObject order = detail(req, data);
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
        bean.add("workOrderStateVoList", steps(order));
        return bean;
    }
}
