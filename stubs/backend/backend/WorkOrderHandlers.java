/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Dispatch, repair, car-damage, dispatch-driver, move-car and order-rescue work orders, passing orders on, long rent and coordination.
 */
package backend;

final class WorkOrderHandlers {

    private WorkOrderHandlers() {
    }

    static void register(BackendServer server, Data data) {
    }
}
