/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Rental orders and the charging, wash, rescue, accident and patrol work orders.
 */
package backend;

final class OrderHandlers {

    private OrderHandlers() {
    }

    static void register(BackendServer server, Data data) {
    }
}
