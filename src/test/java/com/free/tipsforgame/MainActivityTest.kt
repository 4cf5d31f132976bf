/*
 * Robolectric tests that start MainActivity and check its WebView setup, banner and interstitial
 * ads, back handling and fragment swapping. Each test builds the activity lazily through setup(),
 * so the controller, activity and WebView are created on first access and share one activity per
 * test. Interstitial displays are counted through ShadowLog entries under the InterstitialAd tag.
 * Page loads are simulated by calling the registered WebViewClient's onPageFinished directly.
 */
package com.free.tipsforgame

import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.facebook.ads.AdView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val activity by lazy { controller.get() }
    private val webView by lazy { activity.findViewById<WebView>(R.id.webView) }
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).size
    /**
     * Fires 100 page-finished events through the activity's own client, so any per-page ad logic
     * runs without real loading.
     */
    private fun loadPages() = repeat(100) { shadowOf(webView).webViewClient.onPageFinished(webView, "") }

    @Test
    fun launch() {
        val callbacks = ReflectionHelpers.getField<List<Any>>(activity.application as App, "mActivityLifecycleCallbacks")
        assertTrue(callbacks.any { it.javaClass.name.startsWith("com.yandex.metrica") })
        assertEquals("file:///android_asset/index.html", shadowOf(webView).lastLoadedUrl)
        // Throws if the asset is missing, so this checks that the page the WebView loads is
        // packaged.
        activity.assets.open("index.html")
        with(webView.settings) { assertTrue(javaScriptEnabled && domStorageEnabled && allowFileAccess && useWideViewPort && !builtInZoomControls) }
        // The banner AdView is expected at child index 1, and a positive minimum height shows its
        // loadAd ran.
        assertTrue((activity.findViewById<LinearLayout>(R.id.banner_container).getChildAt(1) as AdView).minimumHeight > 0)
        assertEquals(1, logs("InterstitialAd"))
        // After destroy the interstitial must not show again, so 100 page loads leave the log
        // count at 1.
        controller.destroy()
        loadPages()
        assertEquals(1, logs("InterstitialAd"))
    }

    @Test
    fun pageLoadsReloadTheInterstitial() {
        loadPages()
        assertTrue(logs("InterstitialAd") > 1)
    }

    @Test
    fun back() {
        // With history present, the first back press must go back in the WebView rather than
        // finish, and the second press must finish the activity.
        shadowOf(webView).pushEntryToHistory("a")
        shadowOf(webView).pushEntryToHistory("b")
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun audienceNetworkInitialisesOnce() {
        // Setup has already initialised the network, so this extra call must add no second
        // FBAudienceNetwork log.
        AudienceNetworkInitializeHelper.initialize(activity)
        assertEquals(1, logs("FBAudienceNetwork"))
    }

    @Test
    fun changeFragment() {
        val first = Fragment()
        val second = Fragment()
        // Only the second change is added to the back stack, and the first fragment must be gone
        // from the activity afterwards.
        activity.changeFragment(first, false, "first")
        activity.changeFragment(second, true, "second")
        with(activity.supportFragmentManager) {
            executePendingTransactions()
            assertEquals(1, backStackEntryCount)
            assertEquals("second", getBackStackEntryAt(0).name)
            assertSame(second, findFragmentById(R.id.container))
        }
        assertFalse(first.isAdded)
    }
}
