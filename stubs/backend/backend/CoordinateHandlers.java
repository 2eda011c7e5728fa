/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Coordination requests (协同, apply tab button P3N17): /coordinate/pending/number answers the
 * count the apply tab shows on that button each time it is shown.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CoordinateHandlers {

    private CoordinateHandlers() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/coordinate/pending/number", req -> pendingNumber(req, data));
    }

    /**
     * TAG 135: cityNo (the first 4 digits of the located adcode). Counts the coordination
     * requests of that city still pending (state "0"); without cityNo, those of the cities of the
     * caller's group areas.
     */
    private static Object pendingNumber(Request req, Data data) throws ApiException {
        JsonObject user = req.user();
        List<String> cities = new ArrayList<>();
        String cityNo = req.param("cityNo");
        if (cityNo != null) {
            cities.add(cityNo);
        } else {
            for (JsonObject group : GroupHandlers.groupsOf(data, user)) {
                cities.add(Data.str(data.find("areas", "areaId", Data.str(group, "areaId")), "cityNo"));
            }
        }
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
