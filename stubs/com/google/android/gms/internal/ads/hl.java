// Stand-in for the ads SDK's JS-function output parser.
package com.google.android.gms.internal.ads;

public interface hl {
}
