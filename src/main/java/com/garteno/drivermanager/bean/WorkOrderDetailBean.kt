/*
 * Holds the details of one work order as nullable mutable properties: summary fields, a nested
 * entity with the order's own attributes, and a list of entries, one per handling step. Every
 * property starts as null, so callers must null-check before reading. The nested classes are not
 * inner, so they can be built without an outer instance.
 */
package com.garteno.drivermanager.bean

class WorkOrderDetailBean {

    var passenger: String? = null
    var carNumber: String? = null
    var workOrderId: String? = null
    var destinationName: String? = null
    var workOrderEntity: WorkOrderEntityBean? = null
    var workOrderStateVoList: List<WorkOrderStateVoListBean>? = null


    /**
     * Shares carNumber with the outer class, but the two are separate fields and nothing here
     * keeps them in step.
     */
    class WorkOrderEntityBean {

        var creater: String? = null
        var type: String? = null
        var priority: String? = null
        var createBy: String? = null
        var createTime: String? = null
        var cityName: String? = null
        var state: String? = null
        var carNumber: String? = null
        var carId: String? = null
        var id: String? = null
        var number: String? = null
        var lastState: String? = null
        var worksGroupId: String? = null
        var appointGroupName: String? = null
        var typeStr: String? = null
        var stateStr: String? = null
        var appointPersonName: String? = null
        var userId: String? = null
    }

    class WorkOrderStateVoListBean {
        /**
         * handleName :
         * handleState : WAIT_GROUP
         * handleTime : 2018-11-02 18:48:02
         * orderRemarke : 工单等待下单
         * handleImg :
         * imgArray : []
         */

        var handleName: String? = null
        var handleState: String? = null
        var handleTime: String? = null
        var orderRemarke: String? = null
        var handleImg: String? = null
        /**
         * Stays null, not an empty list, unless it is assigned.
         */
        var imgArray: List<String>? = null
    }
}
