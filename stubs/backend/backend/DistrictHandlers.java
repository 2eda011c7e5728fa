/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The district tab's jobs (ui/district): members, their positions and tracks, the area report.
 * Positions come from /user/upLoc (utils/LocationService): each fix is kept on the user as the
 * last place and added to the footprints table, which the tracks and distances read.
 * Rows of seed-district.json date themselves from the server's start: "daysAgo" and "clock"
 * become the createTime (work orders) or time (footprints) of that day, so the reports, which
 * count back from today, have history to show.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class DistrictHandlers {

    private DistrictHandlers() {
    }

    static void register(BackendServer server, Data data) {
        for (String[] table : new String[][]{{"workOrders", "createTime"}, {"footprints", "time"}}) {
            for (JsonElement e : data.table(table[0])) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("daysAgo")) {
                    LocalDate day = LocalDate.now().minusDays(row.remove("daysAgo").getAsLong());
                    row.addProperty(table[1], day + " " + Data.str(row, "clock"));
                    row.remove("clock");
                }
            }
        }
        server.route("/user/upLoc", req -> upLoc(req, data));
        server.route("/user/order/stats", req -> memberOrderStats(req, data));
        server.route("/group/shift/members", req -> shiftMembers(req, data));
        server.route("/group/area/info", req -> areaInfo(req, data));
        server.route("/group/area/orderStats", req -> areaOrderStats(req, data));
        server.route("/group/area/workOrderStats", req -> workOrderStats(req, data));
        server.route("/group/area/userDistance", req -> userDistance(req, data));
        server.route("/group/area/batteryLifeStats", req -> batteryLifeStats(req, data));
        server.route("/group/area/carUserRatio", req -> carUserRatio(req, data));
        server.route("/group/area/userFootprints", req -> footprints(req, data));
    }

    /** TAG 79: latitude, longitude: the caller's place now, kept as last place and footprint. */
    private static Object upLoc(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        String latitude = req.required("latitude");
        String longitude = req.required("longitude");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        user.addProperty("latitude", latitude);
        user.addProperty("longitude", longitude);
        user.addProperty("recTime", now);
        JsonObject footprint = new JsonObject();
        footprint.addProperty("userId", Data.str(user, "id"));
        footprint.addProperty("latitude", Double.parseDouble(latitude));
        footprint.addProperty("longitude", Double.parseDouble(longitude));
        footprint.addProperty("time", now);
        data.table("footprints").add(footprint);
        return Boolean.TRUE;
    }

    /** The days from lastDays - 1 days before the end up to the end, oldest first. */
    private static List<String> days(LocalDate end, int lastDays) {
        List<String> days = new ArrayList<>();
        for (int i = lastDays - 1; i >= 0; i--) {
            days.add(end.minusDays(i).toString());
        }
        return days;
    }

    private static List<String> days(Request req) throws ApiException {
        String start = req.param("startDate");
        return days(start == null ? LocalDate.now() : LocalDate.parse(start), Math.max(1, req.intParam("lastDays", 1)));
    }

    private static String day(JsonObject row, String field) {
        String time = Data.str(row, field);
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    private static JsonObject stat(String x, Object y) {
        JsonObject stat = new JsonObject();
        stat.addProperty("x", x);
        stat.addProperty("y", String.valueOf(y));
        return stat;
    }

    private static String decimal(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** OrderPointBean of one count a day over the days, for the orders that pass. */
    private static JsonObject perDay(Data data, List<String> days, java.util.function.Predicate<JsonObject> counted) {
        int[] counts = new int[days.size()];
        for (JsonElement e : data.table("workOrders")) {
            int at = days.indexOf(day(e.getAsJsonObject(), "createTime"));
            if (at >= 0 && counted.test(e.getAsJsonObject())) {
                counts[at]++;
            }
        }
        JsonArray stats = new JsonArray();
        int total = 0;
        for (int i = 0; i < counts.length; i++) {
            stats.add(stat(days.get(i), counts[i]));
            total += counts[i];
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("avg", decimal((double) total / days.size()));
        bean.add("stats", stats);
        return bean;
    }

    /** TAG 16: memberId (else the caller), lastDays: the member's completed (4) orders a day. */
    private static Object memberOrderStats(Request req, Data data) throws ApiException {
        String memberId = req.param("memberId", Data.str(req.user(), "id"));
        return perDay(data, days(req), order -> memberId.equals(Data.str(order, "handlerId"))
                && "4".equals(Data.str(order, "state")));
    }

    /** The ids of the groups whose area it is. */
    private static List<String> groupsOfArea(Data data, String areaId) {
        List<String> groups = new ArrayList<>();
        for (JsonObject group : data.where("groups", "areaId", areaId)) {
            groups.add(Data.str(group, "groupId"));
        }
        return groups;
    }

    /** TAG 84: areaId, lastDays: the work orders of the area's groups created each day. */
    private static Object areaOrderStats(Request req, Data data) throws ApiException {
        req.user();
        List<String> groups = groupsOfArea(data, data.require("areas", "areaId", req.required("areaId")).get("areaId").getAsString());
        return perDay(data, days(req), order -> groups.contains(Data.str(order, "worksGroupId")));
    }

    /** TAG 94: groupId -> List<OperaMemberBean>: the members of the group's shifts, last place. */
    private static Object shiftMembers(Request req, Data data) throws ApiException {
        req.user();
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject shift : data.where("shifts", "groupId", req.required("groupId"))) {
            ids.addAll(Data.strings(shift, "memberIds"));
        }
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject user = data.find("users", "id", id);
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"id", "realName", "recTime", "latitude", "longitude"}) {
                bean.addProperty(field, Data.str(user, field));
            }
            String avatar = Data.str(user, "avatar");
            bean.addProperty("avatar", avatar == null || avatar.isEmpty() ? null : avatar);
            list.add(bean);
        }
        return list;
    }

    /**
     * TAG 26: areaId -> AreaInfoBean: name, area in km² (of the outline), pointNum (network
     * points in the area), pileNum (those of them that charge).
     */
    private static Object areaInfo(Request req, Data data) throws ApiException {
        req.user();
        JsonObject area = data.require("areas", "areaId", req.required("areaId"));
        JsonArray outline = area.getAsJsonArray("polygon");
        double twice = 0;
        double kmPerLng = 111.32 * Math.cos(Math.toRadians(outline.get(0).getAsJsonObject().get("lat").getAsDouble()));
        for (int i = 0; i < outline.size(); i++) {
            JsonObject a = outline.get(i).getAsJsonObject();
            JsonObject b = outline.get((i + 1) % outline.size()).getAsJsonObject();
            twice += a.get("lng").getAsDouble() * kmPerLng * b.get("lat").getAsDouble() * 110.574
                    - b.get("lng").getAsDouble() * kmPerLng * a.get("lat").getAsDouble() * 110.574;
        }
        List<JsonObject> points = data.where("points", "areaId", Data.str(area, "areaId"));
        int piles = 0;
        for (JsonObject point : points) {
            piles += "1".equals(Data.str(point, "isCharge")) ? 1 : 0;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("name", Data.str(area, "areaName"));
        bean.addProperty("area", decimal(Math.abs(twice) / 2));
        bean.addProperty("pointNum", points.size());
        bean.addProperty("pileNum", piles);
        return bean;
    }

    /** TAG 87: groupId, startDate, lastDays: the work orders each member handled in those days. */
    private static Object workOrderStats(Request req, Data data) throws ApiException {
        req.user();
        List<String> days = days(req);
        List<JsonObject> members = GroupHandlers.membersOf(data, req.required("groupId"));
        JsonArray stats = new JsonArray();
        int total = 0;
        for (JsonObject member : members) {
            int count = 0;
            for (JsonObject order : data.where("workOrders", "handlerId", Data.str(member, "id"))) {
                count += days.contains(day(order, "createTime")) ? 1 : 0;
            }
            stats.add(stat(Data.str(member, "realName"), count));
            total += count;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("avg", decimal(members.isEmpty() ? 0 : (double) total / members.size()));
        bean.add("stats", stats);
        return bean;
    }

    /** The member's footprints on those days, oldest first. */
    private static List<JsonObject> footprintsOf(Data data, String userId, List<String> days) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject footprint : data.where("footprints", "userId", userId)) {
            if (days.contains(day(footprint, "time"))) {
                list.add(footprint);
            }
        }
        list.sort((a, b) -> Data.str(a, "time").compareTo(Data.str(b, "time")));
        return list;
    }

    /**
     * TAG 86: groupId, startDate, lastDays -> UserDistance: km each member of the group went
     * between the footprints of those days (members with footprints), and their average.
     */
    private static Object userDistance(Request req, Data data) throws ApiException {
        req.user();
        List<String> days = days(req);
        JsonArray stats = new JsonArray();
        double total = 0;
        for (JsonObject member : GroupHandlers.membersOf(data, req.required("groupId"))) {
            List<JsonObject> track = footprintsOf(data, Data.str(member, "id"), days);
            if (track.isEmpty()) {
                continue;
            }
            double km = 0;
            for (int i = 1; i < track.size(); i++) {
                km += distanceKm(track.get(i - 1), track.get(i));
            }
            JsonObject stat = stat(Data.str(member, "realName"), decimal(km));
            stat.addProperty("userId", Data.str(member, "id"));
            stats.add(stat);
            total += km;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("avgDistance", decimal(stats.size() == 0 ? 0 : total / stats.size()));
        bean.add("stats", stats);
        return bean;
    }

    /** Great-circle distance between two rows' latitude and longitude. */
    private static double distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /**
     * TAG 88: areaId, startDate, startPoint, interval, intNum -> BatteryBean: how many of the
     * area's cars have a range (batteryLife, km) in each band, and their average range.
     */
    private static Object batteryLifeStats(Request req, Data data) throws ApiException {
        req.user();
        String areaId = data.require("areas", "areaId", req.required("areaId")).get("areaId").getAsString();
        int start = req.intParam("startPoint", 0);
        int interval = Math.max(1, req.intParam("interval", 1));
        int[] counts = new int[Math.max(0, req.intParam("intNum", 0))];
        double sum = 0;
        int cars = 0;
        for (JsonObject car : data.where("cars", "areaId", areaId)) {
            if (car.has("batteryLife")) {
                int range = car.get("batteryLife").getAsInt();
                sum += range;
                cars++;
                int band = Math.floorDiv(range - start, interval);
                if (band >= 0 && band < counts.length) {
                    counts[band]++;
                }
            }
        }
        JsonArray stats = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            stats.add(stat((start + i * interval) + "-" + (start + (i + 1) * interval), counts[i]));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("time", req.param("startDate", LocalDate.now().toString()));
        bean.addProperty("aveBatteryLife", decimal(cars == 0 ? 0 : sum / cars));
        bean.add("stats", stats);
        return bean;
    }

    /**
     * TAG 85: areaId -> OrderPointBean: the area's cars per member of its groups, as avg and for
     * each hour of today (the store keeps no history of either, so every hour shows today's).
     */
    private static Object carUserRatio(Request req, Data data) throws ApiException {
        req.user();
        String areaId = data.require("areas", "areaId", req.required("areaId")).get("areaId").getAsString();
        Set<String> members = new LinkedHashSet<>();
        for (String groupId : groupsOfArea(data, areaId)) {
            for (JsonObject member : GroupHandlers.membersOf(data, groupId)) {
                members.add(Data.str(member, "id"));
            }
        }
        String ratio = decimal(members.isEmpty() ? 0 : (double) data.where("cars", "areaId", areaId).size() / members.size());
        JsonArray stats = new JsonArray();
        for (int hour = 0; hour < 24; hour++) {
            stats.add(stat(String.format(Locale.ROOT, "%02d:00", hour), ratio));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("avg", ratio);
        bean.add("stats", stats);
        return bean;
    }

    /** TAG 92: memberId -> List<FootPrintBean>: the member's footprints of today, in order. */
    private static Object footprints(Request req, Data data) throws ApiException {
        req.user();
        JsonArray list = new JsonArray();
        for (JsonObject footprint : footprintsOf(data, req.required("memberId"), days(LocalDate.now(), 1))) {
            JsonObject bean = new JsonObject();
            bean.add("latitude", footprint.get("latitude"));
            bean.add("longitude", footprint.get("longitude"));
            list.add(bean);
        }
        return list;
    }
}
