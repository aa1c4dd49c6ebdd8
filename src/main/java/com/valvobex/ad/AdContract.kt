/*
 * Implementations expose the oid under which AdManager keeps an ad placement.
 */
package com.valvobex.ad

/**
 * Something that stands for one ad placement, named by its oid in the ad config.
 */
interface AdContract {
    /**
     * Must match an AdPosition oid for AdManager to load it.
     */
    val oid: String
}
