// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location.BDLocation): one location result.
package com.baidu.location;

/**
 * One result of a location request. The city is null when no city could be found.
 */
public class BDLocation {
    private String city;

    public BDLocation() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
