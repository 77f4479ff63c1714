/*
 * Wraps a JSONObject as a function that maps a key to its optString value.
 */
package com.eldalin.renren.main.fragment

import org.json.JSONObject

private class JsonOptString(private val jsonObject: JSONObject) : Function1<String, String> {

    override fun invoke(key: String): String {
        return jsonObject.optString(key)
    }

}
