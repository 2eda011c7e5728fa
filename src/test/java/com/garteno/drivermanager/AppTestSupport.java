package com.garteno.drivermanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.ui.LoginActivity;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: one backend stand-in per test JVM on a free loopback port, the app
 * pointed at it, and waiting for the answers that come back on the main looper.
 */
public final class AppTestSupport {

    public static final String MOBILE = "13800000001";

    private static BackendServer server;
    /** The stand-in's port, kept when it starts again: the app's Retrofit clients keep their address. */
    private static int port;

    private AppTestSupport() {
    }

    /** Starts the stand-in once and points HttpManager's two addresses at it. */
    public static BackendServer backend() throws IOException {
        if (server == null) {
            server = BackendServer.start(port);
            port = server.getPort();
        }
        HttpManager.BASE_URL = server.getBaseUrl();
        HttpManager.BASE_IMG_URL = server.getBaseUrl();
        return server;
    }

    /** Stops the stand-in, so that the next test starts it again, on its port, from the seed (after a test that leaves rows behind). */
    public static void resetBackend() {
        if (server != null) {
            server.stop();
            server = null;
            // the app's client would otherwise reuse a kept-alive connection to the stopped server
            appClient().connectionPool().evictAll();
        }
    }

    private static okhttp3.OkHttpClient appClient() {
        try {
            Field client = HttpManager.class.getDeclaredField("mOkHttpClient");
            client.setAccessible(true);
            return (okhttp3.OkHttpClient) client.get(HttpManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app has no request under way, and lets the last answers reach the screen. */
    public static void settled() throws Exception {
        okhttp3.Dispatcher calls = appClient().dispatcher();
        waitFor("the answers", () -> calls.runningCallsCount() == 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits for the district map, the first tab, to keep the user's work group, which the task lists ask for. */
    public static void workGroupKept() throws Exception {
        waitFor("the work group", () -> !CacheInfo.getGroupID().isEmpty());
    }

    public static String storedLogin() {
        return SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
    }

    /** The next screen of the expected class that the given one started (permission requests pass by). */
    public static Intent nextStarted(Activity from, Class<?> expected) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    /** Logs in through the login screen as a person would, and returns the MainActivity it opens. */
    public static MainActivity logIn(String mobile) throws Exception {
        BackendServer backend = backend();
        // A new start of the app: the screens of earlier tests leave their subscribers on the
        // default EventBus, which a new process would not have.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(first, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_input_phone_number)).setText(mobile);
        click(login.findViewById(R.id.login_get_code_number));
        waitFor("the SMS code", () -> backend.lastCode(mobile) != null);
        TextView codeButton = login.findViewById(R.id.login_tv_get_code);
        waitFor("the countdown", () -> codeButton.getText().toString().endsWith("s后重试"));
        ((EditText) login.findViewById(R.id.login_input_code_number)).setText(backend.lastCode(mobile));
        View loginButton = login.findViewById(R.id.login_out_bt);
        assertTrue(loginButton.isEnabled());
        click(loginButton);
        waitFor("the login", login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup().get();
    }

    /** Every text the view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the view that shows the text, as a person would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a dialog (the app shows its messages as short-lived dialogs) has shown the text. */
    public static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A tap, then the main looper runs what it posted (as time passes between a person's taps). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
