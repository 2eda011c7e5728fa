/*
 * Stand-in for AMapException of the AMap search SDK (com.amap.api.services.core). The SDK answers
 * from AMap's servers, which can't be reached here: this is a plain stand-in, written from the
 * app's calls. It holds the result code of a search that succeeded.
 */
package com.amap.api.services.core;

public class AMapException {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
