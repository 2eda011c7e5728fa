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
        server.route("/workOrder/wash/create", req -> {
            JsonObject order = create(req, data, "4");
            // the request's type is the wash's kind; the order's own type is "4"
            data.require("workOrders", "workOrderId", Data.str(order, "workOrderId")).addProperty("washType", req.param("type"));
            return order;
        });
        server.route("/patrolOrder/create", req -> create(req, data, "3"));
        server.route("/workOrder/move/create", req -> create(req, data, "9"));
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
        server.route("/repairOrder/create", req -> {
            lossDetails(data, req.required("lossDetailId"));
            JsonObject order = create(req, data, "7");
            String way = "0".equals(req.param("repairType")) ? "维修厂" : "整备中心";
            JsonObject stored = data.require("workOrders", "workOrderId", Data.str(order, "workOrderId"));
            stored.addProperty("repairName", way);
            // the app sends the day in milliseconds; the repair orders hold it as a date
            stored.addProperty("estimateTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(req.required("estimateTime")))));
            return order;
        });
        server.route("/eomssuccourorder/create", req -> {
            JsonObject order = create(req, data, "10");
            order.addProperty("worksOrderId", Data.str(order, "workOrderId"));
            return order;
        });
        server.route("/dispatchDriver/create", req -> create(req, data, "2"));
        server.route("/dispatchOrder/create", req -> {
            JsonObject dispatch = dispatchMap(req, data);
            return withOrderMap(create(req, data, "8"), data, "dispatch", dispatch);
        });
        server.route("/patrolOrder/getCheck", req -> check(req, data));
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

    /** NewEntryBean: the goods, cleanliness and tyre check last entered for the order's part (/patrolOrder/handLer keeps them). */
    private static Object check(Request req, Data data) throws ApiException {
        req.user();
        JsonObject bean = new JsonObject();
        for (JsonObject c : data.where("patrolChecks", "workOrderId", req.required("workOrderId"))) {
            if (req.required("partId").equals(Data.str(c, "partId"))) {
                bean.addProperty("goodType", Data.str(c, "goodsType"));
                bean.addProperty("cleanType", Data.str(c, "cleanType"));
                bean.addProperty("tyreCheck", Data.str(c, "tyreCheck"));
            }
        }
        return bean;
    }

    /** Keeps the part of orderMap that the task tab's row of this type shows (TaskHandlers.row). */
    private static JsonObject withOrderMap(JsonObject answer, Data data, String part, JsonObject value) throws ApiException {
        JsonObject map = new JsonObject();
        map.add(part, value);
        data.require("workOrders", "workOrderId", Data.str(answer, "workOrderId")).add("orderMap", map);
        return answer;
    }

    /** orderMap.dispatch: the pick-up place and the target place, each a point or a garage (WorkOrderHandlers.places). */
    private static JsonObject dispatchMap(Request req, Data data) throws ApiException {
        JsonObject source = data.require(WorkOrderHandlers.places(req.param("sourceType")), "id", req.required("pickUpId"));
        JsonObject target = data.require(WorkOrderHandlers.places(req.param("targetType")), "id", req.required("targeId"));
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

    /** CarLossPartBean: the parts that hold damage items of the car (partId is the part's name), with their number. */
    private static Object lossParts(Request req, Data data) throws ApiException {
        req.user();
        java.util.Map<String, Integer> parts = new java.util.LinkedHashMap<>();
        for (JsonObject detail : data.where("lossDetails", "carId", req.required("carId"))) {
            parts.merge(String.valueOf(Data.str(detail, "partName")), 1, Integer::sum);
        }
        JsonArray beans = new JsonArray();
        parts.forEach((name, num) -> {
            JsonObject part = new JsonObject();
            part.addProperty("partId", name);
            part.addProperty("partName", name);
            part.addProperty("num", num);
            beans.add(part);
        });
        return beans;
    }

    /** CarDamageDetail: the car's damage items on the part, each as lossDetail shows it. */
    private static Object lossDevices(Request req, Data data) throws ApiException {
        req.user();
        String part = req.required("partId");
        JsonArray devices = new JsonArray();
        for (JsonObject detail : data.where("lossDetails", "carId", req.required("carId"))) {
            if (part.equals(Data.str(detail, "partName"))) {
                devices.add(lossDetail(data, detail));
            }
        }
        return devices;
    }

    /** LossDetailBean (TAG 108, lossDetailId): the damage item, who found it, its image and its assessment. */
    private static JsonObject lossDetail(Data data, JsonObject detail) {
        JsonObject bean = detail.deepCopy();
        bean.addProperty("createName", Data.str(data.find("users", "id", Data.str(detail, "createUserId")), "realName"));
        bean.addProperty("image", Data.str(detail, "lossImg"));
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

}
