package com.garteno.drivermanager.base;

/**
 * The data of a finished dispatch order (/dispatchOrder/finish). On a refused finish, flag tells
 * why: "100" and "101" ask for the car to be powered off first.
 */
public class OneBean {

    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
