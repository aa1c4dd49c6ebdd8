/*
 * Robolectric tests of the coins center, reached through the main screen. A rewarded ad pays 20
 * coins, the daily check-in pays 15 once a day, and a seven-day streak pays a per-day value and
 * wraps. The lucky wheel draws by weight without repeats within a round, and a spin past the daily
 * count is refused. Tests share state with the app through SPUtils keys and a saved wheel file,
 * which they write directly before acting. setUp aligns the framework clock and starts StubServer;
 * tearDown clears the ServiceLocator and Ad singletons so the next test's Application starts
 * without cached data.
 */
package com.valvobex.wallpaper.coins

import android.app.Activity
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.toLuckyList
import com.valvobex.wallpaper.data.model.coin.toProbabilityList
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.Ad
import com.valvobex.wallpaper.run.startFromSplash
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.ui.coins.CoinsCenterFragment
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.DailyCheckInItem
import com.valvobex.wallpaper.ui.coins.VipTaskItem
import com.valvobex.wallpaper.ui.coins.WatchAdItem
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.coins.lucky.LuckyControl
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout
import com.valvobex.wallpaper.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CoinsTest {

    /**
     * Robolectric's Application, used for the files dir, the repository and string lookups.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds; stored timestamps are backdated by multiples of it so the app reads
     * them as yesterday or earlier.
     */
    private val day = DateUtils.DAY_IN_MILLIS

    @Before
    fun setUp() {
        // The framework's clock (read by DateUtils.isToday) is set to the wall clock the app's
        // data source writes check-in times with, as on a device.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        StubServer.start()
    }

    @After
    fun tearDown() {
        // Singletons outlive the test's Application: drop the repository's cached LiveData and ads.
        ServiceLocator.clear()
        Ad.clear()
    }

    /**
     * Reads the coin balance from the preference the app stores it under, 0 when absent;
     * assertions compare before and after values, so the starting balance never matters.
     */
    private fun balance() = SPUtils.getInt("user_coins_balance", 0)

    /** Starts the app at its launcher and follows it to the main screen. */
    private fun startMain(): MainActivity = startFromSplash().also { idleFor(1500) }

    /**
     * Depth-first search over the activity's fragments: a fragment is tested before its children,
     * and the first match wins. Returns null when nothing matches.
     */
    private fun FragmentActivity.findFragment(predicate: (Fragment) -> Boolean): Fragment? {
        fun search(list: List<Fragment>): Fragment? = list.firstNotNullOfOrNull {
            // A non-matching fragment's children are searched, and firstNotNullOfOrNull moves to
            // the next sibling only when that whole subtree gives null.
            if (predicate(it)) it else search(it.childFragmentManager.fragments)
        }
        return search(supportFragmentManager.fragments)
    }

    /** Opens the coins center through the main screen's coin chip and returns its view model. */
    private fun openCoinsCenter(main: MainActivity): CoinsCenterViewModel {
        // The coin chip on the main screen is the entry point being checked, so it is clicked
        // rather than navigating directly.
        main.findViewById<View>(R.id.menu_get_coins).performClick()
        idleFor(1500)
        val fragment = main.findFragment { it is CoinsCenterFragment }
        assertNotNull("the coin chip did not open the coins center", fragment)
        // Using the fragment as owner returns the same view model instance the fragment already
        // holds, so its items and methods are the ones the screen shows.
        return ViewModelProvider(fragment!!, fragment.getViewModelFactory())[CoinsCenterViewModel::class.java]
    }

    /** Scrolls the coins center's list so that the card at [position] is bound. */
    private fun showCard(main: MainActivity, position: Int) {
        // A card's views exist only once it is bound, so the idle after scrolling lets layout run
        // before findViewById looks for ids inside it.
        main.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(position)
        idleFor(500)
    }

    @Test
    fun coinChipOpensCoinsCenterAndRewardedAdAddsCoins() {
        val main = startMain()
        val vm = openCoinsCenter(main)
        // items must already hold a value here; the !! fails the test if the coins center has not
        // loaded its list.
        assertTrue("the VIP card", vm.items.value!!.contains(VipTaskItem))
        showCard(main, vm.items.value!!.indexOfFirst { it is WatchAdItem })
        val before = balance()
        // adCta is looked up inside the watchAd card, so the click lands on that card's button.
        main.findViewById<View>(R.id.watchAd).findViewById<View>(R.id.adCta).performClick()
        idleFor(1500)
        // before is read just before the click, so only the ad's own reward, 20, is counted.
        assertEquals(before + 20, balance())
    }

    @Test
    fun dailyCheckInPaysOncePerDay() {
        val main = startMain()
        val vm = openCoinsCenter(main)
        showCard(main, vm.items.value!!.indexOfFirst { it is DailyCheckInItem })
        val cta = main.findViewById<View>(R.id.checkInCta)
        // No check-in is stored for today yet, so the button starts enabled.
        assertTrue(cta.isEnabled)

        val before = balance()
        cta.performClick()
        idleFor(1500)
        // A check-in pays 15, and the same view is checked right after for being disabled.
        assertEquals(before + 15, balance())
        // Checked in today: the card is done and takes no second tap today.
        assertFalse(cta.isEnabled)

        // The next day the card is open again.
        SPUtils.putLong("last_daily_check_in_time", System.currentTimeMillis() - day)
        // The stored time, moved back one day, is no longer today for DateUtils.isToday.
        // Refreshing makes the view model re-read it and re-enable the same button view.
        vm.refreshContinuousCheckInStatus()
        idleFor(500)
        assertTrue(cta.isEnabled)
    }

    @Test
    fun sevenDayStreakPaysDayValueAndResets() {
        val main = startMain()
        val vm = openCoinsCenter(main)
        // Pay for streak days 1 to 7, indexed from 0: day n pays values[n - 1].
        val values = listOf(10, 15, 20, 25, 30, 40, 100)

        /** Stores [days] checked in with the last one [ago] days back, checks in, returns the pay. */
        fun checkInAfter(days: Int, ago: Int): Int {
            // Stores the streak directly, then refreshes so continuousCheckIn acts on these values
            // and not on state the view model read earlier.
            SPUtils.putInt("continuous_check_in_days", days)
            // ago = 1 puts the last check-in yesterday, keeping the streak; ago = 2 leaves a day
            // out.
            SPUtils.putLong("last_continuous_check_in_time", System.currentTimeMillis() - ago * day)
            vm.refreshContinuousCheckInStatus()
            idleFor(300)
            val before = balance()
            vm.continuousCheckIn(main)
            idleFor(1500)
            return balance() - before
        }

        // Example: 2 stored days, the last one yesterday, make today day 3, paying values[2] = 20,
        // and the stored count becomes 3.
        assertEquals(values[2], checkInAfter(days = 2, ago = 1))    // day 3 of an unbroken streak
        assertEquals(3, SPUtils.getInt("continuous_check_in_days", -1))
        assertEquals(values[6], checkInAfter(days = 6, ago = 1))    // day 7
        assertEquals(values[0], checkInAfter(days = 3, ago = 2))    // a missed day restarts at day 1
        // 7 stored days with a check-in yesterday wrap to day 1 for values[0] = 10, and the count
        // is stored as 1.
        assertEquals(values[0], checkInAfter(days = 7, ago = 1))    // after day 7 a new week starts
        assertEquals(1, SPUtils.getInt("continuous_check_in_days", -1))
    }

    @Test
    fun luckyWheelDrawsByWeightWithoutRepeats() {
        // runBlocking is used because getCoinAcquisitionTasks suspends; a result that is not
        // Success fails on the cast.
        val tasks = runBlocking { ServiceLocator.provideWallpapersRepository(app).getCoinAcquisitionTasks() }
        // first throws if no task has type 400, and !! fails if that task has no sub-tasks.
        val prizes = (tasks as Result.Success).data.first { it.type == 400 }.subTasks!!.toLuckyList()
        val weights = prizes.toProbabilityList()
        val control = LuckyControl()
        val counts = IntArray(prizes.size)
        // With 20000 draws, a frequency's standard deviation is at most sqrt(0.25 / 20000), about
        // 0.0035, so the 0.015 tolerance is over four deviations.
        val runs = 20000
        repeat(runs) {
            // The wheel is reset before each draw, so every draw is the first of a fresh round and
            // follows the raw weights alone.
            control.cleared()
            control.setProbability(weights)
            counts[control.findLotteryIndex()]++
        }
        // Expected share is weight over the weight sum; for example, weights 1 and 3 give 0.25 and
        // 0.75.
        weights.forEachIndexed { i, w ->
            assertEquals("prize $i", w / weights.sum(), counts[i].toDouble() / runs, 0.015)
        }
        // One round draws every prize once, then the wheel is used up.
        control.cleared()
        control.setProbability(weights)
        // One fresh round of exactly prizes.size draws must give every index, so no prize repeats.
        val drawn = List(prizes.size) { control.findLotteryIndex() }
        assertEquals(prizes.indices.toSet(), drawn.toSet())
        // Once every prize is drawn, the round returns -1.
        assertEquals(-1, control.findLotteryIndex())
        // Prizes of weight 0 come last, each once, even when they share a bound with a drawn one.
        control.cleared()
        control.setProbability(listOf(1.0, 0.0, 0.0))
        // The weight-1.0 prize always wins first, then the two zero-weight prizes follow in index
        // order.
        assertEquals(listOf(0, 1, 2), List(3) { control.findLotteryIndex() })
    }

    @Test
    fun eighthSpinOfTheDayIsRefused() {
        // Six spins already made today (the app's saved wheel state).
        File(app.filesDir, "lucky_config.json").writeText("""{"luckNumber":6}""")
        val main = startMain()
        main.findViewById<View>(R.id.luckyActionTV).performClick()
        idleFor(300)
        // Under Robolectric, startActivity only records the intent, so LuckyActivity is built from
        // it here.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LuckyActivity::class.java.name, intent.component!!.className)
        val lucky: Activity = Robolectric.buildActivity(LuckyActivity::class.java, intent).setup().get()
        idleFor(2000)

        lucky.findViewById<View>(R.id.flLuckySpin).performClick()    // the 7th spin: free, first of the day
        // The long idle lets the spin finish before its state is read.
        idleFor(8000)
        val spin = lucky.findViewById<LuckySpinLayout>(R.id.luck_spin)
        assertEquals("countdown after 7 spins", 11, spin.spinState)

        lucky.findViewById<View>(R.id.flLuckySpin).performClick()    // the 8th
        idleFor(3000)
        // The refused spin shows the countdown hint toast and leaves spinState at 11, so no new
        // spin starts.
        assertEquals(app.getString(R.string.lucky_count_down_hint), ShadowToast.getTextOfLatestToast())
        assertEquals(11, spin.spinState)
    }
}
