/*
 * Builds the object graph behind an ad loader. The constructor turns providers from AppModule and
 * AdsFactory, plus a ContextHolder, a RequestPipeline and a SignalSource, into a long chain of
 * Provider fields, and each factory reads providers made by earlier steps. Many factories are
 * wrapped in CachingProvider. For each kind of binding, single bindings and binding sets are
 * gathered into a SetProvider, which is then folded into one handler provider. A cycle is closed
 * through the DelegateProvider adRegistry: the providers that need the ad controller capture it
 * first, and it is bound once AdDisplayFactory exists. getAdController reads adRegistry, which the
 * constructor binds before it returns.
 */
package ads.wiring;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.support.KeyFactoryMapper;

/**
 * All state lives in public final fields that are assigned once in the constructor, so the graph
 * is fixed for each instance; the only later binding is the adRegistry delegate, which is also set
 * before the constructor returns.
 */
public final class AdLoaderCore extends AdLoaderBase {

  /**
   * Supplies the app-wide upstream providers read during construction, such as the executor,
   * scheduled executor, settings, SDK info, common utils and request and signal trackers.
   */
  public final AppModule appComponent;
  /**
   * Supplies context providers and the externally contributed single bindings and binding sets
   * that the constructor merges into each SetProvider.
   */
  public final AdsFactory adsFactory;
  /**
   * Created here with argument 3 and shared by SignalFactory, NetworkFactory and NativeFactory, so
   * those three bindings all hold the same KeyFactoryMapper instance.
   */
  public final KeyFactoryMapper lazyBuilder;

  /**
   * Read in the constructor only by AdViewHolderFactory, EventSourceFactory and
   * NetworkMonitorFactory.
   */
  public final RequestPipeline requestPipeline;
  /**
   * Read by the header, config, signal, event handler, locale and visibility factories; the chain
   * signalSource to jsonProvider to adLoaderProvider to adLoaderSettingsProvider to
   * jsonConfigProvider starts here.
   */
  public final SignalSource signalSource;

  /**
   * MapFactory over appComponent.responseDataProvider; both listenerProvider and
   * adCallbackProvider read it, so it is built before either of them.
   */
  public final Provider<AdResponse> adRequestProvider;
  public final Provider<Content> contentProvider;
  public final Provider<JSONObject> jsonProvider;
  public final Provider<AdLoaderHolder> adLoaderProvider;
  /**
   * Stored without a CachingProvider wrapper; read by jsonConfigProvider, eventSourceMapProvider,
   * ErrorFactory and AdDisplayFactory.
   */
  public final Provider<AdRequestSettings> adLoaderSettingsProvider;
  public final Provider<JSONObject> jsonConfigProvider;
  public final Provider<AdRequest> videoControllerProvider;
  public final Provider<AdEvents> contextProvider;
  public final Provider<AdCallbacks> listenerProvider;
  public final Provider<AdState> adCallbackProvider;
  /**
   * Holds a set of content bindings, so it goes into the set list of contentSetProvider rather
   * than into its list of single bindings.
   */
  public final Provider<Set<Binding<ContentItem>>> adListenersProvider;
  /**
   * Built from the app context, contentProvider and the view config, and shared by signalsProvider
   * and networkProvider.
   */
  public final Provider viewProvider;
  public final Provider<Binding<ContentItem>> signalsProvider;
  public final Provider<Set<Binding<ContentItem>>> contentSetProvider;
  public final Provider<AdHandler> contentMapProvider;
  /**
   * Wraps the shared DispatcherHolder.INSTANCE. Paired with the app executor, it supplies one
   * binding each to the ad config, listener, event, poll, banner, overlay and impression families,
   * and AdManagerFactory also reads it.
   */
  public final Provider<AdConfig> dispatcherProvider;
  public final Provider<Binding<AdConfigItem>> adapterProvider;
  public final Provider<ResourceSource> resourceProvider;
  public final Provider<ResourceHandler> viewStateProvider;
  public final Provider<ResourceRequest> configProvider;
  public final Provider<View> viewHolderProvider;
  /**
   * Built from twelve inputs. Five bindings in the ad config, listener, event, network and
   * impression families reuse it together with the shared scheduler, so all of them read through
   * this one wrapped provider.
   */
  public final Provider<AdRenderer> adDataProvider;
  public final Provider<Binding<AdConfigItem>> adDataRefProvider;
  public final Provider<Set<Binding<AdConfigItem>>> adConfigSetProvider;
  public final Provider<AdCache> adCacheProvider;
  public final Provider<AdSession> webViewProvider;
  public final Provider<AdSlot> interstitialProvider;
  public final Provider<Binding<AdListenerItem>> webViewHolderProvider;
  public final Provider<Binding<AdListenerItem>> displayProvider;
  public final Provider<Binding<AdListenerItem>> adDataListenerProvider;
  public final Provider<Set<Binding<AdListenerItem>>> adListenerSetProvider;
  public final Provider<AdFactory> adFactoryProvider;
  public final Provider<Set<Binding<EventItem>>> sessionProvider;
  public final Provider<Binding<EventItem>> webViewSessionProvider;
  public final Provider<Binding<EventItem>> resourceLoaderProvider;
  public final Provider<Binding<PollItem>> visibilityProvider;
  public final Provider<PollSource> pollProvider;
  public final Provider<Binding<PollItem>> pollRefProvider;
  public final Provider<Set<Binding<PollItem>>> pollSetProvider;
  public final Provider<PollHandler> pollMapProvider;
  public final Provider<Binding<EventItem>> pollEventProvider;
  public final Provider<Binding<EventItem>> adDataEventProvider;
  /**
   * Built from requestPipeline and read by many later factories. Every provider that also takes
   * adRegistry takes this provider as well.
   */
  public final Provider<EventHandler> eventSourceProvider;
  public final Provider<EventSource> eventSourceMapProvider;
  public final Provider<Binding<EventItem>> eventHandlerProvider;
  public final Provider<Set<Binding<EventItem>>> eventSetProvider;
  public final Provider<EventTracker> eventTrackerProvider;
  public final Provider<MediaItem> mediaProvider;
  public final Provider<Binding<MediaItem>> mediaRefProvider;
  public final Provider<Set<Binding<MediaItem>>> mediaSetProvider;
  public final Provider<MediaHandler> mediaMapProvider;
  public final Provider<Binding<MediaSource>> bannerProvider;
  public final Provider<Set<Binding<MediaSource>>> bannerSetProvider;
  public final Provider<NetworkSource> bannerMapProvider;
  public final Provider<Binding<NetworkItem>> networkProvider;
  public final Provider<Binding<NetworkItem>> networkRefProvider;
  public final Provider<Set<Binding<NetworkItem>>> networkSetProvider;
  public final Provider<NetworkConfig> networkConfigProvider;
  public final Provider<VideoState> nativeProvider;
  public final Provider<Binding<zzo>> nativeRefProvider;
  public final Provider<Binding<zzo>> adViewProvider;
  public final Provider<Set<Binding<zzo>>> overlaySetProvider;
  public final Provider<VideoEvents> videoEventsProvider;
  public final Provider<Set<Binding<VideoController.VideoLifecycleCallbacks>>> videoCallbackSetProvider;
  public final Provider<VideoBinder> videoCallbackProvider;
  public final Provider<Binding<Reporter>> reporterProvider;
  public final Provider<Set<Binding<Reporter>>> reporterSetProvider;
  public final Provider<ReporterHandler> reporterHandlerProvider;
  public final Provider<Binding<ImpressionItem>> impressionProvider;
  public final Provider<Binding<ImpressionItem>> impressionRefProvider;
  public final Provider<Set<Binding<ImpressionItem>>> impressionSetProvider;
  public final Provider<ImpressionSource> impressionSourceProvider;
  public final Provider<Binding<BannerItem>> bannerItemProvider;
  public final Provider<Set<Binding<BannerItem>>> bannerItemSetProvider;
  public final Provider<BannerSource> bannerSourceProvider;
  public final Provider<String> userAgentProvider;
  public final Provider<AdRequestSource> adRequestSourceProvider;
  public final Provider<Set<Binding<ChannelItem>>> channelSetProvider;
  public final Provider<ChannelHandler> channelHandlerProvider;
  public final Provider<WebSource> adManagerProvider;
  public final Provider<WebSession> localeProvider;
  public final Provider<ClickTracker> localeRefProvider;
  public final Provider<Set<Binding<AdEventItem>>> jsonRefProvider;
  public final Provider<Set<Binding<AdEventItem>>> jsonSetProvider;
  public final Provider<ClickMonitor> deviceInfoProvider;
  public final Provider<ClickHandler> adStateProvider;
  public final Provider<Impression> adPoolProvider;
  public final Provider<AdRequest> executorProvider;
  public final Provider<ImpressionHelper> deviceInfoRefProvider;
  public final Provider<AdViewBuilder> adViewBuilderProvider;
  public final Provider<NativeAd> nativeAdProvider;
  public final Provider<LoaderState> eventLogProvider;
  public final Provider<ErrorHandler> eventLogMapProvider;
  public final Provider<AdDisplay> adPipelineProvider;
  /**
   * Starts with no delegate and is bound at the end of the AdDisplayFactory step; it is the only
   * field here whose target is supplied after other providers have already captured it.
   */
  public final Provider<AdController> adRegistry;
  public final Provider<ErrorSource> clickHandlerProvider;
  public final Provider<LoaderHandler> impressionHandlerProvider;
  public final Provider<ViewabilityCheck> errorHandlerProvider;
  public final Provider<LoaderStore> loaderProvider;
  public final Provider<Viewability> viewabilityProvider;
  /**
   * Holds the same NetworkMonitorFactory object that is passed, without a CachingProvider wrapper,
   * to AdDisplayFactory.
   */
  public final Provider<NetworkMonitor> networkMonitorProvider;
  public final Provider<RenderSource> renderProvider;
  public final Provider<ClickMonitor> tokenProvider;
  public final Provider<EventConfig> eventProvider;
  public final Provider<TrackerSource> trackerProvider;

  /**
   * The steps run in dependency order. In Java, naming a blank final field before it is assigned
   * is a compile error, so every provider a factory reads has already been created by an earlier
   * step. contextHolder is not stored; it only seeds the content, resource, view state and user
   * agent factories.
   */
  public AdLoaderCore(
      AppModule appComponent,
      AdsFactory adsFactory,
      ContextHolder contextHolder,
      RequestPipeline requestPipeline,
      SignalSource signalSource) {

    this.appComponent = appComponent;
    this.adsFactory = adsFactory;
    this.lazyBuilder = new KeyFactoryMapper(3);
    this.requestPipeline = requestPipeline;
    this.signalSource = signalSource;
    // Factories are held in raw Provider locals, so the conditional below can assign them to
    // generic fields with only an unchecked warning. The instanceof check wraps a factory in
    // CachingProvider only when it is not one already, so the wrapper never nests; every wrapped
    // provider in this constructor follows the same pattern.
    Provider adRequestFactory = new MapFactory(appComponent.responseDataProvider, 3);
    this.adRequestProvider =
        adRequestFactory instanceof CachingProvider ? adRequestFactory : new CachingProvider<>(adRequestFactory);
    // Neither contentProvider nor jsonProvider is wrapped, and many later factories read
    // contentProvider directly.
    this.contentProvider = new ContentFactory(contextHolder);
    this.jsonProvider = new HeaderFactory(signalSource);
    Provider adLoaderFactory = new ResourceFactory(contentProvider, jsonProvider, 4);
    this.adLoaderProvider =
        adLoaderFactory instanceof CachingProvider ? adLoaderFactory : new CachingProvider<>(adLoaderFactory);
    this.adLoaderSettingsProvider =
        new ConfigFactory(signalSource, adLoaderProvider);
    Provider jsonConfigFactory = new SignalFactory(signalSource, adLoaderSettingsProvider);
    this.jsonConfigProvider =
        jsonConfigFactory instanceof CachingProvider ? jsonConfigFactory : new CachingProvider<>(jsonConfigFactory);
    // Starts a chain in which each step reads the wrapped provider of the step before: video
    // controller, then context (with adsFactory.contextProvider), then listener (with
    // adRequestProvider), then adCallbackProvider.
    Provider videoControllerFactory =
        new LoaderFactory(
            contentProvider,
            appComponent.sdkInfoProvider,
            jsonConfigProvider,
            FormatDefaults.INSTANCE,
            0);
    this.videoControllerProvider =
        videoControllerFactory instanceof CachingProvider
            ? videoControllerFactory
            : new CachingProvider<>(videoControllerFactory);
    Provider contextFactory =
        new DisplayFactory(adsFactory.contextProvider, videoControllerProvider, 1);
    this.contextProvider =
        contextFactory instanceof CachingProvider ? contextFactory : new CachingProvider<>(contextFactory);
    Provider listenerFactory =
        new ProviderCombiner(
            videoControllerProvider,
            adRequestProvider,
            ListenerDefaults.INSTANCE,
            3);
    this.listenerProvider =
        listenerFactory instanceof CachingProvider ? listenerFactory : new CachingProvider<>(listenerFactory);
    Provider adCallbackFactory =
        new PoolFactory(
            adRequestProvider,
            contextProvider,
            appComponent.executorProvider,
            listenerProvider,
            appComponent.commonUtilsProvider,
            1);
    this.adCallbackProvider =
        adCallbackFactory instanceof CachingProvider ? adCallbackFactory : new CachingProvider<>(adCallbackFactory);
    // A single scheduler instance, shared by every binding built with it below; it is also handed
    // to ErrorFactory as a raw Provider.
    SchedulerFactory scheduler = SchedulerHolder.INSTANCE;
    // adCallbackProvider, scheduler and jsonConfigProvider are combined three times, with final
    // arguments 5, 4 and 6. The results feed the set lists of the content, event and ad event
    // SetProviders respectively.
    Provider adListenersFactory =
        new ProviderCombiner(
            adCallbackProvider,
            scheduler,
            jsonConfigProvider,
            5);
    this.adListenersProvider =
        adListenersFactory instanceof CachingProvider ? adListenersFactory : new CachingProvider<>(adListenersFactory);
    Provider viewFactory =
        new ProviderCombiner(
            adsFactory.appContextProvider, contentProvider, appComponent.viewConfigProvider, 17);
    this.viewProvider =
        viewFactory instanceof CachingProvider ? viewFactory : new CachingProvider<>(viewFactory);
    Provider signalsFactory = new SignalFactory(lazyBuilder, viewProvider);
    this.signalsProvider =
        signalsFactory instanceof CachingProvider ? signalsFactory : new CachingProvider<>(signalsFactory);
    // Each SetProvider takes a list of single bindings and a list of binding sets, and every
    // list's capacity equals the number of entries added to it; here that is one single binding
    // (signalsProvider) and three sets. A list with nothing to add is passed as
    // Collections.emptyList().
    ArrayList contentItems = new ArrayList<>(1);
    ArrayList contentItemSets = new ArrayList<>(3);
    contentItemSets.add(adsFactory.contentBindingSet);
    contentItemSets.add(adsFactory.extraContentBindingSet);
    contentItemSets.add(adListenersProvider);
    contentItems.add(signalsProvider);
    this.contentSetProvider = new SetProvider<>(contentItems, contentItemSets);
    Provider contentMapFactory = new SetMapFactory(contentSetProvider, 5);
    this.contentMapProvider =
        contentMapFactory instanceof CachingProvider ? contentMapFactory : new CachingProvider<>(contentMapFactory);
    // DispatcherHolder.INSTANCE is a shared singleton and goes through the same no-double-wrap
    // check as the factories.
    Provider dispatcher = DispatcherHolder.INSTANCE;
    this.dispatcherProvider =
        dispatcher instanceof CachingProvider ? dispatcher : new CachingProvider<>(dispatcher);
    Provider adapterFactory =
        new AdapterFactory(dispatcherProvider, appComponent.executorProvider, 2);
    this.adapterProvider =
        adapterFactory instanceof CachingProvider ? adapterFactory : new CachingProvider<>(adapterFactory);
    // resourceProvider and viewStateProvider both come straight from contextHolder and are stored
    // unwrapped; the ad data, web view, interstitial and AdManager factories read them.
    this.resourceProvider = new ResourceProviderFactory(contextHolder);
    this.viewStateProvider = new ViewStateFactory(contextHolder);
    // Combines the request tracker, signal tracker, contentProvider and viewStateProvider; its
    // only reader is adDataFactory.
    Provider configFactory =
        new LoaderFactory(
            appComponent.requestTrackerProvider,
            appComponent.signalTrackerProvider,
            contentProvider,
            viewStateProvider,
            28);
    this.configProvider =
        configFactory instanceof CachingProvider ? configFactory : new CachingProvider<>(configFactory);
    this.viewHolderProvider =
        new AdViewHolderFactory(
            requestPipeline);
    Provider adDataFactory =
        new AdDataFactory(
            adsFactory.contextProvider,
            scheduler,
            appComponent.executorProvider,
            appComponent.scheduledExecutorProvider,
            resourceProvider,
            contentProvider,
            adsFactory.rendererConfigProvider,
            configProvider,
            viewHolderProvider,
            appComponent.settingsProvider,
            adsFactory.layoutInfoProvider,
            appComponent.networkStateProvider,
            0);
    this.adDataProvider =
        adDataFactory instanceof CachingProvider ? adDataFactory : new CachingProvider<>(adDataFactory);
    // The double cast through raw Provider lets the factory be stored in a field of a different
    // generic type, so a mismatch would only show up as a ClassCastException where a value is
    // used. This scheduler-based binding is stored unwrapped, unlike adapterProvider, the
    // dispatcher-based binding above it.
    this.adDataRefProvider =
        (Provider<Binding<AdConfigItem>>) (Provider) new AdapterFactory(
            adDataProvider,
            scheduler,
            1);
    // Mixes one adsFactory binding, adapterProvider and adDataRefProvider with two adsFactory
    // sets; adCacheProvider then folds the result into one AdCache, which nativeProvider,
    // renderProvider and trackerProvider all read.
    ArrayList adConfigItems = new ArrayList<>(3);
    ArrayList adConfigItemSets = new ArrayList<>(2);
    adConfigItems.add(adsFactory.adConfigBinding);
    adConfigItemSets.add(adsFactory.adConfigBindingSet);
    adConfigItemSets.add(adsFactory.extraAdConfigBindingSet);
    adConfigItems.add(adapterProvider);
    adConfigItems.add(adDataRefProvider);
    this.adConfigSetProvider = new SetProvider<>(adConfigItems, adConfigItemSets);
    Provider adCacheFactory =
        new MapFactory(
            adConfigSetProvider,
            7);
    this.adCacheProvider =
        adCacheFactory instanceof CachingProvider ? adCacheFactory : new CachingProvider<>(adCacheFactory);
    // webViewProvider and interstitialProvider share five inputs: context, placement, resources,
    // content and the request tracker. Web view adds the queue, and interstitial adds preferences
    // and the slot name.
    Provider webViewFactory =
        new WebViewFactory(
            adsFactory.contextProvider,
            appComponent.placementProvider,
            appComponent.queueProvider,
            resourceProvider,
            contentProvider,
            appComponent.requestTrackerProvider,
            1);
    this.webViewProvider =
        webViewFactory instanceof CachingProvider ? webViewFactory : new CachingProvider<>(webViewFactory);
    Provider interstitialFactory =
        new InterstitialFactory(
            adsFactory.contextProvider,
            appComponent.placementProvider,
            resourceProvider,
            contentProvider,
            appComponent.requestTrackerProvider,
            appComponent.preferencesProvider,
            adsFactory.slotNameProvider,
            2);
    this.interstitialProvider =
        interstitialFactory instanceof CachingProvider ? interstitialFactory : new CachingProvider<>(interstitialFactory);
    // webViewProvider, scheduler and interstitialProvider are combined four times, with final
    // arguments 14, 15, 13 and 12. This gives one binding each for the listener, event, reporter
    // and banner item sets.
    Provider webViewHolderFactory =
        new ProviderCombiner(
            webViewProvider, scheduler, interstitialProvider, 14);
    this.webViewHolderProvider =
        webViewHolderFactory instanceof CachingProvider
            ? webViewHolderFactory
            : new CachingProvider<>(webViewHolderFactory);
    Provider displayFactory =
        new ResourceLoaderFactory(
            dispatcherProvider,
            appComponent.executorProvider,
            3);
    this.displayProvider =
        displayFactory instanceof CachingProvider ? displayFactory : new CachingProvider<>(displayFactory);
    this.adDataListenerProvider =
        (Provider<Binding<AdListenerItem>>) (Provider) new ResourceLoaderFactory(
            adDataProvider,
            scheduler,
            2);
    // Five single bindings (two from adsFactory, then web view holder, display and ad data
    // listener) and two adsFactory sets; adFactoryProvider folds them into one, which
    // RenderFactory, renderProvider and trackerProvider read.
    ArrayList adListenerItems = new ArrayList<>(5);
    ArrayList adListenerItemSets = new ArrayList<>(2);
    adListenerItems.add(adsFactory.listenerBinding);
    adListenerItems.add(adsFactory.extraListenerBinding);
    adListenerItemSets.add(adsFactory.listenerBindingSet);
    adListenerItemSets.add(adsFactory.extraListenerBindingSet);
    adListenerItems.add(webViewHolderProvider);
    adListenerItems.add(displayProvider);
    adListenerItems.add(adDataListenerProvider);
    this.adListenerSetProvider = new SetProvider<>(adListenerItems, adListenerItemSets);
    Provider adFactoryFactory = new MapFactory(adListenerSetProvider, 6);
    this.adFactoryProvider =
        adFactoryFactory instanceof CachingProvider ? adFactoryFactory : new CachingProvider<>(adFactoryFactory);
    Provider sessionFactory =
        new ProviderCombiner(
            adCallbackProvider,
            scheduler,
            jsonConfigProvider,
            4);
    this.sessionProvider =
        sessionFactory instanceof CachingProvider ? sessionFactory : new CachingProvider<>(sessionFactory);
    Provider webViewSessionFactory =
        new ProviderCombiner(
            webViewProvider,
            scheduler,
            interstitialProvider,
            15);
    this.webViewSessionProvider =
        webViewSessionFactory instanceof CachingProvider
            ? webViewSessionFactory
            : new CachingProvider<>(webViewSessionFactory);
    Provider resourceLoaderFactory =
        new DisplayFactory(
            dispatcherProvider,
            appComponent.executorProvider,
            4);
    this.resourceLoaderProvider =
        resourceLoaderFactory instanceof CachingProvider
            ? resourceLoaderFactory
            : new CachingProvider<>(resourceLoaderFactory);
    Provider visibilityFactory =
        new ResourceFactory(
            dispatcherProvider,
            appComponent.executorProvider,
            3);
    this.visibilityProvider =
        visibilityFactory instanceof CachingProvider ? visibilityFactory : new CachingProvider<>(visibilityFactory);
    // Wraps the shared PollHolder.INSTANCE; it is read both here and, much later, by
    // AdDisplayFactory.
    Provider pollSource = PollHolder.INSTANCE;
    this.pollProvider =
        pollSource instanceof CachingProvider ? pollSource : new CachingProvider<>(pollSource);
    this.pollRefProvider =
        (Provider<Binding<PollItem>>) (Provider) new PollFactory(
            pollProvider,
            scheduler,
            6);
    ArrayList pollItems = new ArrayList<>(2);
    ArrayList pollItemSets = new ArrayList<>(1);
    pollItemSets.add(adsFactory.pollBindingSet);
    pollItems.add(visibilityProvider);
    pollItems.add(pollRefProvider);
    this.pollSetProvider = new SetProvider<>(pollItems, pollItemSets);
    // PollFactory builds both the poll bindings and this handler, from different arguments.
    // pollMapProvider is then turned back into an event binding, so the whole poll set becomes one
    // entry of the event set.
    Provider pollMapFactory = new PollFactory(pollSetProvider, contentProvider, 5);
    this.pollMapProvider =
        pollMapFactory instanceof CachingProvider ? pollMapFactory : new CachingProvider<>(pollMapFactory);
    this.pollEventProvider =
        (Provider<Binding<EventItem>>) (Provider) new PollFactory(
            pollMapProvider,
            scheduler,
            1);
    this.adDataEventProvider =
        (Provider<Binding<EventItem>>) (Provider) new DisplayFactory(
            adDataProvider,
            scheduler,
            3);
    // eventSourceProvider comes from requestPipeline. Combined with adLoaderSettingsProvider it
    // gives eventSourceMapProvider, and eventHandlerProvider combines that result with
    // signalSource and becomes one of the event bindings.
    this.eventSourceProvider = new EventSourceFactory(requestPipeline);
    Provider eventSourceMapFactory = new PollFactory(eventSourceProvider, adLoaderSettingsProvider, 8);
    this.eventSourceMapProvider =
        eventSourceMapFactory instanceof CachingProvider
            ? eventSourceMapFactory
            : new CachingProvider<>(eventSourceMapFactory);
    this.eventHandlerProvider =
        (Provider<Binding<EventItem>>) (Provider) new EventHandlerFactory(signalSource, eventSourceMapProvider);
    // Seven single bindings (two from adsFactory, then web view session, resource loader, poll
    // event, ad data event and event handler) and three sets (two from adsFactory, plus
    // sessionProvider). eventTrackerProvider folds them, and RenderFactory reads it.
    ArrayList eventItems = new ArrayList<>(7);
    ArrayList eventItemSets = new ArrayList<>(3);
    eventItems.add(adsFactory.eventBinding);
    eventItems.add(adsFactory.extraEventBinding);
    eventItemSets.add(adsFactory.eventBindingSet);
    eventItemSets.add(adsFactory.extraEventBindingSet);
    eventItemSets.add(sessionProvider);
    eventItems.add(webViewSessionProvider);
    eventItems.add(resourceLoaderProvider);
    eventItems.add(pollEventProvider);
    eventItems.add(adDataEventProvider);
    eventItems.add(eventHandlerProvider);
    this.eventSetProvider = new SetProvider<>(eventItems, eventItemSets);
    Provider eventTrackerFactory = new SetMapFactory(eventSetProvider, 4);
    this.eventTrackerProvider =
        eventTrackerFactory instanceof CachingProvider ? eventTrackerFactory : new CachingProvider<>(eventTrackerFactory);
    // mediaProvider combines contentProvider with the signal tracker. Through PollFactory it
    // becomes the one single binding next to the adsFactory media set.
    Provider mediaFactory = new AdapterFactory(contentProvider, appComponent.signalTrackerProvider, 3);
    this.mediaProvider =
        mediaFactory instanceof CachingProvider ? mediaFactory : new CachingProvider<>(mediaFactory);
    this.mediaRefProvider =
        (Provider<Binding<MediaItem>>) (Provider) new PollFactory(
            mediaProvider,
            scheduler,
            2);
    ArrayList mediaItems = new ArrayList<>(1);
    ArrayList mediaItemSets = new ArrayList<>(1);
    mediaItemSets.add(adsFactory.mediaBindingSet);
    mediaItems.add(mediaRefProvider);
    this.mediaSetProvider = new SetProvider<>(mediaItems, mediaItemSets);
    Provider mediaMapFactory = new SetMapFactory(mediaSetProvider, 7);
    this.mediaMapProvider =
        mediaMapFactory instanceof CachingProvider ? mediaMapFactory : new CachingProvider<>(mediaMapFactory);
    // One dispatcher-based binding plus the adsFactory banner set; RenderFactory and
    // trackerProvider read the folded bannerMapProvider.
    Provider bannerFactory =
        new DisplayFactory(
            dispatcherProvider,
            appComponent.executorProvider,
            5);
    this.bannerProvider =
        bannerFactory instanceof CachingProvider ? bannerFactory : new CachingProvider<>(bannerFactory);
    ArrayList bannerItems = new ArrayList<>(1);
    ArrayList bannerItemSets = new ArrayList<>(1);
    bannerItemSets.add(adsFactory.bannerBindingSet);
    bannerItems.add(bannerProvider);
    this.bannerSetProvider = new SetProvider<>(bannerItems, bannerItemSets);
    Provider bannerMapFactory = new BannerMapFactory(bannerSetProvider, 5);
    this.bannerMapProvider =
        bannerMapFactory instanceof CachingProvider ? bannerMapFactory : new CachingProvider<>(bannerMapFactory);
    // The network family has six single bindings: four from adsFactory, networkProvider
    // (lazyBuilder with viewProvider) and networkRefProvider (ad data). It also has three
    // adsFactory sets. AdManagerFactory reads the folded networkConfigProvider.
    Provider networkFactory = new NetworkFactory(lazyBuilder, viewProvider);
    this.networkProvider =
        networkFactory instanceof CachingProvider ? networkFactory : new CachingProvider<>(networkFactory);
    this.networkRefProvider =
        (Provider<Binding<NetworkItem>>) (Provider) new PollFactory(
            adDataProvider,
            scheduler,
            3);
    ArrayList networkItems = new ArrayList<>(6);
    ArrayList networkItemSets = new ArrayList<>(3);
    networkItems.add(adsFactory.networkBinding);
    networkItems.add(adsFactory.secondNetworkBinding);
    networkItems.add(adsFactory.thirdNetworkBinding);
    networkItemSets.add(adsFactory.networkBindingSet);
    networkItemSets.add(adsFactory.secondNetworkBindingSet);
    networkItemSets.add(adsFactory.thirdNetworkBindingSet);
    networkItems.add(adsFactory.fourthNetworkBinding);
    networkItems.add(networkProvider);
    networkItems.add(networkRefProvider);
    this.networkSetProvider = new SetProvider<>(networkItems, networkItemSets);
    Provider networkConfigFactory = new MapSetFactory(networkSetProvider, 4);
    this.networkConfigProvider =
        networkConfigFactory instanceof CachingProvider
            ? networkConfigFactory
            : new CachingProvider<>(networkConfigFactory);
    // nativeProvider maps over adCacheProvider, and NativeFactory pairs it with the shared
    // lazyBuilder. Together with the dispatcher-based adViewProvider, it fills the overlay set,
    // which videoEventsProvider folds for renderProvider and trackerProvider.
    Provider nativeFactory = new MapFactory(adCacheProvider, 5);
    this.nativeProvider =
        nativeFactory instanceof CachingProvider ? nativeFactory : new CachingProvider<>(nativeFactory);
    this.nativeRefProvider =
        (Provider<Binding<zzo>>) (Provider) new NativeFactory(lazyBuilder, nativeProvider);
    Provider adViewFactory =
        new ResourceLoaderFactory(
            dispatcherProvider,
            appComponent.executorProvider,
            4);
    this.adViewProvider =
        adViewFactory instanceof CachingProvider ? adViewFactory : new CachingProvider<>(adViewFactory);
    ArrayList overlayItems = new ArrayList<>(2);
    ArrayList overlayItemSets = new ArrayList<>(1);
    overlayItemSets.add(adsFactory.overlayBindingSet);
    overlayItems.add(nativeRefProvider);
    overlayItems.add(adViewProvider);
    this.overlaySetProvider = new SetProvider<>(overlayItems, overlayItemSets);
    Provider videoEventsFactory = new MapSetFactory(overlaySetProvider, 5);
    this.videoEventsProvider =
        videoEventsFactory instanceof CachingProvider ? videoEventsFactory : new CachingProvider<>(videoEventsFactory);
    // Has no single bindings, so the video callback set holds only the adsFactory contribution.
    List videoCallbackItems = Collections.emptyList();
    ArrayList videoCallbackItemSets = new ArrayList<>(1);
    videoCallbackItemSets.add(adsFactory.videoCallbackBindingSet);
    this.videoCallbackSetProvider = new SetProvider<>(videoCallbackItems, videoCallbackItemSets);
    Provider videoCallbackFactory = new VideoBinderFactory(videoCallbackSetProvider);
    this.videoCallbackProvider =
        videoCallbackFactory instanceof CachingProvider
            ? videoCallbackFactory
            : new CachingProvider<>(videoCallbackFactory);
    // The reporter set has one single binding and no binding sets.
    Provider reporterFactory = new ProviderCombiner(webViewProvider, scheduler, interstitialProvider, 13);
    this.reporterProvider =
        reporterFactory instanceof CachingProvider ? reporterFactory : new CachingProvider<>(reporterFactory);
    ArrayList reporterItems = new ArrayList<>(1);
    List reporterItemSets = Collections.emptyList();
    reporterItems.add(reporterProvider);
    this.reporterSetProvider = new SetProvider<>(reporterItems, reporterItemSets);
    Provider reporterHandlerFactory = new MapSetFactory(reporterSetProvider, 6);
    this.reporterHandlerProvider =
        reporterHandlerFactory instanceof CachingProvider
            ? reporterHandlerFactory
            : new CachingProvider<>(reporterHandlerFactory);
    // Pairs a dispatcher-based and an ad data based impression binding with the adsFactory set.
    // The folded impressionSourceProvider is stored unwrapped and feeds bannerSourceFactory,
    // together with the banner item set, the scheduler and the scheduled executor.
    Provider impressionFactory = new ResourceFactory(dispatcherProvider, appComponent.executorProvider, 2);
    this.impressionProvider =
        impressionFactory instanceof CachingProvider ? impressionFactory : new CachingProvider<>(impressionFactory);
    this.impressionRefProvider =
        (Provider<Binding<ImpressionItem>>) (Provider) new ResourceFactory(adDataProvider, scheduler, 1);
    ArrayList impressionItems = new ArrayList<>(2);
    ArrayList impressionItemSets = new ArrayList<>(1);
    impressionItemSets.add(adsFactory.impressionBindingSet);
    impressionItems.add(impressionProvider);
    impressionItems.add(impressionRefProvider);
    this.impressionSetProvider = new SetProvider<>(impressionItems, impressionItemSets);
    this.impressionSourceProvider =
        new ImpressionMapFactory(impressionSetProvider);
    Provider bannerItemFactory = new ProviderCombiner(webViewProvider, scheduler, interstitialProvider, 12);
    this.bannerItemProvider =
        bannerItemFactory instanceof CachingProvider ? bannerItemFactory : new CachingProvider<>(bannerItemFactory);
    ArrayList bannerEntryItems = new ArrayList<>(1);
    List bannerEntryItemSets = Collections.emptyList();
    bannerEntryItems.add(bannerItemProvider);
    this.bannerItemSetProvider = new SetProvider<>(bannerEntryItems, bannerEntryItemSets);
    Provider bannerSourceFactory =
        new LoaderFactory(
            impressionSourceProvider, bannerItemSetProvider, scheduler, appComponent.scheduledExecutorProvider, 5);
    this.bannerSourceProvider =
        bannerSourceFactory instanceof CachingProvider ? bannerSourceFactory : new CachingProvider<>(bannerSourceFactory);
    // userAgentProvider comes from contextHolder. adRequestSourceProvider combines it with
    // contentProvider, the host info and viewStateProvider, and AdManagerFactory reads the result.
    this.userAgentProvider = new UserAgentFactory(contextHolder);
    this.adRequestSourceProvider =
        new AdRequestSourceFactory(contentProvider, userAgentProvider, adsFactory.hostInfoProvider, viewStateProvider);
    ArrayList channelItems = new ArrayList<>(1);
    ArrayList channelItemSets = new ArrayList<>(1);
    channelItemSets.add(adsFactory.channelBindingSet);
    channelItems.add(adsFactory.channelBinding);
    this.channelSetProvider = new SetProvider<>(channelItems, channelItemSets);
    this.channelHandlerProvider = new ChannelMapFactory(channelSetProvider);
    // Stored unwrapped; it gathers the content handler, network config, channel handler and
    // dispatcher, and AdDisplayFactory reads it.
    this.adManagerProvider =
        new AdManagerFactory(
            resourceProvider,
            contentProvider,
            contentMapProvider,
            networkConfigProvider,
            adsFactory.adManagerConfigProvider,
            adRequestSourceProvider,
            dispatcherProvider,
            channelHandlerProvider);
    // localeProvider comes from signalSource. RenderFactory reads it directly, and through
    // localeRefProvider it reaches the ad view builder and native ad factories.
    this.localeProvider = new LocaleFactory(signalSource);
    Provider localeRefFactory = new PollFactory(localeProvider, appComponent.commonUtilsProvider, 7);
    this.localeRefProvider =
        localeRefFactory instanceof CachingProvider ? localeRefFactory : new CachingProvider<>(localeRefFactory);
    // The ad event set has no single bindings and two sets (adsFactory's and jsonRefProvider).
    // deviceInfoProvider combines it with the app context and contentProvider.
    Provider jsonRefFactory = new ProviderCombiner(adCallbackProvider, scheduler, jsonConfigProvider, 6);
    this.jsonRefProvider =
        jsonRefFactory instanceof CachingProvider ? jsonRefFactory : new CachingProvider<>(jsonRefFactory);
    List adEventItems = Collections.emptyList();
    ArrayList adEventItemSets = new ArrayList<>(2);
    adEventItemSets.add(adsFactory.adEventBindingSet);
    adEventItemSets.add(jsonRefProvider);
    this.jsonSetProvider = new SetProvider<>(adEventItems, adEventItemSets);
    Provider deviceInfoFactory =
        new ProviderCombiner(adsFactory.appContextProvider, jsonSetProvider, contentProvider, 18);
    this.deviceInfoProvider =
        deviceInfoFactory instanceof CachingProvider ? deviceInfoFactory : new CachingProvider<>(deviceInfoFactory);
    // Gathers seventeen inputs, among them the event tracker, listener handler, banner map, ad
    // callback, locale and device info providers. adPoolProvider wraps the result with
    // signalSource, and AdDisplayFactory reads adPoolProvider.
    Provider adStateFactory =
        new RenderFactory(
            adsFactory.appContextProvider,
            adsFactory.renderOptionsProvider,
            jsonProvider,
            localeProvider,
            eventSourceProvider,
            appComponent.settingsProvider,
            eventTrackerProvider,
            adFactoryProvider,
            bannerMapProvider,
            contentProvider,
            appComponent.sdkInfoProvider,
            adsFactory.requestConfigProvider,
            adCallbackProvider,
            localeRefProvider,
            appComponent.commonUtilsProvider,
            deviceInfoProvider,
            appComponent.signalTrackerProvider, 0);
    this.adStateProvider =
        adStateFactory instanceof CachingProvider ? adStateFactory : new CachingProvider<>(adStateFactory);
    this.adPoolProvider =
        new VisibilityHelper(signalSource, adStateProvider);
    // FormatDefaults.INSTANCE is also an input of videoControllerFactory. The provider made here
    // feeds deviceInfoRefProvider, which adViewBuilderProvider and eventProvider both read.
    Provider executorFactory =
        new AdapterFactory(
            appComponent.sdkInfoProvider,
            FormatDefaults.INSTANCE,
            4);
    this.executorProvider =
        executorFactory instanceof CachingProvider ? executorFactory : new CachingProvider<>(executorFactory);
    Provider deviceInfoRefFactory =
        new LoaderFactory(
            executorProvider,
            appComponent.executorProvider,
            adsFactory.appContextProvider,
            appComponent.commonUtilsProvider,
            7);
    this.deviceInfoRefProvider =
        deviceInfoRefFactory instanceof CachingProvider
            ? deviceInfoRefFactory
            : new CachingProvider<>(deviceInfoRefFactory);
    // adViewBuilderProvider and nativeAdProvider both come from adsFactory.nativeSourceProvider
    // and localeProvider, are stored unwrapped and feed ErrorFactory.
    this.adViewBuilderProvider =
        (Provider<AdViewBuilder>) (Provider) new LoaderFactory(
            adsFactory.nativeSourceProvider,
            localeProvider,
            deviceInfoRefProvider,
            adPoolProvider,
            8);
    this.nativeAdProvider =
        (Provider<NativeAd>) (Provider) new DisplayFactory(
            adsFactory.nativeSourceProvider,
            localeProvider,
            6);
    // eventLogProvider wraps eventSourceProvider; AdDisplayFactory and ErrorFactory read the
    // folded eventLogMapProvider.
    this.eventLogProvider = new EventLogFactory(eventSourceProvider);
    Provider eventLogMapFactory = new SetMapFactory(eventLogProvider, 9);
    this.eventLogMapProvider =
        eventLogMapFactory instanceof CachingProvider ? eventLogMapFactory : new CachingProvider<>(eventLogMapFactory);
    // adPipelineProvider is built before adRegistry and does not depend on it; viewabilityProvider
    // and AdDisplayFactory read it.
    this.adPipelineProvider =
        new ErrorFactory(
            adsFactory.internalUtilProvider,
            adsFactory.requestConfigProvider,
            adLoaderSettingsProvider,
            eventSourceProvider,
            adViewBuilderProvider,
            nativeAdProvider,
            appComponent.executorProvider,
            (Provider) scheduler,
            eventLogMapProvider);
    // Created with no delegate, so the five providers built next (click, impression, error, loader
    // and viewability) can capture it before the object it will delegate to exists; calls to get
    // on it must wait until the delegate has been set below.
    this.adRegistry = new DelegateProvider<>();
    // userAgentProvider, adRegistry and eventSourceProvider are combined three times, with final
    // arguments 22, 21 and 23, for the click, impression and error handlers.
    Provider clickHandlerFactory = new ProviderCombiner(userAgentProvider, adRegistry, eventSourceProvider, 22);
    this.clickHandlerProvider =
        clickHandlerFactory instanceof CachingProvider ? clickHandlerFactory : new CachingProvider<>(clickHandlerFactory);
    Provider impressionHandlerFactory =
        new ProviderCombiner(userAgentProvider, adRegistry, eventSourceProvider, 21);
    this.impressionHandlerProvider =
        impressionHandlerFactory instanceof CachingProvider
            ? impressionHandlerFactory
            : new CachingProvider<>(impressionHandlerFactory);
    Provider errorHandlerFactory = new ProviderCombiner(userAgentProvider, adRegistry, eventSourceProvider, 23);
    this.errorHandlerProvider =
        errorHandlerFactory instanceof CachingProvider ? errorHandlerFactory : new CachingProvider<>(errorHandlerFactory);
    Provider loaderFactory = new ResourceLoaderFactory(adRegistry, eventSourceProvider, 7);
    this.loaderProvider =
        loaderFactory instanceof CachingProvider ? loaderFactory : new CachingProvider<>(loaderFactory);
    Provider viewabilityFactory =
        new LoaderFactory(
            adsFactory.contextProvider,
            eventSourceProvider,
            adPipelineProvider, adRegistry, 9);
    this.viewabilityProvider =
        viewabilityFactory instanceof CachingProvider ? viewabilityFactory : new CachingProvider<>(viewabilityFactory);
    // Kept as its concrete type, assigned to the field as is, and passed unwrapped to
    // AdDisplayFactory.
    NetworkMonitorFactory networkMonitorFactory =
        new NetworkMonitorFactory(requestPipeline, adsFactory.contextProvider, adsFactory.requestConfigProvider);
    this.networkMonitorProvider = networkMonitorFactory;
    // Nineteen inputs, including the five providers that captured adRegistry; this is the cycle
    // that the late delegate closes.
    Provider adDisplayFactory =
        new AdDisplayFactory(
            adManagerProvider,
            appComponent.executorProvider,
            eventSourceProvider,
            adPoolProvider,
            adPipelineProvider,
            adLoaderSettingsProvider,
            adsFactory.renderOptionsProvider,
            clickHandlerProvider,
            impressionHandlerProvider,
            errorHandlerProvider,
            loaderProvider,
            viewabilityProvider,
            networkMonitorFactory,
            appComponent.settingsProvider,
            appComponent.sdkInfoProvider,
            adsFactory.contextProvider,
            eventLogMapProvider,
            pollProvider,
            appComponent.cacheProvider);
    // The display factory is created after the providers that depend on adRegistry, so it is bound late.
    DelegateProvider.setDelegate(
        adRegistry,
        adDisplayFactory instanceof CachingProvider ? adDisplayFactory : new CachingProvider<>(adDisplayFactory));
    // Built after the delegate is set, though it does not read adRegistry. InterstitialFactory
    // here and WebViewFactory below take a different argument list than in their earlier uses.
    // Both share the listener handler, ad cache, event hub, video events and reporter config, and
    // then differ: content and view state here, the banner map below.
    Provider renderFactory =
        new InterstitialFactory(
            adFactoryProvider,
            adCacheProvider,
            adsFactory.eventHubProvider,
            videoEventsProvider,
            adsFactory.reporterConfigProvider,
            contentProvider,
            viewStateProvider, 0);
    this.renderProvider =
        renderFactory instanceof CachingProvider ? renderFactory : new CachingProvider<>(renderFactory);
    // tokenProvider combines the app context with contentProvider; eventProvider combines it with
    // the app executor and deviceInfoRefProvider.
    Provider tokenFactory = new ResourceLoaderFactory(adsFactory.appContextProvider, contentProvider, 6);
    this.tokenProvider =
        tokenFactory instanceof CachingProvider ? tokenFactory : new CachingProvider<>(tokenFactory);
    Provider eventFactory =
        new ProviderCombiner(appComponent.executorProvider, deviceInfoRefProvider, tokenProvider, 20);
    this.eventProvider =
        eventFactory instanceof CachingProvider ? eventFactory : new CachingProvider<>(eventFactory);
    Provider trackerFactory =
        new WebViewFactory(
            adFactoryProvider,
            adCacheProvider,
            adsFactory.eventHubProvider,
            videoEventsProvider,
            adsFactory.reporterConfigProvider,
            bannerMapProvider,
            0);
    this.trackerProvider =
        trackerFactory instanceof CachingProvider ? trackerFactory : new CachingProvider<>(trackerFactory);
  }

  @Override
  public final AdHandler getAdHandler() {
    throw null;
  }

  @Override
  public final TrackerInfo getTrackerInfo() {
    throw null;
  }

  @Override
  public final ClickSource getClickSource() {
    throw null;
  }

  @Override
  public final AdController getAdController() {
    // adRegistry has its delegate from the constructor onward, so this call goes straight to the
    // wrapped AdDisplayFactory.
    return adRegistry.get();
  }
}
