/*
 * Wraps one private SharedPreferences file, named by the constructor argument and opened through
 * the App singleton, with string put and get.
 */
package com.eldalin.renren.v2.utils.storage

import android.content.Context
import android.content.SharedPreferences
import com.eldalin.renren.App

class SpStorage(fileName: String) : IStorage {
    val sp: SharedPreferences = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String, defValue: String): String {
        // A null result becomes an empty string, not defValue.
        return sp.getString(key, defValue) ?: ""
    }
}
