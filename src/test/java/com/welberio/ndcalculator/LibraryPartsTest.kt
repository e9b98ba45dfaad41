/*
 * Exercises wrapper and callback classes one at a time with hand-built inputs: binder transactions
 * written into parcels, task and future completions, and ObjectWrapper built with each of its int
 * arguments. Each test checks what the class passes on or returns. Some tests need a running main
 * activity for views, drawers and focus; the rest build their inputs directly.
 */
package com.welberio.ndcalculator

import android.content.ClipData
import android.content.ComponentName
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.JsonWriter
import android.view.ContentInfo
import android.view.Gravity
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.countdown.timer.StateObserver
import app.customtabs.SessionLauncher
import app.customtabs.SessionStub
import app.screens.SettingsCheckListener
import app.screens.ShutterSpeedsScrollListener
import app.tasks.ApiResultTask
import app.wrap.ObjectWrapper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.E7
import com.google.android.gms.internal.ads.l1
import com.google.android.gms.internal.ads.ll
import com.google.android.gms.internal.ads.m1_2
import com.google.android.gms.internal.ads.nl
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.chip.Chip
import com.welberio.ndcalculator.misc.CustomSpinner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.StringWriter
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    /**
     * This is a getter, so each read returns the Application of the test currently running.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    /** Records each callback call with the thread it ran on. */
    class Recorder : E7() {
        val calls = ArrayList<String>()
        // Tagging a call with @main when it runs on the main looper lets the stub test tell posted
        // calls from direct ones.
        private fun record(call: String) { calls.add(call + if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) "@main" else "") }
        override fun a() = record("extra")
        // This fixed k=v bundle is what the synchronous transaction is expected to send back.
        override fun b(): Bundle = Bundle().apply { putString("k", "v") }
        override fun c(height: Int, width: Int) = record("resized $height $width")
        override fun d() = record("channel")
        override fun e(navigationEvent: Int, extras: Bundle?) = record("navigation $navigationEvent")
        override fun f(message: String?, extras: Bundle?) = record("post $message")
        override fun g(relation: Int, result: Boolean) = record("relation $relation $result")
    }

    private fun transact(stub: SessionStub, code: Int, descriptor: String = b.a_2.h, write: Parcel.() -> Unit = {}): Parcel {
        // The interface token comes first because a binder stub checks it before reading
        // arguments. Rewinding to position 0 makes the stub read from the start of what was
        // written.
        val data = Parcel.obtain().apply { writeInterfaceToken(descriptor); write(); setDataPosition(0) }
        val reply = Parcel.obtain()
        stub.transact(code, data, reply, 0)
        // Rewound so callers read the reply from its first byte.
        reply.setDataPosition(0)
        return reply
    }

    /**
     * This is the layout AIDL code uses for a nullable parcelable: int 0 for null, else int 1
     * followed by the bundle.
     */
    private fun Parcel.writeBundle(value: Bundle?) = if (value == null) writeInt(0) else { writeInt(1); value.writeToParcel(this, 0) }

    @Test
    fun sessionStubHandsTransactionsToTheCallbackOnTheMainThread() {
        val callback = Recorder()
        val stub = SessionStub(callback)
        transact(stub, 2) { writeInt(5); writeBundle(null) }
        transact(stub, 3) { writeString("name"); writeBundle(Bundle()) }
        transact(stub, 4) { writeBundle(null) }
        transact(stub, 5) { writeString("hello"); writeBundle(null) }
        transact(stub, 6) { writeInt(2); writeInt(0); writeInt(1); writeBundle(null) }
        transact(stub, 8) { writeInt(300); writeInt(200); writeBundle(null) }
        // Nothing is recorded before idle(), so each call is posted to the main looper rather than
        // run inside transact.
        assertTrue(callback.calls.isEmpty())
        idle()
        // Calls come out in transaction order, each tagged as run on the main thread.
        assertEquals(listOf("navigation 5@main", "extra@main", "channel@main", "post hello@main", "relation 2 true@main", "resized 300 200@main"), callback.calls)
        // code 7 answers in the reply: no exception, then the bundle
        val reply = transact(stub, 7) { writeString("x"); writeBundle(null) }
        // readException consumes the reply's status header and throws if the stub wrote an
        // exception.
        reply.readException()
        // 1 is the non-null marker written ahead of the bundle, matching writeBundle.
        assertEquals(1, reply.readInt())
        assertEquals("v", Bundle.CREATOR.createFromParcel(reply).getString("k"))
        // INTERFACE_TRANSACTION answers with the same descriptor the helper writes as its token.
        assertEquals(b.a_2.h, transact(stub, IBinder.INTERFACE_TRANSACTION).readString())
        // the SDK's callback does nothing for the remaining calls, and none of them fails
        for (code in 9..12) transact(stub, code) { repeat(if (code == 10) 5 else 0) { writeInt(it) }; writeBundle(null) }
        idle()
        // There are still six calls, so none of codes 9 to 12 reaches the recorder.
        assertEquals(6, callback.calls.size)
    }

    @Test
    fun sessionLauncherMakesASessionOnlyWhenTheServiceAccepts() {
        // Each fake service answers through the given lambda, so one helper covers acceptance,
        // refusal and a RemoteException.
        fun service(answer: () -> Boolean) = object : b.b_2 {
            override fun S(callback: b.a_2) = answer()
            override fun asBinder(): IBinder = Binder()
        }
        val component = ComponentName("browser", "Service")
        // On acceptance the session wraps the callback in a SessionStub and keeps the exact
        // component object.
        val session = SessionLauncher(service { true }, component).newSession(Recorder())!!
        assertTrue(session.callback is SessionStub)
        assertSame(component, session.componentName)
        assertNull(SessionLauncher(service { false }, component).newSession(Recorder()))
        // A thrown RemoteException gives null, just like a refusal, instead of propagating.
        assertNull(SessionLauncher(service { throw RemoteException() }, component).newSession(Recorder()))
        assertTrue(app.customtabs.ActivityOptionsHelper.makeBasicOptions().toBundle() != null)
    }

    @Test
    fun apiResultTaskReportsEachOutcome() {
        val done = TaskCompletionSource<Boolean>()
        // The client starts with one registration under a null key.
        val client = app.tasks.l_2().apply { z[null] = "listener" }
        ApiResultTask(done).e(client)
        // The first call completes the task with false and removes the registration.
        assertEquals(false, done.task.result)
        assertTrue(client.z.isEmpty())
        // the registration is gone now: the failure reaches the task
        val failed = TaskCompletionSource<Boolean>()
        ApiResultTask(failed).e(client)
        assertTrue(failed.task.exception is NullPointerException)
        val status = TaskCompletionSource<Boolean>()
        // A Status with code 8 becomes an ApiException carrying the same status code.
        ApiResultTask(status).c(Status(8))
        assertEquals(8, (status.task.exception as ApiException).statusCode)
    }

    @Test
    fun atomTreeFindsTheFirstChildOfAType() {
        val moov = 0x6d6f6f76
        val trak = 0x7472616b
        val root = l1(moov, 0L)
        // Two children share the trak type; their second arguments, 1 and 2, tell them apart.
        val first = l1(trak, 1L)
        root.e_2.add(first)
        root.e_2.add(l1(trak, 2L))
        root.d.add(m1_2(0x6d766864, ByteArray(0)))
        // The first trak added is the one returned.
        assertSame(first, root.i(trak))
        // The root's own type is not found, since only its children are searched.
        assertNull(root.i(moov))
        assertEquals(0x6d766864, root.j(0x6d766864)!!.b)
        // toString lists leaves before containers and recurses into each child.
        assertEquals("moov leaves: [mvhd] containers: [trak leaves: [] containers: [], trak leaves: [] containers: []]", root.toString())
    }

    @Test
    fun engineStartsWithItsInitFuture() {
        S1.r_2.d.c[com.google.android.gms.internal.ads.w7.r3] = "--flags"
        // This executor runs each task at once on the calling thread, so work handed to it is done
        // before call() returns.
        val engine = ll(application, Runnable::run.let { java.util.concurrent.Executor { it.run() } }, com.google.android.gms.internal.ads.L4_2(), W1.a_2(),
            com.google.android.gms.internal.ads.Pj(), com.google.android.gms.internal.ads.ao(), com.google.android.gms.internal.ads.Yt(),
            com.google.android.gms.internal.ads.Yl(), com.google.android.gms.internal.ads.go(), com.google.android.gms.internal.ads.Ss()).call() as nl
        // The init future is expected to hold the engine itself.
        assertSame(engine, engine.m!!.get())
    }

    @Test
    fun topicsFutureCarriesTheManagersAnswer() {
        val response = androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse(emptyList())
        // The fake manager returns one fixed response, so the future's value can be compared by
        // identity.
        val manager = object : androidx.privacysandbox.ads.adservices.topics.TopicsManager() {
            override suspend fun getTopics(request: androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest) = response
        }
        val future = q0.b_2(manager).b(androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest("sdk", false))
        // idle() lets the looper run before get(), which is expected to return that same response
        // object.
        idle()
        assertSame(response, future.get())
        // this device has no Topics extension
        assertNull(q0.b_2.a(application))
    }

    @Test
    fun deferredOutcomesCompleteTheFuture() {
        // StateObserver's completion branch, joined to a deferred the way a future adapter joins it
        @Suppress("UNCHECKED_CAST")
        fun future(deferred: CompletableDeferred<String>) = CallbackToFutureAdapter.getFuture<Any> { completer ->
            deferred.invokeOnCompletion(StateObserver(completer, 1, deferred) as (Throwable?) -> Unit)
        }
        // The three deferreds cover the three ways a deferred can end: a value, an exception and a
        // cancellation.
        val value = CompletableDeferred<String>()
        val done = future(value)
        value.complete("done")
        assertEquals("done", done.get())
        val failing = CompletableDeferred<String>()
        val failed = future(failing)
        failing.completeExceptionally(IllegalStateException("broken"))
        // The failure reaches get() wrapped in ExecutionException, as Future.get reports any
        // failure.
        assertTrue(runCatching { failed.get() }.exceptionOrNull() is ExecutionException)
        val cancelling = CompletableDeferred<String>()
        val cancelled = future(cancelling)
        cancelling.cancel(CancellationException())
        // Cancelling the deferred cancels the future instead of failing it.
        assertTrue(cancelled.isCancelled)
    }

    @Test
    fun objectWrapperRoles() {
        val clip = ClipData.newPlainText("label", "text")
        val info = ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build()
        // Built with a ContentInfo, the getters read clip, source and flags straight from it.
        val content = ObjectWrapper(info)
        assertSame(clip, content.clip2)
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, content.source2)
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, content.flags2)
        // toString wraps the platform object's own text.
        assertEquals("ContentInfoCompat{$info}", content.toString())

        // Argument 3 writes a params entry for a body of the given size into an object that the
        // helper opens and closes.
        fun json(size: Int) = StringWriter().also { out -> JsonWriter(out).apply { beginObject(); ObjectWrapper(ByteArray(size), 3).writeJson(this); endObject(); close() } }.toString()
        // A 2-byte body is written inline along with its length.
        assertEquals("{\"params\":{\"body\":\"AAA=\\n\",\"bodylength\":2}}", json(2))
        // A 12000-byte body gets a bodydigest field, and bodylength still closes the object.
        assertTrue(json(12000).contains("\"bodydigest\":\"") && json(12000).endsWith("\"bodylength\":12000}}"))

        val reporter = reporting.Reporter()
        // Argument 5 records through the reporter: the timing record starts with the event number
        // and the logged event ends with its detail.
        ObjectWrapper(reporter, 5).recordDuration(7, System.currentTimeMillis())
        ObjectWrapper(reporter, 5).logEvent(8, System.currentTimeMillis(), "detail")
        assertTrue(reporter.timings.records[0].startsWith("7:") && reporter.timings.records[1].endsWith(":detail"))

        val events = com.google.android.gms.internal.ads.yj()
        ObjectWrapper(events, 6).y(IllegalStateException("no fill"))
        ObjectWrapper(events, 6).i(adresult.AdResult("unit"))
        // The exception's message is kept in the first event, and the ad result gives an event
        // with code 26.
        assertEquals(com.google.android.gms.internal.ads.yy("no fill", 8), events.events[0])
        assertEquals(26, (events.events[1] as com.google.android.gms.internal.ads.O4_2).code)

        val forwarded = ArrayList<com.google.android.gms.internal.ads.H3_2>()
        // Argument 8 forwards the event object to the listener as it is.
        ObjectWrapper(object : com.google.android.gms.internal.ads.Ed { override fun c(event: com.google.android.gms.internal.ads.H3_2) { forwarded.add(event) } }, 8)
            .d(com.google.android.gms.internal.ads.H3_2("impression"))
        assertEquals("impression", forwarded.single().name)
        // Given a builder, the target is its entries map; with no argument, the target is a new
        // ConcurrentHashMap.
        assertEquals(mapOf<Any, Any>("k" to "v"), ObjectWrapper(registry.EntryBuilder().apply { entries["k"] = "v" }).target)
        assertTrue(ObjectWrapper().target is java.util.concurrent.ConcurrentHashMap<*, *>)

        val config = encoding.EncoderConfig().apply { ignoreNulls = true }
        // ignoreNulls drops "b", so only "a" and its list are written.
        assertEquals("{\"a\":[1,true,\"x\"]}", ObjectWrapper(config, 9).serialize(mapOf("a" to listOf(1, true, "x"), "b" to null)))
    }

    @Test
    fun objectWrapperOverlayEventsAndTaskResults() {
        val events = overlay.OverlayEvents()
        val wrapper = ObjectWrapper(events, 10)
        // Each event code gives one dispatched name, and the opened event also stores the pending
        // id.
        wrapper.v(com.google.android.gms.internal.ads.xv(8152, "id-1"))
        wrapper.v(com.google.android.gms.internal.ads.xv(8161, null))
        assertEquals(listOf("onLMDOverlayOpened{}", "onLMDOverlayFailedToOpen{error=8161}"), events.dispatched)
        assertEquals("id-1", events.pendingId)
        // This code clears the pending id again.
        wrapper.v(com.google.android.gms.internal.ads.xv(8157, null))
        assertNull(events.pendingId)

        val resumed = ArrayList<Any?>()
        val continuation = object : pending.PendingContinuation {
            override fun cancel(cause: Throwable?) = resumed.add("cancelled")
            override fun resume(value: Any?) { resumed.add(value) }
        }
        fun task(failure: Exception?, canceled: Boolean) = object : tasks.TaskResult {
            override fun failure() = failure
            override val canceled = canceled
            override fun result() = "result"
        }
        // A success resumes with result(), and a cancel without a failure calls cancel. A failure
        // resumes with Result.failure even when canceled is also true, so the failure takes
        // precedence.
        ObjectWrapper(continuation, 11).onTaskResult(task(null, false))
        ObjectWrapper(continuation, 11).onTaskResult(task(null, true))
        val error = IllegalStateException()
        ObjectWrapper(continuation, 11).onTaskResult(task(error, true))
        assertEquals(listOf("result", "cancelled", Result.failure<Any?>(error)), resumed)

        val host = overlay.OverlayHost()
        var told = 0
        host.listener = overlay.OverlayHost.Listener { told++ }
        // Argument 12 tells the host's listener once.
        ObjectWrapper(host, 12).n("s", 1, null, true)
        assertEquals(1, told)
        // Argument 13 passes the read failure to the handler and returns its answer.
        assertEquals("fixed", ObjectWrapper({ _: store.ReadFailure -> "fixed" }, 13).resolve(store.ReadFailure("corrupt")))
    }

    @Test
    fun objectWrapperFlowsAndStores() = runBlocking {
        val collected = ArrayList<Any?>()
        val source: suspend (flow.ValueCollector) -> Unit = { it.emit(1); it.emit(2) }
        // collectSafely passes each emitted value on, in order.
        ObjectWrapper(source, 14).collectSafely { collected.add(it) }
        assertEquals(listOf<Any?>(1, 2), collected)
        val holder = object : store.DataHolder {
            var value: Any? = 1
            override val data = ObjectWrapper(source, 14)
            override suspend fun delegateSuspend(transform: suspend (Any?) -> Any?) = transform(value).also { value = it }
        }
        // delegateSuspend applies the transform to the held 1, stores 2 and returns it.
        assertEquals(2, ObjectWrapper(holder, 15).delegateSuspend { (it as Int) + 1 })
        // data is passed through as the same object.
        assertSame(holder.data, ObjectWrapper(holder, 15).data)
    }

    @Test
    fun objectWrapperViewRoles() {
        val main = startMain().get()
        val drawer = main.binding.drawer
        val navigation = main.binding.navigationView
        // With the drawer closed, the call returns false and does nothing.
        assertFalse(ObjectWrapper(drawer, 16).perform(navigation))
        drawer.openDrawer(Gravity.START, false)
        // With the drawer open, the call returns true and the drawer is closed once it settles.
        assertTrue(ObjectWrapper(drawer, 16).perform(navigation))
        main.settle()
        assertFalse(drawer.isDrawerOpen(navigation))

        val frame = inset.InsetFrameLayout(main)
        val insets = app.wrap.WindowInsetsData(geometry.InsetValues(0, 24, 0, 48))
        // The frame uses up all the insets, so nothing is left for views below it.
        assertEquals(geometry.InsetValues.EMPTY, ObjectWrapper(frame, 17).onApplyWindowInsets(frame, insets).impl.insets())
        // The top 24 and bottom 48 become both the frame's insets and the menu's padding.
        assertEquals(android.graphics.Rect(0, 24, 0, 48), frame.insets)
        assertEquals(24, frame.presenter.menuView.paddingTop)
        assertEquals(48, frame.presenter.menuView.paddingBottom)
        ObjectWrapper(main, 18).flushFragments()
        // a focused text field in a focused window gets the soft keyboard
        val field = android.widget.EditText(main)
        main.binding.contentMain.adContainer.addView(field)
        main.window.decorView.viewRootImpl.windowFocusChanged(true)
        idle()
        ObjectWrapper(field, 19).requestFocusIfNeeded()
        idle()
        assertTrue(org.robolectric.Shadows.shadowOf(main.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).isSoftInputVisible)
        // With no int argument, the wrapper holds a ControllerHolder rather than the view itself.
        assertTrue(ObjectWrapper(navigation).target is app.wrap.ControllerHolder)
    }

    @Test
    fun preferencesSnapshotKeepsItsValues() = runBlocking {
        val key = androidx.datastore.preferences.core.intPreferencesKey("count")
        val dataStore = androidx.datastore.preferences.core.PreferenceDataStoreFactory.create { java.io.File(application.filesDir, "snapshot.preferences_pb") }
        val store = app.preferences.PreferencesStore(dataStore)
        // Value 1 is in the store when the snapshot is taken.
        dataStore.updateData { it.toMutablePreferences().apply { set(key, 1) } }
        app.preferences.PreferencesSnapshotJob(store).snapshot()
        dataStore.updateData { it.toMutablePreferences().apply { set(key, 2) } }
        // The later write of 2 does not reach the snapshot, so preferences keeps the values it had
        // at snapshot().
        assertEquals(1, store.preferences!![key])
    }

    @Test
    fun branchesForLibraryOwners() {
        // the fast scroller's state follows the list
        val main = startMain(R.id.settings).get()
        val list = androidx.recyclerview.widget.RecyclerView(main)
        // With r and q both at 100 and a scroll of 5, v is expected to stay 0.
        val scroller = v0.i_2(list, 10).apply { r = 100; q = 100 }
        ShutterSpeedsScrollListener(scroller, 1).onScrolled(list, 0, 5)
        assertEquals(0, scroller.v)
        // a chip's own check listener hears the change
        val chip = Chip(main)
        var heard = false
        chip.setOnCheckedChangeListener { _, checked -> heard = checked }
        // Argument 9 forwards the check change to the chip's own listener.
        SettingsCheckListener(chip, 9).onCheckedChanged(chip, true)
        assertTrue(heard)
        // a spinner click stays pending until its window has focus again
        val spinner = Robolectric.buildAttributeSet().build().let { CustomSpinner(main, it) }
        spinner.performClick()
        // The click stays pending until the window regains focus.
        assertTrue(spinner.clickPending)
        spinner.onWindowFocusChanged(true)
        assertFalse(spinner.clickPending)
    }
}
