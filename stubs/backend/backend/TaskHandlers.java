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

    private TaskHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/taskOrder/myWorkOrderList", req -> workOrderList(req, data));
    }

    /**
     * TAG 95: workType and workGroupId (comma lists), state, priority, key, pageNum, pageSize,
     * type ("1" the caller's own orders, "0" the group's), groupState (group filter).
     * Own orders: state "0" lists the unclaimed orders of the caller's groups, any other state
     * the orders the caller handles in that state. taskLen counts each of the four lists.
     */
    private static Object workOrderList(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        String me = Data.str(user, "id");
        List<String> groupIds = split(req.param("workGroupId"));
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
                    ? ("0".equals(orderState) ? inGroups : me.equals(Data.str(order, "handlerId")))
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
     * wash (4) and charge (5) their network point. A work order that keeps its own orderMap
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
        }
        return map;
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
