// Stand-in for Android_CN_OAID's IGetter (com.github.gzuliyujiang.oaid, not served here).
package com.github.gzuliyujiang.oaid;

/** Receives the device identifier, or why there is none. */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
