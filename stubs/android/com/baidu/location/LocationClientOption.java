// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location.LocationClientOption).
package com.baidu.location;

/**
 * The settings of a {@link LocationClient} request.
 */
public class LocationClientOption {
    boolean isNeedAddress;

    /** True asks for the address, which holds the city; without it results carry no city. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
