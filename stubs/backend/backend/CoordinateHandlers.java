/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Coordination requests (协同, apply tab button P3N17): /coordinate/pending/number answers the
 * count the apply tab shows on that button each time it is shown; the requests are listed
 * (unclaimed ones, or the caller's own), claimed by one staff member, who then answers them with
 * a feedback. Rows of the coordinates table: state "0" pending or "1" answered, claimState "0"
 * or "1" with claimUserId, oid the linked rental order, carId the car concerned, customerFeedback
 * what the customer said, which /coordinate/customerFeedback shows as a page.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class CoordinateHandlers {

    private CoordinateHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/coordinate/pending/number", req -> pendingNumber(req, data));
        server.route("/coordinate/page", req -> page(req, data));
        server.route("/coordinate/info", req -> info(req, data));
        server.route("/coordinate/claim", req -> claim(req, data));
        server.route("/coordinate/feedback", req -> feedback(req, data));
        server.route("/coordinate/customerFeedback", req -> customerFeedback(req, data));
    }

    /** The cities asked for: cityNo, or without it those of the caller's group areas. */
    private static List<String> cities(Request req, Data data, JsonObject user) {
        List<String> cities = new ArrayList<>();
        String cityNo = req.param("cityNo");
        if (cityNo != null) {
            cities.add(cityNo);
        } else {
            for (JsonObject group : GroupHandlers.groupsOf(data, user)) {
                cities.add(Data.str(data.find("areas", "areaId", Data.str(group, "areaId")), "cityNo"));
            }
        }
        return cities;
    }

    private static boolean claimed(JsonObject c) {
        return "1".equals(Data.str(c, "claimState"));
    }

    /**
     * TAG 127: CoordinateListBean. showType "0" the city's pending requests nobody claimed, "1"
     * those the caller claimed; each with the request and its car (plate, place, model).
     */
    private static Object page(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        List<String> cities = cities(req, data, user);
        boolean mine = "1".equals(req.param("showType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.table("coordinates")) {
            JsonObject c = e.getAsJsonObject();
            if (mine ? Data.str(user, "id").equals(Data.str(c, "claimUserId"))
                    : cities.contains(Data.str(c, "cityNo")) && "0".equals(Data.str(c, "state")) && !claimed(c)) {
                rows.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : Data.page(rows, req)) {
            JsonObject request = new JsonObject();
            for (String field : new String[]{"id", "state", "createTime", "estimateTime"}) {
                request.addProperty(field, Data.str(c, field));
            }
            request.addProperty("claimState", claimed(c) ? "1" : "0");
            request.addProperty("createName", Data.str(data.find("users", "id", Data.str(c, "createUserId")), "realName"));
            JsonObject item = new JsonObject();
            item.add("request", request);
            JsonObject car = data.find("cars", "id", Data.str(c, "carId"));
            if (car != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("license", Data.str(car, "number"));
                bean.addProperty("latitude", Data.str(car, "latitude"));
                bean.addProperty("longitude", Data.str(car, "longitude"));
                bean.addProperty("modelName", Data.str(data.find("carModels", "id", Data.str(car, "modelId")), "name"));
                item.add("car", bean);
            }
            list.add(item);
        }
        return Data.pageOf(rows.size(), list);
    }

    /** TAG 128: CoordinateInfoBean of the request (id), with its linked rental order's number, its customer's feedback count (0 or 1) and that feedback's address. */
    private static Object info(Request req, Data data) throws ApiException {
        req.user();
        JsonObject c = data.require("coordinates", "id", req.required("id"));
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"oid", "state", "createTime", "estimateTime", "remark", "feedback", "feedbackName", "feedbackTime"}) {
            bean.addProperty(field, Data.str(c, field));
        }
        bean.addProperty("claimState", claimed(c) ? "1" : "0");
        bean.addProperty("ono", Data.str(data.find("rentalOrders", "id", Data.str(c, "oid")), "orderNo"));
        bean.addProperty("createName", Data.str(data.find("users", "id", Data.str(c, "createUserId")), "realName"));
        bean.addProperty("customerFeedbackNum", Data.str(c, "customerFeedback") == null ? "0" : "1");
        bean.addProperty("customerFeedbackURL", req.baseUrl + "coordinate/customerFeedback?id=" + Data.str(c, "id"));
        return bean;
    }

    /** The page of customerFeedbackURL (UserFeedbackActivity's WebView): the customer's feedback on the request (id), as plain HTML. */
    private static Object customerFeedback(Request req, Data data) throws ApiException {
        JsonObject c = data.require("coordinates", "id", req.required("id"));
        String feedback = Data.str(c, "customerFeedback") == null ? "暂无客户反馈" : Data.str(c, "customerFeedback");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>客户反馈</title></head><body><p>"
                + feedback.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p></body></html>";
        return new BackendServer.RawBody(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** TAG 130: the caller claims the pending request (id); one claimed already is refused. */
    private static Object claim(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        JsonObject c = data.require("coordinates", "id", req.required("id"));
        if (!"0".equals(Data.str(c, "state"))) {
            throw new ApiException("105", "当前状态不能操作");
        }
        Data.changeState(c, "claimState", "1", "0", null);
        c.addProperty("claimUserId", Data.str(user, "id"));
        return "";
    }

    /** TAG 129: the claimer's feedback (feedback, feedbackName) answers the request (id). */
    private static Object feedback(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        JsonObject c = data.require("coordinates", "id", req.required("id"));
        if (!Data.str(user, "id").equals(Data.str(c, "claimUserId"))) {
            throw new ApiException("105", "请先认领该协同单");
        }
        Data.changeState(c, "state", "1", "0");
        c.addProperty("feedback", req.required("feedback"));
        c.addProperty("feedbackName", req.param("feedbackName", Data.str(user, "realName")));
        c.addProperty("feedbackTime", WorkOrderHandlers.now());
        return "";
    }

    /**
     * TAG 135: cityNo (the first 4 digits of the located adcode). Counts the coordination
     * requests of that city still pending (state "0"); without cityNo, those of the cities of the
     * caller's group areas.
     */
    private static Object pendingNumber(Request req, Data data) throws ApiException {
        List<String> cities = cities(req, data, req.user());
        int pending = 0;
        for (JsonElement e : data.table("coordinates")) {
            JsonObject c = e.getAsJsonObject();
            if ("0".equals(Data.str(c, "state")) && cities.contains(Data.str(c, "cityNo"))) {
                pending++;
            }
        }
        return String.valueOf(pending);
    }
}
