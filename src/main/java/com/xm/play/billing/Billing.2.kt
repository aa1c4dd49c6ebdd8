package com.xm.play.billing

const val LOG_PREFIX = "Billing"
/**
 * Mutable and global, it gates all debug and info logging here.
 */
var DEBUG = false

internal const val RECONNECT_TIMER_START_MILLISECONDS: Long = 1000L
/**
 * Cap for a reconnect delay that starts at one second.
 */
internal const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS: Long = 15L * 60L * 1000L // 15 minutes
internal const val SKU_DETAILS_REQUERY_TIME: Long = 4L * 60L * 60L * 1000L // 4 hours
