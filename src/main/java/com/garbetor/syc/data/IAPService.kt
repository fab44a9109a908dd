/*
 * Wraps the Play Billing client so an app can sell consumable, non-consumable and subscription
 * products. It connects, loads product details and owned purchases, and launches purchase or
 * subscription flows. Unfinished purchases are delivered through caller-supplied callbacks, then
 * acknowledged or consumed, with progress reported on a shared event flow. billingClient,
 * isConnected, scope and pendingSkus are shared across callbacks and coroutines. initialize() must
 * run first. A successful setup creates a fresh scope and starts the queries, and a disconnect
 * nulls the client and cancels the scope.
 */
package com.garbetor.syc.data

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.format.AppLogger
import app.billing.AckCallback
import app.billing.Completed
import app.billing.ConsumeCallback
import app.billing.Idle
import app.billing.Loading
import app.billing.PurchaseEvent
import app.billing.PurchasesDeliveryFailed
import app.billing.PurchasesDeliveryStart
import app.billing.PurchasesDeliverySucceed
import app.billing.PurchasesFailed
import app.billing.PurchasesFailedToReceiveStatusUpdate
import app.billing.PurchasesQueryListener
import app.billing.PurchasesRedeliveryFailed
import app.billing.SkuDetailsListener

/**
 * deliverPurchase returns true once the purchase has been granted, and isDelivered is checked
 * first so that a purchase is not granted twice. maxRetries counts automatic retry rounds after
 * the first attempt, so the default of 2 allows up to three attempts per failed purchase.
 */
class IAPService(
    val context: Context,
    val deliverPurchase: suspend (Purchase) -> Boolean,
    val consumableSkus: List<String>,
    val nonConsumableSkus: List<String>,
    val subscriptionSkus: List<String>,
    // Checks if the given purchase is already delivered
    val isDelivered: suspend (Purchase) -> Boolean,
    // If true, the purchase is acknowledged locally
    val shouldAckLocally: Boolean = false,
    val maxRetries: Int = 2
) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Null until initialize() and again after onBillingServiceDisconnected(). The query, ack and
     * consume helpers return an empty list or false while it is null instead of failing.
     */
    var billingClient: BillingClient? = null

    // Accessed from multiple threads
    var isConnected = false

    /**
     * Product details keyed by product id. purchase() and subscribe() look products up here, and
     * purchase() keeps waiting until the map is non-empty.
     */
    val skuDetails = MutableLiveData(mapOf<String, ProductDetails>())
    /**
     * Holds acknowledged purchases: it is replaced by query results and appended to after each
     * successful processPurchase().
     */
    val purchases = MutableLiveData(emptyList<Purchase>())
    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings. The scope is replaced
     * on each successful setup because a disconnect cancels it, and a cancelled scope starts
     * nothing new.
     */
    var scope = CoroutineScope(SupervisorJob())
    /**
     * Created with no replay and no buffer, so emitting with no collector drops the event, and
     * emitting with collectors suspends until they have received it.
     */
    val events =
        MutableSharedFlow<PurchaseEvent>()
    val eventFlow: SharedFlow<PurchaseEvent> =
        events.asSharedFlow()
    /**
     * Product ids whose billing flow was launched and whose onPurchasesUpdated result has not yet
     * arrived. waitForPurchaseStatusUpdates polls this list to detect a timeout.
     */
    val pendingSkus: MutableList<String> = mutableListOf()

    /**
     * Suspends until PurchasesQueryListener resumes the continuation with the result. purchaseType
     * is "subs" or "inapp", and with no client it resumes at once with an empty list.
     */
    suspend fun queryPurchasesByType(purchaseType: String, reportErrors: Boolean = false): List<Purchase> {
        return suspendCoroutine { continuation ->
            AppLogger.logDebug(TAG, "queryPurchasesByType($purchaseType): START")

            val client = billingClient
            if (client == null) {
                continuation.resume(emptyList())
                return@suspendCoroutine
            }

            val builder = QueryPurchasesParams.newBuilder()
            builder.setProductType(purchaseType)
            client.queryPurchasesAsync(
                builder.build(),
                PurchasesQueryListener(
                    purchaseType,
                    reportErrors,
                    continuation
                )
            )
        }
    }

    override fun onBillingSetupFinished(setupResult: BillingResult) {
        // 0 = OK
        isConnected = setupResult.responseCode == 0

        if (isConnected) {
            AppLogger.logInfo(TAG, "onBillingSetupFinished(): Success")

            // The previous scope may have been cancelled by onBillingServiceDisconnected(), and
            // the launches below would do nothing in it.
            scope = CoroutineScope(SupervisorJob())

            // Passing false means unfinished purchases are processed silently: no start or success
            // events, and a final failure becomes PurchasesRedeliveryFailed.
            queryPurchases(false)
            querySkuDetailsAsync("subs", subscriptionSkus)
            // In-app details are fetched in one batch that joins consumable and non-consumable
            // ids.
            querySkuDetailsAsync("inapp", consumableSkus + nonConsumableSkus)
        } else {
            AppLogger.logError(TAG, "onBillingSetupFinished(): FAILED!!! - $setupResult")
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>?
    ) {

        AppLogger.logDebug(
            TAG,
            "onPurchasesUpdated(): $billingResult - ${purchaseList?.joinToString(", ")}"
        )

        // Make a copy, so as to avoid issues of mutation while we are reading this list.
        val skus = pendingSkus.toList()

        AppLogger.logDebug(TAG, "onPurchasesUpdated(): skus = $skus")

        // Clearing ends every waitForPurchaseStatusUpdates loop for these ids on its next poll, so
        // no timeout event follows a real result.
        pendingSkus.clear()

        scope.launch {
            // Completed is emitted for every callback, whatever its result code.
            events.emit(Completed.INSTANCE)
        }

        when (billingResult.responseCode) {
            // SERVICE_DISCONNECTED
            -1 -> {
                AppLogger.logError(TAG, "onPurchasesUpdated(): FAILED: $billingResult")

                // initialize() returns early while billingClient is set, so this only builds a new
                // client if a disconnect has already nulled it.
                initialize()
            }

            // OK
            0 -> {
                if (purchaseList != null) {
                    // processPurchases runs with notify left true, so the UI receives start,
                    // success or failure events for these purchases.
                    scope.launch(Dispatchers.IO) {
                        processPurchases(purchaseList)
                    }
                }
            }

            // ITEM_ALREADY_OWNED
            7 -> {
                scope.launch {
                    // Any unacknowledged purchase is re-queried with calledByUser = true so that
                    // it goes through delivery with events, instead of reporting the item as
                    // owned.
                    if (hasUnfinishedPurchases()) {
                        queryPurchases(calledByUser = true)
                        return@launch
                    }

                    // Matches the first pending id against each purchase's first product id. With
                    // no pending id, skus.firstOrNull() is null and nothing matches, which leads
                    // to Idle.
                    val p = purchases.value?.firstOrNull { skus.firstOrNull() == it.products.firstOrNull() }

                    AppLogger.logDebug(TAG, "onPurchasesUpdated(): ITEM_ALREADY_OWNED. p = $p, skus = $skus")

                    // delivered is null when no purchase matched, and that case also falls through
                    // to Idle.
                    val delivered = p?.let { isDelivered(it) }

                    AppLogger.logDebug(TAG, "onPurchasesUpdated(): ITEM_ALREADY_OWNED. delivered = $delivered")

                    if (delivered == true) {
                        events.emit(
                            PurchasesDeliverySucceed(
                                listOf(
                                    p
                                )
                            )
                        )
                    } else {
                        events.emit(Idle.INSTANCE)
                    }
                }
            }

            else -> {
                // Any other code is reported together with a copy of the purchases passed in,
                // which may be null.
                scope.launch { events.emit(PurchasesFailed(billingResult, purchaseList?.toList())) }
                AppLogger.logError(TAG, "onPurchasesUpdated(): FAILED: $billingResult")
            }
        }
    }

    /**
     * Queries subscriptions, then in-app items, one after the other. As a side effect it posts the
     * acknowledged ones to purchases, and it returns whether any purchase is still unacknowledged.
     * With no client both lists are empty and the result is false.
     */
    suspend fun hasUnfinishedPurchases(): Boolean {
        val subPurchases = queryPurchasesByType("subs")
        val inAppPurchases = queryPurchasesByType("inapp")

        val allPurchases = subPurchases + inAppPurchases

        val ps = allPurchases.filter { it.isAcknowledged }

        purchases.postValue(ps)

        return allPurchases.any { !it.isAcknowledged }
    }

    /**
     * Builds at most one client; a second call while one exists only logs. The connection result
     * arrives later in onBillingSetupFinished or onBillingServiceDisconnected.
     */
    fun initialize() {
        AppLogger.logDebug(TAG, "initialize(): ${billingClient?.hashCode()}")

        if (billingClient != null) {
            return
        }

        val appContext = context
        val listener = this

        val clientParams = BillingClient.newBuilder(appContext).enablePendingPurchases()
        if (appContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }

        val client = clientParams.setListener(listener).build()

        this.billingClient = client
        try {
            // If startConnection throws, the error is only logged and the client stays assigned,
            // so later initialize() calls return without building another client.
            client.startConnection(listener)
        } catch (e: IllegalStateException) {
            AppLogger.logError(TAG, "initialize()", e)
        }
    }

    /** Process the purchase:
     *
     * 1. If the purchase is not yet delivered, deliver it.
     * 2. If delivered, acknowledge (or consume) the purchase locally if shouldAckLocally is true.
     */
    suspend fun processPurchase(p: Purchase): Boolean {
        AppLogger.logDebug(TAG, "processPurchase(): $p")

        // Checked before delivery so that an already granted purchase goes straight to
        // acknowledgment.
        var delivered = isDelivered(p)

        AppLogger.logDebug(TAG, "processPurchase(): isDelivered=$delivered")

        if (!delivered) {
            try {
                AppLogger.logDebug(TAG, "processPurchase().purchaseDelivery() START: $p")

                // Any exception, including PurchaseVerificationException, leaves delivered false,
                // so the method returns false below.
                delivered = deliverPurchase(p)

                AppLogger.logDebug(
                    TAG,
                    "processPurchase().purchaseDelivery() RESULT: $delivered, shouldAckLocally=$shouldAckLocally - $p"
                )
            } catch (e: PurchaseVerificationException) {
                AppLogger.logError(TAG, "Purchase Verification Failed!!!")
                // Only the verification failure emits an event; other delivery exceptions are just
                // logged.
                events.emit(Loading.INSTANCE)
            } catch (e: Exception) {
                AppLogger.logError(TAG, "processPurchase().purchaseDelivery() FAILED: ${e.message} - $p", e)
            }
        }

        if (!delivered) {
            AppLogger.logDebug(TAG, "processPurchase() ENDED: FAILED - $p")
            return false
        }

        // Purchase is regarded as succeeded if it is already delivered and acknowledged (local)

        val acknoledged = if (!shouldAckLocally) {
            // With local acknowledgment off, a delivered purchase counts as finished without any
            // store call.
            true
        } else {
            // For consumable, we need to consume purchases

            if (consumableSkus.contains(p.products.firstOrNull())) {
                AppLogger.logDebug(TAG, "processPurchase().consume START - $p")

                val id = p.purchaseToken

                consume(id).also {
                    AppLogger.logDebug(TAG, "processPurchase().consume RESULT: $it - $p")
                }
            } else {
                AppLogger.logDebug(TAG, "processPurchase().ack START - $p")

                val id = p.purchaseToken

                ack(id).also {
                    AppLogger.logDebug(TAG, "processPurchase().ack RESULT: $it - $p")
                }
            }
        }

        return if (acknoledged) {
            // Appends to the current value; postValue applies it later on the main thread.
            purchases.postValue(
                purchases.value.orEmpty().toMutableList().apply { add(p) }
            )

            AppLogger.logDebug(TAG, "processPurchase() ENDED: SUCCEED - $p")

            true
        } else {
            AppLogger.logDebug(TAG, "processPurchase() ENDED: FAILED - $p")

            false
        }
    }

    /**
     * Example: with maxRetries = 2, a purchase that keeps failing is tried at attempts 0, 1 and 2,
     * one second apart. Only then is the failure event emitted.
     */
    suspend fun processPurchases(
        purchaseList: List<Purchase>,
        notify: Boolean = true,
        retryAttempt: Int = 0
    ) {
        // Only unacknowledged purchases that are not pending are processed.
        val unfinishedPurchases = purchaseList.filter {
            // Pending purchases are skipped and never retried here.
            !it.isAcknowledged && it.purchaseState != Purchase.PurchaseState.PENDING
        }

        // The start event carries the whole input list, while only the filtered purchases are
        // processed.
        if (notify && unfinishedPurchases.isNotEmpty()) {
            // Pending work started
            events.emit(
                PurchasesDeliveryStart(
                    purchaseList
                )
            )
        }

        val succeedPurchases: MutableList<Purchase> = mutableListOf()

        val failedPurchases: MutableList<Purchase> = mutableListOf()

        // Process all purchases sequentially.
        unfinishedPurchases.forEach { purchase ->
            if (processPurchase(purchase)) {
                this.purchases.postValue(
                    purchases.value.orEmpty().toMutableList().apply { add(purchase) }
                )

                succeedPurchases.add(purchase)
            } else {
                failedPurchases.add(purchase)
            }
        }

        AppLogger.logDebug(TAG, "processPurchases() RESULT: succeedPurchases=${succeedPurchases.size}, failedPurchases=${failedPurchases.size}")

        // Success is reported once per round for that round's purchases, so retries may emit
        // several success events.
        if (succeedPurchases.isNotEmpty() && notify) {
            events.emit(
                PurchasesDeliverySucceed(
                    succeedPurchases
                )
            )
        }

        if (failedPurchases.isEmpty()) {
            return
        }

        // Each retry round receives only the purchases that failed in the previous round.
        if (retryAttempt < maxRetries) {
            AppLogger.logDebug(TAG, "processPurchases() AUTO RETRY: retriedAttempts=$retryAttempt. Start retrying ${failedPurchases.size} purchase(s) after 1 sec...")

            delay(1000L)
            processPurchases(failedPurchases, notify, retryAttempt + 1)
        } else {
            if (notify) {
                // With notify on, the event carries a retry action that restarts processing from
                // attempt 0 on the IO dispatcher with events enabled.
                withContext(Dispatchers.Main) {
                    events.emit(
                        PurchasesDeliveryFailed(
                            failedPurchases,
                            {
                                scope.launch(Dispatchers.IO) {
                                    processPurchases(failedPurchases)
                                }
                            }
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    events.emit(
                        PurchasesRedeliveryFailed(
                            failedPurchases
                        )
                    )
                }
            }
        }
    }

    /**
     * The store's subscription flow for [prod]; with [old], the subscription bought under that
     * product id is replaced (its purchase token). With no billing client it does nothing.
     */
    fun subscribe(activity: Activity, prod: String, old: String?) {
        if (old == null) {
            purchase(activity, prod)
            return
        }
        scope.launch(Dispatchers.IO) {
            val client = billingClient ?: return@launch
            // Finds the current subscription whose products include old. If none is found, it
            // falls back to a plain purchase of prod.
            val oldToken = queryPurchasesByType("subs").firstOrNull { it.products.contains(old) }?.purchaseToken
            if (oldToken == null) {
                purchase(activity, prod)
                return@launch
            }
            // Unlike purchase(), this does not wait for product details; if prod is not loaded
            // yet, the call silently does nothing.
            val skuDetail = skuDetails.value?.get(prod) ?: return@launch
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetail)
                .setOfferToken(skuDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: "")
                .build()
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams))
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldToken).build()
                )
                .build()
            // The flow is launched on the main thread and its result is not checked. prod is not
            // added to pendingSkus, so no timeout watch runs for it.
            launch(Dispatchers.Main) { client.launchBillingFlow(activity, flowParams) }
        }
    }

    fun purchase(activity: Activity, sku: String) {
        scope.launch(Dispatchers.IO) {
            if (billingClient == null) {
                // Starts a connection if needed; the loop below then waits for it.
                initialize()
            }

            val client = billingClient ?: return@launch

            var skuDetailsMap = skuDetails.value

            AppLogger.logDebug(
                TAG,
                "purchase($sku): isBillingClientConnected=$isConnected, skus=${skuDetailsMap?.size}"
            )

            // Polls every 200 ms until the client is connected and some product details exist.
            // There is no upper bound, so the loop only stops early when the scope is cancelled,
            // for example by a disconnect.
            while (true) {
                if (isConnected && skuDetailsMap?.isNotEmpty() == true) {
                    break
                } else {
                    delay(200)
                    skuDetailsMap = skuDetails.value
                }
            }

            // If that particular id was not among the loaded details, the call ends silently.
            val skuDetail = skuDetailsMap?.get(sku) ?: return@launch

            AppLogger.logDebug(TAG, "purchase($sku): skuDetail=$skuDetail")

            launch(Dispatchers.Main) {
                // The id is registered before the flow is launched, so onPurchasesUpdated finds it
                // in pendingSkus.
                if (!pendingSkus.contains(sku)) {
                    pendingSkus.add(sku)
                }

                // Pending work started
                scope.launch {
                    // The watchdog runs in its own coroutine so that launching the billing flow is
                    // not blocked.
                    waitForPurchaseStatusUpdates(sku)
                }

                val params = BillingFlowParams.newBuilder()

                val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                productParamsBuilder.setOfferToken(if (skuDetail.productType == "subs") {
                    skuDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken
                } else {
                    "${skuDetail.oneTimePurchaseOfferDetails}"
                } ?: "")
                productParamsBuilder.setProductDetails(skuDetail)

                val productParams = productParamsBuilder.build()
                val productDetailsParamsArrayList = listOf(productParams)
                params.setProductDetailsParamsList(ArrayList(productDetailsParamsArrayList))

                val flowParams = params.build()

                AppLogger.logDebug(TAG, "launchBillingFlow(): START. params: $flowParams")

                val result = client.launchBillingFlow(activity, flowParams)

                // Response code 0 only means the purchase screen was shown; the outcome arrives
                // later in onPurchasesUpdated.
                if (result.responseCode == 0) {
                    AppLogger.logInfo(TAG, "purchase($sku): OK. params: $flowParams")
                } else {
                    AppLogger.logWarning(TAG, "purchase($sku): FAILED. params: $flowParams")

                    // Removing the id lets the watchdog end on its next poll without emitting a
                    // timeout event.
                    pendingSkus.remove(sku)
                }
            }
        }
    }

    /**
     * Polls every 200 ms for up to 60 seconds, which is 300 polls. If the id is still pending
     * after that, it emits PurchasesFailedToReceiveStatusUpdate and removes the id.
     */
    private suspend fun waitForPurchaseStatusUpdates(sku: String) {
        val timeout = 60_000L

        var waited = 0L

        while (waited < timeout && pendingSkus.contains(sku)) {
            delay(200)
            waited += 200
        }

        val pending = pendingSkus.contains(sku)

        AppLogger.logDebug(TAG, "waitForPurchaseStatusUpdates(): $sku, waited: $waited, pending: $pending")

        if (pending) {
            // Timeout
            events.emit(
                PurchasesFailedToReceiveStatusUpdate(
                    sku
                )
            )
            pendingSkus.remove(sku)
        }
    }

    /**
     * calledByUser becomes the notify flag of processPurchases, deciding whether unfinished
     * purchases produce UI events.
     */
    fun queryPurchases(calledByUser: Boolean) {
        AppLogger.logDebug(
            TAG,
            "queryPurchases(): CALL: calledByUser=$calledByUser, cor=${scope.isActive}"
        )

        scope.launch(Dispatchers.IO) {
            AppLogger.logDebug(TAG, "queryPurchases(): START")

            val subPurchases = queryPurchasesByType("subs")
            val inAppPurchases = queryPurchasesByType("inapp")

            val allPurchases = subPurchases + inAppPurchases

            val ps = allPurchases.filter { it.isAcknowledged }
            val ups = allPurchases.filter { !it.isAcknowledged }

            AppLogger.logDebug(TAG, "queryPurchases() purchases: ${ps.size}, unfinishedPurchases: ${ups.size}")

            // Acknowledged purchases replace the whole list, dropping entries that were appended
            // earlier.
            purchases.postValue(ps)

            if (ups.isNotEmpty()) {
                processPurchases(ups, calledByUser)
            }
        }
    }

    /**
     * Builds one product entry per id, all of the same type, and returns before any query when the
     * list is empty. Results go to SkuDetailsListener together with this service, and with no
     * client nothing is queried.
     */
    fun querySkuDetailsAsync(
        skuType: String,
        skuList: List<String>
    ) {
        if (skuList.isEmpty()) {
            return
        }

        AppLogger.logDebug(TAG, "querySkuDetailsAsync($skuType)")

        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()

        for (productId in skuList) {
            val newProduct = QueryProductDetailsParams.Product.newBuilder()
            newProduct.setProductId(productId)
            newProduct.setProductType(skuType)

            productList.add(newProduct.build())
        }

        val builder = QueryProductDetailsParams.newBuilder()
        builder.setProductList(productList)
        val params = builder.build()

        billingClient?.queryProductDetailsAsync(
            params,
            SkuDetailsListener(
                skuType,
                this
            )
        )

        // The query is asynchronous, so this is logged before any details arrive.
        AppLogger.logDebug(TAG, "querySkuDetailsAsync($skuType): FINISH")
    }

    /**
     * Returns false with no client and throws on a null token. Otherwise it polls the Ref filled
     * by AckCallback every 100 ms for up to 60 seconds, which is 600 polls. A value still null
     * after that counts as false.
     */
    private suspend fun ack(purchaseToken: String?): Boolean =
        coroutineScope {
            val client = billingClient
                ?: return@coroutineScope false

            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }

            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()

            val result = Ref.ObjectRef<Boolean?>()
            client.acknowledgePurchase(params, AckCallback(result, purchaseToken))

            // Poll for the callback result, giving up after a minute
            var waited = 0L
            var value = result.element
            while (value == null && waited < 60_000L) {
                delay(100)
                waited += 100
                value = result.element
            }
            value == true
        }

    /**
     * Returns false with no client and throws on a null token. Otherwise it polls the Ref filled
     * by ConsumeCallback every 100 ms for up to 60 seconds, and a value still null after that
     * counts as false.
     */
    private suspend fun consume(purchaseToken: String?): Boolean =
        coroutineScope {
            val client = billingClient
                ?: return@coroutineScope false

            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }

            val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

            val result = Ref.ObjectRef<Boolean?>()
            client.consumeAsync(params, ConsumeCallback(result, purchaseToken))

            // Poll for the callback result, giving up after a minute
            var waited = 0L
            var value = result.element
            while (value == null && waited < 60_000L) {
                delay(100)
                waited += 100
                value = result.element
            }
            value == true
        }

    override fun onBillingServiceDisconnected() {
        AppLogger.logWarning(TAG, "onBillingServiceDisconnected()")
        isConnected = false
        // Nulling the client lets the next initialize() build and connect a new one.
        billingClient = null

        // Cancels all running work, including purchase() wait loops and timeout watchers.
        // onBillingSetupFinished creates the next scope.
        scope.cancel()
    }

    companion object {
        private const val TAG = "IAPService"
    }
}
