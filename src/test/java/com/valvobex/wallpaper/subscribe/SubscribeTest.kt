/*
 * Checks the subscription screen against the stub server with no Play billing service behind it.
 * openSubscribe goes from the launcher to main and builds SubscribeActivity from the intent that
 * its start method fired. The tests read the plan rows, press Continue or push purchases into the
 * billing library's listener, then check that neither the subscription nor ad removal turns on.
 */
package com.valvobex.wallpaper.subscribe

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.misc.ad.Ad
import com.valvobex.wallpaper.run.startFromSplash
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.cancelSubscriptionObserver
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import com.xm.play.billing.Billing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, passed or failed, so whatever these three calls reset starts fresh
     * for the next test in the same JVM.
     */
    @After
    fun tearDown() {
        cancelSubscriptionObserver()
        ServiceLocator.clear()
        Ad.clear()
    }

    /** Starts the app at its launcher, then opens the subscription screen as the drawer does. */
    private fun openSubscribe(): SubscribeActivity {
        StubServer.start()
        val main = startFromSplash()
        idleFor(1000)
        SubscribeActivity.start(main, "navi")
        // Robolectric records started activities rather than launching them. The intent from
        // start, with whatever start put in it, is taken here and built by hand.
        val intent = shadowOf(main).nextStartedActivity
        // setup() takes the activity through create, start and resume and makes it visible; the
        // 1500 ms of idle time then runs the work it posted.
        return Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().get().also { idleFor(1500) }
    }

    private fun SubscribeActivity.planTexts(): List<String> {
        val list = findViewById<RecyclerView>(R.id.subsRV)
        // Only the rows the list has laid out are read, and each must be a TextView or the cast
        // fails.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun withoutBillingServiceTheScreenShowsTheConfiguredPlansUnpaid() {
        val screen = openSubscribe()
        val plans = screen.planTexts()
        assertEquals(3, plans.size)
        // The rows must hold the prices in order: row 0 $1.99, row 1 $4.99, row 2 $29.99. The
        // row's own text is the failure message.
        listOf("$1.99", "$4.99", "$29.99").forEachIndexed { i, price -> assertTrue(plans[i], price in plans[i]) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.subsRV).visibility)
        // Continue starts the billing flow, which fails with no billing service behind it.
        screen.findViewById<View>(R.id.continueLayout).performClick()
        idleFor(500)
        assertEquals(screen.getString(R.string.subscribe_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(isSubscribed())
        assertFalse(isRemoveAD())
    }

    /**
     * Purchases reported through the billing library's listener: one for a SKU the app does not
     * sell, one for a configured SKU. The app's public key is empty, so the signature check refuses
     * the second as well: no purchase can be shown as valid without the key.
     */
    @Test
    fun purchasesDeliveredThroughTheListenerDoNotSubscribe() {
        val screen = openSubscribe()
        // The repository's private billingDataSource field holds the object the billing library
        // reports purchases to, so purchases can be injected with no billing service.
        val listener = Billing.billingRepository.javaClass.getDeclaredField("billingDataSource")
            .apply { isAccessible = true }.get(Billing.billingRepository) as PurchasesUpdatedListener
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

        val refusals = mapOf("vip_lifetime_unknown" to "unknown SKUs", "vip_weekly" to "invalid signature")
        for ((sku, reason) in refusals) {
            val json = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"$sku",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-$sku","acknowledged":true}"""
            // Called on the test thread; the 1000 ms idle lets the checks and UI work it posts run
            // before the asserts.
            listener.onPurchasesUpdated(ok, mutableListOf(Purchase(json, "c2lnbmF0dXJl")))
            idleFor(1000)
            assertFalse(sku, isSubscribed())
            assertTrue(reason, ShadowLog.getLogsForTag("Billing/DataSource").any { reason in it.msg })
            assertEquals(screen.getString(R.string.subscribe_fail), ShadowToast.getTextOfLatestToast())
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.subsRV).visibility)
            // Clearing the toasts makes the second pass prove its own failure toast instead of
            // finding the first one.
            ShadowToast.reset()
        }
    }
}
