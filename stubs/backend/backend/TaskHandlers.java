/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The work-order lists of the task tab (ui/task): /taskOrder/myWorkOrderList answers a page of
 * the work orders table and the four counts the tab titles show (TaskWorkOrderBean).
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class TaskHandlers {

    /** The work orders' type names, by type. */
    static final List<String> TYPE_NAMES = Arrays.asList("事故工单", "救援工单", "调度司机工单", "巡检工单", "洗车工单", "充电工单", "车损工单", "维修工单", "调度工单", "挪车工单", "订单救援工单", "长租送车工单");

    private TaskHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/taskOrder/myWorkOrderList", req -> workOrderList(req, data));
        server.route("workOrder/receiveOrder", req -> receiveOrder(req, data));
        server.route("workOrder/queryCarFuzzy", req -> carsByPlate(req, data));
        server.route("/taskOrder/myWorkOrderMapList", req -> mapOrders(req, data));
        server.route("/workOrder/wash/merchants", req -> washMerchants(req, data));
        server.route("/patrolOrder/getPartList", req -> partDevices(req, data));
        server.route("/patrolOrder/handLer", req -> recordLoss(req, data));
        server.route("/patrolOrder/getLossList", req -> lossHistory(req, data));
    }

    /**
     * TAG 100: List<PartListBean>, the devices of partId; each has the loss levels (lossLevels)
     * with the losses recorded on the car's device at that level (prcAray), and num the losses
     * this work order recorded on it.
     */
    private static Object partDevices(Request req, Data data) throws ApiException {
        req.user();
        String workOrderId = req.required("workOrderId");
        JsonArray list = new JsonArray();
        for (JsonObject device : data.where("partDevices", "partId", req.required("partId"))) {
            List<JsonObject> losses = data.where("patrolFaults", "deviceNameId", Data.str(device, "deviceId"));
            losses.removeIf(loss -> !String.valueOf(Data.str(loss, "carId")).equals(req.param("carId")));
            JsonArray levels = new JsonArray();
            for (JsonElement l : data.table("lossLevels")) {
                JsonObject level = l.getAsJsonObject().deepCopy();
                JsonArray records = new JsonArray();
                for (JsonObject loss : losses) {
                    if (Data.str(level, "levelId").equals(Data.str(loss, "lossLevel"))) {
                        JsonObject record = new JsonObject();
                        record.addProperty("picture", pictures(req, loss));
                        record.addProperty("workOrderId", Data.str(loss, "workOrderId"));
                        record.addProperty("createTime", Data.str(loss, "createTime"));
                        record.addProperty("realName", Data.str(data.find("users", "id", Data.str(loss, "userId")), "realName"));
                        record.addProperty("remark", Data.str(loss, "remark"));
                        records.add(record);
                    }
                }
                level.add("prcAray", records);
                levels.add(level);
            }
            JsonObject bean = device.deepCopy();
            bean.addProperty("workOrderId", workOrderId);
            bean.addProperty("num", String.valueOf(losses.stream().filter(loss -> workOrderId.equals(Data.str(loss, "workOrderId"))).count()));
            bean.add("object", levels);
            list.add(bean);
        }
        return list;
    }

    /** The loss's pictures as the image host serves them, comma-joined ("img3.jpg" or its URL as uploaded). */
    private static String pictures(Request req, JsonObject loss) {
        List<String> urls = new ArrayList<>();
        for (String img : split(Data.str(loss, "img"))) {
            String name = img.substring(img.lastIndexOf('/') + 1);
            urls.add(req.baseUrl + "UpLoad/files/" + name + "?order=" + Data.str(loss, "workOrderId"));
        }
        return String.join(",", urls);
    }

    /**
     * TAG 101: type "2" (物品与卫生, NewEntryPhotoActivity) keeps the part's goods, cleanliness and
     * tyre check (patrolChecks, which /patrolOrder/getCheck reads); type "1" a loss on a car part,
     * recorded in a running work order: device, level, pictures, money, remark.
     */
    private static Object recordLoss(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        JsonObject order = data.require("workOrders", "workOrderId", req.required("workOrderId"));
        if ("2".equals(req.param("type"))) {
            JsonObject check = new JsonObject();
            for (String field : new String[]{"workOrderId", "partId", "carId", "type", "goodsType", "cleanType", "tyreCheck"}) {
                check.addProperty(field, req.param(field));
            }
            req.required("partId");
            data.table("patrolChecks").add(check);
            return "true";
        }
        if (!"1".equals(Data.str(order, "state"))) {
            throw new ApiException("105", "工单不在处理中");
        }
        JsonObject loss = new JsonObject();
        loss.addProperty("id", String.valueOf(data.nextId("patrolFaults", "id")));
        for (String field : new String[]{"workOrderId", "carId", "partId", "deviceNameId", "lossLevel", "img", "money", "remark", "type"}) {
            loss.addProperty(field, req.param(field));
        }
        loss.addProperty("description", req.param("remark"));
        loss.addProperty("userId", Data.str(user, "id"));
        loss.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        data.table("patrolFaults").add(loss);
        return Data.str(loss, "id");
    }

    /** TAG 121: VDHistoryBean, a page of the losses recorded on the car with that plate, newest first. */
    private static Object lossHistory(Request req, Data data) throws ApiException {
        req.user();
        JsonObject car = data.require("cars", "number", req.required("carNumber"));
        List<JsonObject> losses = data.where("patrolFaults", "carId", Data.str(car, "id"));
        losses.sort((a, b) -> String.valueOf(Data.str(b, "createTime")).compareTo(String.valueOf(Data.str(a, "createTime"))));
        JsonArray list = new JsonArray();
        for (JsonObject loss : Data.page(losses, req)) {
            JsonObject level = data.find("lossLevels", "levelId", Data.str(loss, "lossLevel"));
            JsonObject bean = new JsonObject();
            bean.addProperty("createTime", Data.str(loss, "createTime"));
            bean.addProperty("partName", Data.str(data.find("patrolParts", "partId", Data.str(loss, "partId")), "partName"));
            bean.addProperty("deviceName", Data.str(data.find("partDevices", "deviceId", Data.str(loss, "deviceNameId")), "deviceName"));
            bean.addProperty("repairStr", Data.str(level, "level") + " " + Data.str(loss, "money") + "元");
            bean.addProperty("userName", Data.str(data.find("users", "id", Data.str(loss, "userId")), "realName"));
            bean.addProperty("image", split(pictures(req, loss)).isEmpty() ? "" : split(pictures(req, loss)).get(0));
            list.add(bean);
        }
        return Data.pageOf(losses.size(), list);
    }

    /**
     * TAG 43: receType "4" the caller claims an unclaimed order; "3" hands an unclaimed or
     * running order to ruserId, a member of the order's group. Either way it runs, handled by them,
     * and the order's steps tell of it (领取 or 分配).
     */
    private static Object receiveOrder(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        JsonObject order = data.require("workOrders", "workOrderId", req.required("workOrderId"));
        if ("3".equals(req.param("receType"))) {
            JsonObject member = data.require("users", "id", req.required("ruserId"));
            if (!Data.strings(member, "groupIds").contains(Data.str(order, "worksGroupId"))) {
                throw new ApiException("105", "该成员不在工单的小组");
            }
            Data.changeState(order, "state", "1", "0", "1", "3");
            order.addProperty("handlerId", Data.str(member, "id"));
            WorkOrderHandlers.record(data, order, user, 1, "分配给" + Data.str(member, "realName"), null);
        } else {
            Data.changeState(order, "state", "1", "0");
            order.addProperty("handlerId", Data.str(user, "id"));
            WorkOrderHandlers.record(data, order, user, 2, null, null);
        }
        return Data.str(order, "workOrderId");
    }

    /** TAG 21: List<CarFuzzyBean>, the cars whose plate holds keys, with their network point. */
    private static Object carsByPlate(Request req, Data data) throws ApiException {
        req.user();
        String keys = req.required("keys").toUpperCase(java.util.Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.table("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (String.valueOf(Data.str(car, "number")).toUpperCase(java.util.Locale.ROOT).contains(keys)) {
                JsonObject point = data.find("points", "id", Data.str(car, "pointId"));
                JsonObject bean = new JsonObject();
                bean.addProperty("id", car.get("id").getAsInt());
                for (String field : new String[]{"number", "engineNo", "latitude", "longitude", "useState", "pointId"}) {
                    bean.addProperty(field, Data.str(car, field));
                }
                bean.addProperty("pointName", Data.str(point, "name"));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * TAG 122: List<MyTaskMapBean>, one a car that has open orders (not finished or closed) of
     * workType in the caller's groups; typeName names those orders' types.
     */
    private static Object mapOrders(Request req, Data data) throws ApiException {
        List<String> groupIds = new ArrayList<>();
        for (JsonObject group : GroupHandlers.groupsOf(data, req.user())) {
            groupIds.add(Data.str(group, "groupId"));
        }
        List<String> types = split(req.param("workType"));
        java.util.Map<String, JsonObject> byCar = new java.util.LinkedHashMap<>();
        for (JsonElement e : data.table("workOrders")) {
            JsonObject order = e.getAsJsonObject();
            String type = String.valueOf(Data.str(order, "type"));
            if (!groupIds.contains(Data.str(order, "worksGroupId")) || !types.contains(type)
                    || Arrays.asList("4", "5").contains(Data.str(order, "state"))) {
                continue;
            }
            JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
            if (car == null) {
                continue;
            }
            JsonObject bean = byCar.get(Data.str(car, "id"));
            if (bean == null) {
                bean = new JsonObject();
                bean.addProperty("carId", car.get("id").getAsInt());
                bean.addProperty("carNumber", Data.str(car, "number"));
                bean.addProperty("engineNo", Data.str(car, "engineNo"));
                bean.addProperty("longitude", Data.str(car, "longitude"));
                bean.addProperty("latitude", Data.str(car, "latitude"));
                bean.addProperty("useState", Data.str(car, "useState"));
                bean.addProperty("typeName", TYPE_NAMES.get(Integer.parseInt(type)));
                byCar.put(Data.str(car, "id"), bean);
            } else if (!Data.str(bean, "typeName").contains(TYPE_NAMES.get(Integer.parseInt(type)))) {
                bean.addProperty("typeName", Data.str(bean, "typeName") + "," + TYPE_NAMES.get(Integer.parseInt(type)));
            }
        }
        JsonArray list = new JsonArray();
        byCar.values().forEach(list::add);
        return list;
    }

    /** WashBusinessBean: a page of the city's car-wash merchants, nearest to latitude/longitude first. */
    private static Object washMerchants(Request req, Data data) throws ApiException {
        req.user();
        double lat = Double.parseDouble(req.param("latitude", "0"));
        double lng = Double.parseDouble(req.param("longitude", "0"));
        List<JsonObject> merchants = req.param("cityNo") == null ? new ArrayList<>() : data.where("washMerchants", "cityNo", req.param("cityNo"));
        if (req.param("cityNo") == null) {
            data.table("washMerchants").forEach(e -> merchants.add(e.getAsJsonObject()));
        }
        java.util.function.ToDoubleFunction<JsonObject> metres = m -> distance(lat, lng, m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble());
        merchants.sort(java.util.Comparator.comparingDouble(metres));
        JsonArray list = new JsonArray();
        for (JsonObject merchant : Data.page(merchants, req)) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"id", "name", "address", "washFee"}) {
                bean.addProperty(field, Data.str(merchant, field));
            }
            bean.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", metres.applyAsDouble(merchant) / 1000));
            list.add(bean);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("size", list.size());
        bean.add("list", list);
        return bean;
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * TAG 95: workType and workGroupId (comma lists), state, priority, key, pageNum, pageSize,
     * type ("1" the caller's own orders, "0" the group's), groupState (group filter).
     * Own orders: state "0" lists the unclaimed orders of the caller's groups, any other state
     * the orders the caller handles in that state; a chosen workGroupId keeps only its groups' orders
     * on every page. taskLen counts each of the four lists.
     */
    private static Object workOrderList(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        String me = Data.str(user, "id");
        List<String> groupIds = split(req.param("workGroupId"));
        boolean chosen = !groupIds.isEmpty();
        if (groupIds.isEmpty()) {
            for (JsonObject group : GroupHandlers.groupsOf(data, user)) {
                groupIds.add(Data.str(group, "groupId"));
            }
        }
        List<String> types = split(req.param("workType"));
        String priority = req.param("priority");
        String key = req.param("key");
        boolean own = !"0".equals(req.param("type", "1"));
        String state = own ? req.param("state") : req.param("groupState", req.param("state"));

        List<JsonObject> shown = new ArrayList<>();
        int[] counts = new int[4]; // states 1, 4, 5, 0
        List<String> countedStates = Arrays.asList("1", "4", "5", "0");
        for (JsonElement e : data.table("workOrders")) {
            JsonObject order = e.getAsJsonObject();
            String orderState = Data.str(order, "state");
            boolean inGroups = groupIds.contains(Data.str(order, "worksGroupId"));
            boolean listed = own
                    ? ("0".equals(orderState) ? inGroups : me.equals(Data.str(order, "handlerId")) && (inGroups || !chosen))
                    : inGroups;
            if (!listed || (!types.isEmpty() && !types.contains(Data.str(order, "type")))
                    || (priority != null && !priority.equals(Data.str(order, "priority")))
                    || (key != null && !matches(data, order, key))) {
                continue;
            }
            int which = countedStates.indexOf(orderState);
            if (which >= 0) {
                counts[which]++;
            }
            if (state == null || state.equals(orderState)) {
                shown.add(order);
            }
        }
        shown.sort((a, b) -> String.valueOf(Data.str(b, "createTime")).compareTo(String.valueOf(Data.str(a, "createTime"))));

        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < shown.size() && i < pageNum * pageSize; i++) {
            rows.add(row(data, shown.get(i)));
        }
        JsonObject taskLen = new JsonObject();
        taskLen.addProperty("untreatLen", counts[0]);
        taskLen.addProperty("overLen", counts[1]);
        taskLen.addProperty("closeLen", counts[2]);
        taskLen.addProperty("handLen", counts[3]);
        JsonObject bean = new JsonObject();
        bean.addProperty("total", shown.size());
        bean.add("rows", rows);
        bean.add("taskLen", taskLen);
        return bean;
    }

    /** The plate, the creator or the handler holds the key. */
    private static boolean matches(Data data, JsonObject order, String key) {
        JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
        JsonObject creator = data.find("users", "id", Data.str(order, "createUserId"));
        JsonObject handler = data.find("users", "id", Data.str(order, "handlerId"));
        for (String text : new String[]{Data.str(car, "number"), Data.str(creator, "realName"), Data.str(handler, "realName")}) {
            if (text != null && text.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * TaskWorkOrderBean.RowsBean of one stored work order: its own fields, the car's plate,
     * position and use state, the group's name, the creator's name, and orderMap with the part the
     * row shows for its type.
     */
    static JsonObject row(Data data, JsonObject order) {
        JsonObject car = data.find("cars", "id", Data.str(order, "carId"));
        JsonObject group = data.find("groups", "groupId", Data.str(order, "worksGroupId"));
        JsonObject creator = data.find("users", "id", Data.str(order, "createUserId"));
        JsonObject row = new JsonObject();
        for (String field : new String[]{"workOrderId", "type", "state", "priority", "worksGroupId", "carId", "createTime"}) {
            row.addProperty(field, Data.str(order, field));
        }
        row.addProperty("carNumber", Data.str(car, "number"));
        row.addProperty("engineNo", Data.str(car, "engineNo"));
        row.addProperty("laMap", Data.str(car, "latitude"));
        row.addProperty("ldMap", Data.str(car, "longitude"));
        row.addProperty("useState", Data.str(car, "useState"));
        row.addProperty("groupName", Data.str(group, "groupName"));
        row.addProperty("createName", Data.str(creator, "realName"));
        row.add("orderMap", orderMap(data, order));
        return row;
    }

    /**
     * orderMap by type: accident (0) and rescue (1) their time and description, patrol (3),
     * wash (4) and charge (5) their network point, dispatch (8) its pick-up and target points. A work order that keeps its own orderMap
     * (the other types, written by the job that creates them) has it copied in as well.
     */
    private static JsonObject orderMap(Data data, JsonObject order) {
        JsonObject map = order.has("orderMap") ? order.getAsJsonObject("orderMap").deepCopy() : new JsonObject();
        String type = String.valueOf(Data.str(order, "type"));
        if ("0".equals(type) || "1".equals(type)) {
            JsonObject record = new JsonObject();
            record.addProperty("workTime", Data.str(order, "workTime") != null ? Data.str(order, "workTime") : Data.str(order, "createTime"));
            record.addProperty("description", Data.str(order, "description"));
            map.add("0".equals(type) ? "accdient" : "rescue", record);
        } else if ("3".equals(type) || "4".equals(type) || "5".equals(type)) {
            JsonObject point = data.find("points", "id", Data.str(order, "pointId"));
            if (point != null) {
                JsonObject pc = new JsonObject();
                pc.addProperty("pointId", Data.str(point, "id"));
                pc.addProperty("pointName", Data.str(point, "name"));
                pc.addProperty("address", Data.str(point, "address"));
                pc.addProperty("pointLatitude", Data.str(point, "latitude"));
                pc.addProperty("pointLongitute", Data.str(point, "longitute"));
                pc.addProperty("sourceType", "0");
                map.add("patrolAndCharge", pc);
            }
        } else if ("8".equals(type) && order.has("pickUpId")) {
            JsonObject dispatch = new JsonObject();
            place(data, dispatch, "source", Data.str(order, "pickUpId"), Data.str(order, "sourceType"));
            place(data, dispatch, "target", Data.str(order, "targeId"), Data.str(order, "targetType"));
            map.add("dispatch", dispatch);
        }
        return map;
    }

    /** A dispatch's pick-up ("source") or target point: a network point, or a garage for type "1". */
    private static void place(Data data, JsonObject dispatch, String side, String id, String placeType) {
        JsonObject place = data.find("1".equals(placeType) ? "garages" : "points", "id", id);
        dispatch.addProperty(side + "Id", id);
        dispatch.addProperty(side + "Type", placeType);
        dispatch.addProperty(side + "Name", Data.str(place, "name"));
        dispatch.addProperty(side + "Latitude", Data.str(place, "latitude"));
        dispatch.addProperty(side + "Longitute", Data.str(place, "longitute"));
        dispatch.addProperty(side + "Description", Data.str(place, "address"));
    }

    private static List<String> split(String list) {
        List<String> values = new ArrayList<>();
        if (list != null) {
            for (String v : list.split(",")) {
                if (!v.trim().isEmpty()) {
                    values.add(v.trim());
                }
            }
        }
        return values;
    }
}
