/*
 * Decides whether the user counts as being in Europe, and keeps the privacy-policy acceptance as a
 * stored flag.
 */
package com.valvobex.wallpaper.ui.privacy

import android.content.Context
import android.telephony.TelephonyManager

import com.valvobex.util.SPUtils

import java.util.Locale

private const val KEY_PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted"

/** Countries of the European Economic Area and the United Kingdom, as ISO 3166 codes. */
private val EU_COUNTRIES = setOf(
    "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv",
    "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no", "gb", "ch"
)

/**
 * Whether the user is in Europe: by the SIM's country, else the network's, else the locale's.
 */
fun isEu(context: Context): Boolean {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // The first non-blank source wins: a blank SIM code and a network code of "FR" give "fr",
    // which is in the set; when all three are blank, the result is false.
    val country = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        .firstOrNull { !it.isNullOrBlank() }
        .orEmpty()
    // Locale.ROOT keeps the lowercasing independent of the device language.
    return country.lowercase(Locale.ROOT) in EU_COUNTRIES
}

/**
 * When nothing is stored yet, the read gives false, so the policy counts as not accepted.
 */
fun privacyPolicyNotAccepted(): Boolean = !SPUtils.getBoolean(KEY_PRIVACY_POLICY_ACCEPTED, false)

fun setPrivacyPolicyAccepted() {
    SPUtils.putBoolean(KEY_PRIVACY_POLICY_ACCEPTED, true)
}
