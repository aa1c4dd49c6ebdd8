package com.valvobex.ad

/**
 * The log used by [AdLoader]; it shares the switch and tag of [com.valvobex.ad.utils.Log].
 */
class Log {
    companion object {
        val enabled: Boolean
            get() = com.valvobex.ad.utils.Log.enabled

        fun d(msg: String) = com.valvobex.ad.utils.Log.d(msg)

        fun e(msg: String) = com.valvobex.ad.utils.Log.e(msg)

        fun v(msg: String) = com.valvobex.ad.utils.Log.v(msg)
    }
}
