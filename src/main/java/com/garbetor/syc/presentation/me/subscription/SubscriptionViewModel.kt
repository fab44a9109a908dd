package com.garbetor.syc.presentation.me.subscription

import androidx.compose.runtime.staticCompositionLocalOf
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import api.result.ApiResult
import app.billing.BillingManager
import app.billing.BillingRepository
import app.format.AppLogger
import com.garbetor.syc.data.IAPService
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.StateFlow
import app.navigation3.Route.SettingsRoutes
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionViewModelState
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.domain.usecase.me.ProfileGetUserUseCase
import com.garbetor.syc.domain.usecase.membership.MembershipGetSubsManagementLinkUseCase
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Reading this where no value has been provided throws "Not provided" during composition.
 */
val LocalSubscriptionViewModel = staticCompositionLocalOf<SubscriptionViewModel> {
    error("Not provided")
}

/**
 * ViewModel responsible for managing subscription-related functionality.
 *
 * This ViewModel handles:
 * - Loading and maintaining user subscription data
 * - Managing subscription management links
 * - Lifecycle-aware behavior for handling app resume scenarios
 * - Navigation between subscription screens
 *
 * Uses Orbit MVI pattern for state management.
 *
 * @property getUserProfileUseCase Use case for retrieving user profile including subscription data
 * @property getSubsManagementLinkUseCase Use case for obtaining subscription management web URLs
 * @property dataStoreManager Manager for accessing stored user data
 */
class SubscriptionViewModel(
    billingManager: BillingManager,
    billingRepository: BillingRepository,
    private val getUserProfileUseCase: ProfileGetUserUseCase,
    private val getSubsManagementLinkUseCase: MembershipGetSubsManagementLinkUseCase,
    private val dataStoreManager: AppDataStoreManager,
) : ViewModel(),
    DefaultLifecycleObserver,
    ContainerHost<SubscriptionViewModelState, SubscriptionAction> {

    /**
     * Flag indicating whether the user is currently viewing the subscription screen.
     * Used to trigger a data refresh when the app resumes.
     */
    var isInSubscriptionView = false

    /** The store's billing service, set by MainActivity once it is connected. */
    lateinit var iapService: IAPService

    /** The screen state, as the Me and membership screens collect it. */
    val uiState: StateFlow<SubscriptionViewModelState> get() = container.stateFlow

    override val container =
        container<SubscriptionViewModelState, SubscriptionAction>(SubscriptionViewModelState())

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}

    /**
     * Called when the lifecycle owner (e.g., Activity/Fragment) resumes.
     *
     * If the user is in the subscription view, refresh subscription data.
     *
     * @param owner The lifecycle owner whose lifecycle resumed
     */
    override fun onResume(owner: LifecycleOwner) {
        AppLogger.logDebug("SubscriptionViewModel","onResume(): isInSubscriptionView = $isInSubscriptionView")
        // Each resume while this flag is set runs a full reload, and every successful reload posts
        // another navigation to the membership route.
        if (isInSubscriptionView)
            loadAndEnter()
    }
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Retrieves and updates the user's subscription information.
     *
     * Fetches user profile using the stored user ID, then extracts and persists
     * the subscription details to the view state.
     */
    fun getMembershipSubscription() {
        intent {
            AppLogger.logDebug("SubscriptionViewModel","getMembershipSubscription()")
            val userId = dataStoreManager.readNonNullValue("user_id")
            val userResponse = getUserProfileUseCase(userId)
            if(userResponse is ApiResult.Success){
                // Only success changes state; on any other result the previous subscription stays
                // and isLoading is not touched.
                reduce { state.copy(subscription = userResponse.data.subscription) }
            }else userResponse is ApiResult.Failure
        }
    }

    /**
     * Refreshes subscription data and navigates to the membership screen.
     *
     * Sets loading state, fetches updated user profile, navigates to membership view,
     * and updates the subscription information in view state.
     */
    fun loadAndEnter() {
        intent {
            AppLogger.logDebug("SubscriptionViewModel","loadAndEnter()")
            reduce { state.copy(isLoading = true) }
            val userId = dataStoreManager.readNonNullValue("user_id")
            val result = getUserProfileUseCase(userId)
            when (result) {
                is ApiResult.Success -> {
                    // The navigation effect is posted before the state update, so the membership
                    // screen is entered while isLoading is still true and before the new
                    // subscription is in state.
                    postSideEffect(SubscriptionAction.NavigateAction(SettingsRoutes.MembershipRoute.INSTANCE.route, true))
                    reduce {
                        state.copy(
                            isLoading = false,
                            subscription = result.data.subscription
                        )
                    }
                }

                is ApiResult.Failure -> {
                    // Failures keep the previous subscription and do not navigate.
                    reduce { state.copy(isLoading = false) }
                }

                else -> {
                    // Non-success results other than Failure are handled the same way as Failure.
                    reduce { state.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Opens a subscription management URL in an external browser.
     *
     * Retrieves the management link for the current subscription and provides an Intent
     * to the caller for starting an external web browser with that URL.
     *
     * @param route The route passed to the management link use case
     * @param onIntent Callback that receives the configured Intent for starting the browser
     */
    fun openSubscriptionsManagementLink(route: String, onIntent: (Intent) -> Unit) {
        intent {

            // Without a loaded subscription this returns before isLoading is set, so the loading
            // flag is left as it was and onIntent is never called.
            val subscription = state.subscription
                ?: return@intent
            reduce { state.copy(isLoading = true) }

            try {
                val subscriptionsManagementLink = getSubsManagementLinkUseCase(subscription, route)

                // A null link delivers no Intent; the caller gets no callback and only the loading
                // flag changes.
                subscriptionsManagementLink?.let { link ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    onIntent(intent)
                }
            } catch (e: Exception) {
                AppLogger.logError("SubscriptionVM","Failed to get subs management link: ${e.message}", e)
            }
            // Reached whether the link was null, the intent was delivered, or the use case threw,
            // so loading is cleared on every path past the subscription check.
            reduce { state.copy(isLoading = false) }
        }
    }

    /**
     * Resets the subscription view state to initial values.
     *
     * Clears all subscription data and returns the view to its default state.
     */
    /** After sign-out: the signed-out user's membership leaves the screen (as [reset]). */
    fun refresh() = reset()

    /**
     * Asks the store again for the membership plans it offers (their prices and offers), as after
     * a sign-in or a purchase. Before MainActivity has set the billing service there is nothing to
     * ask.
     */
    fun onRefreshSubscriptionCatalog() {
        if (!::iapService.isInitialized) return
        iapService.querySkuDetailsAsync(BillingClient.ProductType.SUBS, iapService.subscriptionSkus)
    }

    fun reset() {
        intent {
            // Replaces the whole state with defaults, including isLoading, not just the
            // subscription.
            reduce { SubscriptionViewModelState() }
        }
    }
}
