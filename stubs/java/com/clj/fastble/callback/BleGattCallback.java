/*
 * Stand-in for BleGattCallback of the FastBle library (com.clj.fastble.callback). The real library
 * talks to Bluetooth LE devices through the phone's radio; there is no Bluetooth device here, so
 * this is a plain stand-in, written from the app's calls.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
