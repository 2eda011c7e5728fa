/*
 * Stand-in for RegeocodeAddress of the AMap search SDK (com.amap.api.services.geocoder). The SDK
 * answers from AMap's servers, which can't be reached here: this is a plain stand-in, written from
 * the app's calls. The address GeocodeSearch gives a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;
    private final String township;

    RegeocodeAddress(String formatAddress, String province, String city, String township) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.township = township;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getTownship() {
        return township;
    }
}
