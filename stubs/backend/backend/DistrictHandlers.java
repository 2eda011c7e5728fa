/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The district tab's jobs (ui/district): members, their positions and tracks, the area report.
 */
package backend;

final class DistrictHandlers {

    private DistrictHandlers() {
    }

    static void register(BackendServer server, Data data) {
    }
}
