/*
 * Abstract class that declares no members at all.
 */
package com.eldalin.renren.net.curl;

public abstract class ResponseDecodeInterceptor$$ExternalSyntheticApiModelOutline0 {
}
