// Stand-in for the ads SDK's listening executor-service interface.
package com.google.android.gms.internal.ads;

public interface m21 {
}
