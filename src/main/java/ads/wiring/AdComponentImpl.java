/*
 * Builds the object graph for a single ad. The constructor chains factories into value providers,
 * so that app-wide inputs from accessModule, request and publisher inputs from bindModule, and ad
 * data from transformer and context flow into listener sets, event emitters, trackers, a native ad
 * and finally the ad renderer. Most event kinds follow one path: providers of single ListenerPairs
 * and providers of whole sets are merged by a SetProviderFactory, an emitter factory wraps that
 * merged set, and the emitter is usually cached. The public methods read these providers, while
 * createNativeAd and createLifecycleEmitter assemble their results directly from module fields.
 * Every provider is a final field set once in the constructor, and each factory takes providers
 * built on earlier lines, so statement order is dependency order.
 */
package ads.wiring;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzfot;

import app.support.KeyFactoryMapper;
import adcore.ServiceConfig;
import adsignals.SignalModule;
import adtime.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Wires the providers, listener sets and emitters of a single ad.
 * Providers that must be created once are wrapped in a {@link CachingProvider}
 * unless they already are one.
 */
public final class AdComponentImpl extends AdComponentBase {
    /**
     * Source of app-wide providers such as the executors, clock, event logger, experiment store,
     * ping queue, request sender and version info. createLifecycleEmitter also reads
     * versionModule.versionInfo from it directly instead of going through a provider.
     */
    public final AppModule accessModule;
    /**
     * Source of context providers and of the internal, publisher, reporting and tracking listener
     * providers that are merged into each listener set. createNativeAd and createLifecycleEmitter
     * also reach into its adModule, mediationModule and appInfo fields directly.
     */
    public final ContextModule bindModule;
    /**
     * One KeyFactoryMapper built in the constructor and handed to LoadListenerFactory,
     * LifecycleListenerFactory and the click overlay ModuleListenerFactory, so all three receive
     * the same instance.
     */
    public final KeyFactoryMapper signals;
    /**
     * Holds AdViewParams, not an Android Context; the Android Context comes from
     * bindModule.contextProvider. Many factories take it as their first argument, and
     * createNativeAd reads sizeInfo, adView, webViewHost and assetHolder from it.
     */
    public final AdViewParams context;
    /**
     * Supplies the ad configuration, ad unit info, slot info and request string, both to factories
     * in the constructor and through direct field reads in createNativeAd and
     * createLifecycleEmitter.
     */
    public final ContextHolder transformer;
    /**
     * Created in the constructor and passed only to the click handler factory; serviceModule on
     * the next line is likewise passed only to the service client factory.
     */
    public final ListenerModule listenerModule;
    public final ServiceModule serviceModule;
    /**
     * Not cached: the AdConfigurationFactory is stored as built and handed to most of the other
     * factories below.
     */
    public final ValueProvider<AdConfiguration> adConfigurationProvider;
    /**
     * Raw type. Both loadListenerProvider and sharedLifecycleListenerProvider are built from this
     * one cached provider, so both draw on the same source.
     */
    public final ValueProvider sharedListenerProvider;
    public final ValueProvider<ListenerPair<LoadEventListener>> loadListenerProvider;
    public final ValueProvider<MeasurementSession> measurementSessionProvider;
    public final ValueProvider<JSONObject> viewStateJsonProvider;
    public final ValueProvider<ViewStateReporter> viewStateReporterProvider;
    public final ValueProvider<ViewStateMonitor> viewStateMonitorProvider;
    public final ValueProvider<ViewStateTracker> viewStateTrackerProvider;
    public final ValueProvider<ActiveViewTracker> activeViewTrackerProvider;
    /**
     * A provider of a whole set rather than of one pair, so it goes into the list of set providers
     * when the load listeners are merged.
     */
    public final ValueProvider<Set<ListenerPair<LoadEventListener>>> activeViewLoadListenersProvider;
    public final ValueProvider<WebViewHost> webViewHostProvider;
    public final ValueProvider<WebViewListener> webViewListenerProvider;
    public final ValueProvider<ListenerPair<LoadEventListener>> webViewLoadListenerProvider;
    public final ValueProvider<Set<ListenerPair<LoadEventListener>>> loadListenersProvider;
    public final ValueProvider<LoadEventEmitter> loadEventEmitterProvider;
    public final ValueProvider<EventRecorder> eventRecorderProvider;
    public final ValueProvider<ListenerPair<ClickEventListener>> recorderClickListenerProvider;
    public final ValueProvider<AdUnitInfo> adUnitInfoProvider;
    public final ValueProvider<AdSlotInfo> adSlotInfoProvider;
    public final ValueProvider<AdRequestTracker> adRequestTrackerProvider;
    public final ValueProvider<View> adViewProvider;
    public final ValueProvider<NativeAdCore> nativeAdCoreProvider;
    public final ValueProvider<ListenerPair<ClickEventListener>> coreClickListenerProvider;
    public final ValueProvider<Set<ListenerPair<ClickEventListener>>> clickListenersProvider;
    public final ValueProvider<ClickEventEmitter> clickEventEmitterProvider;
    public final ValueProvider<EventPinger> eventPingerProvider;
    public final ValueProvider<ConversionPinger> conversionPingerProvider;
    public final ValueProvider<ListenerPair<ImpressionEventListener>> pingImpressionListenerProvider;
    public final ValueProvider<ListenerPair<ImpressionEventListener>> recorderImpressionListenerProvider;
    public final ValueProvider<ListenerPair<ImpressionEventListener>> coreImpressionListenerProvider;
    public final ValueProvider<Set<ListenerPair<ImpressionEventListener>>> impressionListenersProvider;
    public final ValueProvider<ImpressionEventEmitter> impressionEventEmitterProvider;
    public final ValueProvider<WebViewEventHandler> webViewEventHandlerProvider;
    public final ValueProvider<ListenerPair<AdStateListener>> webViewStateListenerProvider;
    public final ValueProvider<ListenerPair<AdStateListener>> pingStateListenerProvider;
    public final ValueProvider<ListenerPair<AdStateListener>> recorderStateListenerProvider;
    public final ValueProvider<ListenerPair<ResponseListener>> recorderResponseListenerProvider;
    public final ValueProvider<Set<ListenerPair<ResponseListener>>> responseListenersProvider;
    public final ValueProvider<ResponseEmitter> responseEmitterProvider;
    public final ValueProvider<ListenerPair<AdStateListener>> responseStateListenerProvider;
    public final ValueProvider<ListenerPair<AdStateListener>> coreStateListenerProvider;
    public final ValueProvider<Set<ListenerPair<AdStateListener>>> activeViewStateListenersProvider;
    public final ValueProvider<Set<ListenerPair<AdStateListener>>> stateListenersProvider;
    public final ValueProvider<AdStateEmitter> adStateEmitterProvider;
    public final ValueProvider<AppEventListener> appEventListenerProvider;
    public final ValueProvider<ListenerPair<AppEventListener>> appEventListenerPairProvider;
    public final ValueProvider<Set<ListenerPair<AppEventListener>>> appEventListenersProvider;
    public final ValueProvider<AppEventEmitter> appEventEmitterProvider;
    public final ValueProvider<ListenerPair<ViewEventListener>> recorderViewEventListenerProvider;
    public final ValueProvider<Set<ListenerPair<ViewEventListener>>> viewEventListenersProvider;
    public final ValueProvider<ViewEventEmitter> viewEventEmitterProvider;
    public final ValueProvider<ListenerPair<PaidEventListener>> recorderPaidEventListenerProvider;
    public final ValueProvider<ListenerPair<PaidEventListener>> responsePaidEventListenerProvider;
    public final ValueProvider<Set<ListenerPair<PaidEventListener>>> paidEventListenersProvider;
    public final ValueProvider<PaidEventEmitter> paidEventEmitterProvider;
    public final ValueProvider<AdEventCoordinator> adEventCoordinatorProvider;
    public final ValueProvider<ListenerPair<LifecycleListener>> sharedLifecycleListenerProvider;
    public final ValueProvider<ClickOverlayHandler> clickOverlayHandlerProvider;
    public final ValueProvider<ListenerPair<zzo>> clickOverlayListenerProvider;
    public final ValueProvider<ListenerPair<zzo>> recorderOverlayListenerProvider;
    public final ValueProvider<Set<ListenerPair<zzo>>> overlayListenersProvider;
    public final ValueProvider<OverlayEventEmitter> overlayEventEmitterProvider;
    /**
     * Filled only from bindModule's set provider; this component contributes no video callbacks of
     * its own.
     */
    public final ValueProvider<Set<ListenerPair<VideoController.VideoLifecycleCallbacks>>> videoLifecycleCallbacksProvider;
    public final ValueProvider<VideoLifecycleEmitter> videoLifecycleEmitterProvider;
    public final ValueProvider<ListenerPair<RewardListener>> pingRewardListenerProvider;
    public final ValueProvider<Set<ListenerPair<RewardListener>>> rewardListenersProvider;
    public final ValueProvider<RewardEmitter> rewardEmitterProvider;
    public final ValueProvider<ListenerPair<VisibilityListener>> recorderVisibilityListenerProvider;
    public final ValueProvider<ListenerPair<VisibilityListener>> coreVisibilityListenerProvider;
    public final ValueProvider<Set<ListenerPair<VisibilityListener>>> visibilityListenersProvider;
    public final ValueProvider<VisibilityEmitter> visibilityEmitterProvider;
    public final ValueProvider<ListenerPair<ActivationListener>> pingActivationListenerProvider;
    public final ValueProvider<Set<ListenerPair<ActivationListener>>> activationListenersProvider;
    public final ValueProvider<ActivationEmitter> activationEmitterProvider;
    /**
     * Despite the shared factory class with sharedLifecycleListenerProvider, this one is typed as
     * a set provider and joins the lifecycle set list, not the single list.
     */
    public final ValueProvider<Set<ListenerPair<LifecycleListener>>> coordinatorLifecycleListenersProvider;
    public final ValueProvider<ListenerPair<LifecycleListener>> webViewLifecycleListenerProvider;
    public final ValueProvider<ListenerPair<LifecycleListener>> serviceLifecycleListenerProvider;
    public final ValueProvider<ListenerPair<LifecycleListener>> coreLifecycleListenerProvider;
    public final ValueProvider<Set<ListenerPair<LifecycleListener>>> lifecycleListenersProvider;
    public final ValueProvider<LifecycleEmitter> lifecycleEmitterProvider;
    public final ValueProvider<String> requestStringProvider;
    public final ValueProvider<RequestMetadata> requestMetadataProvider;
    public final ValueProvider<Set<ListenerPair<MetadataListener>>> metadataListenersProvider;
    public final ValueProvider<MetadataEmitter> metadataEmitterProvider;
    public final ValueProvider<AdState> adStateProvider;
    public final ValueProvider<AdSizeInfo> adSizeInfoProvider;
    public final ValueProvider<AdAssetHolder> adAssetHolderProvider;
    /**
     * A DelegatingProvider that starts without a delegate and is completed near the end of the
     * constructor, after nativeAdProvider exists.
     */
    public final ValueProvider<InteractionHandler> interactionHandlerProvider;
    /**
     * Raw type; it is only wrapped by NativeAdBinder into nativeAdProvider, and createNativeAd
     * builds its result without it.
     */
    public final ValueProvider nativeAdImplProvider;
    public final ValueProvider<NativeAd> nativeAdProvider;
    public final ValueProvider<Set<ListenerPair<DisplayListener>>> coordinatorDisplayListenersProvider;
    public final ValueProvider<CustomRenderer> customRendererProvider;
    public final ValueProvider<RenderController> renderControllerProvider;
    public final ValueProvider<ListenerPair<DisplayListener>> renderDisplayListenerProvider;
    public final ValueProvider<Set<ListenerPair<DisplayListener>>> activeViewDisplayListenersProvider;
    public final ValueProvider<Set<ListenerPair<DisplayListener>>> displayListenersProvider;
    public final ValueProvider<DisplayController> displayControllerProvider;
    public final ValueProvider<ServiceClient> serviceClientProvider;
    public final ValueProvider<zzb> clickHandlerProvider;
    public final ValueProvider<ListenerPair<CompletionListener>> completionListenerProvider;
    public final ValueProvider<Set<ListenerPair<CompletionListener>>> completionListenersProvider;
    public final ValueProvider<CompletionEmitter> completionEmitterProvider;
    public final ValueProvider<AdRenderer> adRendererProvider;

    /**
     * Wires every provider field in dependency order: each factory is passed providers assigned on
     * earlier lines, so moving a statement above the providers it uses breaks the wiring. Nothing
     * is resolved here; values come into being only when a get() call reaches a factory.
     */
    public AdComponentImpl(AppModule accessModule, ContextModule bindModule, ContextHolder transformer, AdViewParams context) {
        super(0);
        this.accessModule = accessModule;
        this.bindModule = bindModule;
        this.signals = new KeyFactoryMapper(3);
        // Local module used once, for the web view load listener pair; it is not kept in a field.
        SignalModule signalModule = new SignalModule(3);
        this.context = context;
        this.transformer = transformer;
        listenerModule = new ListenerModule(2);
        serviceModule = new ServiceModule(2);
        // Left uncached, unlike most providers, and built only from transformer.
        adConfigurationProvider = new AdConfigurationFactory(transformer);
        ValueProvider<Context> contextProvider = bindModule.contextProvider;
        ValueProvider<SdkSettings> sdkSettingsProvider = accessModule.sdkSettingsProvider;
        // The shared listener combines the Android context from bindModule, the ad configuration
        // and the SDK settings from accessModule.
        ValueProvider sharedListenerFactory = new CompositeFactory(contextProvider, adConfigurationProvider, sdkSettingsProvider, 17);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // The idiom used throughout: if the factory already is a CachingProvider it is kept as is,
        // otherwise it is wrapped once, so no CachingProvider ever ends up inside another.
        // Providers stored without this step are used exactly as their factory was built.
        sharedListenerProvider = !(sharedListenerFactory instanceof CachingProvider) ? new CachingProvider<>(sharedListenerFactory) : sharedListenerFactory;
        ValueProvider loadListenerFactory = new LoadListenerFactory(this.signals, sharedListenerProvider);
        this.loadListenerProvider = !(loadListenerFactory instanceof CachingProvider) ? new CachingProvider<>(loadListenerFactory) : loadListenerFactory;
        ValueProvider<MeasurementClient> measurementClientProvider = accessModule.measurementClientProvider;
        ComponentFactory measurementSessionFactory = new ComponentFactory(measurementClientProvider, 3);
        // The cast to Object keeps the instanceof check compiling whatever the declared type of
        // the factory is; the double cast through raw ValueProvider then restores the generic
        // field type without a compile error, leaving type mismatches to show up only at use.
        this.measurementSessionProvider = (Object) measurementSessionFactory instanceof CachingProvider ? (ValueProvider<MeasurementSession>) (ValueProvider) measurementSessionFactory : new CachingProvider<>(measurementSessionFactory);
        ValueProvider viewStateJsonFactory = new TrackerFactory(adConfigurationProvider, 0);
        // This cached view-state JSON is reused by the reporter here and by the active-view load,
        // state and display listener sets further down.
        this.viewStateJsonProvider = !(viewStateJsonFactory instanceof CachingProvider) ? new CachingProvider<>(viewStateJsonFactory) : viewStateJsonFactory;
        ValueProvider<zzcgz> versionInfoProvider = accessModule.versionInfoProvider;
        ViewStateFormatterFactory formatterFactory = ViewStateFormatters.INSTANCE;
        // The reporter combines the ad configuration, version info, the cached JSON and the shared
        // ViewStateFormatters.INSTANCE formatter.
        ServiceFactory viewStateReporterFactory = new ServiceFactory(adConfigurationProvider, versionInfoProvider, this.viewStateJsonProvider, formatterFactory, 0);
        viewStateReporterProvider = (Object) viewStateReporterFactory instanceof CachingProvider ? viewStateReporterFactory : new CachingProvider<>(viewStateReporterFactory);
        ValueProvider<Context> applicationContextProvider = bindModule.applicationContextProvider;
        // Built on the application context provider rather than bindModule.contextProvider.
        ValueProvider viewStateMonitorFactory = new BoundProviderFactory(applicationContextProvider, viewStateReporterProvider, 1);
        viewStateMonitorProvider = !(viewStateMonitorFactory instanceof CachingProvider) ? new CachingProvider<>(viewStateMonitorFactory) : viewStateMonitorFactory;
        MainExecutorProvider mainExecutorProvider = MainExecutorModule.INSTANCE;
        // The tracker pairs the reporter and measurement session with the main executor from
        // MainExecutorModule.INSTANCE.
        CompositeFactory viewStateTrackerFactory = new CompositeFactory(viewStateReporterProvider, this.measurementSessionProvider, mainExecutorProvider, 3);
        this.viewStateTrackerProvider = (Object) viewStateTrackerFactory instanceof CachingProvider ? (ValueProvider<ViewStateTracker>) (ValueProvider) viewStateTrackerFactory : new CachingProvider<>(viewStateTrackerFactory);
        ValueProvider<Executor> executorProvider = accessModule.executorProvider;
        ValueProvider<Clock> clockProvider = accessModule.clockProvider;
        // Combines the measurement session, monitor, executor, tracker and clock. This one
        // provider object is later handed to the load, state and display listener sets, the ad
        // renderer and createAdEventsBundle.
        ValueProvider activeViewTrackerFactory = new TrackerAssemblyFactory(this.measurementSessionProvider, viewStateMonitorProvider, executorProvider, this.viewStateTrackerProvider, clockProvider, 1);
        this.activeViewTrackerProvider = !(activeViewTrackerFactory instanceof CachingProvider) ? new CachingProvider<>(activeViewTrackerFactory) : activeViewTrackerFactory;
        BackgroundExecutorProvider backgroundExecutorProvider = BackgroundExecutorModule.INSTANCE;
        // The active-view set factories for load, state and display listeners all take the same
        // tracker, background executor and JSON providers and differ only in their last argument
        // (5 here, 4 and 6 below).
        ValueProvider activeViewLoadListenersFactory = new CompositeFactory(this.activeViewTrackerProvider, backgroundExecutorProvider, this.viewStateJsonProvider, 5);
        this.activeViewLoadListenersProvider = !(activeViewLoadListenersFactory instanceof CachingProvider) ? new CachingProvider<>(activeViewLoadListenersFactory) : activeViewLoadListenersFactory;
        // Not cached, and read from context; the same provider is captured as hostProvider below
        // for the web view event handler and passed again to NativeAdFactory.
        this.webViewHostProvider = new WebViewHostFactory(context);
        this.webViewListenerProvider = new WebViewListenerFactory(this.webViewHostProvider);
        // The raw-type double cast only changes the generic type of the stored provider; the
        // listener pair comes from the web view listener built just above.
        webViewLoadListenerProvider = (ValueProvider<ListenerPair<LoadEventListener>>) (ValueProvider) new ListenerPairFactory(signalModule, this.webViewListenerProvider);
        int setCapacity = SetProviderFactory.DEFAULT_CAPACITY;
        // Each listener merge first fills two lists: providers of single pairs and providers of
        // whole sets. The initial capacities match the number of adds (2 singles and 3 sets here),
        // but ArrayList grows past them, so they are only sizing hints.
        ArrayList loadListeners = new ArrayList<>(2);
        ArrayList loadListenerSets = new ArrayList<>(3);
        loadListenerSets.add(bindModule.internalLoadListenersProvider);
        loadListenerSets.add(bindModule.publisherLoadListenersProvider);
        loadListeners.add(this.loadListenerProvider);
        loadListenerSets.add(this.activeViewLoadListenersProvider);
        loadListeners.add(webViewLoadListenerProvider);
        // The first list holds single-pair providers and the second holds set providers: here the
        // cached load listener and web view pair, plus bindModule's internal and publisher sets
        // and the active-view set.
        loadListenersProvider = new SetProviderFactory<>(loadListeners, loadListenerSets);
        // The load emitter wraps the merged set and is cached; getLoadEventEmitter,
        // adStateProvider and createNativeAd all read it.
        ValueProvider loadEmitterFactory = new EmitterFactory(loadListenersProvider, 5);
        loadEventEmitterProvider = !(loadEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(loadEmitterFactory) : loadEmitterFactory;
        // A single recorder shared by the click, impression, state, response, view, paid, overlay
        // and visibility listeners below. Each of those recorder pairs is bound with
        // accessModule.executorProvider, whereas the native ad core pairs use the background
        // executor.
        ValueProvider eventRecorderFactory = EventRecorderFactory.INSTANCE;
        this.eventRecorderProvider = !(eventRecorderFactory instanceof CachingProvider) ? new CachingProvider<>(eventRecorderFactory) : eventRecorderFactory;
        ValueProvider<Executor> recorderExecutorProvider = accessModule.executorProvider;
        ValueProvider recorderClickListenerFactory = new ListenerBindingFactory(this.eventRecorderProvider, recorderExecutorProvider, 2);
        this.recorderClickListenerProvider = !(recorderClickListenerFactory instanceof CachingProvider) ? new CachingProvider<>(recorderClickListenerFactory) : recorderClickListenerFactory;
        // Both the ad unit and slot info providers read from transformer and stay uncached.
        adUnitInfoProvider = new AdUnitInfoFactory(transformer);
        adSlotInfoProvider = new AdSlotInfoFactory(transformer);
        ValueProvider<EventLogger> eventLoggerProvider = accessModule.eventLoggerProvider;
        ValueProvider<ExperimentStore> experimentStoreProvider = accessModule.experimentStoreProvider;
        ValueProvider<WebViewHost> hostProvider = this.webViewHostProvider;
        // The request tracker combines the event logger, experiment store, ad configuration and
        // slot info, and is cached because the native ad core depends on it.
        ValueProvider adRequestTrackerFactory = new ServiceFactory(eventLoggerProvider, experimentStoreProvider, adConfigurationProvider, adSlotInfoProvider, 28);
        adRequestTrackerProvider = !(adRequestTrackerFactory instanceof CachingProvider) ? new CachingProvider<>(adRequestTrackerFactory) : adRequestTrackerFactory;
        // Not cached; the ad view provider is also passed to NativeAdFactory.
        adViewProvider = new AdViewFactory(context);
        ValueProvider<Context> coreContextProvider = bindModule.applicationContextProvider;
        ValueProvider<Executor> coreExecutorProvider = accessModule.executorProvider;
        ValueProvider<ScheduledExecutorService> scheduledExecutorProvider = accessModule.scheduledExecutorProvider;
        ValueProvider<JSONObject> jsonProvider = this.viewStateJsonProvider;
        ValueProvider<RequestParams> requestParamsProvider = bindModule.requestParamsProvider;
        ValueProvider<ActiveViewTracker> trackerProvider = this.activeViewTrackerProvider;
        ValueProvider<RequestSender> requestSenderProvider = accessModule.requestSenderProvider;
        ValueProvider<PrivacySettings> privacySettingsProvider = bindModule.privacySettingsProvider;
        ValueProvider<SignalCollector> signalCollectorProvider = accessModule.signalCollectorProvider;
        // Takes twelve providers plus a final argument. Caching it lets the core's click,
        // impression, state, visibility and lifecycle pairs further down all pull from one
        // provider, each paired with backgroundExecutorProvider.
        ValueProvider nativeAdCoreFactory = new NativeAdCoreFactory(coreContextProvider, backgroundExecutorProvider, coreExecutorProvider, scheduledExecutorProvider, adUnitInfoProvider, adConfigurationProvider, requestParamsProvider, adRequestTrackerProvider, adViewProvider, requestSenderProvider, privacySettingsProvider, signalCollectorProvider, 0);
        nativeAdCoreProvider = !(nativeAdCoreFactory instanceof CachingProvider) ? new CachingProvider<>(nativeAdCoreFactory) : nativeAdCoreFactory;
        // The pair provider itself is not cached; only the core under it is.
        coreClickListenerProvider = (ValueProvider<ListenerPair<ClickEventListener>>) (ValueProvider) new ListenerBindingFactory(nativeAdCoreProvider, backgroundExecutorProvider, 1);
        // Click listeners: three single pairs (bindModule's internal pair, the recorder and the
        // core) and two sets (internal and publisher).
        ArrayList clickListeners = new ArrayList<>(3);
        ArrayList clickListenerSets = new ArrayList<>(2);
        clickListeners.add(bindModule.internalClickListenerProvider);
        clickListenerSets.add(bindModule.internalClickListenersProvider);
        clickListenerSets.add(bindModule.publisherClickListenersProvider);
        clickListeners.add(this.recorderClickListenerProvider);
        clickListeners.add(coreClickListenerProvider);
        clickListenersProvider = new SetProviderFactory<>(clickListeners, clickListenerSets);
        // ComponentFactory is reused for several emitters and handlers that differ only in the
        // final argument, such as 7 here, 6 for impressions and 8 for paid events.
        ValueProvider clickEmitterFactory = new ComponentFactory(clickListenersProvider, 7);
        clickEventEmitterProvider = !(clickEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(clickEmitterFactory) : clickEmitterFactory;
        ValueProvider<Context> pingerContextProvider = bindModule.applicationContextProvider;
        ValueProvider<AppStateMonitor> appStateMonitorProvider = accessModule.appStateMonitorProvider;
        ValueProvider<PingQueue> pingQueueProvider = accessModule.pingQueueProvider;
        ValueProvider<EventLogger> pingerLoggerProvider = accessModule.eventLoggerProvider;
        // The pinger combines the application context, app state monitor, ping queue, ad unit
        // info, configuration and logger; it is cached because impression, state, reward and
        // activation pairs all take it.
        ValueProvider eventPingerFactory = new PingerFactory(pingerContextProvider, appStateMonitorProvider, pingQueueProvider, adUnitInfoProvider, adConfigurationProvider, pingerLoggerProvider, 1);
        eventPingerProvider = !(eventPingerFactory instanceof CachingProvider) ? new CachingProvider<>(eventPingerFactory) : eventPingerFactory;
        ValueProvider<Context> conversionContextProvider = bindModule.applicationContextProvider;
        ValueProvider<AppStateMonitor> conversionStateMonitorProvider = accessModule.appStateMonitorProvider;
        ValueProvider<EventLogger> conversionLoggerProvider = accessModule.eventLoggerProvider;
        ValueProvider<SessionTracker> sessionTrackerProvider = accessModule.sessionTrackerProvider;
        ValueProvider<String> formatStringProvider = bindModule.formatStringProvider;
        // Like the event pinger but with the session tracker and bindModule's format string in
        // place of the ping queue.
        ValueProvider conversionPingerFactory = new ConversionPingerFactory(conversionContextProvider, conversionStateMonitorProvider, adUnitInfoProvider, adConfigurationProvider, conversionLoggerProvider, sessionTrackerProvider, formatStringProvider, 2);
        conversionPingerProvider = !(conversionPingerFactory instanceof CachingProvider) ? new CachingProvider<>(conversionPingerFactory) : conversionPingerFactory;
        // Impression, state, reward and activation pings each use a CompositeFactory over the same
        // event pinger, background executor and conversion pinger, differing only in the last
        // argument: 14, 15, 13 and 12.
        ValueProvider pingImpressionFactory = new CompositeFactory(eventPingerProvider, backgroundExecutorProvider, conversionPingerProvider, 14);
        pingImpressionListenerProvider = !(pingImpressionFactory instanceof CachingProvider) ? new CachingProvider<>(pingImpressionFactory) : pingImpressionFactory;
        ValueProvider<Executor> impressionExecutorProvider = accessModule.executorProvider;
        ValueProvider<EventRecorder> recorderProvider = this.eventRecorderProvider;
        ValueProvider recorderImpressionFactory = new EventBindingFactory(recorderProvider, impressionExecutorProvider, 3);
        recorderImpressionListenerProvider = !(recorderImpressionFactory instanceof CachingProvider) ? new CachingProvider<>(recorderImpressionFactory) : recorderImpressionFactory;
        coreImpressionListenerProvider = (ValueProvider<ListenerPair<ImpressionEventListener>>) (ValueProvider) new EventBindingFactory(nativeAdCoreProvider, backgroundExecutorProvider, 2);
        // Impression listeners: five single pairs (internal, publisher, pinger, recorder, core)
        // and two sets (internal and publisher).
        ArrayList impressionListeners = new ArrayList<>(5);
        ArrayList impressionListenerSets = new ArrayList<>(2);
        impressionListeners.add(bindModule.internalImpressionListenerProvider);
        impressionListeners.add(bindModule.publisherImpressionListenerProvider);
        impressionListenerSets.add(bindModule.internalImpressionListenersProvider);
        impressionListenerSets.add(bindModule.publisherImpressionListenersProvider);
        impressionListeners.add(pingImpressionListenerProvider);
        impressionListeners.add(recorderImpressionListenerProvider);
        impressionListeners.add(coreImpressionListenerProvider);
        impressionListenersProvider = new SetProviderFactory<>(impressionListeners, impressionListenerSets);
        ValueProvider impressionEmitterFactory = new ComponentFactory(impressionListenersProvider, 6);
        impressionEventEmitterProvider = !(impressionEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(impressionEmitterFactory) : impressionEmitterFactory;
        ValueProvider<Context> webViewContextProvider = bindModule.applicationContextProvider;
        ValueProvider<zzcgz> webViewVersionProvider = this.accessModule.versionInfoProvider;
        // Uses hostProvider captured earlier. This cached handler serves the state pair, the
        // lifecycle pair and createLifecycleEmitter, where it is bound to AdExecutors.MAIN.
        ValueProvider webViewEventFactory = new ServiceFactory(webViewContextProvider, hostProvider, adConfigurationProvider, webViewVersionProvider, 3);
        webViewEventHandlerProvider = !(webViewEventFactory instanceof CachingProvider) ? new CachingProvider<>(webViewEventFactory) : webViewEventFactory;
        webViewStateListenerProvider = (ValueProvider<ListenerPair<AdStateListener>>) (ValueProvider) new ModuleListenerFactory(context, webViewEventHandlerProvider);
        ValueProvider pingStateFactory = new CompositeFactory(eventPingerProvider, backgroundExecutorProvider, conversionPingerProvider, 15);
        pingStateListenerProvider = !(pingStateFactory instanceof CachingProvider) ? new CachingProvider<>(pingStateFactory) : pingStateFactory;
        ValueProvider<Executor> stateExecutorProvider = this.accessModule.executorProvider;
        ValueProvider recorderStateFactory = new BoundProviderFactory(recorderProvider, stateExecutorProvider, 4);
        recorderStateListenerProvider = !(recorderStateFactory instanceof CachingProvider) ? new CachingProvider<>(recorderStateFactory) : recorderStateFactory;
        ValueProvider<Executor> responseExecutorProvider = this.accessModule.executorProvider;
        ValueProvider recorderResponseFactory = new CallbackBindingFactory(recorderProvider, responseExecutorProvider, 3);
        recorderResponseListenerProvider = !(recorderResponseFactory instanceof CachingProvider) ? new CachingProvider<>(recorderResponseFactory) : recorderResponseFactory;
        ArrayList responseListeners = new ArrayList<>(1);
        ArrayList responseListenerSets = new ArrayList<>(1);
        // Response listeners: bindModule's set plus the recorder pair.
        responseListenerSets.add(this.bindModule.responseListenersProvider);
        responseListeners.add(recorderResponseListenerProvider);
        responseListenersProvider = new SetProviderFactory<>(responseListeners, responseListenerSets);
        // The response emitter is itself fed back as a listener: it backs the state pair two lines
        // below and the paid event pair further down, so state and paid events reach the response
        // listeners.
        ValueProvider responseEmitterFactory = new HandlerBindingFactory(responseListenersProvider, adConfigurationProvider, 5);
        responseEmitterProvider = !(responseEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(responseEmitterFactory) : responseEmitterFactory;
        responseStateListenerProvider = (ValueProvider<ListenerPair<AdStateListener>>) (ValueProvider) new HandlerBindingFactory(responseEmitterProvider, backgroundExecutorProvider, 1);
        coreStateListenerProvider = (ValueProvider<ListenerPair<AdStateListener>>) (ValueProvider) new BoundProviderFactory(nativeAdCoreProvider, backgroundExecutorProvider, 3);
        // Reuses the local copies of the tracker and JSON providers taken before the native ad
        // core was built.
        ValueProvider activeViewStateFactory = new CompositeFactory(trackerProvider, backgroundExecutorProvider, jsonProvider, 4);
        activeViewStateListenersProvider = !(activeViewStateFactory instanceof CachingProvider) ? new CachingProvider<>(activeViewStateFactory) : activeViewStateFactory;
        // State listeners: seven single pairs (internal, publisher, web view, pinger, recorder,
        // response, core) and three sets (internal, publisher, active view).
        ArrayList stateListeners = new ArrayList<>(7);
        ArrayList stateListenerSets = new ArrayList<>(3);
        stateListeners.add(this.bindModule.internalStateListenerProvider);
        stateListeners.add(this.bindModule.publisherStateListenerProvider);
        stateListenerSets.add(this.bindModule.internalStateListenersProvider);
        stateListenerSets.add(this.bindModule.publisherStateListenersProvider);
        stateListeners.add(webViewStateListenerProvider);
        stateListeners.add(pingStateListenerProvider);
        stateListeners.add(recorderStateListenerProvider);
        stateListeners.add(responseStateListenerProvider);
        stateListeners.add(coreStateListenerProvider);
        stateListenerSets.add(activeViewStateListenersProvider);
        stateListenersProvider = new SetProviderFactory<>(stateListeners, stateListenerSets);
        // Cached because the coordinator below and the getter, load and reload tasks and events
        // bundle all read it.
        ValueProvider adStateEmitterFactory = new EmitterFactory(stateListenersProvider, 4);
        adStateEmitterProvider = !(adStateEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(adStateEmitterFactory) : adStateEmitterFactory;
        ValueProvider<ExperimentStore> appEventExperimentProvider = this.accessModule.experimentStoreProvider;
        // The app event listener is built from the ad configuration and experiment store, then
        // paired with the background executor on the next line.
        ValueProvider appEventListenerFactory = new ListenerBindingFactory(adConfigurationProvider, appEventExperimentProvider, 3);
        appEventListenerProvider = !(appEventListenerFactory instanceof CachingProvider) ? new CachingProvider<>(appEventListenerFactory) : appEventListenerFactory;
        appEventListenerPairProvider = (ValueProvider<ListenerPair<AppEventListener>>) (ValueProvider) new HandlerBindingFactory(appEventListenerProvider, backgroundExecutorProvider, 2);
        ArrayList appEventListeners = new ArrayList<>(1);
        ArrayList appEventListenerSets = new ArrayList<>(1);
        appEventListenerSets.add(this.bindModule.appEventListenersProvider);
        appEventListeners.add(appEventListenerPairProvider);
        appEventListenersProvider = new SetProviderFactory<>(appEventListeners, appEventListenerSets);
        ValueProvider appEventEmitterFactory = new EmitterFactory(appEventListenersProvider, 7);
        appEventEmitterProvider = !(appEventEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(appEventEmitterFactory) : appEventEmitterFactory;
        ValueProvider<Executor> viewEventExecutorProvider = this.accessModule.executorProvider;
        ValueProvider recorderViewEventFactory = new BoundProviderFactory(recorderProvider, viewEventExecutorProvider, 5);
        recorderViewEventListenerProvider = !(recorderViewEventFactory instanceof CachingProvider) ? new CachingProvider<>(recorderViewEventFactory) : recorderViewEventFactory;
        ArrayList viewEventListeners = new ArrayList<>(1);
        ArrayList viewEventListenerSets = new ArrayList<>(1);
        viewEventListenerSets.add(this.bindModule.viewEventListenersProvider);
        viewEventListeners.add(recorderViewEventListenerProvider);
        viewEventListenersProvider = new SetProviderFactory<>(viewEventListeners, viewEventListenerSets);
        // ControllerFactory serves both this view event emitter and, with argument 2, the render
        // controller.
        ValueProvider viewEventEmitterFactory = new ControllerFactory(viewEventListenersProvider, 5);
        viewEventEmitterProvider = !(viewEventEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(viewEventEmitterFactory) : viewEventEmitterFactory;
        ValueProvider<Executor> paidEventExecutorProvider = this.accessModule.executorProvider;
        ValueProvider recorderPaidEventFactory = new HandlerBindingFactory(recorderProvider, paidEventExecutorProvider, 4);
        recorderPaidEventListenerProvider = !(recorderPaidEventFactory instanceof CachingProvider) ? new CachingProvider<>(recorderPaidEventFactory) : recorderPaidEventFactory;
        responsePaidEventListenerProvider = (ValueProvider<ListenerPair<PaidEventListener>>) (ValueProvider) new EventBindingFactory(responseEmitterProvider, backgroundExecutorProvider, 1);
        // Paid event listeners: the recorder pair and the response pair, plus bindModule's set.
        ArrayList paidEventListeners = new ArrayList<>(2);
        ArrayList paidEventListenerSets = new ArrayList<>(1);
        paidEventListenerSets.add(this.bindModule.paidEventListenersProvider);
        paidEventListeners.add(recorderPaidEventListenerProvider);
        paidEventListeners.add(responsePaidEventListenerProvider);
        paidEventListenersProvider = new SetProviderFactory<>(paidEventListeners, paidEventListenerSets);
        ValueProvider paidEventEmitterFactory = new ComponentFactory(paidEventListenersProvider, 8);
        this.paidEventEmitterProvider = !(paidEventEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(paidEventEmitterFactory) : paidEventEmitterFactory;
        // The coordinator combines configuration, the state emitter and the paid event emitter. It
        // then joins the lifecycle sets, the display sets and createLifecycleEmitter's set, where
        // it is bound to AdExecutors.DIRECT.
        ValueProvider coordinatorFactory = new CompositeFactory(adConfigurationProvider, adStateEmitterProvider, this.paidEventEmitterProvider, 10);
        this.adEventCoordinatorProvider = !(coordinatorFactory instanceof CachingProvider) ? new CachingProvider<>(coordinatorFactory) : coordinatorFactory;
        // Built from the same signals and shared listener provider as the load listener, so both
        // wrap the same cached shared value.
        ValueProvider sharedLifecycleFactory = new LifecycleListenerFactory(this.signals, sharedListenerProvider);
        sharedLifecycleListenerProvider = !(sharedLifecycleFactory instanceof CachingProvider) ? new CachingProvider<>(sharedLifecycleFactory) : sharedLifecycleFactory;
        // The overlay handler is built on the click emitter and then paired through signals on the
        // next lines.
        ValueProvider clickOverlayFactory = new ComponentFactory(clickEventEmitterProvider, 5);
        clickOverlayHandlerProvider = !(clickOverlayFactory instanceof CachingProvider) ? new CachingProvider<>(clickOverlayFactory) : clickOverlayFactory;
        clickOverlayListenerProvider = (ValueProvider<ListenerPair<zzo>>) (ValueProvider) new ModuleListenerFactory(this.signals, clickOverlayHandlerProvider);
        ValueProvider<Executor> overlayExecutorProvider = this.accessModule.executorProvider;
        ValueProvider recorderOverlayFactory = new EventBindingFactory(this.eventRecorderProvider, overlayExecutorProvider, 4);
        recorderOverlayListenerProvider = !(recorderOverlayFactory instanceof CachingProvider) ? new CachingProvider<>(recorderOverlayFactory) : recorderOverlayFactory;
        // Overlay listeners: the click overlay pair and the recorder pair, plus bindModule's set.
        ArrayList overlayListeners = new ArrayList<>(2);
        ArrayList overlayListenerSets = new ArrayList<>(1);
        overlayListenerSets.add(this.bindModule.overlayListenersProvider);
        overlayListeners.add(clickOverlayListenerProvider);
        overlayListeners.add(recorderOverlayListenerProvider);
        this.overlayListenersProvider = new SetProviderFactory<>(overlayListeners, overlayListenerSets);
        // TrackerFactory builds the view-state JSON, this overlay emitter and the reward emitter,
        // distinguished by the final argument.
        ValueProvider overlayEmitterFactory = new TrackerFactory(this.overlayListenersProvider, 5);
        this.overlayEventEmitterProvider = !(overlayEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(overlayEmitterFactory) : overlayEmitterFactory;
        // An empty single list: the video callbacks come only from bindModule's set.
        List videoCallbacks = Collections.emptyList();
        ArrayList videoCallbackSets = new ArrayList<>(1);
        videoCallbackSets.add(this.bindModule.videoLifecycleCallbacksProvider);
        this.videoLifecycleCallbacksProvider = new SetProviderFactory<>(videoCallbacks, videoCallbackSets);
        ValueProvider videoEmitterFactory = new VideoLifecycleEmitterFactory(this.videoLifecycleCallbacksProvider);
        videoLifecycleEmitterProvider = !(videoEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(videoEmitterFactory) : videoEmitterFactory;
        ValueProvider pingRewardFactory = new CompositeFactory(eventPingerProvider, backgroundExecutorProvider, conversionPingerProvider, 13);
        pingRewardListenerProvider = !(pingRewardFactory instanceof CachingProvider) ? new CachingProvider<>(pingRewardFactory) : pingRewardFactory;
        // The reverse of video: one pinger pair and an empty list of sets.
        ArrayList rewardListeners = new ArrayList<>(1);
        List rewardListenerSets = Collections.emptyList();
        rewardListeners.add(pingRewardListenerProvider);
        rewardListenersProvider = new SetProviderFactory<>(rewardListeners, rewardListenerSets);
        ValueProvider rewardEmitterFactory = new TrackerFactory(rewardListenersProvider, 6);
        rewardEmitterProvider = !(rewardEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(rewardEmitterFactory) : rewardEmitterFactory;
        ValueProvider<Executor> visibilityExecutorProvider = this.accessModule.executorProvider;
        ValueProvider recorderVisibilityFactory = new CallbackBindingFactory(this.eventRecorderProvider, visibilityExecutorProvider, 2);
        recorderVisibilityListenerProvider = !(recorderVisibilityFactory instanceof CachingProvider) ? new CachingProvider<>(recorderVisibilityFactory) : recorderVisibilityFactory;
        coreVisibilityListenerProvider = (ValueProvider<ListenerPair<VisibilityListener>>) (ValueProvider) new CallbackBindingFactory(nativeAdCoreProvider, backgroundExecutorProvider, 1);
        // Visibility listeners: the recorder pair and the core pair, plus bindModule's set.
        ArrayList visibilityListeners = new ArrayList<>(2);
        ArrayList visibilityListenerSets = new ArrayList<>(1);
        visibilityListenerSets.add(this.bindModule.visibilityListenersProvider);
        visibilityListeners.add(recorderVisibilityListenerProvider);
        visibilityListeners.add(coreVisibilityListenerProvider);
        visibilityListenersProvider = new SetProviderFactory<>(visibilityListeners, visibilityListenerSets);
        // Not cached; the activation emitter below receives this provider itself rather than a
        // value.
        visibilityEmitterProvider = new VisibilityEmitterFactory(visibilityListenersProvider);
        ValueProvider pingActivationFactory = new CompositeFactory(eventPingerProvider, backgroundExecutorProvider, conversionPingerProvider, 12);
        pingActivationListenerProvider = !(pingActivationFactory instanceof CachingProvider) ? new CachingProvider<>(pingActivationFactory) : pingActivationFactory;
        ArrayList activationListeners = new ArrayList<>(1);
        // Activation, like reward, has one pinger pair and no sets.
        List activationListenerSets = Collections.emptyList();
        activationListeners.add(pingActivationListenerProvider);
        activationListenersProvider = new SetProviderFactory<>(activationListeners, activationListenerSets);
        ValueProvider<ScheduledExecutorService> activationSchedulerProvider = this.accessModule.scheduledExecutorProvider;
        // The activation emitter combines the visibility emitter provider, the activation set, the
        // background executor and the scheduled executor.
        ValueProvider activationEmitterFactory = new ServiceFactory(visibilityEmitterProvider, activationListenersProvider, backgroundExecutorProvider, activationSchedulerProvider, 5);
        activationEmitterProvider = !(activationEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(activationEmitterFactory) : activationEmitterFactory;
        coordinatorLifecycleListenersProvider = new LifecycleListenerFactory(context, this.adEventCoordinatorProvider);
        webViewLifecycleListenerProvider = (ValueProvider<ListenerPair<LifecycleListener>>) (ValueProvider) new ListenerPairFactory(context, webViewEventHandlerProvider);
        ValueProvider<Context> serviceContextProvider = this.bindModule.contextProvider;
        ValueProvider<zzcgz> serviceVersionProvider = this.accessModule.versionInfoProvider;
        ValueProvider<AdLoadContext> adLoadContextProvider = this.bindModule.adLoadContextProvider;
        // ModuleServiceFactory is built here with context first and again for the service client
        // with serviceModule first; both take the Android context, version info and configuration.
        serviceLifecycleListenerProvider = (ValueProvider<ListenerPair<LifecycleListener>>) (ValueProvider) new ModuleServiceFactory(context, serviceContextProvider, serviceVersionProvider, adConfigurationProvider, adLoadContextProvider);
        coreLifecycleListenerProvider = (ValueProvider<ListenerPair<LifecycleListener>>) (ValueProvider) new HandlerBindingFactory(nativeAdCoreProvider, backgroundExecutorProvider, 3);
        // Lifecycle listeners: eight single pairs (internal, publisher, reporting, tracking, web
        // view, service, shared, core) and four sets (internal, publisher, reporting,
        // coordinator). createLifecycleEmitter assembles a similar set by hand.
        ArrayList lifecycleListeners = new ArrayList<>(8);
        ArrayList lifecycleListenerSets = new ArrayList<>(4);
        lifecycleListeners.add(this.bindModule.internalLifecycleListenerProvider);
        lifecycleListeners.add(this.bindModule.publisherLifecycleListenerProvider);
        lifecycleListeners.add(this.bindModule.reportingLifecycleListenerProvider);
        lifecycleListenerSets.add(this.bindModule.internalLifecycleListenersProvider);
        lifecycleListenerSets.add(this.bindModule.publisherLifecycleListenersProvider);
        lifecycleListenerSets.add(this.bindModule.reportingLifecycleListenersProvider);
        lifecycleListeners.add(this.bindModule.trackingLifecycleListenerProvider);
        lifecycleListenerSets.add(coordinatorLifecycleListenersProvider);
        lifecycleListeners.add(webViewLifecycleListenerProvider);
        lifecycleListeners.add(serviceLifecycleListenerProvider);
        lifecycleListeners.add(sharedLifecycleListenerProvider);
        lifecycleListeners.add(coreLifecycleListenerProvider);
        lifecycleListenersProvider = new SetProviderFactory<>(lifecycleListeners, lifecycleListenerSets);
        // Not cached, and read only by adStateProvider; the public methods build their lifecycle
        // emitters with createLifecycleEmitter instead.
        lifecycleEmitterProvider = new ParamsBoundFactory(context, lifecycleListenersProvider, 0);
        requestStringProvider = new RequestStringFactory(transformer);
        ValueProvider<DeviceInfo> deviceInfoProvider = this.bindModule.deviceInfoProvider;
        // Combines configuration, request string, device info and slot info; createNativeAd builds
        // a RequestMetadata from the same four inputs directly.
        requestMetadataProvider = new RequestMetadataFactory(adConfigurationProvider, requestStringProvider, deviceInfoProvider, adSlotInfoProvider);
        ArrayList metadataListeners = new ArrayList<>(1);
        ArrayList metadataListenerSets = new ArrayList<>(1);
        metadataListenerSets.add(this.bindModule.metadataListenersProvider);
        metadataListeners.add(this.bindModule.metadataListenerProvider);
        metadataListenersProvider = new SetProviderFactory<>(metadataListeners, metadataListenerSets);
        metadataEmitterProvider = new MetadataEmitterFactory(metadataListenersProvider);
        ValueProvider<PublisherListener> publisherListenerProvider = this.bindModule.publisherListenerProvider;
        // Eight inputs in the same order that createNativeAd passes to its own AdState
        // constructor.
        adStateProvider = new AdStateFactory(adUnitInfoProvider, adConfigurationProvider, loadEventEmitterProvider, lifecycleEmitterProvider, publisherListenerProvider, requestMetadataProvider, this.eventRecorderProvider, metadataEmitterProvider);
        adSizeInfoProvider = new AdSizeInfoFactory(context);
        adAssetHolderProvider = new AdAssetHolderFactory(context);
        // Created empty so it can be passed into NativeAdFactory before the handler's own factory,
        // which needs nativeAdProvider, can be built.
        interactionHandlerProvider = new DelegatingProvider<>();
        ValueProvider<Context> nativeAdContextProvider = this.bindModule.contextProvider;
        ValueProvider<MediationConfig> mediationConfigProvider = this.bindModule.mediationConfigProvider;
        ValueProvider<Executor> nativeAdExecutorProvider = this.accessModule.executorProvider;
        // Receives interactionHandlerProvider while that provider still has no delegate; the
        // argument order matches createNativeAd's NativeAdImpl call.
        nativeAdImplProvider = new NativeAdFactory(adStateProvider, nativeAdContextProvider, adSizeInfoProvider, adViewProvider, this.webViewHostProvider, adAssetHolderProvider, mediationConfigProvider, appEventEmitterProvider, interactionHandlerProvider, nativeAdExecutorProvider);
        nativeAdProvider = new NativeAdBinder(context, nativeAdImplProvider);
        ValueProvider<Context> interactionContextProvider = this.bindModule.contextProvider;
        ValueProvider<ClickSignals> clickSignalsProvider = this.bindModule.clickSignalsProvider;
        ValueProvider<AdLoadContext> interactionLoadContextProvider = this.bindModule.adLoadContextProvider;
        // The interaction handler depends on the native ad, which depends on the handler.
        DelegatingProvider.setDelegate(interactionHandlerProvider, new ServiceFactory(interactionContextProvider, clickSignalsProvider, interactionLoadContextProvider, nativeAdProvider, 19));
        // The raw double cast stores the factory's result type as a set provider, which then joins
        // the display set list.
        coordinatorDisplayListenersProvider = (ValueProvider<Set<ListenerPair<DisplayListener>>>) (ValueProvider) new DisplayListenersFactory(context, this.adEventCoordinatorProvider);
        ValueProvider<Context> rendererContextProvider = this.bindModule.applicationContextProvider;
        ValueProvider<AdLoadContext> rendererLoadContextProvider = this.bindModule.adLoadContextProvider;
        // The custom renderer uses context, the application context and the ad load context, and
        // feeds the cached render controller on the next lines.
        customRendererProvider = new CustomRendererFactory(context, rendererContextProvider, rendererLoadContextProvider);
        ValueProvider renderControllerFactory = new ControllerFactory(customRendererProvider, 2);
        renderControllerProvider = !(renderControllerFactory instanceof CachingProvider) ? new CachingProvider<>(renderControllerFactory) : renderControllerFactory;
        renderDisplayListenerProvider = new ModuleBoundFactory(context, renderControllerProvider, backgroundExecutorProvider);
        ValueProvider activeViewDisplayFactory = new CompositeFactory(this.activeViewTrackerProvider, backgroundExecutorProvider, this.viewStateJsonProvider, 6);
        activeViewDisplayListenersProvider = !(activeViewDisplayFactory instanceof CachingProvider) ? new CachingProvider<>(activeViewDisplayFactory) : activeViewDisplayFactory;
        // Display listeners: one single pair (the render listener) and three sets (bindModule's,
        // the coordinator's and the active view's).
        ArrayList displayListeners = new ArrayList<>(1);
        ArrayList displayListenerSets = new ArrayList<>(3);
        displayListenerSets.add(this.bindModule.displayListenersProvider);
        displayListenerSets.add(coordinatorDisplayListenersProvider);
        displayListeners.add(renderDisplayListenerProvider);
        displayListenerSets.add(activeViewDisplayListenersProvider);
        displayListenersProvider = new SetProviderFactory<>(displayListeners, displayListenerSets);
        ValueProvider<Context> displayContextProvider = this.bindModule.contextProvider;
        // The display controller combines the Android context, the merged display set and
        // configuration; it is cached so getDisplayController, createAdEventsBundle and the
        // renderer share one provider.
        CompositeFactory displayControllerFactory = new CompositeFactory(displayContextProvider, displayListenersProvider, adConfigurationProvider, 18);
        displayControllerProvider = (Object) displayControllerFactory instanceof CachingProvider ? (ValueProvider<DisplayController>) (ValueProvider) displayControllerFactory : new CachingProvider<>(displayControllerFactory);
        ValueProvider<Context> serviceClientContextProvider = this.bindModule.contextProvider;
        ValueProvider<zzcgz> serviceClientVersionProvider = this.accessModule.versionInfoProvider;
        ValueProvider<ServiceConfig> serviceConfigProvider = this.accessModule.serviceConfigProvider;
        ModuleServiceFactory serviceClientFactory = new ModuleServiceFactory(serviceModule, serviceClientContextProvider, serviceClientVersionProvider, adConfigurationProvider, serviceConfigProvider);
        // Cached because both the click handler and the ad renderer take it.
        this.serviceClientProvider = (Object) serviceClientFactory instanceof CachingProvider ? serviceClientFactory : new CachingProvider<>(serviceClientFactory);
        ValueProvider<Context> clickHandlerContextProvider = this.bindModule.contextProvider;
        // The click handler combines listenerModule, the Android context and the cached service
        // client.
        ModuleBoundFactory clickHandlerFactory = new ModuleBoundFactory(listenerModule, clickHandlerContextProvider, this.serviceClientProvider);
        clickHandlerProvider = (Object) clickHandlerFactory instanceof CachingProvider ? (ValueProvider<zzb>) (ValueProvider) clickHandlerFactory : new CachingProvider<>(clickHandlerFactory);
        ValueProvider<CompletionSource> completionSourceProvider = this.bindModule.completionSourceProvider;
        // Completion listeners: this pair from bindModule's completion source, plus bindModule's
        // completion set.
        this.completionListenerProvider = (ValueProvider<ListenerPair<CompletionListener>>) (ValueProvider) new ParamsBoundFactory(context, completionSourceProvider, 1);
        ArrayList completionListeners = new ArrayList<>(1);
        ArrayList completionListenerSets = new ArrayList<>(1);
        completionListenerSets.add(this.bindModule.completionListenersProvider);
        completionListeners.add(this.completionListenerProvider);
        completionListenersProvider = new SetProviderFactory<>(completionListeners, completionListenerSets);
        ValueProvider completionEmitterFactory = new ComponentFactory(completionListenersProvider, 9);
        completionEmitterProvider = !(completionEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(completionEmitterFactory) : completionEmitterFactory;
        ValueProvider<MeasurementListener> measurementListenerProvider = this.bindModule.measurementListenerProvider;
        ValueProvider<RewardHandler> rewardHandlerProvider = this.bindModule.rewardHandlerProvider;
        ValueProvider<Executor> rendererExecutorProvider = this.accessModule.executorProvider;
        ValueProvider<RequestSender> rendererSenderProvider = this.accessModule.requestSenderProvider;
        ValueProvider<EventLogger> rendererLoggerProvider = this.accessModule.eventLoggerProvider;
        ValueProvider<ExperimentStore> rendererExperimentProvider = this.accessModule.experimentStoreProvider;
        ValueProvider<PingQueue> rendererPingQueueProvider = this.accessModule.pingQueueProvider;
        ValueProvider<SessionTracker> rendererSessionProvider = this.accessModule.sessionTrackerProvider;
        // Takes seventeen providers plus a final argument and is built last, because it depends on
        // most of the emitters, the display controller, tracker, click handler and service client
        // wired above.
        ValueProvider adRendererFactory = new AdRendererFactory(impressionEventEmitterProvider, clickEventEmitterProvider, measurementListenerProvider, this.overlayEventEmitterProvider, rewardHandlerProvider, rendererExecutorProvider, displayControllerProvider, this.activeViewTrackerProvider, clickHandlerProvider, this.serviceClientProvider, rendererSenderProvider, completionEmitterProvider, rendererLoggerProvider, rendererExperimentProvider, rendererPingQueueProvider, rendererSessionProvider, viewEventEmitterProvider, 1);
        adRendererProvider = !(adRendererFactory instanceof CachingProvider) ? new CachingProvider<>(adRendererFactory) : adRendererFactory;
    }

    @Override
    public final LoadEventEmitter getLoadEventEmitter() {
        // Returns the value of the cached load emitter provider.
        return loadEventEmitterProvider.get();
    }

    @Override
    public final AdStateEmitter getAdStateEmitter() {
        // Returns the value of the cached state emitter provider.
        return adStateEmitterProvider.get();
    }

    @Override
    public final AdLoadTask createAdLoadTask() {
        // Each call builds a new task. The lifecycle emitter is built afresh through
        // createLifecycleEmitter, while the other emitters come from their providers and the
        // reward handler from bindModule.
        return new AdLoadTask(impressionEventEmitterProvider.get(), viewEventEmitterProvider.get(), adStateEmitterProvider.get(), clickEventEmitterProvider.get(), createLifecycleEmitter(), bindModule.rewardHandlerProvider.get(), overlayEventEmitterProvider.get(), videoLifecycleEmitterProvider.get(), rewardEmitterProvider.get(), activationEmitterProvider.get());
    }

    @Override
    public final AdReloadTask createAdReloadTask() {
        // Same arguments in the same order as createAdLoadTask; a change to one constructor call
        // needs the same change here.
        return new AdReloadTask(impressionEventEmitterProvider.get(), viewEventEmitterProvider.get(), adStateEmitterProvider.get(), clickEventEmitterProvider.get(), createLifecycleEmitter(), bindModule.rewardHandlerProvider.get(), overlayEventEmitterProvider.get(), videoLifecycleEmitterProvider.get(), rewardEmitterProvider.get(), activationEmitterProvider.get());
    }

    @Override
    public final NativeAd createNativeAd() {
        // Reads transformer's fields directly instead of going through the providers. Each
        // requireNonNull throws NullPointerException with the given message if the field is null,
        // stopping the build before any object is created.
        AdUnitInfo adUnitInfo = (AdUnitInfo) transformer.adUnitInfo;
        Objects.requireNonNull(adUnitInfo, "Cannot return null from a non-@Nullable @Provides method");
        AdConfiguration adConfiguration = (AdConfiguration) transformer.adConfiguration;
        Objects.requireNonNull(adConfiguration, "Cannot return null from a non-@Nullable @Provides method");
        LoadEventEmitter loadEventEmitter = this.loadEventEmitterProvider.get();
        LifecycleEmitter lifecycleEmitter = createLifecycleEmitter();
        // The publisher listener, request string and device info are used without a null check.
        PublisherListener publisherListener = bindModule.adModule.publisherListener;
        // Configuration is read and checked a second time for RequestMetadata, just as
        // adConfigurationProvider feeds both AdState and RequestMetadata in the constructor.
        AdConfiguration metadataConfiguration = (AdConfiguration) transformer.adConfiguration;
        Objects.requireNonNull(metadataConfiguration, "Cannot return null from a non-@Nullable @Provides method");
        String requestString = (String) transformer.requestString;
        DeviceInfo deviceInfo = bindModule.deviceInfoProvider.get();
        AdSlotInfo adSlotInfo = transformer.getAdSlotInfo();
        RequestMetadata requestMetadata = new RequestMetadata(metadataConfiguration, requestString, deviceInfo, adSlotInfo);
        EventRecorder eventRecorder = this.eventRecorderProvider.get();
        // The metadata set holds adModule's listeners plus the paid event reporter paired with the
        // background executor; a null background executor throws before the pair is added.
        SetBuilder metadataListeners = new SetBuilder<>(2);
        metadataListeners.addAll(bindModule.adModule.metadataListeners);
        PaidEventReporter paidEventReporter = bindModule.paidEventReporterProvider.get();
        ListeningExecutor backgroundExecutor = AdExecutors.BACKGROUND;
        Objects.requireNonNull(backgroundExecutor, "Cannot return null from a non-@Nullable @Provides method");
        metadataListeners.add(new ListenerPair<>(paidEventReporter, backgroundExecutor));
        zzfot builtMetadataListeners = metadataListeners.build();
        // A fresh metadata emitter per call, built from the finished set.
        MetadataEmitter metadataEmitter = new MetadataEmitter(builtMetadataListeners);
        AdState adState = new AdState(adUnitInfo, adConfiguration, loadEventEmitter, lifecycleEmitter, publisherListener, requestMetadata, eventRecorder, metadataEmitter);
        Context androidContext = bindModule.contextProvider.get();
        // Size info, ad view and asset holder must be non-null, but webViewHost on the line below
        // is passed on even when null.
        AdSizeInfo adSizeInfo = (AdSizeInfo) this.context.sizeInfo;
        Objects.requireNonNull(adSizeInfo, "Cannot return null from a non-@Nullable @Provides method");
        View adView = (View) this.context.adView;
        Objects.requireNonNull(adView, "Cannot return null from a non-@Nullable @Provides method");
        AdViewParams params = this.context;
        WebViewHost webViewHost = (WebViewHost) params.webViewHost;
        AdAssetHolder assetHolder = (AdAssetHolder) params.assetHolder;
        Objects.requireNonNull(assetHolder, "Cannot return null from a non-@Nullable @Provides method");
        // Mediation config comes from bindModule.mediationModule and must be non-null.
        MediationConfig mediationConfig = (MediationConfig) bindModule.mediationModule.config;
        Objects.requireNonNull(mediationConfig, "Cannot return null from a non-@Nullable @Provides method");
        AppEventEmitter appEventEmitter = appEventEmitterProvider.get();
        // The interaction handler is passed as a LazyValue over interactionHandlerProvider and is
        // not resolved here.
        LazyValue interactionHandler = CachingProvider.lazy(interactionHandlerProvider);
        Executor executor = accessModule.executorProvider.get();
        // Same argument order as NativeAdFactory in the constructor.
        return new NativeAdImpl(adState, androidContext, adSizeInfo, adView, webViewHost, assetHolder, mediationConfig, appEventEmitter, interactionHandler, executor);
    }

    @Override
    public final AdRenderer getAdRenderer() {
        // Returns the value of the cached renderer provider.
        return adRendererProvider.get();
    }

    @Override
    public final DisplayController getDisplayController() {
        // Returns the value of the cached display controller provider.
        return displayControllerProvider.get();
    }

    @Override
    public final AdEventsBundle createAdEventsBundle() {
        // Collects five values from their providers; every one except the state and app event
        // emitters is also shared with the renderer or other callers through the same providers.
        ImpressionEventEmitter impressionEventEmitter = impressionEventEmitterProvider.get();
        AdStateEmitter adStateEmitter = adStateEmitterProvider.get();
        AppEventEmitter appEventEmitter = appEventEmitterProvider.get();
        DisplayController displayController = displayControllerProvider.get();
        ActiveViewTracker activeViewTracker = activeViewTrackerProvider.get();
        return new AdEventsBundle(impressionEventEmitter, adStateEmitter, appEventEmitter, displayController, activeViewTracker);
    }

    /**
     * Builds a new lifecycle emitter on every call by collecting listener pairs by hand, roughly
     * mirroring lifecycleListenersProvider, and hands the set to context's buildLifecycleEmitter.
     * Each ListenerPair couples a listener with the executor given beside it.
     */
    public final LifecycleEmitter createLifecycleEmitter() {
        AdViewParams params = this.context;
        int emptySetMarker = zzfot.v;
        // 12 is only the builder's starting size.
        SetBuilder lifecycleListeners = new SetBuilder<>(12);
        // bindModule's internal, publisher and reporting pairs come first, read through their
        // providers.
        lifecycleListeners.add((ListenerPair<LifecycleListener>) bindModule.internalLifecycleListenerProvider.get());
        lifecycleListeners.add((ListenerPair<LifecycleListener>) bindModule.publisherLifecycleListenerProvider.get());
        lifecycleListeners.add((ListenerPair<LifecycleListener>) bindModule.reportingLifecycleListenerProvider.get());
        LifecycleReporter lifecycleReporter = bindModule.lifecycleReporterProvider.get();
        ListeningExecutor backgroundExecutor = AdExecutors.BACKGROUND;
        Objects.requireNonNull(backgroundExecutor, "Cannot return null from a non-@Nullable @Provides method");
        // The lifecycle reporter's listeners are produced by the static
        // ListenerModule.listenersFor on the background executor; a null result throws.
        Set reporterListeners = ListenerModule.listenersFor(lifecycleReporter, backgroundExecutor);
        Objects.requireNonNull(reporterListeners, "Cannot return null from a non-@Nullable @Provides method");
        lifecycleListeners.addAll(reporterListeners);
        // adModule's own lifecycle listeners are read from its field, not from a provider.
        lifecycleListeners.addAll(bindModule.adModule.lifecycleListeners);
        Set emptyListeners = Collections.emptySet();
        Objects.requireNonNull(emptyListeners, "Cannot return null from a non-@Nullable @Provides method");
        lifecycleListeners.addAll(emptyListeners);
        lifecycleListeners.add((ListenerPair<LifecycleListener>) bindModule.trackingLifecycleListenerProvider.get());
        AdEventCoordinator coordinator = adEventCoordinatorProvider.get();
        // The coordinator is wrapped in a single-element set paired with AdExecutors.DIRECT,
        // unlike the background executor used for the reporter and core.
        Set coordinatorListeners = Collections.singleton(new ListenerPair<>(coordinator, AdExecutors.DIRECT));
        Objects.requireNonNull(coordinatorListeners, "Cannot return null from a non-@Nullable @Provides method");
        lifecycleListeners.addAll(coordinatorListeners);
        WebViewEventHandler webViewEventHandler = webViewEventHandlerProvider.get();
        // The web view handler is paired with AdExecutors.MAIN.
        lifecycleListeners.add(new ListenerPair<>(webViewEventHandler, AdExecutors.MAIN));
        Context androidContext = bindModule.contextProvider.get();
        zzcgz versionInfo = accessModule.versionModule.versionInfo;
        Objects.requireNonNull(versionInfo, "Cannot return null from a non-@Nullable @Provides method");
        AdConfiguration adConfiguration = (AdConfiguration) transformer.adConfiguration;
        Objects.requireNonNull(adConfiguration, "Cannot return null from a non-@Nullable @Provides method");
        // The service listener is built from the Android context, version info, configuration and
        // bindModule's app info; null version info or configuration throws before it is built.
        lifecycleListeners.add(AdViewParams.createServiceListener(androidContext, versionInfo, adConfiguration, AppInfoProvider.from(bindModule.appInfo)));
        lifecycleListeners.add((ListenerPair<LifecycleListener>) sharedLifecycleListenerProvider.get());
        NativeAdCore nativeAdCore = nativeAdCoreProvider.get();
        // The native ad core reuses the background executor read at the top of the method.
        lifecycleListeners.add(new ListenerPair<>(nativeAdCore, backgroundExecutor));
        // context builds the emitter from the finished set.
        return params.buildLifecycleEmitter(lifecycleListeners.build());
    }
}
