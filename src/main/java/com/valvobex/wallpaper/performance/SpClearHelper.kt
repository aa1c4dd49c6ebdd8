/*
 * Finds the static sPendingWorkFinishers queue of android.app.QueuedWork by reflection, caches it
 * in this object, and empties it on every call to clearSpFinishers. The lookup runs again on later
 * calls only while it keeps failing.
 */
package com.valvobex.wallpaper.performance

import java.lang.reflect.Field
import java.util.concurrent.ConcurrentLinkedQueue

object SpClearHelper {

    @JvmField
    var sPendingWorkFinishers: ConcurrentLinkedQueue<*>? = null
    // 如果已端初始化成功，初始化则使用标志位进行保护
    @JvmField
    var hasInit = false

    fun clearSpFinishers(logFFix: String = "") {
        // 已经初始化成功直接跳过
        if (hasInit.not()) {
            // 保护代码，防止出现编码失误导致崩溃
            try {
                val sClass = java.lang.Class.forName("android.app.QueuedWork")
                val declaredField: Field = sClass.getDeclaredField("sPendingWorkFinishers")
                declaredField.isAccessible = true
                val queue = declaredField.get(null)
                sPendingWorkFinishers =
                    if (queue is ConcurrentLinkedQueue<*>) queue else null
                hasInit = true
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                hasInit = false
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
                hasInit = false
            } catch (e: Throwable) {
                e.printStackTrace()
                hasInit = false
            }
        }
        if (sPendingWorkFinishers != null) {
            sPendingWorkFinishers!!.clear()
        }
    }
}
