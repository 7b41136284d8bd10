// Stand-in for the ads SDK's engine configuration.
package com.google.android.gms.internal.ads;

public final class ct0 {
}
