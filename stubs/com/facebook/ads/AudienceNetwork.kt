// Stand-in for the Audience Network ad SDK.
package com.facebook.ads

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View

object AudienceNetworkAds {
    private var initialized: Context? = null
    fun isInitialized(context: Context) = initialized == context.applicationContext
    fun buildInitSettings(context: Context) = InitSettingsBuilder(context.applicationContext)

    class InitSettingsBuilder(private val app: Context, private var listener: InitListener? = null) {
        fun withInitListener(listener: InitListener) = apply { this.listener = listener }
        fun initialize() {
            initialized = app
            listener?.onInitialized(InitResult("stand-in initialised"))
        }
    }

    interface InitListener { fun onInitialized(result: InitResult) }
    class InitResult(val message: String)
}

interface Ad
class AdError
enum class AdSize(val height: Int) { BANNER_HEIGHT_50(50) }

class AdView(context: Context, placementId: String, private val size: AdSize) : View(context) {
    /**
     * This stub fetches no ad and only paints the view and sets its height, unlike the real SDK,
     * which requests one.
     */
    fun loadAd() {
        setBackgroundColor(Color.LTGRAY)
        minimumHeight = (size.height * resources.displayMetrics.density).toInt()
    }
    fun destroy() {}
}

interface InterstitialAdListener {
    fun onAdClicked(ad: Ad?)
    fun onInterstitialDismissed(ad: Ad?)
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onInterstitialDisplayed(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
}

class InterstitialAd(context: Context, private val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    private var loaded = false
    fun setAdListener(listener: InterstitialAdListener) { this.listener = listener }
    fun destroy() { listener = null }
    /**
     * This stub reports onAdLoaded at once and never calls onError, unlike the real SDK, which
     * loads asynchronously and can fail.
     */
    fun loadAd() {
        loaded = true
        listener?.onAdLoaded(this)
    }
    fun show() {
        if (!loaded) return
        loaded = false
        Log.d("InterstitialAd", "showing $placementId")
        listener?.onInterstitialDisplayed(this)
    }
}
