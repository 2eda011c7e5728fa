/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The mine tab's wallet and car use (ui/userinfo): the balance and its withdrawal (/userWallet/
 * getEomsUserCash, withdrawDeposit), the account entries (getUserDetailList), the expense claims
 * of a car-use record and their list (pointMoney, pikeDeclare, transitMoney, getEstimateMoney,
 * getDeclareList), the car-use records and one's detail (/useCarOrder/page, detail), and the car
 * use of a work order that the key's power-on starts and its power-off ends (start, active, stop).
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class MineHandlers {

    /** What an hour begun at a network point costs, for the estimate of a parking claim. */
    private static final BigDecimal PARK_PRICE_PER_HOUR = new BigDecimal("5");

    private MineHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/userWallet/getEomsUserCash", req -> wallet(req, data));
        server.route("/userWallet/withdrawDeposit", req -> withdraw(req, data));
        server.route("/userWallet/getUserDetailList", req -> newestFirst(data.where("accountRecords", "userId", id(req))));
        server.route("/userWallet/getDeclareList", req -> newestFirst(data.where("declares", "userId", id(req))));
        server.route("/userWallet/getEstimateMoney", req -> estimate(req, data));
        server.route("/userWallet/pointMoney", req -> declare(req, data, "0", "applyMoney", "ter0"));
        server.route("/userWallet/pikeDeclare", req -> declare(req, data, "1", "money", "ter5"));
        server.route("/userWallet/transitMoney", req -> declare(req, data, "2", "money", "ter4"));
        server.route("/useCarOrder/page", req -> carRecords(req, data));
        server.route("/useCarOrder/detail", req -> carRecord(req, data));
        server.route("/useCarOrder/start", req -> startCarUse(req, data));
        server.route("/useCarOrder/active", req -> activeCarUse(req, data));
        server.route("/useCarOrder/stop", req -> stopCarUse(req, data));
    }

    private static String id(Request req) throws ApiException {
        return Data.str(req.user(), "id");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> String.valueOf(Data.str(b, "createTime")).compareTo(String.valueOf(Data.str(a, "createTime"))));
        return rows;
    }

    /** UserWalletEntity{cash, girokonto}: the caller's wallet row. */
    private static Object wallet(Request req, Data data) throws ApiException {
        JsonObject wallet = data.require("wallets", "userId", id(req));
        JsonObject bean = new JsonObject();
        bean.addProperty("cash", Data.str(wallet, "cash"));
        bean.addProperty("girokonto", Data.str(wallet, "girokonto"));
        return bean;
    }

    private static BigDecimal money(Request req, String name) throws ApiException {
        try {
            return new BigDecimal(req.required(name));
        } catch (NumberFormatException e) {
            throw new ApiException("103", name + " 不是金额: " + req.param(name));
        }
    }

    /** withdrawMoney, more than zero and no more than the balance; kept as an entry of type "6". */
    private static Object withdraw(Request req, Data data) throws ApiException {
        JsonObject wallet = data.require("wallets", "userId", id(req));
        BigDecimal amount = money(req, "withdrawMoney");
        BigDecimal cash = new BigDecimal(Data.str(wallet, "cash"));
        if (amount.signum() <= 0 || amount.compareTo(cash) > 0) {
            throw new ApiException("106", "提现金额超出余额");
        }
        wallet.addProperty("cash", cash.subtract(amount).setScale(2).toPlainString());
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(data.nextId("accountRecords", "id")));
        entry.addProperty("userId", id(req));
        entry.addProperty("type", "6");
        entry.addProperty("state", "0");
        entry.addProperty("money", amount.toPlainString());
        entry.addProperty("createTime", now());
        data.table("accountRecords").add(entry);
        return "提现成功";
    }

    /** The caller's car-use record that carOrderRecordId (or id) names. */
    private static JsonObject record(Request req, Data data, String param) throws ApiException {
        JsonObject record = data.require("carUseRecords", "id", req.required(param));
        if (!id(req).equals(Data.str(record, "userId"))) {
            throw new ApiException("104", "没有找到 " + req.param(param));
        }
        return record;
    }

    /** EvaluateEntity{estimateMoney}: each hour begun of the record, at the point's price. */
    private static Object estimate(Request req, Data data) throws ApiException {
        JsonObject record = record(req, data, "carOrderRecordId");
        data.require("points", "id", req.required("pointId"));
        long hours = (Long.parseLong(Data.str(record, "minutes")) + 59) / 60;
        JsonObject bean = new JsonObject();
        bean.addProperty("estimateMoney", PARK_PRICE_PER_HOUR.multiply(BigDecimal.valueOf(hours)).toPlainString());
        return bean;
    }

    /**
     * An expense claim of the record (type "0" parking, "1" dispatch, "2" highway toll), kept
     * under review ("0"); the record's flag of that cost turns "1" (claimed) from "0".
     */
    private static Object declare(Request req, Data data, String type, String moneyParam, String flag) throws ApiException {
        JsonObject record = record(req, data, "carOrderRecordId");
        BigDecimal amount = money(req, moneyParam);
        if (amount.signum() <= 0) {
            throw new ApiException("106", "报销金额须大于零");
        }
        Data.changeState(record, flag, "1", "0");
        JsonObject claim = new JsonObject();
        claim.addProperty("id", String.valueOf(data.nextId("declares", "id")));
        claim.addProperty("userId", id(req));
        claim.addProperty("type", type);
        claim.addProperty("money", amount.toPlainString());
        claim.addProperty("state", "0");
        claim.addProperty("createTime", now());
        for (String field : new String[]{"carId", "carOrderRecordId", "workOrderId", "pointId", "remark", "img",
                "estimateMoney", "entrance", "export"}) {
            if (req.param(field) != null) {
                claim.addProperty(field, req.param(field));
            }
        }
        data.table("declares").add(claim);
        return "申请提交成功";
    }

    /** CarRecordBean{size, total, list}: the caller's records, newest first. */
    private static Object carRecords(Request req, Data data) throws ApiException {
        List<JsonObject> all = data.where("carUseRecords", "userId", id(req));
        all.sort((a, b) -> Data.str(b, "startTime").compareTo(Data.str(a, "startTime")));
        JsonArray list = new JsonArray();
        for (JsonObject record : Data.page(all, req)) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"id", "minutes", "state", "ter0", "ter4", "ter5"}) {
                bean.addProperty(field, Data.str(record, field));
            }
            bean.addProperty("number", Data.str(data.find("cars", "id", Data.str(record, "carId")), "number"));
            bean.addProperty("duration", Data.str(record, "startTime") + " 至 " + Data.str(record, "endTime"));
            list.add(bean);
        }
        return Data.pageOf(all.size(), list);
    }

    /**
     * TAG 103: the caller starts using the car of the work order (workOrderId) now: a car-use record
     * of the order's type, at the car's point, under way (用车中) until stopped.
     */
    private static Object startCarUse(Request req, Data data) throws ApiException {
        JsonObject order = data.require("workOrders", "workOrderId", req.required("workOrderId"));
        JsonObject car = data.require("cars", "id", Data.str(order, "carId"));
        JsonObject model = data.find("carModels", "id", Data.str(car, "modelId"));
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(data.nextId("carUseRecords", "id")));
        record.addProperty("userId", id(req));
        record.addProperty("carId", Data.str(car, "id"));
        record.addProperty("workOrderId", Data.str(order, "workOrderId"));
        record.addProperty("pointId", Data.str(car, "pointId"));
        record.addProperty("maker", Data.str(model, "maker"));
        record.addProperty("name", Data.str(model, "name"));
        record.addProperty("typeName", TaskHandlers.TYPE_NAMES.get(Integer.parseInt(Data.str(order, "type"))));
        record.addProperty("startTime", now());
        record.addProperty("endTime", "");
        record.addProperty("minutes", "0");
        record.addProperty("state", "用车中");
        for (String flag : new String[]{"ter0", "ter4", "ter5"}) {
            record.addProperty(flag, "0");
        }
        // the record screen shows images[0], so a new trip answers one empty image, as the seeded trips do
        JsonArray images = new JsonArray();
        images.add("");
        record.add("images", images);
        record.add("track", new JsonArray());
        data.table("carUseRecords").add(record);
        return Data.str(record, "id");
    }

    /** TAG 105: CarOrderStateBean{id}, the caller's car use of the work order (workOrderId) under way; none when there is none. */
    private static Object activeCarUse(Request req, Data data) throws ApiException {
        for (JsonObject record : data.where("carUseRecords", "workOrderId", req.required("workOrderId"))) {
            if (id(req).equals(Data.str(record, "userId")) && "用车中".equals(Data.str(record, "state"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", Data.str(record, "id"));
                return bean;
            }
        }
        return null;
    }

    /** TAG 104: the caller's car use (id) under way ends now: its end time and its minutes. */
    private static Object stopCarUse(Request req, Data data) throws ApiException {
        JsonObject record = record(req, data, "id");
        Data.changeState(record, "state", "已结束", "用车中");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime end = LocalDateTime.now();
        record.addProperty("endTime", end.format(format));
        record.addProperty("minutes", String.valueOf(Duration.between(LocalDateTime.parse(Data.str(record, "startTime"), format), end).toMinutes()));
        return "";
    }

    /** CarRecordDetailEntity: the record with its car, point and work order's type. */
    private static Object carRecord(Request req, Data data) throws ApiException {
        JsonObject record = record(req, data, "id");
        JsonObject bean = record.deepCopy();
        bean.remove("userId");
        bean.addProperty("carOrderRecordId", Data.str(record, "id"));
        JsonObject car = data.find("cars", "id", Data.str(record, "carId"));
        bean.addProperty("number", Data.str(car, "number"));
        JsonObject point = data.find("points", "id", Data.str(record, "pointId"));
        bean.addProperty("pointName", point == null ? "" : Data.str(point, "name"));
        JsonObject order = data.find("workOrders", "workOrderId", Data.str(record, "workOrderId"));
        bean.addProperty("type", Data.str(order, "type"));
        return bean;
    }
}
