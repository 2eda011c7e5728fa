package com.garteno.drivermanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.ui.LoginActivity;
import com.garteno.drivermanager.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, from the launcher against a running backend
 * stand-in (-Dbackend=http://127.0.0.1:PORT/), prints the texts of the screen it shows and writes
 * a screenshot to target/screen.png. With -Dmobile=... it asks for an SMS code on the login
 * screen; with -Dmobile=... -Dcode=... it logs in and shows the main screen. Not a test: the README
 * runs it by name (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpManager.BASE_URL = System.getProperty("backend", "http://127.0.0.1:8089/");
        HttpManager.BASE_IMG_URL = HttpManager.BASE_URL;
        String mobile = System.getProperty("mobile", "");
        String code = System.getProperty("code", "");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        if (AppTestSupport.storedLogin().isEmpty()) {
            screen = Robolectric.buildActivity(LoginActivity.class,
                    AppTestSupport.nextStarted(screen, LoginActivity.class)).setup().get();
            Activity login = screen;
            if (!mobile.isEmpty()) {
                ((EditText) login.findViewById(R.id.login_input_phone_number)).setText(mobile);
            }
            if (!mobile.isEmpty() && code.isEmpty()) {
                AppTestSupport.click(login.findViewById(R.id.login_get_code_number));
                settle();
            } else if (!code.isEmpty()) {
                ((EditText) login.findViewById(R.id.login_input_code_number)).setText(code);
                AppTestSupport.click(login.findViewById(R.id.login_out_bt));
                settle();
                if (login.isFinishing()) {
                    screen = Robolectric.buildActivity(MainActivity.class,
                            AppTestSupport.nextStarted(login, MainActivity.class)).setup().get();
                }
            }
        }
        settle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + AppTestSupport.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Lets answers from the backend arrive and the screen settle for two seconds. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
