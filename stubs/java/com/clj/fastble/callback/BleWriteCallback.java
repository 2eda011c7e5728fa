/*
 * Stand-in for BleWriteCallback of the FastBle library (com.clj.fastble.callback). The real
 * library talks to Bluetooth LE devices through the phone's radio; there is no Bluetooth device
 * here, so this is a plain stand-in, written from the app's calls.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
