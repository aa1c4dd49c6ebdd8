// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation;

/** Why a load or a display failed. */
public final class MaxError {

    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Details of a failed load; the stand-in has no mediated networks to list. */
    public String getAdLoadFailureInfo() {
        // Returns a fixed text for every error, unlike the SDK, which gives per-network failure
        // details.
        return "stand-in SDK, no network";
    }

    @Override
    public String toString() {
        return "MaxError{message='" + message + "'}";
    }
}
