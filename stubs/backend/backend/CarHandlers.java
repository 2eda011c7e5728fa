/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Cars, network points, garages and shifts (the apply tab's P3N7, P3N8, P3N13 and the screens they
 * open). A car is online while its state is 0 and offline (useState 2) while it is 1; taking it
 * offline, bringing it online and moving it to a point or garage are kept in carRecords.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class CarHandlers {

    private CarHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/carApi/getCarModelList", req -> data.table("carModels"));
        server.route("/carApi/getCarListByCarNumber", req -> carList(req, data));
        server.route("/carApi/getCarInfoByCarNumber", req -> carBean(data, car(req, data)));
        server.route("/carApi/start", req -> online(req, data, true));
        server.route("/carApi/stop", req -> online(req, data, false));
        server.route("/carApi/dispatch", req -> moveCar(req, data));
        server.route("/carApi/op/records", req -> carRecords(req, data));
        server.route("/carApi/getCarPosition", req -> position(req, data));
        server.route("/carApi/carControl", req -> carControl(req, data));
        server.route("/taskOrder/carOrderList", req -> openOrders(req, data));
        server.route("/workOrder/getCarAllWorkOrder", req -> carWorkOrders(req, data));
        server.route("/workOrder/userOptRecords", req -> orderRecords(req, data));
        server.route("/point/list", req -> pointList(req, data));
        server.route("/point/pointDetail", req -> pointBean(data, data.require("points", "id", req.required("pointId"))));
        server.route("/point/start", req -> pointOperate(req, data, "1", "0"));
        server.route("/point/stop", req -> pointOperate(req, data, "0", "1"));
        server.route("/point/update", req -> pointUpdate(req, data));
        server.route("/point/update-overpark", req -> overPark(req, data));
        server.route("/point/history", req -> pointHistory(req, data));
        server.route("/garage/list", req -> garageList(req, data));
        server.route("/garage/garageDetail", req -> garageBean(data, data.require("garages", "id", req.required("garageId"))));
        server.route("/group/shift/list", req -> shifts(req, data));
        server.route("/group/shift/update", req -> shiftUpdate(req, data));
        server.route("/group/shift/delete", req -> shiftDelete(req, data));
        server.route("/group/shift/deleteUser", req -> shiftMember(req, data, req.required("memberId"), false));
        server.route("/group/shift/updateUser", req -> shiftMember(req, data, req.required("memberIds"), true));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The car of the request's id (or carId, or plate number). */
    static JsonObject car(Request req, Data data) throws ApiException {
        req.user();
        String id = req.param("id", req.param("carId"));
        return id != null ? data.require("cars", "id", id) : data.require("cars", "number", req.required("number"));
    }

    /** 0 online, 1 offline: a car without a state is offline while its useState is 2. */
    static int state(JsonObject car) {
        String state = Data.str(car, "state");
        return state != null ? Integer.parseInt(state) : "2".equals(Data.str(car, "useState")) ? 1 : 0;
    }

    /** The car as AllCarListBean.ListBean and CarInfoBean read it; orderId is its rental order in use (state 10). */
    static JsonObject carBean(Data data, JsonObject car) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Integer.parseInt(Data.str(car, "id")));
        for (String field : Arrays.asList("number", "pointId", "garageId", "modelId", "batteryLife", "useState", "overPark")) {
            bean.add(field, car.get(field));
        }
        for (JsonObject rental : data.where("rentalOrders", "carId", Data.str(car, "id"))) {
            if ("10".equals(Data.str(rental, "state"))) {
                bean.addProperty("orderId", Data.str(rental, "id"));
            }
        }
        bean.addProperty("state", state(car));
        bean.addProperty("engineNumber", Data.str(car, "engineNo"));
        bean.addProperty("cityNo", Data.str(data.find("areas", "areaId", Data.str(car, "areaId")), "cityNo"));
        double lat = Double.parseDouble(Data.str(car, "latitude"));
        double lng = Double.parseDouble(Data.str(car, "longitude"));
        JsonObject gps = new JsonObject();
        gps.addProperty("lat", lat);
        gps.addProperty("lng", lng);
        bean.add("gpsGcj", gps);
        bean.addProperty("latitude", lat);
        bean.addProperty("longitude", lng);
        JsonObject model = data.find("carModels", "id", Data.str(car, "modelId"));
        if (model != null) {
            bean.addProperty("modelName", Data.str(model, "name"));
            bean.addProperty("maker", Data.str(model, "maker"));
            bean.add("fullMileage", model.get("fullMileage"));
        }
        JsonObject point = data.find("points", "id", Data.str(car, "pointId"));
        if (point != null) {
            bean.addProperty("pointName", Data.str(point, "name"));
            bean.addProperty("pointLatitude", Data.str(point, "latitude"));
            bean.addProperty("pointLongitude", Data.str(point, "longitute"));
        }
        JsonObject garage = data.find("garages", "id", Data.str(car, "garageId"));
        bean.addProperty("garageName", Data.str(garage, "name"));
        for (JsonElement e : data.table("groups")) {
            if (Data.str(e.getAsJsonObject(), "areaId").equals(Data.str(car, "areaId"))) {
                bean.addProperty("workGroupName", Data.str(e.getAsJsonObject(), "groupName"));
                bean.addProperty("pointGroupId", Data.str(e.getAsJsonObject(), "groupId"));
            }
        }
        if (car.has("offlineAt")) {
            bean.addProperty("stopTime", String.valueOf(System.currentTimeMillis() / 1000 - car.get("offlineAt").getAsLong()));
        }
        return bean;
    }

    /** Under a fifth of the model's full range left. */
    static boolean lowPower(Data data, JsonObject car) {
        JsonObject model = data.find("carModels", "id", Data.str(car, "modelId"));
        return model != null && car.has("batteryLife") && car.get("batteryLife").getAsInt() * 5 < model.get("fullMileage").getAsInt();
    }

    /**
     * TAG 48: number (part of the plate), pointId, garageId, carModelId, useState (comma list),
     * lowPower, online, overTime; sortType 0 by id, 1 nearest to lat/lng first, 2 least range first.
     */
    private static Object carList(Request req, Data data) throws ApiException {
        req.user();
        String number = req.param("number");
        List<String> useStates = req.param("useState") == null ? null : Arrays.asList(req.param("useState").split(","));
        List<JsonObject> cars = new ArrayList<>();
        for (JsonElement e : data.table("cars")) {
            JsonObject car = e.getAsJsonObject();
            if ((number == null || Data.str(car, "number").contains(number))
                    && same(req, "pointId", car, "pointId") && same(req, "garageId", car, "garageId")
                    && same(req, "carModelId", car, "modelId")
                    && (useStates == null || useStates.contains(Data.str(car, "useState")))
                    && (req.param("lowPower") == null || req.param("lowPower").equals(lowPower(data, car) ? "1" : "0"))
                    && (req.param("online") == null || req.param("online").equals(Data.str(car, "online") == null ? "1" : Data.str(car, "online")))
                    && (req.param("overTime") == null || req.param("overTime").equals(Data.str(car, "overTime") == null ? "0" : Data.str(car, "overTime")))) {
                cars.add(car);
            }
        }
        int sortType = req.intParam("sortType", 0);
        if (sortType == 1 && req.param("lat") != null && req.param("lng") != null) {
            double lat = Double.parseDouble(req.param("lat"));
            double lng = Double.parseDouble(req.param("lng"));
            cars.sort(Comparator.comparingDouble(c -> Math.hypot(Double.parseDouble(Data.str(c, "latitude")) - lat,
                    Double.parseDouble(Data.str(c, "longitude")) - lng)));
        } else if (sortType == 2) {
            cars.sort(Comparator.comparingInt(c -> c.has("batteryLife") ? c.get("batteryLife").getAsInt() : Integer.MAX_VALUE));
        }
        JsonArray list = new JsonArray();
        for (JsonObject car : Data.page(cars, req)) {
            list.add(carBean(data, car));
        }
        return Data.pageOf(cars.size(), list);
    }

    private static boolean same(Request req, String param, JsonObject row, String field) {
        return req.param(param) == null || req.param(param).equals(Data.str(row, field));
    }

    /** TAG 50 / 51: an offline car comes online (isOut kept), an idle online car goes offline. */
    private static Object online(Request req, Data data, boolean start) throws ApiException {
        JsonObject car = car(req, data);
        car.addProperty("state", String.valueOf(state(car)));
        if (start) {
            Data.changeState(car, "state", "0", "1");
            car.addProperty("useState", 0);
            car.remove("offlineAt");
            car.addProperty("isOut", req.param("isOut", "0"));
        } else {
            Data.changeState(car, "useState", "2", "0");
            car.addProperty("state", "1");
            car.addProperty("offlineAt", System.currentTimeMillis() / 1000);
        }
        record(req, data, car, start ? "上线" : "下线");
        return "成功";
    }

    private static void record(Request req, Data data, JsonObject car, String stateName) throws ApiException {
        JsonObject place = car.has("garageId") ? data.find("garages", "id", Data.str(car, "garageId"))
                : data.find("points", "id", Data.str(car, "pointId"));
        JsonObject row = new JsonObject();
        row.addProperty("carId", Data.str(car, "id"));
        row.addProperty("stateName", stateName);
        row.addProperty("target", Data.str(place, "name"));
        row.addProperty("createBy", Data.str(req.user(), "realName"));
        row.addProperty("createTime", now());
        data.table("carRecords").add(row);
    }

    /**
     * /carApi/dispatch: the car is moved to the point (pointId) or garage (garageId) now. A car in
     * a garage keeps its own point (the detail reads the point of every car).
     */
    private static Object moveCar(Request req, Data data) throws ApiException {
        JsonObject car = car(req, data);
        boolean garage = req.param("garageId") != null;
        putAt(req, data, car, garage, garage ? req.param("garageId") : req.required("pointId"));
        return "成功";
    }

    /** The car stands at the garage or point of the id now; the move is recorded. */
    private static void putAt(Request req, Data data, JsonObject car, boolean garage, String id) throws ApiException {
        JsonObject place = data.require(garage ? "garages" : "points", "id", id);
        if (!garage) {
            car.remove("garageId");
        }
        car.addProperty(garage ? "garageId" : "pointId", Data.str(place, "id"));
        car.addProperty("latitude", Data.str(place, "latitude"));
        car.addProperty("longitude", Data.str(place, "longitute"));
        record(req, data, car, "移库");
    }

    /** TAG 123: the car's records, newest first. */
    private static Object carRecords(Request req, Data data) throws ApiException {
        req.user();
        List<JsonObject> rows = data.where("carRecords", "carId", req.required("carId"));
        java.util.Collections.reverse(rows);
        return Data.pageOf(rows, req);
    }

    /**
     * TAG 73: the car of the engine number where it stands; doors (all, then each of four) and
     * power as the electronic key left them, 1 open or on, 0 closed or off; its lights, small
     * battery and GPS validity as its row holds them.
     */
    private static Object position(Request req, Data data) throws ApiException {
        req.user();
        JsonObject car = data.require("cars", "engineNo", req.required("engineNo"));
        JsonObject gcj = new JsonObject();
        gcj.addProperty("lat", Double.parseDouble(Data.str(car, "latitude")));
        gcj.addProperty("lng", Double.parseDouble(Data.str(car, "longitude")));
        JsonObject pos = new JsonObject();
        pos.addProperty("carPlate", Data.str(car, "number"));
        pos.add("lat", gcj.get("lat"));
        pos.add("lgt", gcj.get("lng"));
        pos.addProperty("carCanPosition", Data.str(car, "carCanPosition") == null ? "1" : Data.str(car, "carCanPosition"));
        pos.addProperty("carOnline", state(car));
        pos.addProperty("locTime", now());
        pos.addProperty("reportTime", now());
        pos.add("gcjGPSPoint", gcj);
        JsonObject state = new JsonObject();
        state.addProperty("carPlate", Data.str(car, "number"));
        state.addProperty("doorStatus", Data.str(car, "doorStatus") == null ? "0,0,0,0,0" : Data.str(car, "doorStatus"));
        state.addProperty("lightstt", Data.str(car, "lightstt") == null ? "0" : Data.str(car, "lightstt"));
        state.addProperty("acc", Data.str(car, "power") == null ? "0" : Data.str(car, "power"));
        state.addProperty("powerState", Data.str(car, "power") == null ? "0" : Data.str(car, "power"));
        state.addProperty("subBattery", Data.str(car, "subBattery") == null ? "12.6" : Data.str(car, "subBattery"));
        state.addProperty("reportTime", now());
        JsonObject answer = new JsonObject();
        answer.add("pos", pos);
        answer.add("state", state);
        return answer;
    }

    /**
     * TAG 52, the electronic key: order OPEN / CLOSE sets the doors, ELECTRIFY / INTERRUPT the
     * power, as getCarPosition shows them; WHISTLE and FLASHERS change nothing kept.
     */
    private static Object carControl(Request req, Data data) throws ApiException {
        JsonObject car = car(req, data);
        switch (req.required("order")) {
            case "OPEN": car.addProperty("doorStatus", "1,1,1,1,1"); break;
            case "CLOSE": car.addProperty("doorStatus", "0,0,0,0,0"); break;
            case "ELECTRIFY": car.addProperty("power", "1"); break;
            case "INTERRUPT": car.addProperty("power", "0"); break;
            case "WHISTLE": case "FLASHERS": break;
            default: throw new ApiException("103", "未知指令 " + req.param("order"));
        }
        return "成功";
    }

    /** TAG 134: the car's work orders not yet completed (4) or closed (5), as CarOrderListBean. */
    private static Object openOrders(Request req, Data data) throws ApiException {
        req.user();
        JsonArray list = new JsonArray();
        for (JsonObject order : data.where("workOrders", "carId", req.required("carId"))) {
            if (!Arrays.asList("4", "5").contains(Data.str(order, "state"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", Data.str(order, "workOrderId"));
                for (String field : Arrays.asList("worksGroupId", "type", "state", "carId", "priority", "createTime")) {
                    bean.addProperty(field, Data.str(order, field));
                }
                bean.addProperty("createBy", Data.str(order, "createUserId"));
                bean.addProperty("userId", Data.str(order, "handlerId"));
                list.add(bean);
            }
        }
        return list;
    }

    /** The car's work orders, newest first, by priority and type (workType comma list). */
    private static Object carWorkOrders(Request req, Data data) throws ApiException {
        req.user();
        List<String> types = req.param("workType") == null ? null : Arrays.asList(req.param("workType").split(","));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : data.where("workOrders", "carId", req.required("carId"))) {
            if ((types == null || types.contains(Data.str(order, "type"))) && same(req, "priority", order, "priority")) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> String.valueOf(Data.str(b, "createTime")).compareTo(String.valueOf(Data.str(a, "createTime"))));
        JsonArray rows = new JsonArray();
        for (JsonObject order : Data.page(orders, req)) {
            JsonObject row = new JsonObject();
            for (String field : Arrays.asList("workOrderId", "worksGroupId", "carId", "type", "state", "priority", "createTime")) {
                row.addProperty(field, Data.str(order, field));
            }
            row.addProperty("carNumber", Data.str(data.find("cars", "id", Data.str(order, "carId")), "number"));
            row.addProperty("eomsName", Data.str(order, "description") == null ? row.get("carNumber").getAsString() : Data.str(order, "description"));
            row.addProperty("createBy", Data.str(order, "createUserId"));
            row.addProperty("createName", Data.str(data.find("users", "id", Data.str(order, "createUserId")), "realName"));
            row.addProperty("userId", Data.str(order, "handlerId"));
            rows.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", orders.size());
        page.add("rows", rows);
        return page;
    }

    /** A work order's operation records, newest first: its steps (OrderHandlers.steps), its creation last. */
    private static Object orderRecords(Request req, Data data) throws ApiException {
        req.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject step : OrderHandlers.steps(data, data.require("workOrders", "workOrderId", req.required("workOrderId")))) {
            JsonObject row = new JsonObject();
            row.addProperty("operationTypeStr", OrderHandlers.name(step));
            row.addProperty("username", Data.str(step, "handleName"));
            row.addProperty("createDate", Data.str(step, "handleTime"));
            rows.add(0, row);
        }
        return Data.pageOf(rows, req);
    }

    /** The point with its cars counted: online, offline, rented, free spaces. */
    static JsonObject pointBean(Data data, JsonObject point) {
        JsonObject bean = point.deepCopy();
        int spaces = point.get("parkingSpaces").getAsInt();
        List<JsonObject> cars = data.where("cars", "pointId", Data.str(point, "id"));
        int on = 0;
        int rented = 0;
        for (JsonObject car : cars) {
            on += state(car) == 0 ? 1 : 0;
            rented += "1".equals(Data.str(car, "useState")) ? 1 : 0;
        }
        bean.addProperty("parkTotal", spaces);
        bean.addProperty("evcNumber", cars.size());
        bean.addProperty("onCarCount", on);
        bean.addProperty("offCarCount", cars.size() - on);
        bean.addProperty("rentCarCount", rented);
        bean.addProperty("usableParkingSpace", Math.max(0, spaces - cars.size()));
        bean.addProperty("overParkCount", Data.str(point, "overParkCount") == null ? "0" : Data.str(point, "overParkCount"));
        if (!bean.has("operateState")) {
            bean.addProperty("operateState", "0");
        }
        return bean;
    }

    /** /point/list: keyWord in the name or address; areaId; isEmpty 1 points with cars, 0 without; overParked. */
    private static Object pointList(Request req, Data data) throws ApiException {
        req.user();
        String key = req.param("keyWord");
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : data.table("points")) {
            JsonObject bean = pointBean(data, e.getAsJsonObject());
            if ((key == null || (Data.str(bean, "name") + Data.str(bean, "address")).contains(key))
                    && same(req, "areaId", bean, "areaId")
                    && (req.param("isEmpty") == null || req.param("isEmpty").equals(bean.get("evcNumber").getAsInt() > 0 ? "1" : "0"))
                    && (req.param("overParked") == null || req.param("overParked").equals(Data.str(bean, "overParked") == null ? "0" : Data.str(bean, "overParked")))) {
                points.add(bean);
            }
        }
        return Data.pageOf(points, req);
    }

    /** /point/start (from paused 1 to 0) and /point/stop (from 0 to paused 1), with the remark kept. */
    private static Object pointOperate(Request req, Data data, String from, String to) throws ApiException {
        JsonObject point = data.require("points", "id", req.required("pointId"));
        if (!point.has("operateState")) {
            point.addProperty("operateState", "0");
        }
        Data.changeState(point, "operateState", to, from);
        history(req, data, point, req.param("remark", to.equals("0") ? "启动运营" : "停止运营"));
        return "成功";
    }

    private static void history(Request req, Data data, JsonObject point, String remark) throws ApiException {
        JsonObject row = new JsonObject();
        row.addProperty("pointId", Data.str(point, "id"));
        row.addProperty("createName", Data.str(req.user(), "realName"));
        row.addProperty("createTime", now());
        row.addProperty("remark", remark);
        row.addProperty("parkTotal", Data.str(point, "parkingSpaces"));
        data.table("pointHistory").add(row);
    }

    /** /point/update: the point's number of spaces, with the change kept in its history. */
    private static Object pointUpdate(Request req, Data data) throws ApiException {
        JsonObject point = data.require("points", "id", req.required("pointId"));
        point.addProperty("parkingSpaces", req.intParam("parkTotal", 0));
        history(req, data, point, req.param("remark", ""));
        return "成功";
    }

    /** /point/update-overpark: parking over the spaces allowed (1, with count and fee) or not (0). */
    private static Object overPark(Request req, Data data) throws ApiException {
        JsonObject point = data.require("points", "id", req.required("pointId"));
        point.addProperty("overParkFlag", req.required("overParkFlag"));
        point.addProperty("overParkCount", req.param("overParkCount"));
        point.addProperty("overParkFee", req.param("overParkFee"));
        return "成功";
    }

    private static Object pointHistory(Request req, Data data) throws ApiException {
        req.user();
        List<JsonObject> rows = data.where("pointHistory", "pointId", req.required("pointId"));
        java.util.Collections.reverse(rows);
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    static JsonObject garageBean(Data data, JsonObject garage) {
        JsonObject bean = garage.deepCopy();
        bean.addProperty("onlineNum", data.where("cars", "garageId", Data.str(garage, "id")).size());
        return bean;
    }

    /** /garage/list: keyWord in the name or address. */
    private static Object garageList(Request req, Data data) throws ApiException {
        req.user();
        String key = req.param("keyWord");
        List<JsonObject> garages = new ArrayList<>();
        for (JsonElement e : data.table("garages")) {
            if (key == null || (Data.str(e.getAsJsonObject(), "name") + Data.str(e.getAsJsonObject(), "address")).contains(key)) {
                garages.add(garageBean(data, e.getAsJsonObject()));
            }
        }
        return Data.pageOf(garages, req);
    }

    /** The work group's shifts (wgid, their groupId) as CalassEntity: duration "HH:mm-HH:mm", members from users. */
    private static Object shifts(Request req, Data data) throws ApiException {
        req.user();
        JsonArray list = new JsonArray();
        for (JsonObject shift : data.where("shifts", "groupId", req.required("wgid"))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", Data.str(shift, "id"));
            bean.addProperty("name", Data.str(shift, "name"));
            bean.addProperty("duration", Data.str(shift, "duration"));
            JsonArray members = new JsonArray();
            for (String id : Data.strings(shift, "memberIds")) {
                JsonObject user = data.find("users", "id", id);
                JsonObject member = new JsonObject();
                member.addProperty("id", Integer.parseInt(id));
                member.addProperty("name", Data.str(user, "realName"));
                member.addProperty("avatar", Data.str(user, "avatar"));
                members.add(member);
            }
            bean.add("members", members);
            list.add(bean);
        }
        return list;
    }

    /** A shift changed (id) or added (no id) with its name and times; a name is required. */
    private static Object shiftUpdate(Request req, Data data) throws ApiException {
        req.user();
        JsonObject shift;
        if (req.param("id") != null) {
            shift = data.require("shifts", "id", req.param("id"));
        } else {
            shift = new JsonObject();
            shift.addProperty("id", String.valueOf(data.nextId("shifts", "id")));
            shift.addProperty("groupId", req.required("wgid"));
            shift.add("memberIds", new JsonArray());
            data.table("shifts").add(shift);
        }
        shift.addProperty("name", req.required("name"));
        shift.addProperty("duration", req.required("startTime") + "-" + req.required("endTime"));
        return "成功";
    }

    private static Object shiftDelete(Request req, Data data) throws ApiException {
        req.user();
        JsonObject shift = data.require("shifts", "id", req.required("id"));
        data.table("shifts").remove(shift);
        return new JsonArray();
    }

    /** Members (comma list of user ids) added to or removed from the shift of the id. */
    private static Object shiftMember(Request req, Data data, String memberIds, boolean add) throws ApiException {
        req.user();
        JsonObject shift = data.require("shifts", "id", req.required("id"));
        List<String> members = Data.strings(shift, "memberIds");
        for (String id : memberIds.split(",")) {
            members.remove(id);
            if (add) {
                members.add(data.require("users", "id", id).get("id").getAsString());
            }
        }
        JsonArray ids = new JsonArray();
        members.forEach(ids::add);
        shift.add("memberIds", ids);
        return "成功";
    }
}
