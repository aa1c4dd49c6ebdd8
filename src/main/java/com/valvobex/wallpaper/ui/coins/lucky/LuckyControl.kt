/*
 * Draws indices by weight, one at a time and without repeats. setProbability turns the weights
 * into cumulative bounds in [0, 1], findLotteryIndex picks an undrawn index, and
 * updateLotteryState records it. syncHistoryControl replays saved indices so drawing resumes where
 * it stopped, and getAlreadyLotteryList returns them for saving. setProbability must run before
 * any draw or sync, because the remaining count comes from sectionList. cleared resets all state.
 */
package com.valvobex.wallpaper.ui.coins.lucky

class LuckyControl {

    private val probabilityList = mutableListOf<Double>()
    private val sectionList = mutableListOf<Double>()
    private val alreadyLotterySet = mutableSetOf<Int>()
    private val alreadySectionList = mutableListOf<Double>()
    /**
     * Stays -1 until an index with a section is recorded; after that it is the number of sections
     * not yet drawn.
     */
    private var unLotteryCount = -1

    companion object

    fun cleared() {
        unLotteryCount = -1
        probabilityList.clear()
        sectionList.clear()
        alreadyLotterySet.clear()
        alreadySectionList.clear()
    }

    fun findLotteryIndex(): Int {
        if (!hasAchieveLucky()) {
            return -1
        }
        // Before the first recorded draw this is -1, so the random path runs.
        return if (unLotteryCount == 1) {
            // Only one slot left: pick the last section not yet drawn
            var index = -1
            sectionList.forEachIndexed { i, _ ->
                if (!alreadyLotterySet.contains(i)) {
                    index = i
                }
            }
            updateLotteryState(index)
            index
        } else {
            findLuckyPosition()
        }
    }

    fun findLuckyPosition(): Int {
        val random = Math.random()
        // Inserting random into the sorted bounds makes its position the first section above it:
        // weights [1,1,2] give [0.25,0.5,1.0], and 0.3 lands at index 1.
        val sortList = sectionList.toMutableList().apply {
            add(random)
            sort()
        }
        val index = sortList.indexOf(random)
        // A drawn index is retried with a new random number. Zero-weight entries share the
        // previous bound and are practically never hit, so when only they remain the first one is
        // taken, which ends the recursion.
        return if (alreadyLotterySet.contains(index)) {
            val leftList = probabilityList.indices.filter { !alreadyLotterySet.contains(it) }
            if (leftList.isNotEmpty() && leftList.all { probabilityList[it] <= 0.0 }) {
                updateLotteryState(leftList[0])
                leftList[0]
            } else {
                findLuckyPosition()
            }
        } else {
            updateLotteryState(index)
            index
        }
    }

    fun getAlreadyLotteryCount(): Int {
        return alreadyLotterySet.size
    }

    fun getAlreadyLotteryList(): List<Int> {
        // mutableSetOf keeps insertion order, so indices come out in the order they were drawn.
        return alreadyLotterySet.toList()
    }

    /**
     * True while any index is undrawn; once false, findLotteryIndex returns -1.
     */
    fun hasAchieveLucky() = alreadyLotterySet.size < probabilityList.size

    fun hasAlreadyLuckyPosition(position: Int): Boolean {
        return alreadyLotterySet.contains(position)
    }

    fun setProbability(list: List<Double>) {
        probabilityList.clear()
        probabilityList.addAll(list)

        // Cumulative, normalized upper bounds of each probability section
        sectionList.clear()
        // Weights [2,1,1] sum to 4 and give bounds [0.5,0.75,1.0].
        val total = probabilityList.sum()
        var sectionSum = 0.0
        probabilityList.forEach { value ->
            sectionSum += value
            sectionList.add(sectionSum / total)
        }
        sectionList.sort()
    }

    fun syncHistoryControl(alreadyLotteryList: List<Int>?) {
        // Null or empty history changes nothing; otherwise each saved index is recorded as if
        // drawn.
        if (alreadyLotteryList == null || alreadyLotteryList.isEmpty()) {
            return
        }
        alreadyLotteryList.forEach { index ->
            updateLotteryState(index)
        }
    }

    fun updateLotteryState(index: Int) {
        alreadyLotterySet.add(index)
        // An index outside sectionList still joins alreadyLotterySet but leaves the remaining
        // count unchanged.
        sectionList.getOrNull(index)?.let {
            alreadySectionList.add(it)
            unLotteryCount = sectionList.size - alreadySectionList.size
        }
    }

}
