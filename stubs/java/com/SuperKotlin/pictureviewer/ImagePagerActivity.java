/*
 * Stand-in for pictureviewer (com.SuperKotlin.pictureviewer), which no registry here serves: written
 * from this app's calls. A full-screen viewer that pages through the image URLs of a PictureConfig,
 * opening at its position: each page loads its image with Glide (the placeholder shows while it loads
 * and when it fails), "n/total" shows at the top when asked, a tap closes the viewer, and "保存" saves
 * the current image into the pictures folder under the config's folder name when download is on.
 */
package com.SuperKotlin.pictureviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePagerActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "pictureviewer_urls";
    private static final String EXTRA_POSITION = "pictureviewer_position";
    private static final String EXTRA_DOWNLOAD_PATH = "pictureviewer_download_path";
    private static final String EXTRA_SHOW_NUMBER = "pictureviewer_show_number";
    private static final String EXTRA_NEED_DOWNLOAD = "pictureviewer_need_download";
    private static final String EXTRA_PLACEHOLDER = "pictureviewer_placeholder";

    private ArrayList<String> urls;
    private ViewPager viewPager;
    private TextView numberView;

    /** Opens the viewer on the config's images. */
    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, config.list);
        intent.putExtra(EXTRA_POSITION, config.position);
        intent.putExtra(EXTRA_DOWNLOAD_PATH, config.downloadPath);
        intent.putExtra(EXTRA_SHOW_NUMBER, config.isShowNumber);
        intent.putExtra(EXTRA_NEED_DOWNLOAD, config.needDownload);
        intent.putExtra(EXTRA_PLACEHOLDER, config.resPlacrHolder);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        final int placeholder = intent.getIntExtra(EXTRA_PLACEHOLDER, 0);
        final boolean showNumber = intent.getBooleanExtra(EXTRA_SHOW_NUMBER, true);
        final String downloadPath = intent.getStringExtra(EXTRA_DOWNLOAD_PATH);
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(EXTRA_POSITION, position);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        numberView = new TextView(this);
        numberView.setTextColor(Color.WHITE);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        numberView.setPadding(0, dp(16), 0, 0);
        numberView.setVisibility(showNumber ? View.VISIBLE : View.GONE);
        root.addView(numberView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        if (intent.getBooleanExtra(EXTRA_NEED_DOWNLOAD, false)) {
            TextView save = new TextView(this);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = dp(10);
            save.setPadding(pad * 2, pad, pad * 2, pad);
            save.setBackgroundColor(Color.parseColor("#80333333"));
            FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            saveParams.setMargins(0, 0, dp(16), dp(24));
            root.addView(save, saveParams);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = viewPager.getCurrentItem();
                    if (current >= 0 && current < urls.size()) {
                        new SaveTask(getApplicationContext(), downloadPath).execute(urls.get(current));
                    }
                }
            });
        }
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                if (placeholder != 0) {
                    Glide.with(ImagePagerActivity.this).load(urls.get(index))
                            .placeholder(placeholder).error(placeholder).fitCenter().into(image);
                } else {
                    Glide.with(ImagePagerActivity.this).load(urls.get(index)).fitCenter().into(image);
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                View view = (View) object;
                Glide.clear(view);
                container.removeView(view);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showNumber(index);
            }
        });
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
        showNumber(position);
    }

    private void showNumber(int index) {
        numberView.setText(urls.isEmpty() ? "0/0" : (index + 1) + "/" + urls.size());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            outState.putInt(EXTRA_POSITION, viewPager.getCurrentItem());
        }
    }

    /** Fetches the image (through Glide's cache) and copies it into the pictures folder. */
    private static class SaveTask extends AsyncTask<String, Void, File> {
        private final Context context;
        private final String folder;

        SaveTask(Context context, String folder) {
            this.context = context;
            this.folder = folder == null || folder.isEmpty() ? "pictureviewer" : folder;
        }

        @Override
        protected File doInBackground(String... params) {
            String url = params[0];
            try {
                File source = Glide.with(context).load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (base == null) {
                    base = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
                }
                File dir = new File(base, folder);
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                String name = url.substring(url.lastIndexOf('/') + 1);
                int query = name.indexOf('?');
                if (query >= 0) {
                    name = name.substring(0, query);
                }
                if (name.isEmpty()) {
                    name = "image";
                }
                if (!name.contains(".")) {
                    name = name + ".jpg";
                }
                File target = new File(dir, System.currentTimeMillis() + "_" + name);
                InputStream in = new FileInputStream(source);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                return target;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            Toast.makeText(context, file != null ? "图片已保存到 " + file.getParent() : "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
