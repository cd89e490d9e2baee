package com.ralderia.common.settings

import android.content.Context

/**
 * The printer table: one entry per printer id, holding its IP address, in the SharedPreferences
 * named prefName, so it outlives the service.
 */
class RemoteDeviceSettings(context: Context, prefName: String) {

    private val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    fun addDevice(id: String, ip: String) {
        preferences.edit().putString(id, ip).apply()
    }

    fun removeDevice(id: String) {
        preferences.edit().remove(id).apply()
    }

    fun getDeviceIpById(id: String): String? {
        return preferences.getString(id, null)
    }

    fun getDeviceList(): Map<String, String> {
        return preferences.all.mapValues { it.value as String }
    }
}
