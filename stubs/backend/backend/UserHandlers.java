/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The user's own data: the profile MainActivity refreshes on each resume and the mine tab shows
 * (/user/get, /user/update for the avatar) and the messages the mine tab reads (/message/new for
 * the red dot, /message/page for MineMessageActivity).
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class UserHandlers {

    private UserHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/user/get", req -> getUser(req, data));
        server.route("/user/update", req -> updateUser(req));
        server.route("/message/new", req -> newestMessage(req, data));
        server.route("/message/page", req -> messagePage(req, data));
    }

    /** UserBean: the profile fields MainActivity merges into the stored UserInfo. */
    static JsonObject userBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"id", "realName", "mobile", "avatar", "departmentName"}) {
            String value = Data.str(user, field);
            bean.addProperty(field, value == null ? "" : value);
        }
        return bean;
    }

    /** TAG 71: memberId (the caller's own id, or a group member's); without it the caller. */
    private static Object getUser(Request req, Data data) throws ApiException {
        JsonObject caller = req.user();
        String memberId = req.param("memberId");
        JsonObject member = memberId == null ? caller : data.find("users", "id", memberId);
        if (member == null) {
            throw new ApiException("105", "用户不存在: " + memberId);
        }
        return userBean(member);
    }

    /** TAG 70: avatar, the URL the image host answered for the uploaded picture. */
    private static Object updateUser(Request req) throws ApiException {
        JsonObject user = req.user();
        user.addProperty("avatar", req.required("avatar"));
        return Boolean.TRUE;
    }

    /** The caller's messages, newest first (ids grow with time). */
    private static List<JsonObject> messagesOf(Data data, JsonObject user) {
        List<JsonObject> list = data.where("messages", "userId", Data.str(user, "id"));
        list.sort((a, b) -> Long.compare(Long.parseLong(Data.str(b, "id")), Long.parseLong(Data.str(a, "id"))));
        return list;
    }

    /** TAG 106: MessageBean{newestId}; "" when there is no message, which the app compares. */
    private static Object newestMessage(Request req, Data data) throws ApiException {
        List<JsonObject> list = messagesOf(data, req.user());
        JsonObject bean = new JsonObject();
        bean.addProperty("newestId", list.isEmpty() ? "" : Data.str(list.get(0), "id"));
        return bean;
    }

    /** MessageEntity{size, total, list}: pageNum (from 1), pageSize. */
    private static Object messagePage(Request req, Data data) throws ApiException {
        List<JsonObject> all = messagesOf(data, req.user());
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < all.size() && i < pageNum * pageSize; i++) {
            JsonObject message = all.get(i).deepCopy();
            message.remove("userId");
            JsonObject car = data.find("cars", "id", Data.str(message, "carId"));
            if (car != null) {
                message.addProperty("carNumber", Data.str(car, "number"));
            }
            list.add(message);
        }
        return Data.pageOf(all.size(), list);
    }
}
