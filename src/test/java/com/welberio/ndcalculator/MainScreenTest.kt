/*
 * Starts the main activity under Robolectric and checks its drawer, toolbar, banner, consent
 * handling, which screen each drawer item shows, the two-minute ad spacing and the back-button
 * flow. Analytics events are read back from the log tag they are printed under. The log and the
 * consent failure are reset before every test, so each test sees only its own state.
 */
package com.welberio.ndcalculator

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.controls.NdCalculatorFragment
import app.controls.NdCalculatorFragment2
import app.countdown.timer.TimerFragment
import app.screens.MoreAppsFragment
import app.screens.SettingsFragment
import app.screens.TutorialFragment
import com.google.android.gms.internal.ads.V9
import consent.ConsentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import state.AppState

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun clean() {
        // ConsentService is a shared instance, so a failure set by one test would otherwise carry
        // into the next.
        ConsentService.getInstance(RuntimeEnvironment.getApplication()).failure = null
        ShadowLog.clear()
    }

    /**
     * The select_content events the assertions look for are printed under this tag.
     */
    private fun analytics() = ShadowLog.getLogsForTag("FA").map { it.msg }

    @Test
    fun mainScreenShowsDrawerAdsMenuAndCalculator() {
        // The counter is read before startMain, so the test checks that this launch added exactly
        // one call.
        val before = com.bumptech.glide.d_2.initializeCalls
        val main = startMain().get()
        assertEquals(8, main.binding.navigationView.menu.size())
        assertTrue(main.binding.contentMain.adContainer.getChildAt(0) is ads.AdView)
        assertEquals("banner-unit", main.adView.adUnitId)
        // consent succeeded: the ads start once
        assertTrue(main.adsInitialized.get())
        assertEquals(before + 1, com.bumptech.glide.d_2.initializeCalls)
        // There are 21 combined entries; entry 3 pairs factor 8 with 3 stops, the same index the
        // calculator tests use for 3 stops.
        assertEquals(21, AppState.combined!!.size)
        assertEquals("ND8  / 3 stops", AppState.combined!![3])
        assertEquals("Pro", main.binding.contentMain.toolbar.menu.findItem(R.id.action_pro).title)
        assertTrue(main.screen() is NdCalculatorFragment)
        // at a phone size the banner keeps its 50 dp and the screen gets the height between it and the toolbar
        main.window.decorView.apply {
            // EXACTLY specs force a 1080 x 1920 px window, so the layout runs at a fixed phone
            // size.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val container = main.findViewById<View>(R.id.fragment_container)
        val banner = main.binding.contentMain.adContainer
        // This is 50 dp scaled by density and rounded: 50 px at density 1.0, or 131 px at 2.625.
        assertEquals(Math.round(50 * main.resources.displayMetrics.density), banner.height)
        assertEquals(main.binding.contentMain.toolbar.bottom, container.top)
        assertEquals(banner.top, container.bottom)
        val calculator = main.screen().requireView()
        // The calculator must fit inside the container instead of running under the banner.
        assertTrue(container.height > 0 && calculator.height > 0 && calculator.bottom <= container.height)
    }

    @Test
    fun consentFailureIsLoggedAndStartsNoAds() {
        // With this failure, consent fails before ads can start.
        ConsentService.getInstance(RuntimeEnvironment.getApplication()).failure = A2.m_2(3, "no network")
        val main = startMain().get()
        assertFalse(main.adsInitialized.get())
        // with consent obtained but ads not allowed, nothing starts either
        ConsentService.getInstance(RuntimeEnvironment.getApplication()).failure = null
        main.consentInformation.canRequestAds = false
        // onResult(null) is the success path, but canRequestAds set to false still blocks the ads.
        app.screens.ConsentResultHandler(main).onResult(null)
        assertFalse(main.adsInitialized.get())
        // Set back to true before the test ends, since clean() resets only the failure.
        main.consentInformation.canRequestAds = true
    }

    @Test
    fun drawerItemsShowTheirScreensAndTitles() {
        val main = startMain().get()
        // ndCalculator comes last, so the selection rests on it before the pro item is tried.
        val expected = listOf(
            R.id.ndCalculator2 to ("ND Calculator" to NdCalculatorFragment2::class.java),
            R.id.nd_tutorial to ("ND Tutorial" to TutorialFragment::class.java),
            R.id.lee_tutorial to ("Lee Tutorial" to TutorialFragment::class.java),
            R.id.settings to ("Settings" to SettingsFragment::class.java),
            R.id.moreApps to ("More Apps" to MoreAppsFragment::class.java),
            R.id.timer to ("Countdown Timer" to TimerFragment::class.java),
            R.id.ndCalculator to ("ND Calculator" to NdCalculatorFragment::class.java),
        )
        for ((id, screen) in expected) {
            // The drawer is opened each time to check that navigating closes it.
            main.binding.drawer.openDrawer(Gravity.START, false)
            main.navigate(id)
            main.settle()
            assertEquals(screen.first, main.supportActionBar!!.title)
            assertEquals(screen.second, main.screen().javaClass)
            assertEquals(id, AppState.selectedItem)
            assertFalse(main.binding.drawer.isDrawerOpen(Gravity.START))
            // The event text joins the screen title and Select Activity.
            assertTrue(analytics().contains("select_content ${screen.first} / Select Activity"))
        }
        // The pro item only opens the store page and leaves the selection as it was.
        main.navigate(R.id.pro)
        assertEquals("market://details?id=com.welberio.ndcalculator.pro", shadowOf(main).nextStartedActivity.dataString)
        assertEquals(R.id.ndCalculator, AppState.selectedItem)
    }

    @Test
    fun tutorialsShowTheirOwnLayout() {
        val main = startMain().get()
        main.navigate(R.id.nd_tutorial)
        // Each tutorial layout is expected to hold exactly one non-empty text.
        assertTrue(texts(main.screen().requireView()).single().startsWith("An ND (neutral density) filter"))
        main.navigate(R.id.lee_tutorial)
        assertTrue(texts(main.screen().requireView()).single().startsWith("Lee filters"))
        assertTrue(analytics().contains("select_content Lee Tutorial / SCREEN"))
    }

    @Test
    fun moreAppsImageLogsAndOpensItsStorePage() {
        val main = startMain().get()
        main.navigate(R.id.moreApps)
        val view = main.screen().requireView()
        view.findViewById<ImageView>(R.id.dofCalculatorIV).performClick()
        assertTrue(analytics().contains("select_content com.example.dofcalculator / View Other Apps"))
        // The link uses the market scheme with that app's package.
        assertEquals("market://details?id=com.example.dofcalculator", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun interstitialShowsAtMostEveryTwoMinutes() {
        val main = startMain().get()
        main.navigate(R.id.settings)
        // the first selection only loads the ad
        val ad = main.rewardedAd as V9
        main.navigate(R.id.timer)
        // the first selection with an ad starts the two-minute clock instead of showing it
        assertEquals(0, ad.timesShown)
        main.navigate(R.id.moreApps)
        assertEquals(0, ad.timesShown)
        // Backdating AD_TIME by 120000 ms makes two minutes appear to have passed, so the next
        // selection shows the ad.
        settings().edit().putLong("AD_TIME", System.currentTimeMillis() - 120_000).commit()
        main.navigate(R.id.settings)
        assertEquals(1, ad.timesShown)
        // showing reloads: a new ad waits for the next turn
        assertTrue(main.rewardedAd !== ad && main.rewardedAd != null)
    }

    @Test
    fun backClosesTheDrawerOrAsksToExit() {
        val main = startMain().get()
        main.binding.drawer.openDrawer(Gravity.START, false)
        // With the drawer open, back only closes it and shows no dialog.
        main.onBackPressed()
        main.settle()
        assertFalse(main.binding.drawer.isDrawerOpen(Gravity.START))
        assertNull(ShadowDialog.getLatestDialog())

        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button dismisses the dialog and keeps the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun toolbarToggleOpensAndClosesTheDrawer() {
        val main = startMain().get()
        val toolbar = main.binding.contentMain.toolbar
        // The toggle is the toolbar's first ImageButton child.
        val navigation = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }
        navigation.performClick()
        main.settle()
        assertTrue(main.binding.drawer.isDrawerOpen(Gravity.START))
        // The content description flips with the drawer state, naming the action the next click
        // takes.
        assertEquals("Close navigation drawer", navigation.contentDescription)
        navigation.performClick()
        main.settle()
        assertFalse(main.binding.drawer.isDrawerOpen(Gravity.START))
        assertEquals("Open navigation drawer", navigation.contentDescription)
    }
}
