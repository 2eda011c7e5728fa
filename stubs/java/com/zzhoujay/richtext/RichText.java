/*
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves: written from this
 * app's calls. Shows HTML text in a TextView (RichText.from(html)...into(textView)); each <img> shows
 * as an empty box first, while the picture is fetched on a background thread (kept in the cache
 * directory from initCacheDir, so it is fetched once), then takes its place sized as configured:
 * size(Integer.MAX_VALUE, ...) is the text view's width, Integer.MIN_VALUE keeps the picture's
 * proportions. Loads started for a tag given to bind() stop when clear(tag) is called.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RichText {

    private static File cacheDir;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Loads still running, by the tag given to bind(). */
    private static final Map<Object, List<Future<?>>> LOADS = new HashMap<>();

    private final String source;
    private boolean autoFix = true;
    private boolean autoPlay = false;
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.fit_center;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;
    private boolean resetSize = false;
    private Object tag;

    private RichText(String source) {
        this.source = source;
    }

    /** Pictures are kept under the app's cache, in a folder of their own. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Stops the picture loads started for this tag. */
    public static void clear(Object tag) {
        synchronized (LOADS) {
            List<Future<?>> loads = LOADS.remove(tag);
            if (loads != null) {
                for (Future<?> load : loads) {
                    load.cancel(true);
                }
            }
        }
    }

    /** true: a picture wider than the box is shrunk to fit it. */
    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    /** true: an animated picture runs (a still picture shows its first frame either way). */
    public RichText autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** The box of each picture: MAX_VALUE is the text view's width, MIN_VALUE follows the proportions. */
    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** true: the box given to size() is used as is, even when it distorts the picture. */
    public RichText resetSize(boolean resetSize) {
        this.resetSize = resetSize;
        return this;
    }

    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    public void into(final TextView textView) {
        final List<Future<?>> started = new ArrayList<>();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                final LevelListDrawable holder = new LevelListDrawable();
                int boxWidth = boxWidth(textView);
                int boxHeight = height > 0 ? height : boxWidth / 2;
                Drawable empty = new ColorDrawable(Color.parseColor("#FFEEEEEE"));
                holder.addLevel(0, 0, empty);
                holder.setBounds(0, 0, boxWidth, boxHeight);
                started.add(load(src, holder, textView));
                return holder;
            }
        };
        textView.setText(Html.fromHtml(source == null ? "" : source, getter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (tag != null && !started.isEmpty()) {
            synchronized (LOADS) {
                List<Future<?>> loads = LOADS.get(tag);
                if (loads == null) {
                    loads = new ArrayList<>();
                    LOADS.put(tag, loads);
                }
                for (Iterator<Future<?>> it = loads.iterator(); it.hasNext(); ) {
                    if (it.next().isDone()) {
                        it.remove();
                    }
                }
                loads.addAll(started);
            }
        }
    }

    private int boxWidth(TextView textView) {
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0) {
            available = textView.getResources().getDisplayMetrics().widthPixels;
        }
        return width == Integer.MAX_VALUE || width <= 0 ? available : Math.min(width, available);
    }

    private Future<?> load(final String src, final LevelListDrawable holder, final TextView textView) {
        final Context context = textView.getContext().getApplicationContext();
        return LOADER.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(context, src);
                if (bitmap == null || Thread.currentThread().isInterrupted()) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        show(bitmap, holder, textView);
                    }
                });
            }
        });
    }

    private void show(Bitmap bitmap, LevelListDrawable holder, TextView textView) {
        int boxWidth = boxWidth(textView);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (resetSize && height > 0) {
            w = boxWidth;
            h = height;
        } else if (scaleType == ImageHolder.ScaleType.fit_center) {
            float scale = 1f;
            if (width == Integer.MAX_VALUE || (autoFix && w > boxWidth)) {
                scale = boxWidth / (float) w;
            }
            if (height > 0 && h * scale > height) {
                scale = height / (float) h;
            }
            w = Math.round(w * scale);
            h = Math.round(h * scale);
        }
        BitmapDrawable picture = new BitmapDrawable(textView.getResources(), bitmap);
        holder.addLevel(1, 1, picture);
        holder.setLevel(1);
        holder.setBounds(0, 0, w, h);
        picture.setBounds(0, 0, w, h);
        // the text lays out again around the new size
        textView.setText(textView.getText());
    }

    /** The picture at src, from the cache folder when it was fetched before. */
    private static Bitmap fetch(Context context, String src) {
        try {
            File dir = cacheDir != null ? cacheDir : new File(context.getCacheDir(), "richText");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, Integer.toHexString(src.hashCode()) + "_" + src.length());
            if (!file.exists() || file.length() == 0) {
                HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                    connection.disconnect();
                }
            }
            return BitmapFactory.decodeFile(file.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}
