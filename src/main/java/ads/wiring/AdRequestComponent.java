/*
 * Builds an object graph in the constructor. Most fields are Suppliers, usually wrapped in
 * DoubleCheck, and each is built from earlier fields and from providers of AppModule,
 * CoreComponent, ViewModule, MediaModule and a ContextHolder. Listener groups repeat one shape:
 * single providers (own and CoreComponent's) and CoreComponent's set providers go into two lists,
 * a SetFactory joins them, and another factory takes that set provider. Statement order follows
 * the dependencies, since a later factory can only take a field that is already assigned. The four
 * getters just call get() on finished providers, and the state-snapshot provider closes a cycle
 * through a DelegateFactory as the final step.
 */
package ads.wiring;

import android.content.Context;
import android.view.View;

import app.support.KeyFactoryMapper;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.internal.ads.zzcgz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implements four BaseAdComponent getters. Every field is final, so the graph is fixed when the
 * constructor returns and is never rewired afterwards.
 */
public final class AdRequestComponent extends BaseAdComponent {
    /**
     * Held so the wiring can read executors, clocks and SDK info through this field as well as
     * through the appModule parameter; both refer to the same object.
     */
    public final AppModule moduleConfig;
    /**
     * Besides feeding the constructor, getSignals reads requestConfigurationProvider straight from
     * it, so that one value is not wired through this component.
     */
    public final CoreComponent coreComponent;
    /**
     * A single instance, built with the argument 3, shared by SignalListenerFactory, by the
     * BindingFactory behind requestListenerProvider (through the keyFactory alias) and by
     * OverlayListenerFactory.
     */
    public final KeyFactoryMapper entryFactory;
    public final Supplier<Session> sessionProvider;
    /**
     * Raw Supplier type, so the factories that take it get no generic type check, and the later
     * alias named signals is raw too.
     */
    public final Supplier signalsProvider;
    public final Supplier<ListenerPair<SignalListener>> primaryListenersProvider;
    public final Supplier<Set<ListenerPair<SignalListener>>> listenerSetProvider;
    public final Supplier<SignalBundle> signalBundleProvider;
    public final Supplier<Scheduler> schedulerProvider;
    public final Supplier<ListenerPair<Worker>> workerProvider;
    public final Supplier<TimeSource> timeSource;
    public final Supplier<RateLimiter> rateLimiter;
    public final Supplier<Tracker> tracker;
    public final Supplier<View> viewProvider;
    public final Supplier<AdRequest> adRequestProvider;
    public final Supplier<ListenerPair<Worker>> asyncWorkerProvider;
    public final Supplier<Set<ListenerPair<Worker>>> asyncWorkerSetProvider;
    public final Supplier<Signal> signalProvider;
    public final Supplier<RequestContext> contextProvider;
    public final Supplier<Storage> storageProvider;
    public final Supplier<ListenerPair<Metric>> metricsProvider;
    public final Supplier<ListenerPair<Metric>> metricsSinkProvider;
    public final Supplier<ListenerPair<Metric>> metricsFallbackProvider;
    public final Supplier<Set<ListenerPair<Metric>>> metricsSetProvider;
    public final Supplier<Policy> policyProvider;
    public final Supplier<ListenerPair<Interaction>> impressionProvider;
    public final Supplier<ListenerPair<Interaction>> clickProvider;
    public final Supplier<ListenerPair<Overlay>> overlayProvider;
    public final Supplier<Layout> layoutProvider;
    public final Supplier<ListenerPair<Overlay>> overlayFallbackProvider;
    public final Supplier<Set<ListenerPair<Overlay>>> overlaySetProvider;
    public final Supplier<Placement> placementProvider;
    public final Supplier<ListenerPair<Interaction>> secondaryInteractionProvider;
    public final Supplier<ListenerPair<Interaction>> tertiaryInteractionProvider;
    public final Supplier<Set<ListenerPair<Interaction>>> interactionSetProvider;
    public final Supplier<EventEmitter> eventProvider;
    public final Supplier<SessionMonitor> sessionMonitorProvider;
    public final Supplier<ListenerPair<SessionMonitor>> sessionMonitorListenerProvider;
    public final Supplier<Set<ListenerPair<SessionMonitor>>> sessionMonitorSetProvider;
    public final Supplier<SessionMonitorEmitter> sessionMonitorEmitterProvider;
    public final Supplier<ListenerPair<ScheduledListener>> scheduledListenerProvider;
    public final Supplier<Set<ListenerPair<ScheduledListener>>> scheduledListenerSetProvider;
    public final Supplier<ScheduledEmitter> scheduledEmitterProvider;
    public final Supplier<ListenerPair<RequestListener>> requestListenerProvider;
    public final Supplier<ListenerPair<RequestListener>> secondaryRequestListenerProvider;
    public final Supplier<Set<ListenerPair<RequestListener>>> requestListenerSetProvider;
    public final Supplier<RequestEmitter> requestEmitterProvider;
    public final Supplier<SignalState> signalStateProvider;
    public final Supplier<ListenerPair<zzo>> overlayListenerProvider;
    public final Supplier<ListenerPair<zzo>> secondaryOverlayListenerProvider;
    public final Supplier<Set<ListenerPair<zzo>>> overlayListenerSetProvider;
    public final Supplier<OverlayEventEmitter> overlayEventEmitterProvider;
    public final Supplier<MediaContent> mediaContentProvider;
    public final Supplier<MediaController> mediaControllerProvider;
    public final Supplier<ListenerPair<VideoController.VideoLifecycleCallbacks>> videoLifecycleProvider;
    public final Supplier<Set<ListenerPair<VideoController.VideoLifecycleCallbacks>>> videoLifecycleSetProvider;
    public final Supplier<VideoLifecycleEmitter> videoLifecycleEmitterProvider;
    public final Supplier<ListenerPair<StorageListener>> storageListenerProvider;
    public final Supplier<Set<ListenerPair<StorageListener>>> storageListenerSetProvider;
    public final Supplier<StorageEmitter> storageEmitterProvider;
    public final Supplier<ListenerPair<DisplayListener>> displayListenerProvider;
    public final Supplier<ListenerPair<DisplayListener>> secondaryDisplayListenerProvider;
    public final Supplier<Set<ListenerPair<DisplayListener>>> displayListenerSetProvider;
    public final Supplier<DisplayEmitter> displayEmitterProvider;
    public final Supplier<ListenerPair<ReportListener>> reportListenerProvider;
    public final Supplier<Set<ListenerPair<ReportListener>>> reportListenerSetProvider;
    public final Supplier<ReportEmitter> reportEmitterProvider;
    public final Supplier<String> clientVersionProvider;
    public final Supplier<ClientInfo> clientInfoProvider;
    public final Supplier<Set<ListenerPair<ClientListener>>> clientListenerSetProvider;
    public final Supplier<ClientEmitter> clientEmitterProvider;
    public final Supplier<AdLoadState> adLoadStateProvider;
    public final Supplier<MediaSetting> mediaSettingProvider;
    public final Supplier<MediaState> mediaStateProvider;
    public final Supplier<MediaSource> mediaSourceProvider;
    public final Supplier<MediaAssembler> mediaAssemblerProvider;
    public final Supplier<MediaBinder> mediaBinderProvider;
    public final Supplier<SessionInfo> sessionInfoProvider;
    public final Supplier<MediaViewHolder> mediaViewHolderProvider;
    public final Supplier<MediaRenderer> mediaRendererProvider;
    public final Supplier<ContentLoader> contentLoaderProvider;
    public final Supplier<ContentCache> contentCacheProvider;
    public final Supplier<MediaPresenter> mediaPresenterProvider;
    public final Supplier<StateSnapshot> stateSnapshotProvider;
    public final Supplier<StateReporter> stateReporterProvider;
    public final Supplier<StateRecorder> stateRecorderProvider;
    public final Supplier<StateNotifier> stateNotifierProvider;
    public final Supplier<StateObserver> stateObserverProvider;
    public final Supplier<StatePresenter> statePresenterProvider;
    public final Supplier<ViewBuilder> viewBuilderProvider;

    // Providers are wrapped in DoubleCheck unless they already are one, so each value is created once.
    public AdRequestComponent(AppModule appModule, CoreComponent core, ContextHolder contextHolder, ViewModule viewModule, MediaModule mediaModule) {
        this.moduleConfig = appModule;
        this.coreComponent = core;
        this.entryFactory = new KeyFactoryMapper(3);
        // Left unwrapped, like timeSource, rateLimiter, viewProvider and several other direct
        // factory assignments. It feeds the signals, tracker, request, context, storage,
        // placement, session-monitor, client-info, media-assembler and session-info factories,
        // among others.
        this.sessionProvider = new SessionFactory(contextHolder);
        Supplier<Context> appContext = core.appContextProvider;
        Supplier<AppSettings> appSettings = appModule.appSettingsProvider;
        // TripleFactory is reused throughout with different inputs and a trailing number. For the
        // metrics, impression, storage-listener and report-listener providers the three inputs are
        // identical, so only that number differs between them.
        TripleFactory signalsFactory = new TripleFactory(appContext, this.sessionProvider, appSettings, 17);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // The cast to Object lets this instanceof compile whatever the class relation between
        // TripleFactory and DoubleCheck. The check only decides whether the extra DoubleCheck
        // layer is added.
        this.signalsProvider = (Object) signalsFactory instanceof DoubleCheck ? signalsFactory : new DoubleCheck<>(signalsFactory);
        Supplier primaryListenersFactory = new SignalListenerFactory(this.entryFactory, this.signalsProvider);
        // The same wrap test as above, written with the branches swapped; the outcome is the same
        // either way.
        this.primaryListenersProvider = !(primaryListenersFactory instanceof DoubleCheck) ? new DoubleCheck<>(primaryListenersFactory) : primaryListenersFactory;
        int setSize = SetFactory.SIZE;
        // The capacities match the number of adds that follow (one single provider, two set
        // providers). A new entry for this group goes into the matching list; the capacity is only
        // a sizing hint.
        ArrayList individualListeners = new ArrayList<>(1);
        ArrayList listenerCollections = new ArrayList<>(2);
        listenerCollections.add(core.firstSignalListenerSetProvider);
        listenerCollections.add(core.secondSignalListenerSetProvider);
        individualListeners.add(this.primaryListenersProvider);
        // Built from this component's primary listener provider plus the two signal-listener sets
        // of CoreComponent. The SignalBundle is made from this set and is what getRequestConfig
        // returns.
        this.listenerSetProvider = new SetFactory<>(individualListeners, listenerCollections);
        Supplier signalBundleFactory = new SwitchingFactory(this.listenerSetProvider, 5);
        this.signalBundleProvider = !(signalBundleFactory instanceof DoubleCheck) ? new DoubleCheck<>(signalBundleFactory) : signalBundleFactory;
        SchedulerFactory schedulerFactory = SchedulerModule.provider;
        // SchedulerModule.provider is a static factory, but the DoubleCheck wrapper is created
        // here, once per component. The wrapped provider feeds the worker, metric sink, click,
        // overlay, scheduled, secondary overlay and display listener factories, and AdLoadState.
        this.schedulerProvider = (Object) schedulerFactory instanceof DoubleCheck ? (Supplier<Scheduler>) (Supplier) schedulerFactory : new DoubleCheck<>(schedulerFactory);
        Supplier<Executor> workerExecutor = appModule.executorProvider;
        Supplier workerFactory = new PairedFactory(this.schedulerProvider, workerExecutor, 2);
        this.workerProvider = !(workerFactory instanceof DoubleCheck) ? new DoubleCheck<>(workerFactory) : workerFactory;
        // Like the session provider, built from contextHolder without a DoubleCheck wrap here.
        this.timeSource = new TimeSourceFactory(contextHolder);
        this.rateLimiter = new RateLimiterFactory(contextHolder);
        Supplier<EventLogger> eventLogger = appModule.eventLoggerProvider;
        Supplier<ErrorReporter> errorReporter = appModule.errorReporterProvider;
        // Local aliases of fields that point at the same provider objects. Further down, scheduler
        // is renamed sharedScheduler.
        Supplier<TimeSource> timeSource = this.timeSource;
        Supplier<ListenerPair<Worker>> worker = this.workerProvider;
        Supplier<Scheduler> scheduler = this.schedulerProvider;
        Supplier trackerFactory = new QuadFactory(eventLogger, errorReporter, this.sessionProvider, this.rateLimiter, 28);
        this.tracker = !(trackerFactory instanceof DoubleCheck) ? new DoubleCheck<>(trackerFactory) : trackerFactory;
        // The same ViewHolderFactory class is used again for mediaViewHolderProvider, there with
        // mediaModule as input.
        this.viewProvider = new ViewHolderFactory(viewModule);
        Supplier<Context> requestContextSource = core.contextProvider;
        // A static factory passed without a wrap to many factories. These include the five
        // listener providers built on adRequestProvider.
        DirectExecutorFactory directExecutor = DirectExecutorModule.provider;
        Supplier<Executor> requestExecutor = appModule.executorProvider;
        Supplier<ScheduledExecutorService> scheduledExecutor = appModule.scheduledExecutorProvider;
        Supplier<TaskRunner> taskRunner = core.taskRunnerProvider;
        Supplier<Clock> clock = appModule.clockProvider;
        Supplier<NetworkMonitor> networkMonitor = core.networkMonitorProvider;
        KeyFactoryMapper keyFactory = this.entryFactory;
        Supplier<NetworkConfig> networkConfig = appModule.networkConfigProvider;
        Supplier signals = this.signalsProvider;
        Supplier<Session> session = this.sessionProvider;
        // Takes twelve providers plus a trailing 0. It mixes CoreComponent and AppModule providers
        // with this component's session, time, tracker and view providers, so every one of them
        // must be assigned before this statement.
        Supplier adRequestFactory = new AdRequestFactory(requestContextSource, directExecutor, requestExecutor, scheduledExecutor, timeSource, this.sessionProvider, taskRunner, this.tracker, this.viewProvider, clock, networkMonitor, networkConfig, 0);
        // This one wrapped provider is shared, so the async worker, metric fallback, tertiary
        // interaction, secondary request listener and secondary display listener providers all
        // draw on the same AdRequest. Each of them is paired with directExecutor.
        this.adRequestProvider = !(adRequestFactory instanceof DoubleCheck) ? new DoubleCheck<>(adRequestFactory) : adRequestFactory;
        // Not wrapped; the double cast through raw Supplier only changes the static type.
        this.asyncWorkerProvider = (Supplier<ListenerPair<Worker>>) (Supplier) new PairedFactory(this.adRequestProvider, directExecutor, 1);
        // Three single providers (CoreComponent's worker listener, the scheduler-based worker and
        // the async worker) and two CoreComponent sets. The resulting set feeds signalProvider.
        ArrayList individualWorkers = new ArrayList<>(3);
        ArrayList workerCollections = new ArrayList<>(2);
        individualWorkers.add(core.workerListenerProvider);
        workerCollections.add(core.firstWorkerListenerSetProvider);
        workerCollections.add(core.secondWorkerListenerSetProvider);
        individualWorkers.add(worker);
        individualWorkers.add(this.asyncWorkerProvider);
        this.asyncWorkerSetProvider = new SetFactory<>(individualWorkers, workerCollections);
        // signalProvider is read by the snapshot getters and also feeds signalStateProvider, which
        // in turn feeds the overlay listener. The worker set therefore sits at the start of that
        // chain.
        Supplier signalFactory = new SelectingFactory(this.asyncWorkerSetProvider, 7);
        this.signalProvider = !(signalFactory instanceof DoubleCheck) ? new DoubleCheck<>(signalFactory) : signalFactory;
        Supplier<Context> contextSource = core.contextProvider;
        Supplier<RequestTracker> requestTracker = appModule.requestTrackerProvider;
        Supplier<QueryBuilder> queryBuilder = appModule.queryBuilderProvider;
        Supplier<EventLogger> contextLogger = appModule.eventLoggerProvider;
        // The session input here is the session alias, the same provider as sessionProvider.
        Supplier requestContextFactory = new RequestContextFactory(contextSource, requestTracker, queryBuilder, timeSource, session, contextLogger, 1);
        this.contextProvider = !(requestContextFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestContextFactory) : requestContextFactory;
        Supplier<Context> storageContext = core.contextProvider;
        Supplier<RequestTracker> storageTracker = appModule.requestTrackerProvider;
        Supplier<EventLogger> storageLogger = appModule.eventLoggerProvider;
        Supplier<ConfigStore> configStore = appModule.configStoreProvider;
        Supplier<String> identifier = core.identifierProvider;
        StorageFactory storageFactory;
        // Adds a configuration store and CoreComponent's identifier to the inputs the request
        // context uses. The storage provider then backs four TripleFactory listener providers.
        storageFactory = new StorageFactory(storageContext, storageTracker, timeSource, session, storageLogger, configStore, identifier, 2);
        this.storageProvider = (Object) storageFactory instanceof DoubleCheck ? (Supplier<Storage>) (Supplier) storageFactory : new DoubleCheck<>(storageFactory);
        Supplier metricsFactory = new TripleFactory(this.contextProvider, directExecutor, this.storageProvider, 14);
        this.metricsProvider = !(metricsFactory instanceof DoubleCheck) ? new DoubleCheck<>(metricsFactory) : metricsFactory;
        Supplier<Executor> metricsExecutor = appModule.executorProvider;
        Supplier<Scheduler> sharedScheduler;
        // The assignment inside the argument list makes sharedScheduler the same provider as
        // schedulerProvider. It is reused for the click, overlay, scheduled and secondary overlay
        // listeners.
        Supplier metricsSinkFactory = new BoundFactory(sharedScheduler = scheduler, metricsExecutor, 3);
        this.metricsSinkProvider = !(metricsSinkFactory instanceof DoubleCheck) ? new DoubleCheck<>(metricsSinkFactory) : metricsSinkFactory;
        this.metricsFallbackProvider = (Supplier<ListenerPair<Metric>>) (Supplier) new BoundFactory(this.adRequestProvider, directExecutor, 2);
        // Five single providers (two from CoreComponent, then the context/storage metrics, the
        // scheduler-based sink and the AdRequest-based fallback) and two CoreComponent sets.
        ArrayList individualMetrics = new ArrayList<>(5);
        ArrayList metricCollections = new ArrayList<>(2);
        individualMetrics.add(core.firstMetricListenerProvider);
        individualMetrics.add(core.secondMetricListenerProvider);
        metricCollections.add(core.firstMetricListenerSetProvider);
        metricCollections.add(core.secondMetricListenerSetProvider);
        individualMetrics.add(this.metricsProvider);
        individualMetrics.add(this.metricsSinkProvider);
        individualMetrics.add(this.metricsFallbackProvider);
        this.metricsSetProvider = new SetFactory<>(individualMetrics, metricCollections);
        // policyProvider is the first value both snapshot getters pass on, and it is also an input
        // of the media assembler.
        Supplier policyFactory = new SelectingFactory(this.metricsSetProvider, 6);
        this.policyProvider = !(policyFactory instanceof DoubleCheck) ? new DoubleCheck<>(policyFactory) : policyFactory;
        Supplier impressionFactory = new TripleFactory(this.contextProvider, directExecutor, this.storageProvider, 15);
        this.impressionProvider = !(impressionFactory instanceof DoubleCheck) ? new DoubleCheck<>(impressionFactory) : impressionFactory;
        Supplier<Executor> clickExecutor = appModule.executorProvider;
        Supplier clickFactory = new LinkedFactory(sharedScheduler, clickExecutor, 4);
        this.clickProvider = !(clickFactory instanceof DoubleCheck) ? new DoubleCheck<>(clickFactory) : clickFactory;
        Supplier<Executor> overlayExecutor = appModule.executorProvider;
        Supplier overlayFactory = new JoinedFactory(sharedScheduler, overlayExecutor, 3);
        this.overlayProvider = !(overlayFactory instanceof DoubleCheck) ? new DoubleCheck<>(overlayFactory) : overlayFactory;
        Supplier layoutFactory = LayoutModule.provider;
        // The wrapped layout provider is shared by the overlay fallback and the state snapshot
        // factory.
        this.layoutProvider = !(layoutFactory instanceof DoubleCheck) ? new DoubleCheck<>(layoutFactory) : layoutFactory;
        this.overlayFallbackProvider = (Supplier<ListenerPair<Overlay>>) (Supplier) new ComposedFactory(this.layoutProvider, directExecutor, 6);
        ArrayList individualOverlays = new ArrayList<>(2);
        ArrayList overlayCollections = new ArrayList<>(1);
        overlayCollections.add(core.overlayListenerSetProvider);
        individualOverlays.add(this.overlayProvider);
        individualOverlays.add(this.overlayFallbackProvider);
        // One CoreComponent set and two own providers. Placement is then built from this set and
        // the session.
        this.overlaySetProvider = new SetFactory<>(individualOverlays, overlayCollections);
        Supplier<Session> placementSession;
        // placementSession is another alias of sessionProvider and is reused by the session
        // monitor.
        Supplier placementFactory = new ComposedFactory(this.overlaySetProvider, placementSession = session, 5);
        this.placementProvider = !(placementFactory instanceof DoubleCheck) ? new DoubleCheck<>(placementFactory) : placementFactory;
        this.secondaryInteractionProvider = (Supplier<ListenerPair<Interaction>>) (Supplier) new ComposedFactory(this.placementProvider, directExecutor, 1);
        this.tertiaryInteractionProvider = (Supplier<ListenerPair<Interaction>>) (Supplier) new LinkedFactory(this.adRequestProvider, directExecutor, 3);
        // Six single providers: two from CoreComponent, then the impression, click,
        // placement-based and AdRequest-based interactions. requestContext is an alias of
        // contextProvider that the storage listener uses later.
        ArrayList individualInteractions = new ArrayList<>(6);
        Supplier<RequestContext> requestContext = this.contextProvider;
        ArrayList interactionCollections = new ArrayList<>(2);
        individualInteractions.add(core.firstInteractionListenerProvider);
        individualInteractions.add(core.secondInteractionListenerProvider);
        interactionCollections.add(core.firstInteractionListenerSetProvider);
        interactionCollections.add(core.secondInteractionListenerSetProvider);
        individualInteractions.add(this.impressionProvider);
        individualInteractions.add(this.clickProvider);
        individualInteractions.add(this.secondaryInteractionProvider);
        individualInteractions.add(this.tertiaryInteractionProvider);
        this.interactionSetProvider = new SetFactory<>(individualInteractions, interactionCollections);
        // The event provider built on this set goes both to the snapshot getters and to the media
        // assembler.
        Supplier eventFactory = new SwitchingFactory(this.interactionSetProvider, 4);
        this.eventProvider = !(eventFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventFactory) : eventFactory;
        Supplier<ErrorReporter> monitorReporter = appModule.errorReporterProvider;
        // Pairs the session with AppModule's error reporter. The resulting monitor reaches
        // listeners through a ComposedFactory with directExecutor.
        Supplier sessionMonitorFactory = new PairedFactory(placementSession, monitorReporter, 3);
        this.sessionMonitorProvider = !(sessionMonitorFactory instanceof DoubleCheck) ? new DoubleCheck<>(sessionMonitorFactory) : sessionMonitorFactory;
        this.sessionMonitorListenerProvider = (Supplier<ListenerPair<SessionMonitor>>) (Supplier) new ComposedFactory(this.sessionMonitorProvider, directExecutor, 2);
        ArrayList individualMonitors = new ArrayList<>(1);
        ArrayList monitorCollections = new ArrayList<>(1);
        monitorCollections.add(core.sessionMonitorListenerSetProvider);
        individualMonitors.add(this.sessionMonitorListenerProvider);
        this.sessionMonitorSetProvider = new SetFactory<>(individualMonitors, monitorCollections);
        Supplier monitorEmitterFactory = new SwitchingFactory(this.sessionMonitorSetProvider, 7);
        this.sessionMonitorEmitterProvider = !(monitorEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(monitorEmitterFactory) : monitorEmitterFactory;
        Supplier<Executor> scheduledListenerExecutor = appModule.executorProvider;
        Supplier scheduledListenerFactory = new LinkedFactory(sharedScheduler, scheduledListenerExecutor, 5);
        this.scheduledListenerProvider = !(scheduledListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(scheduledListenerFactory) : scheduledListenerFactory;
        ArrayList individualScheduled = new ArrayList<>(1);
        ArrayList scheduledCollections = new ArrayList<>(1);
        scheduledCollections.add(core.scheduledListenerSetProvider);
        individualScheduled.add(this.scheduledListenerProvider);
        this.scheduledListenerSetProvider = new SetFactory<>(individualScheduled, scheduledCollections);
        // scheduledEmitterProvider goes both to the snapshot getters and to the media assembler.
        Supplier scheduledEmitterFactory = new WrappingFactory(this.scheduledListenerSetProvider, 5);
        this.scheduledEmitterProvider = !(scheduledEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(scheduledEmitterFactory) : scheduledEmitterFactory;
        // keyFactory and signals are aliases of entryFactory and signalsProvider. BindingFactory
        // is reused for mediaBinderProvider with different inputs.
        Supplier requestListenerFactory = new BindingFactory(keyFactory, signals);
        this.requestListenerProvider = !(requestListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestListenerFactory) : requestListenerFactory;
        this.secondaryRequestListenerProvider = (Supplier<ListenerPair<RequestListener>>) (Supplier) new ComposedFactory(this.adRequestProvider, directExecutor, 3);
        // Six single providers (four from CoreComponent, then the signals-based and
        // AdRequest-based ones) and three CoreComponent sets. The emitter built from this set is
        // read by both snapshot getters and by AdLoadState.
        ArrayList individualRequestListeners = new ArrayList<>(6);
        ArrayList requestListenerCollections = new ArrayList<>(3);
        individualRequestListeners.add(core.firstRequestListenerProvider);
        individualRequestListeners.add(core.secondRequestListenerProvider);
        individualRequestListeners.add(core.thirdRequestListenerProvider);
        requestListenerCollections.add(core.firstRequestListenerSetProvider);
        requestListenerCollections.add(core.secondRequestListenerSetProvider);
        requestListenerCollections.add(core.thirdRequestListenerSetProvider);
        individualRequestListeners.add(core.fourthRequestListenerProvider);
        individualRequestListeners.add(this.requestListenerProvider);
        individualRequestListeners.add(this.secondaryRequestListenerProvider);
        this.requestListenerSetProvider = new SetFactory<>(individualRequestListeners, requestListenerCollections);
        Supplier requestEmitterFactory = new CollectingFactory(this.requestListenerSetProvider, 4);
        this.requestEmitterProvider = !(requestEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestEmitterFactory) : requestEmitterFactory;
        // Built on signalProvider rather than on a set, and in this class only the overlay
        // listener below consumes it.
        Supplier signalStateFactory = new SelectingFactory(this.signalProvider, 5);
        this.signalStateProvider = !(signalStateFactory instanceof DoubleCheck) ? new DoubleCheck<>(signalStateFactory) : signalStateFactory;
        // Uses the shared entryFactory again, this time with signalStateProvider instead of
        // signalsProvider.
        this.overlayListenerProvider = (Supplier<ListenerPair<zzo>>) (Supplier) new OverlayListenerFactory(this.entryFactory, this.signalStateProvider);
        Supplier<Executor> overlayListenerExecutor = this.moduleConfig.executorProvider;
        Supplier secondaryOverlayListenerFactory = new BoundFactory(sharedScheduler, overlayListenerExecutor, 4);
        this.secondaryOverlayListenerProvider = !(secondaryOverlayListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(secondaryOverlayListenerFactory) : secondaryOverlayListenerFactory;
        ArrayList individualOverlayListeners = new ArrayList<>(2);
        ArrayList overlayListenerCollections = new ArrayList<>(1);
        // this.coreComponent is the core parameter stored earlier, so reading through either gives
        // the same providers.
        overlayListenerCollections.add(this.coreComponent.overlayEventListenerSetProvider);
        individualOverlayListeners.add(this.overlayListenerProvider);
        individualOverlayListeners.add(this.secondaryOverlayListenerProvider);
        this.overlayListenerSetProvider = new SetFactory<>(individualOverlayListeners, overlayListenerCollections);
        Supplier overlayEventEmitterFactory = new CollectingFactory(this.overlayListenerSetProvider, 5);
        this.overlayEventEmitterProvider = !(overlayEventEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(overlayEventEmitterFactory) : overlayEventEmitterFactory;
        // Built straight from viewModule without a wrap. The media controller, content loader,
        // media presenter, state providers and snapshot factory all take it.
        this.mediaContentProvider = new MediaContentFactory(viewModule);
        this.mediaControllerProvider = new MediaControllerFactory(this.mediaContentProvider);
        Supplier<Executor> videoExecutor = this.moduleConfig.executorProvider;
        // Left unwrapped; it combines mediaModule, the media controller and AppModule's executor.
        this.videoLifecycleProvider = new VideoLifecycleListenerFactory(mediaModule, this.mediaControllerProvider, videoExecutor);
        ArrayList individualVideoListeners = new ArrayList<>(1);
        ArrayList videoListenerCollections = new ArrayList<>(1);
        videoListenerCollections.add(this.coreComponent.videoLifecycleListenerSetProvider);
        individualVideoListeners.add(this.videoLifecycleProvider);
        this.videoLifecycleSetProvider = new SetFactory<>(individualVideoListeners, videoListenerCollections);
        Supplier videoEmitterFactory = new VideoLifecycleEmitterFactory(this.videoLifecycleSetProvider);
        this.videoLifecycleEmitterProvider = !(videoEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(videoEmitterFactory) : videoEmitterFactory;
        Supplier storageListenerFactory = new TripleFactory(requestContext, directExecutor, this.storageProvider, 13);
        this.storageListenerProvider = !(storageListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(storageListenerFactory) : storageListenerFactory;
        ArrayList individualStorageListeners = new ArrayList<>(1);
        // The list of set providers is empty, so this group holds only the one own listener. The
        // report listener group below has the same shape.
        List storageListenerCollections = Collections.emptyList();
        individualStorageListeners.add(this.storageListenerProvider);
        this.storageListenerSetProvider = new SetFactory<>(individualStorageListeners, storageListenerCollections);
        Supplier storageEmitterFactory = new CollectingFactory(this.storageListenerSetProvider, 6);
        this.storageEmitterProvider = !(storageEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(storageEmitterFactory) : storageEmitterFactory;
        Supplier<Executor> displayExecutor = this.moduleConfig.executorProvider;
        Supplier displayListenerFactory = new JoinedFactory(this.schedulerProvider, displayExecutor, 2);
        this.displayListenerProvider = !(displayListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(displayListenerFactory) : displayListenerFactory;
        this.secondaryDisplayListenerProvider = (Supplier<ListenerPair<DisplayListener>>) (Supplier) new JoinedFactory(this.adRequestProvider, directExecutor, 1);
        ArrayList individualDisplayListeners = new ArrayList<>(2);
        ArrayList displayListenerCollections = new ArrayList<>(1);
        displayListenerCollections.add(this.coreComponent.displayListenerSetProvider);
        individualDisplayListeners.add(this.displayListenerProvider);
        individualDisplayListeners.add(this.secondaryDisplayListenerProvider);
        this.displayListenerSetProvider = new SetFactory<>(individualDisplayListeners, displayListenerCollections);
        // Not wrapped, and it is an input of the report emitter rather than of the snapshot
        // getters.
        this.displayEmitterProvider = new DisplayEmitterFactory(this.displayListenerSetProvider);
        Supplier reportListenerFactory = new TripleFactory(this.contextProvider, directExecutor, this.storageProvider, 12);
        this.reportListenerProvider = !(reportListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(reportListenerFactory) : reportListenerFactory;
        ArrayList individualReportListeners = new ArrayList<>(1);
        List reportListenerCollections = Collections.emptyList();
        individualReportListeners.add(this.reportListenerProvider);
        this.reportListenerSetProvider = new SetFactory<>(individualReportListeners, reportListenerCollections);
        Supplier<ScheduledExecutorService> reportExecutor = this.moduleConfig.scheduledExecutorProvider;
        // Combines the display emitter, the report listener set, directExecutor and AppModule's
        // scheduled executor. reportEmitterProvider is the last value passed to both snapshot
        // getters.
        Supplier reportEmitterFactory = new QuadFactory(this.displayEmitterProvider, this.reportListenerSetProvider, directExecutor, reportExecutor, 5);
        this.reportEmitterProvider = !(reportEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(reportEmitterFactory) : reportEmitterFactory;
        // Built from contextHolder and used by client info and by the reporter, recorder and
        // notifier state providers.
        this.clientVersionProvider = new ClientVersionFactory(contextHolder);
        Supplier<VersionDetails> versionDetails = this.coreComponent.versionDetailsProvider;
        this.clientInfoProvider = new ClientInfoFactory(this.sessionProvider, this.clientVersionProvider, versionDetails, this.rateLimiter);
        ArrayList individualClientListeners = new ArrayList<>(1);
        ArrayList clientListenerCollections = new ArrayList<>(1);
        clientListenerCollections.add(this.coreComponent.clientListenerSetProvider);
        // Unlike the other groups, both entries come from CoreComponent, so no provider of this
        // component is in the client listener set.
        individualClientListeners.add(this.coreComponent.clientListenerProvider);
        this.clientListenerSetProvider = new SetFactory<>(individualClientListeners, clientListenerCollections);
        this.clientEmitterProvider = new ClientEmitterFactory(this.clientListenerSetProvider);
        Supplier<LoadMonitor> loadMonitor = this.coreComponent.loadMonitorProvider;
        // Not wrapped. It takes the signal bundle and request emitter built above, so those two
        // must be assigned first, and the snapshot factory later reads it through the adLoadState
        // alias.
        this.adLoadStateProvider = new AdLoadStateFactory(this.timeSource, this.sessionProvider, this.signalBundleProvider, this.requestEmitterProvider, loadMonitor, this.clientInfoProvider, this.schedulerProvider, this.clientEmitterProvider);
        this.mediaSettingProvider = new MediaSettingFactory(mediaModule);
        this.mediaStateProvider = new MediaStateFactory(mediaModule);
        this.mediaSourceProvider = new MediaSourceFactory(mediaModule);
        Supplier<Context> assemblerContext = this.coreComponent.appContextProvider;
        Supplier<zzcgz> sdkInfo = this.moduleConfig.sdkInfoProvider;
        Supplier<AdLoadState> adLoadState = this.adLoadStateProvider;
        Supplier<AppInfo> assemblerAppInfo = this.coreComponent.appInfoProvider;
        // Receives the same event, policy and scheduled-emitter providers that the snapshot
        // getters read, so the assembler and the snapshots share those instances. The trailing 0
        // is the only argument that is not a provider.
        Supplier mediaAssemblerFactory = new MediaAssemblerFactory(this.mediaSettingProvider, this.mediaStateProvider, this.mediaSourceProvider, this.eventProvider, this.policyProvider, this.scheduledEmitterProvider, assemblerContext, this.sessionProvider, sdkInfo, assemblerAppInfo, 0);
        this.mediaAssemblerProvider = !(mediaAssemblerFactory instanceof DoubleCheck) ? new DoubleCheck<>(mediaAssemblerFactory) : mediaAssemblerFactory;
        this.mediaBinderProvider = (Supplier<MediaBinder>) (Supplier) new BindingFactory(mediaModule, this.mediaAssemblerProvider);
        // Derived from the session provider and wrapped. It is shared by the media presenter and
        // the snapshot factory.
        SelectingFactory sessionInfoFactory = new SelectingFactory(this.sessionProvider, 13);
        this.sessionInfoProvider = (Object) sessionInfoFactory instanceof DoubleCheck ? (Supplier<SessionInfo>) (Supplier) sessionInfoFactory : new DoubleCheck<>(sessionInfoFactory);
        this.mediaViewHolderProvider = (Supplier<MediaViewHolder>) (Supplier) new ViewHolderFactory(mediaModule);
        this.mediaRendererProvider = new MediaRendererFactory(mediaModule);
        this.contentLoaderProvider = new ContentLoaderFactory(this.mediaContentProvider);
        SwitchingFactory contentCacheFactory = new SwitchingFactory(this.contentLoaderProvider, 9);
        // The cache wraps the content loader, and the wrapped instance is shared by the media
        // presenter and the snapshot factory.
        this.contentCacheProvider = (Object) contentCacheFactory instanceof DoubleCheck ? (Supplier<ContentCache>) (Supplier) contentCacheFactory : new DoubleCheck<>(contentCacheFactory);
        Supplier<zzg> sdkUtil = this.coreComponent.sdkUtilProvider;
        Supplier<AppInfo> presenterAppInfo = this.coreComponent.appInfoProvider;
        Supplier<Executor> presenterExecutor = this.moduleConfig.executorProvider;
        // directExecutor is cast to raw Supplier because its static type is DirectExecutorFactory.
        // The presenter itself is left unwrapped.
        this.mediaPresenterProvider = new MediaPresenterFactory(sdkUtil, presenterAppInfo, this.sessionInfoProvider, this.mediaContentProvider, this.mediaViewHolderProvider, this.mediaRendererProvider, presenterExecutor, (Supplier) directExecutor, this.contentCacheProvider);
        // Resolved at the end of the constructor, once the snapshot factory can be built.
        this.stateSnapshotProvider = new DelegateFactory<>();
        // The reporter, recorder, notifier, observer and state presenter all take
        // stateSnapshotProvider, while the snapshot factory takes all of them. The placeholder
        // therefore has to exist before these providers and be filled after them.
        TripleFactory stateReporterFactory = new TripleFactory(this.clientVersionProvider, this.stateSnapshotProvider, this.mediaContentProvider, 22);
        this.stateReporterProvider = (Object) stateReporterFactory instanceof DoubleCheck ? (Supplier<StateReporter>) (Supplier) stateReporterFactory : new DoubleCheck<>(stateReporterFactory);
        TripleFactory stateRecorderFactory = new TripleFactory(this.clientVersionProvider, this.stateSnapshotProvider, this.mediaContentProvider, 21);
        this.stateRecorderProvider = (Object) stateRecorderFactory instanceof DoubleCheck ? (Supplier<StateRecorder>) (Supplier) stateRecorderFactory : new DoubleCheck<>(stateRecorderFactory);
        TripleFactory stateNotifierFactory = new TripleFactory(this.clientVersionProvider, this.stateSnapshotProvider, this.mediaContentProvider, 23);
        this.stateNotifierProvider = (Object) stateNotifierFactory instanceof DoubleCheck ? (Supplier<StateNotifier>) (Supplier) stateNotifierFactory : new DoubleCheck<>(stateNotifierFactory);
        BoundFactory stateObserverFactory = new BoundFactory(this.stateSnapshotProvider, this.mediaContentProvider, 7);
        this.stateObserverProvider = (Object) stateObserverFactory instanceof DoubleCheck ? (Supplier<StateObserver>) (Supplier) stateObserverFactory : new DoubleCheck<>(stateObserverFactory);
        Supplier<Context> presenterContext = this.coreComponent.contextProvider;
        Supplier<MediaPresenter> mediaPresenter = this.mediaPresenterProvider;
        // mediaPresenter is an alias of mediaPresenterProvider, so the state presenter and the
        // snapshot factory use the same presenter provider.
        QuadFactory statePresenterFactory = new QuadFactory(presenterContext, this.mediaContentProvider, this.mediaPresenterProvider, this.stateSnapshotProvider, 9);
        this.statePresenterProvider = (Object) statePresenterFactory instanceof DoubleCheck ? (Supplier<StatePresenter>) (Supplier) statePresenterFactory : new DoubleCheck<>(statePresenterFactory);
        Supplier<Context> builderContext = this.coreComponent.contextProvider;
        Supplier<AppInfo> builderAppInfo = this.coreComponent.appInfoProvider;
        ViewBuilderFactory viewBuilderFactory;
        // Also kept in a local so the snapshot factory can take it; it is not wrapped.
        this.viewBuilderProvider = viewBuilderFactory = new ViewBuilderFactory(viewModule, builderContext, builderAppInfo);
        Supplier<Executor> snapshotExecutor = this.moduleConfig.executorProvider;
        Supplier<LayoutConfig> layoutConfig = this.coreComponent.layoutConfigProvider;
        Supplier<Clock> snapshotClock = this.moduleConfig.clockProvider;
        Supplier<zzcgz> snapshotSdkInfo = this.moduleConfig.sdkInfoProvider;
        Supplier<Context> snapshotContext = this.coreComponent.contextProvider;
        Supplier<OverlayConfig> overlayConfig = this.moduleConfig.overlayConfigProvider;
        // Takes nineteen inputs, all assigned above, which is why this factory can only be built
        // at the end.
        Supplier stateSnapshotFactory = new StateSnapshotFactory(adLoadState, snapshotExecutor, this.mediaContentProvider, this.mediaBinderProvider, mediaPresenter, this.sessionInfoProvider, layoutConfig, this.stateReporterProvider, this.stateRecorderProvider, this.stateNotifierProvider, this.stateObserverProvider, this.statePresenterProvider, viewBuilderFactory, snapshotClock, snapshotSdkInfo, snapshotContext, this.contentCacheProvider, this.layoutProvider, overlayConfig);
        // The DoubleCheck wrap is applied before the delegate is set, so calls through
        // stateSnapshotProvider reach the wrapped provider. Nothing in the constructor calls get()
        // on it before this point.
        DelegateFactory.setDelegate(this.stateSnapshotProvider, !(stateSnapshotFactory instanceof DoubleCheck) ? new DoubleCheck<>(stateSnapshotFactory) : stateSnapshotFactory);
    }

    /**
     * Returns the bundle built from the signal-listener set.
     */
    @Override
    public final SignalBundle getRequestConfig() {
        return signalBundleProvider.get();
    }

    /**
     * Reads ten values in a fixed order that must match the SignalsSnapshot constructor. A new
     * snapshot object is made on each call, while wrapped providers hand back the same instances.
     */
    @Override
    public final SignalsSnapshot getSignals() {
        return new SignalsSnapshot(policyProvider.get(), scheduledEmitterProvider.get(), eventProvider.get(),
                signalProvider.get(), requestEmitterProvider.get(), coreComponent.requestConfigurationProvider.get(),
                overlayEventEmitterProvider.get(), videoLifecycleEmitterProvider.get(), storageEmitterProvider.get(),
                reportEmitterProvider.get());
    }

    /**
     * Passes the same ten values in the same order as getSignals; only the snapshot type differs.
     */
    @Override
    public final LiteSignalsSnapshot getSignalsLite() {
        return new LiteSignalsSnapshot(policyProvider.get(), scheduledEmitterProvider.get(), eventProvider.get(),
                signalProvider.get(), requestEmitterProvider.get(), coreComponent.requestConfigurationProvider.get(),
                overlayEventEmitterProvider.get(), videoLifecycleEmitterProvider.get(), storageEmitterProvider.get(),
                reportEmitterProvider.get());
    }

    /**
     * Reads through the DelegateFactory filled at the end of the constructor, so it works once
     * construction has finished.
     */
    @Override
    public final StateSnapshot getStateSnapshot() {
        return stateSnapshotProvider.get();
    }
}
