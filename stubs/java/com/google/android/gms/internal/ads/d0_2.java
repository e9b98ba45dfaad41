// Stand-in for the User Messaging Platform's ConsentRequestParameters and their builder (the SDK
// is not served): v is the under-age-of-consent tag.
package com.google.android.gms.internal.ads;

public final class d0_2 {
    public boolean v;

    public d0_2(int kind) {
    }

    public d0_2(d0_2 builder) {
        this.v = builder.v;
    }
}
