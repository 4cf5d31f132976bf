/*
 * Starts the Audience Network ad SDK only when it does not already report itself initialized, and
 * attaches a new listener instance that logs the outcome once setup completes.
 */
package com.free.tipsforgame

import android.content.Context
import android.util.Log
import com.facebook.ads.AudienceNetworkAds

internal class AudienceNetworkInitializeHelper : AudienceNetworkAds.InitListener {
    companion object {

        internal fun initialize(context: Context) {
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(AudienceNetworkInitializeHelper())
                    .initialize()
            }
        }
    }

    /**
     * Called by the SDK when setup ends; only the result message is logged, under the
     * FBAudienceNetwork tag.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        Log.d("FBAudienceNetwork", result.message)
    }
}
