/*
 * Stand-in for BleScanCallback of the FastBle library (com.clj.fastble.callback). The real library
 * talks to Bluetooth LE devices through the phone's radio; there is no Bluetooth device here, so
 * this is a plain stand-in, written from the app's calls.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Each advertisement heard; nothing to do unless a subclass wants it. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** Each new device found. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
