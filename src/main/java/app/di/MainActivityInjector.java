/*
 * Activity-level component for MainActivity. It fills the activity's injected fields from
 * app-level providers, creates view-model components, and lists the view-model classes it reports.
 * For view models, getKeys supplies the key set and getComponent a fresh ViewModelComponent per
 * request. createViewModelFactory pairs the two in a ViewModelKeys, and the base class reuses both
 * for Hilt's factory. The instance holds only the app and activity-retained components; the
 * Activity passed to the constructor is not stored.
 */
package app.di;

import android.app.Activity;

import app.payment.PaymentApi;

import app.storage.StoreWriter;

import app.viewmodel.ViewModelKeys;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import com.google.common.collect.ImmutableSet;
import com.garbetor.syc.data.datastore.AppDataStoreManager;
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase;
import com.garbetor.syc.domain.usecase.membership.DeliverPurchaseUseCase;
import com.garbetor.syc.domain.usecase.membership.IsPurchaseDeliveredUseCase;
import com.garbetor.syc.presentation.MainActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityInjector extends MainActivityInjectorBase {
    public final DaggerAppComponent appComponent;
    public final ActivityComponent activityComponent;

    public MainActivityInjector(DaggerAppComponent daggerAppComponent, ActivityComponent activityComponent, Activity activity) {
        appComponent = daggerAppComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Entry point that ActivityInjectionListener calls through the contract, at most once per
     * activity.
     */
    @Override
    public void injectMainActivity(MainActivity instance) {
        injectMainActivityMembers(instance);
    }

    @Override
    public ViewModelComponentBuilder getComponent() {
        // Returns a new builder on every call. The caller must still supply a SavedStateHandle and
        // a ViewModelLifecycle before build.
        return new ViewModelComponent(appComponent, activityComponent, null);
    }

    private void injectMainActivityMembers(MainActivity instance) {
        // Providers are read at injection time, so each activity gets whatever instance each
        // provider returns at that moment.
        PaymentApi membershipApiService = appComponent.ipApiServiceProvider.get();
        AppDataStoreManager appDataStoreManager = appComponent.appDataStoreManagerProvider.get();

        // A null from either provider throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(membershipApiService, "membershipApiService");
        Intrinsics.checkNotNullParameter(appDataStoreManager, "appDataStoreManager");

        // DeliverPurchaseUseCase is constructed directly rather than taken from a provider, so
        // every injected activity gets its own instance over the API service and the data store.
        DeliverPurchaseUseCase deliverPurchaseUseCase = new DeliverPurchaseUseCase(membershipApiService, appDataStoreManager);
        instance.deliverPurchaseUseCase = deliverPurchaseUseCase;

        ProfileGetCurrentUserUseCase getCurrentUserUseCase = appComponent.profileGetCurrentUserUseCaseProvider.get();
        Intrinsics.checkNotNullParameter(getCurrentUserUseCase, "getCurrentUserUseCase");

        // Likewise, each activity gets a fresh IsPurchaseDeliveredUseCase that wraps the
        // current-user use case from the app component.
        IsPurchaseDeliveredUseCase isPurchaseDeliveredUseCase = new IsPurchaseDeliveredUseCase(getCurrentUserUseCase);
        instance.isPurchaseDeliveredUseCase = isPurchaseDeliveredUseCase;

        // These fields are assigned straight from app-component providers.
        instance.sharedUiEventsFlow = appComponent.commonUiEventFlowProvider.get();
        instance.checkAppVersionUseCase = appComponent.checkAppVersionUseCaseProvider.get();
        instance.fetchVideoDetailsUseCase = appComponent.videoFetchDetailsUseCaseProvider.get();

        DaggerAppComponent.newChannelUseCase(appComponent);

        instance.modalViewModel = appComponent.modalViewControllerProvider.get();
        instance.toastViewController = appComponent.toastViewControllerProvider.get();
        instance.dialogViewController = appComponent.dialogViewControllerProvider.get();

        StoreWriter setPrefValueUseCase = appComponent.setPrefValueUseCaseProvider.get();
    }

    @Override
    public ViewModelKeys createViewModelFactory() {
        // Pairs the full key set from getKeys with a fresh ViewModelComponent used to build the
        // view models.
        return new ViewModelKeys(getKeys(), new ViewModelComponent(appComponent, activityComponent, null));
    }

    @Override
    public Set<String> getKeys() {
        // Fully qualified view-model class names that follow the first six; together with keys[0]
        // to keys[5] they form the set getKeys reports.
        String[] remainingKeys = {
                "com.garbetor.syc.presentation.cart.CartViewModel",
                "com.garbetor.syc.presentation.new_home.category_page.CategoryPageViewModel",
                "com.garbetor.syc.presentation.shared.category.CategoryViewModel",
                "com.garbetor.syc.presentation.channel.ChannelViewModel",
                "com.garbetor.syc.presentation.shared.comments.CommentsViewModel",
                "com.garbetor.syc.presentation.obdatix.ObdaTixViewModel",
                "com.garbetor.syc.presentation.discover2.DiscoverPageViewModel",
                "com.garbetor.syc.presentation.discover.DiscoverViewModel",
                "com.garbetor.syc.presentation.new_home.HomeViewModel",
                "com.garbetor.syc.presentation.landing_page.LandingPageViewModel",
                "com.garbetor.syc.presentation.shared.language.LanguageViewModel",
                "com.garbetor.syc.presentation.library.LibraryViewModel",
                "com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel",
                "com.garbetor.syc.presentation.MainScreenViewModel",
                "com.garbetor.syc.presentation.MainViewModel",
                "com.garbetor.syc.presentation.shared.navigation.NavigationViewModel",
                "com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel",
                "com.garbetor.syc.presentation.shared.playlist.PlaylistDetailViewModel",
                "com.garbetor.syc.presentation.me.preferences.PreferencesViewModel",
                "com.garbetor.syc.presentation.me.profile.ProfileViewModel",
                "com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel",
                "com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel",
                "com.garbetor.syc.presentation.library.saved.SavedVideosViewModel",
                "com.garbetor.syc.presentation.discover.result.SearchResultViewModel",
                "com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel",
                "com.garbetor.syc.presentation.discover.search.SearchViewModel",
                "com.garbetor.syc.presentation.shared.shareddata.SharedDataViewModel",
                "com.garbetor.syc.presentation.library.subscribed.SubscribedChannelsViewModel",
                "com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel",
                "com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel",
                "com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel",
                "com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel"
        };
        // The array size must equal 6 + remainingKeys.length, here 6 + 32 = 38. Adding a name
        // means raising both 38 and the copy length 32. A shorter copy leaves null slots, which
        // ImmutableSet.copyOf rejects with a NullPointerException, and a longer one overruns the
        // source array.
        Object[] keys = new Object[38];
        keys[0] = "com.garbetor.syc.presentation.audio.album_detail.AlbumDetailViewModel";
        keys[1] = "com.garbetor.syc.presentation.shared.videos.AllVideosViewModel";
        keys[2] = "com.garbetor.syc.presentation.audio.AudioPageViewModel";
        keys[3] = "com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel";
        keys[4] = "com.garbetor.syc.presentation.auth.AuthViewModel";
        keys[5] = "com.garbetor.syc.presentation.common.views.camera.CameraViewModel";
        System.arraycopy(remainingKeys, 0, keys, 6, 32);
        // ImmutableSet keeps insertion order, so getViewModelKeys sees the names in the order
        // listed. Duplicate names would collapse silently.
        return (Set) ImmutableSet.copyOf(keys);
    }
}
