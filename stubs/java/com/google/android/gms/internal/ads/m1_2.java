// Stand-in for the ads SDK's leaf atom: a typed atom holding its data.
package com.google.android.gms.internal.ads;

public final class m1_2 extends P2.e {
    public final byte[] data;

    public m1_2(int type, byte[] data) {
        super(type, 0);
        this.data = data;
    }

    @Override
    public String toString() {
        return h(b);
    }
}
