// Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location.BDLocationListener).
package com.baidu.location;

/**
 * Receives the results of a {@link LocationClient}, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
