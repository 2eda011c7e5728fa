/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * Cars, network points, garages and shifts (the apply tab's P3N7, P3N8, P3N13 and the screens they open).
 */
package backend;

final class CarHandlers {

    private CarHandlers() {
    }

    static void register(BackendServer server, Data data) {
    }
}
