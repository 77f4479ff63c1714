/*
 * Reads a key from the wrapped JSON as a string; missing keys give optString's empty string.
 */
package com.eldalin.renren.main.fragment

import org.json.JSONObject

internal class MessageFieldReader(private val jsonObject: JSONObject) : (String) -> String {
    override fun invoke(key: String): String {
        return jsonObject.optString(key)
    }
}
