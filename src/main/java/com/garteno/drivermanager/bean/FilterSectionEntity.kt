/*
 * Wraps filter options for a sectioned list. One constructor makes a header row from a title, and
 * the other makes an item row.
 */
package com.garteno.drivermanager.bean

import com.chad.library.adapter.base.entity.SectionEntity

class FilterSectionEntity : SectionEntity<FilterItemEntity> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(t: FilterItemEntity) : super(t)
}
