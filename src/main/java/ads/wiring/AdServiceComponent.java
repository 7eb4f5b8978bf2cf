/*
 * Builds one ad-serving object graph by hand. The constructor creates every binding once, in
 * dependency order, from four inputs: the app-wide AppModule, the ContextModule, the per-request
 * ContextHolder bindings and the LifecycleModule. It stores each binding in a public final field.
 * Most bindings are a factory wrapped in Memoized. Merged sets come from SetFactory, which takes a
 * list of single-entry providers and a list of set providers. The overriding getters are the
 * component's outputs: most return one provider's get(), while getComponentBundle and
 * getComponentSnapshot assemble composite objects from several providers and raw binding fields.
 */
package ads.wiring;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzfot;

import app.keys.KeyMapper;
import app.support.KeyFactoryMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Every field is assigned in the constructor and never reassigned. An instance therefore holds one
 * fixed graph, tied to the bindings and lifecycle it was built with.
 */
public final class AdServiceComponent extends ServiceComponent
{
    public final AppModule appModule;
    public final ContextModule contextModule;
    /**
     * Created here rather than injected. It is passed as the first argument to the page-cache,
     * cookie and admob factories, so those three bindings all receive this same KeyFactoryMapper
     * instance.
     */
    public final KeyFactoryMapper sharedCache;
    /**
     * Besides feeding AdConfigFactory, ViewFactory and TrackerFactory, these bindings are read
     * directly by getComponentBundle. That method uses their bannerSource, adConfig and format
     * fields and calls getDeviceInfo.
     */
    public final ContextHolder bindings;
    /**
     * Passed to thirteen factories in the constructor. getComponentBundle also reads its
     * listenerList and adPipe fields directly.
     */
    public final LifecycleModule lifecycle;
    /**
     * Its only consumer is the KeyedFactory behind adControllerProvider.
     */
    public final TaskQueue eventBus;
    /**
     * Its only consumer is the ConfigFactory behind cookieSourceProvider.
     */
    public final CacheBuffer sessionTracker;
    /**
     * Stored without a Memoized wrapper, so get() goes straight to AdConfigFactory. It is an input
     * to fifteen factories, from the JSON and HTTP chain through the banner, consent, view-model,
     * report-collector and cookie-source bindings.
     */
    public final InstanceProvider<AdConfig> configProvider;
    public final InstanceProvider adContextProvider;
    public final InstanceProvider<Keyed<AdEntry>> pageCacheProvider;
    public final InstanceProvider<JsonSignals> jsonSignalsProvider;
    public final InstanceProvider<JSONObject> jsonProvider;
    public final InstanceProvider<AdHttpClient> httpProvider;
    public final InstanceProvider<RequestFactory> requestProvider;
    public final InstanceProvider<ResponseFactory> responseProvider;
    public final InstanceProvider<SignalsBuilder> signalsProvider;
    /**
     * One of four providers built from the same signals, time and JSON inputs with different
     * trailing ints: 5 here, and 4, 7 and 6 for reportingSetProvider, gateTasksProvider and
     * localReportEventSetProvider. Each is its own factory instance with its own wrapper, and each
     * is typed as a set of a different element type.
     */
    public final InstanceProvider<Set<Keyed<AdEntry>>> listenersProvider;
    public final InstanceProvider<ListenerList> schedulerProvider;
    public final InstanceProvider<StatusHolder> statusProvider;
    public final InstanceProvider<Keyed<AdEntry>> pendingProvider;
    /**
     * A SetFactory result stored as is. It merges two single-entry providers with three set
     * providers; see where it is built.
     */
    public final InstanceProvider<Set<Keyed<AdEntry>>> mergedListenersProvider;
    public final InstanceProvider<OutputSignals> outputProvider;
    public final InstanceProvider<EventSignals> executorProvider;
    public final InstanceProvider<Keyed<ProviderEntry>> taskProvider;
    public final InstanceProvider<BannerSource> viewProvider;
    public final InstanceProvider<DeviceInfo> trackerProvider;
    public final InstanceProvider<ClickHandler> bundleProvider;
    public final InstanceProvider<View> viewHolderProvider;
    public final InstanceProvider<BannerLoader> rendererProvider;
    public final InstanceProvider<Keyed<ProviderEntry>> rendererTasksProvider;
    public final InstanceProvider<ImpressionTracker> loaderProvider;
    public final InstanceProvider<StorageManager> storageProvider;
    public final InstanceProvider<Keyed<LoggingEvent>> impressionProvider;
    public final InstanceProvider<Keyed<LoggingEvent>> eventProvider;
    public final InstanceProvider<Keyed<PipeEvent>> eventsProvider;
    public final InstanceProvider<Set<Keyed<PipeEvent>>> eventSetProvider;
    public final InstanceProvider<HubConfig> trackingProvider;
    public final InstanceProvider<Keyed<LoggingEvent>> loggingProvider;
    public final InstanceProvider<Keyed<LoggingEvent>> reportingProvider;
    public final InstanceProvider<Set<Keyed<LoggingEvent>>> reportingSetProvider;
    public final InstanceProvider<Set<Keyed<LoggingEvent>>> hubSetProvider;
    public final InstanceProvider<RenderSignals> listenerRegistry;
    public final InstanceProvider<PolicyHolder> signalsFactory;
    public final InstanceProvider<Set<Keyed<ProviderEntry>>> routeProvider;
    public final InstanceProvider<ThrottleConfig> adsDataProvider;
    public final InstanceProvider<View> viewsProvider;
    public final InstanceProvider<ConsentSource> networkProvider;
    public final InstanceProvider<Keyed<ProviderEntry>> verifierProvider;
    public final InstanceProvider<Set<Keyed<ProviderEntry>>> renderSetProvider;
    public final InstanceProvider<ResultSignals> resultProvider;
    public final InstanceProvider<Keyed<TaskEvent>> reporterProvider;
    public final InstanceProvider<Keyed<TaskEvent>> taskEventProvider;
    public final InstanceProvider<Keyed<TaskEvent>> loaderTaskEventProvider;
    public final InstanceProvider<Set<Keyed<TaskEvent>>> reporterSetProvider;
    public final InstanceProvider<BannerSignals> policyProvider;
    public final InstanceProvider<FlagState> modelProvider;
    public final InstanceProvider<Keyed<FlagState>> modelTaskProvider;
    public final InstanceProvider<Set<Keyed<FlagState>>> modelTaskSetProvider;
    public final InstanceProvider<ModelStore> storeProvider;
    public final InstanceProvider<Keyed<ModelEvent>> bannerProvider;
    public final InstanceProvider<Set<Keyed<ModelEvent>>> mergedModelEventSetProvider;
    public final InstanceProvider<ModelSet> modelSetProvider;
    public final InstanceProvider<Keyed<ViewEvent>> cookieProvider;
    public final InstanceProvider<Keyed<ViewEvent>> cookieTaskProvider;
    public final InstanceProvider<AdViewModel> viewModelProvider;
    public final InstanceProvider<Keyed<ViewEvent>> adTaskProvider;
    public final InstanceProvider<Keyed<ViewEvent>> adStoreProvider;
    public final InstanceProvider<Set<Keyed<ViewEvent>>> allTasksProvider;
    public final InstanceProvider<ConsentController> allTasksWrapper;
    public final InstanceProvider<OverlayHandler> overlayHandlerProvider;
    public final InstanceProvider<Keyed<zzo>> admobProvider;
    public final InstanceProvider<Keyed<zzo>> gateProvider;
    public final InstanceProvider<Set<Keyed<zzo>>> gateTasksProvider;
    public final InstanceProvider<Keyed<zzo>> gateStoreProvider;
    public final InstanceProvider<Set<Keyed<zzo>>> gateBuilderProvider;
    public final InstanceProvider<EventSink> eventSinkProvider;
    public final InstanceProvider<Set<Keyed<VideoController.VideoLifecycleCallbacks>>> videoCallbacksSetProvider;
    public final InstanceProvider<EventSource> flagProvider;
    public final InstanceProvider<Keyed<EventHub>> flagTaskProvider;
    public final InstanceProvider<Set<Keyed<EventHub>>> flagSetProvider;
    public final InstanceProvider<Set<Keyed<EventHub>>> flagWrapper;
    public final InstanceProvider<EventTracker> sinkProvider;
    public final InstanceProvider<Keyed<EventPipe>> sinkTaskProvider;
    public final InstanceProvider<Keyed<EventPipe>> rendererPipeProvider;
    public final InstanceProvider<Set<Keyed<EventPipe>>> policyPipeSetProvider;
    public final InstanceProvider<Set<Keyed<EventPipe>>> sinkBuilderProvider;
    public final InstanceProvider<HubSignals> sinkSetProvider;
    public final InstanceProvider<Keyed<HubTask>> hubTaskProvider;
    public final InstanceProvider<Set<Keyed<HubTask>>> pipeSetProvider;
    public final InstanceProvider<GateSignals> pipeFactory;
    public final InstanceProvider<GateBuilder> hubProvider;
    public final InstanceProvider<Set<Keyed<GateBuilder>>> gateBuilderSetProvider;
    public final InstanceProvider<Set<Keyed<GateBuilder>>> mergedGateBuilderSetProvider;
    public final InstanceProvider<FlagHolder> flagHolderProvider;
    public final InstanceProvider<RouteBuilder> routeBuilderProvider;
    public final InstanceProvider<SnapshotHolder> snapshotHolderProvider;
    public final InstanceProvider<Keyed<RouteTask>> routeTaskProvider;
    public final InstanceProvider<Set<Keyed<RouteTask>>> routeSetProvider;
    public final InstanceProvider<MeasureSource> measureProvider;
    public final InstanceProvider<Set<Keyed<ReportEvent>>> localReportEventSetProvider;
    public final InstanceProvider<Set<Keyed<ReportEvent>>> mergedReportEventSetProvider;
    public final InstanceProvider<ReportCollector> reportCollectorProvider;
    public final InstanceProvider<CookieSource> cookieSourceProvider;
    public final InstanceProvider<zzb> adControllerProvider;
    public final InstanceProvider<Keyed<HostEvent>> hostEventProvider;
    public final InstanceProvider<Set<Keyed<HostEvent>>> mergedHostEventSetProvider;
    public final InstanceProvider<HostSignals> hostSignalsProvider;
    public final InstanceProvider<ViewController> controllerProvider;
    public final InstanceProvider<ViewHost> viewControllerProvider;

    /**
     * The statement order is the dependency order. Each factory receives provider references
     * rather than values, so every this.-qualified field it takes must already be assigned, and
     * Java rejects reading a blank final field before that. The constructor itself never calls
     * get() on any provider, so creating this component only wires factories together.
     */
    public AdServiceComponent(AppModule appModule, ContextModule contextModule, ContextHolder bindings, LifecycleModule lifecycle) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        this.sharedCache = new KeyFactoryMapper(3);
        // Kept local because its only use is the PendingFactory behind pendingProvider.
        KeyMapper keyMapper = new KeyMapper(3);
        this.bindings = bindings;
        this.lifecycle = lifecycle;
        this.eventBus = new TaskQueue(2);
        this.sessionTracker = new CacheBuffer(2);
        // AdConfigFactory is built over bindings. Every binding that takes configProvider
        // therefore depends on the per-request bindings as well.
        this.configProvider = new AdConfigFactory(bindings);

        // Each binding is wrapped in Memoized unless its factory already is one.
        InstanceProvider adContextFactory = new CombinedFactory(contextModule.applicationContextProvider, this.configProvider, appModule.logSinkProvider, 17);
        Object unset = Memoized.UNSET;
        // For a freshly constructed factory, the instanceof test is true only if that factory
        // class itself extends Memoized; otherwise a new Memoized wraps it. Several bindings below
        // skip this pattern and are stored raw, for example schedulerProvider, statusProvider,
        // viewProvider, every SetFactory result and the double-cast providers.
        this.adContextProvider = adContextFactory instanceof Memoized ? adContextFactory : new Memoized(adContextFactory);

        // The same LifecycleFactory class is used again for adTaskProvider with lifecycle as its
        // first argument, so its first input varies between uses.
        InstanceProvider pageCacheFactory = new LifecycleFactory(this.sharedCache, this.adContextProvider);
        this.pageCacheProvider = pageCacheFactory instanceof Memoized ? pageCacheFactory : new Memoized(pageCacheFactory);

        InstanceProvider jsonSignalsFactory = new WrapperFactory(appModule.nativeSettingsProvider, 3);
        this.jsonSignalsProvider = jsonSignalsFactory instanceof Memoized ? jsonSignalsFactory : new Memoized(jsonSignalsFactory);

        // Request chain, traced in order. configProvider feeds jsonProvider. configProvider, the
        // app version, jsonProvider and the slot id feed httpProvider. httpProvider then feeds
        // requestProvider (with the context) and responseProvider (with jsonSignalsProvider and
        // ResponseParsers.INSTANCE). signalsProvider combines jsonSignals, request, response, the
        // app executor and the timer. Moving any of these lines above its inputs breaks the build.
        InstanceProvider jsonFactory = new DelegateFactory(this.configProvider, 0);
        this.jsonProvider = jsonFactory instanceof Memoized ? jsonFactory : new Memoized(jsonFactory);

        InstanceProvider httpFactory = new GateFactory(this.configProvider, appModule.versionProvider, this.jsonProvider, contextModule.slotIdProvider, 0);
        this.httpProvider = httpFactory instanceof Memoized ? httpFactory : new Memoized(httpFactory);

        InstanceProvider requestFactory = new PageFactory(contextModule.contextProvider, this.httpProvider, 1);
        this.requestProvider = requestFactory instanceof Memoized ? requestFactory : new Memoized(requestFactory);

        InstanceProvider responseFactory = new CombinedFactory(this.httpProvider, this.jsonSignalsProvider, ResponseParsers.INSTANCE, 3);
        this.responseProvider = responseFactory instanceof Memoized ? responseFactory : new Memoized(responseFactory);

        InstanceProvider signalsBuilderFactory = new ResultFactory(this.jsonSignalsProvider, this.requestProvider, appModule.executorProvider, this.responseProvider, appModule.timerProvider, 1);
        // signalsProvider is reused by five later bindings: listeners, reportingSet, gateTasks,
        // localReportEventSet and the view controller factory.
        this.signalsProvider = signalsBuilderFactory instanceof Memoized ? signalsBuilderFactory : new Memoized(signalsBuilderFactory);

        // The single TimeSource.INSTANCE is handed to every factory below that takes a time
        // argument, so they all receive the same object.
        TimeProvider timeProvider = TimeSource.INSTANCE;
        InstanceProvider listenersFactory = new CombinedFactory(this.signalsProvider, timeProvider, this.jsonProvider, 5);
        this.listenersProvider = listenersFactory instanceof Memoized ? listenersFactory : new Memoized(listenersFactory);

        // These three bindings are stored raw. schedulerProvider, a ListenerFactory over
        // lifecycle, feeds statusProvider, which in turn feeds pendingProvider.
        this.schedulerProvider = new ListenerFactory(lifecycle);
        this.statusProvider = new StatusFactory(this.schedulerProvider);
        // The double cast through the raw InstanceProvider type re-types PendingFactory as a
        // provider of Keyed<AdEntry>. The cast is unchecked, so the compiler does not verify that
        // element type; the same idiom recurs for every raw keyed binding below.
        this.pendingProvider = (InstanceProvider<Keyed<AdEntry>>) (InstanceProvider) new PendingFactory(keyMapper, this.statusProvider);

        int setMarker = SetFactory.SIZE_HINT;
        // The element lists hold providers of Keyed<AdEntry>, and the set lists hold providers of
        // sets of them. Their capacities of 2 and 3 match what is added: pageCacheProvider and
        // pendingProvider as single entries, and the module's base and extra sets plus
        // listenersProvider as sets. The interleaved add calls only matter for order within each
        // list.
        ArrayList adEntries = new ArrayList<>(2);
        ArrayList adEntrySets = new ArrayList<>(3);
        adEntrySets.add(contextModule.baseAdEntrySetProvider);
        adEntrySets.add(contextModule.extraAdEntrySetProvider);
        adEntries.add(this.pageCacheProvider);
        adEntrySets.add(this.listenersProvider);
        adEntries.add(this.pendingProvider);
        this.mergedListenersProvider = new SetFactory(adEntries, adEntrySets);

        // outputProvider is returned by getOutputSignals and used by getComponentBundle.
        // hubProvider also builds on it further down, so GateBuilder depends on the merged
        // listener set.
        InstanceProvider outputFactory = new MapFactory(this.mergedListenersProvider, 5);
        this.outputProvider = outputFactory instanceof Memoized ? outputFactory : new Memoized(outputFactory);

        // EventSignalsSource.INSTANCE is already a provider, so it is wrapped directly with no
        // factory call. executorProvider then feeds seven factories, each paired with the app
        // executor, and getComponentBundle reads it as well.
        InstanceProvider eventSignalsSource = EventSignalsSource.INSTANCE;
        this.executorProvider = eventSignalsSource instanceof Memoized ? eventSignalsSource : new Memoized(eventSignalsSource);

        InstanceProvider taskFactory = new TaskFactory(this.executorProvider, appModule.executorProvider, 2);
        this.taskProvider = taskFactory instanceof Memoized ? taskFactory : new Memoized(taskFactory);

        // Both providers read bindings directly and are stored raw. trackerProvider goes only into
        // the click GateFactory, while viewProvider goes into the banner, consent and cookie
        // factories.
        this.viewProvider = new ViewFactory(bindings);
        this.trackerProvider = new TrackerFactory(bindings);

        InstanceProvider clickFactory = new GateFactory(appModule.environmentProvider, appModule.schedulerProvider, this.configProvider, this.trackerProvider, 28);
        this.bundleProvider = clickFactory instanceof Memoized ? clickFactory : new Memoized(clickFactory);

        this.viewHolderProvider = new SessionProviderFactory(lifecycle);

        // BannerFactory takes twelve providers plus a trailing 0, mixing app-wide executors and
        // monitors with per-request bindings. rendererProvider is the source for five keyed
        // variants below: renderer tasks, reporting, loader task events, cookie task and renderer
        // pipe. Each of them pairs it with the shared time provider.
        InstanceProvider bannerFactory = new BannerFactory(contextModule.contextProvider, timeProvider, appModule.executorProvider, appModule.scheduledExecutorProvider,
                this.viewProvider, this.configProvider, contextModule.usageTrackerProvider, this.bundleProvider, this.viewHolderProvider,
                appModule.connectionMonitorProvider, contextModule.latencyMonitorProvider, appModule.networkMonitorProvider, 0);
        this.rendererProvider = bannerFactory instanceof Memoized ? bannerFactory : new Memoized(bannerFactory);

        this.rendererTasksProvider = (InstanceProvider<Keyed<ProviderEntry>>) (InstanceProvider) new TaskFactory(this.rendererProvider, timeProvider, 1);

        InstanceProvider impressionFactory = new ConsentFactory(contextModule.contextProvider, appModule.requestInfoProvider, appModule.signalCollectorProvider,
                this.viewProvider, this.configProvider, appModule.environmentProvider, 1);
        // loaderProvider and storageProvider are always consumed together, with the time provider
        // between them. Four CombinedFactory bindings use them, with ints 15, 14, 13 and 12.
        this.loaderProvider = impressionFactory instanceof Memoized ? impressionFactory : new Memoized(impressionFactory);

        InstanceProvider storageFactory = new CookieFactory(contextModule.contextProvider, appModule.requestInfoProvider, this.viewProvider, this.configProvider,
                appModule.environmentProvider, appModule.prefetchCacheProvider, contextModule.sessionIdProvider, 2);
        this.storageProvider = storageFactory instanceof Memoized ? storageFactory : new Memoized(storageFactory);

        InstanceProvider impressionEventFactory = new CombinedFactory(this.loaderProvider, timeProvider, this.storageProvider, 15);
        this.impressionProvider = impressionEventFactory instanceof Memoized ? impressionEventFactory : new Memoized(impressionEventFactory);

        InstanceProvider loggingEventFactory = new PageFactory(this.executorProvider, appModule.executorProvider, 4);
        this.eventProvider = loggingEventFactory instanceof Memoized ? loggingEventFactory : new Memoized(loggingEventFactory);

        InstanceProvider pipeEventFactory = new SignalFactory(this.executorProvider, appModule.executorProvider, 3);
        this.eventsProvider = pipeEventFactory instanceof Memoized ? pipeEventFactory : new Memoized(pipeEventFactory);

        // A one-plus-one merge of the module's pipe-event set and eventsProvider. The result
        // reaches hubConfig through LazyFactory, and from there loggingProvider.
        ArrayList pipeEvents = new ArrayList<>(1);
        ArrayList pipeEventSets = new ArrayList<>(1);
        pipeEventSets.add(contextModule.pipeEventSetProvider);
        pipeEvents.add(this.eventsProvider);
        this.eventSetProvider = new SetFactory(pipeEvents, pipeEventSets);

        InstanceProvider hubConfigFactory = new LazyFactory(this.eventSetProvider, this.configProvider, 5);
        this.trackingProvider = hubConfigFactory instanceof Memoized ? hubConfigFactory : new Memoized(hubConfigFactory);

        // loggingProvider and reportingProvider are stored raw behind unchecked casts, unlike most
        // of their neighbours. get() on them reaches LazyFactory and PageFactory directly.
        this.loggingProvider = (InstanceProvider<Keyed<LoggingEvent>>) (InstanceProvider) new LazyFactory(this.trackingProvider, timeProvider, 1);
        this.reportingProvider = (InstanceProvider<Keyed<LoggingEvent>>) (InstanceProvider) new PageFactory(this.rendererProvider, timeProvider, 3);

        InstanceProvider reportingSetFactory = new CombinedFactory(this.signalsProvider, timeProvider, this.jsonProvider, 4);
        this.reportingSetProvider = reportingSetFactory instanceof Memoized ? reportingSetFactory : new Memoized(reportingSetFactory);

        // Six single entries and three sets, matching the capacities. The single entries are two
        // module events plus the impression, event, logging and reporting providers; the sets are
        // two module sets plus reportingSetProvider.
        ArrayList loggingEvents = new ArrayList<>(6);
        ArrayList loggingEventSets = new ArrayList<>(3);
        loggingEvents.add(this.contextModule.firstLoggingEventProvider);
        loggingEvents.add(this.contextModule.secondLoggingEventProvider);
        loggingEventSets.add(this.contextModule.firstLoggingEventSetProvider);
        loggingEventSets.add(this.contextModule.secondLoggingEventSetProvider);
        loggingEvents.add(this.impressionProvider);
        loggingEvents.add(this.eventProvider);
        loggingEvents.add(this.loggingProvider);
        loggingEvents.add(this.reportingProvider);
        loggingEventSets.add(this.reportingSetProvider);
        this.hubSetProvider = new SetFactory(loggingEvents, loggingEventSets);

        InstanceProvider renderSignalsFactory = new MapFactory(this.hubSetProvider, 4);
        // listenerRegistry, a RenderSignals, is read by the PolicyHolder GateFactory, by
        // HostFactory, by getSignalsSource and by getComponentSnapshot.
        this.listenerRegistry = renderSignalsFactory instanceof Memoized ? renderSignalsFactory : new Memoized(renderSignalsFactory);

        InstanceProvider policyHolderFactory = new GateFactory(this.listenerRegistry, this.configProvider, this.appModule.scheduledExecutorProvider, timeProvider, 4);
        // signalsFactory, a PolicyHolder, feeds both PolicyBindingFactory bindings and
        // flagSetProvider. getComponentBundle also wraps its value into the consent signals.
        this.signalsFactory = policyHolderFactory instanceof Memoized ? policyHolderFactory : new Memoized(policyHolderFactory);

        this.routeProvider = (InstanceProvider<Set<Keyed<ProviderEntry>>>) (InstanceProvider) new PolicyBindingFactory(lifecycle, this.signalsFactory, 1);

        // Both are raw lifecycle-based factories. Their outputs are combined with the context, the
        // web view pool and SDK info into networkProvider, a ConsentSource.
        this.adsDataProvider = new ViewsFactory(lifecycle, this.contextModule.contextProvider, this.contextModule.slotInfoProvider);
        this.viewsProvider = new NetworkFactory(lifecycle);

        InstanceProvider consentSourceFactory = new ResultFactory(this.adsDataProvider, this.contextModule.contextProvider, this.appModule.webViewPoolProvider,
                this.viewsProvider, this.contextModule.sdkInfoProvider, 4);
        this.networkProvider = consentSourceFactory instanceof Memoized ? consentSourceFactory : new Memoized(consentSourceFactory);

        // Pairs the consent source with the shared time provider as a keyed entry for the
        // provider-entry set.
        this.verifierProvider = (InstanceProvider<Keyed<ProviderEntry>>) (InstanceProvider) new KeyedFactory(lifecycle, this.networkProvider, timeProvider);

        // Five single entries and three sets. taskProvider, rendererTasksProvider and
        // verifierProvider come from this component, and routeProvider is the only local set
        // provider; the rest come from the context module.
        ArrayList providerEntries = new ArrayList<>(5);
        ArrayList providerEntrySets = new ArrayList<>(3);
        providerEntries.add(this.contextModule.firstProviderEntryProvider);
        providerEntrySets.add(this.contextModule.firstProviderEntrySetProvider);
        providerEntrySets.add(this.contextModule.secondProviderEntrySetProvider);
        providerEntries.add(this.contextModule.secondProviderEntryProvider);
        providerEntries.add(this.taskProvider);
        providerEntries.add(this.rendererTasksProvider);
        providerEntrySets.add(this.routeProvider);
        providerEntries.add(this.verifierProvider);
        this.renderSetProvider = new SetFactory(providerEntries, providerEntrySets);

        InstanceProvider resultSignalsFactory = new WrapperFactory(this.renderSetProvider, 7);
        // resultProvider feeds overlayHandlerProvider, snapshotHolderProvider and both the
        // controller and host factories. It is also what getRenderSignals returns.
        this.resultProvider = resultSignalsFactory instanceof Memoized ? resultSignalsFactory : new Memoized(resultSignalsFactory);

        InstanceProvider reporterFactory = new CombinedFactory(this.loaderProvider, timeProvider, this.storageProvider, 14);
        this.reporterProvider = reporterFactory instanceof Memoized ? reporterFactory : new Memoized(reporterFactory);

        InstanceProvider taskEventFactory = new BoundFactory(this.executorProvider, this.appModule.executorProvider, 3);
        this.taskEventProvider = taskEventFactory instanceof Memoized ? taskEventFactory : new Memoized(taskEventFactory);

        this.loaderTaskEventProvider = (InstanceProvider<Keyed<TaskEvent>>) (InstanceProvider) new BoundFactory(this.rendererProvider, timeProvider, 2);

        // Five single entries (two from the module, plus reporter, task-event and loader task
        // event) and two module sets. No local set provider contributes here.
        ArrayList taskEvents = new ArrayList<>(5);
        ArrayList taskEventSets = new ArrayList<>(2);
        taskEvents.add(this.contextModule.firstTaskEventProvider);
        taskEvents.add(this.contextModule.secondTaskEventProvider);
        taskEventSets.add(this.contextModule.firstTaskEventSetProvider);
        taskEventSets.add(this.contextModule.secondTaskEventSetProvider);
        taskEvents.add(this.reporterProvider);
        taskEvents.add(this.taskEventProvider);
        taskEvents.add(this.loaderTaskEventProvider);
        this.reporterSetProvider = new SetFactory(taskEvents, taskEventSets);

        InstanceProvider bannerSignalsFactory = new WrapperFactory(this.reporterSetProvider, 6);
        // policyProvider, a BannerSignals, is returned by getBannerSignals and is the first input
        // of both the controller and host factories.
        this.policyProvider = bannerSignalsFactory instanceof Memoized ? bannerSignalsFactory : new Memoized(bannerSignalsFactory);

        InstanceProvider flagStateFactory = new TaskFactory(this.configProvider, this.appModule.schedulerProvider, 3);
        this.modelProvider = flagStateFactory instanceof Memoized ? flagStateFactory : new Memoized(flagStateFactory);

        // Keys the config-and-scheduler flag state with the time provider. It is the only local
        // entry in the flag-state set, alongside the module's set.
        this.modelTaskProvider = (InstanceProvider<Keyed<FlagState>>) (InstanceProvider) new LazyFactory(this.modelProvider, timeProvider, 2);

        ArrayList flagStates = new ArrayList<>(1);
        ArrayList flagStateSets = new ArrayList<>(1);
        flagStateSets.add(this.contextModule.flagStateSetProvider);
        flagStates.add(this.modelTaskProvider);
        this.modelTaskSetProvider = new SetFactory(flagStates, flagStateSets);

        // storeProvider is built here, but none of the shown getters or factories reads it.
        InstanceProvider modelStoreFactory = new MapFactory(this.modelTaskSetProvider, 7);
        this.storeProvider = modelStoreFactory instanceof Memoized ? modelStoreFactory : new Memoized(modelStoreFactory);

        InstanceProvider modelEventFactory = new PageFactory(this.executorProvider, this.appModule.executorProvider, 5);
        this.bannerProvider = modelEventFactory instanceof Memoized ? modelEventFactory : new Memoized(modelEventFactory);

        ArrayList modelEvents = new ArrayList<>(1);
        ArrayList modelEventSets = new ArrayList<>(1);
        modelEventSets.add(this.contextModule.modelEventSetProvider);
        modelEvents.add(this.bannerProvider);
        // Merges the module's model-event set with bannerProvider. OrderFactory then turns the
        // result into modelSetProvider, which the controller and host factories share.
        this.mergedModelEventSetProvider = new SetFactory(modelEvents, modelEventSets);

        InstanceProvider modelSetFactory = new OrderFactory(this.mergedModelEventSetProvider, 5);
        this.modelSetProvider = modelSetFactory instanceof Memoized ? modelSetFactory : new Memoized(modelSetFactory);

        // Uses the same ModelFactory class that gateStoreProvider later builds over lifecycle.
        // Here the first input is sharedCache.
        InstanceProvider cookieFactory = new ModelFactory(this.sharedCache, this.adContextProvider);
        this.cookieProvider = cookieFactory instanceof Memoized ? cookieFactory : new Memoized(cookieFactory);

        this.cookieTaskProvider = (InstanceProvider<Keyed<ViewEvent>>) (InstanceProvider) new LazyFactory(this.rendererProvider, timeProvider, 3);

        InstanceProvider viewModelFactory = new ResultFactory(this.contextModule.contextProvider, this.schedulerProvider, this.configProvider,
                this.appModule.versionProvider, this.contextModule.sdkInfoProvider, 3);
        // viewModelProvider is shared by adTaskProvider and gateStoreProvider, so both the
        // view-event set and the zzo set depend on it.
        this.viewModelProvider = viewModelFactory instanceof Memoized ? viewModelFactory : new Memoized(viewModelFactory);

        this.adTaskProvider = (InstanceProvider<Keyed<ViewEvent>>) (InstanceProvider) new LifecycleFactory(lifecycle, this.viewModelProvider);
        this.adStoreProvider = (InstanceProvider<Keyed<ViewEvent>>) (InstanceProvider) new ConfigFactory(lifecycle, this.contextModule.applicationContextProvider,
                this.appModule.versionProvider, this.configProvider, this.contextModule.slotInfoProvider);

        // Eight single entries and three module sets, matching capacities 8 and 3. The single
        // entries are four module events plus cookie, cookie task, ad task and ad store.
        ArrayList viewEvents = new ArrayList<>(8);
        ArrayList viewEventSets = new ArrayList<>(3);
        viewEvents.add(this.contextModule.firstViewEventProvider);
        viewEvents.add(this.contextModule.secondViewEventProvider);
        viewEvents.add(this.contextModule.thirdViewEventProvider);
        viewEventSets.add(this.contextModule.firstViewEventSetProvider);
        viewEventSets.add(this.contextModule.secondViewEventSetProvider);
        viewEventSets.add(this.contextModule.thirdViewEventSetProvider);
        viewEvents.add(this.contextModule.fourthViewEventProvider);
        viewEvents.add(this.cookieProvider);
        viewEvents.add(this.cookieTaskProvider);
        viewEvents.add(this.adTaskProvider);
        viewEvents.add(this.adStoreProvider);
        this.allTasksProvider = new SetFactory(viewEvents, viewEventSets);

        InstanceProvider consentControllerFactory = new DelegateFactory(this.allTasksProvider, 4);
        // allTasksWrapper, a ConsentController, wraps the whole view-event set. It goes to
        // HostFactory, getComponentBundle and getComponentSnapshot.
        this.allTasksWrapper = consentControllerFactory instanceof Memoized ? consentControllerFactory : new Memoized(consentControllerFactory);

        InstanceProvider overlayHandlerFactory = new WrapperFactory(this.resultProvider, 5);
        // overlayHandlerProvider sits on resultProvider. It feeds admobProvider through
        // OverlayFactory with sharedCache, and getComponentBundle reads it directly.
        this.overlayHandlerProvider = overlayHandlerFactory instanceof Memoized ? overlayHandlerFactory : new Memoized(overlayHandlerFactory);

        this.admobProvider = (InstanceProvider<Keyed<zzo>>) (InstanceProvider) new OverlayFactory(this.sharedCache, this.overlayHandlerProvider);

        InstanceProvider gateFactory = new BoundFactory(this.executorProvider, this.appModule.executorProvider, 4);
        this.gateProvider = gateFactory instanceof Memoized ? gateFactory : new Memoized(gateFactory);

        InstanceProvider gateTasksFactory = new CombinedFactory(this.signalsProvider, timeProvider, this.jsonProvider, 7);
        this.gateTasksProvider = gateTasksFactory instanceof Memoized ? gateTasksFactory : new Memoized(gateTasksFactory);

        this.gateStoreProvider = (InstanceProvider<Keyed<zzo>>) (InstanceProvider) new ModelFactory(lifecycle, this.viewModelProvider);

        // Three single entries (admob, gate, gateStore) and two sets (module overlays and
        // gateTasksProvider), all typed with Keyed<zzo>. eventSinkProvider is then a
        // DelegateFactory over this merge.
        ArrayList overlays = new ArrayList<>(3);
        ArrayList overlaySets = new ArrayList<>(2);
        overlaySets.add(this.contextModule.overlaySetProvider);
        overlays.add(this.admobProvider);
        overlays.add(this.gateProvider);
        overlaySets.add(this.gateTasksProvider);
        overlays.add(this.gateStoreProvider);
        this.gateBuilderProvider = new SetFactory(overlays, overlaySets);

        InstanceProvider eventSinkFactory = new DelegateFactory(this.gateBuilderProvider, 5);
        this.eventSinkProvider = eventSinkFactory instanceof Memoized ? eventSinkFactory : new Memoized(eventSinkFactory);

        // The single-entry list is empty, so this SetFactory only carries the context module's
        // video callback set into VideoEventFactory.
        List noVideoCallbacks = Collections.emptyList();
        ArrayList videoCallbackSets = new ArrayList<>(1);
        videoCallbackSets.add(this.contextModule.videoCallbacksSetProvider);
        this.videoCallbacksSetProvider = new SetFactory(noVideoCallbacks, videoCallbackSets);

        InstanceProvider eventSourceFactory = new VideoEventFactory(this.videoCallbacksSetProvider);
        this.flagProvider = eventSourceFactory instanceof Memoized ? eventSourceFactory : new Memoized(eventSourceFactory);

        InstanceProvider eventHubFactory = new CombinedFactory(this.loaderProvider, timeProvider, this.storageProvider, 13);
        this.flagTaskProvider = eventHubFactory instanceof Memoized ? eventHubFactory : new Memoized(eventHubFactory);

        // Stored raw. The same ExecutorBindingFactory class appears again for hostEventProvider,
        // with the app executor instead of signalsFactory and 1 instead of 0.
        this.flagSetProvider = new ExecutorBindingFactory(lifecycle, this.signalsFactory, 0);

        ArrayList eventHubs = new ArrayList<>(1);
        ArrayList eventHubSets = new ArrayList<>(1);
        eventHubs.add(this.flagTaskProvider);
        eventHubSets.add(this.flagSetProvider);
        // No module contribution here: the set merges only the local flagTaskProvider entry with
        // flagSetProvider.
        this.flagWrapper = new SetFactory(eventHubs, eventHubSets);

        InstanceProvider eventTrackerFactory = new DelegateFactory(this.flagWrapper, 6);
        this.sinkProvider = eventTrackerFactory instanceof Memoized ? eventTrackerFactory : new Memoized(eventTrackerFactory);

        InstanceProvider eventPipeFactory = new SignalFactory(this.executorProvider, this.appModule.executorProvider, 2);
        this.sinkTaskProvider = eventPipeFactory instanceof Memoized ? eventPipeFactory : new Memoized(eventPipeFactory);

        this.rendererPipeProvider = (InstanceProvider<Keyed<EventPipe>>) (InstanceProvider) new SignalFactory(this.rendererProvider, timeProvider, 1);
        this.policyPipeSetProvider = new PolicyBindingFactory(lifecycle, this.signalsFactory, 0);

        // Two single entries (sinkTaskProvider and rendererPipeProvider) and two sets (module
        // pipes and policyPipeSetProvider). The result goes, unwrapped, into HubSignalsFactory.
        ArrayList eventPipes = new ArrayList<>(2);
        ArrayList eventPipeSets = new ArrayList<>(2);
        eventPipeSets.add(this.contextModule.eventPipeSetProvider);
        eventPipes.add(this.sinkTaskProvider);
        eventPipes.add(this.rendererPipeProvider);
        eventPipeSets.add(this.policyPipeSetProvider);
        this.sinkBuilderProvider = new SetFactory(eventPipes, eventPipeSets);

        this.sinkSetProvider = new HubSignalsFactory(this.sinkBuilderProvider);

        InstanceProvider hubTaskFactory = new CombinedFactory(this.loaderProvider, timeProvider, this.storageProvider, 12);
        this.hubTaskProvider = hubTaskFactory instanceof Memoized ? hubTaskFactory : new Memoized(hubTaskFactory);

        // The set list is empty, so pipeSetProvider carries just the hub task entry.
        ArrayList hubTasks = new ArrayList<>(1);
        List noHubTaskSets = Collections.emptyList();
        hubTasks.add(this.hubTaskProvider);
        this.pipeSetProvider = new SetFactory(hubTasks, noHubTaskSets);

        InstanceProvider gateSignalsFactory = new GateFactory(this.sinkSetProvider, this.pipeSetProvider, timeProvider, this.appModule.scheduledExecutorProvider, 5);
        // pipeFactory, a GateSignals, combines hub signals and the hub task set with time and the
        // scheduled executor. HostFactory, getComponentBundle and getComponentSnapshot all use it.
        this.pipeFactory = gateSignalsFactory instanceof Memoized ? gateSignalsFactory : new Memoized(gateSignalsFactory);

        InstanceProvider gateBuilderFactory = new MapFactory(this.outputProvider, 8);
        this.hubProvider = gateBuilderFactory instanceof Memoized ? gateBuilderFactory : new Memoized(gateBuilderFactory);

        // Re-typed as a set provider. It is the only contribution to mergedGateBuilderSetProvider,
        // whose single-entry list is empty.
        this.gateBuilderSetProvider = (InstanceProvider<Set<Keyed<GateBuilder>>>) (InstanceProvider) new WrapperFactory(this.hubProvider, 11);

        List noGateBuilders = Collections.emptyList();
        ArrayList gateBuilderSets = new ArrayList<>(1);
        gateBuilderSets.add(this.gateBuilderSetProvider);
        this.mergedGateBuilderSetProvider = new SetFactory(noGateBuilders, gateBuilderSets);

        InstanceProvider flagHolderFactory = new WrapperFactory(this.mergedGateBuilderSetProvider, 10);
        this.flagHolderProvider = flagHolderFactory instanceof Memoized ? flagHolderFactory : new Memoized(flagHolderFactory);

        InstanceProvider routeBuilderFactory = new BoundFactory(this.eventSinkProvider, this.flagHolderProvider, 5);
        // routeBuilderProvider combines eventSinkProvider with flagHolderProvider and is returned
        // by getRouteBuilder.
        this.routeBuilderProvider = routeBuilderFactory instanceof Memoized ? routeBuilderFactory : new Memoized(routeBuilderFactory);

        InstanceProvider snapshotHolderFactory = new BoundFactory(this.resultProvider, this.configProvider, 8);
        // snapshotHolderProvider pairs resultProvider with the config. It reaches measureProvider
        // through routeTaskProvider and the one-entry routeSetProvider.
        this.snapshotHolderProvider = snapshotHolderFactory instanceof Memoized ? snapshotHolderFactory : new Memoized(snapshotHolderFactory);

        this.routeTaskProvider = (InstanceProvider<Keyed<RouteTask>>) (InstanceProvider) new OverlayFactory(lifecycle, this.snapshotHolderProvider);

        ArrayList routeTasks = new ArrayList<>(1);
        List noRouteTaskSets = Collections.emptyList();
        routeTasks.add(this.routeTaskProvider);
        this.routeSetProvider = new SetFactory(routeTasks, noRouteTaskSets);

        InstanceProvider measureSourceFactory = new DelegateFactory(this.routeSetProvider, 7);
        this.measureProvider = measureSourceFactory instanceof Memoized ? measureSourceFactory : new Memoized(measureSourceFactory);

        InstanceProvider reportEventSetFactory = new CombinedFactory(this.signalsProvider, timeProvider, this.jsonProvider, 6);
        this.localReportEventSetProvider = reportEventSetFactory instanceof Memoized ? reportEventSetFactory : new Memoized(reportEventSetFactory);

        // No single entries here: the report-event set merges the module's set with
        // localReportEventSetProvider.
        List noReportEvents = Collections.emptyList();
        ArrayList reportEventSets = new ArrayList<>(2);
        reportEventSets.add(this.contextModule.reportEventSetProvider);
        reportEventSets.add(this.localReportEventSetProvider);
        this.mergedReportEventSetProvider = new SetFactory(noReportEvents, reportEventSets);

        InstanceProvider reportCollectorFactory = new CombinedFactory(this.contextModule.applicationContextProvider, this.mergedReportEventSetProvider, this.configProvider, 18);
        // reportCollectorProvider combines the app context, the merged report events and the
        // config, and is consumed only by ControllerFactory.
        this.reportCollectorProvider = reportCollectorFactory instanceof Memoized ? reportCollectorFactory : new Memoized(reportCollectorFactory);

        InstanceProvider cookieSourceFactory = new ConfigFactory(this.sessionTracker, this.contextModule.applicationContextProvider, this.appModule.versionProvider,
                this.configProvider, this.appModule.runtimeConfigProvider);
        // cookieSourceProvider is the only user of sessionTracker. adControllerProvider (a zzb)
        // then combines eventBus, the app context and cookieSourceProvider, and both feed
        // ControllerFactory.
        this.cookieSourceProvider = cookieSourceFactory instanceof Memoized ? cookieSourceFactory : new Memoized(cookieSourceFactory);

        InstanceProvider adControllerFactory = new KeyedFactory(this.eventBus, this.contextModule.applicationContextProvider, this.cookieSourceProvider);
        this.adControllerProvider = adControllerFactory instanceof Memoized ? adControllerFactory : new Memoized(adControllerFactory);

        // Keys the app executor under lifecycle for the host-event set. hostSignalsProvider is a
        // WrapperFactory over that merge and is consumed only by ControllerFactory.
        this.hostEventProvider = (InstanceProvider<Keyed<HostEvent>>) (InstanceProvider) new ExecutorBindingFactory(lifecycle, this.appModule.executorProvider, 1);

        ArrayList hostEvents = new ArrayList<>(1);
        ArrayList hostEventSets = new ArrayList<>(1);
        hostEventSets.add(this.contextModule.hostEventSetProvider);
        hostEvents.add(this.hostEventProvider);
        this.mergedHostEventSetProvider = new SetFactory(hostEvents, hostEventSets);

        InstanceProvider hostSignalsFactory = new WrapperFactory(this.mergedHostEventSetProvider, 9);
        this.hostSignalsProvider = hostSignalsFactory instanceof Memoized ? hostSignalsFactory : new Memoized(hostSignalsFactory);

        // ControllerFactory takes seventeen providers and a trailing 1, the widest fan-in in this
        // graph. Changes to almost any chain above therefore reach getViewController.
        InstanceProvider viewControllerFactory = new ControllerFactory(this.policyProvider, this.resultProvider, this.contextModule.consentStoreProvider,
                this.eventSinkProvider, this.contextModule.policySetProvider, this.appModule.executorProvider, this.reportCollectorProvider,
                this.signalsProvider, this.adControllerProvider, this.cookieSourceProvider, this.appModule.connectionMonitorProvider,
                this.hostSignalsProvider, this.appModule.environmentProvider, this.appModule.schedulerProvider,
                this.appModule.signalCollectorProvider, this.appModule.prefetchCacheProvider, this.modelSetProvider, 1);
        this.controllerProvider = viewControllerFactory instanceof Memoized ? viewControllerFactory : new Memoized(viewControllerFactory);

        // HostFactory's eleven inputs are the same providers, in the same order, as those passed
        // to ComponentSnapshot in getComponentSnapshot. A change to one list should be mirrored in
        // the other.
        InstanceProvider viewHostFactory = new HostFactory(this.policyProvider, this.modelSetProvider, this.listenerRegistry, this.resultProvider,
                this.allTasksWrapper, this.pipeFactory, this.contextModule.policySetProvider, this.flagProvider, this.eventSinkProvider,
                this.measureProvider, this.sinkProvider);
        this.viewControllerProvider = viewHostFactory instanceof Memoized ? viewHostFactory : new Memoized(viewHostFactory);
    }

    @Override
    public final OutputSignals getOutputSignals() {
        // Returns the MapFactory result over the merged listener set built near the top of the
        // constructor.
        return this.outputProvider.get();
    }

    @Override
    public final ResultSignals getRenderSignals() {
        // Returns the ResultSignals from resultProvider, the wrapper over renderSetProvider. It
        // does not return the RenderSignals that getSignalsSource provides.
        return this.resultProvider.get();
    }

    @Override
    public final BannerSignals getBannerSignals() {
        return this.policyProvider.get();
    }

    @Override
    public final RenderSignals getSignalsSource() {
        // Returns listenerRegistry's RenderSignals, the MapFactory result over the merged
        // logging-event set.
        return this.listenerRegistry.get();
    }

    /**
     * Assembles the bundle in three groups: the AdBundle, the consent signals and the remaining
     * parts. Each requireNonNull throws NullPointerException with the given message.
     * bindings.adConfig is read and checked three times, and the first check runs before any
     * provider is invoked, so a null config fails before any work. format, adUnit, listenerList
     * and the provider results are passed on unchecked.
     */
    @Override
    public final AdsComponentBundle getComponentBundle() {
        BannerSource banner = (BannerSource) this.bindings.bannerSource;
        Objects.requireNonNull(banner, "Cannot return null from a non-@Nullable @Provides method");
        AdConfig config = (AdConfig) this.bindings.adConfig;
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        OutputSignals outputSignals = this.outputProvider.get();
        ConsentController consentController = this.allTasksWrapper.get();
        AdUnit adUnit = this.contextModule.coreModule.adUnit;
        AdConfig requestConfig = (AdConfig) this.bindings.adConfig;
        Objects.requireNonNull(requestConfig, "Cannot return null from a non-@Nullable @Provides method");
        String format = (String) this.bindings.format;
        AppInfo appInfo = this.contextModule.appInfoProvider.get();
        DeviceInfo deviceInfo = this.bindings.getDeviceInfo();
        // requestConfig is bindings.adConfig read again. The request context pairs it with format,
        // the module's app info and the device info from bindings.
        AdRequestContext requestContext = new AdRequestContext(requestConfig, format, appInfo, deviceInfo);
        EventSignals eventSignals = this.executorProvider.get();
        int listMarker = zzfot.v;
        // The request signal list holds the core module's signals plus one new entry pairing the
        // module's request signal with CallbackExecutors.PRIMARY. The built list is then wrapped
        // in a RequestSignalSet.
        EntryListBuilder requestSignalsBuilder = new EntryListBuilder<>(2);
        requestSignalsBuilder.addAll(this.contextModule.coreModule.requestSignals);
        RequestSignal requestSignal = this.contextModule.requestSignalProvider.get();
        CallbackExecutor primaryExecutor = CallbackExecutors.PRIMARY;
        Objects.requireNonNull(primaryExecutor, "Cannot return null from a non-@Nullable @Provides method");
        requestSignalsBuilder.add(new Keyed<>(requestSignal, primaryExecutor));
        zzfot requestSignalList = requestSignalsBuilder.build();
        RequestSignalSet requestSignals = new RequestSignalSet(requestSignalList);
        // The argument order must match AdBundle's constructor: banner, config, output signals,
        // consent controller, ad unit, request context, event signals, then request signals.
        AdBundle adBundle = new AdBundle(banner, config, outputSignals, consentController, adUnit, requestContext, eventSignals, requestSignals);

        // Second group. LifecycleModule is used through its LifecycleBase type; of its fields,
        // only adPipe is null-checked.
        Context context = this.contextModule.applicationContextProvider.get();
        LifecycleBase lifecycleBase = this.lifecycle;
        ListenerList listenerList = lifecycleBase.listenerList;
        AdPipe adPipe = lifecycleBase.adPipe;
        Objects.requireNonNull(adPipe, "Cannot return null from a non-@Nullable @Provides method");

        // Consent signals hold two entries, both keyed to CallbackExecutors.SECONDARY. The first
        // is the policy holder from signalsFactory, added as a singleton set; the second is the
        // consent source from networkProvider.
        EntryListBuilder consentSignalsBuilder = new EntryListBuilder<>(2);
        PolicyHolder policyHolder = this.signalsFactory.get();
        CallbackExecutor secondaryExecutor = CallbackExecutors.SECONDARY;
        Set policyEntries = Collections.singleton(new Keyed<>(policyHolder, secondaryExecutor));
        Objects.requireNonNull(policyEntries, "Cannot return null from a non-@Nullable @Provides method");
        consentSignalsBuilder.addAll(policyEntries);
        ConsentSource consentSource = this.networkProvider.get();
        consentSignalsBuilder.add(new Keyed<>(consentSource, secondaryExecutor));
        zzfot consentSignalList = consentSignalsBuilder.build();
        ConsentSignals consentSignals = new ConsentSignals(consentSignalList);

        // Final group: gate signals, the module's consent store, the overlay handler, a third
        // checked read of adConfig and the app-wide session state.
        GateSignals gateSignals = this.pipeFactory.get();
        ConsentStore consentStore = this.contextModule.consentStoreProvider.get();
        OverlayHandler overlayHandler = this.overlayHandlerProvider.get();
        AdConfig bundleConfig = (AdConfig) this.bindings.adConfig;
        Objects.requireNonNull(bundleConfig, "Cannot return null from a non-@Nullable @Provides method");
        SessionState sessionState = this.appModule.sessionStateProvider.get();
        return new AdsComponentBundle(adBundle, context, listenerList, adPipe, consentSignals, gateSignals, consentStore, overlayHandler, bundleConfig, sessionState);
    }

    @Override
    public final EventSink getEventSink() {
        return this.eventSinkProvider.get();
    }

    @Override
    public final RouteBuilder getRouteBuilder() {
        // Returns the BoundFactory result over the event sink and flag holder.
        return this.routeBuilderProvider.get();
    }

    @Override
    public final MeasureSource getMeasureSource() {
        // Returns the DelegateFactory result over the one-entry route set.
        return this.measureProvider.get();
    }

    @Override
    public final ViewController getViewController() {
        // Returns the ControllerFactory result that depends on seventeen providers.
        return this.controllerProvider.get();
    }

    @Override
    public final ViewHost getViewHost() {
        // Returns the HostFactory result, which is built from the same inputs as
        // getComponentSnapshot.
        return this.viewControllerProvider.get();
    }

    @Override
    public final ComponentSnapshot getComponentSnapshot() {
        // Each call constructs a new ComponentSnapshot and calls get() on all eleven providers.
        // Whether those providers return new objects each time is up to them; policySetProvider is
        // the only one owned by the context module rather than this component.
        return new ComponentSnapshot(
            this.policyProvider.get(), this.modelSetProvider.get(),
            this.listenerRegistry.get(), this.resultProvider.get(),
            this.allTasksWrapper.get(), this.pipeFactory.get(),
            this.contextModule.policySetProvider.get(), this.flagProvider.get(),
            this.eventSinkProvider.get(), this.measureProvider.get(),
            this.sinkProvider.get()
        );
    }
}
