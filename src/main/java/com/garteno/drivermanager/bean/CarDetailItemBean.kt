/*
 * Holds the title, status text and integer image id for one car detail item.
 */
package com.garteno.drivermanager.bean

data class CarDetailItemBean(
        val title: String,
        val status: String,
        val imageId: Int)
