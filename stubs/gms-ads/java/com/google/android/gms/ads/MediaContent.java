// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads;

/** The media (image or video) of a native ad; a blank ad has none, so this is never made. */
public interface MediaContent {
}
