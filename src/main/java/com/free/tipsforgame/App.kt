/*
 * Activates the AppMetrica analytics SDK when the Application object is created, before any
 * activity starts, and turns on automatic activity tracking so activities are reported without
 * calls from their own code.
 */
package com.free.tipsforgame

import android.app.Application
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        setupAppMetrica()
    }

    private fun setupAppMetrica() {
        // Creating an extended library configuration.
        val config = YandexMetricaConfig
            .newConfigBuilder("00000000-0000-0000-0000-000000000000").build()
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
