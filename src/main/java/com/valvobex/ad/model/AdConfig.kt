/*
 * Pairs the list of ad positions with a string-to-string map of ad shares.
 */
package com.valvobex.ad.model

import com.valvobex.ad.loader.AdPosition

data class AdConfig(
    val adPositions: List<AdPosition>,
    val adShares: Map<String, String>
)
