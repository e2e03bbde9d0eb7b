/*
 * Holds the string name of the app's custom JPush message permission.
 */
package com.fenrivex.flytravel;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.fenrivex.flytravel.permission.JPUSH_MESSAGE";
    }
}
