/*
 * Holds the beta API and image hosts and exposes them as the active base URLs.
 */
package com.garteno.drivermanager.api

object BaseUrl {
    //测试地址
    private const val BASE_URL_BETA = "https://api.example"
    private const val BASE_IMG_URL_BETA = "https://img.example"

    val BASE_URL = BASE_URL_BETA
    val BASE_IMG_URL = BASE_IMG_URL_BETA

}
