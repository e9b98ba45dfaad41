/*
 * When called, wraps the ten injected dependencies in a new nl and assigns that object's m field
 * by combining a new e2_2 with an nc continuation through Kv helpers. The nl is then returned.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ll implements Callable {
    public final W1.a_2 g;
    public final Context b;
    public final Executor e;
    public final Ss j;
    public final L4_2 f;
    public final ao d;
    public final Pj a;
    public final Yl c;
    public final Yt h;
    public final go i;

    public ll(
            Context b,
            Executor e,
            L4_2 f,
            W1.a_2 g,
            Pj a,
            ao d,
            Yt h,
            Yl c,
            go i,
            Ss j
    ) {
        this.b = b;
        this.e = e;
        this.f = f;
        this.g = g;
        this.a = a;
        this.d = d;
        this.h = h;
        this.c = c;
        this.i = i;
        this.j = j;
    }

    @Override
    public final Object call() {
        // nl is built from this whole object, so it reads the constructor-supplied fields such as
        // c, f, g, b and e.
        nl engine = new nl(this);
        // Holding the engine's monitor while m is assigned means any code that also synchronizes
        // on the engine sees m already set.
        synchronized (engine) {
            // The configuration value read here is passed as the last argument to e2_2, after five
            // of the engine's fields.
            String str = (String) S1.r_2.d.c.a(w7.r3);
            engine.m = Kv.a0(Kv.X(new e2_2(engine.c, engine.f, engine.g, engine.b, engine.k, engine.l, str), Dd.e), new nc(engine, 1), engine.e);
            J_2.s(engine.m, "NativeJavascriptExecutor.initializeEngine");
        }
        // The engine is returned as soon as m is assigned; this method never waits on m.
        return engine;
    }
}
