/*
 * Integer codes naming the server environments that BuildConfigUtils switches on.
 */
package com.garteno.drivermanager.app;

/**
 * 环境类型
 */
public class EnvType {
    public static final int PRODUCT = 1;
    public static final int TEST = 2;
    public static final int DEV = 3;
    public static final int EOMS_DEV = 4;
}
