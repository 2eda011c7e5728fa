package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shift of a work group: its name, working hours ("HH:mm-HH:mm") and its members.
 */
public class CalassEntity implements Serializable {
    private String id;
    private String name;
    private String duration;
    private List<MemberEntity> members;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public List<MemberEntity> getMembers() {
        return members;
    }
}
