/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * What the district tab (ui/district/fragment/DistrictMainFragment) loads: the caller's work
 * groups with their area outlines (/group/list), the cars of an area with their positions
 * (/group/car/list) and the network points of the caller's areas (/group/point/list); the cars
 * outside their area's outline (/group/car/stealList) and a group's members (/group/user/list).
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class GroupHandlers {

    private GroupHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/group/list", req -> workGroups(req, data));
        server.route("/group/car/list", req -> areaCars(req, data));
        server.route("/group/point/list", req -> points(req, data));
        server.route("/group/car/stealList", req -> stolenCars(req, data));
        server.route("/group/user/list", req -> groupMembers(req, data));
    }

    /** The users whose groupIds hold the group, in table order. */
    static List<JsonObject> membersOf(Data data, String groupId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : data.table("users")) {
            if (Data.strings(e.getAsJsonObject(), "groupIds").contains(groupId)) {
                members.add(e.getAsJsonObject());
            }
        }
        return members;
    }

    /** TAG 93: areaId -> List<CarListBean> of the area's cars that stand outside its outline. */
    private static Object stolenCars(Request req, Data data) throws ApiException {
        req.user();
        JsonObject area = data.require("areas", "areaId", req.required("areaId"));
        JsonArray list = new JsonArray();
        for (JsonObject car : data.where("cars", "areaId", Data.str(area, "areaId"))) {
            if (car.has("latitude") && !inside(area.getAsJsonArray("polygon"),
                    car.get("latitude").getAsDouble(), car.get("longitude").getAsDouble())) {
                list.add(carListBean(data, car));
            }
        }
        return list;
    }

    /** Whether the point lies inside the outline [{lat,lng}] (ray casting). */
    static boolean inside(JsonArray polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            JsonObject a = polygon.get(i).getAsJsonObject();
            JsonObject b = polygon.get(j).getAsJsonObject();
            double latA = a.get("lat").getAsDouble(), lngA = a.get("lng").getAsDouble();
            double latB = b.get("lat").getAsDouble(), lngB = b.get("lng").getAsDouble();
            if ((latA > lat) != (latB > lat) && lng < (lngB - lngA) * (lat - latA) / (latB - latA) + lngA) {
                in = !in;
            }
        }
        return in;
    }

    /**
     * TAG 25: groupId, realName (part of the name), memberId, pageNum, pageSize ->
     * GroupMemberBean{total, list}. orderNumDoing counts the member's work orders in progress
     * (state 1), orderNumPending those waiting on the member (state 3);
     * latitude and longitude are the place the member last reported (/user/upLoc).
     */
    private static Object groupMembers(Request req, Data data) throws ApiException {
        req.user();
        String name = req.param("realName");
        String memberId = req.param("memberId");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject user : membersOf(data, req.required("groupId"))) {
            if ((name == null || Data.str(user, "realName").contains(name))
                    && (memberId == null || memberId.equals(Data.str(user, "id")))) {
                members.add(user);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject user : Data.page(members, req)) {
            JsonObject bean = UserHandlers.userBean(user);
            int doing = 0;
            int pending = 0;
            for (JsonObject order : data.where("workOrders", "handlerId", Data.str(user, "id"))) {
                doing += "1".equals(Data.str(order, "state")) ? 1 : 0;
                pending += "3".equals(Data.str(order, "state")) ? 1 : 0;
            }
            bean.addProperty("orderNumDoing", doing);
            bean.addProperty("orderNumPending", pending);
            bean.addProperty("shift", shiftOf(data, Data.str(user, "id")));
            bean.addProperty("latitude", user.has("latitude") ? user.get("latitude").getAsDouble() : 0);
            bean.addProperty("longitude", user.has("longitude") ? user.get("longitude").getAsDouble() : 0);
            list.add(bean);
        }
        return Data.pageOf(members.size(), list);
    }

    /** The name of the first shift the user is in, or null. */
    static String shiftOf(Data data, String userId) {
        for (JsonElement e : data.table("shifts")) {
            if (Data.strings(e.getAsJsonObject(), "memberIds").contains(userId)) {
                return Data.str(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** The groups the user belongs to (users[].groupIds), in table order. */
    static List<JsonObject> groupsOf(Data data, JsonObject user) {
        List<String> ids = Data.strings(user, "groupIds");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement e : data.table("groups")) {
            if (ids.contains(Data.str(e.getAsJsonObject(), "groupId"))) {
                groups.add(e.getAsJsonObject());
            }
        }
        return groups;
    }

    /** TAG 20: List<GroupNameBean>; polygon is the area outline as JSON text of [{lat,lng}]. */
    private static Object workGroups(Request req, Data data) throws ApiException {
        JsonArray list = new JsonArray();
        for (JsonObject group : groupsOf(data, req.user())) {
            JsonObject area = data.find("areas", "areaId", Data.str(group, "areaId"));
            JsonObject bean = new JsonObject();
            bean.addProperty("groupId", Data.str(group, "groupId"));
            bean.addProperty("groupName", Data.str(group, "groupName"));
            bean.addProperty("areaId", group.get("areaId").getAsInt());
            bean.addProperty("areaName", Data.str(area, "areaName"));
            bean.addProperty("polygon", area != null && area.has("polygon") ? area.get("polygon").toString() : "");
            list.add(bean);
        }
        return list;
    }

    /** TAG 19: areaId -> List<CarListBean>. */
    private static Object areaCars(Request req, Data data) throws ApiException {
        req.user();
        String areaId = req.required("areaId");
        JsonArray list = new JsonArray();
        for (JsonObject car : data.where("cars", "areaId", areaId)) {
            list.add(carListBean(data, car));
        }
        return list;
    }

    /**
     * CarListBean of one car. aoid and roid are the car's open accident (type 0) and rescue
     * (type 1) work orders; eoid is the staff use of the car kept on the car.
     */
    static JsonObject carListBean(Data data, JsonObject car) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Data.str(car, "id"));
        bean.addProperty("number", Data.str(car, "number"));
        int useState = car.has("useState") ? car.get("useState").getAsInt() : 0;
        bean.addProperty("useState", useState);
        bean.addProperty("useStateName", Data.str(data.find("carUseStates", "useState", String.valueOf(useState)), "name"));
        bean.addProperty("longitude", Data.str(car, "longitude"));
        bean.addProperty("latitude", Data.str(car, "latitude"));
        bean.addProperty("pointId", Data.str(car, "pointId"));
        bean.addProperty("aoid", openOrderOfCar(data, car, "0"));
        bean.addProperty("roid", openOrderOfCar(data, car, "1"));
        bean.addProperty("eoid", Data.str(car, "eoid"));
        return bean;
    }

    /** The id of the car's work order of that type not yet completed (4) or closed (5), or null. */
    static String openOrderOfCar(Data data, JsonObject car, String type) {
        for (JsonObject order : data.where("workOrders", "carId", Data.str(car, "id"))) {
            String state = Data.str(order, "state");
            if (type.equals(Data.str(order, "type")) && !"4".equals(state) && !"5".equals(state)) {
                return Data.str(order, "workOrderId");
            }
        }
        return null;
    }

    /**
     * TAG 28: List<PointBean> of the areas of the caller's groups. evcNumber counts the cars
     * parked at the point, usableParkingSpace the spaces they leave free.
     */
    private static Object points(Request req, Data data) throws ApiException {
        List<String> areaIds = new ArrayList<>();
        for (JsonObject group : groupsOf(data, req.user())) {
            areaIds.add(Data.str(group, "areaId"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.table("points")) {
            JsonObject point = e.getAsJsonObject();
            if (!areaIds.contains(Data.str(point, "areaId"))) {
                continue;
            }
            int cars = data.where("cars", "pointId", Data.str(point, "id")).size();
            int spaces = point.has("parkingSpaces") ? point.get("parkingSpaces").getAsInt() : 0;
            JsonObject bean = point.deepCopy();
            bean.remove("areaId");
            bean.remove("parkingSpaces");
            bean.addProperty("evcNumber", cars);
            bean.addProperty("usableParkingSpace", Math.max(0, spaces - cars));
            list.add(bean);
        }
        return list;
    }
}
