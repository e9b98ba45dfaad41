/*
 * Hosts one fragment container, a navigation drawer with a toolbar, a banner ad and a rewarded ad,
 * and starts a consent information update when the activity is created. onCreate inflates the
 * binding and queues the consent task on the consent service's executor. It then fills the shared
 * AppState arrays and sets up the ads, action bar, drawer and navigation listener, in that order.
 * navigateToItem is the central switch: it swaps the fragment, sets the toolbar title, records the
 * choice in AppState.selectedItem and logs the screen to analytics. onResume and onResumeFragments
 * both reapply ActivitySetup and reopen the item stored in AppState.
 */
package com.welberio.ndcalculator.ui

import adclient.ContentCallbackWrapper

import adrequest.AdRequestBuilder

import ads.AdRequest
import ads.AdSize
import ads.AdView

import android.app.Activity
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment

import base.BaseActivity

import com.google.android.gms.internal.ads.V9
import com.google.android.gms.internal.ads.d0_2
import com.welberio.ndcalculator.R
import com.welberio.ndcalculator.misc.AnalyticsApplication

import consent.ConsentInfoUpdateTask
import consent.ConsentInformationImpl
import consent.ConsentInformationProvider
import consent.ConsentService

import app.controls.NdCalculatorFragment
import app.controls.NdCalculatorFragment2

import databinding.ActivityMainBinding

import store.StoreLinks

import logging.AdLogger

import model.CalcItem

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener

import data.ItemRegistry

import rewarded.RewardedAd

import app.screens.DialogActionListener
import app.screens.DialogCancelListener
import app.screens.DrawerToggleListener
import app.screens.InterstitialAdCallback
import app.screens.MoreAppsFragment
import app.screens.ConsentResultHandler
import app.screens.ResultLogger
import app.screens.SettingsFragment
import app.screens.TutorialFragment

import setup.ActivitySetup

import state.AppState

import theme.ThemeUtils

import app.countdown.timer.TimerFragment
import app.wrap.ObjectWrapper

import java.util.Collections
import java.util.concurrent.Executor

/**
 * Drawer clicks arrive through OnNavigationItemSelectedListener, which is registered in
 * setupNavigationView. The binding and adView are lateinit, so they exist only after onCreate has
 * assigned them.
 */
class MainActivity : BaseActivity(), OnNavigationItemSelectedListener {
    companion object {
        const val DEFAULT_SELECTION = 0
    }

    @JvmField
    val TAG = "MainActivity"
    lateinit var binding: ActivityMainBinding
    lateinit var adView: AdView
    @JvmField
    var rewardedAd: RewardedAd? = null

    /**
     * Any exception from setup or navigation is swallowed, so a failure here leaves the current
     * fragment in place instead of crashing. onResume repeats the same two calls.
     */
    public override fun onResumeFragments() {
        super.onResumeFragments()
        try {
            ActivitySetup.apply(this)
            navigateToItem(AppState.selectedItem)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens TimerFragment with the given value divided by 1000 using integer division, so 90500
     * gives 90 in EXTRAS_TIMER. Storing R.id.timer makes a later resume reopen the timer through
     * navigateToItem, which passes a fixed 10 rather than this value.
     */
    fun showTimerFragment(timer: Long) {
        val fragmentManager = getSupportFragmentManager()
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment: Fragment = TimerFragment()
        val bundle = Bundle()
        bundle.putLong("EXTRAS_TIMER", timer / 1000)
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        // Commits even after the state has been saved, so the replacement can be lost if the
        // activity is then recreated.
        fragmentTransaction.commitAllowingStateLoss()
        AppState.selectedItem = R.id.timer
    }


    lateinit var consentInformation: ConsentInformationImpl
    @JvmField
    val adsInitialized =
        java.util.concurrent.atomic.AtomicBoolean(false)
    @JvmField
    var adRequested = false
    /**
     * Starts a rewarded ad load whose result goes to InterstitialAdCallback, and raises
     * adRequested first. Nothing here resets adRequested. rewardedAd is not assigned in this
     * method, so the block at the end acts only on an ad that other code stored earlier.
     */
    fun loadRewardedAd() {
        val extras = Bundle()
        adRequested = true
        val requestBuilder = AdRequestBuilder(28)
        requestBuilder.addExtras(extras)
        val adRequest = AdRequest(requestBuilder)
        RewardedAd.load(
            this,
            getString(R.string.ad_reward_unit_id),
            adRequest,
            InterstitialAdCallback(this)
        )

        rewardedAd?.let {
            val contentCallback = FullScreenAdCallback(this)
            val adImpl = it as V9
            try {
                // A RemoteException is logged and not rethrown, which leaves the ad without this
                // content callback.
                adImpl.c?.setContentCallback(ContentCallbackWrapper(contentCallback))
            } catch (e: RemoteException) {
                AdLogger.error("#007 Could not call remote method.", e)
            }
        }
    }

    /**
     * Ids with no branch of their own fall to the else branch and show NdCalculatorFragment, for
     * example a stale value in AppState.selectedItem.
     */
    fun navigateToItem(selectedItem: Int) {
        var logTitle = getString(R.string.nav_header_title)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // R.id.pro only opens the store and is never stored, so a later resume reopens the screen
        // that was chosen before it.
        if (selectedItem != R.id.pro) {
            AppState.selectedItem = selectedItem
        }

        when (selectedItem) {
            R.id.ndCalculator -> {
                logTitle = getString(R.string.calculator)
                fragmentTransaction.replace(R.id.fragment_container, NdCalculatorFragment())
            }

            R.id.ndCalculator2 -> {
                logTitle = getString(R.string.calculator)
                fragmentTransaction.replace(R.id.fragment_container, NdCalculatorFragment2())
            }

            // The two tutorial entries build the same TutorialFragment and differ only in the
            // title passed as EXTRAS_TUTORIAL.
            R.id.nd_tutorial -> {
                logTitle = getString(R.string.nd_tutorial)
                val fragment: Fragment = TutorialFragment()
                val bundle = Bundle()
                bundle.putString("EXTRAS_TUTORIAL", logTitle)
                fragment.arguments = bundle
                fragmentTransaction.replace(R.id.fragment_container, fragment)
            }

            R.id.lee_tutorial -> {
                logTitle = getString(R.string.lee_tutorial)
                val fragment: Fragment = TutorialFragment()
                val bundle = Bundle()
                bundle.putString("EXTRAS_TUTORIAL", logTitle)
                fragment.arguments = bundle
                fragmentTransaction.replace(R.id.fragment_container, fragment)
            }

            R.id.settings -> {
                logTitle = getString(R.string.settings_title)
                fragmentTransaction.replace(R.id.fragment_container, SettingsFragment())
            }


            R.id.moreApps -> {
                logTitle = getString(R.string.more_apps)
                fragmentTransaction.replace(R.id.fragment_container, MoreAppsFragment())
            }

            // No fragment is added here, so the committed transaction is empty and the title stays
            // the nav header title.
            R.id.pro -> StoreLinks.open(this, "PRO", null)


            R.id.timer -> {
                val fragment: Fragment = TimerFragment()
                val bundle = Bundle()
                bundle.putLong("EXTRAS_TIMER", 10)
                fragment.arguments = bundle
                fragmentTransaction.replace(R.id.fragment_container, fragment)
                logTitle = "Countdown Timer"
            }

            else -> {
                logTitle = getString(R.string.calculator)
                fragmentTransaction.replace(R.id.fragment_container, NdCalculatorFragment())
            }
        }
        binding.drawer.closeDrawers()
        // supportActionBar is set in onCreate. If it is null, the resulting exception is swallowed
        // and only the title update is skipped.
        try {
            supportActionBar!!.title = logTitle
        } catch (ignored: Exception) {
        }
        fragmentTransaction.commitAllowingStateLoss()
        // The event uses the displayed title as item_id, so both calculator screens and unknown
        // ids all log the same calculator string.
        val bundle = Bundle()
        val firebaseAnalytics = (application as AnalyticsApplication).getFirebaseAnalytics()
        bundle.putString("item_id", logTitle)
        bundle.putString("content_type", "Select Activity")
        firebaseAnalytics.logScreen(bundle)
    }

    /**
     * With the drawer closed, back opens a non-cancelable exit dialog whose buttons go to the
     * listeners below. With the drawer open, back only closes it. super.onBackPressed is not
     * called, so back never finishes the activity directly.
     */
    override fun onBackPressed() {
        if (!binding.drawer.isDrawerOpen(GravityCompat.START)) run {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.dialog_exit_title)
            builder.setCancelable(false)
            val positiveListener = DialogActionListener(this, 0)
            builder.setPositiveButton(R.string.yes, positiveListener)
            val negativeListener = DialogCancelListener(0)
            builder.setNegativeButton(R.string.no, negativeListener)

            val dialog = builder.create()
            dialog.show()
        } else {
            binding.drawer.closeDrawers()
        }
    }

    // The drawer's item selection runs the navigation and ad logic of ObjectWrapper.
    override fun onNavigationItemSelected(item: MenuItem) =
        ObjectWrapper(binding.navigationView, 4).onNavigationItemSelected(binding.navigationView.menu as MenuBuilder, item)


    override fun onResume() {
        super.onResume()
        try {
            ActivitySetup.apply(this)
            navigateToItem(AppState.selectedItem)
        } catch (ignored: Exception) {
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before the layout is inflated, so the inflated views use it.
        setTheme(ThemeUtils.resolveTheme(this))
        ActivitySetup.apply(this)
        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Request a consent information update
        val paramsBuilder = d0_2(5)
        paramsBuilder.v = false
        val params = d0_2(paramsBuilder)
        val consentInfo = (ConsentService.getInstance(this).informationProvider as ConsentInformationProvider)
            .get() as ConsentInformationImpl
        consentInformation = consentInfo
        val successListener = ConsentResultHandler(this)
        val failureListener = ResultLogger(this)
        // updateRequested is set under the provider's lock before the task is queued, so code
        // holding the same lock sees it set before the update runs.
        synchronized(consentInfo.lock) {
            consentInfo.updateRequested = true
        }
        // The update runs on the service's executor; ConsentResultHandler is passed as the success
        // listener and ResultLogger as the failure listener.
        val consentService = consentInfo.service
        (consentService.executor as Executor).execute(
            ConsentInfoUpdateTask(consentService, this, params, successListener, failureListener, 0)
        )

        // The AppState arrays are filled here, before the resume callbacks call navigateToItem and
        // show a fragment.
        initializeNdArrays()

        setupAds()

        setupActionBar()
        setupDrawer()
        setupNavigationView()
    }

    /**
     * Copies resource arrays into AppState and builds the combined strings. The loop reads titles
     * at the labels' positions, so titles must be at least as long as labels or the loop throws.
     */
    private fun initializeNdArrays() {
        AppState.titles = resources.getStringArray(R.array.titles)
        AppState.descriptions = resources.getStringArray(R.array.description)
        AppState.subtitles = resources.getStringArray(R.array.subtitles)
        AppState.icons = resources.getStringArray(R.array.icons)
        AppState.labels = resources.getStringArray(R.array.labels)

        // Each entry reads "<title>  / <label>"
        AppState.combined = Array(AppState.labels!!.size) { "it = $it" }
        for (i in AppState.labels!!.indices) {
            AppState.combined!![i] = "${AppState.titles!![i]}  / ${AppState.labels!![i]}"
        }

        // Sorts ItemRegistry.items in place, so the shared list is reordered too. It must be
        // mutable. AppState.shutterItems is copied after sorting, so it is in comparator order.
        Collections.sort(ItemRegistry.items, CalcItem.comparator)
        AppState.shutterItems = ItemRegistry.items.toTypedArray()
    }

    private fun setupActionBar() {
        val toolbar: Toolbar = binding.contentMain.toolbar

        // The theme must set windowActionBar to false, otherwise this throws before the
        // toolbar is installed.
        // The previous action bar is released and cleared before the ToolbarActionBar takes
        // its place.
        // Rebuilds the options menu so it belongs to the new toolbar action bar.
        setSupportActionBar(toolbar)
    }
    
    private fun setupDrawer() {
        val drawerLayout = binding.drawer
        val toolbar = binding.contentMain.toolbar

        // 1. Instantiate the drawer toggle
        val toggle = DrawerToggleListener(
            this,
            drawerLayout,
            toolbar
        )

        // 2. Add the listener to the layout
        binding.drawer.addDrawerListener(toggle)

        // 3. Initialize synchronization state
        val toggleDrawerLayout = toggle.drawerLayout
        // The toggle starts at progress 1 when the drawer is already open and at 0 when it is
        // closed, so the icon matches the drawer's current state.
        if (toggleDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            toggle.setDrawerProgress(1.0f)
        } else {
            toggle.setDrawerProgress(0.0f)
        }
        // An open drawer gets the close description and a closed one gets the open description,
        // describing what the next tap does.
        val contentDescription = if (toggleDrawerLayout.isDrawerOpen(GravityCompat.START))
            toggle.closeDescriptionRes
        else
            toggle.openDescriptionRes
        val toggleDelegate = toggle.toolbarDelegate
        // The flag makes the missing navigation icon warning log at most once per toggle.
        if (!toggle.warnedForDisplayHomeAsUp && !toggleDelegate.isNavigationVisible()) {
            Log.w(
                "ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);"
            )
            toggle.warnedForDisplayHomeAsUp = true
        }
        // Installs the toggle's arrow drawable as the up indicator, using the description chosen
        // above.
        toggleDelegate.setActionBarUpIndicator(toggle.arrowDrawable, contentDescription)

    }

    private fun setupNavigationView() {
        binding.navigationView.setNavigationItemSelectedListener(this)
    }

    /**
     * The banner is added to the container before its unit id is set and the request is made. The
     * request carries an empty extras bundle.
     */
    private fun setupAds() {
        adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)

        binding.contentMain.adContainer.addView(adView)
        adView.setAdUnitId(getString(R.string.ad_banner_unit_id))

        val extras = Bundle()

        val requestBuilder = AdRequestBuilder(28)
        requestBuilder.addExtras(extras)
        val loadAdReq = AdRequest(requestBuilder)
        adView.loadAd(loadAdReq)

    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Puts a fixed key and value into outState before the superclass adds its own entries, so
        // the saved bundle always holds at least this entry.
        outState.putString(
            "WORKAROUND_FOR_BUG_19917_KEY",
            "WORKAROUND_FOR_BUG_19917_VALUE"
        )
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the inflated menu_only_pro items show in the toolbar.
        getMenuInflater().inflate(R.menu.menu_only_pro, menu)
        return true
    }

}
