/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Login by SMS code (ui/LoginActivity): /common/sms/login makes and keeps a code for a known mobile
 * and prints it on the console in place of the SMS gateway; /common/login checks it and answers
 * the user with a new token (UserInfoBean).
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class LoginHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/common/sms/login", req -> sendCode(req, data));
        server.route("/common/login", req -> login(req, data));
    }

    /** TAG 17: mobile, reqSource. */
    private static Object sendCode(Request req, Data data) throws ApiException {
        String mobile = knownMobile(req, data);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data.smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** TAG 18: mobile, code. The code serves once. */
    private static Object login(Request req, Data data) throws ApiException {
        String mobile = knownMobile(req, data);
        String code = req.param("code");
        if (code == null || !code.equals(data.smsCodes.get(mobile))) {
            throw new ApiException("104", "验证码错误");
        }
        data.smsCodes.remove(mobile);
        JsonObject user = data.find("users", "mobile", mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        data.tokens.put(token, Data.str(user, "id"));
        return userInfo(user, token);
    }

    private static String knownMobile(Request req, Data data) throws ApiException {
        String mobile = req.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiException("101", "手机号格式不正确");
        }
        if (data.find("users", "mobile", mobile) == null) {
            throw new ApiException("102", "该手机号未注册");
        }
        return mobile;
    }

    /** UserInfoBean: the profile of UserBean plus the token and the menus with their buttons. */
    static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = UserHandlers.userBean(user);
        info.addProperty("token", token);
        info.add("menus", user.has("menus") ? user.get("menus").deepCopy() : new JsonArray());
        return info;
    }
}
