/*
 * Carries one estimate amount as a String, read and written through a single getter and setter.
 */
package com.garteno.drivermanager.bean;

public class EvaluateEntity {

    private String estimateMoney;

    public String getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(String estimateMoney) {
        this.estimateMoney = estimateMoney;
    }
}
