/*
 * Runs the app from the splash screen to the main activity. It checks what the splash sets up,
 * waits for the intent the splash starts, then launches the main activity with that intent and
 * prints the visible texts of the first calculator screen. One helper polls for the started
 * activity and another walks the view tree.
 */
package com.welberio.ndcalculator

import android.content.Context
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.controls.NdCalculatorFragment
import com.welberio.ndcalculator.ui.MainActivity
import com.welberio.ndcalculator.ui.SplashActivity
import data.ItemRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.AppState

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun splashLoadsTheListAndHandsOverToTheCalculator() {
        // Firebase keeps its app for the process; here each test has its own Application
        r3.f_2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        r3.f_2.initializeApp(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val context = RuntimeEnvironment.getApplication()
        // The splash is expected to switch Crashlytics collection on in its preferences.
        assertTrue(context.getSharedPreferences("com.google.firebase.crashlytics", 0).getBoolean("firebase_crashlytics_collection_enabled", false))
        // The registry is expected to hold exactly the default list, and AppState the same number
        // of shutter items.
        assertEquals(ItemRegistry.defaults(), ItemRegistry.items)
        assertEquals(ItemRegistry.items.size, AppState.shutterItems!!.size)
        assertEquals("com.welberio.ndcalculator", AppState.packageName)
        // The logo animation is expected to start once the window gains focus.
        splash.onWindowFocusChanged(true)
        assertNotNull(splash.binding.logo.animation)

        val next = waitForStartedActivity(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Building with the captured intent starts the main activity as the splash asked. Idling
        // the looper lets pending fragment work finish before the screen is read.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ND Calculator", main.supportActionBar!!.title)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is NdCalculatorFragment)
        // The shortest time, position 0 of the list, is selected by default.
        assertEquals("1/8000 sec", (fragment!!.requireView().findViewById<android.widget.Spinner>(R.id.shutterSpinner).selectedView as TextView).text)
        // The README's start command runs this test: it prints what the main screen shows.
        println("Main screen: ${main.supportActionBar!!.title}")
        printTexts(fragment.requireView())
    }

    private fun printTexts(view: android.view.View) {
        // Views that are gone or invisible are skipped together with their whole subtree.
        if (view.visibility != android.view.View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        // AdapterView children are adapter rows, so they are skipped; a spinner instead prints
        // only its selected row, in brackets, on the next line.
        if (view is android.view.ViewGroup && view !is android.widget.AdapterView<*>) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
        if (view is android.widget.Spinner) (view.selectedView as? TextView)?.let { println("  [${it.text}]") }
    }

    private fun waitForStartedActivity(activity: SplashActivity): android.content.Intent {
        // idle() runs only tasks already due on the main looper, so each round also sleeps 50 ms
        // to let delayed work arrive. 100 rounds bound the wait at about five seconds.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the splash did not start the next activity")
    }
}
