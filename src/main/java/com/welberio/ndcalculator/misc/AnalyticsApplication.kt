/*
 * Initializes Firebase when the process starts and keeps one analytics tracker, which
 * getFirebaseAnalytics hands to every caller.
 */
package com.welberio.ndcalculator.misc

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The application: starts Firebase and hands out the analytics tracker. */
class AnalyticsApplication : Application() {
    /**
     * Created on the first request and then reused. Kotlin's lazy is synchronized by default, so
     * concurrent callers get the same instance.
     */
    private val tracker by lazy { Tracker(FirebaseAnalytics.getInstance(this)) }

    override fun onCreate() {
        super.onCreate()
        r3.f_2.initializeApp(this)
    }

    fun getFirebaseAnalytics(): Tracker = tracker

    class Tracker(private val analytics: FirebaseAnalytics) {
        // Every screen and selection is logged as a select_content event
        fun logScreen(bundle: Bundle) = analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}
