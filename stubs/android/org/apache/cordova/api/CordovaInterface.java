// Stand-in for Cordova 2.x's CordovaInterface (org.apache.cordova.api.CordovaInterface): what a host activity offers.
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

/**
 * Implemented by the activity that hosts a Cordova web view.
 */
public interface CordovaInterface {

    /** Starts an activity whose result goes back to the given plugin. */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    /** Sets the plugin that receives the next activity result. */
    void setActivityResultCallback(CordovaPlugin plugin);

    /** The hosting activity. */
    Activity getActivity();

    /** A message sent by a plugin to the host; the return value is the host's answer. */
    Object onMessage(String id, Object data);

    /** The pool plugins run their background work on. */
    ExecutorService getThreadPool();
}
