/*
 * Holds one static int counter shared process-wide, starting at zero.
 */
package com.garteno.drivermanager.utils;

public class EdtCheckEntity {
    public static int checkNum = 0;
}
