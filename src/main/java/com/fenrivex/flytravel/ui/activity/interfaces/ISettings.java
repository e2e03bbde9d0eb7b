/*
 * Extends IBase with loginOut alone, the same method IHome declares.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

public interface ISettings extends IBase {
    void loginOut();
}
