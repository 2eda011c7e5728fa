/*
 * A serializable shift member with an int id, unlike the string ids of the other member beans; its
 * fields are read-only.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;

/**
 * A member of a shift.
 */
public class MemberEntity implements Serializable {
    private int id;
    private String name;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
