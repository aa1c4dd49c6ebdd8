/*
 * Builds and adjusts the wallpaper feed list. generateDisposeAfterFeedItemList converts API
 * sections on Dispatchers.Default, then overlays state from the history and liked results only
 * when each one succeeded, and calls updateUnlockedBy(4) on mystery wallpapers when isRemoveAD()
 * is true. append and trim edit a MutableList in place. The update helpers change each matching
 * Wallpaper's state object and leave the list itself unchanged.
 */
package com.valvobex.wallpaper.data.model

import com.valvobex.wallpaper.data.apimodel.ApiSection
import com.valvobex.wallpaper.data.apimodel.toFeedItems
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Appends items, skipping the first one when it repeats the last section header already in the list.
fun MutableList<FeedItem>.append(items: List<FeedItem>) {
    val lastItem = lastOrNull { feed -> feed is SectionItem }
    if (lastItem == null) {
        addAll(items)
        return
    }
    val first = items.firstOrNull()
    if (first !is SectionItem) {
        addAll(items)
        return
    }
    // The repeat test uses ==, so it follows SectionItem's equals. lastItem is the last header in
    // the list, which need not be the list's final item.
    if (lastItem != first) {
        addAll(items)
    } else {
        // Only the first item is dropped. An empty items list never reaches here, because its
        // firstOrNull is null and it took the addAll branch above.
        addAll(items.subList(1, items.size))
    }
}

suspend fun generateDisposeAfterFeedItemList(
    apiSections: List<ApiSection>,
    history: Result<History>,
    likedWallpaper: Result<LikedWallpaper>,
    supportParallax: Boolean
): List<FeedItem> {
    return withContext(Dispatchers.Default) {
        val feedItemList = apiSections.toFeedItems(supportParallax)
        if (history is Result.Success) {
            feedItemList.updateStateFromHistory(history.data)
        }
        if (likedWallpaper is Result.Success) {
            feedItemList.updateStateFromLiked(likedWallpaper.data)
        }
        if (isRemoveAD()) {
            feedItemList.updateMysteryWallpaperForSubscribe()
        }
        feedItemList
    }
}

// Removes the wallpapers of each run that do not fill a complete grid row and
// returns those removed after the last non-wallpaper item.
suspend fun MutableList<FeedItem>.trim(): List<FeedItem> {
    return withContext(Dispatchers.Default) {
        if (isEmpty()) return@withContext emptyList()
        val removeIndexList = mutableListOf<Int>()
        // Records the index of every non-Wallpaper item, since each one may start a run of
        // wallpapers. The size/10 value is only the initial capacity.
        val verticalHeaderIndexList = ArrayList<Int>(this@trim.size / 10)
        forEachIndexed { index, feed ->
            if (feed !is Wallpaper) verticalHeaderIndexList.add(index)
        }

        // A leading wallpaper gets a virtual header at -1 so that the run at the start of the list
        // is also measured.
        if (getOrNull(0) is Wallpaper) {
            verticalHeaderIndexList.add(0, -1)
        }

        verticalHeaderIndexList.forEach { position ->
            val wallpaper = getOrNull(position + 1)
            if (wallpaper !is Wallpaper) return@forEach
            // The first wallpaper's effectGrid sets the row width for its whole run. A zero value
            // makes the % below throw.
            val magicNumber = wallpaper.sectionItem.effectGrid
            var spanIndex = 0
            while (getOrNull(position + spanIndex + 1) is Wallpaper) {
                spanIndex++
            }
            // Example: a header at 3 and wallpapers at 4..10 give spanIndex 7. With effectGrid 3,
            // modCount is 1 and startIndex is 10, so only index 10 is marked.
            val modCount = spanIndex % magicNumber
            if (modCount > 0) {
                val startIndex = position + spanIndex
                for (i in startIndex - modCount + 1..startIndex) {
                    removeIndexList.add(i)
                }
            }
        }
        if (removeIndexList.isEmpty()) return@withContext emptyList()
        // This list is never empty here, so last() is the final header index or -1. Only
        // wallpapers after it, in the trailing run, are returned.
        val lastIsVerticalHeader = verticalHeaderIndexList.last()
        val outList = mutableListOf<FeedItem>()

        // Removes from the highest index down so that each removal leaves the smaller indexes
        // still to be removed unchanged. As a result, outList holds the trailing wallpapers in
        // reverse order.
        for (i in removeIndexList.indices.reversed()) {
            val index = removeIndexList[i]
            val remove = removeAt(index)
            if (index > lastIsVerticalHeader && remove is Wallpaper) {
                outList.add(remove)
            }
        }
        return@withContext outList.toList()
    }
}

fun List<FeedItem>.updateMysteryWallpaperForSubscribe() {
    forEach { item ->
        if (item is Wallpaper) {
            if (item.hasMysteryAndUnlock) {
                item.state.updateUnlockedBy(4)
            }
        }
    }
}

fun List<FeedItem>.updateStateFromHistory(history: History) {
    val wallpapers = history.wallpapers
    // A null or empty history list leaves every item untouched.
    if (wallpapers.isNullOrEmpty()) return
    forEach { item ->
        if (item is Wallpaper) {
            // Each wallpaper does a linear search, and the first history entry with a matching key
            // wins.
            wallpapers.find { apiWallpaper -> apiWallpaper.key == item.key }?.let { apiWallpaper ->
                item.state.set(apiWallpaper.state)
            }
        }
    }
}

fun List<FeedItem>.updateStateFromLiked(liked: LikedWallpaper) {
    val wallpapers = liked.wallpapers
    if (wallpapers.isNullOrEmpty()) return
    forEach { item ->
        if (item is Wallpaper) {
            // Wallpapers with no matching key in the liked list keep their current state.
            wallpapers.find { apiWallpaper -> apiWallpaper.key == item.key }?.let { apiWallpaper ->
                item.state.syncLikeState(apiWallpaper.state)
            }
        }
    }
}
