/*
 * Converts Task data into Lucky prizes and updates the state of Lucky lists in place.
 */
@file:JvmName("LuckyKt")

package com.valvobex.wallpaper.data.model.coin

fun Task.toLucky(): Lucky {
    return Lucky(this.type, this.title, this.value, this.probability).apply {
        state = LuckyState.LUCKY_STATE_UN_RIGHT
    }
}

fun List<Task>.toLuckyList(): List<Lucky> {
    val list = arrayListOf<Lucky>()
    for (task in this) {
        list.add(task.toLucky())
    }
    return list
}

fun List<Lucky>.toProbabilityList(): List<Double> {
    val list = arrayListOf<Double>()
    for (lucky in this) {
        list.add(lucky.probability ?: 0.0)
    }
    return list
}

/**
 * Copies each prize's state from the first target with the same type; a prize with no match is
 * reset to 0, the unmarked state.
 */
fun List<Lucky>.syncTargetLuckyState(targetList: List<Lucky>) {
    this.forEach { lucky ->
        lucky.state = targetList.firstOrNull { it.type == lucky.type }?.state ?: 0
    }
}

/**
 * Turns every brevity mark (2) into a plain right mark (1) and leaves other states unchanged.
 */
fun List<Lucky>.clearHistoryBrevityState() {
    this.forEach { lucky ->
        if (lucky.state == LuckyState.LUCKY_STATE_BREVITY_RIGHT) {
            lucky.state = LuckyState.LUCKY_STATE_RIGHT
        }
    }
}
