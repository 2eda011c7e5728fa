/*
 * Event object holding one boxed Integer code, which may be null, read and set through
 * getClassName and setClassName.
 */
package com.garteno.drivermanager.bean.event;

public class QuerySortEvent {
    private Integer type;

    public QuerySortEvent() {
    }

    public QuerySortEvent(Integer type) {
        this.type = type;
    }

    public Integer getClassName() {
        return type;
    }

    public void setClassName(Integer className) {
        this.type = className;
    }
}
