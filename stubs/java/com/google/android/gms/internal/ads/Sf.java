// Stand-in for the Google Play services call tracker handed to a task-backed API call.
package com.google.android.gms.internal.ads;

public final class Sf {
}
