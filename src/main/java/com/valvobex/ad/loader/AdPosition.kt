package com.valvobex.ad.loader

import com.valvobex.ad.model.AdId

/**
 * One placement of the ad config: the groups of ad ids tried in turn (a waterfall; the ids of one
 * group load together), how many loaded ads to keep, and whether to load again once one is used.
 */
class AdPosition(
    val oid: String,
    val ads: List<List<AdId>>,
    val count: Int,
    val refill: Boolean,
)
