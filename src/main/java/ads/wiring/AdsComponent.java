/*
 * Builds, in one constructor, a graph of ad-related suppliers and exposes parts of it through
 * overridden accessors, two bundle builders and buildContext. Each supplier is made from app-wide
 * suppliers in appModule, request-level ones in contextModule, the dataBinding and configProvider
 * objects, and suppliers made earlier in the same constructor, so the code runs in dependency
 * order. Most results are wrapped in CachingProvider unless they already are one; the rest are
 * stored bare. Related single bindings and set-valued suppliers are merged through SetProvider and
 * then passed to aggregating holders. The public methods only read the finished graph through
 * instance() calls and never reassign a field.
 */
package ads.wiring;

import android.content.Context;
import android.view.View;

import app.common.NativeLibraryLock;
import app.support.KeyFactoryMapper;
import app.support.OverlayConfig;
import app.timing.TimeSource;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzfot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Every field is final and assigned once in the constructor, so an instance is fully wired before
 * any overridden accessor can run.
 */
public final class AdsComponent extends ComponentBase {

    /**
     * Supplies shared inputs such as executorSupplier, scheduler, reportingService, requestTracker
     * and zzcgzSupplier during construction; its sdkSettings supplier is also read on every
     * buildContext call.
     */
    public final AppModule appModule;
    /**
     * Supplies contextSupplier, dContext, deviceInfo and the extra binding and set suppliers that
     * seed each SetProvider. buildContext also reads its settings, deviceState and activityMonitor
     * at call time, and both bundle methods read its interactionTracker.
     */
    public final ContextModule contextModule;
    /**
     * Created in the constructor with 3 and passed to the first EventChainBuilder, the first
     * SignalBindingProvider and the SlotBindingProvider, so those three receive the same instance.
     */
    public final KeyFactoryMapper keyFactoryMapper;
    /**
     * Wrapped by StateHolder, FieldSourceProvider and ViewSourceProvider during construction, and
     * also read directly by buildContext for fieldValue, state, label and createViewSource().
     */
    public final ContextHolder dataBinding;
    /**
     * Passed as the first argument to many providers; buildContext also reads its tokenSource and
     * scriptConfig and calls toBindings on each call, so those values are taken at call time, not
     * at construction.
     */
    public final ConfigSource configProvider;
    /**
     * Built with 2 and used only as the first argument of the AdapterBindingProvider behind
     * sdkConfig.
     */
    public final TaskQueue taskQueue;
    /**
     * Built with 2 and used only by the NetworkBindingProvider behind cipherFactory.
     */
    public final CacheBuffer cacheBuffer;
    // Fields
    public final Supplier<StateSource> stateHolder;
    /**
     * Raw-typed so the AdJoiner result can be stored without a generic check. It feeds
     * eventSupplier and signalLoaderProvider; it is a different field from preloaderProvider,
     * which is built from slotChain.
     */
    public final Supplier preloaderSupplier;
    public final Supplier<Binding<AdEntry>> eventSupplier;
    public final Supplier<ConsentSource> consentSupplier;
    public final Supplier<JSONObject> jsonProvider;
    public final Supplier<AdConfig> adConfigProvider;
    public final Supplier<LoaderFactory> loaderProvider;
    public final Supplier<CacheFactory> cacheProvider;
    public final Supplier<SessionFactory> sessionProvider;
    public final Supplier<Set<Binding<AdEntry>>> interceptorProvider;
    public final Supplier<TokenSource> tokenProvider;
    public final Supplier<TokenStore> tokenStore;
    public final Supplier<Binding<AdEntry>> sessionLoaderProvider;
    /**
     * The SetProvider that merges eventSupplier and sessionLoaderProvider with two contextModule
     * entry sets and interceptorProvider; it is the input of webSignalsProvider.
     */
    public final Supplier<Set<Binding<AdEntry>>> interceptorList;
    public final Supplier<WebSignals> webSignalsProvider;
    /**
     * Wraps ExecutorSourceProvider.INSTANCE. It is paired with appModule.executorSupplier to build
     * adLoaderProvider, inlineLoaderProvider, inlineProvider, webViewHolder, trackingLoader,
     * slotLoaderB and adSlotFactory, and buildContext passes its instance into AdContextInfo.
     */
    public final Supplier<ExecutorSource> executorProvider;
    public final Supplier<Binding<AdLoader>> adLoaderProvider;
    public final Supplier<FieldSource> fieldProvider;
    public final Supplier<ViewSource> viewProvider;
    public final Supplier<AdRequest> adRequestProvider;
    public final Supplier<View> viewHolder;
    /**
     * Paired with backgroundExecutor to build five unwrapped bindings, one in each group:
     * adLoaderWrapper, interstitialProvider, webViewLoaderB, signalLoaderB and adSlotProvider2.
     */
    public final Supplier<AdViewCore> viewProviderCore;
    public final Supplier<Binding<AdLoader>> adLoaderWrapper;
    public final Supplier<BannerSource> bannerProvider;
    public final Supplier<BannerFactory> bannerFactory;
    public final Supplier<Binding<AdEventListener>> bannerLoaderProvider;
    public final Supplier<Binding<AdEventListener>> inlineLoaderProvider;
    public final Supplier<Binding<InlineSource>> inlineProvider;
    public final Supplier<Set<Binding<InlineSource>>> inlineChain;
    public final Supplier<InlineMediator> inlineMediator;
    public final Supplier<Binding<AdEventListener>> interstitialLoaderProvider;
    public final Supplier<Binding<AdEventListener>> interstitialProvider;
    public final Supplier<Set<Binding<AdEventListener>>> interstitialFactory;
    public final Supplier<Set<Binding<AdEventListener>>> rewardedChain;
    public final Supplier<RewardedSource> rewardedProvider;
    /**
     * Used four ways: ConfigSetProvider turns it into adSlotSet and adSlotLoaderB,
     * ConfigBindingProvider into adSlotSource, and buildContext passes its instance to
     * configProvider.toBindings to get script event bindings.
     */
    public final Supplier<RewardedLoader> rewardedLoaderProvider;
    public final Supplier<Set<Binding<AdLoader>>> adSlotSet;
    public final Supplier<ScriptLoader> scriptLoader;
    public final Supplier<View> scriptHolder;
    public final Supplier<ScriptSource> scriptProvider;
    public final Supplier<Binding<AdLoader>> scriptLoaderWrapper;
    public final Supplier<Set<Binding<AdLoader>>> scriptChain;
    /**
     * ConsentHolder over scriptChain; it feeds sessionProvider2 and SettingsSourceProvider and is
     * the fourth argument of both bundles.
     */
    public final Supplier<WebViewSource> webViewProvider;
    public final Supplier<Binding<AdSlot>> webViewLoaderProvider;
    public final Supplier<Binding<AdSlot>> webViewHolder;
    public final Supplier<Binding<AdSlot>> webViewLoaderB;
    public final Supplier<Set<Binding<AdSlot>>> webViewChain;
    public final Supplier<PageConfigSource> pageConfigProvider;
    public final Supplier<PageConfig> pageConfigHolder;
    public final Supplier<Binding<PageConfig>> pageConfigLoader;
    public final Supplier<Set<Binding<PageConfig>>> pageConfigChain;
    public final Supplier<PageConfigSourceHolder> pageConfigSource;
    public final Supplier<Binding<TrackingItem>> trackingLoader;
    public final Supplier<Set<Binding<TrackingItem>>> trackingChain;
    public final Supplier<TrackingSource> trackingProvider;
    public final Supplier<Binding<SignalLoader>> signalLoaderProvider;
    public final Supplier<Binding<SignalLoader>> signalLoaderB;
    public final Supplier<NetworkSource> networkProvider;
    public final Supplier<Binding<SignalLoader>> networkLoaderProvider;
    public final Supplier<Binding<SignalLoader>> networkLoaderB;
    public final Supplier<Set<Binding<SignalLoader>>> networkChain;
    public final Supplier<SignalSettings> networkSettingsProvider;
    public final Supplier<SessionConfig> sessionProvider2;
    public final Supplier<Binding<zzo>> slotLoaderProvider;
    public final Supplier<Binding<zzo>> slotLoaderB;
    public final Supplier<Set<Binding<zzo>>> slotLoaderC;
    public final Supplier<Binding<zzo>> slotLoaderD;
    public final Supplier<Set<Binding<zzo>>> slotChain;
    /**
     * JsonHolder over slotChain; getPreloader returns it, both bundles include it, and
     * componentLoader and SettingsSourceProvider are built on it.
     */
    public final Supplier<Preloader> preloaderProvider;
    public final Supplier<Set<Binding<VideoController.VideoLifecycleCallbacks>>> eventChain;
    public final Supplier<EventSource> eventProvider;
    public final Supplier<Binding<AdSlotItem>> adSlotProvider;
    public final Supplier<Set<Binding<AdSlotItem>>> adSlotSource;
    public final Supplier<Set<Binding<AdSlotItem>>> adSlotLoader;
    public final Supplier<AdSlotChain> adSlotChain;
    public final Supplier<Binding<AdSlotFactoryItem>> adSlotFactory;
    public final Supplier<Binding<AdSlotFactoryItem>> adSlotProvider2;
    public final Supplier<Set<Binding<AdSlotFactoryItem>>> adSlotLoaderB;
    public final Supplier<Set<Binding<AdSlotFactoryItem>>> adSlotChain2;
    public final Supplier<AdSlotConfigSource> adSlotConfigProvider;
    public final Supplier<Binding<AdImpressionItem>> adSlotFactory2;
    public final Supplier<Set<Binding<AdImpressionItem>>> adSlotCache;
    public final Supplier<AdSlotLoaderSource> adSlotLoaderC;
    public final Supplier<AdSlotSource> adSlotChain3;
    public final Supplier<Set<Binding<AdSlotSource>>> adSlotSourceB;
    public final Supplier<Set<Binding<AdSlotSource>>> componentProvider;
    public final Supplier<ComponentChain> componentChain;
    public final Supplier<ComponentLoaderSource> componentLoader;
    public final Supplier<Set<Binding<ComponentEvent>>> componentSource;
    public final Supplier<Set<Binding<ComponentEvent>>> componentLoaderB;
    public final Supplier<UserSource> userSource;
    public final Supplier<CipherAlgorithmFactory> cipherFactory;
    public final Supplier<zzb> sdkConfig;
    public final Supplier<Binding<ComponentSource>> componentSourceB;
    public final Supplier<Set<Binding<ComponentSource>>> componentLoaderC;
    public final Supplier<ComponentRegistry> componentLoaderD;
    /**
     * Assigned last because its SettingsSourceProvider takes seventeen suppliers, several of them
     * built just before it, plus a trailing 1.
     */
    public final Supplier<SettingsSource> settingsSource;

    /**
     * Wires the graph strictly in dependency order. Later blocks read earlier results through
     * this.field, which the compiler does not check for definite assignment, so moving a block
     * above the one that assigns a field it reads would silently pass null into that provider. The
     * constructor never calls instance(), so it only links suppliers and does not ask any of them
     * for a value.
     */
    public AdsComponent(
            AppModule appModule,
            ContextModule contextModule,
            ContextHolder dataBinding,
            ConfigSource configProvider) {

        this.appModule = appModule;
        this.contextModule = contextModule;
        this.keyFactoryMapper = new KeyFactoryMapper(3);
        // Kept as a local; its only use is the SessionLoaderProvider behind sessionLoaderProvider.
        NativeLibraryLock libraryLock = new NativeLibraryLock(3);
        this.dataBinding = dataBinding;
        this.configProvider = configProvider;
        this.taskQueue = new TaskQueue(2);
        this.cacheBuffer = new CacheBuffer(2);

        // Left unwrapped; many later providers take it, either through this.stateHolder or through
        // the stateSupplier alias.
        this.stateHolder = new StateHolder(dataBinding);

        Supplier<Context> contextSupplier = contextModule.contextSupplier;
        Supplier<LazyHolder> lazyHolder = appModule.lazyHolder;
        // The raw Supplier type lets one AdJoiner class stand for differently typed results, so
        // argument type mismatches here are not caught at compile time.
        Supplier adSupplier = new AdJoiner(contextSupplier, this.stateHolder, lazyHolder, 17);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // Wraps the supplier in CachingProvider unless it already is one, so an existing
        // CachingProvider is never wrapped a second time; the same guard recurs for most fields
        // below.
        this.preloaderSupplier = !(adSupplier instanceof CachingProvider) ? new CachingProvider<>(adSupplier) : adSupplier;

        EventChainBuilder entryChainBuilder = new EventChainBuilder(this.keyFactoryMapper, this.preloaderSupplier);
        // Casting to Object lets the instanceof test compile even when the static type is
        // unrelated to CachingProvider; the outcome is decided at runtime, and the double cast
        // through raw Supplier only serves the branch that keeps the builder as is.
        this.eventSupplier = (Object) entryChainBuilder instanceof CachingProvider
                ? (Supplier<Binding<AdEntry>>) (Supplier) entryChainBuilder
                : new CachingProvider<>(entryChainBuilder);

        Supplier<NetworkSourceB> networkSource = appModule.networkSource;
        ConsentHolder consentHolder = new ConsentHolder(networkSource, 3);
        this.consentSupplier = (Object) consentHolder instanceof CachingProvider
                ? (Supplier<ConsentSource>) (Supplier) consentHolder
                : new CachingProvider<>(consentHolder);

        JsonHolder jsonHolder = new JsonHolder(this.stateHolder, 0);
        this.jsonProvider = (Object) jsonHolder instanceof CachingProvider ? jsonHolder : new CachingProvider<>(jsonHolder);

        Supplier<zzcgz> zzcgzSupplier = appModule.zzcgzSupplier;
        RtcHolder provider = ProviderHolder.provider;
        // These aliases are taken after jsonProvider and consentSupplier are assigned, so they
        // hold the guarded suppliers, not the raw holders.
        Supplier<JSONObject> jsonSupplier = this.jsonProvider;
        Supplier<ConsentSource> consentSource = this.consentSupplier;
        // ProviderHolder.provider is a static value read once here; the same AdConfigHolder class
        // is reused below with different argument sets for adRequestProvider,
        // rewardedLoaderProvider and adSlotLoaderC.
        AdConfigHolder adConfigHolder = new AdConfigHolder(this.stateHolder, zzcgzSupplier, this.jsonProvider, provider, 0);
        this.adConfigProvider = (Object) adConfigHolder instanceof CachingProvider
                ? adConfigHolder
                : new CachingProvider<>(adConfigHolder);

        Supplier<Context> dContext = contextModule.dContext;
        // Takes adConfigProvider, so it must come after the block that assigns it.
        LoaderHolder loaderHolder = new LoaderHolder(dContext, this.adConfigProvider, 1);
        this.loaderProvider = (Object) loaderHolder instanceof CachingProvider
                ? (Supplier<LoaderFactory>) (Supplier) loaderHolder
                : new CachingProvider<>(loaderHolder);

        // sharedExecutor is used only in this AdJoiner; the backgroundExecutor read from
        // BackgroundExecutorHolder further down is a separate value.
        SharedExecutor sharedExecutor = ExecutorHolder.executor;
        AdJoiner cacheJoiner = new AdJoiner(this.adConfigProvider, consentSource, sharedExecutor, 3);
        this.cacheProvider = (Object) cacheJoiner instanceof CachingProvider
                ? (Supplier<CacheFactory>) (Supplier) cacheJoiner
                : new CachingProvider<>(cacheJoiner);

        Supplier<Executor> executorSupplier = appModule.executorSupplier;
        Supplier<TimeSource> timeSource = appModule.timeSource;
        Supplier<StateSource> stateSupplier = this.stateHolder;
        // Combines consent, loader, executor, cache and time suppliers. The resulting
        // sessionProvider later feeds interceptorProvider, interstitialFactory, slotLoaderC,
        // componentSource and SettingsSourceProvider.
        Supplier sessionBundle = new ProviderBundle(consentSource, this.loaderProvider, executorSupplier, this.cacheProvider, timeSource, 1);
        this.sessionProvider = !(sessionBundle instanceof CachingProvider) ? new CachingProvider<>(sessionBundle) : sessionBundle;

        // Read once from BackgroundExecutorHolder and then passed to many bindings below that pair
        // a supplier with this executor.
        BackgroundExecutor backgroundExecutor = BackgroundExecutorHolder.executor;
        Supplier interceptorJoiner = new AdJoiner(this.sessionProvider, backgroundExecutor, jsonSupplier, 5);
        this.interceptorProvider = !(interceptorJoiner instanceof CachingProvider)
                ? new CachingProvider<>(interceptorJoiner)
                : interceptorJoiner;

        // tokenProvider, tokenStore and sessionLoaderProvider stay unwrapped, so each instance()
        // call on them goes to the provider itself. tokenStore chains on tokenProvider, and
        // sessionLoaderProvider chains on tokenStore.
        this.tokenProvider = new TokenSourceProvider(configProvider);
        this.tokenStore = new TokenStoreProvider(this.tokenProvider);
        this.sessionLoaderProvider = (Supplier<Binding<AdEntry>>) (Supplier) new SessionLoaderProvider(libraryLock, this.tokenStore);

        int sizeHint = SetProvider.SIZE_HINT;
        // Single bindings and set suppliers go into separate lists whose capacities match what is
        // added: 2 bindings (eventSupplier, sessionLoaderProvider) and 3 sets (extraAdEntrySet,
        // defaultAdEntrySet, interceptorProvider).
        ArrayList entryBindings = new ArrayList<>(2);
        ArrayList entrySets = new ArrayList<>(3);
        entrySets.add(contextModule.extraAdEntrySet);
        entrySets.add(contextModule.defaultAdEntrySet);
        entryBindings.add(this.eventSupplier);
        entrySets.add(this.interceptorProvider);
        entryBindings.add(this.sessionLoaderProvider);
        this.interceptorList = new SetProvider<>(entryBindings, entrySets);

        // Aggregates interceptorList. The same AggregateProvider class is used again with other
        // inputs for rewardedProvider, pageConfigSource and adSlotChain3.
        Supplier webSignalsAggregate = new AggregateProvider(this.interceptorList, 5);
        this.webSignalsProvider = !(webSignalsAggregate instanceof CachingProvider)
                ? new CachingProvider<>(webSignalsAggregate)
                : webSignalsAggregate;

        // INSTANCE is a static shared object; the guard wraps it unless it already is a
        // CachingProvider.
        Supplier executorSourceInstance = ExecutorSourceProvider.INSTANCE;
        this.executorProvider = !(executorSourceInstance instanceof CachingProvider)
                ? new CachingProvider<>(executorSourceInstance)
                : executorSourceInstance;

        Supplier<Executor> loaderExecutor = appModule.executorSupplier;
        ExecutorBindingProvider loaderBinding = new ExecutorBindingProvider(this.executorProvider, loaderExecutor, 2);
        this.adLoaderProvider = (Object) loaderBinding instanceof CachingProvider
                ? (Supplier<Binding<AdLoader>>) (Supplier) loaderBinding
                : new CachingProvider<>(loaderBinding);

        // Both read dataBinding and stay unwrapped. fieldSupplier below aliases fieldProvider for
        // the view core, banner and banner factory providers.
        this.fieldProvider = new FieldSourceProvider(dataBinding);
        this.viewProvider = new ViewSourceProvider(dataBinding);

        Supplier<ReportingService> reportingService = appModule.reportingService;
        Supplier<RequestTracker> requestTracker = appModule.requestTracker;
        Supplier<FieldSource> fieldSupplier = this.fieldProvider;
        // viewProvider reaches AdViewCoreProvider only through this holder, because it is not
        // passed there directly.
        AdConfigHolder requestHolder = new AdConfigHolder(reportingService, requestTracker, stateSupplier, this.viewProvider, 28);
        this.adRequestProvider = (Object) requestHolder instanceof CachingProvider
                ? (Supplier<AdRequest>) (Supplier) requestHolder
                : new CachingProvider<>(requestHolder);

        // Unwrapped and used only as an argument of AdViewCoreProvider.
        this.viewHolder = new ViewHolderProvider(configProvider);

        Supplier<Context> viewContext = contextModule.dContext;
        Supplier<Executor> viewExecutor = appModule.executorSupplier;
        Supplier<ScheduledExecutorService> scheduler = appModule.scheduler;
        Supplier<PingSender> pingSender = contextModule.pingSender;
        Supplier<MetricsSink> metricsSink = appModule.metricsSink;
        // adLoaderSupplier and sessionSupplier are captured here but are not arguments of
        // AdViewCoreProvider; they are used later in the loader chain and in the
        // interstitialFactory joiner.
        Supplier<Binding<AdLoader>> adLoaderSupplier = this.adLoaderProvider;
        Supplier<LocationSource> locationSource = contextModule.locationSource;
        Supplier<NetworkMonitor> networkMonitor = appModule.networkMonitor;
        Supplier<SessionFactory> sessionSupplier = this.sessionProvider;
        // AdViewCoreProvider takes twelve inputs and a trailing 0; adRequestProvider and
        // viewHolder must already be assigned.
        Supplier viewCore = new AdViewCoreProvider(viewContext, backgroundExecutor, viewExecutor, scheduler, fieldSupplier,
                stateSupplier, pingSender, this.adRequestProvider, this.viewHolder, metricsSink, locationSource,
                networkMonitor, 0);
        this.viewProviderCore = !(viewCore instanceof CachingProvider) ? new CachingProvider<>(viewCore) : viewCore;
        // A fresh, unwrapped ExecutorBindingProvider that layers backgroundExecutor over the
        // wrapped view core.
        this.adLoaderWrapper = (Supplier<Binding<AdLoader>>) (Supplier) new ExecutorBindingProvider(this.viewProviderCore, backgroundExecutor, 1);

        Supplier<Context> bannerContext = contextModule.dContext;
        Supplier<RequestConfigSource> requestConfigSource = appModule.requestConfigSource;
        Supplier<BannerTracker> bannerTracker = appModule.bannerTracker;
        Supplier<ReportingService> bannerReporting = appModule.reportingService;
        // Uses the same fieldSupplier and stateSupplier aliases as the view core, so both read the
        // same dataBinding-backed sources.
        Supplier bannerSource = new BannerSourceProvider(bannerContext, requestConfigSource, bannerTracker, fieldSupplier,
                stateSupplier, bannerReporting, 1);
        this.bannerProvider = !(bannerSource instanceof CachingProvider) ? new CachingProvider<>(bannerSource) : bannerSource;

        Supplier<Context> factoryContext = contextModule.dContext;
        Supplier<RequestConfigSource> factoryRequestConfig = appModule.requestConfigSource;
        Supplier<ReportingService> factoryReporting = appModule.reportingService;
        Supplier<AppInfo> appInfo = appModule.appInfo;
        Supplier<String> requestId = contextModule.requestId;
        // Captures adLoaderWrapper for the loader chain below; the banner factory does not use it.
        Supplier<Binding<AdLoader>> wrappedLoader = this.adLoaderWrapper;
        Supplier factorySource = new BannerFactoryProvider(factoryContext, factoryRequestConfig, fieldSupplier, stateSupplier,
                factoryReporting, appInfo, requestId, 2);
        this.bannerFactory = !(factorySource instanceof CachingProvider) ? new CachingProvider<>(factorySource) : factorySource;

        // AdJoiner combines bannerProvider, backgroundExecutor and bannerFactory four times, with
        // 15 here and 14, 13 and 12 further down, which gives four separate wrapped suppliers in
        // the listener, slot, slot-item and impression groups.
        Supplier bannerListener = new AdJoiner(this.bannerProvider, backgroundExecutor, this.bannerFactory, 15);
        this.bannerLoaderProvider = !(bannerListener instanceof CachingProvider)
                ? new CachingProvider<>(bannerListener)
                : bannerListener;

        Supplier<Executor> inlineExecutor = appModule.executorSupplier;
        // LoaderHolder is reused with an executor pair here and in trackingLoader, and with other
        // inputs for loaderProvider and interstitialProvider.
        Supplier inlineListener = new LoaderHolder(this.executorProvider, inlineExecutor, 4);
        this.inlineLoaderProvider = !(inlineListener instanceof CachingProvider)
                ? new CachingProvider<>(inlineListener)
                : inlineListener;

        Supplier<Executor> inlineSourceExecutor = appModule.executorSupplier;
        Supplier inlineBinding = new ExecutorPairProvider(this.executorProvider, inlineSourceExecutor, 3);
        this.inlineProvider = !(inlineBinding instanceof CachingProvider) ? new CachingProvider<>(inlineBinding) : inlineBinding;

        // Both lists hold one entry: contextModule.inlineSourceSet and inlineProvider.
        ArrayList inlineBindings = new ArrayList<>(1);
        ArrayList inlineSets = new ArrayList<>(1);
        inlineSets.add(contextModule.inlineSourceSet);
        inlineBindings.add(this.inlineProvider);
        this.inlineChain = new SetProvider<>(inlineBindings, inlineSets);

        // inlineMediator is wrapped, while interstitialLoaderProvider and interstitialProvider are
        // new unwrapped providers layered on inlineMediator and viewProviderCore.
        Supplier mediator = new MediatorBindingProvider(this.inlineChain, stateSupplier, 5);
        this.inlineMediator = !(mediator instanceof CachingProvider) ? new CachingProvider<>(mediator) : mediator;
        this.interstitialLoaderProvider = (Supplier<Binding<AdEventListener>>) (Supplier) new MediatorBindingProvider(this.inlineMediator, backgroundExecutor, 1);
        this.interstitialProvider = (Supplier<Binding<AdEventListener>>) (Supplier) new LoaderHolder(this.viewProviderCore, backgroundExecutor, 3);

        Supplier sessionListeners = new AdJoiner(sessionSupplier, backgroundExecutor, jsonSupplier, 4);
        this.interstitialFactory = !(sessionListeners instanceof CachingProvider)
                ? new CachingProvider<>(sessionListeners)
                : sessionListeners;

        // Capacities 6 and 3 match the adds: two contextModule bindings plus bannerLoaderProvider,
        // inlineLoaderProvider, interstitialLoaderProvider and interstitialProvider; two
        // contextModule sets plus interstitialFactory.
        ArrayList listenerBindings = new ArrayList<>(6);
        ArrayList listenerSets = new ArrayList<>(3);
        listenerBindings.add(this.contextModule.eventListenerBinding);
        listenerBindings.add(this.contextModule.secondEventListenerBinding);
        listenerSets.add(this.contextModule.eventListenerSet);
        listenerSets.add(this.contextModule.secondEventListenerSet);
        listenerBindings.add(this.bannerLoaderProvider);
        listenerBindings.add(this.inlineLoaderProvider);
        listenerBindings.add(this.interstitialLoaderProvider);
        listenerBindings.add(this.interstitialProvider);
        listenerSets.add(this.interstitialFactory);
        this.rewardedChain = new SetProvider<>(listenerBindings, listenerSets);

        // getAdRequestConfig returns this aggregate over rewardedChain, and it is the third
        // argument of both bundles.
        AggregateProvider rewardedAggregate = new AggregateProvider(this.rewardedChain, 4);
        this.rewardedProvider = (Object) rewardedAggregate instanceof CachingProvider
                ? (Supplier<RewardedSource>) (Supplier) rewardedAggregate
                : new CachingProvider<>(rewardedAggregate);

        Supplier<ScheduledExecutorService> rewardedScheduler = this.appModule.scheduler;
        // Takes rewardedProvider, so it must follow it; here scheduler comes before
        // backgroundExecutor, while adSlotLoaderC passes them in the opposite order.
        Supplier rewardedLoader = new AdConfigHolder(this.rewardedProvider, stateSupplier, rewardedScheduler, backgroundExecutor, 4);
        this.rewardedLoaderProvider = !(rewardedLoader instanceof CachingProvider)
                ? new CachingProvider<>(rewardedLoader)
                : rewardedLoader;
        // ConfigSetProvider with 1 here; adSlotLoaderB uses the same class and inputs with 0.
        this.adSlotSet = (Supplier<Set<Binding<AdLoader>>>) (Supplier) new ConfigSetProvider(configProvider, this.rewardedLoaderProvider, 1);

        Supplier<Context> scriptContext = this.contextModule.dContext;
        Supplier<DeviceInfo> deviceInfo = this.contextModule.deviceInfo;
        // scriptLoader and scriptHolder stay unwrapped and are read only by the script
        // ProviderBundle.
        this.scriptLoader = new ScriptLoaderProvider(configProvider, scriptContext, deviceInfo);
        this.scriptHolder = new ScriptViewProvider(configProvider);

        Supplier<Context> scriptSourceContext = this.contextModule.dContext;
        Supplier<ScriptCache> scriptCache = this.appModule.scriptCache;
        // Read once and reused later as the last supplier argument of networkBundle.
        ScriptOptions scriptOptions = ScriptOptionsHolder.DEFAULT;
        Supplier scriptSource = new ProviderBundle(this.scriptLoader, scriptSourceContext, scriptCache, this.scriptHolder, scriptOptions, 4);
        this.scriptProvider = !(scriptSource instanceof CachingProvider) ? new CachingProvider<>(scriptSource) : scriptSource;
        this.scriptLoaderWrapper = (Supplier<Binding<AdLoader>>) (Supplier) new AdapterBindingProvider(configProvider, this.scriptProvider, backgroundExecutor);

        // Capacities 5 and 3 match the adds: two contextModule bindings, adLoaderSupplier,
        // wrappedLoader and scriptLoaderWrapper; two contextModule sets and adSlotSet.
        ArrayList loaderBindings = new ArrayList<>(5);
        ArrayList loaderSets = new ArrayList<>(3);
        loaderBindings.add(this.contextModule.adLoaderBinding);
        loaderSets.add(this.contextModule.adLoaderSet);
        loaderSets.add(this.contextModule.secondAdLoaderSet);
        loaderBindings.add(this.contextModule.secondAdLoaderBinding);
        loaderBindings.add(adLoaderSupplier);
        loaderBindings.add(wrappedLoader);
        loaderSets.add(this.adSlotSet);
        loaderBindings.add(this.scriptLoaderWrapper);
        this.scriptChain = new SetProvider<>(loaderBindings, loaderSets);

        // ConsentHolder is reused with many inputs and trailing integers; this one wraps
        // scriptChain and becomes webViewProvider.
        ConsentHolder webViewSource = new ConsentHolder(this.scriptChain, 7);
        this.webViewProvider = (Object) webViewSource instanceof CachingProvider
                ? (Supplier<WebViewSource>) (Supplier) webViewSource
                : new CachingProvider<>(webViewSource);

        Supplier slotListener = new AdJoiner(this.bannerProvider, backgroundExecutor, this.bannerFactory, 14);
        this.webViewLoaderProvider = !(slotListener instanceof CachingProvider) ? new CachingProvider<>(slotListener) : slotListener;

        Supplier<Executor> slotExecutor = this.appModule.executorSupplier;
        // SlotProvider pairs executorProvider with the app executor; webViewLoaderB, slotLoaderB
        // and componentLoader reuse the class with other inputs.
        Supplier slotBinding = new SlotProvider(this.executorProvider, slotExecutor, 3);
        this.webViewHolder = !(slotBinding instanceof CachingProvider) ? new CachingProvider<>(slotBinding) : slotBinding;
        this.webViewLoaderB = (Supplier<Binding<AdSlot>>) (Supplier) new SlotProvider(this.viewProviderCore, backgroundExecutor, 2);

        // Capacities 5 and 2 match the adds: two contextModule bindings, webViewLoaderProvider,
        // webViewHolder and webViewLoaderB, and two contextModule slot sets.
        ArrayList slotBindings = new ArrayList<>(5);
        ArrayList slotSets = new ArrayList<>(2);
        slotBindings.add(this.contextModule.adSlotBinding);
        slotBindings.add(this.contextModule.secondAdSlotBinding);
        slotSets.add(this.contextModule.adSlotSet);
        slotSets.add(this.contextModule.secondAdSlotSet);
        slotBindings.add(this.webViewLoaderProvider);
        slotBindings.add(this.webViewHolder);
        slotBindings.add(this.webViewLoaderB);
        this.webViewChain = new SetProvider<>(slotBindings, slotSets);

        // getPageConfig returns this supplier, it is the first argument of both bundles, and
        // SettingsSourceProvider takes it first as well.
        Supplier pageConfigSourceSupplier = new ConsentHolder(this.webViewChain, 6);
        this.pageConfigProvider = !(pageConfigSourceSupplier instanceof CachingProvider)
                ? new CachingProvider<>(pageConfigSourceSupplier)
                : pageConfigSourceSupplier;

        Supplier<RequestTracker> pageTracker = this.appModule.requestTracker;
        // ExecutorBindingProvider here takes stateHolder and requestTracker, unlike
        // adLoaderProvider, which pairs two executor suppliers.
        Supplier pageConfigSupplier = new ExecutorBindingProvider(this.stateHolder, pageTracker, 3);
        this.pageConfigHolder = !(pageConfigSupplier instanceof CachingProvider)
                ? new CachingProvider<>(pageConfigSupplier)
                : pageConfigSupplier;
        this.pageConfigLoader = (Supplier<Binding<PageConfig>>) (Supplier) new MediatorBindingProvider(this.pageConfigHolder, backgroundExecutor, 2);

        // Both lists hold one entry: contextModule.pageConfigSet and pageConfigLoader.
        ArrayList pageBindings = new ArrayList<>(1);
        ArrayList pageSets = new ArrayList<>(1);
        pageSets.add(this.contextModule.pageConfigSet);
        pageBindings.add(this.pageConfigLoader);
        this.pageConfigChain = new SetProvider<>(pageBindings, pageSets);

        // cacheHolder returns this aggregate over pageConfigChain.
        Supplier pageAggregate = new AggregateProvider(this.pageConfigChain, 7);
        this.pageConfigSource = !(pageAggregate instanceof CachingProvider) ? new CachingProvider<>(pageAggregate) : pageAggregate;

        Supplier<Executor> trackingExecutor = this.appModule.executorSupplier;
        Supplier trackingBinding = new LoaderHolder(this.executorProvider, trackingExecutor, 5);
        this.trackingLoader = !(trackingBinding instanceof CachingProvider) ? new CachingProvider<>(trackingBinding) : trackingBinding;

        // Both lists hold one entry: contextModule.trackingSet and trackingLoader.
        ArrayList trackingBindings = new ArrayList<>(1);
        ArrayList trackingSets = new ArrayList<>(1);
        trackingSets.add(this.contextModule.trackingSet);
        trackingBindings.add(this.trackingLoader);
        this.trackingChain = new SetProvider<>(trackingBindings, trackingSets);

        // trackingProvider is the second argument of both bundles and the last supplier given to
        // SettingsSourceProvider.
        Supplier trackingSource = new TrackingSourceProvider(this.trackingChain, 5);
        this.trackingProvider = !(trackingSource instanceof CachingProvider) ? new CachingProvider<>(trackingSource) : trackingSource;

        // Takes the same keyFactoryMapper and preloaderSupplier as eventSupplier, but through
        // SignalBindingProvider.
        SignalBindingProvider signalBinding = new SignalBindingProvider(this.keyFactoryMapper, this.preloaderSupplier);
        this.signalLoaderProvider = (Object) signalBinding instanceof CachingProvider
                ? (Supplier<Binding<SignalLoader>>) (Supplier) signalBinding
                : new CachingProvider<>(signalBinding);
        this.signalLoaderB = (Supplier<Binding<SignalLoader>>) (Supplier) new MediatorBindingProvider(this.viewProviderCore, backgroundExecutor, 3);

        Supplier<Context> networkContext = this.contextModule.dContext;
        Supplier<zzcgz> networkAdInfo = this.appModule.zzcgzSupplier;
        // Uses the unwrapped tokenProvider and the scriptOptions value read earlier;
        // networkProvider then feeds networkLoaderProvider and slotLoaderD.
        ProviderBundle networkBundle = new ProviderBundle(networkContext, this.tokenProvider, this.stateHolder, networkAdInfo, scriptOptions, 3);
        this.networkProvider = (Object) networkBundle instanceof CachingProvider
                ? (Supplier<NetworkSource>) (Supplier) networkBundle
                : new CachingProvider<>(networkBundle);
        // EventChainBuilder is reused with configProvider and networkProvider; this result stays
        // unwrapped.
        this.networkLoaderProvider = (Supplier<Binding<SignalLoader>>) (Supplier) new EventChainBuilder(configProvider, this.networkProvider);

        Supplier<Context> signalContext = this.contextModule.contextSupplier;
        Supplier<zzcgz> signalAdInfo = this.appModule.zzcgzSupplier;
        Supplier<DeviceInfo> signalDeviceInfo = this.contextModule.deviceInfo;
        // NetworkBindingProvider also builds cipherFactory below, with cacheBuffer and
        // overlayConfig in place of configProvider and deviceInfo.
        this.networkLoaderB = (Supplier<Binding<SignalLoader>>) (Supplier) new NetworkBindingProvider(configProvider, signalContext,
                signalAdInfo, this.stateHolder, signalDeviceInfo);

        // Capacities 8 and 3 match the adds: four contextModule signal bindings plus
        // signalLoaderProvider, signalLoaderB, networkLoaderProvider and networkLoaderB, and three
        // contextModule signal sets.
        ArrayList signalBindings = new ArrayList<>(8);
        ArrayList signalSets = new ArrayList<>(3);
        signalBindings.add(this.contextModule.signalBinding);
        signalBindings.add(this.contextModule.secondSignalBinding);
        signalBindings.add(this.contextModule.thirdSignalBinding);
        signalSets.add(this.contextModule.signalSet);
        signalSets.add(this.contextModule.secondSignalSet);
        signalSets.add(this.contextModule.thirdSignalSet);
        signalBindings.add(this.contextModule.fourthSignalBinding);
        signalBindings.add(this.signalLoaderProvider);
        signalBindings.add(this.signalLoaderB);
        signalBindings.add(this.networkLoaderProvider);
        signalBindings.add(this.networkLoaderB);
        this.networkChain = new SetProvider<>(signalBindings, signalSets);

        // The resulting networkSettingsProvider is read by both bundles and by buildContext.
        Supplier signalSettings = new JsonHolder(this.networkChain, 4);
        this.networkSettingsProvider = !(signalSettings instanceof CachingProvider)
                ? new CachingProvider<>(signalSettings)
                : signalSettings;

        // Built on webViewProvider; slotLoaderProvider and buildContext read it.
        Supplier sessionConfig = new ConsentHolder(this.webViewProvider, 5);
        this.sessionProvider2 = !(sessionConfig instanceof CachingProvider) ? new CachingProvider<>(sessionConfig) : sessionConfig;
        this.slotLoaderProvider = (Supplier<Binding<zzo>>) (Supplier) new SlotBindingProvider(this.keyFactoryMapper, this.sessionProvider2);

        Supplier<Executor> overlayExecutor = this.appModule.executorSupplier;
        Supplier overlayBinding = new SlotProvider(this.executorProvider, overlayExecutor, 4);
        this.slotLoaderB = !(overlayBinding instanceof CachingProvider) ? new CachingProvider<>(overlayBinding) : overlayBinding;

        Supplier overlayListeners = new AdJoiner(this.sessionProvider, backgroundExecutor, this.jsonProvider, 7);
        this.slotLoaderC = !(overlayListeners instanceof CachingProvider)
                ? new CachingProvider<>(overlayListeners)
                : overlayListeners;
        // SignalBindingProvider is reused with configProvider and networkProvider, like the
        // EventChainBuilder above.
        this.slotLoaderD = (Supplier<Binding<zzo>>) (Supplier) new SignalBindingProvider(configProvider, this.networkProvider);

        // Capacities 3 and 2 match the adds: slotLoaderProvider, slotLoaderB and slotLoaderD, plus
        // contextModule.overlaySet and slotLoaderC.
        ArrayList overlayBindings = new ArrayList<>(3);
        ArrayList overlaySets = new ArrayList<>(2);
        overlaySets.add(this.contextModule.overlaySet);
        overlayBindings.add(this.slotLoaderProvider);
        overlayBindings.add(this.slotLoaderB);
        overlaySets.add(this.slotLoaderC);
        overlayBindings.add(this.slotLoaderD);
        this.slotChain = new SetProvider<>(overlayBindings, overlaySets);

        JsonHolder preloaderHolder = new JsonHolder(this.slotChain, 5);
        this.preloaderProvider = (Object) preloaderHolder instanceof CachingProvider
                ? (Supplier<Preloader>) (Supplier) preloaderHolder
                : new CachingProvider<>(preloaderHolder);

        // An empty binding list is passed, so videoCallbackSet is the only input of this
        // SetProvider.
        List videoBindings = Collections.emptyList();
        ArrayList videoSets = new ArrayList<>(1);
        videoSets.add(this.contextModule.videoCallbackSet);
        this.eventChain = new SetProvider<>(videoBindings, videoSets);

        Supplier eventSource = new EventSourceProvider(this.eventChain);
        this.eventProvider = !(eventSource instanceof CachingProvider) ? new CachingProvider<>(eventSource) : eventSource;

        // Third AdJoiner over the banner suppliers, with 13.
        Supplier slotItemListener = new AdJoiner(this.bannerProvider, backgroundExecutor, this.bannerFactory, 13);
        this.adSlotProvider = !(slotItemListener instanceof CachingProvider)
                ? new CachingProvider<>(slotItemListener)
                : slotItemListener;
        // Unwrapped; ConfigBindingProvider also builds componentSourceB with an executor in place
        // of rewardedLoaderProvider.
        this.adSlotSource = new ConfigBindingProvider(configProvider, this.rewardedLoaderProvider, 0);

        // Both lists hold one entry: adSlotProvider and adSlotSource.
        ArrayList itemBindings = new ArrayList<>(1);
        ArrayList itemSets = new ArrayList<>(1);
        itemBindings.add(this.adSlotProvider);
        itemSets.add(this.adSlotSource);
        this.adSlotLoader = new SetProvider<>(itemBindings, itemSets);

        Supplier slotChainSource = new JsonHolder(this.adSlotLoader, 6);
        this.adSlotChain = !(slotChainSource instanceof CachingProvider) ? new CachingProvider<>(slotChainSource) : slotChainSource;

        Supplier<Executor> factoryExecutor = this.appModule.executorSupplier;
        // ExecutorPairProvider pairs executorProvider with the app executor, as inlineProvider
        // does, but with 2.
        Supplier factoryBinding = new ExecutorPairProvider(this.executorProvider, factoryExecutor, 2);
        this.adSlotFactory = !(factoryBinding instanceof CachingProvider) ? new CachingProvider<>(factoryBinding) : factoryBinding;
        this.adSlotProvider2 = (Supplier<Binding<AdSlotFactoryItem>>) (Supplier) new ExecutorPairProvider(this.viewProviderCore, backgroundExecutor, 1);
        this.adSlotLoaderB = new ConfigSetProvider(configProvider, this.rewardedLoaderProvider, 0);

        // Capacities 2 and 2 match the adds: adSlotFactory and adSlotProvider2, plus
        // contextModule.adSlotFactorySet and adSlotLoaderB.
        ArrayList factoryBindings = new ArrayList<>(2);
        ArrayList factorySets = new ArrayList<>(2);
        factorySets.add(this.contextModule.adSlotFactorySet);
        factoryBindings.add(this.adSlotFactory);
        factoryBindings.add(this.adSlotProvider2);
        factorySets.add(this.adSlotLoaderB);
        this.adSlotChain2 = new SetProvider<>(factoryBindings, factorySets);
        // Unwrapped factory over adSlotChain2, used only by adSlotLoaderC.
        this.adSlotConfigProvider = new AdSlotConfigFactory(this.adSlotChain2);

        Supplier impressionListener = new AdJoiner(this.bannerProvider, backgroundExecutor, this.bannerFactory, 12);
        this.adSlotFactory2 = !(impressionListener instanceof CachingProvider)
                ? new CachingProvider<>(impressionListener)
                : impressionListener;

        // The impression group has one binding and an empty set list, the opposite of the video
        // group.
        ArrayList impressionBindings = new ArrayList<>(1);
        List impressionSets = Collections.emptyList();
        impressionBindings.add(this.adSlotFactory2);
        this.adSlotCache = new SetProvider<>(impressionBindings, impressionSets);

        Supplier<ScheduledExecutorService> slotScheduler = this.appModule.scheduler;
        // adSlotLoaderC is the last argument of both bundles and of AdContext in buildContext.
        Supplier slotLoaderSource = new AdConfigHolder(this.adSlotConfigProvider, this.adSlotCache, backgroundExecutor, slotScheduler, 5);
        this.adSlotLoaderC = !(slotLoaderSource instanceof CachingProvider)
                ? new CachingProvider<>(slotLoaderSource)
                : slotLoaderSource;

        // A second aggregation over webSignalsProvider, which already aggregates interceptorList.
        Supplier slotSourceAggregate = new AggregateProvider(this.webSignalsProvider, 8);
        this.adSlotChain3 = !(slotSourceAggregate instanceof CachingProvider)
                ? new CachingProvider<>(slotSourceAggregate)
                : slotSourceAggregate;
        // Unwrapped, and cast to a set supplier so it can be the only set input of
        // componentProvider.
        this.adSlotSourceB = (Supplier<Set<Binding<AdSlotSource>>>) (Supplier) new ConsentHolder(this.adSlotChain3, 11);

        List sourceBindings = Collections.emptyList();
        ArrayList sourceSets = new ArrayList<>(1);
        sourceSets.add(this.adSlotSourceB);
        this.componentProvider = new SetProvider<>(sourceBindings, sourceSets);

        Supplier chainHolder = new ConsentHolder(this.componentProvider, 10);
        this.componentChain = !(chainHolder instanceof CachingProvider) ? new CachingProvider<>(chainHolder) : chainHolder;

        // getNetworkSettings returns this supplier, built from preloaderProvider and
        // componentChain.
        Supplier componentLoaderSupplier = new SlotProvider(this.preloaderProvider, this.componentChain, 5);
        this.componentLoader = !(componentLoaderSupplier instanceof CachingProvider)
                ? new CachingProvider<>(componentLoaderSupplier)
                : componentLoaderSupplier;

        Supplier componentEvents = new AdJoiner(this.sessionProvider, backgroundExecutor, this.jsonProvider, 6);
        this.componentSource = !(componentEvents instanceof CachingProvider) ? new CachingProvider<>(componentEvents) : componentEvents;

        // No single bindings; the sets are contextModule.componentEventSet and componentSource.
        List eventBindings = Collections.emptyList();
        ArrayList eventSets = new ArrayList<>(2);
        eventSets.add(this.contextModule.componentEventSet);
        eventSets.add(this.componentSource);
        this.componentLoaderB = new SetProvider<>(eventBindings, eventSets);

        Supplier<Context> userContext = this.contextModule.contextSupplier;
        // userSource combines the plain context supplier, componentLoaderB and stateHolder, and is
        // passed only to SettingsSourceProvider.
        AdJoiner userJoiner = new AdJoiner(userContext, this.componentLoaderB, this.stateHolder, 18);
        this.userSource = (Object) userJoiner instanceof CachingProvider
                ? (Supplier<UserSource>) (Supplier) userJoiner
                : new CachingProvider<>(userJoiner);

        Supplier<Context> cipherContext = this.contextModule.contextSupplier;
        Supplier<zzcgz> cipherAdInfo = this.appModule.zzcgzSupplier;
        Supplier<OverlayConfig> overlayConfig = this.appModule.overlayConfig;
        NetworkBindingProvider cipherBinding = new NetworkBindingProvider(this.cacheBuffer, cipherContext, cipherAdInfo, this.stateHolder, overlayConfig);
        this.cipherFactory = (Object) cipherBinding instanceof CachingProvider ? cipherBinding : new CachingProvider<>(cipherBinding);

        Supplier<Context> sdkContext = this.contextModule.contextSupplier;
        // Takes cipherFactory, so it must follow the cipher block.
        AdapterBindingProvider sdkBinding = new AdapterBindingProvider(this.taskQueue, sdkContext, this.cipherFactory);
        this.sdkConfig = (Object) sdkBinding instanceof CachingProvider
                ? (Supplier<zzb>) (Supplier) sdkBinding
                : new CachingProvider<>(sdkBinding);

        Supplier<Executor> componentExecutor = this.appModule.executorSupplier;
        this.componentSourceB = (Supplier<Binding<ComponentSource>>) (Supplier) new ConfigBindingProvider(configProvider, componentExecutor, 1);

        // Both lists hold one entry: contextModule.componentSourceSet and componentSourceB.
        ArrayList componentBindings = new ArrayList<>(1);
        ArrayList componentSets = new ArrayList<>(1);
        componentSets.add(this.contextModule.componentSourceSet);
        componentBindings.add(this.componentSourceB);
        this.componentLoaderC = new SetProvider<>(componentBindings, componentSets);

        Supplier registry = new ConsentHolder(this.componentLoaderC, 9);
        this.componentLoaderD = !(registry instanceof CachingProvider) ? new CachingProvider<>(registry) : registry;

        // These locals re-read appModule and contextModule suppliers only so that the
        // SettingsSourceProvider call stays readable.
        Supplier<EventHub> eventHub = this.contextModule.eventHub;
        Supplier<InteractionTracker> interactionTracker = this.contextModule.interactionTracker;
        Supplier<Executor> settingsExecutor = this.appModule.executorSupplier;
        Supplier<MetricsSink> settingsMetrics = this.appModule.metricsSink;
        Supplier<ReportingService> settingsReporting = this.appModule.reportingService;
        Supplier<RequestTracker> settingsTracker = this.appModule.requestTracker;
        Supplier<BannerTracker> settingsBannerTracker = this.appModule.bannerTracker;
        Supplier<AppInfo> settingsAppInfo = this.appModule.appInfo;
        Supplier settings = new SettingsSourceProvider(this.pageConfigProvider, this.webViewProvider, eventHub,
                this.preloaderProvider, interactionTracker, settingsExecutor, this.userSource, this.sessionProvider,
                this.sdkConfig, this.cipherFactory, settingsMetrics, this.componentLoaderD, settingsReporting,
                settingsTracker, settingsBannerTracker, settingsAppInfo, this.trackingProvider, 1);
        this.settingsSource = !(settings instanceof CachingProvider) ? new CachingProvider<>(settings) : settings;
    }

    @Override
    public final WebSignals getWebSignals() {
        // Returns the wrapped aggregate built over interceptorList.
        return webSignalsProvider.instance();
    }

    @Override
    public final PageConfigSource getPageConfig() {
        // Returns the ConsentHolder over webViewChain.
        return pageConfigProvider.instance();
    }

    @Override
    public final RewardedSource getAdRequestConfig() {
        // Returns the aggregate over rewardedChain.
        return rewardedProvider.instance();
    }

    @Override
    public final PageConfigSourceHolder cacheHolder() {
        // Returns the aggregate over pageConfigChain.
        return pageConfigSource.instance();
    }

    /**
     * Calls instance() on ten suppliers in argument order on every call: nine fields of this class
     * plus contextModule.interactionTracker.
     */
    @Override
    public final PrimaryAdBundle buildPrimaryBundle() {
        return new PrimaryAdBundle(
                pageConfigProvider.instance(),
                trackingProvider.instance(),
                rewardedProvider.instance(),
                webViewProvider.instance(),
                networkSettingsProvider.instance(),
                contextModule.interactionTracker.instance(),
                preloaderProvider.instance(),
                eventProvider.instance(),
                adSlotChain.instance(),
                adSlotLoaderC.instance());
    }

    /**
     * Passes the same ten values in the same order as buildPrimaryBundle; the two differ only in
     * the bundle class.
     */
    @Override
    public final SecondaryAdBundle buildSecondaryBundle() {
        return new SecondaryAdBundle(
                pageConfigProvider.instance(),
                trackingProvider.instance(),
                rewardedProvider.instance(),
                webViewProvider.instance(),
                networkSettingsProvider.instance(),
                contextModule.interactionTracker.instance(),
                preloaderProvider.instance(),
                eventProvider.instance(),
                adSlotChain.instance(),
                adSlotLoaderC.instance());
    }

    /**
     * Assembles a new AdContext on each call from an AdContextInfo, a ScriptEventSet and further
     * values from configProvider and the suppliers. SessionInfo, ListenerSet and ScriptEventSet
     * are also created fresh each time.
     */
    @Override
    public final AdContext buildContext() {
        FieldSource fieldSource = (FieldSource) this.dataBinding.fieldValue;
        // Throws NullPointerException with this message before any supplier is queried if
        // fieldValue is null.
        Objects.requireNonNull(fieldSource, "Cannot return null from a non-@Nullable @Provides method");

        StateSource stateSource = (StateSource) this.dataBinding.state;
        Objects.requireNonNull(stateSource, "Cannot return null from a non-@Nullable @Provides method");

        WebSignals webSignals = this.webSignalsProvider.instance();
        SignalSettings signalSettings = this.networkSettingsProvider.instance();
        ListenerConfig listenerConfig = contextModule.settings.listenerConfig;

        // state is read and checked a second time; stateSource goes to AdContextInfo, and
        // sessionState goes to SessionInfo.
        StateSource sessionState = (StateSource) this.dataBinding.state;
        Objects.requireNonNull(sessionState, "Cannot return null from a non-@Nullable @Provides method");
        // No null check here: a null label reaches SessionInfo as is, and a value that is not a
        // String throws ClassCastException at this cast.
        String label = (String) this.dataBinding.label;
        DeviceState deviceState = contextModule.deviceState.instance();
        ViewSource viewSource = this.dataBinding.createViewSource();
        SessionInfo sessionInfo = new SessionInfo(sessionState, label, deviceState, viewSource);

        ExecutorSource executorSource = this.executorProvider.instance();

        int sizeHint = zzfot.v;
        // The listener set is contextModule.settings.listeners plus one binding that pairs
        // activityMonitor with TaskRunners.immediate, which is null-checked before use.
        SetBuilder listenerBuilder = new SetBuilder<>(2);
        listenerBuilder.addAll(contextModule.settings.listeners);
        ActivityMonitor activityMonitor = contextModule.activityMonitor.instance();
        TaskRunner immediateRunner = TaskRunners.immediate;
        Objects.requireNonNull(immediateRunner, "Cannot return null from a non-@Nullable @Provides method");
        listenerBuilder.add(new Binding<>(activityMonitor, immediateRunner));
        zzfot listeners = listenerBuilder.build();
        ListenerSet listenerSet = new ListenerSet(listeners);

        AdContextInfo info = new AdContextInfo(
                fieldSource,
                stateSource,
                webSignals,
                signalSettings,
                listenerConfig,
                sessionInfo,
                executorSource,
                listenerSet);

        Context ctx = contextModule.contextSupplier.instance();

        TokenSource tokenSource = this.configProvider.tokenSource;

        // The script events are the bindings that configProvider.toBindings builds from
        // rewardedLoaderProvider's instance, plus one binding of scriptSource with
        // TaskRunners.deferred; a null set from toBindings throws here.
        SetBuilder builder = new SetBuilder<>(2);
        Set<Binding<ScriptEvent>> set = this.configProvider.toBindings(this.rewardedLoaderProvider.instance());
        Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(set);
        ScriptSource scriptSource = this.scriptProvider.instance();
        TaskRunner deferredRunner = TaskRunners.deferred;
        builder.add(new Binding<>(scriptSource, deferredRunner));
        zzfot scriptEvents = builder.build();
        ScriptEventSet jsSession = new ScriptEventSet(scriptEvents);

        ScriptConfig config = this.configProvider.scriptConfig;
        // A null scriptConfig throws before sessionConfig, sdkSettings or adSlotLoaderC are
        // requested.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");

        SessionConfig sessionConfig = this.sessionProvider2.instance();
        SdkSettings sdkSettings = this.appModule.sdkSettings.instance();
        AdSlotLoaderSource adSlotLoaderSource = this.adSlotLoaderC.instance();

        return new AdContext(
                info,
                ctx,
                tokenSource,
                jsSession,
                config,
                sessionConfig,
                sdkSettings,
                adSlotLoaderSource);
    }

    @Override
    public final Preloader getPreloader() {
        // Returns the JsonHolder over slotChain.
        return preloaderProvider.instance();
    }

    @Override
    public final ComponentLoaderSource getNetworkSettings() {
        // Returns the SlotProvider built from preloaderProvider and componentChain.
        return componentLoader.instance();
    }

    @Override
    public final SettingsSource consentProvider() {
        // Returns the SettingsSourceProvider result, the last field assigned in the constructor.
        return settingsSource.instance();
    }
}
