/*
 * Stand-in for BleDevice of the FastBle library (com.clj.fastble.data). The real library talks to
 * Bluetooth LE devices through the phone's radio; there is no Bluetooth device here, so this is a
 * plain stand-in, written from the app's calls. A device found by a scan, known by its MAC
 * address.
 */
package com.clj.fastble.data;

public class BleDevice {

    private final String mac;

    public BleDevice(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
