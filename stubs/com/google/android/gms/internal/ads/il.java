// Stand-in for the ads SDK's JS-function input parser.
package com.google.android.gms.internal.ads;

public interface il {
}
