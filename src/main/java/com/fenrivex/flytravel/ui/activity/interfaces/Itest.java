/*
 * Declares a single public no-argument method named test, returning void.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

public interface Itest {
    public void test();
}
