/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The image host: /UpLoad/AppUploadFile keeps the uploaded file in memory and answers an
 * ImageUpBean whose ImageURL the server then serves (GET /UpLoad/files/<name>); ImageUploadUtils
 * reads ImageURL and the echoed ImageOrder to go on with the next file. Seeded rows name their
 * photos by file name (photos/ beside seed.json), which the host serves the same way.
 */
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.RawBody;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class ImageHost {

    private static final String FILES = "/UpLoad/files/";

    private ImageHost() {
    }

    static void register(BackendServer server, Data data) {
        server.route("/UpLoad/AppUploadFile", req -> upload(req, data));
        server.routePrefix(FILES, req -> serve(req, data));
    }

    /** Query CusToken, UserID, BizID, BizType, ImageOrder; one file part (HttpImageService). */
    private static Object upload(Request req, Data data) throws ApiException {
        req.user();
        if (req.files.isEmpty()) {
            throw new ApiException("103", "没有收到图片");
        }
        Request.FilePart file = req.files.get(0);
        String ext = extension(file.filename != null ? file.filename : file.name);
        String imageId = String.valueOf(data.images.size() + 1);
        String name = "img" + imageId + ext;
        data.images.put(name, new Data.Image(contentType(ext), file.bytes));
        String url = url(req, name);
        JsonObject bean = new JsonObject();
        bean.addProperty("ImageID", imageId);
        bean.addProperty("BusinessID", req.param("BizID"));
        bean.addProperty("BusinessType", req.param("BizType"));
        bean.addProperty("ImageOrder", req.param("ImageOrder", "0"));
        bean.addProperty("ImageURL", url);
        bean.addProperty("ImageRealURL", url);
        return bean;
    }

    private static Object serve(Request req, Data data) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        Data.Image image = data.images.containsKey(name) ? data.images.get(name) : seeded(name);
        if (image == null) {
            return new RawBody(404, "text/plain;charset=UTF-8", ("No image " + name).getBytes(StandardCharsets.UTF_8));
        }
        return new RawBody(200, image.contentType, image.bytes);
    }

    /** A seeded photo: the file of that name in photos/ beside seed.json; null when there is none. */
    private static Data.Image seeded(String name) {
        try (InputStream in = ImageHost.class.getResourceAsStream("/backend/photos/" + name)) {
            return in == null ? null : new Data.Image(contentType(extension(name)), Request.readAll(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The address the image host serves a stored or seeded image under; an uploaded image's is kept whole. */
    static String url(Request req, String image) {
        return image.startsWith("http") ? image : req.baseUrl + FILES.substring(1) + image;
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg";
    }

    private static String contentType(String ext) {
        switch (ext) {
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            default:
                return "application/octet-stream";
        }
    }
}
