/*
 * Declares one method, a, that maps a query string and page number to an lh0.
 */
package com.google.android.gms.internal.ads;

public interface o00 {
    lh0 a(String query,int page);
}
