/*
 * Holds a node with a type and a timestamp, and two child lists: nested l1 nodes in e_2 and m1_2
 * leaves in d. Callers fill these lists and then look up children by type. Each lookup scans one
 * list in insertion order and returns the first child whose b field equals the requested type.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Arrays;

public final class l1 extends P2.e {
    public final ArrayList e_2 = new ArrayList();
    public final ArrayList d;
    public final long c;

    public l1(int type, long timestamp) {
        // The given type goes to the superclass together with the constant 1.
        super(type, 1);
        this.c = timestamp;
        this.d = new ArrayList();
    }

    /**
     * Returns the earliest-added nested node with that type, or null if the list is empty or
     * nothing matches; it does not search deeper than direct children.
     */
    public final l1 i(int type) {
        ArrayList arrayList = this.e_2;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            l1 containerAtom = (l1) arrayList.get(index);
            if (containerAtom.b == type) {
                return containerAtom;
            }
        }
        return null;
    }

    /**
     * Same scan as i, but over the leaf list.
     */
    public final m1_2 j(int type) {
        ArrayList arrayList = this.d;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            m1_2 leaf;
            leaf = (m1_2) arrayList.get(index);
            if (leaf.b == type) {
                return leaf;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return P2.e.h(this.b) + " leaves: " + Arrays.toString(this.d.toArray()) + " containers: " + Arrays.toString(this.e_2.toArray());
    }
}
