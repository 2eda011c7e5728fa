package com.garteno.drivermanager.bean;

/**
 * The wallet of the user: the cash that can be withdrawn and the account it is paid to.
 */
public class UserWalletEntity {
    private String cash;
    private String girokonto;

    public String getCash() {
        return cash;
    }

    public String getGirokonto() {
        return girokonto;
    }
}
