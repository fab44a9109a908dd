/*
 * Holds the whole application graph. initialize() fills one Provider field per binding, each a
 * SwitchingProvider whose id selects the matching case in get(). All but the two context providers
 * are wrapped in DoubleCheck, so the first get() builds the object and later calls return that
 * same object. A case builds its object by calling get() on the fields of its dependencies, so
 * nothing is built until someone asks for it. The order of building follows those calls, not the
 * order of the fields. Builder supplies the one outside input, the ApplicationContextModule.
 */
package app.di;

import upload.UploadRepository;
import videotimestamp.VideoTimestampAttacher;
import com.garbetor.syc.di.AppUpdateChecker;
import com.garbetor.syc.di.SYCHttpInterceptor;
import com.garbetor.syc.domain.usecase.me.CheckAppVersionUseCase;
import com.garbetor.syc.presentation.MainApplication;
import android.app.Application;
import android.content.Context;

import app.audio.AudioApi;
import app.activity.UserActivityApi;
import app.config.EnvironmentConfig;
import app.intents.Sourced;
import app.payment.PaymentApi;
import app.player.CodecSettings;
import app.player.MediaCodecSettings;
import app.player.VideoSettings;
import app.storage.ReadStore;
import app.storage.StoreWriter;
import app.storage.WriteStore;

import com.garbetor.syc.data.datastore.AppDataStoreManager;
import com.garbetor.syc.di.AssetConfigInterceptors;
import com.garbetor.syc.di.HttpFileUploadConfigInterceptors;
import com.garbetor.syc.domain.usecase.EnableObdaTixUseCase;
import com.garbetor.syc.domain.usecase.SetCustomConfigUseCase;
import com.garbetor.syc.domain.usecase.SetLogLevelUseCase;
import com.garbetor.syc.domain.usecase.audio.GetAlbumDetailUseCase;
import com.garbetor.syc.domain.usecase.audio.GetAllAudioAlbumsUseCase;
import com.garbetor.syc.domain.usecase.audio.GetEditorsPicksUseCase;
import com.garbetor.syc.domain.usecase.audio.GetTrackMetadataUseCase;
import com.garbetor.syc.domain.usecase.home.GetNewCategoriesUseCase;
import com.garbetor.syc.domain.usecase.language.LanguageSetPreferredUseCase;
import com.garbetor.syc.domain.usecase.me.GetDeviceIdUseCase;
import com.garbetor.syc.domain.usecase.stats.GetUserActivitiesUseCase;
import com.garbetor.syc.domain.usecase.stats.SetUserActivityUseCase;
import com.garbetor.syc.presentation.shared.ModalViewController;
import com.garbetor.syc.presentation.shared.toast.ToastViewController;

import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase;
import com.garbetor.syc.domain.usecase.me.ProfileGetUserUseCase;
import com.garbetor.syc.domain.usecase.video.CheckLikedVideoUseCase;
import com.garbetor.syc.domain.usecase.video.VideoFetchDetailsUseCase;
import com.garbetor.syc.domain.usecase.video.VideoLikeUseCase;
import com.garbetor.syc.domain.usecase.video.VideoSetLastUsedSubtitleLanguageCodeUseCase;
import com.garbetor.syc.domain.usecase.video.VideoIncreaseViewCountUseCase;
import com.garbetor.syc.domain.usecase.video.VideoCheckPromoLayerVisibilityUseCase;
import com.garbetor.syc.domain.usecase.video.VideoCheckPromoBannerVisibilityUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.AddPlayListUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthAutoLoginUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthGetJWTStateUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthGetSaltUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithCredentialUseCase;
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerController;
import app.factories.VideosFactory;
import video.usecase.VideoUseCaseHolder;
import video.usecase.VideosRepositoryProvider;
import prefs.PrefsRepository;
import playlist2.PlaylistDao;

import com.garbetor.syc.domain.usecase.video.VideoFetchRelatedUseCase;
import com.garbetor.syc.domain.usecase.video.VideoCheckPurchasedUseCase;
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase;
import com.garbetor.syc.domain.usecase.channel.ChannelFetchDetailsUseCase;
import com.garbetor.syc.data.repositories.SearchRepository;
import app.video.remote.RelatedVideosApi;
import data.holder.RepositoryProvider;
import data.holder.SourceHolder;

import reorder.ReorderPlayListUseCase;
import app.repository.ApiRepository;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dialog.DialogController;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import languageapi.LanguageApi;
import languagemodel.LocalizationInfo;
import app.video.remote.PlaylistApi;
import com.garbetor.syc.domain.usecase.video.CheckPlayingSessionUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.DeletePlayListUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.AddVideoToPlayListUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.DeletePlayListVideosUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.EditPlayListUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.GetPlayListDetailUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.GetPlayListsUseCase;
import com.garbetor.syc.domain.usecase.video.playlists.SavePlayListAsNewUseCase;
import app.video.remote.FeaturedPlaylistApi;
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase;
import com.garbetor.syc.domain.usecase.video_timestamps.VideoTimestampsGetUseCase;
import com.garbetor.syc.domain.usecase.video_timestamps.VideoTimestampUpdateUseCase;
import com.garbetor.syc.domain.usecase.channel.ChannelFollowUseCase;
import com.garbetor.syc.domain.usecase.auth.AuthSignUpCheckEmailUseCase;
import com.garbetor.syc.data.repositories.ProfileRepository;
import com.garbetor.syc.domain.usecase.video.VideoFetchByIdsUseCase;
import app.factories.ChannelFactory;
import app.order.OrderApi;
import api.ContentApi;
import app.video.remote.VideoApi;
import api.ProfileApi;
import api.FileApi;
import auth.AuthService;
import app.comment.CommentApi;
import remote.ChannelApi;
import newapi.NewVideoApi;
import com.garbetor.syc.data.repositories.CartRepository;
import com.garbetor.syc.data.database.SYCDatabase;
import channels.ChannelStorage;
import data.timestamps.VideoTimestampDao;
import com.garbetor.syc.data.repositories.AuthRepository;
import com.garbetor.syc.data.repositories.CommentsRepository;
import com.garbetor.syc.data.repositories.VideosRepository;
import com.garbetor.syc.data.database.channel.datasources.ChannelRemoteDataSource;
import com.garbetor.syc.data.database.channel.datasources.ChannelLocalDataSource;
import com.garbetor.syc.data.repositories.ChannelRepository;
import com.garbetor.syc.data.repositories.LibraryRepository;
import com.garbetor.syc.data.database.video_timestamps.datasources.VideoTimestampsLocalDataSource;
import com.garbetor.syc.data.database.video_timestamps.datasources.VideoTimestampsRemoteDataSource;
import com.garbetor.syc.data.repositories.VideoTimestampsRepository;

import network.config.RestrictedNamesService;
import network.init.StartupGuard;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's singleton component, written in the form Hilt generates for MainApplication:
 * one provider field per binding, each built once in initialize() and, for the singletons, kept
 * behind a DoubleCheck. The Retrofit services are made on the production base URLs; the
 * interceptors move each request to the environment that is current when it is sent.
 */
public final class DaggerAppComponent extends ApplicationComponentBase {
    /**
     * The only outside input. Cases 0 and 1 read it on every get(), since their providers are not
     * cached.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Points at this component. Every SwitchingProvider is given it and reaches the sibling
     * provider fields through it, so a case can fetch any dependency by field.
     */
    public final DaggerAppComponent singletonComponent = this;

    /**
     * Provider fields are assigned in initialize(), not at declaration, and
     * SwitchingProvider.get() reads them through singletonComponent when it runs. A field must
     * therefore be set before any get() that needs it is called, which initialize() satisfies
     * because it calls no get() at all.
     */
    public Provider<Context> contextProvider;
    public Provider<Application> applicationProvider;
    public Provider<AppDataStoreManager> appDataStoreManagerProvider;
    /**
     * Three views of the one AppDataStoreManager: cases 3, 4 and 5 each wrap the cached manager of
     * case 2, so all three hold the same instance. Many use cases take the ReadStore, the playlist
     * ones among them, and both it and the StoreWriter reach AppUpdateChecker.
     */
    public Provider<ReadStore> getPrefValueUseCaseProvider;
    public Provider<StoreWriter> setPrefValueUseCaseProvider;
    public Provider<WriteStore> writeStoreProvider;
    public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    /**
     * Typed StartupGuard. The SYC interceptor of the API client and the asset and upload
     * interceptors of cases 9 and 10 all take this one cached instance.
     */
    public Provider<StartupGuard> initConfigUseCaseProvider;
    public Provider<GetDeviceIdUseCase> getDeviceIdUseCaseProvider;
    public Provider<AssetConfigInterceptors> assetConfigInterceptorsProvider;
    public Provider<HttpFileUploadConfigInterceptors> httpFileUploadConfigInterceptorsProvider;
    /**
     * Three clients, one per host kind. They share newClientBuilder's timeouts and the one logging
     * interceptor, and differ only in the interceptor added first.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<OkHttpClient> assetOkHttpClientProvider;
    public Provider<OkHttpClient> uploadOkHttpClientProvider;
    /**
     * Two Retrofit instances. The first serves every service created in get() except one, and the
     * second serves only RestrictedNamesService.
     */
    public Provider<Retrofit> retrofitProvider;
    public Provider<Retrofit> assetRetrofitProvider;
    public Provider<LanguageApi> languageApiProvider;
    public Provider<AudioApi> audioApiProvider;
    public Provider<UserActivityApi> userActivityApiProvider;
    public Provider<PaymentApi> ipApiServiceProvider;
    public Provider<RestrictedNamesService> restrictedNamesServiceProvider;
    public Provider<EnableObdaTixUseCase> enableObdaTixUseCaseProvider;
    public Provider<SetCustomConfigUseCase> setCustomConfigUseCaseProvider;
    public Provider<SetLogLevelUseCase> setLogLevelUseCaseProvider;
    public Provider<LanguageSetPreferredUseCase> languageSetPreferredUseCaseProvider;
    public Provider<GetAlbumDetailUseCase> getAlbumDetailUseCaseProvider;
    public Provider<GetAllAudioAlbumsUseCase> getAllAudioAlbumsUseCaseProvider;
    public Provider<GetEditorsPicksUseCase> getEditorsPicksUseCaseProvider;
    public Provider<GetTrackMetadataUseCase> getTrackMetadataUseCaseProvider;
    public Provider<GetUserActivitiesUseCase> getUserActivitiesUseCaseProvider;
    public Provider<SetUserActivityUseCase> setUserActivityUseCaseProvider;
    /**
     * A hot flow of Sourced events. Case 31 sets its buffer, and newAppUpdateChecker() hands this
     * same cached flow to each checker it builds.
     */
    public Provider<MutableSharedFlow<Sourced>> commonUiEventFlowProvider;
    public Provider<DialogController> dialogControllerProvider;
    /**
     * Not a provider of its own: initialize() points it at dialogControllerProvider, so both
     * fields yield one instance.
     */
    public Provider<DialogController> dialogViewControllerProvider;
    public Provider<ToastViewController> toastViewControllerProvider;
    public Provider<ModalViewController> modalViewControllerProvider;
    public Provider<VideoSettings> videoSettingsProvider;
    public Provider<MediaCodecSettings> mediaCodecSettingsProvider;
    public Provider<CodecSettings> codecSettingsProvider;
    public Provider<OrderApi> orderApiProvider;
    public Provider<ContentApi> contentApiProvider;
    public Provider<VideoApi> videoApiProvider;
    public Provider<ProfileApi> profileApiProvider;
    public Provider<FileApi> fileApiProvider;
    public Provider<AuthService> authServiceProvider;
    public Provider<CommentApi> commentApiProvider;
    public Provider<ChannelApi> channelApiProvider;
    public Provider<NewVideoApi> newVideoApiProvider;
    public Provider<CartRepository> cartRepositoryProvider;
    public Provider<SYCDatabase> sycDatabaseProvider;
    public Provider<ChannelStorage> channelStorageProvider;
    public Provider<VideoTimestampDao> videoTimestampDaoProvider;
    public Provider<AuthRepository> authRepositoryBoundProvider;
    public Provider<CommentsRepository> commentsRepositoryProvider;
    public Provider<VideosRepository> videosRepositoryProvider;
    public Provider<ChannelRemoteDataSource> channelRemoteDataSourceProvider;
    public Provider<ChannelLocalDataSource> channelLocalDataSourceProvider;
    public Provider<ChannelRepository> channelRepositoryProvider;
    public Provider<LibraryRepository> libraryRepositoryProvider;
    public Provider<VideoTimestampsLocalDataSource> videoTimestampsLocalDataSourceProvider;
    public Provider<VideoTimestampsRemoteDataSource> videoTimestampsRemoteDataSourceProvider;
    public Provider<VideoTimestampsRepository> videoTimestampsRepositoryProvider;
    public Provider<GetNewCategoriesUseCase> getNewCategoriesUseCaseProvider;
    public Provider<LocalizationInfo> localizationInfoProvider;
    public Provider<ChannelFactory> channelFactoryProvider;
    public Provider<PlaylistApi> playlistApiProvider;
    public Provider<CheckPlayingSessionUseCase> checkPlayingSessionUseCaseProvider;
    public Provider<DeletePlayListUseCase> deletePlayListUseCaseProvider;
    public Provider<VideoTimestampAttachToListUseCase> videoTimestampAttachToListUseCaseProvider;
    public Provider<VideoTimestampsGetUseCase> videoTimestampsGetUseCaseProvider;
    public Provider<VideoTimestampUpdateUseCase> videoTimestampUpdateUseCaseProvider;
    public Provider<ProfileRepository> profileRepositoryProvider;
    public Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider;
    public Provider<VideoTimestampAttacher> videoTimestampAttacherProvider;
    public Provider<VideoFetchByIdsUseCase> videoFetchByIdsUseCaseProvider;
    public Provider<PlaylistDao> playlistDaoProvider;
    public Provider<FeaturedPlaylistApi> featuredPlaylistApiProvider;
    public Provider<AddPlayListUseCase> addPlayListUseCaseProvider;
    public Provider<EditPlayListUseCase> editPlayListUseCaseProvider;
    public Provider<GetPlayListsUseCase> getPlaylistsUseCaseProvider;
    public Provider<GetPlayListDetailUseCase> getPlayListDetailUseCaseProvider;
    public Provider<DeletePlayListVideosUseCase> deletePlayListVideosUseCaseProvider;
    public Provider<SavePlayListAsNewUseCase> savePlayListAsNewUseCaseProvider;
    public Provider<AddVideoToPlayListUseCase> addVideoToPlayListUseCaseProvider;
    public Provider<ProfileGetCurrentUserUseCase> profileGetCurrentUserUseCaseProvider;
    public Provider<ProfileGetUserUseCase> profileGetUserUseCaseProvider;
    public Provider<CheckLikedVideoUseCase> checkLikedVideoUseCaseProvider;
    public Provider<VideoFetchDetailsUseCase> videoFetchDetailsUseCaseProvider;
    public Provider<VideoLikeUseCase> videoLikeUseCaseProvider;
    public Provider<VideoIncreaseViewCountUseCase> videoIncreaseViewCountUseCaseProvider;
    public Provider<VideoCheckPromoLayerVisibilityUseCase> videoCheckPromoLayerVisibilityUseCaseProvider;
    public Provider<VideoCheckPromoBannerVisibilityUseCase> videoCheckPromoBannerVisibilityUseCaseProvider;
    public Provider<VideoUseCaseHolder> videoUseCaseHolderProvider;
    public Provider<VideoPlayerController> videoPlayerControllerProvider;
    public Provider<AuthAutoLoginUseCase> authAutoLoginUseCaseProvider;
    public Provider<VideosFactory> videosFactoryProvider;
    public Provider<VideosRepositoryProvider> videosRepositoryHolderProvider;
    public Provider<RelatedVideosApi> relatedVideosApiProvider;
    public Provider<VideoFetchRelatedUseCase> videoFetchRelatedUseCaseProvider;
    public Provider<VideoCheckPurchasedUseCase> videoCheckPurchasedUseCaseProvider;
    public Provider<VideoGetVideosByCategoryUseCase> videoGetVideosByCategoryUseCaseProvider;
    public Provider<SearchRepository> searchRepositoryBoundProvider;
    public Provider<ReorderPlayListUseCase> reorderPlayListUseCaseProvider;
    /**
     * Typed ApiRepository. Case 100 builds it on the user-activity service of case 18, the same
     * one cases 29 and 30 use.
     */
    public Provider<ApiRepository> userActivitiesRepositoryProvider;

    private DaggerAppComponent(ApplicationContextModule applicationContextModuleParam) {
        // EnvironmentConfig before its subclasses: its static current is ProdEnvironment.INSTANCE, which
        // is still null when ProdEnvironment (the Retrofit base URL below) is the first of them loaded.
        EnvironmentConfig.current.getClass();
        this.applicationContextModule = applicationContextModuleParam;
        // initialize() only creates providers and calls no get(), so no binding is built during
        // construction. The stored module is first read when something asks for a Context or an
        // Application.
        initialize(applicationContextModuleParam);
    }

    /**
     * The only way to make the component, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each SwitchingProvider below gets a fixed id. The ids 0 to 102 appear once each, and each id
     * must match the case in get() that builds the field's type, because the casts there are
     * unchecked.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
        // Context and Application stay unwrapped: each get() asks the module again instead of
        // keeping its own copy.
        this.contextProvider = new SwitchingProvider<>(singletonComponent, 0);
        this.applicationProvider = new SwitchingProvider<>(singletonComponent, 1);
        // DoubleCheck builds on the first get() and returns that object afterwards. It locks so
        // that concurrent first calls still yield a single instance.
        this.appDataStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppDataStoreManager>(singletonComponent, 2));
        this.getPrefValueUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ReadStore>(singletonComponent, 3));
        this.setPrefValueUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<StoreWriter>(singletonComponent, 4));
        this.writeStoreProvider = DoubleCheck.provider(new SwitchingProvider<WriteStore>(singletonComponent, 5));
        this.httpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonComponent, 6));
        this.initConfigUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<StartupGuard>(singletonComponent, 7));
        this.getDeviceIdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetDeviceIdUseCase>(singletonComponent, 8));
        this.assetConfigInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<AssetConfigInterceptors>(singletonComponent, 9));
        this.httpFileUploadConfigInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<HttpFileUploadConfigInterceptors>(singletonComponent, 10));
        this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonComponent, 11));
        this.assetOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonComponent, 12));
        this.uploadOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonComponent, 13));
        this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 14));
        this.assetRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 15));
        this.languageApiProvider = DoubleCheck.provider(new SwitchingProvider<LanguageApi>(singletonComponent, 16));
        this.audioApiProvider = DoubleCheck.provider(new SwitchingProvider<AudioApi>(singletonComponent, 17));
        this.userActivityApiProvider = DoubleCheck.provider(new SwitchingProvider<UserActivityApi>(singletonComponent, 18));
        this.ipApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<PaymentApi>(singletonComponent, 19));
        this.restrictedNamesServiceProvider = DoubleCheck.provider(new SwitchingProvider<RestrictedNamesService>(singletonComponent, 20));
        this.enableObdaTixUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<EnableObdaTixUseCase>(singletonComponent, 21));
        this.setCustomConfigUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetCustomConfigUseCase>(singletonComponent, 22));
        this.setLogLevelUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetLogLevelUseCase>(singletonComponent, 23));
        this.languageSetPreferredUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LanguageSetPreferredUseCase>(singletonComponent, 24));
        this.getAlbumDetailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetAlbumDetailUseCase>(singletonComponent, 25));
        this.getAllAudioAlbumsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetAllAudioAlbumsUseCase>(singletonComponent, 26));
        this.getEditorsPicksUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetEditorsPicksUseCase>(singletonComponent, 27));
        this.getTrackMetadataUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetTrackMetadataUseCase>(singletonComponent, 28));
        this.getUserActivitiesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUserActivitiesUseCase>(singletonComponent, 29));
        this.setUserActivityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetUserActivityUseCase>(singletonComponent, 30));
        // Cached like the rest, so every holder of the flow, each AppUpdateChecker included, emits
        // into and collects from the same one.
        this.commonUiEventFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<Sourced>>(singletonComponent, 31));
        // One dialog controller for the app: the host in MainActivity shows what the view models ask for.
        this.dialogControllerProvider = DoubleCheck.provider(new SwitchingProvider<DialogController>(singletonComponent, 32));
        this.dialogViewControllerProvider = this.dialogControllerProvider;
        this.toastViewControllerProvider = DoubleCheck.provider(new SwitchingProvider<ToastViewController>(singletonComponent, 33));
        this.modalViewControllerProvider = DoubleCheck.provider(new SwitchingProvider<ModalViewController>(singletonComponent, 34));
        this.videoSettingsProvider = DoubleCheck.provider(new SwitchingProvider<VideoSettings>(singletonComponent, 35));
        this.mediaCodecSettingsProvider = DoubleCheck.provider(new SwitchingProvider<MediaCodecSettings>(singletonComponent, 36));
        this.codecSettingsProvider = DoubleCheck.provider(new SwitchingProvider<CodecSettings>(singletonComponent, 37));
        this.orderApiProvider = DoubleCheck.provider(new SwitchingProvider<OrderApi>(singletonComponent, 38));
        this.contentApiProvider = DoubleCheck.provider(new SwitchingProvider<ContentApi>(singletonComponent, 39));
        this.videoApiProvider = DoubleCheck.provider(new SwitchingProvider<VideoApi>(singletonComponent, 40));
        this.profileApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApi>(singletonComponent, 41));
        this.fileApiProvider = DoubleCheck.provider(new SwitchingProvider<FileApi>(singletonComponent, 42));
        this.authServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthService>(singletonComponent, 43));
        this.commentApiProvider = DoubleCheck.provider(new SwitchingProvider<CommentApi>(singletonComponent, 44));
        this.channelApiProvider = DoubleCheck.provider(new SwitchingProvider<ChannelApi>(singletonComponent, 45));
        this.newVideoApiProvider = DoubleCheck.provider(new SwitchingProvider<NewVideoApi>(singletonComponent, 46));
        this.cartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonComponent, 47));
        this.sycDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SYCDatabase>(singletonComponent, 48));
        this.channelStorageProvider = DoubleCheck.provider(new SwitchingProvider<ChannelStorage>(singletonComponent, 49));
        this.videoTimestampDaoProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampDao>(singletonComponent, 50));
        this.authRepositoryBoundProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonComponent, 51));
        this.commentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommentsRepository>(singletonComponent, 52));
        this.videosRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VideosRepository>(singletonComponent, 53));
        this.channelRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ChannelRemoteDataSource>(singletonComponent, 54));
        this.channelLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ChannelLocalDataSource>(singletonComponent, 55));
        this.channelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChannelRepository>(singletonComponent, 56));
        this.libraryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LibraryRepository>(singletonComponent, 57));
        this.videoTimestampsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampsLocalDataSource>(singletonComponent, 58));
        this.videoTimestampsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampsRemoteDataSource>(singletonComponent, 59));
        this.videoTimestampsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampsRepository>(singletonComponent, 60));
        this.getNewCategoriesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetNewCategoriesUseCase>(singletonComponent, 61));
        this.localizationInfoProvider = DoubleCheck.provider(new SwitchingProvider<LocalizationInfo>(singletonComponent, 62));
        this.channelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ChannelFactory>(singletonComponent, 63));
        this.playlistApiProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistApi>(singletonComponent, 64));
        this.checkPlayingSessionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CheckPlayingSessionUseCase>(singletonComponent, 65));
        this.deletePlayListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeletePlayListUseCase>(singletonComponent, 66));
        this.videoTimestampAttachToListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampAttachToListUseCase>(singletonComponent, 67));
        this.videoTimestampsGetUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampsGetUseCase>(singletonComponent, 68));
        this.videoTimestampUpdateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampUpdateUseCase>(singletonComponent, 69));
        this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonComponent, 70));
        this.videoFetchByIdsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoFetchByIdsUseCase>(singletonComponent, 71));
        // The playlists: the server's through PlaylistApi, a guest's in the local database.
        this.playlistDaoProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistDao>(singletonComponent, 72));
        this.featuredPlaylistApiProvider = DoubleCheck.provider(new SwitchingProvider<FeaturedPlaylistApi>(singletonComponent, 73));
        this.addPlayListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddPlayListUseCase>(singletonComponent, 74));
        this.editPlayListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<EditPlayListUseCase>(singletonComponent, 75));
        this.getPlaylistsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetPlayListsUseCase>(singletonComponent, 76));
        this.getPlayListDetailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetPlayListDetailUseCase>(singletonComponent, 77));
        this.deletePlayListVideosUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeletePlayListVideosUseCase>(singletonComponent, 78));
        this.savePlayListAsNewUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SavePlayListAsNewUseCase>(singletonComponent, 79));
        this.addVideoToPlayListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddVideoToPlayListUseCase>(singletonComponent, 80));
        this.profileGetCurrentUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ProfileGetCurrentUserUseCase>(singletonComponent, 81));
        this.profileGetUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ProfileGetUserUseCase>(singletonComponent, 82));
        this.checkLikedVideoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CheckLikedVideoUseCase>(singletonComponent, 83));
        this.videoFetchDetailsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoFetchDetailsUseCase>(singletonComponent, 84));
        this.videoLikeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoLikeUseCase>(singletonComponent, 85));
        this.videoIncreaseViewCountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoIncreaseViewCountUseCase>(singletonComponent, 86));
        this.videoCheckPromoLayerVisibilityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoCheckPromoLayerVisibilityUseCase>(singletonComponent, 87));
        this.videoCheckPromoBannerVisibilityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoCheckPromoBannerVisibilityUseCase>(singletonComponent, 88));
        this.videoUseCaseHolderProvider = DoubleCheck.provider(new SwitchingProvider<VideoUseCaseHolder>(singletonComponent, 89));
        this.videoPlayerControllerProvider = DoubleCheck.provider(new SwitchingProvider<VideoPlayerController>(singletonComponent, 90));
        this.authAutoLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AuthAutoLoginUseCase>(singletonComponent, 91));
        this.videosFactoryProvider = DoubleCheck.provider(new SwitchingProvider<VideosFactory>(singletonComponent, 92));
        this.videosRepositoryHolderProvider = DoubleCheck.provider(new SwitchingProvider<VideosRepositoryProvider>(singletonComponent, 93));
        this.relatedVideosApiProvider = DoubleCheck.provider(new SwitchingProvider<RelatedVideosApi>(singletonComponent, 94));
        this.videoFetchRelatedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoFetchRelatedUseCase>(singletonComponent, 95));
        this.videoCheckPurchasedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoCheckPurchasedUseCase>(singletonComponent, 96));
        this.videoGetVideosByCategoryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoGetVideosByCategoryUseCase>(singletonComponent, 97));
        this.searchRepositoryBoundProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonComponent, 98));
        this.reorderPlayListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ReorderPlayListUseCase>(singletonComponent, 99));
        // Ids need not follow the field declarations. checkAppVersionUseCaseProvider is declared
        // earlier but gets id 101 here; only the match between id and case matters.
        this.userActivitiesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiRepository>(singletonComponent, 100));
        this.checkAppVersionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CheckAppVersionUseCase>(singletonComponent, 101));
        this.videoTimestampAttacherProvider = DoubleCheck.provider(new SwitchingProvider<VideoTimestampAttacher>(singletonComponent, 102));
    }

    /** The Hilt application component builder: the application context module is required. */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule(...) is called.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module fails here at once rather than later, inside the graph.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public DaggerAppComponent build() {
            // Throws IllegalStateException when the module was never set, so build() cannot make a
            // component without one.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerAppComponent(applicationContextModule);
        }
    }

    /** One provider class for every binding; the id picks what get() builds. */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The component whose provider fields a case reads for its dependencies.
         */
        public final DaggerAppComponent singletonComponent;
        /**
         * Set at construction in initialize() and never changed, so a given provider always builds
         * the same type.
         */
        public final int id;

        public SwitchingProvider(DaggerAppComponent singletonComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        /**
         * The casts are unchecked. If an id were paired with a field of another type, the error
         * would surface as a ClassCastException where the caller uses the object, not here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Each case that calls new builds a fresh object. The DoubleCheck around most
            // providers is what turns that into one instance, so an unwrapped SwitchingProvider
            // with such an id would build again on every get().
            switch (id) {
                case 0:
                    // Cases 0 and 1 return what the module was built with, so leaving them
                    // uncached does not multiply objects.
                    return (T) ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                case 1:
                    return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule);
                case 2:
                    // One store per process: DataStore allows a single active instance per file.
                    return (T) new AppDataStoreManager(singletonComponent.applicationProvider.get());
                case 3:
                    // Cases 3 to 5 each wrap the cached manager of case 2, building it first if no
                    // one has yet.
                    return (T) new ReadStore(singletonComponent.appDataStoreManagerProvider.get());
                case 4:
                    return (T) new StoreWriter(singletonComponent.appDataStoreManagerProvider.get());
                case 5:
                    return (T) new WriteStore(singletonComponent.appDataStoreManagerProvider.get());
                // Cached, so the API, asset and upload clients and the StartupGuard all hold the
                // same logging interceptor, and a level set on it applies to all of them.
                case 6:
                    // Quiet until the developer options raise the level.
                    return (T) new HttpLoggingInterceptor();
                case 7:
                    // Takes the cached data store and the same logging interceptor that all three
                    // clients add.
                    return (T) new StartupGuard(singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.httpLoggingInterceptorProvider.get());
                case 8:
                    // Built on the cached ReadStore and StoreWriter of cases 3 and 4.
                    return (T) new GetDeviceIdUseCase(singletonComponent.getPrefValueUseCaseProvider.get(), singletonComponent.setPrefValueUseCaseProvider.get());
                case 9:
                    // Cases 9 and 10 share the startup guard and the device-id use case; only the
                    // client they go into differs.
                    return (T) new AssetConfigInterceptors(singletonComponent.initConfigUseCaseProvider.get(), singletonComponent.getDeviceIdUseCaseProvider.get());
                case 10:
                    return (T) new HttpFileUploadConfigInterceptors(singletonComponent.initConfigUseCaseProvider.get(), singletonComponent.getDeviceIdUseCaseProvider.get());
                // Interceptors run in the order they were added. The logger therefore sees each
                // request after the first interceptor has changed it, and sees each answer before
                // that interceptor does. The same holds for cases 12 and 13.
                case 11:
                    // The API client.
                    return (T) singletonComponent.newClientBuilder()
                            .addInterceptor(new SYCHttpInterceptor(singletonComponent.newAppUpdateChecker(), singletonComponent.initConfigUseCaseProvider.get()))
                            .addInterceptor(singletonComponent.httpLoggingInterceptorProvider.get())
                            .build();
                // A new builder per client, so the interceptors added here do not reach the other
                // two clients.
                case 12:
                    // Assets (configuration files) from the current environment's asset host.
                    return (T) singletonComponent.newClientBuilder()
                            .addInterceptor(singletonComponent.assetConfigInterceptorsProvider.get())
                            .addInterceptor(singletonComponent.httpLoggingInterceptorProvider.get())
                            .build();
                case 13:
                    // File uploads to the current environment's upload host.
                    return (T) singletonComponent.newClientBuilder()
                            .addInterceptor(singletonComponent.httpFileUploadConfigInterceptorsProvider.get())
                            .addInterceptor(singletonComponent.httpLoggingInterceptorProvider.get())
                            .build();
                // A first get() here builds the API client of case 11 first. With it come the
                // logging interceptor (6), the startup guard (7, which needs the data store of 2)
                // and an AppUpdateChecker, which pulls in the context (0), the event flow (31) and
                // the stores of cases 3 and 4.
                case 14:
                    // Retrofit resolves relative paths such as get-user-profile against this base
                    // URL, which must end in a slash or build() throws. The URL is read from
                    // ProdEnvironment once, when this Retrofit is first built.
                    return (T) new Retrofit.Builder()
                            .baseUrl(EnvironmentConfig.ProdEnvironment.INSTANCE.baseUrlAt(0))
                            .client(singletonComponent.okHttpClientProvider.get())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                // Same converter as case 14 but on the asset client. Only RestrictedNamesService,
                // case 20, is created from it.
                case 15:
                    return (T) new Retrofit.Builder()
                            .baseUrl(EnvironmentConfig.ProdEnvironment.INSTANCE.assetUrl)
                            .client(singletonComponent.assetOkHttpClientProvider.get())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                case 16:
                    // Each service is a Retrofit proxy made once from the shared instance and then
                    // cached. All its calls therefore go through the API client of case 11 and its
                    // interceptors.
                    return (T) singletonComponent.retrofitProvider.get().create(LanguageApi.class);
                case 17:
                    return (T) singletonComponent.retrofitProvider.get().create(AudioApi.class);
                case 18:
                    return (T) singletonComponent.retrofitProvider.get().create(UserActivityApi.class);
                case 19:
                    return (T) singletonComponent.retrofitProvider.get().create(PaymentApi.class);
                case 20:
                    // The only service made on the asset Retrofit, so its requests pass through
                    // the asset interceptors and not through the SYC one.
                    return (T) singletonComponent.assetRetrofitProvider.get().create(RestrictedNamesService.class);
                case 21:
                    // Cases 21 to 23 each wrap only the data store.
                    return (T) new EnableObdaTixUseCase(singletonComponent.appDataStoreManagerProvider.get());
                case 22:
                    return (T) new SetCustomConfigUseCase(singletonComponent.appDataStoreManagerProvider.get());
                case 23:
                    return (T) new SetLogLevelUseCase(singletonComponent.appDataStoreManagerProvider.get());
                case 24:
                    // Cases 24 to 30 pair one API service with the data store, and the service is
                    // built first if it does not exist yet.
                    return (T) new LanguageSetPreferredUseCase(singletonComponent.languageApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 25:
                    // Cases 25 to 28 share the one cached audio service of case 17. Building any
                    // of them first builds the chain 17, 14, 11.
                    return (T) new GetAlbumDetailUseCase(singletonComponent.audioApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 26:
                    return (T) new GetAllAudioAlbumsUseCase(singletonComponent.audioApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 27:
                    return (T) new GetEditorsPicksUseCase(singletonComponent.audioApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 28:
                    return (T) new GetTrackMetadataUseCase(singletonComponent.audioApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 29:
                    // Cases 29, 30 and 100 share the user-activity service of case 18.
                    return (T) new GetUserActivitiesUseCase(singletonComponent.userActivityApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 30:
                    return (T) new SetUserActivityUseCase(singletonComponent.userActivityApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                // Replay is 0, so a collector that subscribes late never sees earlier values, and
                // with no collector at all tryEmit succeeds but the value is dropped. With
                // collectors, up to 64 values wait for the slowest one; a 65th tryEmit then
                // returns false, while emit would suspend.
                case 31:
                    // A buffer, so that tryEmit (MainActivity's deep-link ready check) reaches collectors.
                    return (T) SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
                case 32:
                    // Cases 32 to 34 take no dependencies. Being cached, each controller is one
                    // object shared by everyone who injects it.
                    return (T) new DialogController();
                case 33:
                    return (T) new ToastViewController();
                case 34:
                    return (T) new ModalViewController();
                case 35:
                    // Cases 35 to 37 are built from fixed arguments, with no graph dependencies.
                    return (T) new VideoSettings(null);
                case 36:
                    return (T) new MediaCodecSettings(true);
                case 37:
                    return (T) new CodecSettings(true);
                case 38:
                    // Cases 38 to 46 all come from the API Retrofit of case 14. That includes
                    // FileApi, although its upload call passes an absolute URL through @Url, which
                    // Retrofit uses in place of the base URL.
                    return (T) singletonComponent.retrofitProvider.get().create(OrderApi.class);
                case 39:
                    return (T) singletonComponent.retrofitProvider.get().create(ContentApi.class);
                case 40:
                    return (T) singletonComponent.retrofitProvider.get().create(VideoApi.class);
                case 41:
                    return (T) singletonComponent.retrofitProvider.get().create(ProfileApi.class);
                case 42:
                    return (T) singletonComponent.retrofitProvider.get().create(FileApi.class);
                case 43:
                    return (T) singletonComponent.retrofitProvider.get().create(AuthService.class);
                case 44:
                    return (T) singletonComponent.retrofitProvider.get().create(CommentApi.class);
                case 45:
                    return (T) singletonComponent.retrofitProvider.get().create(ChannelApi.class);
                case 46:
                    return (T) singletonComponent.retrofitProvider.get().create(NewVideoApi.class);
                case 47:
                    // Built on the order service of case 38 and the data store.
                    return (T) new CartRepository(singletonComponent.orderApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 48:
                    // One database object for the graph, fetched through the companion's
                    // getInstance with the application context. Cases 49, 50 and 72 take their
                    // DAOs from it, and case 98 takes one directly.
                    return (T) SYCDatabase.companion.getInstance(singletonComponent.contextProvider.get());
                case 49:
                    // The DAOs of cases 49, 50 and 72 are fetched from the cached database once
                    // and then cached themselves.
                    return (T) singletonComponent.sycDatabaseProvider.get().getChannelStorage();
                case 50:
                    return (T) singletonComponent.sycDatabaseProvider.get().getVideoTimestampDao();
                case 51:
                    // The auth repository is shared by the auto login of case 91, the sign-up
                    // e-mail check and every credential login from newAuthLoginUseCase().
                    return (T) new AuthRepository(singletonComponent.authServiceProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 52:
                    return (T) new CommentsRepository(singletonComponent.commentApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 53:
                    // The videos repository is shared by cases 65, 71, 84, 85, 86, 92 and 93.
                    return (T) new VideosRepository(singletonComponent.videoApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 54:
                    // The channel service of case 45 feeds this source and also cases 61 and 98.
                    return (T) new ChannelRemoteDataSource(singletonComponent.channelApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 55:
                    return (T) new ChannelLocalDataSource(singletonComponent.channelStorageProvider.get());
                case 56:
                    // Takes the cached channel storage both directly and through the local data
                    // source of case 55, which wraps that same storage.
                    return (T) new ChannelRepository(singletonComponent.channelStorageProvider.get(), singletonComponent.channelRemoteDataSourceProvider.get(), singletonComponent.channelLocalDataSourceProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 57:
                    // Takes the content service and the same channel storage as case 56.
                    return (T) new LibraryRepository(singletonComponent.contentApiProvider.get(), singletonComponent.channelStorageProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 58:
                    return (T) new VideoTimestampsLocalDataSource(singletonComponent.videoTimestampDaoProvider.get());
                case 59:
                    // Takes two services, video and content, both made from the API Retrofit.
                    return (T) new VideoTimestampsRemoteDataSource(singletonComponent.videoApiProvider.get(), singletonComponent.contentApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 60:
                    // Like case 56, gets the timestamp DAO both directly and through the local
                    // data source of case 58, which wraps it.
                    return (T) new VideoTimestampsRepository(singletonComponent.videoTimestampDaoProvider.get(), singletonComponent.videoTimestampsLocalDataSourceProvider.get(), singletonComponent.videoTimestampsRemoteDataSourceProvider.get());
                case 61:
                    // Category lists come through the channel service, not a service of their own.
                    return (T) new GetNewCategoriesUseCase(singletonComponent.channelApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 62:
                    // The device's language when the app starts.
                    return (T) new LocalizationInfo();
                case 63:
                    // Wraps the cached channel repository of case 56, the same one the follow and
                    // channel-details use cases get.
                    return (T) new ChannelFactory(singletonComponent.channelRepositoryProvider.get());
                case 64:
                    // Cases 66, 74 to 78 and 80 all use this one playlist service.
                    return (T) singletonComponent.retrofitProvider.get().create(PlaylistApi.class);
                case 65:
                    // The playing-session check over the videos repository, which the player
                    // controller of case 90 takes.
                    return (T) new CheckPlayingSessionUseCase(singletonComponent.videosRepositoryProvider.get());
                case 66:
                    return (T) new DeletePlayListUseCase(singletonComponent.playlistApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 67:
                    // Cases 67, 68 and 69 share the timestamps repository of case 60, and 67 feeds
                    // cases 71, 92, 95, 97 and 102.
                    return (T) new VideoTimestampAttachToListUseCase(singletonComponent.videoTimestampsRepositoryProvider.get());
                case 68:
                    return (T) new VideoTimestampsGetUseCase(singletonComponent.videoTimestampsRepositoryProvider.get());
                case 69:
                    // The update use case reaches the player controller of case 90.
                    return (T) new VideoTimestampUpdateUseCase(singletonComponent.videoTimestampsRepositoryProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 70:
                    // Takes both the file and profile services together with the data store and
                    // the application context.
                    return (T) new ProfileRepository(singletonComponent.fileApiProvider.get(), singletonComponent.profileApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.contextProvider.get());
                case 71:
                    // A first get() here first builds the videos repository (53), which needs the
                    // video service (40), the API Retrofit (14) and the API client (11). It then
                    // builds the timestamp use case (67), whose repository (60) needs the DAO (50)
                    // and the data sources of cases 58 and 59.
                    return (T) new VideoFetchByIdsUseCase(singletonComponent.videosRepositoryProvider.get(), singletonComponent.videoTimestampAttachToListUseCaseProvider.get());
                case 72:
                    // The playlist DAO, from the same cached database as the channel storage and
                    // timestamp DAO.
                    return (T) singletonComponent.sycDatabaseProvider.get().getPlaylistDao();
                case 73:
                    // The featured-playlist service, used only by the playlist-detail use case of
                    // case 77.
                    return (T) singletonComponent.retrofitProvider.get().create(FeaturedPlaylistApi.class);
                case 74:
                    // Cases 74 to 78 and 80 each take the playlist service, the data store, the
                    // DAO of case 72 and the ReadStore of case 3. AddPlayList alone also takes the
                    // restricted-names service from the asset Retrofit.
                    return (T) new AddPlayListUseCase(singletonComponent.playlistApiProvider.get(), singletonComponent.restrictedNamesServiceProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.playlistDaoProvider.get(), singletonComponent.getPrefValueUseCaseProvider.get());
                case 75:
                    // Also takes the fetch-by-ids use case of case 71, so building it can pull in
                    // the whole video and timestamp chain.
                    return (T) new EditPlayListUseCase(singletonComponent.playlistApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.playlistDaoProvider.get(), singletonComponent.getPrefValueUseCaseProvider.get(), singletonComponent.videoFetchByIdsUseCaseProvider.get());
                case 76:
                    // Receives the cached add and edit use cases, the same objects case 79 gets.
                    return (T) new GetPlayListsUseCase(singletonComponent.playlistApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.playlistDaoProvider.get(), singletonComponent.addPlayListUseCaseProvider.get(), singletonComponent.editPlayListUseCaseProvider.get(), singletonComponent.playlistDaoProvider.get(), singletonComponent.getPrefValueUseCaseProvider.get());
                case 77:
                    return (T) new GetPlayListDetailUseCase(singletonComponent.playlistApiProvider.get(), singletonComponent.featuredPlaylistApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.playlistDaoProvider.get(), singletonComponent.getPrefValueUseCaseProvider.get());
                case 78:
                    return (T) new DeletePlayListVideosUseCase(singletonComponent.playlistApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.playlistDaoProvider.get(), singletonComponent.getPrefValueUseCaseProvider.get());
                case 79:
                    // Holds no services of its own, only the cached add and edit use cases of
                    // cases 74 and 75.
                    return (T) new SavePlayListAsNewUseCase(singletonComponent.addPlayListUseCaseProvider.get(), singletonComponent.editPlayListUseCaseProvider.get());
                case 80:
                    // Depends on the playlist-detail use case, so asking for it first builds case
                    // 77.
                    return (T) new AddVideoToPlayListUseCase(singletonComponent.playlistApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.getPlayListDetailUseCaseProvider.get(), singletonComponent.playlistDaoProvider.get(), singletonComponent.getPrefValueUseCaseProvider.get());
                case 81:
                    // Built on the profile repository of case 70 and the data store.
                    return (T) new ProfileGetCurrentUserUseCase(singletonComponent.profileRepositoryProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 82:
                    return (T) new ProfileGetUserUseCase(singletonComponent.profileRepositoryProvider.get());
                case 83:
                    return (T) new CheckLikedVideoUseCase(singletonComponent.appDataStoreManagerProvider.get());
                case 84:
                    // Cases 84 and 85 share one cached liked-video check from case 83.
                    return (T) new VideoFetchDetailsUseCase(singletonComponent.videosRepositoryProvider.get(), singletonComponent.checkLikedVideoUseCaseProvider.get());
                case 85:
                    return (T) new VideoLikeUseCase(singletonComponent.videosRepositoryProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), singletonComponent.checkLikedVideoUseCaseProvider.get());
                case 86:
                    return (T) new VideoIncreaseViewCountUseCase(singletonComponent.videosRepositoryProvider.get());
                case 87:
                    // Cases 87, 88 and 96 share the current-user use case of case 81, and through
                    // it the profile repository of case 70.
                    return (T) new VideoCheckPromoLayerVisibilityUseCase(singletonComponent.profileGetCurrentUserUseCaseProvider.get());
                case 88:
                    return (T) new VideoCheckPromoBannerVisibilityUseCase(singletonComponent.getPrefValueUseCaseProvider.get(), singletonComponent.profileGetCurrentUserUseCaseProvider.get());
                case 89:
                    // Takes only the StoreWriter of case 4.
                    return (T) new VideoUseCaseHolder(singletonComponent.setPrefValueUseCaseProvider.get());
                case 90:
                    // The subtitle-language use case is built inline, not from a provider. This
                    // case runs once behind DoubleCheck, so exactly one is made for the cached
                    // controller.
                    return (T) new VideoPlayerController(singletonComponent.checkPlayingSessionUseCaseProvider.get(), singletonComponent.setPrefValueUseCaseProvider.get(), new VideoSetLastUsedSubtitleLanguageCodeUseCase(singletonComponent.appDataStoreManagerProvider.get()), singletonComponent.videoTimestampUpdateUseCaseProvider.get());
                case 91:
                    // Three parts are made inline for this use case alone: the JWT-state reader,
                    // the salt fetcher and, through newAuthLoginUseCase(), a credential login.
                    // Only the auth repository and the data store inside them are shared.
                    return (T) new AuthAutoLoginUseCase(new AuthGetJWTStateUseCase(singletonComponent.appDataStoreManagerProvider.get()), new AuthGetSaltUseCase(singletonComponent.authRepositoryBoundProvider.get()), singletonComponent.newAuthLoginUseCase(), singletonComponent.appDataStoreManagerProvider.get());
                case 92:
                    // Uses the same videos repository and timestamp use case as case 71.
                    return (T) new VideosFactory(singletonComponent.videosRepositoryProvider.get(), singletonComponent.videoTimestampAttachToListUseCaseProvider.get());
                case 93:
                    return (T) new VideosRepositoryProvider(singletonComponent.videosRepositoryProvider.get());
                case 94:
                    return (T) singletonComponent.retrofitProvider.get().create(RelatedVideosApi.class);
                case 95:
                    // Related videos come through their own service, case 94, made from the API
                    // Retrofit.
                    return (T) new VideoFetchRelatedUseCase(singletonComponent.relatedVideosApiProvider.get(), singletonComponent.videoTimestampAttachToListUseCaseProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 96:
                    // Pairs the current-user use case of case 81 with the library repository of
                    // case 57.
                    return (T) new VideoCheckPurchasedUseCase(singletonComponent.profileGetCurrentUserUseCaseProvider.get(), singletonComponent.libraryRepositoryProvider.get());
                case 97:
                    // Takes both video services, cases 46 and 40, with the timestamp use case and
                    // the data store.
                    return (T) new VideoGetVideosByCategoryUseCase(singletonComponent.newVideoApiProvider.get(), singletonComponent.videoApiProvider.get(), singletonComponent.videoTimestampAttachToListUseCaseProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 98:
                    // The search-title DAO is taken from the database when this case runs, not
                    // through a provider field. Being cached, the case runs only once.
                    return (T) new SearchRepository(singletonComponent.channelApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get(), new SourceHolder(singletonComponent.sycDatabaseProvider.get().getSearchTitleDao()),
                            // No class implements repository.Repository, and the search repository keeps no provider.
                            new RepositoryProvider(null, singletonComponent.appDataStoreManagerProvider.get()));
                case 99:
                    return (T) new ReorderPlayListUseCase();
                case 100:
                    // Built on the user-activity service of case 18 and the data store.
                    return (T) new ApiRepository(singletonComponent.userActivityApiProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
                case 101:
                    // Gets its own AppUpdateChecker from newAppUpdateChecker(). That is a
                    // different object from the one inside the API client's interceptor, though
                    // both share the cached event flow and preference stores.
                    return (T) new CheckAppVersionUseCase(singletonComponent.profileRepositoryProvider.get(), singletonComponent.newAppUpdateChecker());
                case 102:
                    // UploadRepository is given the object EnvironmentConfig.current holds when
                    // this case first runs. Being cached, it is not rebuilt if current later
                    // changes.
                    return (T) new VideoTimestampAttacher(new UploadRepository(EnvironmentConfig.current, singletonComponent.appDataStoreManagerProvider.get()), singletonComponent.videoTimestampAttachToListUseCaseProvider.get());
            }
            // Reached only by an id with no case, which initialize() never creates.
            throw new AssertionError(id);
        }
    }

    /** MainApplication takes no injected members. */
    @Override
    public void injectMainApplication(MainApplication application) {
    }

    /** Builds the activity-retained component that MainActivity's injection and view models hang on. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each call, tied to this component so the retained components it builds
        // read the same singletons.
        return new RetainedComponentBuilder(singletonComponent);
    }

    /** The app-version check that the API client's interceptor and MainActivity use. */
    public AppUpdateChecker newAppUpdateChecker() {
        // Not cached: each call builds a new checker. Its context, event flow and preference
        // stores are the shared singletons.
        return new AppUpdateChecker(contextProvider.get(), commonUiEventFlowProvider.get(), getPrefValueUseCaseProvider.get(), setPrefValueUseCaseProvider.get());
    }

    /** Builds the component that injects a service (AudioPlayerService, VideoPlayerService) of this application. */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder per call, tied to this component.
        return new ServiceComponentBuilder(singletonComponent, null);
    }

    /** A new follow use case on each call, as the view models that take one expect. */
    public static ChannelFollowUseCase newChannelFollowUseCase(DaggerAppComponent singletonComponent) {
        // Only the wrapper is new; the channel repository inside is the cached one of case 56.
        return new ChannelFollowUseCase(singletonComponent.channelRepositoryProvider.get());
    }

    /** A new sign-up e-mail check on each call. */
    public static AuthSignUpCheckEmailUseCase newAuthSignUpCheckEmailUseCase(DaggerAppComponent singletonComponent) {
        // New each time, over the cached auth repository and data store.
        return new AuthSignUpCheckEmailUseCase(singletonComponent.authRepositoryBoundProvider.get(), singletonComponent.appDataStoreManagerProvider.get());
    }

    /** A new channel-details use case on each call. */
    public static ChannelFetchDetailsUseCase newChannelUseCase(DaggerAppComponent singletonComponent) {
        // Shares the cached channel repository with the follow use case above.
        return new ChannelFetchDetailsUseCase(singletonComponent.channelRepositoryProvider.get());
    }

    /** The file service, which the landing page and the subscription screens take for their membership calls. */
    public FileApi newApiLoginUseCase() {
        // Returns the cached FileApi of case 42 on every call, not a new instance.
        return fileApiProvider.get();
    }

    /** A new credential login on each call (the password and third-party logins each take one). */
    public AuthLoginWithCredentialUseCase newAuthLoginUseCase() {
        // Used by case 91. Each call makes a new instance over the shared auth repository and data
        // store.
        return new AuthLoginWithCredentialUseCase(authRepositoryBoundProvider.get(), appDataStoreManagerProvider.get());
    }

    /** The session preferences the comment use cases read: the app's data store. */
    public PrefsRepository newPrefsRepository() {
        // The cached data store manager serves as the PrefsRepository, so every reader of it
        // shares the one manager of case 2.
        return appDataStoreManagerProvider.get();
    }

    /** A new JWT-state reader on each call. */
    public static AuthGetJWTStateUseCase newAuthGetJWTStateUseCase(DaggerAppComponent singletonComponent) {
        // New on each call, over the cached data store.
        return new AuthGetJWTStateUseCase(singletonComponent.appDataStoreManagerProvider.get());
    }

    /** Timeouts follow the environment that is current when the client is first built. */
    OkHttpClient.Builder newClientBuilder() {
        // One value sets all three timeouts. With timeoutSeconds of 30, a connect, each read and
        // each write may each take up to 30 seconds.
        long timeout = EnvironmentConfig.current.timeoutSeconds;
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);
    }
}
