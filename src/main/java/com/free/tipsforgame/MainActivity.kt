/*
 * Hosts a WebView that shows a bundled HTML asset, plus a banner ad and an interstitial ad.
 * onCreate initializes the ad SDK, adds and loads the banner, creates the interstitial with this
 * activity as its listener, then sets up the WebView. Each time the interstitial finishes loading,
 * onAdLoaded shows it, and finished page loads may request another. onDestroy releases both ads.
 */
package com.free.tipsforgame

import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import java.security.SecureRandom

class MainActivity : AppCompatActivity(), InterstitialAdListener {


    /**
     * Created in onCreate; loads are requested from onCreate and from onPageFinished, and each
     * completed load is shown through onAdLoaded.
     */
    private var interstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    private var bannerContainer: LinearLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AudienceNetworkInitializeHelper.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        adView = AdView(
            this,
            "YOUR_BANNER_PLACEMENT_ID",
            AdSize.BANNER_HEIGHT_50
        );
        // adView was just assigned, so this block always runs; inside it this is the AdView, hence
        // this@MainActivity for the interstitial's context and listener.
        adView?.run {
            bannerContainer?.addView(this)
            loadAd()
            interstitialAd = InterstitialAd(
                this@MainActivity,
                "YOUR_INTERSTITIAL_PLACEMENT_ID"
            )
            interstitialAd?.run {
                setAdListener(this@MainActivity)
                // Starts the first interstitial load; onAdLoaded displays it as soon as it
                // arrives.
                loadAd()
            }
        }
        val myWebView = findViewById<WebView>(R.id.webView)

        val webSettings = myWebView.settings
        webSettings.domStorageEnabled = true

        webSettings.javaScriptCanOpenWindowsAutomatically = true;
        webSettings.javaScriptEnabled = true;
        webSettings.allowFileAccess = true
        webSettings.builtInZoomControls = false;
        webSettings.useWideViewPort = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.allowUniversalAccessFromFileURLs = true
            webSettings.allowFileAccessFromFileURLs = true
        }

        myWebView.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reload the interstitial on roughly one in four page loads
                val secureRandom = SecureRandom()
                // nextInt(4) returns 0 to 3, so only a 0 requests a new interstitial; for example,
                // 2 leaves the ad alone.
                val randomValue = secureRandom.nextInt(4)
                println(randomValue)
                if (randomValue == 0) {
                    interstitialAd?.loadAd()
                }

            }
        })

  findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/index.html")
    }

    /**
     * With addToBackStack false, the replaced fragment cannot be brought back with Back; tag names
     * both the back-stack entry and the new fragment in R.id.container.
     */
    fun changeFragment(f: Fragment, addToBackStack: Boolean, tag: String) {
        val ft = supportFragmentManager.beginTransaction()

        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.replace(R.id.container, f, tag);

        ft.commit();
    }


    /**
     * Steps back through the WebView's page history first; only when it has none does the default
     * Back handling close the activity.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView) != null &&
            findViewById<WebView>(R.id.webView).canGoBack()
        ) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {

            super.onBackPressed()

        }

    }

    override fun onDestroy() {
        adView?.destroy()
        interstitialAd?.destroy()
        super.onDestroy()
    }

    override fun onAdClicked(ad: Ad?) {
    }

    override fun onInterstitialDismissed(ad: Ad?) {
    }

    override fun onError(ad: Ad?, adError: AdError?) {
    }

    override fun onAdLoaded(ad: Ad?) {
        interstitialAd?.show()
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
    }

    override fun onLoggingImpression(ad: Ad?) {
    }
}
