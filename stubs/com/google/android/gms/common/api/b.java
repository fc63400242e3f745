// Stand-in for the Play Games sign-in client base type (not the real library): signed-in state and sign-in.
package com.google.android.gms.common.api;

public abstract class b {
    /** @return true once signed in */
    public abstract boolean d();

    /** Signs in. */
    public abstract void b();
}
