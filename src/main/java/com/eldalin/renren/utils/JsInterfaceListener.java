package com.eldalin.renren.utils;

/**
 * Marks the web fragments that host the shop pages.
 */
public interface JsInterfaceListener {
}
