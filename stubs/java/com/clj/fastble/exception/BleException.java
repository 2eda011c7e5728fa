/*
 * Stand-in for BleException of the FastBle library (com.clj.fastble.exception). The real library
 * talks to Bluetooth LE devices through the phone's radio; there is no Bluetooth device here, so
 * this is a plain stand-in, written from the app's calls. Why an operation on a device failed.
 */
package com.clj.fastble.exception;

import java.io.Serializable;

public class BleException implements Serializable {

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
