/*
 * One selectable filter option whose checked flag can be toggled. Type, areaId and state default
 * to empty strings.
 */
package com.garteno.drivermanager.bean

import java.io.Serializable

data class FilterItemEntity(
        val title: String,
        var isChecked: Boolean,
        val type: String = "",
        val areaId: String = "",
        val state: String = ""
) : Serializable
