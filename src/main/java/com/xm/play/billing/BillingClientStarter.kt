package com.xm.play.billing

/**
 * Starts the connection of [source]'s billing client, with [source] as the state listener.
 */
internal class BillingClientStarter(val source: BillingDataSource) : Runnable {
    override fun run() {

        // Passing source as the listener routes connection callbacks back to the data source.
        source.billingClient.startConnection(source)
    }
}
