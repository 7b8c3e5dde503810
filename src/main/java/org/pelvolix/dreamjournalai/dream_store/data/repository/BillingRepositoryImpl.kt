/*
 * purchaseDreamTokens connects on demand, looks up the single in-app product and opens Play's
 * purchase screen; the outcome arrives later through the listener set in init, which hands each
 * purchase to a new IO coroutine. handlePurchase filters the purchase, consumes it, then reads the
 * signed-in user's token count from Firestore and writes back the sum. connect turns the
 * callback-based billing connection into a suspend call and is shared by both paths.
 */
package org.pelvolix.dreamjournalai.dream_store.data.repository

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl.Companion.DREAM_TOKENS
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.USERS

/**
 * Buys dream tokens through Google Play Billing. Tokens are added to the user's balance only for a
 * purchase that Play reports as paid and that is consumed.
 */
class BillingRepositoryImpl(
    context: Context,
    private val auth: FirebaseAuth,
    private val db: FirebaseFirestore
) {
    /**
     * Assigned in init before the client is built, because the client's listener forwards to it.
     */
    private val onPurchase: (Purchase) -> Unit

    private val billingClient: BillingClient

    init {
        // Every purchase gets a new scope on the IO dispatcher.
        onPurchase = { purchase ->
            CoroutineScope(Dispatchers.IO).launch {
                handlePurchase(purchase)
            }
        }
        billingClient = BillingClient.newBuilder(context)
            .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Any non-OK code, such as a cancelled purchase, is dropped, as is a null list.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.forEach(onPurchase)
        }
    }

    /**
     * Opens Play's purchase of the token pack. False when the store cannot be reached or does not
     * offer the pack.
     */
    suspend fun purchaseDreamTokens(activity: Activity): Boolean {
        if (!connect()) return false
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(DREAM_TOKENS_PRODUCT)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()
        // Resolves to the first product only when the query succeeds; an empty list or an error
        // gives null, which ends with false.
        val productDetails = suspendCancellableCoroutine<ProductDetails?> { continuation ->
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                continuation.resume(
                    productDetailsList.firstOrNull()
                        .takeIf { billingResult.responseCode == BillingClient.BillingResponseCode.OK }
                )
            }
        } ?: return false
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            )
            .build()
        // OK means the purchase screen opened, not that the user paid; the paid purchase comes
        // back through onPurchasesUpdated.
        return billingClient.launchBillingFlow(activity, flowParams).responseCode ==
            BillingClient.BillingResponseCode.OK
    }

    private suspend fun connect(): Boolean {
        // An existing connection is reused without waiting.
        if (billingClient.isReady) return true
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The guard keeps the continuation from being resumed twice, for instance by a
                    // later disconnect after setup finished, and from being resumed after
                    // cancellation.
                    if (continuation.isActive) {
                        continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A disconnect before setup completes counts as a failed connection.
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
    }

    // A paid purchase is consumed, so the pack can be bought again, and only then credited.
    private suspend fun handlePurchase(purchase: Purchase) {
        // Pending purchases and any other state are skipped here.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Only purchases that include the token product are handled.
        if (!purchase.products.contains(DREAM_TOKENS_PRODUCT)) return
        if (!connect()) return
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Waits for Play to confirm the consume; any non-OK code stops before crediting.
        val consumed = suspendCancellableCoroutine { continuation ->
            billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }
        }
        if (!consumed) return
        val user = auth.currentUser ?: return
        val record = db.collection(USERS).document(user.uid)
        // A missing token field counts as zero.
        val balance = record.get().await().getLong(DREAM_TOKENS) ?: 0
        // Example: a balance of 40 and a quantity of 2 is written as 40 + 100 times 2 = 240.
        record.update(mapOf(DREAM_TOKENS to balance + DREAM_TOKENS_PER_PURCHASE * purchase.quantity)).await()
    }

    companion object {
        const val DREAM_TOKENS_PRODUCT = "dream_tokens"
        /**
         * Tokens credited per unit purchased.
         */
        const val DREAM_TOKENS_PER_PURCHASE = 100
    }
}
