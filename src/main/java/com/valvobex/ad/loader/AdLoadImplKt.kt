package com.valvobex.ad.loader

import android.app.Activity

/**
 * Whether the activity has already been destroyed.
 */
private fun Activity.destroyed(): Boolean = isDestroyed
