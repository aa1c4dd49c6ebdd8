/*
 * Process-wide coroutine scope whose context holds only Dispatchers.IO and no Job, so launched
 * coroutines share no parent that could cancel them.
 */
package com.valvobex.wallpaper.misc.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object IOScope : CoroutineScope {
    override val coroutineContext: CoroutineDispatcher = Dispatchers.IO
}
