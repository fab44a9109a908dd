/*
 * Supplies the view models of one view-model scope. The constructor gives each of 38 view model
 * types a SwitchingProvider tagged with an integer id, and getViewModelProviders puts those
 * providers in a map keyed by class name. When a caller asks a provider for an instance,
 * SwitchingProvider.get switches on that id and constructs a new view model. Its dependencies come
 * from the app-wide component and, for some screens, from the SavedStateHandle held here. Use
 * cases built with new inside a case are separate objects for each view model and each get call;
 * values taken from the app-wide providers are shared only as far as those providers share them.
 * The id given to each provider, the case number in get and the map key must all refer to the same
 * class.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garbetor.syc.domain.usecase.auth.AuthGetSaltUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthGetUserIdUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithThirdPartyCredentialUseCase;

import com.google.common.collect.ImmutableMap;
import com.garbetor.syc.domain.usecase.auth.AuthForgetPasswordUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithPasswordUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthSetAppEverLaunchedUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthSignOutUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthSignUpCredentialUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthSignUpUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthSignUpVerifyCodeUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthThirdPartyLoginUseCase;
import com.garbetor.syc.domain.usecase.auth.CheckGuestUseCase;
import com.garbetor.syc.domain.usecase.auth.LoginAsGuestUseCase;
import com.garbetor.syc.domain.usecase.cart.CartFetchUseCase;
import com.garbetor.syc.domain.usecase.cart.CartGetStripeCheckoutUrlUseCase;
import com.garbetor.syc.domain.usecase.cart.CartUpdateAndFetchUseCase;
import com.garbetor.syc.domain.usecase.channel.ChannelFetchCategoryVideosUseCase;
import com.garbetor.syc.domain.usecase.channel.ChannelFetchVideosUseCase;
import com.garbetor.syc.domain.usecase.comments.CommentsAddVideoCommentUseCase;
import com.garbetor.syc.domain.usecase.comments.CommentsDeleteVideoCommentUseCase;
import com.garbetor.syc.domain.usecase.comments.CommentsFetchByParentIdUseCase;
import com.garbetor.syc.domain.usecase.comments.CommentsFetchVideoCommentsUseCase;
import com.garbetor.syc.domain.usecase.comments.CommentsLikeVideoCommentUseCase;
import com.garbetor.syc.domain.usecase.library.LibraryGetPurchasedProductsUseCase;
import com.garbetor.syc.domain.usecase.library.LibraryGetSavedVideosUseCase;
import com.garbetor.syc.domain.usecase.me.ProfileUpdateUseCase;
import com.garbetor.syc.domain.usecase.membership.MakePaymentUseCase;
import com.garbetor.syc.domain.usecase.membership.MembershipGetSubsManagementLinkUseCase;
import com.garbetor.syc.domain.usecase.search.SearchGetResultsUseCase;
import com.garbetor.syc.presentation.MainScreenViewModel;
import com.garbetor.syc.presentation.MainViewModel;
import com.garbetor.syc.presentation.audio.AudioPageViewModel;
import com.garbetor.syc.presentation.audio.album_detail.AlbumDetailViewModel;
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel;
import com.garbetor.syc.presentation.auth.AuthViewModel;
import com.garbetor.syc.presentation.cart.CartViewModel;
import com.garbetor.syc.presentation.channel.ChannelViewModel;
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel;
import com.garbetor.syc.presentation.obdatix.ObdaTixViewModel;
import com.garbetor.syc.presentation.discover.DiscoverViewModel;
import com.garbetor.syc.presentation.discover.result.SearchResultViewModel;
import com.garbetor.syc.presentation.discover.search.SearchViewModel;
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel;
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel;
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel;
import com.garbetor.syc.presentation.library.LibraryViewModel;
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel;
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel;
import com.garbetor.syc.presentation.library.saved.SavedVideosViewModel;
import com.garbetor.syc.presentation.library.subscribed.SubscribedChannelsViewModel;
import com.garbetor.syc.presentation.me.preferences.PreferencesViewModel;
import com.garbetor.syc.presentation.me.profile.ProfileViewModel;
import com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel;
import com.garbetor.syc.presentation.new_home.HomeViewModel;
import com.garbetor.syc.presentation.new_home.category_page.CategoryPageViewModel;
import com.garbetor.syc.presentation.shared.category.CategoryViewModel;
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel;
import com.garbetor.syc.presentation.shared.language.LanguageViewModel;
import com.garbetor.syc.presentation.shared.navigation.NavigationViewModel;
import com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel;
import com.garbetor.syc.presentation.shared.playlist.PlaylistDetailViewModel;
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel;
import com.garbetor.syc.presentation.shared.shareddata.SharedDataViewModel;
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel;
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel;
import com.garbetor.syc.presentation.shared.videos.AllVideosViewModel;
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel;

import com.garbetor.syc.domain.usecase.auth.AuthGetAppEverLaunchedUseCase;

import java.util.Map;

import javax.inject.Provider;

import com.garbetor.syc.domain.usecase.library.LibraryGetFollowedChannelsUseCase;

import app.flow.FlowUtils;

import video.usecase.GetAutoLoopUseCase;

/**
 * Keeps the inputs that the view models built here may need: the app-wide component, the
 * activity-level component and one SavedStateHandle. It also holds one provider field per view
 * model type. getViewModelProviders overrides the base class method and turns these fields into a
 * name-keyed map.
 */
public final class ViewModelFactoryComponent extends BaseViewModelComponent {
    /**
     * App-wide component. Every case in SwitchingProvider.get reads providers and factory methods
     * from this object. Some cases reach it directly and others through
     * viewModelComponent.singletonComponent; the constructor below makes both the same reference.
     */
    public final DaggerAppComponent singletonComponent;
    public final ActivityComponent activityRetainedComponent;
    public final ViewModelFactoryComponent component = this;
    /**
     * The one SavedStateHandle for this component. Eight view models receive this same reference:
     * cases 0, 1, 7, 8, 9, 18, 23 and 29. No other case reads it.
     */
    public final SavedStateHandle savedStateHandleHolder;
    /**
     * These provider fields are public and not final. getViewModelProviders reads them again on
     * every call, so a field replaced after construction changes the provider in maps built
     * afterwards but not in maps already returned.
     */
    public Provider<AlbumDetailViewModel> albumDetailViewModel;
    public Provider<AllVideosViewModel> allVideosViewModel;
    public Provider<AudioPageViewModel> audioPageViewModel;
    public Provider<AudioPlayerViewModel> audioPlayerViewModel;
    public Provider<AuthViewModel> authViewModel;
    public Provider<CameraViewModel> cameraViewModel;
    public Provider<CartViewModel> cartViewModel;
    public Provider<CategoryPageViewModel> categoryPageViewModel;
    public Provider<CategoryViewModel> categoryViewModel;
    public Provider<ChannelViewModel> channelViewModel;
    public Provider<CommentsViewModel> commentsViewModel;
    public Provider<ObdaTixViewModel> obdaTixViewModel;
    public Provider<DiscoverPageViewModel> discoverPageViewModel;
    public Provider<DiscoverViewModel> discoverViewModel;
    public Provider<HomeViewModel> homeViewModel;
    public Provider<LandingPageViewModel> landingPageViewModel;
    public Provider<LanguageViewModel> languageViewModel;
    public Provider<LibraryViewModel> libraryViewModel;
    public Provider<MainCategoriesViewModel> mainCategoriesViewModel;
    public Provider<MainScreenViewModel> mainScreenViewModel;
    public Provider<MainViewModel> mainViewModel;
    public Provider<NavigationViewModel> navigationViewModel;
    public Provider<PlayListsViewModel> playListsViewModel;
    public Provider<PlaylistDetailViewModel> playlistDetailViewModel;
    public Provider<PreferencesViewModel> preferencesViewModel;
    public Provider<ProfileViewModel> profileViewModel;
    public Provider<PurchasedProductsViewModel> purchasedProductsViewModel;
    public Provider<ResetPasswordViewModel> resetPasswordViewModel;
    public Provider<SavedVideosViewModel> savedVideosViewModel;
    public Provider<SearchResultViewModel> searchResultViewModel;
    public Provider<SearchTitlesViewModel> searchTitlesViewModel;
    public Provider<SearchViewModel> searchViewModel;
    public Provider<SharedDataViewModel> sharedDataViewModel;
    public Provider<SubscribedChannelsViewModel> subscribedChannelsViewModel;
    public Provider<SubscriptionViewModel> subscriptionViewModel;
    public Provider<VideoPostDetailViewModel> videoPostDetailViewModel;
    public Provider<VideoTimestampsViewModel> videoTimestampsViewModel;
    public Provider<WatchHistoryVideosViewModel> watchHistoryVideosViewModel;

    /**
     * Assigns the three shared fields before any provider is created. Each SwitchingProvider
     * receives this instance and later reads savedStateHandleHolder and singletonComponent from
     * it, so those fields are already set by the time a provider can be used.
     */
    public ViewModelFactoryComponent(DaggerAppComponent singletonComponent, ActivityComponent activityRetainedComponent, SavedStateHandle savedStateHandleHolder, dagger.hilt.android.ViewModelLifecycle container) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Ids run from 0 to 37 in field order, and each id must equal the case in
        // SwitchingProvider.get that builds the matching type. The type argument is not checked
        // against the id. Giving id 1 to albumDetailViewModel would still compile, and that
        // provider would return an AllVideosViewModel. The mistake would surface only as a
        // ClassCastException where a caller uses the result as an AlbumDetailViewModel.
        this.albumDetailViewModel = new SwitchingProvider<AlbumDetailViewModel>(singletonComponent, activityRetainedComponent, this, 0);
        this.allVideosViewModel = new SwitchingProvider<AllVideosViewModel>(singletonComponent, activityRetainedComponent, this, 1);
        this.audioPageViewModel = new SwitchingProvider<AudioPageViewModel>(singletonComponent, activityRetainedComponent, this, 2);
        this.audioPlayerViewModel = new SwitchingProvider<AudioPlayerViewModel>(singletonComponent, activityRetainedComponent, this, 3);
        this.authViewModel = new SwitchingProvider<AuthViewModel>(singletonComponent, activityRetainedComponent, this, 4);
        // Id 5 maps to a view model with no constructor arguments, so this provider needs nothing
        // from either component at get time.
        this.cameraViewModel = new SwitchingProvider<CameraViewModel>(singletonComponent, activityRetainedComponent, this, 5);
        this.cartViewModel = new SwitchingProvider<CartViewModel>(singletonComponent, activityRetainedComponent, this, 6);
        this.categoryPageViewModel = new SwitchingProvider<CategoryPageViewModel>(singletonComponent, activityRetainedComponent, this, 7);
        this.categoryViewModel = new SwitchingProvider<CategoryViewModel>(singletonComponent, activityRetainedComponent, this, 8);
        this.channelViewModel = new SwitchingProvider<ChannelViewModel>(singletonComponent, activityRetainedComponent, this, 9);
        this.commentsViewModel = new SwitchingProvider<CommentsViewModel>(singletonComponent, activityRetainedComponent, this, 10);
        // Id 11 sits between comments (10) and discover page (12), matching the field order above
        // rather than alphabetical order of the class names.
        this.obdaTixViewModel = new SwitchingProvider<ObdaTixViewModel>(singletonComponent, activityRetainedComponent, this, 11);
        this.discoverPageViewModel = new SwitchingProvider<DiscoverPageViewModel>(singletonComponent, activityRetainedComponent, this, 12);
        this.discoverViewModel = new SwitchingProvider<DiscoverViewModel>(singletonComponent, activityRetainedComponent, this, 13);
        this.homeViewModel = new SwitchingProvider<HomeViewModel>(singletonComponent, activityRetainedComponent, this, 14);
        this.landingPageViewModel = new SwitchingProvider<LandingPageViewModel>(singletonComponent, activityRetainedComponent, this, 15);
        this.languageViewModel = new SwitchingProvider<LanguageViewModel>(singletonComponent, activityRetainedComponent, this, 16);
        this.libraryViewModel = new SwitchingProvider<LibraryViewModel>(singletonComponent, activityRetainedComponent, this, 17);
        this.mainCategoriesViewModel = new SwitchingProvider<MainCategoriesViewModel>(singletonComponent, activityRetainedComponent, this, 18);
        this.mainScreenViewModel = new SwitchingProvider<MainScreenViewModel>(singletonComponent, activityRetainedComponent, this, 19);
        this.mainViewModel = new SwitchingProvider<MainViewModel>(singletonComponent, activityRetainedComponent, this, 20);
        this.navigationViewModel = new SwitchingProvider<NavigationViewModel>(singletonComponent, activityRetainedComponent, this, 21);
        this.playListsViewModel = new SwitchingProvider<PlayListsViewModel>(singletonComponent, activityRetainedComponent, this, 22);
        this.playlistDetailViewModel = new SwitchingProvider<PlaylistDetailViewModel>(singletonComponent, activityRetainedComponent, this, 23);
        this.preferencesViewModel = new SwitchingProvider<PreferencesViewModel>(singletonComponent, activityRetainedComponent, this, 24);
        this.profileViewModel = new SwitchingProvider<ProfileViewModel>(singletonComponent, activityRetainedComponent, this, 25);
        this.purchasedProductsViewModel = new SwitchingProvider<PurchasedProductsViewModel>(singletonComponent, activityRetainedComponent, this, 26);
        this.resetPasswordViewModel = new SwitchingProvider<ResetPasswordViewModel>(singletonComponent, activityRetainedComponent, this, 27);
        this.savedVideosViewModel = new SwitchingProvider<SavedVideosViewModel>(singletonComponent, activityRetainedComponent, this, 28);
        this.searchResultViewModel = new SwitchingProvider<SearchResultViewModel>(singletonComponent, activityRetainedComponent, this, 29);
        this.searchTitlesViewModel = new SwitchingProvider<SearchTitlesViewModel>(singletonComponent, activityRetainedComponent, this, 30);
        this.searchViewModel = new SwitchingProvider<SearchViewModel>(singletonComponent, activityRetainedComponent, this, 31);
        this.sharedDataViewModel = new SwitchingProvider<SharedDataViewModel>(singletonComponent, activityRetainedComponent, this, 32);
        this.subscribedChannelsViewModel = new SwitchingProvider<SubscribedChannelsViewModel>(singletonComponent, activityRetainedComponent, this, 33);
        this.subscriptionViewModel = new SwitchingProvider<SubscriptionViewModel>(singletonComponent, activityRetainedComponent, this, 34);
        this.videoPostDetailViewModel = new SwitchingProvider<VideoPostDetailViewModel>(singletonComponent, activityRetainedComponent, this, 35);
        this.videoTimestampsViewModel = new SwitchingProvider<VideoTimestampsViewModel>(singletonComponent, activityRetainedComponent, this, 36);
        // 37 is the highest id handled. Adding a view model needs four changes together: the next
        // id (38) here, a new case in get, a new field, and a new map entry with the expected size
        // raised to 39.
        this.watchHistoryVideosViewModel = new SwitchingProvider<WatchHistoryVideosViewModel>(singletonComponent, activityRetainedComponent, this, 37);
    }

    // Keys are the fully qualified view model class names used for lookup.
    @Override
    public Map<String, Provider<ViewModel>> getViewModelProviders() {
        // Builds a fresh ImmutableMap on every call. The expected size of 38 equals the number of
        // put calls, so the builder does not need to grow. The map keeps insertion order, and
        // build() throws IllegalArgumentException if two puts share a key, so a copied line whose
        // key string was not edited fails here instead of overwriting an entry. The raw (Provider)
        // casts let each typed provider be stored as a Provider<ViewModel>. Keys are plain
        // strings, so renaming or moving a view model class leaves a stale key unless the string
        // is edited too.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(38).put("com.garbetor.syc.presentation.audio.album_detail.AlbumDetailViewModel", (Provider) this.albumDetailViewModel).put("com.garbetor.syc.presentation.shared.videos.AllVideosViewModel", (Provider) this.allVideosViewModel).put("com.garbetor.syc.presentation.audio.AudioPageViewModel", (Provider) this.audioPageViewModel).put("com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel", (Provider) this.audioPlayerViewModel).put("com.garbetor.syc.presentation.auth.AuthViewModel", (Provider) this.authViewModel).put("com.garbetor.syc.presentation.common.views.camera.CameraViewModel", (Provider) this.cameraViewModel).put("com.garbetor.syc.presentation.cart.CartViewModel", (Provider) this.cartViewModel).put("com.garbetor.syc.presentation.new_home.category_page.CategoryPageViewModel", (Provider) this.categoryPageViewModel).put("com.garbetor.syc.presentation.shared.category.CategoryViewModel", (Provider) this.categoryViewModel).put("com.garbetor.syc.presentation.channel.ChannelViewModel", (Provider) this.channelViewModel).put("com.garbetor.syc.presentation.shared.comments.CommentsViewModel", (Provider) this.commentsViewModel).put("com.garbetor.syc.presentation.obdatix.ObdaTixViewModel", (Provider) this.obdaTixViewModel).put("com.garbetor.syc.presentation.discover2.DiscoverPageViewModel", (Provider) this.discoverPageViewModel).put("com.garbetor.syc.presentation.discover.DiscoverViewModel", (Provider) this.discoverViewModel).put("com.garbetor.syc.presentation.new_home.HomeViewModel", (Provider) this.homeViewModel).put("com.garbetor.syc.presentation.landing_page.LandingPageViewModel", (Provider) this.landingPageViewModel).put("com.garbetor.syc.presentation.shared.language.LanguageViewModel", (Provider) this.languageViewModel).put("com.garbetor.syc.presentation.library.LibraryViewModel", (Provider) this.libraryViewModel).put("com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel", (Provider) this.mainCategoriesViewModel).put("com.garbetor.syc.presentation.MainScreenViewModel", (Provider) this.mainScreenViewModel).put("com.garbetor.syc.presentation.MainViewModel", (Provider) this.mainViewModel).put("com.garbetor.syc.presentation.shared.navigation.NavigationViewModel", (Provider) this.navigationViewModel).put("com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel", (Provider) this.playListsViewModel).put("com.garbetor.syc.presentation.shared.playlist.PlaylistDetailViewModel", (Provider) this.playlistDetailViewModel).put("com.garbetor.syc.presentation.me.preferences.PreferencesViewModel", (Provider) this.preferencesViewModel).put("com.garbetor.syc.presentation.me.profile.ProfileViewModel", (Provider) this.profileViewModel).put("com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel", (Provider) this.purchasedProductsViewModel).put("com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel", (Provider) this.resetPasswordViewModel).put("com.garbetor.syc.presentation.library.saved.SavedVideosViewModel", (Provider) this.savedVideosViewModel).put("com.garbetor.syc.presentation.discover.result.SearchResultViewModel", (Provider) this.searchResultViewModel).put("com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel", (Provider) this.searchTitlesViewModel).put("com.garbetor.syc.presentation.discover.search.SearchViewModel", (Provider) this.searchViewModel).put("com.garbetor.syc.presentation.shared.shareddata.SharedDataViewModel", (Provider) this.sharedDataViewModel).put("com.garbetor.syc.presentation.library.subscribed.SubscribedChannelsViewModel", (Provider) this.subscribedChannelsViewModel).put("com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel", (Provider) this.subscriptionViewModel).put("com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel", (Provider) this.videoPostDetailViewModel).put("com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel", (Provider) this.videoTimestampsViewModel).put("com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel", (Provider) this.watchHistoryVideosViewModel).build();
    }

    /**
     * One provider class serves all 38 fields by choosing what to build from an id instead of
     * using a subclass per type. It keeps no instance: each get call runs the matching case again
     * and returns a new view model.
     */
    public static final class SwitchingProvider<T>
    implements Provider<T> {
        /**
         * Source of shared dependencies for every case. When created by the enclosing constructor
         * it is the same object as viewModelComponent.singletonComponent, so cases that mix the
         * two paths still use the same providers.
         */
        public final DaggerAppComponent singletonComponent;
        /**
         * Enclosing component. get reads its savedStateHandleHolder and, in cases 4, 25 and 35,
         * its singletonComponent.
         */
        public final ViewModelFactoryComponent viewModelComponent;
        /**
         * Selects the branch in get. Only values 0 to 37 produce a view model.
         */
        public final int id;

        public SwitchingProvider(DaggerAppComponent singletonComponent, ActivityComponent activityRetainedComponent, ViewModelFactoryComponent viewModelComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        // Each id builds one view model with its dependencies.
        @Override
        public T get() {
            // The switch has no default branch and every case returns. An id with no matching case
            // falls through to the AssertionError after the switch.
            switch (id) {
                case 0: {
                    // Saved state comes first, followed by seven values from app-wide providers.
                    // Arguments are matched to the constructor by position, so reordering
                    // parameters there means reordering them here.
                    return (T) new AlbumDetailViewModel(this.viewModelComponent.savedStateHandleHolder, this.singletonComponent.getAlbumDetailUseCaseProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get(), this.singletonComponent.modalViewControllerProvider.get(), this.singletonComponent.profileGetCurrentUserUseCaseProvider.get(), this.singletonComponent.setUserActivityUseCaseProvider.get(), this.singletonComponent.userActivitiesRepositoryProvider.get(), this.singletonComponent.getUserActivitiesUseCaseProvider.get());
                }
                case 1: {
                    // Takes the videos factory and the shared saved state. Unlike case 0, the
                    // handle is the second argument.
                    return (T) new AllVideosViewModel(this.singletonComponent.videosFactoryProvider.get(), this.viewModelComponent.savedStateHandleHolder);
                }
                case 2: {
                    // Uses no saved state. All five dependencies are read from app-wide providers
                    // when get runs.
                    return (T) new AudioPageViewModel(this.singletonComponent.getAllAudioAlbumsUseCaseProvider.get(), this.singletonComponent.getEditorsPicksUseCaseProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get(), this.singletonComponent.modalViewControllerProvider.get(), this.singletonComponent.profileGetCurrentUserUseCaseProvider.get());
                }
                case 3: {
                    // Shares the album detail use case provider with case 0 and takes both the
                    // preference getter and the preference setter. None of its nine arguments is
                    // built inline, so nothing here is a new object per view model except the view
                    // model itself.
                    return (T) new AudioPlayerViewModel(this.singletonComponent.getAlbumDetailUseCaseProvider.get(), this.singletonComponent.getTrackMetadataUseCaseProvider.get(), this.singletonComponent.checkPlayingSessionUseCaseProvider.get(), this.singletonComponent.getPrefValueUseCaseProvider.get(), this.singletonComponent.videoIncreaseViewCountUseCaseProvider.get(), this.singletonComponent.setPrefValueUseCaseProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get(), this.singletonComponent.profileGetCurrentUserUseCaseProvider.get(), this.singletonComponent.setUserActivityUseCaseProvider.get());
                }
                case 4: {
                    // Builds a graph of objects inline. The password login use case receives the
                    // auth repository directly and again through a new AuthGetSaltUseCase.
                    // Third-party login wraps a new AuthGetUserIdUseCase and
                    // AuthLoginWithThirdPartyCredentialUseCase. Sign-out combines the data store,
                    // profile and comments repositories. Each new here is a separate object for
                    // every AuthViewModel. Mixing singletonComponent and
                    // viewModelComponent.singletonComponent does not change which providers are
                    // used, since both name the same component. This is the second-longest
                    // argument list: nineteen positional values.
                    return (T) new AuthViewModel(new AuthLoginWithPasswordUseCase(this.singletonComponent.authRepositoryBoundProvider.get(), new AuthGetSaltUseCase(this.singletonComponent.authRepositoryBoundProvider.get()), this.singletonComponent.newAuthLoginUseCase()), new AuthSignOutUseCase(this.viewModelComponent.singletonComponent.appDataStoreManagerProvider.get(), this.viewModelComponent.singletonComponent.profileRepositoryProvider.get(), this.viewModelComponent.singletonComponent.commentsRepositoryProvider.get()), new AuthSetAppEverLaunchedUseCase(this.singletonComponent.appDataStoreManagerProvider.get()), new AuthGetAppEverLaunchedUseCase(this.singletonComponent.appDataStoreManagerProvider.get()), DaggerAppComponent.newAuthGetJWTStateUseCase(this.singletonComponent), this.singletonComponent.authAutoLoginUseCaseProvider.get(), new AuthSignUpUseCase(this.singletonComponent.authRepositoryBoundProvider.get()), new AuthSignUpCredentialUseCase(this.singletonComponent.authRepositoryBoundProvider.get()), DaggerAppComponent.newAuthSignUpCheckEmailUseCase(this.singletonComponent), new AuthSignUpVerifyCodeUseCase(this.singletonComponent.authRepositoryBoundProvider.get(), this.singletonComponent.appDataStoreManagerProvider.get()), new AuthThirdPartyLoginUseCase(this.singletonComponent.authRepositoryBoundProvider.get(), new AuthGetUserIdUseCase(this.singletonComponent.authRepositoryBoundProvider.get()), new AuthLoginWithThirdPartyCredentialUseCase(this.singletonComponent.authRepositoryBoundProvider.get(), this.singletonComponent.appDataStoreManagerProvider.get())), this.singletonComponent.profileGetUserUseCaseProvider.get(), new ProfileUpdateUseCase(this.viewModelComponent.singletonComponent.profileRepositoryProvider.get()), new LoginAsGuestUseCase(this.viewModelComponent.singletonComponent.appDataStoreManagerProvider.get(), this.viewModelComponent.singletonComponent.localizationInfoProvider.get()), new CheckGuestUseCase(this.viewModelComponent.singletonComponent.appDataStoreManagerProvider.get()), this.singletonComponent.modalViewControllerProvider.get(), this.singletonComponent.appDataStoreManagerProvider.get(), this.singletonComponent.contextProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get());
                }
                case 5: {
                    // Takes no dependencies. The same holds for cases 19, 21, 31, 32 and 36.
                    return (T) new CameraViewModel();
                }
                case 6: {
                    // CartFetchUseCase is constructed twice: once inside CartUpdateAndFetchUseCase
                    // and once as its own argument. The view model therefore holds two distinct
                    // fetch objects. cartRepositoryProvider is read four times in this line.
                    return (T) new CartViewModel(new CartUpdateAndFetchUseCase(this.singletonComponent.cartRepositoryProvider.get(), new CartFetchUseCase(this.singletonComponent.cartRepositoryProvider.get())), new CartFetchUseCase(this.singletonComponent.cartRepositoryProvider.get()), new CartGetStripeCheckoutUrlUseCase(this.singletonComponent.cartRepositoryProvider.get()));
                }
                case 7: {
                    // Takes the same two use cases as cases 12 and 14, but with the
                    // video-by-category use case first and the category list second. It also takes
                    // the saved state, and order must follow each constructor.
                    return (T) new CategoryPageViewModel(this.singletonComponent.videoGetVideosByCategoryUseCaseProvider.get(), this.singletonComponent.getNewCategoriesUseCaseProvider.get(), this.viewModelComponent.savedStateHandleHolder, this.singletonComponent.commonUiEventFlowProvider.get());
                }
                case 8: {
                    // Builds a new ChannelFetchCategoryVideosUseCase from the channel repository
                    // and the timestamp attach use case, and also passes the shared saved state.
                    return (T) new CategoryViewModel(new ChannelFetchCategoryVideosUseCase(this.singletonComponent.channelRepositoryProvider.get(), this.singletonComponent.videoTimestampAttachToListUseCaseProvider.get()), this.viewModelComponent.savedStateHandleHolder);
                }
                case 9: {
                    // Mixes one inline use case with two made by static factory methods on
                    // DaggerAppComponent, which take the app-wide component as their argument.
                    // newChannelFollowUseCase is also called in cases 33 and 35, and
                    // newChannelUseCase in case 35, once per view model built.
                    return (T) new ChannelViewModel(new ChannelFetchVideosUseCase(this.singletonComponent.channelRepositoryProvider.get(), this.singletonComponent.videoTimestampAttachToListUseCaseProvider.get()), DaggerAppComponent.newChannelUseCase(this.singletonComponent), DaggerAppComponent.newChannelFollowUseCase(this.singletonComponent), this.viewModelComponent.savedStateHandleHolder);
                }
                // Builds all five comment use cases per view model, each reading
                // commentsRepositoryProvider separately. The like use case also takes the data
                // store, which is passed to the view model itself as the last argument.
                case 10: {
                    // newPrefsRepository() is called twice. The fetch and like use cases each
                    // receive whatever that call returns, which may or may not be the same object.
                    return (T) new CommentsViewModel(new CommentsFetchVideoCommentsUseCase(this.singletonComponent.commentsRepositoryProvider.get(), this.singletonComponent.newPrefsRepository()), new CommentsFetchByParentIdUseCase(this.singletonComponent.commentsRepositoryProvider.get()), new CommentsLikeVideoCommentUseCase(this.singletonComponent.commentsRepositoryProvider.get(), this.singletonComponent.appDataStoreManagerProvider.get(), this.singletonComponent.newPrefsRepository()), new CommentsDeleteVideoCommentUseCase(this.singletonComponent.commentsRepositoryProvider.get()), new CommentsAddVideoCommentUseCase(this.singletonComponent.commentsRepositoryProvider.get()), this.singletonComponent.appDataStoreManagerProvider.get());
                }
                case 11: {
                    // Receives the custom config and log level setters, the preference getter and
                    // setter, the write store and the HTTP logging interceptor. It uses no saved
                    // state.
                    return (T) new ObdaTixViewModel(this.singletonComponent.setCustomConfigUseCaseProvider.get(), this.singletonComponent.setLogLevelUseCaseProvider.get(), this.singletonComponent.getPrefValueUseCaseProvider.get(), this.singletonComponent.setPrefValueUseCaseProvider.get(), this.singletonComponent.writeStoreProvider.get(), this.singletonComponent.httpLoggingInterceptorProvider.get());
                }
                case 12: {
                    // Takes the category list use case before the video-by-category one, as case
                    // 14 does. It also takes the UI event flow, where case 14 takes the
                    // current-user use case.
                    return (T) new DiscoverPageViewModel(this.singletonComponent.getNewCategoriesUseCaseProvider.get(), this.singletonComponent.videoGetVideosByCategoryUseCaseProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get());
                }
                case 13: {
                    // Built from two factories: the videos factory, which case 1 also uses, and
                    // the channel factory.
                    return (T) new DiscoverViewModel(this.singletonComponent.videosFactoryProvider.get(), this.singletonComponent.channelFactoryProvider.get());
                }
                case 14: {
                    // Takes the same two category and video use cases as case 12, in the same
                    // order, plus the current-user use case.
                    return (T) new HomeViewModel(this.singletonComponent.getNewCategoriesUseCaseProvider.get(), this.singletonComponent.videoGetVideosByCategoryUseCaseProvider.get(), this.singletonComponent.profileGetCurrentUserUseCaseProvider.get());
                }
                case 15: {
                    // newApiLoginUseCase is an instance factory method, called again for each view
                    // model. MakePaymentUseCase is built new from the IP API service and the data
                    // store. Case 34 builds its own copies the same way.
                    return (T) new LandingPageViewModel(this.singletonComponent.profileGetCurrentUserUseCaseProvider.get(), this.singletonComponent.newApiLoginUseCase(), new MakePaymentUseCase(this.singletonComponent.ipApiServiceProvider.get(), this.singletonComponent.appDataStoreManagerProvider.get()));
                }
                case 16: {
                    // Every argument comes straight from an app-wide provider. The localization
                    // info provider is also read by the guest login use case in case 4.
                    return (T) new LanguageViewModel(this.singletonComponent.appDataStoreManagerProvider.get(), this.singletonComponent.languageSetPreferredUseCaseProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get(), this.singletonComponent.localizationInfoProvider.get());
                }
                case 17: {
                    // This view model and case 37 take the same two use cases in opposite order:
                    // timestamps first here, fetch-by-ids first there.
                    return (T) new LibraryViewModel(this.singletonComponent.videoTimestampsGetUseCaseProvider.get(), this.singletonComponent.videoFetchByIdsUseCaseProvider.get());
                }
                case 18: {
                    // Reads videoTimestampAttacherProvider, which is a different provider from the
                    // videoTimestampAttachToListUseCaseProvider used in cases 8, 9, 28 and 29.
                    return (T) new MainCategoriesViewModel(this.singletonComponent.videoTimestampAttacherProvider.get(), this.viewModelComponent.savedStateHandleHolder);
                }
                case 19: {
                    return (T) new MainScreenViewModel();
                }
                case 20: {
                    // Takes the config init use case and the ObdaTix enable use case, both read
                    // from app-wide providers.
                    return (T) new MainViewModel(this.singletonComponent.initConfigUseCaseProvider.get(), this.singletonComponent.enableObdaTixUseCaseProvider.get());
                }
                case 21: {
                    return (T) new NavigationViewModel();
                }
                case 22: {
                    // Takes eleven app-wide values. These include the dialog and toast
                    // controllers, which cases 23 and 35 also receive.
                    return (T) new PlayListsViewModel(this.singletonComponent.getPlayListDetailUseCaseProvider.get(), this.singletonComponent.getPlaylistsUseCaseProvider.get(), this.singletonComponent.addPlayListUseCaseProvider.get(), this.singletonComponent.deletePlayListUseCaseProvider.get(), this.singletonComponent.editPlayListUseCaseProvider.get(), this.singletonComponent.reorderPlayListUseCaseProvider.get(), this.singletonComponent.deletePlayListVideosUseCaseProvider.get(), this.singletonComponent.savePlayListAsNewUseCaseProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get(), this.singletonComponent.dialogControllerProvider.get(), this.singletonComponent.toastViewControllerProvider.get());
                }
                case 23: {
                    // Uses a subset of case 22's playlist use cases. The saved state is the second
                    // argument, between the detail use case and the delete-videos use case.
                    return (T) new PlaylistDetailViewModel(this.singletonComponent.getPlayListDetailUseCaseProvider.get(), this.viewModelComponent.savedStateHandleHolder, this.singletonComponent.deletePlayListVideosUseCaseProvider.get(), this.singletonComponent.savePlayListAsNewUseCaseProvider.get(), this.singletonComponent.editPlayListUseCaseProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get(), this.singletonComponent.dialogControllerProvider.get(), this.singletonComponent.toastViewControllerProvider.get());
                }
                case 24: {
                    // Shares the preference getter, setter and write store with case 11, and adds
                    // the UI event flow.
                    return (T) new PreferencesViewModel(this.singletonComponent.getPrefValueUseCaseProvider.get(), this.singletonComponent.setPrefValueUseCaseProvider.get(), this.singletonComponent.writeStoreProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get());
                }
                case 25: {
                    // ProfileUpdateUseCase is built new here and again in case 4, so the profile
                    // and auth view models hold separate update objects over the profile
                    // repository.
                    return (T) new ProfileViewModel(new ProfileUpdateUseCase(this.viewModelComponent.singletonComponent.profileRepositoryProvider.get()), this.singletonComponent.profileGetUserUseCaseProvider.get(), this.singletonComponent.appDataStoreManagerProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get());
                }
                case 26: {
                    // The purchased products use case is built new from the library repository;
                    // the fetch-by-ids use case comes from its app-wide provider.
                    return (T) new PurchasedProductsViewModel(new LibraryGetPurchasedProductsUseCase(this.singletonComponent.libraryRepositoryProvider.get()), this.singletonComponent.videoFetchByIdsUseCaseProvider.get());
                }
                case 27: {
                    // Calls the same email check factory as case 4, so each view model receives
                    // its own result. The context provider's value is the third argument.
                    return (T) new ResetPasswordViewModel(new AuthForgetPasswordUseCase(this.singletonComponent.authRepositoryBoundProvider.get()), DaggerAppComponent.newAuthSignUpCheckEmailUseCase(this.singletonComponent), this.singletonComponent.contextProvider.get());
                }
                case 28: {
                    // Its only dependency is a new LibraryGetSavedVideosUseCase built from the
                    // library repository and the timestamp attach use case.
                    return (T) new SavedVideosViewModel(new LibraryGetSavedVideosUseCase(this.singletonComponent.libraryRepositoryProvider.get(), this.singletonComponent.videoTimestampAttachToListUseCaseProvider.get()));
                }
                case 29: {
                    // Builds the search use case from the search repository and the timestamp
                    // attach use case. The saved state handle is the last argument.
                    return (T) new SearchResultViewModel(new SearchGetResultsUseCase(this.singletonComponent.searchRepositoryBoundProvider.get(), this.singletonComponent.videoTimestampAttachToListUseCaseProvider.get()), this.singletonComponent.videoFetchByIdsUseCaseProvider.get(), this.viewModelComponent.savedStateHandleHolder);
                }
                case 30: {
                    // Wraps the search repository value in a new FlowUtils. Case 29 reads the same
                    // searchRepositoryBoundProvider.
                    return (T) new SearchTitlesViewModel(new FlowUtils(this.singletonComponent.searchRepositoryBoundProvider.get()), this.singletonComponent.appDataStoreManagerProvider.get());
                }
                case 31: {
                    return (T) new SearchViewModel();
                }
                case 32: {
                    return (T) new SharedDataViewModel();
                }
                case 33: {
                    // Builds LibraryGetFollowedChannelsUseCase from the library repository, which
                    // cases 26 and 28 also read.
                    return (T) new SubscribedChannelsViewModel(new LibraryGetFollowedChannelsUseCase(this.singletonComponent.libraryRepositoryProvider.get()), DaggerAppComponent.newChannelFollowUseCase(this.singletonComponent));
                }
                case 34: {
                    // newApiLoginUseCase is called twice: once for the view model and once inside
                    // MembershipGetSubsManagementLinkUseCase. appDataStoreManagerProvider is read
                    // three times: for MakePaymentUseCase, for the link use case and for the view
                    // model.
                    return (T) new SubscriptionViewModel(this.singletonComponent.newApiLoginUseCase(), new MakePaymentUseCase(this.singletonComponent.ipApiServiceProvider.get(), this.singletonComponent.appDataStoreManagerProvider.get()), this.singletonComponent.profileGetUserUseCaseProvider.get(), new MembershipGetSubsManagementLinkUseCase(this.singletonComponent.newApiLoginUseCase(), this.singletonComponent.appDataStoreManagerProvider.get()), this.singletonComponent.appDataStoreManagerProvider.get());
                }
                case 35: {
                    // Has the longest argument list here, twenty-two positional values, so any
                    // constructor change must be mirrored exactly.
                    // videoCheckPurchasedUseCaseProvider is read twice: once as the tenth argument
                    // and once inside a new GetAutoLoopUseCase, reached through
                    // viewModelComponent.singletonComponent, which is the same component.
                    return (T) new VideoPostDetailViewModel(this.singletonComponent.videoFetchRelatedUseCaseProvider.get(), this.singletonComponent.videoLikeUseCaseProvider.get(), this.singletonComponent.videoFetchDetailsUseCaseProvider.get(), DaggerAppComponent.newChannelFollowUseCase(this.singletonComponent), DaggerAppComponent.newChannelUseCase(this.singletonComponent), this.singletonComponent.videosRepositoryHolderProvider.get(), this.singletonComponent.videoCheckPromoBannerVisibilityUseCaseProvider.get(), this.singletonComponent.videoCheckPromoLayerVisibilityUseCaseProvider.get(), this.singletonComponent.videoUseCaseHolderProvider.get(), this.singletonComponent.videoCheckPurchasedUseCaseProvider.get(), new GetAutoLoopUseCase(this.viewModelComponent.singletonComponent.videoCheckPurchasedUseCaseProvider.get()), this.singletonComponent.deletePlayListVideosUseCaseProvider.get(), this.singletonComponent.editPlayListUseCaseProvider.get(), this.singletonComponent.savePlayListAsNewUseCaseProvider.get(), this.singletonComponent.getPlayListDetailUseCaseProvider.get(), this.singletonComponent.getPrefValueUseCaseProvider.get(), this.singletonComponent.toastViewControllerProvider.get(), this.singletonComponent.dialogControllerProvider.get(), this.singletonComponent.modalViewControllerProvider.get(), this.singletonComponent.addVideoToPlayListUseCaseProvider.get(), this.singletonComponent.videoPlayerControllerProvider.get(), this.singletonComponent.commonUiEventFlowProvider.get());
                }
                case 36: {
                    return (T) new VideoTimestampsViewModel();
                }
                case 37: {
                    // Reads videoFetchByIdsUseCaseProvider, which cases 17, 26 and 29 also use.
                    return (T) new WatchHistoryVideosViewModel(this.singletonComponent.videoFetchByIdsUseCaseProvider.get(), this.singletonComponent.videoTimestampsGetUseCaseProvider.get());
                }
            }
            // Reached only when id matches no case. The id becomes the error's detail message, so
            // a provider built with 38 fails with an AssertionError whose message is 38.
            throw new AssertionError(this.id);
        }
    }

}
