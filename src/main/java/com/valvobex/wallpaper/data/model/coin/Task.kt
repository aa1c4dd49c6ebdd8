/*
 * Task describes one reward task and uses valid to decide whether its data is usable for its type
 * code.
 */
package com.valvobex.wallpaper.data.model.coin

/**
 * 任务
 */
data class Task(
    val type: Int,
    val title: String,
    val value: Int? = null,
    val probability: Double? = 0.0,
    val subTasks: List<Task>? = null,
) {
    /**
     * A valid task needs a non-empty title and the data its type requires. For example, type 305
     * with value 10 passes, type 300 needs exactly seven valid subtasks, type 400 needs exactly
     * ten subtasks that are not checked, and unknown types fail.
     */
    val valid: Boolean
        get() {
            if (title.isEmpty()) return false
            return when (type) {
                TASK_WATCH_A_VIDEO,
                TASK_DAILY_CHECK_IN -> value != null

                in TASK_CONTINUOUS_CHECK_IN_DAY1..TASK_CONTINUOUS_CHECK_IN_DAY7 -> value != null

                TASK_CONTINUOUS_CHECK_IN -> subTasks != null && subTasks.size == 7 && subTasks.all { it.valid }
                TASK_LUCKY_CONFIG -> subTasks?.size == 10
                else -> false
            }
        }

    companion object {
        const val TASK_WATCH_A_VIDEO = 100
        const val TASK_DAILY_CHECK_IN = 200
        const val TASK_CONTINUOUS_CHECK_IN = 300
        const val TASK_CONTINUOUS_CHECK_IN_DAY1 = 301
        const val TASK_CONTINUOUS_CHECK_IN_DAY7 = 307
        const val TASK_LUCKY_CONFIG = 400
    }
}
