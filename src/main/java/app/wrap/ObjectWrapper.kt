/*
 * Adapts one stored target object to many callback and holder interfaces, so one class can act as
 * a task listener, insets handler, JSON writer, menu callback, drawer command and more. Each
 * constructor picks the target and a kind number. Each interface method casts target to the type
 * it needs, so calling a method that doesn't match the stored target throws ClassCastException.
 * Only toString reads kind, and only to treat kind 0 specially. No other state is kept; the work
 * happens in the target or in objects reached through it.
 */
package app.wrap

import android.content.ClipData
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputContentInfo

import androidx.drawerlayout.widget.DrawerLayout

import adresult.AdResult
import com.google.android.gms.internal.ads.Ed
import com.google.android.gms.internal.ads.G3_2
import com.google.android.gms.internal.ads.H3_2
import com.google.android.gms.internal.ads.JD
import com.google.android.gms.internal.ads.O4_2
import com.google.android.gms.internal.ads.Qu
import com.google.android.gms.internal.ads.Ze
import com.google.android.gms.internal.ads.cy
import com.google.android.gms.internal.ads.t7
import com.google.android.gms.internal.ads.w7
import com.google.android.gms.internal.ads.xv
import com.google.android.gms.internal.ads.yj
import com.google.android.gms.internal.ads.yy
import com.google.android.material.navigation.NavigationView
import com.welberio.ndcalculator.ui.MainActivity
import encoding.EncoderConfig
import encoding.JsonEncoderSession
import flags.FlagRegistry
import flow.ValueCollector
import flow.ValueFlow
import flowimpl.CheckedCollector
import geometry.InsetValues
import inset.InsetFrameLayout
import jsonlog.Digests
import jsonlog.JsonParamsWriter
import jsonlog.JsonSupport
import menu.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import overlay.OverlayEvents
import overlay.OverlayHost
import pending.PendingContinuation
import registry.EntryBuilder
import reporting.Reporter
import runnables.ViewTask
import store.DataHolder
import store.FailureHandler
import store.ReadFailure
import tasks.CompletionListener
import tasks.TaskResult
import timing.TimingListener
import viewcommand.ViewCommand

import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

/**
 * Wraps one target object; [kind] selects the role this instance plays.
 */
class ObjectWrapper(
    val target: Any?,
    val kind: Int,
) : ContentInfoHolder, TimingListener, ValueFlow, Qu, Ze, CompletionListener, G3_2, JsonParamsWriter, FailureHandler, InsetsListener, DataHolder, MenuCallback, ViewCommand, cy {
    /**
     * The no-argument form wraps a fresh ConcurrentHashMap with kind 15.
     */
    constructor() : this(
        ConcurrentHashMap<Any, Any>(),
        15,
    ) {
        AtomicInteger(0)
    }

    /**
     * Copies the builder's entries into a new HashMap and wraps that copy read-only, so later
     * changes to the builder's map don't show through this wrapper.
     */
    constructor(builder: EntryBuilder) : this(
        Collections.unmodifiableMap(HashMap(builder.entries)),
        28,
    )

    /**
     * On API 30 and up the view goes into a ControllerHolder with hostView set. Below that, a
     * nested ObjectWrapper of kind 1 wraps the view. Either way this instance has kind 2.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            ControllerHolder(view, 1).apply {
                hostView = view
            }
        } else {
            ObjectWrapper(view, 1)
        },
        2,
    )

    /**
     * Holds the controller in a ControllerHolder with no view; the kind is 2, as in the View
     * constructor.
     */
    constructor(controller: WindowInsetsController) : this(
        ControllerHolder(null, 1).apply {
            this.controller = controller
        },
        2,
    )

    /**
     * Takes Any but casts right away, so an argument that isn't an InputContentInfo fails at
     * construction; the kind is 7.
     */
    constructor(o: Any) : this(o as InputContentInfo, 7)

    /**
     * Kind 0 is the only kind that toString treats specially.
     */
    constructor(info: ContentInfo) : this(info, 0)

    /**
     * Forwards to the target's own data, so the target must be a DataHolder.
     */
    override val data: ValueFlow
        get() = (target as DataHolder).data

    override val contentInfo: ContentInfo
        get() = target as ContentInfo

    // The collector is released whether the block finishes or throws.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collectSafely(collector: ValueCollector) {
        // The CheckedCollector is bound to the caller's coroutine context, and the target is
        // invoked as a suspend function with the checked collector, not the raw one.
        val checked = CheckedCollector(collector, coroutineContext)
        try {
            (target as suspend (ValueCollector) -> Unit)(checked)
        } finally {
            checked.release()
        }
    }

    override suspend fun delegateSuspend(transform: suspend (Any?) -> Any?): Any? {
        // The target's delegateSuspend gets a lambda that forwards each value to transform and
        // returns its result.
        return (target as DataHolder).delegateSuspend { transform(it) }
    }

    /**
     * clip2, source2 and flags2 read straight from the wrapped ContentInfo, so they need the
     * ContentInfo constructor's target.
     */
    override val clip2: ClipData
        get() = (target as ContentInfo).clip

    override val source2: Int
        get() = (target as ContentInfo).source

    override val flags2: Int
        get() = (target as ContentInfo).flags

    /**
     * Wraps the error's message, which may be null, with 8 in a yy and passes it to the target's
     * t1 while holding the target's monitor, the same lock that i takes.
     */
    override fun y(error: Throwable) {
        val handler: JD = target as yj
        val message = error.message
        synchronized(handler) { handler.t1(yy(message, 8)) }
    }

    /**
     * Failure is checked before cancellation. A failed task resumes the continuation with
     * Result.failure. A task without failure that was canceled cancels it with no cause. Otherwise
     * it resumes with the task's result.
     */
    override fun onTaskResult(task: TaskResult) {
        val failure = task.failure()
        if (failure == null) {
            if (task.canceled) {
                (target as PendingContinuation).cancel(null)
            } else {
                (target as PendingContinuation).resume(task.result())
            }
        } else {
            (target as PendingContinuation).resume(
                Result.failure<Any?>(failure),
            )
        }
    }

    override fun d(event: H3_2) {
        (target as Ed).c(event)
    }

    /**
     * Elapsed time is now minus startMillis; for example, a start of 1000 and a now of 1250
     * records 250 under code.
     */
    override fun recordDuration(
        code: Int,
        startMillis: Long,
    ) {
        (target as Reporter).timings.record(code, System.currentTimeMillis() - startMillis)
    }

    /**
     * Uses the same elapsed calculation as recordDuration and passes it to recordDetailed with two
     * nulls and detail.
     */
    override fun logEvent(
        code: Int,
        startMillis: Long,
        detail: String?,
    ) {
        (target as Reporter).timings.recordDetailed(code, System.currentTimeMillis() - startMillis, null, null, detail)
    }

    /**
     * Nothing happens when the menu opens.
     */
    override fun onMenuOpened(menu: MenuModel) {}

    override fun onNavigationItemSelected(
        menu: MenuModel,
        item: MenuItem,
    ): Boolean {
        // Reads NavigationView's private listener field from the target by reflection. When that
        // field is unset the method returns false, so the selection goes unhandled.
        val listener = NavigationView::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(target)
        if (listener != null) {
            val mainActivity = listener as MainActivity
            mainActivity.navigateToItem(item.itemId)
            val context = mainActivity.baseContext

            // With no ad loaded, a load starts only if none has been requested yet, and the
            // selection still returns true.
            if (mainActivity.rewardedAd == null) {
                if (!mainActivity.adRequested) {
                    mainActivity.loadRewardedAd()
                }
            } else if (com.bumptech.glide.d_2.b) {
                context.getSharedPreferences("com.example.ndcalculator.AppSettings", 0).edit().apply {
                    putLong("AD_TIME", System.currentTimeMillis())
                    apply()
                }
                com.bumptech.glide.d_2.b = false
            } else {
                // A missing timestamp reads as 0. The first such selection records now and falls
                // through to show an ad.
                val lastShown = context.getSharedPreferences("com.example.ndcalculator.AppSettings", 0).getLong("AD_TIME", 0L)
                // Show an ad at most once every two minutes.
                if (lastShown == 0L) {
                    context.getSharedPreferences("com.example.ndcalculator.AppSettings", 0).edit().apply {
                        putLong("AD_TIME", System.currentTimeMillis())
                        apply()
                    }
                } else if (System.currentTimeMillis() - lastShown >= 120000) {
                    // For example, an ad shown at 100000 and a selection at 220000 give a gap of
                    // 120000, so the time is updated and the ad is shown. A selection at 190000
                    // gives a gap of 90000 and returns true with no ad.
                    context.getSharedPreferences("com.example.ndcalculator.AppSettings", 0).edit().apply {
                        putLong("AD_TIME", System.currentTimeMillis())
                        apply()
                    }
                } else {
                    return true
                }
                // Getting here means rewardedAd was non-null above; after it is shown, a fresh ad
                // load starts.
                val ad = mainActivity.rewardedAd!!
                ad.show(mainActivity)
                mainActivity.loadRewardedAd()
            }
            return true
        }
        return false
    }

    override fun n(
        sessionId: String?,
        code: Int,
        extra: String?,
        enabled: Boolean,
    ) {
        // All four arguments are ignored; only the target's listener has e0 called, and only when
        // that listener is present.
        val listener = (target as OverlayHost).listener
        listener?.e0()
    }

    override fun resolve(failure: ReadFailure): Any? {
        @Suppress("UNCHECKED_CAST")
        return (target as (ReadFailure) -> Any?)(failure)
    }

    override fun v(event: xv) {
        val overlay = target as OverlayEvents
        val id = event.b
        // An event id is stored as pendingId only when it is non-empty and the FlagRegistry value
        // for w7.za is false. Otherwise any earlier pendingId stays.
        if (!TextUtils.isEmpty(id)) {
            val flag: t7 = w7.za
            if (!(FlagRegistry.INSTANCE.store.get(flag) as Boolean)) {
                overlay.pendingId = id
            }
        }
        // Codes not listed here do nothing beyond the pendingId step above.
        when (event.a) {
            8152 -> {
                overlay.dispatchEvent("onLMDOverlayOpened", HashMap())
            }
            8153 -> {
                overlay.dispatchEvent("onLMDOverlayClicked", HashMap())
            }
            8155 -> {
                overlay.dispatchEvent("onLMDOverlayClose", HashMap())
            }
            8157 -> {
                // This code resets the overlay state without dispatching any event.
                overlay.pendingId = null
                overlay.pendingData = null
                overlay.active = false
            }
            8160, 8161, 8162 -> {
                // The numeric code is sent as the error string; for example, 8161 becomes "8161".
                val map = HashMap<String, String>()
                map["error"] = event.a.toString()
                overlay.dispatchEvent("onLMDOverlayFailedToOpen", map)
            }
        }
    }

    /**
     * The target must be an EncoderConfig; the work is done by the companion serialize.
     */
    fun serialize(value: Any?): String =
        serialize(
            target as EncoderConfig,
            value,
        )

    override fun writeJson(writer: JsonWriter) {
        val shared = JsonSupport.shared
        writer.name("params")
        writer.beginObject()
        // The target must be the raw body bytes.
        val data = target as ByteArray
        val length = data.size
        val encoded = Base64.encodeToString(data, 0)
        // Bodies under 10000 bytes are written in full as Base64. Larger ones are written only as
        // an MD5 digest of the Base64 text, and no body entry is written if the digest is null.
        if (length < 10000) {
            writer.name("body")
            writer.value(encoded)
        } else {
            val digest =
                Digests.hash(encoded, "MD5")
            if (digest != null) {
                writer.name("bodydigest")
                writer.value(digest)
            }
        }
        // bodylength is always the raw byte count, not the length of the encoded string.
        writer.name("bodylength")
        writer.value(length.toLong())
        writer.endObject()
    }

    /**
     * Runs the target activity's pending fragment transactions right away.
     */
    fun flushFragments() {
        (target as androidx.fragment.app.FragmentActivity).supportFragmentManager.executePendingTransactions()
    }

    /**
     * Like y, wraps the value, which must be an AdResult, with 26 in an O4_2 and passes it to t1
     * under the target's monitor.
     */
    override fun i(o: Any?) {
        val handler: JD = target as yj
        val result = o as AdResult
        synchronized(handler) { handler.t1(O4_2(result, 26)) }
    }

    fun requestFocusIfNeeded() {
        // A null target returns without doing anything.
        val host = target as View? ?: return
        var focus: View?
        if (host.isInEditMode || host.onCheckIsTextEditor()) {
            // A view that is a text editor or in edit mode takes focus itself; otherwise the
            // root's current focus is used.
            host.requestFocus()
            focus = host
        } else {
            focus = host.rootView.findFocus()
        }
        // With nothing focused, the window's content view is used instead.
        if (focus == null) {
            focus = host.rootView.findViewById(android.R.id.content)
        }
        // The ViewTask is posted to run later on that view, and only if its window has focus now.
        if (focus != null && focus.hasWindowFocus()) {
            focus.post(ViewTask(focus, 2))
        }
    }

    fun requestPermission2() {
        (target as InputContentInfo).requestPermission()
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsData,
    ): WindowInsetsData {
        val host = target as InsetFrameLayout
        // The Rect is created the first time insets arrive and reused after that.
        if (host.insets == null) {
            host.insets = Rect()
        }
        host.insets.set(insets.left(), insets.top(), insets.right(), insets.bottom())
        val presenter = host.presenter
        val top = insets.top()
        // Header padding is recomputed only when the top inset changes. It is 0 if the header has
        // children or padTopWhenEmpty is false, and the top inset otherwise; for example, a top of
        // 48 with an empty header and padTopWhenEmpty true pads the menu view by 48.
        if (presenter.topInset != top) {
            presenter.topInset = top
            val headerPadding = if (presenter.headerLayout.childCount > 0 || !presenter.padTopWhenEmpty) 0 else presenter.topInset
            val paddedView = presenter.menuView
            paddedView.setPadding(0, headerPadding, 0, paddedView.paddingBottom)
        }
        val menuView = presenter.menuView
        // Bottom padding follows the bottom inset on every call, with left and right padding
        // forced to 0.
        menuView.setPadding(0, menuView.paddingTop, 0, insets.bottom())
        ViewInsets.dispatch(presenter.headerLayout, insets)
        val impl = insets.impl
        // Drawing is skipped when the insets are empty or there is no inset foreground.
        host.setWillNotDraw(impl.insets() == InsetValues.EMPTY || host.insetForeground == null)
        host.postInvalidateOnAnimation()
        return impl.consumed()
    }

    /**
     * Returns false without acting if the drawer isn't open or its lock mode for this view is 2.
     * Otherwise it closes the drawer with animation and returns true.
     */
    override fun perform(view: View): Boolean {
        val drawer = target as DrawerLayout
        if (!drawer.isDrawerOpen(view) || drawer.getDrawerLockMode(view) == 2) {
            return false
        }
        drawer.closeDrawer(view, true)
        return true
    }

    override fun toString(): String {
        when (kind) {
            0 -> {
                return "ContentInfoCompat" + "{" + (target as ContentInfo) + "}"
            }
            else -> return super.toString()
        }
    }

    companion object {
        private fun serialize(
            config: EncoderConfig,
            objectToSerialize: Any?,
        ): String {
            val writer = StringWriter()
            try {
                JsonEncoderSession(
                    writer,
                    config.objectEncoders,
                    config.valueEncoders,
                    config.fallbackEncoder,
                    config.ignoreNulls,
                ).apply {
                    add(objectToSerialize)
                    // The session is closed and its writer flushed before the text is read, so
                    // buffered output reaches the StringWriter.
                    close()
                    jsonWriter.flush()
                }
            } catch (ignored: IOException) {
            }
            // An IOException is swallowed, so the result is whatever was written before it, which
            // may be empty.
            return writer.toString()
        }
    }
}
