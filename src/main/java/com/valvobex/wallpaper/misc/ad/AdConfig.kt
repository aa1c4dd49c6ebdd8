package com.valvobex.wallpaper.misc.ad

import androidx.annotation.Keep

/**
 * The app's ad config, parsed by Gson from remote config "ad_config" or raw/ad_config.json:
 * `{"adPositions": [AdPosition...], "adShares": {...}}`. Either field may be absent.
 */
@Keep
data class AdConfig(
    val adPositions: List<AdPosition>?,
    val adShares: Map<String, String>?,
)

/**
 * Positions that end up with no usable ad ids are left out of the result, so the list can be
 * shorter than adPositions.
 */
fun AdConfig.toAdxConfig(): com.valvobex.ad.model.AdConfig {
    // Null or empty positions give an empty config, and adShares are then dropped even when
    // present.
    if (adPositions.isNullOrEmpty()) {
        return com.valvobex.ad.model.AdConfig(emptyList(), emptyMap())
    }
    return com.valvobex.ad.model.AdConfig(
        buildList {
            for (adPosition in adPositions) {
                adPosition.toAdxPosition()?.let { add(it) }
            }
        }, adShares.orEmpty()
    )
}

/**
 * Returns null when no group keeps any id, so the caller skips this position. Any nonzero refill
 * becomes true.
 */
fun AdPosition.toAdxPosition(): com.valvobex.ad.loader.AdPosition? {
    val ads = buildList {
        for (adIds in adIds) {
            val adIdxList = buildList {
                for (adId in adIds) {
                    // An id without its own format falls back to the position's format
                    val format = adId.format ?: this@toAdxPosition.format ?: continue
                    add(com.valvobex.ad.model.AdId(format, adId.value, adId.priority))
                }
            }
            // A group whose ids all lack a format is skipped rather than added empty.
            if (adIdxList.isNotEmpty()) {
                add(adIdxList)
            }
        }
    }
    if (ads.isEmpty()) {
        return null
    }
    return com.valvobex.ad.loader.AdPosition(oid, ads, count, refill != 0)
}
