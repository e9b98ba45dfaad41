/*
 * Helpers shared by the Robolectric tests. startMain prepares the same static state the splash
 * sets and then builds and idles MainActivity. Tests then use navigate, screen and the texts and
 * settings readers on that activity. idle drains the main looper, which most helpers call after
 * acting, so that posted work such as fragment transactions has run before assertions.
 */
package com.welberio.ndcalculator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welberio.ndcalculator.ui.MainActivity
import data.ItemRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import state.AppState

/** Loads the shutter-speed list as the splash does and starts MainActivity on a fresh first run. */
fun startMain(selected: Int = 0): ActivityController<MainActivity> {
    // The AppState fields are set before the activity is built, so it can read them during
    // creation.
    ItemRegistry.items = storage.ShutterSpeedLoader.load(RuntimeEnvironment.getApplication())
    // selected is a navigation menu id; the default 0 leaves the choice to the activity.
    AppState.selectedItem = selected
    AppState.packageName = RuntimeEnvironment.getApplication().packageName
    com.bumptech.glide.d_2.b = true
    // lifecycle keeps the first test's Application in a static factory; each test has its own
    androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Draining the looper runs work posted during creation, so the returned activity is settled.
    idle()
    return controller
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the drawer slide to its end: Robolectric draws no frames, so each frame's scroll step is run here. */
fun MainActivity.settle() = repeat(60) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    binding.drawer.computeScroll()
}

fun MainActivity.navigate(itemId: Int) {
    // Afterwards, idle lets the item's fragment change commit, so screen() sees the new fragment.
    binding.navigationView.menu.performIdentifierAction(itemId, 0)
    idle()
}

/**
 * The !! throws if the container holds no fragment.
 */
fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment_container)!!

/** The visible texts below a view, in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Mode 0 is MODE_PRIVATE.
 */
fun settings() = RuntimeEnvironment.getApplication().getSharedPreferences("com.example.ndcalculator.AppSettings", 0)
