/*
 * Wires the vault app's objects together on Dagger and Hilt types. The root component builds
 * twelve shared objects once each, behind DoubleCheck-wrapped SwitchingProviders picked by integer
 * id: the encrypted AppDatabase, its three DAOs, their repositories and the use cases above them.
 * Nested components for the retained activity, activity, fragment, view model and service scopes
 * are made by builder classes that pass the parent components down, and each reaches the shared
 * objects through the appComponent field. View models are found by fully qualified class name, and
 * that name list appears twice and must match. Every provider field must be assigned before the
 * first get, because get() reads sibling fields lazily.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ui.adapter.AlbumAdapter;
import app.ui.adapter.HiddenFileAdapter;
import app.ui.adapter.MediaAdapter;
import app.ui.adapter.SelectedFileAdapter;
import applock.AppLockInteractor;
import common.RepositoryUseCase;
import storage.StoragePaths;
import app.data.dao.AppModelDao;
import app.data.dao.FileDao;
import app.data.dao.PassWordDao;
import app.dialog.AddAlbumDialog;
import app.dialog.AddMoreDialog;
import app.dialog.ChooseAlbumDialog;
import app.dialog.DetailDialog;
import app.dialog.UnhideDialog;
import hiddenfile.usecase.AlbumInsertOperation;
import hiddenfile.usecase.SingleOperation;
import hiddenfile.usecase.HiddenFileAlbumOps;
import hiddenfile.usecase.AlbumBulkOperation;
import hiddenfile.usecase.HiddenFileUseCase;
import mapper.AlbumMapper;
import app.support.AppLockMapper;
import mapper.HiddenFileMapper;
import mapper.HiddenFileEntityMapper;
import app.support.AppModelConverter;
import app.support.PassWordConverter;
import app.support.MacExecutor;
import password.PasswordUseCase;
import app.vault.repository.AppLockRepositoryImpl;
import app.vault.repository.HiddenFileDataSourceImpl;
import app.vault.repository.PassWordRepositoryImpl;
import app.domain.repository.AppLockRepository;
import app.domain.repository.HiddenFileDataSource;
import app.domain.repository.HiddenFileRepository;
import app.domain.repository.PassWordRepository;
import app.media.GetMediaFileUseCase;
import usecase.FileListUseCase;
import usecase.GetAudios;
import usecase.GetDocuments;
import usecase.ReadUseCase;
import usecase.WriteUseCase;

import com.melbeto.media.vault.base.GlobalApp;
import com.melbeto.media.vault.data.database.AppDatabase;
import com.melbeto.media.vault.data.repository.HiddenFileRepositoryImpl;
import com.melbeto.media.vault.interfaces.OnClickHiddenFileFromDetailImpl;
import com.melbeto.media.vault.interfaces.OnClickHiddenFileImpl;
import com.melbeto.media.vault.models.mapper.AlbumModelToAlbum;
import com.melbeto.media.vault.models.mapper.AlbumToAlbumModel;
import com.melbeto.media.vault.models.mapper.AppLockToAppModel;
import com.melbeto.media.vault.models.mapper.AppModelToAppLock;
import com.melbeto.media.vault.models.mapper.HiddenFileModelToHiddenFile;
import com.melbeto.media.vault.models.mapper.HiddenFileToHiddenFileModel;
import com.melbeto.media.vault.models.mapper.PasswordModelToPassword;
import com.melbeto.media.vault.models.mapper.PasswordToPasswordModel;
import com.melbeto.media.vault.services.AppLockService;
import com.melbeto.media.vault.ui.activities.AppLockActivity;
import com.melbeto.media.vault.ui.activities.MainActivity;
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment;
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment;
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment;
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment;
import com.melbeto.media.vault.ui.fragments.home.HomeFragment;
import com.melbeto.media.vault.viewmodels.AppLockViewModel;
import com.melbeto.media.vault.viewmodels.ChooseDocumentViewModel;
import com.melbeto.media.vault.viewmodels.ChooseMediaViewModel;
import com.melbeto.media.vault.viewmodels.DetailAlbumViewModel;
import com.melbeto.media.vault.viewmodels.HiddenViewModel;
import com.melbeto.media.vault.viewmodels.HomeViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public final class AppComponentImpl extends AppComponent {
  /**
   * Source of the Context for the database, the file data source and four of the view models, read
   * through ApplicationContextModule_ProvideContextFactory.provideContext.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Equal to this; handed to each SwitchingProvider, which keeps it and reads the provider fields
   * below only when get() runs.
   */
  public final AppComponentImpl self = this;

  /**
   * This field and the eleven below are null until initialize runs in the constructor; each then
   * holds a caching wrapper, so every get returns one instance per AppComponentImpl.
   */
  public Provider<AppDatabase> appDatabase;

  public Provider<AppModelDao> lockAppDaoProvider;

  public Provider<AppLockRepository> appLockRepositoryProvider;

  public Provider<AppLockInteractor> appLockInteractorProvider;

  public Provider<PassWordRepository> passwordRepositoryProvider;

  public Provider<PassWordDao> passwordDaoProvider;

  public Provider<PasswordUseCase> passwordUseCasesProvider;

  public Provider<HiddenFileDataSource> fileRepositoryProvider;

  public Provider<GetMediaFileUseCase> fileInteractorProvider;

  public Provider<HiddenFileRepository> hiddenFileRepositoryProvider;

  public Provider<FileDao> hiddenFileDaoProvider;

  public Provider<HiddenFileUseCase> hiddenFileUseCasesProvider;

  /**
   * The module is stored before initialize, since case 3 and case 5 read it at first get.
   */
  public AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

    initialize(applicationContextModuleParam);

  }

  /**
   * Maps ids 0 to 11 to fields; no get is called here, so assignment order does not matter, but an
   * id must match its case in SwitchingProvider.get or the field returns the wrong type at
   * runtime.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    this.appDatabase = doubleCheck(new SwitchingProvider<AppDatabase>(self, 3));
    this.lockAppDaoProvider = doubleCheck(new SwitchingProvider<AppModelDao>(self, 2));
    this.appLockRepositoryProvider = doubleCheck(new SwitchingProvider<AppLockRepository>(self, 1));
    this.appLockInteractorProvider = doubleCheck(new SwitchingProvider<AppLockInteractor>(self, 0));
    this.fileRepositoryProvider = doubleCheck(new SwitchingProvider<HiddenFileDataSource>(self, 5));
    this.fileInteractorProvider = doubleCheck(new SwitchingProvider<GetMediaFileUseCase>(self, 4));
    this.hiddenFileDaoProvider = doubleCheck(new SwitchingProvider<FileDao>(self, 8));
    this.hiddenFileRepositoryProvider = doubleCheck(new SwitchingProvider<HiddenFileRepository>(self, 7));
    this.hiddenFileUseCasesProvider = doubleCheck(new SwitchingProvider<HiddenFileUseCase>(self, 6));
    this.passwordDaoProvider = doubleCheck(new SwitchingProvider<PassWordDao>(self, 11));
    this.passwordRepositoryProvider = doubleCheck(new SwitchingProvider<PassWordRepository>(self, 10));
    this.passwordUseCasesProvider = doubleCheck(new SwitchingProvider<PasswordUseCase>(self, 9));
  }

  /** Wraps a provider so that its instance is created only once. */
  private static <T> Provider<T> doubleCheck(Provider<T> provider) {
    // A provider that is already a DoubleCheck is returned unchanged, so calling this twice never
    // stacks two wrappers.
    return DoubleCheck.provider(provider);
  }

  /**
   * Sets nothing on the application object.
   */
  @Override
  public void inject(GlobalApp app) {
  }

  /**
   * Returns a new builder on each call, all tied to this root component.
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder a() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * Always an empty immutable set.
   */
  @Override
  public Set<Boolean> c() {
    return ImmutableSet.of();
  }

  /**
   * Each call returns a new builder, and each of its builds makes a separate
   * ActivityRetainedComponent with its own lifecycle provider.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder d() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * One class serves all twelve root bindings; it keeps no instance itself, so only the
   * DoubleCheck wrapper from initialize makes a result shared, and a bare instance would build a
   * new object on every get.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl appComponent;

    public final int id;

    public SwitchingProvider(AppComponentImpl appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Dependencies come through the wrapped fields, so the first request cascades and later ones
      // reuse results: appLockInteractorProvider.get() runs case 0, which needs case 1, which
      // needs case 2, which opens case 3; a second call returns the cached interactor without
      // touching any case.
      switch (id) {
        case 0: // AppLockInteractor
        return (T) new AppLockInteractor(appComponent.appLockRepositoryProvider.get());

        case 1: // AppLockRepository
        // The two mappers are new objects, but this case runs once per component because of the
        // wrapper.
        return (T) new AppLockRepositoryImpl(appComponent.lockAppDaoProvider.get(), new AppLockMapper(), new AppModelConverter());

        case 2: // AppModelDao
        // A null DAO throws NullPointerException with this message instead of being cached by the
        // wrapper.
        return (T) Objects.requireNonNull(appComponent.appDatabase.get().lockAppDao(), "Cannot return null from a non-@Nullable @Provides method");

        // All three DAO cases (2, 8, 11) read this same database through appDatabase, so it is
        // built at most once.
        case 3: { // AppDatabase, encrypted with SQLCipher
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          char[] passphrase = "DATABASE_PASSPHRASE_PLACEHOLDER".toCharArray();
          // SQLiteDatabase.getBytes turns the passphrase characters into the key bytes that
          // SupportFactory hands to SQLCipher.
          byte[] key = SQLiteDatabase.getBytes(passphrase);
          SupportFactory factory = new SupportFactory(key);
          // The first entry into the vault can come before the calculator set up the vault
          // folder, and SQLite does not create the database's folder.
          new java.io.File(StoragePaths.databaseFolder).mkdirs();
          // The file is vault.db inside StoragePaths.databaseFolder; the factory set next makes
          // Room open it through SQLCipher with the key above.
          RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, StoragePaths.databaseFolder + "/vault.db");
          builder.openHelperFactory(factory);
          return (T) builder.build();
        }

        case 4: { // GetMediaFileUseCase
          // All four use cases wrap the same data source instance: images, videos, audios,
          // documents, in that order.
          HiddenFileDataSource fileRepository = appComponent.fileRepositoryProvider.get();
          FileListUseCase fileListUseCase = new FileListUseCase(fileRepository);
          RepositoryUseCase<HiddenFileDataSource> repositoryUseCase = new RepositoryUseCase<>(fileRepository);
          GetAudios getAudios = new GetAudios(fileRepository);
          GetDocuments getDocuments = new GetDocuments(fileRepository);
          return (T) new GetMediaFileUseCase(fileListUseCase, repositoryUseCase, getAudios, getDocuments);
        }

        // Contexts.getApplication is given the module's Context; a null result fails here with
        // NullPointerException.
        case 5: { // HiddenFileDataSource
          Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
          Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
          // The data source gets the application's own getApplicationContext(), not the module
          // Context passed in.
          Context applicationContext = application.getApplicationContext();
          return (T) new HiddenFileDataSourceImpl(applicationContext);
        }

        // Builds four operation classes three times each, with 0, 1 and 2, all over one repository
        // instance; the twelve arguments are positional, so their order must follow
        // HiddenFileUseCase's constructor.
        case 6: { // HiddenFileUseCase
          HiddenFileRepository hiddenFileRepository = appComponent.hiddenFileRepositoryProvider.get();
          return (T) new HiddenFileUseCase(new AlbumBulkOperation(hiddenFileRepository, 0), new HiddenFileAlbumOps(hiddenFileRepository, 0), new SingleOperation(hiddenFileRepository, 0), new AlbumInsertOperation(hiddenFileRepository, 0), new HiddenFileAlbumOps(hiddenFileRepository, 1), new AlbumBulkOperation(hiddenFileRepository, 1), new SingleOperation(hiddenFileRepository, 1), new AlbumInsertOperation(hiddenFileRepository, 1), new HiddenFileAlbumOps(hiddenFileRepository, 2), new AlbumBulkOperation(hiddenFileRepository, 2), new SingleOperation(hiddenFileRepository, 2), new AlbumInsertOperation(hiddenFileRepository, 2));
        }

        case 7: // HiddenFileRepository
        // The DAO comes from hiddenFileDaoProvider. The mappers are new objects on each call.
        return (T) new HiddenFileRepositoryImpl(appComponent.hiddenFileDaoProvider.get(), new HiddenFileEntityMapper(0), new HiddenFileMapper(0), Dispatchers.getIO(), new AlbumMapper(0));

        case 8: // FileDao
        // Same shared database as cases 2 and 11; a null DAO throws with this message.
        return (T) Objects.requireNonNull(appComponent.appDatabase.get().hiddenFileDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 9: { // PasswordUseCase
          PassWordRepository passwordRepository = appComponent.passwordRepositoryProvider.get();
          // Read and write use cases over the password repository.
          return (T) new PasswordUseCase(new ReadUseCase(passwordRepository), new WriteUseCase(passwordRepository));
        }

        case 10: // PassWordRepository
        // The converter and executor are new here, built with the values 0 and 1, while the DAO is
        // the shared one from case 11.
        return (T) new PassWordRepositoryImpl(appComponent.passwordDaoProvider.get(), new PassWordConverter(0), new MacExecutor(1));

        case 11: // PassWordDao
        return (T) Objects.requireNonNull(appComponent.appDatabase.get().passwordDao(), "Cannot return null from a non-@Nullable @Provides method");

        // An id outside 0 to 11 fails with an AssertionError holding the id; a new binding needs
        // both a case here and a field set in initialize.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Made per service by ServiceComponentBuilder; the service argument is not stored.
   */
  public static final class ServiceComponent extends BaseServiceComponent {
    public final AppComponentImpl appComponent;

    public ServiceComponent(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }

    @Override
    public void injectAppLockService(AppLockService appLockService) {
      // The interactor is the root's shared instance, the same one AppLockViewModel receives; the
      // mapper below is new on each injection.
      appLockService.getAppUseCase = appComponent.appLockInteractorProvider.get();
      appLockService.appLockToAppModel = new AppLockToAppModel();
    }
  }

  /**
   * One instance per build of ViewModelComponentBuilder, holding the SavedStateHandle that the
   * document and album view models receive.
   */
  public static final class ViewModelComponent extends BaseViewModelComponent {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final SavedStateHandle savedStateHandle;

    public final ViewModelComponent self = this;

    /**
     * These six providers are not wrapped for caching, so each get builds a new view model.
     */
    public Provider<AppLockViewModel> appLockViewModelProvider;

    public Provider<ChooseDocumentViewModel> chooseDocumentViewModelProvider;

    public Provider<ChooseMediaViewModel> chooseMediaViewModelProvider;

    public Provider<DetailAlbumViewModel> detailAlbumViewModelProvider;

    public Provider<HiddenViewModel> hiddenViewModelProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public ViewModelComponent(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam);

    }

    /**
     * Ids 0 to 5 here must line up with the cases in ViewModelProvider.get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.appLockViewModelProvider = new ViewModelProvider<AppLockViewModel>(appComponent, activityRetainedComponent, self, 0);
      this.chooseDocumentViewModelProvider = new ViewModelProvider<ChooseDocumentViewModel>(appComponent, activityRetainedComponent, self, 1);
      this.chooseMediaViewModelProvider = new ViewModelProvider<ChooseMediaViewModel>(appComponent, activityRetainedComponent, self, 2);
      this.detailAlbumViewModelProvider = new ViewModelProvider<DetailAlbumViewModel>(appComponent, activityRetainedComponent, self, 3);
      this.hiddenViewModelProvider = new ViewModelProvider<HiddenViewModel>(appComponent, activityRetainedComponent, self, 4);
      this.homeViewModelProvider = new ViewModelProvider<HomeViewModel>(appComponent, activityRetainedComponent, self, 5);
    }

    /**
     * Keys are fully qualified class names and must equal the set in ActivityComponent.a(); the
     * raw Provider casts are needed because a Provider of a subclass is not a Provider of
     * ViewModel, and a duplicate key would make build() throw IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Provider<ViewModel>> a() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(6).put("com.melbeto.media.vault.viewmodels.AppLockViewModel", ((Provider) appLockViewModelProvider)).put("com.melbeto.media.vault.viewmodels.ChooseDocumentViewModel", ((Provider) chooseDocumentViewModelProvider)).put("com.melbeto.media.vault.viewmodels.ChooseMediaViewModel", ((Provider) chooseMediaViewModelProvider)).put("com.melbeto.media.vault.viewmodels.DetailAlbumViewModel", ((Provider) detailAlbumViewModelProvider)).put("com.melbeto.media.vault.viewmodels.HiddenViewModel", ((Provider) hiddenViewModelProvider)).put("com.melbeto.media.vault.viewmodels.HomeViewModel", ((Provider) homeViewModelProvider)).build();
    }

    /**
     * Builds a new view model on each get from the root's shared objects plus new mapper objects.
     */
    public static final class ViewModelProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponent;

      public final ViewModelComponent viewModelComponent;

      public final int id;

      public ViewModelProvider(AppComponentImpl appComponent,
          ActivityRetainedComponent activityRetainedComponent,
          ViewModelComponent viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.melbeto.media.vault.viewmodels.AppLockViewModel 
          return (T) new AppLockViewModel(appComponent.appLockInteractorProvider.get(), new AppModelToAppLock(), new AppLockToAppModel());

          case 1: // com.melbeto.media.vault.viewmodels.ChooseDocumentViewModel 
          // The handle comes from the enclosing component, so every view model this component
          // builds gets the same SavedStateHandle.
          return (T) new ChooseDocumentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.fileInteractorProvider.get(), appComponent.hiddenFileUseCasesProvider.get(), new HiddenFileToHiddenFileModel(), new HiddenFileModelToHiddenFile(), new AlbumToAlbumModel(), new AlbumModelToAlbum(), viewModelComponent.savedStateHandle);

          case 2: // com.melbeto.media.vault.viewmodels.ChooseMediaViewModel 
          return (T) new ChooseMediaViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.fileInteractorProvider.get(), appComponent.hiddenFileUseCasesProvider.get(), new HiddenFileToHiddenFileModel(), new HiddenFileModelToHiddenFile(), new AlbumToAlbumModel(), new AlbumModelToAlbum(), viewModelComponent.savedStateHandle);

          case 3: // com.melbeto.media.vault.viewmodels.DetailAlbumViewModel 
          return (T) new DetailAlbumViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.hiddenFileUseCasesProvider.get(), new HiddenFileToHiddenFileModel(), new HiddenFileModelToHiddenFile(), new AlbumModelToAlbum(), new AlbumToAlbumModel(), viewModelComponent.savedStateHandle);

          case 4: // com.melbeto.media.vault.viewmodels.HiddenViewModel 
          // hiddenFileUseCasesProvider.get() is passed twice; both arguments are the same cached
          // HiddenFileUseCase.
          return (T) new HiddenViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.hiddenFileUseCasesProvider.get(), new AlbumModelToAlbum(), new AlbumToAlbumModel(), appComponent.hiddenFileUseCasesProvider.get(), new HiddenFileModelToHiddenFile());

          case 5: // com.melbeto.media.vault.viewmodels.HomeViewModel 
          // The only view model here that takes the password use cases.
          return (T) new HomeViewModel(appComponent.passwordUseCasesProvider.get(), appComponent.hiddenFileUseCasesProvider.get(), new PasswordToPasswordModel(), new PasswordModelToPassword(), new AlbumModelToAlbum());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Lives per retained activity; its lifecycle object is cached and shared by every
   * ActivityComponent built from it.
   */
  public static final class ActivityRetainedComponent extends BaseActivityRetainedComponent {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponent self = this;

    /**
     * Raw provider, wrapped by the root's doubleCheck so a() returns one ActivityRetainedLifecycle
     * for this component's life.
     */
    public Provider lifecycleProvider;

    public ActivityRetainedComponent(AppComponentImpl appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = doubleCheck(new ActivityRetainedLifecycleProvider<>(appComponent, self, 0));
    }

    /**
     * The cast works because ActivityRetainedLifecycleProvider returns the object from
     * ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
     */
    @Override
    public ActivityRetainedLifecycle a() {
      return ((ActivityRetainedLifecycle) lifecycleProvider.get());
    }

    /**
     * Each builder shares this retained component, so the activities it builds see the same
     * lifecycle and build their view model components against it.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder b() {
      return new ActivityComponentBuilder(appComponent, self);
    }

    /**
     * Ignores its constructor arguments and builds a new lifecycle on every get; sharing comes
     * only from the doubleCheck wrapper.
     */
    public static final class ActivityRetainedLifecycleProvider<T> implements Provider<T> {
      public ActivityRetainedLifecycleProvider(AppComponentImpl appComponent,
          ActivityRetainedComponent activityRetainedComponent, int id) {
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }
    }
  }

  /**
   * Made per activity by ActivityComponentBuilder, which has already rejected a null activity.
   */
  public static final class ActivityComponent extends BaseActivityComponent {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final Activity activity;

    public final ActivityComponent self = this;

    public Provider<FragmentActivity> fragmentActivityProvider;

    public ActivityComponent(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activityParam;

      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      Provider<FragmentActivity> provider = new FragmentActivityProvider<>(appComponent, activityRetainedComponent, self, 0);
      // Cache the activity once, unless the provider already caches.
      this.fragmentActivityProvider = SingleCheck.provider(provider);
    }

    /**
     * Builds a new factory on each call from the application, the six view-model names and a new
     * ViewModelComponentBuilder on this activity's retained component; the names must equal the
     * map keys in ViewModelComponent.a(), and ImmutableSet.of drops duplicates.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory a() {
      Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
      // Same fail-fast check as case 5 of SwitchingProvider.
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      ImmutableSet<String> viewModelKeys = ImmutableSet.of("com.melbeto.media.vault.viewmodels.AppLockViewModel",
          "com.melbeto.media.vault.viewmodels.ChooseDocumentViewModel",
          "com.melbeto.media.vault.viewmodels.ChooseMediaViewModel",
          "com.melbeto.media.vault.viewmodels.DetailAlbumViewModel",
          "com.melbeto.media.vault.viewmodels.HiddenViewModel",
          "com.melbeto.media.vault.viewmodels.HomeViewModel");
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    /**
     * The fragment builder carries this activity component, so fragment adapters and dialogs take
     * this activity as their context.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder d() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
    }

    /**
     * Sets no fields on MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Sets no fields on AppLockActivity.
     */
    @Override
    public void injectAppLockActivity(AppLockActivity appLockActivity) {
    }

    /**
     * Returns the component's activity typed as FragmentActivity; it keeps only the activity
     * component and ignores the rest of its arguments.
     */
    public static final class FragmentActivityProvider<T> implements Provider<T> {
      public final ActivityComponent activityComponent;

      public FragmentActivityProvider(AppComponentImpl appComponent,
          ActivityRetainedComponent activityRetainedComponent,
          ActivityComponent activityComponent, int id) {
        this.activityComponent = activityComponent;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        Activity activity = activityComponent.activity;
        FragmentActivity fragmentActivity;
        try {
          // An activity that is not a FragmentActivity throws ClassCastException here, which is
          // rethrown as IllegalStateException naming the activity; a null activity passes the cast
          // and is stopped by requireNonNull.
          fragmentActivity = (FragmentActivity) activity;
        } catch (ClassCastException e) {
          throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
        }
        Objects.requireNonNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return (T) fragmentActivity;
      }
    }
  }

  /**
   * Made per fragment; it keeps only the activity component, and every object it injects takes
   * that component's activity.
   */
  public static final class FragmentComponent extends BaseFragmentComponent {
    public final ActivityComponent activityComponent;

    public FragmentComponent(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        Fragment fragment) {
      this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory a() {
      // Fragments reuse the activity's factory, so both resolve the same six view-model names on
      // the same retained component.
      return activityComponent.a();
    }

    @Override
    public void injectDetailAlbumFragment(DetailAlbumFragment detailAlbumFragment) {
      // Each injection builds new adapters and dialogs, so nothing here is shared between
      // fragments or repeated injections.
      detailAlbumFragment.chooseMediaAdapter = new MediaAdapter(activityComponent.activity);
      detailAlbumFragment.unHideDialog = new UnhideDialog(activityComponent.activity);
      detailAlbumFragment.moveToAlbumDialog = createChooseAlbumDialog();
      detailAlbumFragment.addAlbumDialog = createAddAlbumDialog();
      // A second, separate AddAlbumDialog instance; add and rename never share one object.
      detailAlbumFragment.renameAlbumDialog = createAddAlbumDialog();
      detailAlbumFragment.detailFileDialog = new DetailDialog(activityComponent.activity);
      detailAlbumFragment.dialogAddMore = createAddMoreDialog();
    }

    @Override
    public void injectHiddenFragment(HiddenFragment hiddenFragment) {
      hiddenFragment.dialogAddMore = createAddMoreDialog();
      hiddenFragment.albumAdapter = new AlbumAdapter(activityComponent.activity);
      hiddenFragment.addAlbumDialog = createAddAlbumDialog();
      hiddenFragment.renameAlbumDialog = createAddAlbumDialog();
      // Third distinct AddAlbumDialog in this fragment, next to the add and rename ones.
      hiddenFragment.addAlbumDialogCamera = createAddAlbumDialog();
      hiddenFragment.chooseAlbumDialog = createChooseAlbumDialog();
    }

    @Override
    public void injectChooseMediaFragment(ChooseMediaFragment chooseMediaFragment) {
      chooseMediaFragment.chooseMediaAdapter = new MediaAdapter(activityComponent.activity);
      chooseMediaFragment.mediaSelectedAdapter = new SelectedFileAdapter(activityComponent.activity);
      chooseMediaFragment.chooseAlbumDialog = createChooseAlbumDialog();
      chooseMediaFragment.addAlbumDialog = createAddAlbumDialog();
    }

    @Override
    public void injectChooseDocumentFragment(ChooseDocumentFragment chooseDocumentFragment) {
      chooseDocumentFragment.chooseDocumentAdapter = new HiddenFileAdapter(activityComponent.activity);
      chooseDocumentFragment.chooseAlbumDialog = createChooseAlbumDialog();
      chooseDocumentFragment.addAlbumDialog = createAddAlbumDialog();
    }

    /**
     * Sets no fields on HomeFragment.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    /**
     * New dialog on each call, bound to the activity.
     */
    public final ChooseAlbumDialog createChooseAlbumDialog() {
      return new ChooseAlbumDialog(activityComponent.activity);
    }

    public final AddAlbumDialog createAddAlbumDialog() {
      return new AddAlbumDialog(activityComponent.activity);
    }

    /**
     * Both click handlers get fragmentActivityProvider.get(), which after its first call returns
     * the same cached FragmentActivity, and throws IllegalStateException if the activity is not
     * one.
     */
    public final AddMoreDialog createAddMoreDialog() {
      return new AddMoreDialog(activityComponent.activity, new OnClickHiddenFileImpl(activityComponent.fragmentActivityProvider.get()), new OnClickHiddenFileFromDetailImpl(activityComponent.fragmentActivityProvider.get()));
    }
  }

  /**
   * Used by the activity's factory; savedStateHandle must be set before build, and the builder
   * keeps it, so later builds reuse the same handle.
   */
  public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException here, before any component exists.
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Calling build without setting the handle throws NullPointerException naming
      // SavedStateHandle.
      Objects.requireNonNull(savedStateHandle, SavedStateHandle.class.getCanonicalName() + " must be set");
      return new ViewModelComponent(appComponent, activityRetainedComponent, savedStateHandle);
    }
  }

  /**
   * Obtained from ActivityRetainedComponent.b(); each build makes a new ActivityComponent on the
   * same retained component.
   */
  public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Null is rejected here, so FragmentActivityProvider never sees a null activity from this
      // path.
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Calling build before activity throws NullPointerException naming Activity.
      Objects.requireNonNull(activity, Activity.class.getCanonicalName() + " must be set");
      return new ActivityComponent(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Needs no inputs; each build makes a new retained component with its own cached lifecycle.
   */
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponent;

    public ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponent(appComponent);
    }
  }

  /**
   * The fragment is required by build but only checked for null; FragmentComponent keeps the
   * activity component alone.
   */
  public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Calling build before fragment throws NullPointerException naming Fragment.
      Objects.requireNonNull(fragment, Fragment.class.getCanonicalName() + " must be set");
      return new FragmentComponent(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * The service is required but ServiceComponent does not keep it; only the root component is used
   * for injection.
   */
  public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponentImpl appComponent;

    public Service service;

    public ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Calling build before service throws NullPointerException naming Service.
      Objects.requireNonNull(service, Service.class.getCanonicalName() + " must be set");
      return new ServiceComponent(appComponent, service);
    }
  }
}
