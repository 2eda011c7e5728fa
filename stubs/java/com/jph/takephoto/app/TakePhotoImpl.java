/*
 * Stand-in for TakePhotoImpl of the TakePhoto library (com.jph.takephoto.app). The real library
 * hands the taking and picking of photos to the device's camera and gallery apps, which don't
 * exist here: this is a plain stand-in, written from the app's calls. No camera or gallery app is
 * started: taking a photo writes a small image (a 64x64 plain picture) into the file the Uri names
 * (or, for another kind of Uri, and when picking from the gallery, a new file in the app's
 * pictures folder), compresses it as the CompressConfig says into the app's cache, and hands it to
 * the listener on the main thread. A request still open when the activity is re-created is
 * answered by the new one (onSaveInstanceState / onCreate).
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final String STATE_REQUEST = "com.jph.takephoto.request";
    private static final String STATE_COMPRESS = "com.jph.takephoto.compress";
    private static final String GALLERY = "gallery";
    private static final int PHOTO_SIZE = 64;
    /** A mid blue-grey, so the photo shows on white and on the placeholders. */
    private static final int PHOTO_COLOR = 0xFF5B7C99;

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    /** The open request: GALLERY, or the Uri string of a capture; null when none is open. */
    private String request;

    /** Runs before the activity's own onCreate: touches neither its window nor its resources. */
    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        int[] compress = savedInstanceState.getIntArray(STATE_COMPRESS);
        if (compress != null && compress.length == 3) {
            compressConfig = new CompressConfig.Builder().setMaxSize(compress[0])
                    .setMaxPixel(compress[1]).enableReserveRaw(compress[2] != 0).create();
        }
        String saved = savedInstanceState.getString(STATE_REQUEST);
        if (saved != null) {
            open(saved);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (compressConfig != null) {
            outState.putIntArray(STATE_COMPRESS, new int[]{compressConfig.getMaxSize(),
                    compressConfig.getMaxPixel(), compressConfig.isEnableReserveRaw() ? 1 : 0});
        }
        if (request != null) {
            outState.putString(STATE_REQUEST, request);
        }
    }

    /** This stand-in starts no activity, so no result is its own: every one passes by. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        open(outPutUri.toString());
    }

    @Override
    public void onPickFromGallery() {
        open(GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    private void open(String newRequest) {
        request = newRequest;
        mainHandler.post(this::answer);
    }

    private void answer() {
        String open = request;
        // A destroyed activity leaves the request to the one that replaces it.
        if (open == null || activity.isDestroyed()) {
            return;
        }
        request = null;
        try {
            File photo = GALLERY.equals(open) ? newFile(picturesDir(), "IMG_") : captureFile(Uri.parse(open));
            writePhoto(photo);
            String compressPath = compressConfig == null ? null : compress(photo, compressConfig).getPath();
            listener.takeSuccess(TResult.of(new TImage(compressPath)));
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), "图片处理失败: " + e.getMessage());
        }
    }

    private File captureFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        return newFile(picturesDir(), "CAPTURE_");
    }

    private File picturesDir() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : activity.getCacheDir();
    }

    private static File newFile(File dir, String prefix) throws IOException {
        makeDir(dir);
        return File.createTempFile(prefix, ".jpg", dir);
    }

    private static void makeDir(File dir) throws IOException {
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
    }

    private static void writePhoto(File file) throws IOException {
        makeDir(file.getParentFile());
        Bitmap bitmap = Bitmap.createBitmap(PHOTO_SIZE, PHOTO_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        Bitmap.CompressFormat format = file.getName().toLowerCase(java.util.Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("can't encode " + file);
            }
        }
    }

    /**
     * Scales the photo down to maxPixel on its longer side and lowers the JPEG quality until it
     * fits in maxSize bytes (or the quality can go no lower); drops the original unless kept.
     */
    private File compress(File original, CompressConfig config) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath());
        if (bitmap == null) {
            throw new IOException("not an image: " + original);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longer > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes;
        int quality = 90;
        do {
            bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (config.getMaxSize() > 0 && bytes.size() > config.getMaxSize() && quality > 0);
        File dir = new File(activity.getCacheDir(), "takephoto");
        makeDir(dir);
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File compressed = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        try (OutputStream out = new FileOutputStream(compressed)) {
            bytes.writeTo(out);
        }
        if (!config.isEnableReserveRaw() && !original.delete()) {
            original.deleteOnExit();
        }
        return compressed;
    }
}
