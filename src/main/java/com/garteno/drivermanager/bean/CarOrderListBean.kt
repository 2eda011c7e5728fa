/*
 * Holds one car order record. Every field is mutable and nullable, and defaults to an empty string
 * or 0, so a record can be created with no arguments and filled in field by field.
 */
package com.garteno.drivermanager.bean

data class CarOrderListBean(
        var id: String? = "",
        var worksGroupId: String? = "",//所属作业组ID
        var number: String? = "",//编号
        var userId: String? = "",//用户Id
        var type: String? = "",
        var state: String? = "",
        var carId: String? = "",//车辆ID
        var priority: String? = "",//优先级
        var createBy: String? = "",//创建人
        var createTime: String? = "",//创建时间
        var lastState: String? = "",//最后状态
        var title: String? = "",//标题
        var pic: Int? = 0//图片ID
)
