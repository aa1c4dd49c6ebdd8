/*
 * Lets an AndroidViewModel resolve a string resource through its Application, which is retrieved
 * as the reified type T.
 */
package com.valvobex.view

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

inline fun <reified T : Application> AndroidViewModel.getString(@StringRes resId: Int): String {
    return getApplication<T>().getString(resId)
}
