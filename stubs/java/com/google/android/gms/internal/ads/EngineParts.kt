// Stand-ins for ads SDK internals (play-services-ads is not served): the JavaScript engine that
// ll.call() builds, its inputs, the flag store, futures helpers, and the callback and event types
// ObjectWrapper implements or passes on.
package com.google.android.gms.internal.ads

import android.content.Context
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class Ss
class L4_2
class ao
class Pj
class Yl
class Yt
class go

/** A flag with its key and default value. */
class t7(val key: String, val defaultValue: Any?) {
    /** Flag values set so far; a flag not set reads as its default. */
    class Store : HashMap<Any?, Any?>() {
        fun a(flag: t7): Any? = get(flag)
        override fun get(key: Any?): Any? = if (containsKey(key)) super.get(key) else (key as? t7)?.defaultValue
    }
}

/** The flags the app's code reads. */
object w7 {
    @JvmField val r3 = t7("gads:js_engine:flags", "")
    @JvmField val za = t7("gads:lmd_overlay:ignore_pending_id", false)
}

/** The JavaScript engine: m is the future of its initialization. */
class nl(owner: ll) {
    @JvmField val c: Context = owner.b
    @JvmField val f: L4_2 = owner.f
    @JvmField val g: W1.a_2 = owner.g
    @JvmField val b: Pj = owner.a
    @JvmField val k: Yl = owner.c
    @JvmField val l: Yt = owner.h
    @JvmField val e: Executor = owner.e
    @JvmField var m: ListenableFuture<Any?>? = null
}

/** Initializes the engine with its flags; the result is the flag text the engine was started with. */
class e2_2(
    private val context: Context, private val f: L4_2, private val g: W1.a_2, private val b: Pj,
    private val k: Yl, private val l: Yt, private val flags: String,
) : Callable<Any?> {
    override fun call(): Any? = flags
}

/** Hands the initialized engine on: kind 1 returns the engine itself. */
class nc(private val engine: nl, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = engine
}

object Dd {
    @JvmField val e: Executor = Executor { it.run() }
}

/** Futures helpers: X runs a callable on an executor, a0 maps a future's value. */
object Kv {
    @JvmStatic
    fun X(callable: Callable<Any?>, executor: Executor): ListenableFuture<Any?> =
        CallbackToFutureAdapter.getFuture { completer ->
            executor.execute {
                try { completer.set(callable.call()) } catch (e: Exception) { completer.setException(e) }
            }
            "Kv.X"
        }

    @JvmStatic
    fun a0(future: ListenableFuture<Any?>, function: (Any?) -> Any?, executor: Executor): ListenableFuture<Any?> =
        CallbackToFutureAdapter.getFuture { completer ->
            future.addListener({
                try { completer.set(function(future.get())) } catch (e: Exception) { completer.setException(e.cause ?: e) }
            }, executor)
            "Kv.a0"
        }
}

/** Logs a failure of the future under the task name. */
object J_2 {
    @JvmStatic
    fun s(future: ListenableFuture<Any?>?, name: String) {
        future?.addListener({
            try { future.get() } catch (e: Exception) { Log.e("Ads", "$name failed", e) }
        }, Dd.e)
    }
}

/** FutureCallback: y on failure, i on success. */
interface Qu {
    fun y(error: Throwable)
    fun i(o: Any?)
}

interface Ze {
    fun d(event: H3_2)
}

interface cy {
    fun v(event: xv)
}

interface G3_2 {
    fun n(sessionId: String?, code: Int, extra: String?, enabled: Boolean)
}

class H3_2(val name: String)

interface Ed {
    fun c(event: H3_2)
}

/** Receives the events of a loading ad; t1 takes one event. */
interface JD {
    fun t1(event: Any)
}

open class yj : JD {
    val events = ArrayList<Any>()
    override fun t1(event: Any) {
        events.add(event)
    }
}

/** Failure event: the message and its code. */
data class yy(val message: String?, val code: Int)

/** Success event: the result and its code. */
data class O4_2(val result: adresult.AdResult, val code: Int)

/** Overlay event: a is its code, b the id it carries. */
class xv(@JvmField val a: Int, @JvmField val b: String?)
