/*
 * Builds the navigation drawer's rows and turns taps on them into one-off LiveData events for the
 * screen to observe. refreshDrawerItems runs buildDrawerItems on a background dispatcher and
 * publishes the finished list to drawerItems. Each row holds a click lambda that calls one private
 * handler. Every handler sets closeDrawerEvent first and then either sets its own event or acts
 * directly, as updateApp and openPrivacyPolicy do. Because the rows are built once per refresh,
 * values read while building (subscription state, version text) stay fixed until the next refresh.
 */
package com.valvobex.wallpaper.ui.drawer

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.util.open
import com.valvobex.wallpaper.BuildConfig
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.misc.report.reportNavClick
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawerViewModel(application: Application) : AndroidViewModel(application) {

    private val _closeDrawerEvent = MutableLiveData<Event<Unit>>()
    val closeDrawerEvent: LiveData<Event<Unit>> = _closeDrawerEvent

    private val _getCoinsEvent = MutableLiveData<Event<Unit>>()
    val getCoinsEvent: LiveData<Event<Unit>> = _getCoinsEvent

    private val _showHistoryEvent = MutableLiveData<Event<Unit>>()
    val showHistoryEvent: LiveData<Event<Unit>> = _showHistoryEvent

    private val _rateUsEvent = MutableLiveData<Event<Unit>>()
    val rateUsEvent: LiveData<Event<Unit>> = _rateUsEvent

    private val _uploadContentEvent = MutableLiveData<Event<Unit>>()
    val uploadContentEvent: LiveData<Event<Unit>> = _uploadContentEvent

    private val _toParallaxWallpapersEvent = MutableLiveData<Event<Unit>>()
    val toParallaxWallpapersEvent: LiveData<Event<Unit>> = _toParallaxWallpapersEvent

    private val _toVideoWallpapersEvent = MutableLiveData<Event<Unit>>()
    val toVideoWallpapersEvent: LiveData<Event<Unit>> = _toVideoWallpapersEvent

    private val _toGravityWallpapersEvent = MutableLiveData<Event<Unit>>()
    val toGravityWallpapersEvent: LiveData<Event<Unit>> = _toGravityWallpapersEvent

    private val _toDiyWallpaperEvent = MutableLiveData<Event<Unit>>()
    val toDiyWallpaperEvent: LiveData<Event<Unit>> = _toDiyWallpaperEvent

    private val _subscribeEvent = MutableLiveData<Event<Boolean>>()
    val subscribeEvent: LiveData<Event<Boolean>> = _subscribeEvent

    /**
     * Holds no value until refreshDrawerItems has finished at least once, so observers see nothing
     * before the first build.
     */
    private val _drawerItems = MutableLiveData<List<DrawerItem>>()
    val drawerItems: LiveData<List<DrawerItem>> = _drawerItems

    /**
     * Row order is fixed: avatar, divider, subscribe, optional get-coins, divider, history, DIY,
     * upload, divider, rate, update, privacy, about, divider, then video, parallax and gravity. A
     * non-subscriber gets 17 rows and a subscriber gets 16.
     */
    private suspend fun buildDrawerItems(): List<DrawerItem> = withContext(Dispatchers.Default) {
        buildList {
            add(DrawerAvatarItem)

            add(DrawerDividerItem)

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_subscribe.toDrawable(),
                    R.string.subscribe_nav.toText(),
                    { goingSubscribe() }
                )
            )

            // Checked once, when the list is built. If subscription state changes afterwards, the
            // get-coins row stays or stays missing until refreshDrawerItems is called again.
            if (!isSubscribed()) {
                add(
                    DrawerEntryItem(
                        R.drawable.ic_nav_get_coins.toDrawable(),
                        R.string.get_coins.toText(),
                        { getCoins() }
                    )
                )
            }

            add(DrawerDividerItem)

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_history.toDrawable(),
                    R.string.my_wallpaper_label.toText(),
                    { showHistory() }
                )
            )

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_diy.toDrawable(),
                    R.string.diy_action_title.toText(),
                    { toDiyWallpaper() }
                )
            )
            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_upload.toDrawable(),
                    R.string.upload_button.toText(),
                    { uploadContent() }
                )
            )

            add(DrawerDividerItem)

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_rate.toDrawable(),
                    R.string.rate_us.toText(),
                    { rateUs() }
                )
            )

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_update.toDrawable(),
                    R.string.update.toText(),
                    {
                        // These two rows need a Context to start an external screen, so they take
                        // it from the click argument rather than from the Application.
                        it.context.let { c ->
                            updateApp(c)
                        }
                    }
                )
            )
            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_privacy_policy.toDrawable(),
                    R.string.privacy_policy.toText(),
                    {
                        it.context.let { c ->
                            openPrivacyPolicy(c)
                        }
                    }
                )
            )
            // Formats the about_version resource with the build's version name. The result is
            // passed to DrawerAboutItem, which takes no click handler.
            val aboutVersion = getApplication<WallpaperApplication>().getString(
                R.string.about_version,
                BuildConfig.VERSION_NAME
            )
            add(
                DrawerAboutItem(aboutVersion)
            )

            add(DrawerDividerItem)

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_video.toDrawable(),
                    R.string.title_nav_video_wallpapers.toText(),
                    { toVideoWallpapers() }
                )
            )

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_parallax.toDrawable(),
                    R.string.title_nav_parallax_wallpapers.toText(),
                    { toParallaxWallpapers() }
                )
            )

            add(
                DrawerEntryItem(
                    R.drawable.ic_nav_gravity.toDrawable(),
                    R.string.title_nav_gravity_wallpapers.toText(),
                    { toGravityWallpapers() }
                )
            )
        }
    }

    /**
     * Closes the drawer before raising the destination event, so observers get the close signal
     * first. The analytics report is sent after both events are set.
     */
    private fun getCoins() {
        _closeDrawerEvent.value = Event(Unit)
        _getCoinsEvent.value = Event(Unit)
        reportNavClick("get_coins_click")
    }

    private fun goingSubscribe() {
        _closeDrawerEvent.value = Event(Unit)
        // The event carries isRemoveAD() as it is at tap time, not at build time, so the observer
        // can act on the current value.
        _subscribeEvent.value = Event(isRemoveAD())
    }

    private fun openPrivacyPolicy(context: Context) {
        // Only closes the drawer here. The page is opened directly from the given context instead
        // of through an event.
        _closeDrawerEvent.value = Event(Unit)
        context.open("https://policy-site.example/privacy_policy.html")
    }

    private fun rateUs() {
        _closeDrawerEvent.value = Event(Unit)
        _rateUsEvent.value = Event(Unit)
        reportNavClick("rate_click")
    }

    private fun showHistory() {
        _closeDrawerEvent.value = Event(Unit)
        _showHistoryEvent.value = Event(Unit)
        reportNavClick("history_click")
    }

    private fun toDiyWallpaper() {
        _closeDrawerEvent.value = Event(Unit)
        _toDiyWallpaperEvent.value = Event(Unit)
        reportGeneralQuickEvent("navi", "diy_click")
    }

    /**
     * Resolves the resource against the Application, so any icon here is loaded without an
     * Activity theme. The result is nullable when lookup yields no drawable.
     */
    private fun Int.toDrawable(): Drawable? = ContextCompat.getDrawable(getApplication(), this)

    /**
     * Unlike the history, upload and coin handlers, the gravity, parallax and video handlers send
     * no analytics report.
     */
    private fun toGravityWallpapers() {
        _closeDrawerEvent.value = Event(Unit)
        _toGravityWallpapersEvent.value = Event(Unit)
    }

    private fun toParallaxWallpapers() {
        _closeDrawerEvent.value = Event(Unit)
        _toParallaxWallpapersEvent.value = Event(Unit)
    }

    /**
     * Resolves the string once, during the build. The stored text does not follow a later locale
     * change until the list is rebuilt.
     */
    private fun Int.toText(): CharSequence = getApplication<WallpaperApplication>().getString(this)

    private fun toVideoWallpapers() {
        _closeDrawerEvent.value = Event(Unit)
        _toVideoWallpapersEvent.value = Event(Unit)
    }

    private fun updateApp(context: Context) {
        _closeDrawerEvent.value = Event(Unit)
        // launchPlayStoreWithPackageName returns false when it cannot launch. In that case a long
        // toast is shown, built with the application context rather than the caller's context.
        if (!context.launchPlayStoreWithPackageName("com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k")) {
            Toast.makeText(
                context.applicationContext,
                R.string.cannot_find_play_store,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun uploadContent() {
        _closeDrawerEvent.value = Event(Unit)
        _uploadContentEvent.value = Event(Unit)
        reportNavClick("upload_click")
    }

    /**
     * Each call starts its own coroutine. If calls overlap, whichever build finishes last sets the
     * list.
     */
    fun refreshDrawerItems() {
        viewModelScope.launch {
            // withContext returns to viewModelScope's main dispatcher, so the LiveData value is
            // set on the main thread as setValue requires.
            _drawerItems.value = buildDrawerItems()
        }
    }
}
