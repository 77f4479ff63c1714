/*
 * Declares an empty abstract class in the ad package, with no fields or methods.
 */
package com.eldalin.renren.utils.kt.ad;

public abstract class AdOrder$$ExternalSyntheticApiModelOutline0 {
}
