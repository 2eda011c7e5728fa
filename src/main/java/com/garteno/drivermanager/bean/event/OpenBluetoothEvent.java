/*
 * Event object carrying a list of Bluetooth devices, reached through getClassName and
 * setClassName.
 */
package com.garteno.drivermanager.bean.event;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

public class OpenBluetoothEvent {
    private ArrayList<BluetoothDevice> arraySource;

    public OpenBluetoothEvent() {
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * the event.
     */
    public OpenBluetoothEvent(ArrayList<BluetoothDevice> arraySource) {
        this.arraySource = arraySource;
    }

    public ArrayList<BluetoothDevice> getClassName() {
        return arraySource;
    }

    public void setClassName(ArrayList<BluetoothDevice> className) {
        this.arraySource = className;
    }
}
