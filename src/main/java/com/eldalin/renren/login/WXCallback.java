/*
 * Declares a single-method callback that receives one untyped info object.
 */
package com.eldalin.renren.login;

public interface WXCallback {
    void onCallback(Object info);
}
