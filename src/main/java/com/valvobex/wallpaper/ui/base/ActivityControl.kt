/*
 * Tracks live activities in a shared list that BaseActivity adds to in onCreate and removes from
 * in onDestroy, so screens can be finished by exact class name or all at once.
 */
package com.valvobex.wallpaper.ui.base

import android.app.Activity

object ActivityControl {
    @JvmField
    var activities: MutableList<Activity> = ArrayList()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun <T : Activity> finishActivity(clazz: Class<T>) {
        // An explicit iterator lets finishing entries be removed mid-loop without a
        // ConcurrentModificationException.
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (clazz.name == activity.javaClass.name) {
                if (activity.isFinishing) {
                    iterator.remove()
                } else {
                    activity.finish()
                }
            }
        }
    }

    fun finishAll() {
        activities.forEach {
            if (!it.isFinishing) {
                it.finish()
            }
        }
        activities.clear()

    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
