/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The apply tab's create screens: the work orders they create and what they pick from.
 */
package backend;

final class CreateOrderHandlers {

    private CreateOrderHandlers() {
    }

    static void register(BackendServer server, Data data) {
    }
}
