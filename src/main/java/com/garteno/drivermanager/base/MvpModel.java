package com.garteno.drivermanager.base;

/**
 * MVP的MODEL层
 * <p>
 * MODEL层的基类
 */

public interface MvpModel {

}
