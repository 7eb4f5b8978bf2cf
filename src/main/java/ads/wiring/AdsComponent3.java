/*
 * Builds the supplier graph for one ad request and hands out its products. The constructor takes
 * an app-level module, a context module, a per-request `ContextHolder`, an `AdsFactory` and a
 * clock, and creates a chain of suppliers in which each factory receives suppliers assigned before
 * it. Most suppliers are wrapped in `DoubleCheck`, and listener suppliers are grouped by
 * `SetFactory` into set suppliers that feed emitter factories. Three objects made in the
 * constructor (`lockList`, `signalsHolder`, `assetsHolder`) are shared by several factories. The
 * four overridden methods read from this finished graph, and `createOverlayComponent` also
 * assembles fresh objects on every call.
 */
package ads.wiring;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzfot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import app.support.KeyFactoryMapper;

/**
 * All fields are final and set once in the constructor, so the graph cannot be rewired afterwards.
 * Subclasses are impossible. Callers reach the graph through the four overridden accessors of
 * `AdsBaseComponent` or through the public fields.
 */
public final class AdsComponent3 extends AdsBaseComponent {
    public final AppModule appComponent;
    public final ContextModule contextModule;
    /**
     * One instance, passed to `SessionListenerFactory`, `ButtonListenerFactory` and
     * `OverlayListenerFactory`, so those three factories share it.
     */
    public final KeyFactoryMapper lockList;
    /**
     * Read by `AdRequestFactory`, `AdTokenFactory` and `DeviceInfoFactory` during construction.
     * Its `token`, `request`, `requestId` and device info are read again directly on every
     * `createOverlayComponent` call, where `token` and `request` must be non-null.
     */
    public final ContextHolder requestInfo;
    public final AdsFactory adsFactory;
    /**
     * Only its `value` field is read, once per `createOverlayComponent` call, and passed on to
     * `OverlayComponent`.
     */
    public final ClockInfo clock;
    /**
     * Used only as the first argument of the `BannerLoaderFactory` behind `styleSource`.
     */
    public final TaskQueue signalsHolder;
    /**
     * Used only as the first argument of the `ErrorListenerFactory` behind `identitySource`.
     */
    public final CacheBuffer assetsHolder;
    /**
     * Left unwrapped and assigned first among the suppliers because many later factories take it,
     * among them the executor, JSON, response, content-request and video factories.
     */
    public final Supplier<AdRequest> adRequestProvider;
    /**
     * Declared as a raw `Supplier`, so its element type is unchecked. It is shared by
     * `listenerProvider` and `zoomProviderSource`.
     */
    public final Supplier executorProvider;
    public final Supplier<ListenerEntry<SessionListener>> listenerProvider;
    public final Supplier<AdRenderer> adRendererProvider;
    public final Supplier<JSONObject> jsonProvider;
    public final Supplier<AdResponse> responseProvider;
    public final Supplier<AdConfig> configProvider;
    public final Supplier<AdLoader> loaderProvider;
    public final Supplier<AdParser> parserProvider;
    /**
     * A set supplier built from the parser and JSON suppliers. It is one of the three set inputs
     * of `retrieverProvider`.
     */
    public final Supplier<Set<ListenerEntry<SessionListener>>> schedulerProvider;
    /**
     * Left unwrapped; it is the `SetFactory` result that feeds `sessionProvider`.
     */
    public final Supplier<Set<ListenerEntry<SessionListener>>> retrieverProvider;
    public final Supplier<SessionEmitter> sessionProvider;
    public final Supplier<SettingsHolder> settingsProvider;
    public final Supplier<ListenerEntry<RendererListener>> viewProvider;
    /**
     * This supplier and `deviceProvider` are left unwrapped, so each `get()` goes straight to the
     * factory over `requestInfo`.
     */
    public final Supplier<AdToken> tokenProvider;
    public final Supplier<DeviceInfo> deviceProvider;
    public final Supplier<ContentRequest> contentRequestProvider;
    public final Supplier<View> overlayProvider;
    public final Supplier<VideoAd> videoProvider;
    /**
     * Left unwrapped; it is built from the wrapped `videoProvider` with the direct executor.
     */
    public final Supplier<ListenerEntry<RendererListener>> trackerProvider;
    public final Supplier<AdStorage> storageProvider;
    public final Supplier<AdCache> cacheProvider;
    public final Supplier<ListenerEntry<SignalListener>> clickListProvider;
    public final Supplier<ListenerEntry<SignalListener>> impressionListProvider;
    public final Supplier<ListenerEntry<AdEventListener>> eventListProvider;
    public final Supplier<Set<ListenerEntry<AdEventListener>>> eventHandlerListProvider;
    public final Supplier<AdEventHandler> eventHandlerProvider;
    public final Supplier<ListenerEntry<SignalListener>> reporterProvider;
    public final Supplier<ListenerEntry<SignalListener>> loggerProvider;
    public final Supplier<Set<ListenerEntry<SignalListener>>> metaListProvider;
    public final Supplier<Set<ListenerEntry<SignalListener>>> metaSetProvider;
    public final Supplier<SignalEmitter> signalsProvider;
    public final Supplier<NetworkMonitor> networkProvider;
    public final Supplier<Set<ListenerEntry<RendererListener>>> networkSetProvider;
    public final Supplier<ContextHolderFactory> contextHolderFactoryProvider;
    public final Supplier<View> rootViewProvider;
    public final Supplier<AdLayout> layoutProvider;
    public final Supplier<ListenerEntry<RendererListener>> bannerLoaderProvider;
    public final Supplier<Set<ListenerEntry<RendererListener>>> bannerSetProvider;
    public final Supplier<RendererEmitter> rendererProvider;
    public final Supplier<ListenerEntry<ImageListener>> imageLoaderParserProvider;
    public final Supplier<ListenerEntry<ImageListener>> imageParserProvider;
    public final Supplier<ListenerEntry<ImageListener>> imageHolderProvider;
    public final Supplier<Set<ListenerEntry<ImageListener>>> imageSetProvider;
    public final Supplier<ImageLoader> imageLoaderProvider;
    public final Supplier<ConsentListener> consentProviderSource;
    public final Supplier<ListenerEntry<ConsentListener>> consentListProvider;
    public final Supplier<Set<ListenerEntry<ConsentListener>>> consentSetProvider;
    public final Supplier<ConsentGate> gateProvider;
    public final Supplier<ListenerEntry<BatteryListener>> batteryProvider;
    public final Supplier<Set<ListenerEntry<BatteryListener>>> batterySetProvider;
    public final Supplier<BatteryHolder> batteryHolderProvider;
    public final Supplier<ListenerEntry<ButtonListener>> zoomProviderSource;
    public final Supplier<ListenerEntry<ButtonListener>> zoomProviderList;
    public final Supplier<HostConfig> hostProvider;
    public final Supplier<Linker> linkerProviderSource;
    public final Supplier<ListenerEntry<ButtonListener>> linkerFactory;
    public final Supplier<ListenerEntry<ButtonListener>> errorFactory;
    public final Supplier<Set<ListenerEntry<ButtonListener>>> linkerSetGenerator;
    public final Supplier<ButtonHolder> buttonHolderFactory;
    public final Supplier<KeySource> keyFactory;
    public final Supplier<ListenerEntry<zzo>> keyListFactory;
    public final Supplier<ListenerEntry<zzo>> crawlFactory;
    public final Supplier<ListenerEntry<zzo>> viewFactory;
    public final Supplier<Set<ListenerEntry<zzo>>> viewSetGenerator;
    public final Supplier<InputHolder> inputHolderFactory;
    public final Supplier<Set<ListenerEntry<VideoController.VideoLifecycleCallbacks>>> titleListGenerator;
    public final Supplier<VideoCallbackHolder> imageHolderFactory;
    public final Supplier<ListenerEntry<SlotListener>> labelProviderSource;
    public final Supplier<Set<ListenerEntry<SlotListener>>> kvSource;
    public final Supplier<Set<ListenerEntry<SlotListener>>> kvFactory;
    public final Supplier<SlotEmitter> slotFactory;
    public final Supplier<ListenerEntry<VideoListener>> slotProvider;
    public final Supplier<ListenerEntry<VideoListener>> errorFactorySource;
    public final Supplier<Set<ListenerEntry<VideoListener>>> stackGenerator;
    public final Supplier<Set<ListenerEntry<VideoListener>>> stackListGeneratorWithBuilder;
    public final Supplier<VideoHolder> videoHolderProvider;
    public final Supplier<ListenerEntry<BannerListener>> bannerHolderSource;
    public final Supplier<Set<ListenerEntry<BannerListener>>> bannerHolderSourceInputListGenerator;
    public final Supplier<BannerHolder> bannerHolderProvider;
    public final Supplier<Set<ListenerEntry<WatchListener>>> watchParserSource;
    public final Supplier<Set<ListenerEntry<WatchListener>>> watchParserSourceInputListGenerator;
    public final Supplier<WatchParser> watchParserSrc;
    public final Supplier<IdentitySource> identitySource;
    public final Supplier<zzb> styleSource;
    public final Supplier<ListenerEntry<TimeListener>> userSource;
    public final Supplier<Set<ListenerEntry<TimeListener>>> userSourceInputListGenerator;
    public final Supplier<TimeEmitter> timeProvider;
    public final Supplier<TokenHolder> rendererParserProviderSpec;
    public final Supplier<Endpoint> endpoints;
    public final Supplier<Set<ListenerEntry<Endpoint>>> adOptionsSource;
    public final Supplier<Set<ListenerEntry<Endpoint>>> emptyListBuilderWithBuilder;
    public final Supplier<EndpointEmitter> replaceEmptyListProvider;
    public final Supplier<LocaleSettings> localeFactory;

    // Scoped providers are wrapped in a DoubleCheck unless they already are one.
    public AdsComponent3(AppModule appComponent, ContextModule contextModule, ContextHolder requestInfo, AdsFactory adsFactory, ClockInfo clock) {
        // The module and holder fields are assigned before any supplier is built because later
        // steps read `this.contextModule` and `this.appComponent`. Reading a final field through
        // `this` before its assignment yields null instead of failing to compile.
        this.appComponent = appComponent;
        this.contextModule = contextModule;
        // Created here rather than passed in, so every factory that receives it within this
        // component shares the same mapper.
        this.lockList = new KeyFactoryMapper(3);
        this.requestInfo = requestInfo;
        this.adsFactory = adsFactory;
        this.clock = clock;
        // This queue and the `CacheBuffer` below are also created per component, each with
        // argument 2, and reach only one factory each (the style and identity factories).
        signalsHolder = new TaskQueue(2);
        assetsHolder = new CacheBuffer(2);
        adRequestProvider = new AdRequestFactory(requestInfo);
        // The trailing integer is passed as is to the shared `TripleDependencyFactory` class.
        // Other uses of that class differ from this one only in their inputs and that integer.
        Supplier executorSource = new TripleDependencyFactory(contextModule.contextProvider, adRequestProvider, appComponent.taskSchedulerProvider, 17);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // This ternary is the pattern for every scoped supplier below. A factory that already is a
        // `DoubleCheck` is stored unchanged, anything else is wrapped once, so no supplier ends up
        // wrapped twice.
        this.executorProvider = !(executorSource instanceof DoubleCheck) ? new DoubleCheck<>(executorSource) : executorSource;
        Supplier lockListSource = new SessionListenerFactory(this.lockList, this.executorProvider);
        listenerProvider = !(lockListSource instanceof DoubleCheck) ? new DoubleCheck<>(lockListSource) : lockListSource;
        AdRendererFactory nvSource = new AdRendererFactory(appComponent.rendererConfigProvider, 3);
        // The cast to `Object` lets `instanceof DoubleCheck` compile whatever the static factory
        // type is. If `AdRendererFactory` is not a `DoubleCheck` subtype, this branch always
        // wraps. The double cast through raw `Supplier` is unchecked, so a wrong element type
        // would only show up as a `ClassCastException` where a value is used.
        adRendererProvider = (Object) nvSource instanceof DoubleCheck ? (Supplier<AdRenderer>) (Supplier) nvSource : new DoubleCheck<>(nvSource);
        JsonFactory jsonSource = new JsonFactory(adRequestProvider, 0);
        this.jsonProvider = (Object) jsonSource instanceof DoubleCheck ? jsonSource : new DoubleCheck<>(jsonSource);
        ResponseSupplier responseDefaults = ResponseSuppliers.INSTANCE;
        // Takes the wrapped `jsonProvider`, so the JSON supplier must be assigned first.
        // `responseProvider` in turn feeds the config and loader factories.
        AdResponseFactory requestSource = new AdResponseFactory(adRequestProvider, appComponent.versionInfoProvider, this.jsonProvider, responseDefaults, 0);
        responseProvider = (Object) requestSource instanceof DoubleCheck ? requestSource : new DoubleCheck<>(requestSource);
        Supplier configSource = new AdConfigFactory(contextModule.applicationContextProvider, responseProvider, 1);
        this.configProvider = !(configSource instanceof DoubleCheck) ? new DoubleCheck<>(configSource) : configSource;
        LoaderSupplier adSourceProvider = LoaderSuppliers.INSTANCE;
        // Needs both `responseProvider` and `adRendererProvider` already assigned. Its result
        // feeds `parserProvider` together with the config supplier.
        TripleDependencyFactory loaderSource = new TripleDependencyFactory(responseProvider, adRendererProvider, adSourceProvider, 3);
        this.loaderProvider = (Object) loaderSource instanceof DoubleCheck ? (Supplier<AdLoader>) (Supplier) loaderSource : new DoubleCheck<>(loaderSource);
        // `parserProvider` is the common input of the scheduler, meta-list and watch supplier
        // chains and of the token holder, so it has to exist before all of them.
        Supplier parserSource = new AdParserFactory(adRendererProvider, this.configProvider, appComponent.executorProvider, this.loaderProvider, appComponent.timeSourceProvider, 1);
        this.parserProvider = !(parserSource instanceof DoubleCheck) ? new DoubleCheck<>(parserSource) : parserSource;
        ExecutorSupplier directExecutor = DirectExecutorSupplier.INSTANCE;
        // Same three inputs as the meta-list factory (4) and the watch factory (6), differing only
        // in the trailing integer. Each is wrapped separately, so they are three distinct
        // suppliers.
        Supplier retrieverInput = new TripleDependencyFactory(this.parserProvider, directExecutor, this.jsonProvider, 5);
        schedulerProvider = !(retrieverInput instanceof DoubleCheck) ? new DoubleCheck<>(retrieverInput) : retrieverInput;
        int setMarker = SetFactory.MARKER;
        // `SetFactory` takes a list of single-entry suppliers and a list of set suppliers. Here
        // that is one single (`listenerProvider`) and three sets (two from `contextModule` plus
        // `schedulerProvider`), matching the initial capacities 1 and 3.
        ArrayList sessionListeners = new ArrayList<>(1);
        ArrayList sessionListenerSets = new ArrayList<>(3);
        sessionListenerSets.add(contextModule.baseSessionListeners);
        sessionListenerSets.add(contextModule.extraSessionListeners);
        sessionListeners.add(listenerProvider);
        sessionListenerSets.add(schedulerProvider);
        // The `SetFactory` result is not wrapped, unlike the emitter supplier built from it next.
        this.retrieverProvider = new SetFactory<>(sessionListeners, sessionListenerSets);
        // `sessionProvider` is read on every `createOverlayComponent` call and is also the sole
        // input of the endpoint chain that ends in `localeFactory`.
        Supplier sessionInput = new SessionEmitterFactory(this.retrieverProvider, 5);
        sessionProvider = !(sessionInput instanceof DoubleCheck) ? new DoubleCheck<>(sessionInput) : sessionInput;
        Supplier settingsFactory = SettingsHolderSupplier.INSTANCE;
        // A wrapped singleton supplier. It feeds the impression, event, battery, image-parser,
        // crawl and video-listener factories, and `createOverlayComponent` reads it.
        this.settingsProvider = !(settingsFactory instanceof DoubleCheck) ? new DoubleCheck<>(settingsFactory) : settingsFactory;
        RendererListenerFactory adLoaderSource = new RendererListenerFactory(this.settingsProvider, appComponent.executorProvider, 2);
        this.viewProvider = (Object) adLoaderSource instanceof DoubleCheck ? (Supplier<ListenerEntry<RendererListener>>) (Supplier) adLoaderSource : new DoubleCheck<>(adLoaderSource);
        this.tokenProvider = new AdTokenFactory(requestInfo);
        deviceProvider = new DeviceInfoFactory(requestInfo);
        // A raw `Supplier` lets the shared `AdResponseFactory` class, here with other inputs and
        // 28, be stored in a `Supplier<ContentRequest>` field without a compile-time type check.
        // It needs `deviceProvider` from the line above.
        Supplier contentRequestFactory = new AdResponseFactory(appComponent.deviceSourceProvider, appComponent.configInfoProvider, adRequestProvider, deviceProvider, 28);
        contentRequestProvider = !(contentRequestFactory instanceof DoubleCheck) ? new DoubleCheck<>(contentRequestFactory) : contentRequestFactory;
        overlayProvider = new OverlayViewFactory(adsFactory);
        // Takes twelve suppliers, so `tokenProvider`, `contentRequestProvider` and
        // `overlayProvider` must already be assigned. The wrapped result is reused by the tracker,
        // logger, image-holder, zoom-list and video-error listener factories.
        Supplier videoFactory = new VideoAdFactory(contextModule.applicationContextProvider, directExecutor, appComponent.executorProvider, appComponent.scheduledExecutorProvider, tokenProvider, adRequestProvider, contextModule.adThreadInfoProvider, contentRequestProvider, overlayProvider, appComponent.adPolicyProvider, contextModule.linkInfoProvider, appComponent.networkInfoProvider, 0);
        videoProvider = !(videoFactory instanceof DoubleCheck) ? new DoubleCheck<>(videoFactory) : videoFactory;
        // Left unwrapped and cast through raw `Supplier`, like the other listener entries built
        // from `videoProvider` with the direct executor.
        trackerProvider = (Supplier<ListenerEntry<RendererListener>>) (Supplier) new RendererListenerFactory(videoProvider, directExecutor, 1);
        // The storage and cache suppliers are always used together. They are the inputs of four
        // `TripleDependencyFactory` calls that differ only in their trailing integer: 15, 14, 13
        // and 12.
        Supplier storageFactory = new AdStorageFactory(contextModule.applicationContextProvider, appComponent.appIdentityProvider, appComponent.spotInfoProvider, tokenProvider, adRequestProvider, appComponent.deviceSourceProvider, 1);
        storageProvider = !(storageFactory instanceof DoubleCheck) ? new DoubleCheck<>(storageFactory) : storageFactory;
        Supplier cacheFactory = new AdCacheFactory(contextModule.applicationContextProvider, appComponent.appIdentityProvider, tokenProvider, adRequestProvider, appComponent.deviceSourceProvider, appComponent.requestTrackerProvider, contextModule.idStringProvider, 2);
        cacheProvider = !(cacheFactory instanceof DoubleCheck) ? new DoubleCheck<>(cacheFactory) : cacheFactory;
        Supplier clickListGenerator = new TripleDependencyFactory(storageProvider, directExecutor, cacheProvider, 15);
        clickListProvider = !(clickListGenerator instanceof DoubleCheck) ? new DoubleCheck<>(clickListGenerator) : clickListGenerator;
        Supplier impressionListGenerator = new AdConfigFactory(settingsProvider, appComponent.executorProvider, 4);
        impressionListProvider = !(impressionListGenerator instanceof DoubleCheck) ? new DoubleCheck<>(impressionListGenerator) : impressionListGenerator;
        Supplier eventListGenerator = new AdEventListenerFactory(settingsProvider, appComponent.executorProvider, 3);
        eventListProvider = !(eventListGenerator instanceof DoubleCheck) ? new DoubleCheck<>(eventListGenerator) : eventListGenerator;
        // Event listener group: one single (`eventListProvider`) and one set
        // (`contextModule.adEventListeners`).
        ArrayList eventListeners = new ArrayList<>(1);
        ArrayList eventListenerSets = new ArrayList<>(1);
        eventListenerSets.add(contextModule.adEventListeners);
        eventListeners.add(eventListProvider);
        eventHandlerListProvider = new SetFactory<>(eventListeners, eventListenerSets);
        Supplier eventHandlerFactory = new AdEventHandlerFactory(eventHandlerListProvider, adRequestProvider, 5);
        eventHandlerProvider = !(eventHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventHandlerFactory) : eventHandlerFactory;
        // `reporterProvider` reads the wrapped event handler, so the event group must be complete
        // before it is built.
        reporterProvider = (Supplier<ListenerEntry<SignalListener>>) (Supplier) new AdEventHandlerFactory(eventHandlerProvider, directExecutor, 1);
        loggerProvider = (Supplier<ListenerEntry<SignalListener>>) (Supplier) new AdConfigFactory(videoProvider, directExecutor, 3);
        Supplier metaListGenerator = new TripleDependencyFactory(parserProvider, directExecutor, jsonProvider, 4);
        metaListProvider = !(metaListGenerator instanceof DoubleCheck) ? new DoubleCheck<>(metaListGenerator) : metaListGenerator;
        // Signal listener group: six singles (two from `contextModule`, then click, impression,
        // reporter and logger) and three sets (two from `contextModule` plus `metaListProvider`).
        ArrayList signalListeners = new ArrayList<>(6);
        ArrayList signalListenerSets = new ArrayList<>(3);
        signalListeners.add(contextModule.primarySignalListener);
        signalListeners.add(contextModule.secondarySignalListener);
        signalListenerSets.add(contextModule.baseSignalListeners);
        signalListenerSets.add(contextModule.extraSignalListeners);
        signalListeners.add(clickListProvider);
        signalListeners.add(impressionListProvider);
        signalListeners.add(reporterProvider);
        signalListeners.add(loggerProvider);
        signalListenerSets.add(metaListProvider);
        metaSetProvider = new SetFactory<>(signalListeners, signalListenerSets);
        SessionEmitterFactory signalFactory = new SessionEmitterFactory(metaSetProvider, 4);
        // `signalsProvider` is what `getSignals` returns. It also feeds `networkProvider`, so the
        // whole signal group is built before the network supplier.
        signalsProvider = (Object) signalFactory instanceof DoubleCheck ? (Supplier<SignalEmitter>) (Supplier) signalFactory : new DoubleCheck<>(signalFactory);
        // `networkProvider` is shared by `networkSetProvider` (1), `kvSource` (0) and
        // `stackGenerator` (0).
        Supplier networkFactory = new AdResponseFactory(signalsProvider, adRequestProvider, appComponent.scheduledExecutorProvider, directExecutor, 4);
        networkProvider = !(networkFactory instanceof DoubleCheck) ? new DoubleCheck<>(networkFactory) : networkFactory;
        networkSetProvider = (Supplier<Set<ListenerEntry<RendererListener>>>) (Supplier) new NetworkListenerSetFactory(adsFactory, networkProvider, 1);
        // Left unwrapped. It combines `adsFactory` with the application-context and screen-info
        // suppliers and feeds only the layout factory.
        contextHolderFactoryProvider = new ContextHolderFactoryProvider(adsFactory, this.contextModule.applicationContextProvider, this.contextModule.screenInfoProvider);
        rootViewProvider = new RootViewFactory(adsFactory);
        ExecutorSupplier layoutExecutor = LayoutExecutorSupplier.INSTANCE;
        // Uses `LayoutExecutorSupplier.INSTANCE` instead of the direct executor; the linker
        // factory does the same.
        Supplier layoutFactory = new AdParserFactory(contextHolderFactoryProvider, this.contextModule.applicationContextProvider, this.appComponent.layoutConfigProvider, rootViewProvider, layoutExecutor, 4);
        layoutProvider = !(layoutFactory instanceof DoubleCheck) ? new DoubleCheck<>(layoutFactory) : layoutFactory;
        bannerLoaderProvider = (Supplier<ListenerEntry<RendererListener>>) (Supplier) new BannerLoaderFactory(adsFactory, layoutProvider, directExecutor);
        // Renderer listener group: four singles (`primaryRendererListener`, `viewProvider`,
        // `trackerProvider`, `bannerLoaderProvider`) and three sets (two from `contextModule` plus
        // `networkSetProvider`).
        ArrayList rendererListeners = new ArrayList<>(4);
        ArrayList rendererListenerSets = new ArrayList<>(3);
        rendererListeners.add(this.contextModule.primaryRendererListener);
        rendererListenerSets.add(this.contextModule.baseRendererListeners);
        rendererListenerSets.add(this.contextModule.extraRendererListeners);
        rendererListeners.add(viewProvider);
        rendererListeners.add(trackerProvider);
        rendererListenerSets.add(networkSetProvider);
        rendererListeners.add(bannerLoaderProvider);
        bannerSetProvider = new SetFactory<>(rendererListeners, rendererListenerSets);
        AdRendererFactory rendererFactory = new AdRendererFactory(bannerSetProvider, 7);
        // `rendererProvider` feeds both `keyFactory` and the token holder.
        rendererProvider = (Object) rendererFactory instanceof DoubleCheck ? (Supplier<RendererEmitter>) (Supplier) rendererFactory : new DoubleCheck<>(rendererFactory);
        Supplier imageLoaderSource = new TripleDependencyFactory(storageProvider, directExecutor, cacheProvider, 14);
        imageLoaderParserProvider = !(imageLoaderSource instanceof DoubleCheck) ? new DoubleCheck<>(imageLoaderSource) : imageLoaderSource;
        Supplier imageParserSource = new ImageParserFactory(settingsProvider, this.appComponent.executorProvider, 3);
        imageParserProvider = !(imageParserSource instanceof DoubleCheck) ? new DoubleCheck<>(imageParserSource) : imageParserSource;
        imageHolderProvider = (Supplier<ListenerEntry<ImageListener>>) (Supplier) new ImageParserFactory(videoProvider, directExecutor, 2);
        // Image listener group: five singles (two from `contextModule` plus the three image
        // suppliers above) and two sets from `contextModule`.
        ArrayList imageListeners = new ArrayList<>(5);
        ArrayList imageListenerSets = new ArrayList<>(2);
        imageListeners.add(this.contextModule.primaryImageListener);
        imageListeners.add(this.contextModule.secondaryImageListener);
        imageListenerSets.add(this.contextModule.baseImageListeners);
        imageListenerSets.add(this.contextModule.extraImageListeners);
        imageListeners.add(imageLoaderParserProvider);
        imageListeners.add(imageParserProvider);
        imageListeners.add(imageHolderProvider);
        imageSetProvider = new SetFactory<>(imageListeners, imageListenerSets);
        Supplier imageLoaderFactory = new AdRendererFactory(imageSetProvider, 6);
        // `imageLoaderProvider` is consumed only by the token holder factory.
        imageLoaderProvider = !(imageLoaderFactory instanceof DoubleCheck) ? new DoubleCheck<>(imageLoaderFactory) : imageLoaderFactory;
        // Reuses `RendererListenerFactory` with the request and config-info suppliers. Its wrapped
        // result is then paired with the direct executor as `consentListProvider`.
        Supplier consentFactory = new RendererListenerFactory(adRequestProvider, this.appComponent.configInfoProvider, 3);
        consentProviderSource = !(consentFactory instanceof DoubleCheck) ? new DoubleCheck<>(consentFactory) : consentFactory;
        consentListProvider = (Supplier<ListenerEntry<ConsentListener>>) (Supplier) new AdEventHandlerFactory(consentProviderSource, directExecutor, 2);
        // Consent group: one single and one set; `gateProvider` is built from it.
        ArrayList consentListeners = new ArrayList<>(1);
        ArrayList consentListenerSets = new ArrayList<>(1);
        consentListenerSets.add(this.contextModule.consentListeners);
        consentListeners.add(consentListProvider);
        consentSetProvider = new SetFactory<>(consentListeners, consentListenerSets);
        Supplier displayFactory = new SessionEmitterFactory(consentSetProvider, 7);
        gateProvider = !(displayFactory instanceof DoubleCheck) ? new DoubleCheck<>(displayFactory) : displayFactory;
        Supplier batteryFactory = new AdConfigFactory(this.settingsProvider, this.appComponent.executorProvider, 5);
        batteryProvider = !(batteryFactory instanceof DoubleCheck) ? new DoubleCheck<>(batteryFactory) : batteryFactory;
        // Battery group: one single and one set. The battery holder built from it is an input of
        // the token holder.
        ArrayList batteryListeners = new ArrayList<>(1);
        ArrayList batteryListenerSets = new ArrayList<>(1);
        batteryListenerSets.add(this.contextModule.batteryListeners);
        batteryListeners.add(batteryProvider);
        batterySetProvider = new SetFactory<>(batteryListeners, batteryListenerSets);
        Supplier batteryHolderFactory = new BatteryHolderFactory(batterySetProvider, 5);
        batteryHolderProvider = !(batteryHolderFactory instanceof DoubleCheck) ? new DoubleCheck<>(batteryHolderFactory) : batteryHolderFactory;
        // Takes the same `lockList` and `executorProvider` as `listenerProvider`, so both share
        // those instances.
        ButtonListenerFactory zoomSource = new ButtonListenerFactory(this.lockList, this.executorProvider);
        zoomProviderSource = (Object) zoomSource instanceof DoubleCheck ? (Supplier<ListenerEntry<ButtonListener>>) (Supplier) zoomSource : new DoubleCheck<>(zoomSource);
        this.zoomProviderList = (Supplier<ListenerEntry<ButtonListener>>) (Supplier) new AdEventHandlerFactory(videoProvider, directExecutor, 3);
        this.hostProvider = new HostConfigFactory(adsFactory);
        // `linkerProviderSource` is shared by `linkerFactory` and `viewFactory`, so the button and
        // overlay groups both reach the same wrapped linker.
        Supplier linkerSource = new AdParserFactory(this.contextModule.applicationContextProvider, this.hostProvider, adRequestProvider, this.appComponent.versionInfoProvider, layoutExecutor, 3);
        linkerProviderSource = !(linkerSource instanceof DoubleCheck) ? new DoubleCheck<>(linkerSource) : linkerSource;
        linkerFactory = (Supplier<ListenerEntry<ButtonListener>>) (Supplier) new SessionListenerFactory(adsFactory, linkerProviderSource);
        errorFactory = (Supplier<ListenerEntry<ButtonListener>>) (Supplier) new ErrorListenerFactory(adsFactory, this.contextModule.contextProvider, this.appComponent.versionInfoProvider, adRequestProvider, this.contextModule.screenInfoProvider);
        // Button group: eight singles (four from `contextModule`, then zoom, zoom-list, linker and
        // error entries) and three sets from `contextModule`.
        ArrayList buttonListeners = new ArrayList<>(8);
        ArrayList buttonListenerSets = new ArrayList<>(3);
        buttonListeners.add(this.contextModule.primaryButtonListener);
        buttonListeners.add(this.contextModule.secondaryButtonListener);
        buttonListeners.add(this.contextModule.tertiaryButtonListener);
        buttonListenerSets.add(this.contextModule.baseButtonListeners);
        buttonListenerSets.add(this.contextModule.extraButtonListeners);
        buttonListenerSets.add(this.contextModule.additionalButtonListeners);
        buttonListeners.add(this.contextModule.additionalButtonListener);
        buttonListeners.add(zoomProviderSource);
        buttonListeners.add(this.zoomProviderList);
        buttonListeners.add(linkerFactory);
        buttonListeners.add(errorFactory);
        linkerSetGenerator = new SetFactory<>(buttonListeners, buttonListenerSets);
        Supplier buttonHolderSource = new JsonFactory(linkerSetGenerator, 4);
        this.buttonHolderFactory = !(buttonHolderSource instanceof DoubleCheck) ? new DoubleCheck<>(buttonHolderSource) : buttonHolderSource;
        // `keyFactory` wraps a factory over `rendererProvider`. It is then paired with the shared
        // `lockList` in `keyListFactory`.
        Supplier keySource = new AdRendererFactory(rendererProvider, 5);
        this.keyFactory = !(keySource instanceof DoubleCheck) ? new DoubleCheck<>(keySource) : keySource;
        this.keyListFactory = (Supplier<ListenerEntry<zzo>>) (Supplier) new OverlayListenerFactory(this.lockList, this.keyFactory);
        Supplier crawlSource = new ImageParserFactory(this.settingsProvider, this.appComponent.executorProvider, 4);
        crawlFactory = !(crawlSource instanceof DoubleCheck) ? new DoubleCheck<>(crawlSource) : crawlSource;
        viewFactory = (Supplier<ListenerEntry<zzo>>) (Supplier) new ButtonListenerFactory(adsFactory, linkerProviderSource);
        // Overlay group: three singles and one set. Its holder, `inputHolderFactory`, feeds both
        // the token holder and `localeFactory`.
        ArrayList overlayListeners = new ArrayList<>(3);
        ArrayList overlayListenerSets = new ArrayList<>(1);
        overlayListenerSets.add(this.contextModule.overlayListeners);
        overlayListeners.add(this.keyListFactory);
        overlayListeners.add(crawlFactory);
        overlayListeners.add(viewFactory);
        viewSetGenerator = new SetFactory<>(overlayListeners, overlayListenerSets);
        Supplier inputHolderSource = new JsonFactory(viewSetGenerator, 5);
        inputHolderFactory = !(inputHolderSource instanceof DoubleCheck) ? new DoubleCheck<>(inputHolderSource) : inputHolderSource;
        // No single-entry suppliers here; the set comes only from
        // `contextModule.videoLifecycleCallbacks`.
        List videoCallbacks = Collections.emptyList();
        ArrayList videoCallbackSets = new ArrayList<>(1);
        videoCallbackSets.add(this.contextModule.videoLifecycleCallbacks);
        titleListGenerator = new SetFactory<>(videoCallbacks, videoCallbackSets);
        Supplier imageHolderFactorySource = new VideoCallbackHolderFactory(titleListGenerator);
        imageHolderFactory = !(imageHolderFactorySource instanceof DoubleCheck) ? new DoubleCheck<>(imageHolderFactorySource) : imageHolderFactorySource;
        Supplier labelSource = new TripleDependencyFactory(storageProvider, directExecutor, cacheProvider, 13);
        labelProviderSource = !(labelSource instanceof DoubleCheck) ? new DoubleCheck<>(labelSource) : labelSource;
        // `kvSource` and `stackGenerator` are both built over `adsFactory` and `networkProvider`
        // with 0. `networkSetProvider` uses the same inputs as `stackGenerator` with 1.
        kvSource = new SlotListenerSetFactory(adsFactory, networkProvider, 0);
        ArrayList slotListeners = new ArrayList<>(1);
        ArrayList slotListenerSets = new ArrayList<>(1);
        slotListeners.add(labelProviderSource);
        slotListenerSets.add(kvSource);
        kvFactory = new SetFactory<>(slotListeners, slotListenerSets);
        Supplier slotSource = new JsonFactory(kvFactory, 6);
        slotFactory = !(slotSource instanceof DoubleCheck) ? new DoubleCheck<>(slotSource) : slotSource;
        Supplier videoListenerSource = new AdEventListenerFactory(this.settingsProvider, this.appComponent.executorProvider, 2);
        slotProvider = !(videoListenerSource instanceof DoubleCheck) ? new DoubleCheck<>(videoListenerSource) : videoListenerSource;
        errorFactorySource = (Supplier<ListenerEntry<VideoListener>>) (Supplier) new AdEventListenerFactory(videoProvider, directExecutor, 1);
        stackGenerator = new NetworkListenerSetFactory(adsFactory, networkProvider, 0);
        // Video listener group: two singles and two sets (`contextModule.videoListeners` plus
        // `stackGenerator`).
        ArrayList videoListeners = new ArrayList<>(2);
        ArrayList videoListenerSets = new ArrayList<>(2);
        videoListenerSets.add(this.contextModule.videoListeners);
        videoListeners.add(slotProvider);
        videoListeners.add(errorFactorySource);
        videoListenerSets.add(stackGenerator);
        stackListGeneratorWithBuilder = new SetFactory<>(videoListeners, videoListenerSets);
        // Left unwrapped. It is consumed only by the banner holder factory.
        videoHolderProvider = new VideoHolderFactory(stackListGeneratorWithBuilder);
        Supplier bannerListenerSource = new TripleDependencyFactory(storageProvider, directExecutor, cacheProvider, 12);
        bannerHolderSource = !(bannerListenerSource instanceof DoubleCheck) ? new DoubleCheck<>(bannerListenerSource) : bannerListenerSource;
        ArrayList bannerListeners = new ArrayList<>(1);
        // Banner group: one single and no set suppliers.
        List bannerListenerSets = Collections.emptyList();
        bannerListeners.add(bannerHolderSource);
        bannerHolderSourceInputListGenerator = new SetFactory<>(bannerListeners, bannerListenerSets);
        Supplier bannerHolderFactory = new AdResponseFactory(videoHolderProvider, bannerHolderSourceInputListGenerator, directExecutor, this.appComponent.scheduledExecutorProvider, 5);
        // `bannerHolderProvider` is read on every `createOverlayComponent` call.
        bannerHolderProvider = !(bannerHolderFactory instanceof DoubleCheck) ? new DoubleCheck<>(bannerHolderFactory) : bannerHolderFactory;
        Supplier watchListenerSource = new TripleDependencyFactory(this.parserProvider, directExecutor, this.jsonProvider, 6);
        watchParserSource = !(watchListenerSource instanceof DoubleCheck) ? new DoubleCheck<>(watchListenerSource) : watchListenerSource;
        // Watch group: no singles and two sets (`contextModule.watchListeners` plus
        // `watchParserSource`).
        List watchListeners = Collections.emptyList();
        ArrayList watchListenerSets = new ArrayList<>(2);
        watchListenerSets.add(this.contextModule.watchListeners);
        watchListenerSets.add(watchParserSource);
        watchParserSourceInputListGenerator = new SetFactory<>(watchListeners, watchListenerSets);
        TripleDependencyFactory watchParserFactory = new TripleDependencyFactory(this.contextModule.contextProvider, watchParserSourceInputListGenerator, adRequestProvider, 18);
        watchParserSrc = (Object) watchParserFactory instanceof DoubleCheck ? (Supplier<WatchParser>) (Supplier) watchParserFactory : new DoubleCheck<>(watchParserFactory);
        // `identitySource` must come before `styleSource`, whose factory takes it along with
        // `signalsHolder`.
        ErrorListenerFactory identityFactory = new ErrorListenerFactory(assetsHolder, this.contextModule.contextProvider, this.appComponent.versionInfoProvider, adRequestProvider, this.appComponent.profileInfoProvider);
        identitySource = (Object) identityFactory instanceof DoubleCheck ? identityFactory : new DoubleCheck<>(identityFactory);
        BannerLoaderFactory styleFactory = new BannerLoaderFactory(signalsHolder, this.contextModule.contextProvider, identitySource);
        styleSource = (Object) styleFactory instanceof DoubleCheck ? (Supplier<zzb>) (Supplier) styleFactory : new DoubleCheck<>(styleFactory);
        // Reuses `SlotListenerSetFactory` with the app executor and 1. `kvSource` used the network
        // supplier and 0.
        userSource = (Supplier<ListenerEntry<TimeListener>>) (Supplier) new SlotListenerSetFactory(adsFactory, this.appComponent.executorProvider, 1);
        ArrayList timeListeners = new ArrayList<>(1);
        ArrayList timeListenerSets = new ArrayList<>(1);
        timeListenerSets.add(this.contextModule.timeListeners);
        timeListeners.add(userSource);
        userSourceInputListGenerator = new SetFactory<>(timeListeners, timeListenerSets);
        Supplier timeSource = new AdRendererFactory(userSourceInputListGenerator, 9);
        timeProvider = !(timeSource instanceof DoubleCheck) ? new DoubleCheck<>(timeSource) : timeSource;
        // Takes seventeen suppliers, so it is built after every one of them exists. Its wrapped
        // result is what `getTokenHolder` returns.
        Supplier tokenHolderSource = new TokenHolderFactory(imageLoaderProvider, rendererProvider, this.contextModule.eventHubProvider, inputHolderFactory, this.contextModule.pingInfoProvider, this.appComponent.executorProvider, watchParserSrc, this.parserProvider, styleSource, identitySource, this.appComponent.adPolicyProvider, timeProvider, this.appComponent.deviceSourceProvider, this.appComponent.configInfoProvider, this.appComponent.spotInfoProvider, this.appComponent.requestTrackerProvider, batteryHolderProvider, 1);
        rendererParserProviderSpec = !(tokenHolderSource instanceof DoubleCheck) ? new DoubleCheck<>(tokenHolderSource) : tokenHolderSource;
        // The endpoint chain runs `sessionProvider` → endpoints (8) → `adOptionsSource` (11) → a
        // `SetFactory` with no singles and one set → `replaceEmptyListProvider` (10).
        Supplier endpointSource = new SessionEmitterFactory(sessionProvider, 8);
        endpoints = !(endpointSource instanceof DoubleCheck) ? new DoubleCheck<>(endpointSource) : endpointSource;
        adOptionsSource = (Supplier<Set<ListenerEntry<Endpoint>>>) (Supplier) new AdRendererFactory(endpoints, 11);
        List endpointListeners = Collections.emptyList();
        ArrayList endpointListenerSets = new ArrayList<>(1);
        endpointListenerSets.add(adOptionsSource);
        emptyListBuilderWithBuilder = new SetFactory<>(endpointListeners, endpointListenerSets);
        Supplier endpointEmitterSource = new AdRendererFactory(emptyListBuilderWithBuilder, 10);
        replaceEmptyListProvider = !(endpointEmitterSource instanceof DoubleCheck) ? new DoubleCheck<>(endpointEmitterSource) : endpointEmitterSource;
        // Built last because it needs both `inputHolderFactory` and the end of the endpoint chain.
        // `getSettings` returns its value.
        Supplier localeSource = new ImageParserFactory(inputHolderFactory, replaceEmptyListProvider, 5);
        localeFactory = !(localeSource instanceof DoubleCheck) ? new DoubleCheck<>(localeSource) : localeSource;
    }

    @Override
    public final SignalEmitter getSignals() {
        // Delegates to the wrapped signal emitter supplier, whose set merges six single and three
        // set signal suppliers.
        return signalsProvider.get();
    }

    @Override
    public final OverlayComponent createOverlayComponent() {
        // `token` is checked before any supplier is called. A null token throws
        // `NullPointerException` with this message before `sessionProvider` or
        // `buttonHolderFactory` are touched.
        AdToken tempValue = (AdToken) this.requestInfo.token;
        Objects.requireNonNull(tempValue, "Cannot return null from a non-@Nullable @Provides method");
        AdRequest adSourceProvider = (AdRequest) this.requestInfo.request;
        Objects.requireNonNull(adSourceProvider, "Cannot return null from a non-@Nullable @Provides method");
        SessionEmitter sessionEmitter = sessionProvider.get();
        ButtonHolder gestureProvider = buttonHolderFactory.get();
        // Read directly from `contextModule.adContext` with no null check, unlike the
        // request-holder values.
        AdFormatConfig contextProvider = contextModule.adContext.formatConfig;
        // `request` is read and checked a second time for `AdRequestInfo`; `requestId` is cast to
        // `String` without a null check.
        AdRequest adSource = (AdRequest) this.requestInfo.request;
        Objects.requireNonNull(adSource, "Cannot return null from a non-@Nullable @Provides method");
        String adSourceProvider2 = (String) this.requestInfo.requestId;
        ServerInfo providerProvider = contextModule.serverInfoProvider.get();
        DeviceInfo adapterSourceProvider = this.requestInfo.getDeviceInfo();
        // A new `AdRequestInfo` is made on each call, from the request, request id, server info
        // and device info read just above.
        AdRequestInfo providerSource = new AdRequestInfo(adSource, adSourceProvider2, providerProvider, adapterSourceProvider);
        SettingsHolder settings = this.settingsProvider.get();
        int providerSourceProvider = zzfot.v;
        // Collects every tracker listener from `adContext` plus one more entry pairing the
        // `trackerListenerProvider` listener with the direct executor. The built set is wrapped in
        // a new `TrackerEmitter`.
        SetBuilder adSlotProviderSource = new SetBuilder<>(2);
        adSlotProviderSource.addAll(contextModule.adContext.trackerListeners);
        TrackerListener inputProvider = contextModule.trackerListenerProvider.get();
        ListeningExecutor providerProviderSource = DirectExecutorModule.EXECUTOR;
        // A null static executor fails here, before the entry that would carry it is added.
        Objects.requireNonNull(providerProviderSource, "Cannot return null from a non-@Nullable @Provides method");
        adSlotProviderSource.add(new ListenerEntry<>(inputProvider, providerProviderSource));
        zzfot inputProviderSet = adSlotProviderSource.build();
        TrackerEmitter inputProviderSpec = new TrackerEmitter(inputProviderSet);
        // Combines eight values in this order: token, request, session emitter, button holder,
        // format config, request info, settings and tracker emitter.
        AdAssembly assembly = new AdAssembly(tempValue, adSourceProvider, sessionEmitter, gestureProvider, contextProvider, providerSource, settings, inputProviderSpec);
        Context appContext = contextModule.contextProvider.get();
        HostConfig config = adsFactory.hostConfig;
        int providerProvider2 = clock.value;
        SpotInfo providerProvider3 = appComponent.spotInfoProvider.get();
        // The token is read and null-checked again for a new `ContextHolder`, built together with
        // the spot-info and request-tracker values.
        AdToken tokenValue = (AdToken) this.requestInfo.token;
        Objects.requireNonNull(tokenValue, "Cannot return null from a non-@Nullable @Provides method");
        RequestTracker providerProvider4 = appComponent.requestTrackerProvider.get();
        ContextHolder providerAdapter = new ContextHolder(providerProvider3, tokenValue, providerProvider4);
        AdSlot adSlot = adsFactory.slot;
        // A null slot on `adsFactory` throws before the banner holder supplier is called.
        Objects.requireNonNull(adSlot, "Cannot return null from a non-@Nullable @Provides method");
        BannerHolder signals = bannerHolderProvider.get();
        // Each call returns a new `OverlayComponent`. Only the values obtained from suppliers may
        // be shared across calls.
        return new OverlayComponent(assembly, appContext, config, providerProvider2, providerAdapter, adSlot, signals);
    }

    @Override
    public final TokenHolder getTokenHolder() {
        // Returns the value of the wrapped token holder supplier built near the end of the
        // constructor.
        return rendererParserProviderSpec.get();
    }

    @Override
    public final LocaleSettings getSettings() {
        // Returns the value of the wrapped locale supplier, the last one the constructor assigns.
        return localeFactory.get();
    }
}
