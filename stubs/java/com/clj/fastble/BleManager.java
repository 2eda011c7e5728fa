/*
 * Stand-in for BleManager of the FastBle library (com.clj.fastble). The real library talks to
 * Bluetooth LE devices through the phone's radio; there is no Bluetooth device here, so this is a
 * plain stand-in, written from the app's calls. Whether Bluetooth is on is the phone adapter's own
 * answer (none here unless a test turns it on). A scan hears no device: it starts, and after the
 * scan time ends with an empty list. Connecting, writing and indicating fail through their
 * callbacks, since no device can be reached. Callbacks come on the main thread.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;

public class BleManager {

    /** How long a scan listens. */
    private static final long SCAN_TIME_MS = 10000;
    /** Code of the failure of an operation on a device that can't be reached. */
    private static final int ERROR_CODE_NOT_FOUND = 102;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application context;
    private boolean log;
    private Runnable scanEnd;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    public BleManager enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    /** No device answers here, so no connection is ever open. */
    public boolean isConnected(BleDevice bleDevice) {
        return false;
    }

    public void scan(final BleScanCallback callback) {
        cancelScan();
        final Runnable end = () -> {
            scanEnd = null;
            callback.onScanFinished(new ArrayList<BleDevice>());
        };
        scanEnd = end;
        mainHandler.post(() -> callback.onScanStarted(true));
        mainHandler.postDelayed(end, SCAN_TIME_MS);
    }

    /** Ends a running scan now, with what it found (nothing). */
    public void cancelScan() {
        Runnable end = scanEnd;
        if (end != null) {
            mainHandler.removeCallbacks(end);
            mainHandler.post(end);
        }
    }

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        mainHandler.post(() -> {
            callback.onStartConnect();
            callback.onConnectFail(bleDevice, notFound(bleDevice.getMac()));
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        connect(new BleDevice(mac), callback);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data,
                      final BleWriteCallback callback) {
        final BleException failure = notFound(bleDevice == null ? null : bleDevice.getMac());
        mainHandler.post(() -> callback.onWriteFailure(failure));
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String indicateUuid,
                         final BleIndicateCallback callback) {
        final BleException failure = notFound(bleDevice == null ? null : bleDevice.getMac());
        mainHandler.post(() -> callback.onIndicateFailure(failure));
    }

    /** False: no indication can have been started on an unreachable device. */
    public boolean stopIndicate(BleDevice bleDevice, String serviceUuid, String indicateUuid) {
        return false;
    }

    /** No connection is ever open here, so there is none to close. */
    public void disconnectAllDevice() {
    }

    /** Stops a running scan without an answer and lets go of the application. */
    public void destroy() {
        Runnable end = scanEnd;
        if (end != null) {
            mainHandler.removeCallbacks(end);
            scanEnd = null;
        }
        context = null;
    }

    /** The phone's adapter, through the application given to init; null without Bluetooth. */
    private BluetoothAdapter adapter() {
        if (context == null) {
            return BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private BleException notFound(String mac) {
        if (log) {
            Log.d("FastBle", "no device to reach: " + mac);
        }
        return new BleException(ERROR_CODE_NOT_FOUND, "device not found: " + mac);
    }
}
