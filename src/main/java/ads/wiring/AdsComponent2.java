/*
 * Builds a graph of suppliers that produce the ad request, tracking, media and rendering objects,
 * ending in apiResponseSupplier and in the RequestConfig that getRequestConfig returns. The
 * constructor wires each factory to the suppliers it needs and wraps most of them in
 * MemoizedSupplier, so every dependent shares one instance. Repeated contributions are gathered by
 * SetFactory, which joins single-item suppliers with whole-set suppliers, and that set is then
 * passed to a factory that builds one object from it. Everything is assigned in dependency order,
 * and three pools are created first and shared by the factories that need them.
 */
package ads.wiring;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzcgz;

import app.support.KeyFactoryMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * All fields are public and final and are assigned only in the constructor, in an order where each
 * supplier already exists before any factory is handed it.
 */
public final class AdsComponent2 extends AdsComponentBase {

    /**
     * The two modules provide the suppliers this component does not build itself, such as
     * contexts, executors, clocks, loggers and the core listener sets that are merged with the
     * local contributions below.
     */
    public final AppModule appComponent;
    public final CoreModule coreComponent;
    public final ContextHolder contextHolder;
    public final OverlayFactory overlayFactory;
    /**
     * These three pools are created once per component and shared: resourcePool goes to
     * ListenerFactory, MediaListenerFactory and the overlay ModuleFactory, taskQueue to
     * GmsBindingFactory and cacheBuffer to CacheProviderFactory.
     */
    public final KeyFactoryMapper resourcePool;
    public final TaskQueue taskQueue;
    public final CacheBuffer cacheBuffer;
    /**
     * Held unwrapped, so each factory that reads it calls the same ConfigProvider directly rather
     * than a cached value.
     */
    public final Supplier<ConfigSource> configSupplier;
    public final Supplier nativeSupplier;
    /**
     * Most features follow the same shape: suppliers of single Lazy items, a Set supplier that
     * joins them with core sets, and a memoized object built from that set.
     */
    public final Supplier<Lazy<Listener>> eventSupplier;
    public final Supplier<ResponseHandler> requestSupplier;
    public final Supplier<JSONObject> jsonSupplier;
    public final Supplier<RequestSource> gmsConfigSupplier;
    public final Supplier<NetworkClient> clientSupplier;
    public final Supplier<PolicyResolver> adSupplier;
    public final Supplier<PipelineConfig> pipelineSupplier;
    public final Supplier<Set<Lazy<Listener>>> listenerSetSupplier;
    public final Supplier<Set<Lazy<Listener>>> eventSetSupplier;
    public final Supplier<SessionSource> sessionSupplier;
    public final Supplier<Scheduler> schedulerSupplier;
    public final Supplier<Lazy<Viewer>> bridgeSupplier;
    public final Supplier<DeviceInfo> videoSupplier;
    public final Supplier<AppInfo> mediaSupplier;
    public final Supplier<SessionList> renderSupplier;
    public final Supplier<View> adViewSupplier;
    public final Supplier<ClickHandler> webViewSupplier;
    public final Supplier<Lazy<Viewer>> clickSupplier;
    public final Supplier<Set<Lazy<Viewer>>> clickSetSupplier;
    public final Supplier<Signal> signalSupplier;
    public final Supplier<Tracking> deviceSupplier;
    public final Supplier<Consent> appInfoSupplier;
    public final Supplier<Lazy<Permission>> sessionListSupplier;
    public final Supplier<Lazy<Permission>> eventListSupplier;
    public final Supplier<Lazy<Permission>> trackingSupplier;
    public final Supplier<Set<Lazy<Permission>>> trackingSetSupplier;
    public final Supplier<Loader> permissionSupplier;
    public final Supplier<Lazy<Preload>> loaderSupplier;
    public final Supplier<Lazy<Preload>> preloadSupplier;
    public final Supplier<Lazy<LifecycleListener>> lifecycleSupplier;
    public final Supplier<Set<Lazy<LifecycleListener>>> lifecycleSetSupplier;
    public final Supplier<RenderConfig> renderOptionsSupplier;
    public final Supplier<Lazy<Preload>> bannerSupplier;
    public final Supplier<Lazy<Preload>> interstitialSupplier;
    public final Supplier<Set<Lazy<Preload>>> rewardSetSupplier;
    public final Supplier<Set<Lazy<Preload>>> preloadSetSupplier;
    public final Supplier<RequestConfig> requestConfigSupplier;
    public final Supplier<Interstitial> interstitialLoaderSupplier;
    public final Supplier<Lazy<Interstitial>> interstitialSetSupplier;
    public final Supplier<Set<Lazy<Interstitial>>> interstitialListSupplier;
    public final Supplier<Reward> rewardSupplier;
    public final Supplier<Lazy<Mediation>> mediationProviderSupplier;
    public final Supplier<Set<Lazy<Mediation>>> mediationSetSupplier;
    public final Supplier<BridgeAdapter> bridgeAdapterSupplier;
    public final Supplier<Lazy<Native>> nativeLoaderSupplier;
    public final Supplier<Lazy<Native>> nativeHolderSupplier;
    public final Supplier<Set<Lazy<Native>>> nativeSetSupplier;
    public final Supplier<NativeOptions> nativeOptionsSupplier;
    public final Supplier<Video> videoHolderSupplier;
    public final Supplier<Set<Lazy<Media>>> mediaSetSupplier;
    public final Supplier<Lazy<Media>> mediaLoaderSupplier;
    public final Supplier<Lazy<Media>> mediaProviderSupplier;
    public final Supplier<Set<Lazy<Media>>> mediaListSupplier;
    public final Supplier<Render> renderLoaderSupplier;
    public final Supplier<AdView> adViewHolderSupplier;
    public final Supplier<Lazy<zzo>> overlayLoaderSupplier;
    public final Supplier<Lazy<zzo>> overlaySupplier;
    public final Supplier<Set<Lazy<zzo>>> overlaySetSupplier;
    public final Supplier<WebView> webViewLoaderSupplier;
    public final Supplier<Set<Lazy<VideoController.VideoLifecycleCallbacks>>> videoLifecycleSetSupplier;
    public final Supplier<Session> sessionHolderSupplier;
    public final Supplier<Lazy<Event>> eventHolderSupplier;
    public final Supplier<Set<Lazy<Event>>> eventCollectionSupplier;
    public final Supplier<EventSource> eventSourceSupplier;
    public final Supplier<Lazy<Tracker>> trackerSupplier;
    public final Supplier<Lazy<Tracker>> trackerLoaderSupplier;
    public final Supplier<Set<Lazy<Tracker>>> trackerSetSupplier;
    public final Supplier<TrackingSet> trackingHolderSupplier;
    public final Supplier<Lazy<Trackable>> trackableSupplier;
    public final Supplier<Set<Lazy<Trackable>>> trackableSetSupplier;
    public final Supplier<TrackingConfig> trackingConfigSupplier;
    public final Supplier<Set<Lazy<Callback>>> callbackSetSupplier;
    public final Supplier<Set<Lazy<Callback>>> callbackListSupplier;
    public final Supplier<Set<Lazy<Callback>>> callbackCollectionSupplier;
    public final Supplier<AdsLoader> adsLoaderSupplier;
    public final Supplier<CacheProvider> cacheProviderSupplier;
    public final Supplier<zzb> callbackHolderSupplier;
    public final Supplier<Set<Lazy<Ad>>> adSetSupplier;
    public final Supplier<AdRequest> adRequestSupplier;
    public final Supplier<ApiResponse> apiResponseSupplier;

    /**
     * A final field read before its assignment is still null, so moving a line above the supplier
     * it reads would hand that factory null instead of a supplier; keep every assignment below the
     * fields it depends on.
     */
    public AdsComponent2(AppModule appModule, CoreModule coreModule, ContextHolder contextHolder2, OverlayFactory overlayFactory2) {
        this.appComponent = appModule;
        this.coreComponent = coreModule;
        this.contextHolder = contextHolder2;
        this.overlayFactory = overlayFactory2;
        // Built with new here, so two components never share these pools even when they share the
        // same modules.
        this.resourcePool = new KeyFactoryMapper(3);
        this.taskQueue = new TaskQueue(2);
        this.cacheBuffer = new CacheBuffer(2);
        // Assigned before everything else because most later factories take configSupplier as an
        // input.
        this.configSupplier = new ConfigProvider(contextHolder2);
        Supplier nativeSource = new MapFactory(coreModule.applicationContextSupplier, this.configSupplier, appModule.preferencesSupplier, 17);
        Object obj = MemoizedSupplier.UNINITIALIZED;
        // Each scoped binding is wrapped once so that it is only created a single time.
        this.nativeSupplier = !(nativeSource instanceof MemoizedSupplier) ? new MemoizedSupplier(nativeSource) : nativeSource;
        ListenerFactory listenerFactory = new ListenerFactory(this.resourcePool, this.nativeSupplier);
        // The cast to Object lets the same instanceof test be written for any factory type; a
        // factory that already is a MemoizedSupplier is reused as is, any other is wrapped.
        this.eventSupplier = (Object) listenerFactory instanceof MemoizedSupplier ? (Supplier<Lazy<Listener>>) listenerFactory : new MemoizedSupplier<>(listenerFactory);

        WrapperFactory wrapperFactory = new WrapperFactory(this.appComponent.responseSourceSupplier, 3);
        this.requestSupplier = (Object) wrapperFactory instanceof MemoizedSupplier ? (Supplier<ResponseHandler>) wrapperFactory : new MemoizedSupplier<>(wrapperFactory);
        ConfigFactory configFactory = new ConfigFactory(this.configSupplier, 0);
        this.jsonSupplier = (Object) configFactory instanceof MemoizedSupplier ? configFactory : new MemoizedSupplier<>(configFactory);
        Supplier<zzcgz> parcelSource = this.appComponent.infoParcelSupplier;
        TimeSource timeSource = TimeSources.SYSTEM;
        // jsonSupplier must be assigned on the line above, since this factory captures it together
        // with the config, the app module's info parcel and the system time source.
        RequestFactory requestFactory = new RequestFactory(this.configSupplier, parcelSource, this.jsonSupplier, timeSource, 0);
        this.gmsConfigSupplier = (Object) requestFactory instanceof MemoizedSupplier ? requestFactory : new MemoizedSupplier<>(requestFactory);
        // The network client depends on the memoized gmsConfigSupplier, so it and adSupplier below
        // see the same request source instance.
        NetworkFactory networkFactory = new NetworkFactory(this.coreComponent.contextSupplier, this.gmsConfigSupplier, 1);
        this.clientSupplier = (Object) networkFactory instanceof MemoizedSupplier ? (Supplier<NetworkClient>) networkFactory : new MemoizedSupplier<>(networkFactory);
        MapFactory mapFactory2 = new MapFactory(this.gmsConfigSupplier, this.requestSupplier, ClockSources.SYSTEM, 3);
        this.adSupplier = (Object) mapFactory2 instanceof MemoizedSupplier ? (Supplier<PolicyResolver>) mapFactory2 : new MemoizedSupplier<>(mapFactory2);
        Supplier<Executor> executorSupplier = this.appComponent.executorSupplier;
        // The pipeline combines the response handler, the network client, the app executor, the
        // policy resolver and the app clock; together with jsonSupplier it later feeds three
        // MapFactory variants: listenerSetSupplier, rewardSetSupplier and callbackListSupplier.
        ExecutorFactory executorFactory2 = new ExecutorFactory(this.requestSupplier, this.clientSupplier, executorSupplier, this.adSupplier, this.appComponent.clockSupplier, 1);
        this.pipelineSupplier = !(executorFactory2 instanceof MemoizedSupplier) ? new MemoizedSupplier(executorFactory2) : executorFactory2;
        MapFactory listenerSetFactory = new MapFactory(this.pipelineSupplier, DispatcherSources.SYSTEM, this.jsonSupplier, 5);
        this.listenerSetSupplier = !(listenerSetFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(listenerSetFactory) : listenerSetFactory;
        int setCapacity = SetFactory.CAPACITY;
        // Initial capacities match the adds that follow, one item supplier and three set
        // suppliers; they only size the lists, so adding another supplier still works.
        ArrayList listenerProviders = new ArrayList(1);
        ArrayList listenerSetProviders = new ArrayList(3);
        listenerSetProviders.add(this.coreComponent.defaultListenerSetSupplier);
        listenerSetProviders.add(this.coreComponent.extraListenerSetSupplier);
        listenerProviders.add(this.eventSupplier);
        listenerSetProviders.add(this.listenerSetSupplier);
        // SetFactory takes item suppliers first and set suppliers second: eventSupplier yields one
        // Lazy<Listener> and listenerSetSupplier yields a whole Set, which is why they go to
        // different lists. The joined set is not wrapped; only the ListFactory result built from
        // it is memoized.
        this.eventSetSupplier = new SetFactory<>(listenerProviders, listenerSetProviders);
        ListFactory listFactory2 = new ListFactory(this.eventSetSupplier, 5);
        this.sessionSupplier = !(listFactory2 instanceof MemoizedSupplier) ? new MemoizedSupplier(listFactory2) : listFactory2;
        Supplier schedulerSource = SchedulerFactory.INSTANCE;
        // SchedulerFactory.INSTANCE is one static factory, but wrapping it here gives each
        // component its own memoized scheduler unless the instance already is a MemoizedSupplier.
        this.schedulerSupplier = !(schedulerSource instanceof MemoizedSupplier) ? new MemoizedSupplier(schedulerSource) : schedulerSource;

        // Scheduler plus app executor is the input pair reused below for the bridge, event list,
        // preload, lifecycle, mediation, native loader, overlay and tracker suppliers, each
        // through its own factory class and each memoized.
        ScopeFactory nativeLoaderFactory = new ScopeFactory(this.schedulerSupplier, this.appComponent.executorSupplier, 2);
        this.bridgeSupplier = (Object) nativeLoaderFactory instanceof MemoizedSupplier ? (Supplier<Lazy<Viewer>>) nativeLoaderFactory : new MemoizedSupplier<>(nativeLoaderFactory);

        // Device and app info read the context holder directly and are left unwrapped;
        // mediaSupplier must exist before the next line, which passes it into the session list
        // factory.
        this.videoSupplier = new DeviceFactory(this.contextHolder);
        this.mediaSupplier = new AppInfoFactory(this.contextHolder);
        Supplier sessionSource = new RequestFactory(this.appComponent.bridgeSupplier, this.appComponent.timerSupplier, this.configSupplier, this.mediaSupplier, 28);
        this.renderSupplier = !(sessionSource instanceof MemoizedSupplier) ? new MemoizedSupplier(sessionSource) : sessionSource;
        // Left unwrapped like the two info suppliers above, so the click handler factory calls
        // AdViewFactory itself.
        this.adViewSupplier = new AdViewFactory(this.overlayFactory);

        // This factory takes twelve inputs, including videoSupplier, renderSupplier and
        // adViewSupplier, so it can only be built after all three are assigned.
        Supplier clickHandlerSource = new ClientFactory(this.coreComponent.contextSupplier, DispatcherSources.SYSTEM, this.appComponent.executorSupplier, this.appComponent.scheduledExecutorSupplier, this.videoSupplier, this.configSupplier, this.coreComponent.environmentSupplier, this.renderSupplier, this.adViewSupplier, this.appComponent.settingsSupplier, this.coreComponent.layoutSupplier, this.appComponent.networkSupplier, 0);
        // Memoized, so the click, tracking, interstitial, media and tracker suppliers below that
        // read webViewSupplier all share one ClickHandler, each paired with the system dispatcher.
        this.webViewSupplier = !(clickHandlerSource instanceof MemoizedSupplier) ? new MemoizedSupplier(clickHandlerSource) : clickHandlerSource;
        // The double cast through raw Supplier changes the declared generic type without a runtime
        // check, so the element type is not verified at this point.
        this.clickSupplier = (Supplier<Lazy<Viewer>>) (Supplier) new ScopeFactory(this.webViewSupplier, DispatcherSources.SYSTEM, 1);

        // Three item suppliers and two set suppliers: the core viewer listener plus the local
        // bridge and click suppliers, and two core viewer sets; adding the local ones after the
        // set list only affects list order, not which suppliers are joined.
        ArrayList viewerProviders = new ArrayList(3);
        ArrayList viewerSetProviders = new ArrayList(2);
        viewerProviders.add(this.coreComponent.viewerListenerSupplier);
        viewerSetProviders.add(this.coreComponent.defaultViewerSetSupplier);
        viewerSetProviders.add(this.coreComponent.extraViewerSetSupplier);

        viewerProviders.add(this.bridgeSupplier);
        viewerProviders.add(this.clickSupplier);

        this.clickSetSupplier = new SetFactory<>(viewerProviders, viewerSetProviders);
        WrapperFactory mapFactory3 = new WrapperFactory(this.clickSetSupplier, 7);
        // signalSupplier is read twice more, by adViewHolderSupplier and by the final response
        // factory, and memoizing it keeps both on one Signal.
        this.signalSupplier = !(mapFactory3 instanceof MemoizedSupplier) ? new MemoizedSupplier(mapFactory3) : mapFactory3;
        Supplier settingsFactory = new SettingsFactory(this.coreComponent.contextSupplier, this.appComponent.dataSourceSupplier, this.appComponent.requestSignalsSupplier, this.videoSupplier, this.configSupplier, this.appComponent.bridgeSupplier, 1);
        // deviceSupplier and appInfoSupplier are always used as a pair with the system dispatcher,
        // feeding four MapFactory variants: sessionListSupplier, loaderSupplier,
        // eventHolderSupplier and trackableSupplier.
        this.deviceSupplier = !(settingsFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(settingsFactory) : settingsFactory;
        // These locals only shorten the next constructor call; they hold the same module suppliers
        // and change nothing about sharing.
        Supplier<Context> contextSupplier = this.coreComponent.contextSupplier;
        Supplier<DataSource> dataSourceSupplier = this.appComponent.dataSourceSupplier;
        Supplier<Bridge> bridgeSupplier2 = this.appComponent.bridgeSupplier;
        Supplier<Logger> loggerSupplier = this.appComponent.loggerSupplier;
        Supplier<String> stringSupplier = this.coreComponent.adUnitSupplier;
        Supplier deviceOptionsFactory2 = new DeviceOptionsFactory(contextSupplier, dataSourceSupplier, this.videoSupplier, this.configSupplier, bridgeSupplier2, loggerSupplier, stringSupplier, 2);
        this.appInfoSupplier = !(deviceOptionsFactory2 instanceof MemoizedSupplier) ? new MemoizedSupplier(deviceOptionsFactory2) : deviceOptionsFactory2;

        MapFactory consentFactory = new MapFactory(this.deviceSupplier, DispatcherSources.SYSTEM, this.appInfoSupplier, 14);
        this.sessionListSupplier = !(consentFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(consentFactory) : consentFactory;

        ExecutorMapper executorMapper = new ExecutorMapper(this.schedulerSupplier, this.appComponent.executorSupplier, 3);
        // One of the scheduler plus executor pairs; it is added to the permission items together
        // with the consent-based and click-based suppliers.
        this.eventListSupplier = !(executorMapper instanceof MemoizedSupplier) ? new MemoizedSupplier(executorMapper) : executorMapper;

        this.trackingSupplier = (Supplier<Lazy<Permission>>) (Supplier) new ExecutorMapper(this.webViewSupplier, DispatcherSources.SYSTEM, 2);

        // Capacities match the adds below: five item suppliers, two from the core module and three
        // local, and two core set suppliers.
        ArrayList permissionProviders = new ArrayList(5);
        ArrayList permissionSetProviders = new ArrayList(2);
        permissionProviders.add(this.coreComponent.permissionListenerSupplier);
        permissionProviders.add(this.coreComponent.extraPermissionListenerSupplier);
        permissionSetProviders.add(this.coreComponent.defaultPermissionSetSupplier);
        permissionSetProviders.add(this.coreComponent.extraPermissionSetSupplier);

        permissionProviders.add(this.sessionListSupplier);
        permissionProviders.add(this.eventListSupplier);
        permissionProviders.add(this.trackingSupplier);

        // The permission set is joined here and then reduced to a single memoized Loader, which
        // the final response factory reads.
        this.trackingSetSupplier = new SetFactory<>(permissionProviders, permissionSetProviders);
        WrapperFactory loaderFactory = new WrapperFactory(this.trackingSetSupplier, 6);
        this.permissionSupplier = !(loaderFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(loaderFactory) : loaderFactory;

        MapFactory trackingFactory2 = new MapFactory(this.deviceSupplier, DispatcherSources.SYSTEM, this.appInfoSupplier, 15);
        // Despite reading the same device and consent pair as the permission supplier above, this
        // variant produces a Lazy<Preload> and joins the preload set.
        this.loaderSupplier = !(trackingFactory2 instanceof MemoizedSupplier) ? new MemoizedSupplier(trackingFactory2) : trackingFactory2;

        Supplier preloadFactory = new NetworkFactory(this.schedulerSupplier, this.appComponent.executorSupplier, 4);
        this.preloadSupplier = !(preloadFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(preloadFactory) : preloadFactory;

        Supplier lifecycleFactory = new ExecutorBinder(this.schedulerSupplier, this.appComponent.executorSupplier, 3);
        this.lifecycleSupplier = !(lifecycleFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(lifecycleFactory) : lifecycleFactory;
        // The lifecycle set has one local item and one core set; the memoized lifecycleSupplier
        // must be assigned before it is added.
        ArrayList lifecycleProviders = new ArrayList(1);
        ArrayList lifecycleSetProviders = new ArrayList(1);
        lifecycleSetProviders.add(this.coreComponent.lifecycleSetSupplier);
        lifecycleProviders.add(this.lifecycleSupplier);
        this.lifecycleSetSupplier = new SetFactory<>(lifecycleProviders, lifecycleSetProviders);
        // renderOptionsSupplier combines the lifecycle set with config and must be built before
        // bannerSupplier and nativeHolderSupplier, which both read it.
        Supplier renderConfigFactory = new BindingFactory(this.lifecycleSetSupplier, this.configSupplier, 5);
        this.renderOptionsSupplier = !(renderConfigFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(renderConfigFactory) : renderConfigFactory;
        this.bannerSupplier = (Supplier<Lazy<Preload>>) (Supplier) new BindingFactory(this.renderOptionsSupplier, DispatcherSources.SYSTEM, 1);
        this.interstitialSupplier = (Supplier<Lazy<Preload>>) (Supplier) new NetworkFactory(this.webViewSupplier, DispatcherSources.SYSTEM, 3);
        Supplier rewardSetFactory = new MapFactory(this.pipelineSupplier, DispatcherSources.SYSTEM, this.jsonSupplier, 4);
        this.rewardSetSupplier = !(rewardSetFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(rewardSetFactory) : rewardSetFactory;

        // Six item suppliers, two core and four local (loader, preload, banner, interstitial), and
        // three set suppliers, two core plus the memoized rewardSetSupplier.
        ArrayList preloadProviders = new ArrayList(6);
        ArrayList preloadSetProviders = new ArrayList(3);
        preloadProviders.add(this.coreComponent.preloadListenerSupplier);
        preloadProviders.add(this.coreComponent.extraPreloadListenerSupplier);
        preloadSetProviders.add(this.coreComponent.defaultPreloadSetSupplier);
        preloadSetProviders.add(this.coreComponent.extraPreloadSetSupplier);
        preloadProviders.add(this.loaderSupplier);
        preloadProviders.add(this.preloadSupplier);
        preloadProviders.add(this.bannerSupplier);
        preloadProviders.add(this.interstitialSupplier);
        preloadSetProviders.add(this.rewardSetSupplier);
        this.preloadSetSupplier = new SetFactory<>(preloadProviders, preloadSetProviders);
        Supplier requestConfigFactory = new ListFactory(this.preloadSetSupplier, 4);
        // Memoized, so getRequestConfig and the video factory below receive the same RequestConfig
        // built from the preload set.
        this.requestConfigSupplier = !(requestConfigFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(requestConfigFactory) : requestConfigFactory;

        // The interstitial chain starts from config and the app timer, wraps that loader with the
        // dispatcher and joins it with the core interstitial set before building rewardSupplier.
        Supplier interstitialFactory = new ScopeFactory(this.configSupplier, this.appComponent.timerSupplier, 3);
        this.interstitialLoaderSupplier = !(interstitialFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(interstitialFactory) : interstitialFactory;
        this.interstitialSetSupplier = (Supplier<Lazy<Interstitial>>) (Supplier) new BindingFactory(this.interstitialLoaderSupplier, DispatcherSources.SYSTEM, 2);
        ArrayList interstitialProviders = new ArrayList(1);
        ArrayList interstitialSetProviders = new ArrayList(1);
        interstitialSetProviders.add(this.coreComponent.interstitialSetSupplier);
        interstitialProviders.add(this.interstitialSetSupplier);
        this.interstitialListSupplier = new SetFactory<>(interstitialProviders, interstitialSetProviders);
        Supplier rewardFactory = new ListFactory(this.interstitialListSupplier, 7);
        this.rewardSupplier = !(rewardFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(rewardFactory) : rewardFactory;

        Supplier mediationFactory = new NetworkFactory(this.schedulerSupplier, this.appComponent.executorSupplier, 5);
        this.mediationProviderSupplier = !(mediationFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(mediationFactory) : mediationFactory;
        ArrayList mediationProviders = new ArrayList(1);
        ArrayList mediationSetProviders = new ArrayList(1);
        mediationSetProviders.add(this.coreComponent.mediationSetSupplier);
        mediationProviders.add(this.mediationProviderSupplier);
        this.mediationSetSupplier = new SetFactory<>(mediationProviders, mediationSetProviders);
        // The mediation set holds the one local provider plus the core set; the memoized
        // BridgeAdapter built from it is passed to the final response factory.
        Supplier bridgeAdapterFactory = new CollectorFactory(this.mediationSetSupplier, 5);
        this.bridgeAdapterSupplier = !(bridgeAdapterFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(bridgeAdapterFactory) : bridgeAdapterFactory;

        Supplier nativeFactory = new BindingFactory(this.schedulerSupplier, this.appComponent.executorSupplier, 4);
        this.nativeLoaderSupplier = !(nativeFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(nativeFactory) : nativeFactory;
        // Reads renderOptionsSupplier through the dispatcher without memoizing, then joins the
        // native set beside the memoized scheduler-based loader.
        this.nativeHolderSupplier = (Supplier<Lazy<Native>>) (Supplier) new ExecutorMapper(this.renderOptionsSupplier, DispatcherSources.SYSTEM, 1);
        ArrayList nativeProviders = new ArrayList(2);
        ArrayList nativeSetProviders = new ArrayList(1);
        nativeSetProviders.add(this.coreComponent.nativeSetSupplier);
        nativeProviders.add(this.nativeLoaderSupplier);
        nativeProviders.add(this.nativeHolderSupplier);
        this.nativeSetSupplier = new SetFactory<>(nativeProviders, nativeSetProviders);
        Supplier nativeOptionsFactory = new WrapperFactory(this.nativeSetSupplier, 8);
        this.nativeOptionsSupplier = !(nativeOptionsFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(nativeOptionsFactory) : nativeOptionsFactory;
        // videoHolderSupplier combines config, the memoized request config and native options; it
        // must exist before mediaSetSupplier and callbackSetSupplier, which both take it together
        // with overlayFactory.
        Supplier videoFactory = new MapFactory(this.configSupplier, this.requestConfigSupplier, this.nativeOptionsSupplier, 10);
        this.videoHolderSupplier = !(videoFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(videoFactory) : videoFactory;

        this.mediaSetSupplier = new ModuleFactory(this.overlayFactory, this.videoHolderSupplier);
        Supplier mediaListenerFactory = new MediaListenerFactory(this.resourcePool, this.nativeSupplier);
        this.mediaLoaderSupplier = !(mediaListenerFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(mediaListenerFactory) : mediaListenerFactory;
        this.mediaProviderSupplier = (Supplier<Lazy<Media>>) (Supplier) new BindingFactory(this.webViewSupplier, DispatcherSources.SYSTEM, 3);
        // Capacities match the adds: six item suppliers, four core and two local, and four set
        // suppliers, three core plus the local module set.
        ArrayList mediaProviders = new ArrayList(6);
        ArrayList mediaSetProviders = new ArrayList(4);
        mediaProviders.add(this.coreComponent.mediaListenerSupplier);
        mediaProviders.add(this.coreComponent.extraMediaListenerSupplier);
        mediaProviders.add(this.coreComponent.customMediaListenerSupplier);
        mediaSetProviders.add(this.coreComponent.defaultMediaSetSupplier);
        mediaSetProviders.add(this.coreComponent.extraMediaSetSupplier);
        mediaSetProviders.add(this.coreComponent.customMediaSetSupplier);
        mediaProviders.add(this.coreComponent.internalMediaListenerSupplier);
        mediaSetProviders.add(this.mediaSetSupplier);
        mediaProviders.add(this.mediaLoaderSupplier);
        mediaProviders.add(this.mediaProviderSupplier);
        this.mediaListSupplier = new SetFactory<>(mediaProviders, mediaSetProviders);
        // The media set is reduced to one memoized Render, built only from the suppliers joined
        // above.
        Supplier renderFactory = new ConfigFactory(this.mediaListSupplier, 4);
        this.renderLoaderSupplier = !(renderFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(renderFactory) : renderFactory;

        Supplier adViewFactory = new WrapperFactory(this.signalSupplier, 5);
        this.adViewHolderSupplier = !(adViewFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(adViewFactory) : adViewFactory;
        // This module reads the shared resourcePool and the memoized adViewHolderSupplier, and its
        // result is added to the overlay set without memoizing.
        this.overlayLoaderSupplier = (Supplier<Lazy<zzo>>) (Supplier) new ModuleFactory(this.resourcePool, this.adViewHolderSupplier);
        Supplier overlayFactory3 = new ExecutorMapper(this.schedulerSupplier, this.appComponent.executorSupplier, 4);
        this.overlaySupplier = !(overlayFactory3 instanceof MemoizedSupplier) ? new MemoizedSupplier(overlayFactory3) : overlayFactory3;
        ArrayList overlayProviders = new ArrayList(2);
        ArrayList overlaySetProviders = new ArrayList(1);
        overlaySetProviders.add(this.coreComponent.overlaySetSupplier);
        overlayProviders.add(this.overlayLoaderSupplier);
        overlayProviders.add(this.overlaySupplier);
        this.overlaySetSupplier = new SetFactory<>(overlayProviders, overlaySetProviders);
        Supplier webViewFactory = new ConfigFactory(this.overlaySetSupplier, 5);
        this.webViewLoaderSupplier = !(webViewFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(webViewFactory) : webViewFactory;

        // The item side is Collections.emptyList(), which cannot be added to, so only the core
        // video lifecycle set contributes to this SetFactory.
        List videoLifecycleProviders = Collections.emptyList();
        List videoLifecycleSetProviders = new ArrayList(1);
        videoLifecycleSetProviders.add(this.coreComponent.videoLifecycleSetSupplier);
        this.videoLifecycleSetSupplier = new SetFactory<>(videoLifecycleProviders, videoLifecycleSetProviders);
        Supplier sessionFactory = new SessionFactory(this.videoLifecycleSetSupplier);
        this.sessionHolderSupplier = !(sessionFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(sessionFactory) : sessionFactory;

        Supplier eventFactory = new MapFactory(this.deviceSupplier, DispatcherSources.SYSTEM, this.appInfoSupplier, 13);
        this.eventHolderSupplier = !(eventFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(eventFactory) : eventFactory;
        // Here the sides are reversed: one local item supplier and an empty, unmodifiable set
        // list, so the event set holds only eventHolderSupplier's item.
        List eventProviders = new ArrayList(1);
        List eventSetProviders = Collections.emptyList();
        eventProviders.add(this.eventHolderSupplier);
        this.eventCollectionSupplier = new SetFactory<>(eventProviders, eventSetProviders);
        Supplier eventSourceFactory = new ConfigFactory(this.eventCollectionSupplier, 6);
        this.eventSourceSupplier = !(eventSourceFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(eventSourceFactory) : eventSourceFactory;

        Supplier trackerFactory = new ExecutorBinder(this.schedulerSupplier, this.appComponent.executorSupplier, 2);
        this.trackerSupplier = !(trackerFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(trackerFactory) : trackerFactory;
        this.trackerLoaderSupplier = (Supplier<Lazy<Tracker>>) (Supplier) new ExecutorBinder(this.webViewSupplier, DispatcherSources.SYSTEM, 1);
        ArrayList trackerProviders = new ArrayList(2);
        ArrayList trackerSetProviders = new ArrayList(1);
        trackerSetProviders.add(this.coreComponent.trackerSetSupplier);
        trackerProviders.add(this.trackerSupplier);
        trackerProviders.add(this.trackerLoaderSupplier);
        this.trackerSetSupplier = new SetFactory<>(trackerProviders, trackerSetProviders);
        // Not memoized, so the tracking config factory below calls TrackingSetFactory itself,
        // after the tracker set is assigned.
        this.trackingHolderSupplier = new TrackingSetFactory(this.trackerSetSupplier);

        Supplier trackableFactory = new MapFactory(this.deviceSupplier, DispatcherSources.SYSTEM, this.appInfoSupplier, 12);
        this.trackableSupplier = !(trackableFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(trackableFactory) : trackableFactory;
        List trackableProviders = new ArrayList(1);
        // Same shape as the event set: one memoized item supplier and no set suppliers.
        List trackableSetProviders = Collections.emptyList();
        trackableProviders.add(this.trackableSupplier);
        this.trackableSetSupplier = new SetFactory<>(trackableProviders, trackableSetProviders);
        // The tracking config combines the tracker set, the trackable set, the system dispatcher
        // and the app's scheduled executor.
        Supplier trackingConfigFactory = new RequestFactory(this.trackingHolderSupplier, this.trackableSetSupplier, DispatcherSources.SYSTEM, this.appComponent.scheduledExecutorSupplier, 5);
        this.trackingConfigSupplier = !(trackingConfigFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(trackingConfigFactory) : trackingConfigFactory;

        this.callbackSetSupplier = (Supplier<Set<Lazy<Callback>>>) (Supplier) new CallbackSetFactory(this.overlayFactory, this.videoHolderSupplier);
        Supplier callbackFactory = new MapFactory(this.pipelineSupplier, DispatcherSources.SYSTEM, this.jsonSupplier, 6);
        this.callbackListSupplier = !(callbackFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(callbackFactory) : callbackFactory;
        // No item suppliers; three set suppliers join the core callbacks, the overlay-based set
        // and the pipeline-based set.
        List callbackProviders = Collections.emptyList();
        List callbackSetProviders = new ArrayList(3);
        callbackSetProviders.add(this.coreComponent.callbackSetSupplier);
        callbackSetProviders.add(this.callbackSetSupplier);
        callbackSetProviders.add(this.callbackListSupplier);
        this.callbackCollectionSupplier = new SetFactory<>(callbackProviders, callbackSetProviders);

        // adsLoaderSupplier needs callbackCollectionSupplier, so it comes after the callback set
        // is joined.
        MapFactory adsLoaderFactory = new MapFactory(this.coreComponent.applicationContextSupplier, this.callbackCollectionSupplier, this.configSupplier, 18);
        this.adsLoaderSupplier = (Object) adsLoaderFactory instanceof MemoizedSupplier ? (Supplier<AdsLoader>) (Supplier) adsLoaderFactory : new MemoizedSupplier<>(adsLoaderFactory);
        CacheProviderFactory cacheProviderFactory = new CacheProviderFactory(this.cacheBuffer, this.coreComponent.applicationContextSupplier, this.appComponent.infoParcelSupplier, this.configSupplier, this.appComponent.adapterSupplier);
        this.cacheProviderSupplier = (Object) cacheProviderFactory instanceof MemoizedSupplier ? cacheProviderFactory : new MemoizedSupplier<>(cacheProviderFactory);
        // cacheProviderSupplier must be assigned on the line above, because GmsBindingFactory
        // captures it together with the shared taskQueue.
        GmsBindingFactory gmsBindingFactory = new GmsBindingFactory(this.taskQueue, this.coreComponent.applicationContextSupplier, this.cacheProviderSupplier);
        this.callbackHolderSupplier = (Object) gmsBindingFactory instanceof MemoizedSupplier ? (Supplier<zzb>) (Supplier) gmsBindingFactory : new MemoizedSupplier<>(gmsBindingFactory);

        // The ad set is taken only from the core module; it is then reduced to one memoized
        // AdRequest.
        List adProviders = Collections.emptyList();
        List adSetProviders = new ArrayList(1);
        adSetProviders.add(this.coreComponent.adSetSupplier);
        this.adSetSupplier = new SetFactory<>(adProviders, adSetProviders);
        Supplier adRequestFactory = new WrapperFactory(this.adSetSupplier, 9);
        this.adRequestSupplier = !(adRequestFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(adRequestFactory) : adRequestFactory;

        // Built last because it reads seventeen suppliers from all parts of the graph, among them
        // the permission loader, signal, webview loader, pipeline, cache provider, ad request and
        // bridge adapter.
        Supplier apiResponseFactory = new ResponseFactory(this.permissionSupplier, this.signalSupplier, this.coreComponent.eventHandlerSupplier, this.webViewLoaderSupplier, this.coreComponent.presenterSupplier, this.appComponent.executorSupplier, this.adsLoaderSupplier, this.pipelineSupplier, this.callbackHolderSupplier, this.cacheProviderSupplier, this.appComponent.settingsSupplier, this.adRequestSupplier, this.appComponent.bridgeSupplier, this.appComponent.timerSupplier, this.appComponent.requestSignalsSupplier, this.appComponent.loggerSupplier, this.bridgeAdapterSupplier, 1);
        this.apiResponseSupplier = !(apiResponseFactory instanceof MemoizedSupplier) ? new MemoizedSupplier(apiResponseFactory) : apiResponseFactory;
    }

    /**
     * Delegates to the memoized requestConfigSupplier, so every call returns the instance built on
     * the first call from the joined preload set.
     */
    @Override
    public final RequestConfig getRequestConfig() {
        return requestConfigSupplier.get();
    }
}
