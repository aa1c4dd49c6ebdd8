// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.sdk;

/** The configuration handed to SdkInitializationListener; the app reads nothing from it. */
public final class AppLovinSdkConfiguration {
}
