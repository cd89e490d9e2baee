/*
 * Keeps a persisted map of printer ids to IP addresses and turns an entry into a Retrofit
 * ApiService. Callers first resolve an id with getDeviceUrl and then pass the URL to provideApi.
 * The device methods delegate to RemoteDeviceSettings, opened with the given preference name.
 */
package com.ralderia.print.net

import android.content.Context

import com.google.gson.GsonBuilder
import com.ralderia.common.net.ResultCallAdapterFactory
import com.ralderia.common.net.ResultErrorHandler
import com.ralderia.common.settings.RemoteDeviceSettings

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PrinterApiFactory @Inject constructor(
    private val context: Context,
    private val prefName: String,
    val errorHandler: ResultErrorHandler,
) {
    private val remoteDeviceSettings = RemoteDeviceSettings(context, prefName)

    fun registerDevice(id: String, ip: String) {
        remoteDeviceSettings.addDevice(id, ip)
    }

    fun removeDevice(id: String) {
        remoteDeviceSettings.removeDevice(id)
    }

    fun getDeviceById(id: String): String? {
        return remoteDeviceSettings.getDeviceIpById(id)
    }

    fun getDeviceList(): Map<String, String> {
        return remoteDeviceSettings.getDeviceList()
    }

    fun getDeviceUrl(id: String): String? {
        val deviceIp = remoteDeviceSettings.getDeviceIpById(id)
        return if (deviceIp != null) {
            "http://$deviceIp:9889/pls/api/v0/"
        } else {
            null
        }
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call, with full body logging and
     * 30-second connect and read timeouts.
     */
    fun provideApi(url: String): ApiService {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        val client = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()

        // Only fields marked @Expose are serialized or parsed.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val jsonConverterFactory = GsonConverterFactory.create(gson)
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(ResultCallAdapterFactory(errorHandler))
            .build()

        return retrofit.create(ApiService::class.java)
    }
}
