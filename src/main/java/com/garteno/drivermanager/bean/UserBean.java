package com.garteno.drivermanager.bean;

/**
 * The profile of one user (/user/get). The id is a number, so callers turn it into text before
 * they store it.
 */
public class UserBean {
    private String avatar;
    private String realName;
    private String mobile;
    private Integer id;
    private String departmentName;

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getId() {
        return id;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
