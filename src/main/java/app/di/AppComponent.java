/*
 * Builds and holds the application's object graph. The constructor pairs every provider field with
 * a SwitchingProvider holding a fixed index, and SwitchingProvider.get turns that index into a new
 * object, pulling its dependencies back through the component's other provider fields. injectApp
 * is the entry point for the App instance: it fetches the managers and the backend, puts twenty
 * start-up initializers into one ordered AppInitializer, and installs a worker factory keyed by
 * the class names of LicenseWorker, PaxStoreWorker and SyncWorker. The license worker gets a fresh
 * repository from getLicenseRepository every time one is created, while the other two workers take
 * theirs from providers.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.CassanovaService;

import app.config.AppType;

import app.di3.AppModule;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.bl.storage.StorageManagerInjector;
import com.torvifen.cassanova.lite.common.DocumentNumberingManager;
import com.torvifen.cassanova.lite.common.WizardMachine;
import com.torvifen.cassanova.lite.common.wizard.steps.ActivationStep;
import com.torvifen.cassanova.lite.common.wizard.steps.AlroVioConfigurationStep;
import com.torvifen.cassanova.lite.common.wizard.steps.PrinterConfigurationStep;
import com.torvifen.cassanova.lite.common.wizard.steps.SyncStep;
import com.torvifen.cassanova.lite.di.module.AppInitializer;
import com.torvifen.cassanova.lite.di.module.ProviderModule;
import com.torvifen.cassanova.lite.di.module.WizardModule;
import com.torvifen.cassanova.lite.repository.ActivationRepository;
import com.torvifen.cassanova.lite.repository.LicenseRepository;
import com.torvifen.cassanova.lite.repository.ThemeRepository;
import com.torvifen.cassanova.lite.ui.application.App;
import com.torvifen.cassanova.lite.ui.application.initializer.ActivationManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.BillDocumentSettingsManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.BugsnagInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.CassanovaAppBeckendSingletonInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.ClockManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.CurrencyManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.CurrentOperatorManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.DatabaseManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.ExternalPaymentBackendSingletonInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.JsonSerializerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.NotificationInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.SalesModeManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.SettingsManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.StorageHandlerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.StorageManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.SyncStatusManagerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.TimberInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.UtilsInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.WorkerInitializer;
import com.torvifen.cassanova.lite.ui.application.initializer.ZendeskInitializer;
import com.torvifen.cassanova.lite.ui.notification.AppNotification;
import com.torvifen.cassanova.lite.ui.worker.LicenseWorker;
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker;
import com.torvifen.cassanova.lite.ui.worker.SyncWorker;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.manager.ActivationManagerInjector;
import com.torvifen.cassanova.manager.AuthenticationManager;
import com.torvifen.cassanova.manager.AuthenticationManagerInjector;
import com.torvifen.cassanova.manager.CurrencyManager;
import com.torvifen.cassanova.manager.CurrentOperatorManager;
import com.torvifen.cassanova.manager.CurrentOperatorManagerInjector;
import com.torvifen.cassanova.manager.DatabaseConsistencyManager;
import com.torvifen.cassanova.manager.DocumentNumberManager;
import com.torvifen.cassanova.storage.StorageHandle;
import com.torvifen.cassanova.sync.bl.ClockManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManagerInjector;
import com.torvifen.cassanova.sync.repository.SyncRepository;
import com.torvifen.cassanova.sync.repository.SyncRepository_MembersInjector;
import com.torvifen.cassanova.tracker.logger.LoggerExceptionTracker;
import com.torvifen.cassanova.webservice.okhttp.OkHttpCassanovaAppBackend;
import com.torvifen.cassanova.webservice.okhttp.OkHttpCassanovaAppBackend_MembersInjector;

import app.ui2.AppInitializer2;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import di.provider.DoubleCheckProvider;
import di.provider.SingleCheckProvider;
import di.provider.ValueProvider;

import tracker.ExceptionTracker;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Every provider field is final and assigned once in the constructor, and the builders returned by
 * serviceComponent and singletonComponent are handed this same component.
 */
public final class AppComponent extends SingletonComponent {
   /**
    * Every binding that needs the Application asks AppModule.provideApplication for it from this
    * module on each request rather than keeping it in a field.
    */
   public final ApplicationContextModule applicationModule;

   /**
    * A field initializer runs before the constructor body, so the SwitchingProviders created there
    * already receive a non-null component.
    */
   public final AppComponent component = this;

   /**
    * The type of each provider field below does not decide what get builds; the index given to its
    * SwitchingProvider in the constructor does.
    */
   public final ValueProvider<ExceptionTracker> loggerExceptionTrackerProvider;

   public final ValueProvider<AuthenticationManager> authenticationManagerProvider;

   public final ValueProvider<String> domainProvider;

   public final ValueProvider<CassanovaService> cassanovaAppBackendProvider;

   public final ValueProvider<StorageHandle> storageHandleProvider;

   public final ValueProvider<CurrentOperatorManager> currentOperatorManagerProvider;

   public final ValueProvider<ThemeRepository> themeRepositoryProvider;

   /**
    * Typed as Object because the value is an anonymous WorkerAssistedFactory from index 13;
    * injectApp files it under the LicenseWorker class name.
    */
   public final ValueProvider<Object> licenseWorkerFactoryProvider;

   /**
    * Holds the PaxStoreWorker factory from index 15.
    */
   public final ValueProvider<Object> paxStoreWorkerFactoryProvider;

   public final ValueProvider<Boolean> enableLogProvider;

   public final ValueProvider<AppType> appTypeProvider;

   public final ValueProvider<SyncRepository> syncRepositoryProvider;

   /**
    * Holds the SyncWorker factory from index 16.
    */
   public final ValueProvider<Object> syncWorkerFactoryProvider;

   public final ValueProvider<ActivationStep> activationStepProvider;

   public final ValueProvider<SyncStep> syncStepProvider;

   public final ValueProvider<PrinterConfigurationStep> printerConfigurationStepProvider;

   public final ValueProvider<AlroVioConfigurationStep> alroVioConfigurationStepProvider;

   public final ValueProvider<WizardMachine> wizardMachineProvider;

   public final ValueProvider<ClockManager> clockManagerProvider;

   /**
    * Backed by index 3, so every injected Context is the Application instance itself.
    */
   public final ValueProvider<Context> contextProvider;

   public final ValueProvider<SyncStatusManager> syncStatusManagerProvider;

   public final ValueProvider<StorageManager> storageManagerProvider;

   public final ValueProvider<ActivationManager> activationManagerProvider;

   public final ValueProvider<CurrencyManager> currencyManagerProvider;

   public final ValueProvider<OkHttpClient> httpClientProvider;

   public final ValueProvider<DocumentNumberingManager> documentNumberingManagerProvider;

   /**
    * Nothing is built here, because each SwitchingProvider reads the other provider fields only
    * inside get. For example, index 7 reads httpClientProvider, which is assigned after the
    * backend provider. This works as long as no get runs before the constructor returns.
    */
   public AppComponent(ApplicationContextModule applicationParam) {
      this.applicationModule = applicationParam;
      // The tracker, domain, backend, flags, app type, context, HTTP client and the three worker
      // factories use SingleCheckProvider.wrapDelegate; the others use DoubleCheckProvider.wrap.
      // Whatever reuse a binding gets comes from its wrapper, since SwitchingProvider itself
      // creates a new object on every get.
      this.loggerExceptionTrackerProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<ExceptionTracker>(component, 4));
      this.authenticationManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<AuthenticationManager>(component, 9));
      this.domainProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<String>(component, 10));
      this.cassanovaAppBackendProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<CassanovaService>(component, 7));
      this.storageHandleProvider = DoubleCheckProvider.wrap(new SwitchingProvider<StorageHandle>(component, 11));
      this.currentOperatorManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<CurrentOperatorManager>(component, 12));
      this.themeRepositoryProvider = DoubleCheckProvider.wrap(new SwitchingProvider<ThemeRepository>(component, 14));
      this.licenseWorkerFactoryProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<Object>(component, 13));
      this.paxStoreWorkerFactoryProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<Object>(component, 15));
      this.enableLogProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<Boolean>(component, 18));
      this.appTypeProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<AppType>(component, 19));
      this.syncRepositoryProvider = DoubleCheckProvider.wrap(new SwitchingProvider<SyncRepository>(component, 17));
      this.syncWorkerFactoryProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<Object>(component, 16));
      this.activationStepProvider = DoubleCheckProvider.wrap(new SwitchingProvider<ActivationStep>(component, 22));
      this.syncStepProvider = DoubleCheckProvider.wrap(new SwitchingProvider<SyncStep>(component, 23));
      this.printerConfigurationStepProvider = DoubleCheckProvider.wrap(new SwitchingProvider<PrinterConfigurationStep>(component, 24));
      this.alroVioConfigurationStepProvider = DoubleCheckProvider.wrap(new SwitchingProvider<AlroVioConfigurationStep>(component, 25));
      this.wizardMachineProvider = DoubleCheckProvider.wrap(new SwitchingProvider<WizardMachine>(component, 21));
      this.clockManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<ClockManager>(component, 0));
      this.contextProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<Context>(component, 3));
      this.syncStatusManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<SyncStatusManager>(component, 2));
      this.storageManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<StorageManager>(component, 1));
      this.activationManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<ActivationManager>(component, 5));
      this.currencyManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<CurrencyManager>(component, 6));
      // The OkHttpClient built by index 8 reaches the backend only through case 7.
      this.httpClientProvider = SingleCheckProvider.wrapDelegate(new SwitchingProvider<OkHttpClient>(component, 8));
      this.documentNumberingManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<DocumentNumberingManager>(component, 20));
   }

   /**
    * Each call returns a new ApplicationRef, but every one of them wraps this same component.
    */
   @Override
   public final ApplicationRef singletonComponent() {
      return new ApplicationRef(component);
   }

   /**
    * Fills the App's appInitializer and workerFactory fields. Fetching the storage manager pulls
    * the clock manager, sync status manager and exception tracker through index 1. Fetching the
    * backend pulls the HTTP client, authentication manager and domain through index 7.
    */
   @Override
   public final void injectApp(App app) {
      ClockManager clockManager = clockManagerProvider.get();
      ClockManagerInitializer clockManagerInitializer = new ClockManagerInitializer(clockManager);
      StorageManager storageManager = storageManagerProvider.get();
      StorageManagerInitializer storageManagerInitializer = new StorageManagerInitializer(storageManager);
      ActivationManager activationManager = activationManagerProvider.get();
      ActivationManagerInitializer activationManagerInitializer = new ActivationManagerInitializer(activationManager);
      SyncStatusManager syncStatusManager = syncStatusManagerProvider.get();
      SyncStatusManagerInitializer syncStatusManagerInitializer = new SyncStatusManagerInitializer(syncStatusManager);
      CurrencyManager currencyManager = currencyManagerProvider.get();
      CurrencyManagerInitializer currencyManagerInitializer = new CurrencyManagerInitializer(currencyManager);
      // Initializers without constructor arguments are created directly rather than through
      // providers, so each injectApp call makes new ones.
      SettingsManagerInitializer settingsManagerInitializer = new SettingsManagerInitializer();
      SalesModeManagerInitializer salesModeManagerInitializer = new SalesModeManagerInitializer();
      BillDocumentSettingsManagerInitializer billDocumentSettingsManagerInitializer = new BillDocumentSettingsManagerInitializer();
      CassanovaService backend = cassanovaAppBackendProvider.get();
      CassanovaAppBeckendSingletonInitializer backendInitializer = new CassanovaAppBeckendSingletonInitializer(backend);
      StorageHandle storageHandle = storageHandleProvider.get();
      StorageHandlerInitializer storageHandlerInitializer = new StorageHandlerInitializer(storageHandle);
      UtilsInitializer utilsInitializer = new UtilsInitializer();
      CurrentOperatorManager currentOperatorManager = currentOperatorManagerProvider.get();
      CurrentOperatorManagerInitializer currentOperatorManagerInitializer = new CurrentOperatorManagerInitializer(currentOperatorManager);
      DatabaseManagerInitializer databaseManagerInitializer = new DatabaseManagerInitializer();
      JsonSerializerInitializer jsonSerializerInitializer = new JsonSerializerInitializer();
      BugsnagInitializer bugsnagInitializer = new BugsnagInitializer();
      ZendeskInitializer zendeskInitializer = new ZendeskInitializer();
      TimberInitializer timberInitializer = new TimberInitializer();
      WorkerInitializer workerInitializer = new WorkerInitializer();
      NotificationInitializer notificationInitializer = new NotificationInitializer();
      // The same two providers also feed the backend on index 7, so the payment initializer and
      // the backend draw on the same sources.
      AuthenticationManager authenticationManager = authenticationManagerProvider.get();
      String domain = domainProvider.get();
      // Holds exactly fourteen entries, matching the 14 copied by arraycopy below. Adding or
      // removing one means changing 14 and the array size 20 together.
      // ExternalPaymentBackendSingletonInitializer is built inline because it needs both the
      // authentication manager and the domain fetched just above.
      AppInitializer2[] remainingInitializers = {salesModeManagerInitializer, billDocumentSettingsManagerInitializer,
            backendInitializer, storageHandlerInitializer, utilsInitializer, currentOperatorManagerInitializer,
            databaseManagerInitializer, jsonSerializerInitializer, bugsnagInitializer, zendeskInitializer,
            timberInitializer, workerInitializer, notificationInitializer,
            new ExternalPaymentBackendSingletonInitializer(authenticationManager, domain)};
      // The first six initializers followed by the remaining fourteen, in start-up order.
      Object[] elements = new Object[20];
      // ImmutableSet.copyOf keeps insertion order, so this slot layout fixes the order
      // AppInitializer receives the initializers in.
      elements[0] = clockManagerInitializer;
      elements[1] = storageManagerInitializer;
      elements[2] = activationManagerInitializer;
      elements[3] = syncStatusManagerInitializer;
      elements[4] = currencyManagerInitializer;
      elements[5] = settingsManagerInitializer;
      // For example, salesModeManagerInitializer from source index 0 lands in slot 6, and the
      // external payment initializer from source index 13 lands in slot 19.
      System.arraycopy(remainingInitializers, 0, elements, 6, 14);
      // The array has no spare slots; each of the 20 initializers is kept, in array order.
      ImmutableSet<AppInitializer2> initializers = (ImmutableSet) ImmutableSet.copyOf(elements);
      app.appInitializer = new AppInitializer(initializers);
      // Each of the three blocks below checks one worker provider against that worker's fully
      // qualified class name. The same strings are the keys of the map given to
      // provideFactory, because WorkManager requests a worker by its class name. Renaming or
      // moving LicenseWorker, PaxStoreWorker or SyncWorker without updating these strings leaves
      // that worker without a factory.
      ValueProvider<Object> licenseWorkerFactory = this.licenseWorkerFactoryProvider;
      com.google.common.base.Preconditions.checkNotNull(licenseWorkerFactory, "com.torvifen.cassanova.lite.ui.worker.LicenseWorker");
      ValueProvider<Object> paxStoreWorkerFactory = this.paxStoreWorkerFactoryProvider;
      com.google.common.base.Preconditions.checkNotNull(paxStoreWorkerFactory, "com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker");
      ValueProvider<Object> syncWorkerFactory = this.syncWorkerFactoryProvider;
      com.google.common.base.Preconditions.checkNotNull(syncWorkerFactory, "com.torvifen.cassanova.lite.ui.worker.SyncWorker");
      // Worker factories keyed by worker class name.
      app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) ImmutableMap.of(
            "com.torvifen.cassanova.lite.ui.worker.LicenseWorker", licenseWorkerFactory,
            "com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker", paxStoreWorkerFactory,
            "com.torvifen.cassanova.lite.ui.worker.SyncWorker", syncWorkerFactory));
   }

   /**
    * An empty set is returned on every call, so no value is bound for this flag.
    */
   @Override
   public final Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
   }

   /**
    * Each call returns a new ServiceCBuilder sharing this component.
    */
   @Override
   public final ServiceCBuilder serviceComponent() {
      return new ServiceCBuilder(component);
   }

   /**
    * Builds a new LicenseRepository and a new AppNotification on every call, while the backend,
    * activation manager, storage handle and theme repository come from their providers. The worker
    * factory on index 13 calls this once per LicenseWorker, so each worker gets its own
    * repository. checkNotNullFromProvides throws NullPointerException if AppModule returns no
    * Application.
    */
   public final LicenseRepository getLicenseRepository() {
      CassanovaService backend = cassanovaAppBackendProvider.get();
      ActivationManager activationManager = activationManagerProvider.get();
      StorageHandle storageHandle = storageHandleProvider.get();
      Application application = AppModule.provideApplication(applicationModule);
      Preconditions.checkNotNullFromProvides(application);
      ThemeRepository themeRepository = themeRepositoryProvider.get();
      AppNotification notification = new AppNotification(application, themeRepository);
      return new LicenseRepository(backend, activationManager, storageHandle, notification);
   }

   // Creates the binding selected by switchIndex on each call.
   public static final class SwitchingProvider<T> implements ValueProvider<T> {
      public final AppComponent component;

      /**
       * Set once per instance; the AppComponent constructor pairs each provider field with exactly
       * one index.
       */
      public final int switchIndex;

      public SwitchingProvider(AppComponent component, int switchIndex) {
        this.component = component;
        this.switchIndex = switchIndex;
      }

      @Override
      public final T get() {
        // Dependencies are read from the component's provider fields. The exceptions are
        // DocumentNumberManager and DatabaseConsistencyManager in index 17, which are created new
        // inside that call.
        switch (switchIndex) {
          case 0:
          // Has no dependencies; indices 1 and 17 take their clock manager from the provider
          // wrapping this case.
          return (T) new ClockManager();

          case 1:
          {
            // Uses field injection: the manager exists first and only becomes complete after all
            // three injector calls return.
            StorageManager manager = new StorageManager();
            StorageManagerInjector.injectMClockManager(manager, component.clockManagerProvider.get());
            StorageManagerInjector.injectMSyncStatusManager(manager, component.syncStatusManagerProvider.get());
            StorageManagerInjector.injectMExceptionTracker(manager, component.loggerExceptionTrackerProvider.get());
            return (T) manager;
          }

          case 2:
          {
            // Its context is the Application returned by index 3.
            SyncStatusManager manager = new SyncStatusManager();
            SyncStatusManagerInjector.injectMContext(manager, component.contextProvider.get());
            return (T) manager;
          }

          case 3:
          {
            // Serves every Context request; checkNotNullFromProvides throws NullPointerException
            // if AppModule returns null.
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) application;
          }

          case 4:
          // Shared by the storage manager and the sync repository through the provider on index 4.
          return (T) new LoggerExceptionTracker();

          case 5:
          {
            ActivationManager manager = new ActivationManager();
            ActivationManagerInjector.injectContext(manager, component.contextProvider.get());
            return (T) manager;
          }

          case 6:
          return (T) new CurrencyManager();

          case 7:
          {
            // The backend's four fields come from four places: the HTTP client of index 8, the
            // authentication manager of index 9, the Application, and the domain of index 10. All
            // four are set before the backend is returned.
            OkHttpCassanovaAppBackend backend = new OkHttpCassanovaAppBackend();
            OkHttpCassanovaAppBackend_MembersInjector.injectMOkHttpClient(backend, component.httpClientProvider.get());
            OkHttpCassanovaAppBackend_MembersInjector.injectMAuthenticationManager(backend, component.authenticationManagerProvider.get());
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            OkHttpCassanovaAppBackend_MembersInjector.injectMApplication(backend, application);
            OkHttpCassanovaAppBackend_MembersInjector.injectMDomain(backend, component.domainProvider.get());
            return (T) backend;
          }

          case 8:
          {
            // Connect, read and write timeouts are each 60 seconds; every other client setting
            // keeps the OkHttp builder's defaults.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(60L, unit);
            builder.readTimeout(60L, unit);
            builder.writeTimeout(60L, unit);
            return (T) builder.build();
          }

          case 9:
          {
            AuthenticationManager manager = new AuthenticationManager();
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            AuthenticationManagerInjector.injectApplication(manager, application);
            return (T) manager;
          }

          case 10:
          {
            // A null domain stops here with NullPointerException instead of reaching the backend
            // or the payment initializer.
            String domain = ProviderModule.INSTANCE.provideDomain$app_cassaEssentialRelease();
            Preconditions.checkNotNullFromProvides(domain);
            return (T) domain;
          }

          case 11:
          {
            // The handle wraps the Application from index 3. Indices 22, 24 and 25 and
            // getLicenseRepository take it through its provider.
            Context context = component.contextProvider.get();
            return (T) new StorageHandle(context);
          }

          case 12:
          {
            CurrentOperatorManager manager = new CurrentOperatorManager();
            CurrentOperatorManagerInjector.injectContext(manager, component.contextProvider.get());
            return (T) manager;
          }

          case 13:
          // Each create call builds a new LicenseWorker with a fresh repository from
          // getLicenseRepository; the factory object itself keeps no state.
          return (T) new WorkerAssistedFactory() {
                    @Override
                    public final ListenableWorker create(Context appContext, WorkerParameters params) {
                      return new LicenseWorker(appContext, params, component.getLicenseRepository());
                    }
                  };

          case 14:
          {
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) new ThemeRepository(application);
          }

          case 15:
          // The theme repository is fetched when create runs, not when the factory is built.
          return (T) new WorkerAssistedFactory() {
                    @Override
                    public final ListenableWorker create(Context appContext, WorkerParameters params) {
                      return new PaxStoreWorker(appContext, params, component.themeRepositoryProvider.get());
                    }
                  };

          case 16:
          // The sync repository is requested on each create call, so its provider's wrapper
          // decides whether workers share one repository.
          return (T) new WorkerAssistedFactory() {
                    @Override
                    public final ListenableWorker create(Context appContext, WorkerParameters params) {
                      return new SyncWorker(appContext, params, component.syncRepositoryProvider.get());
                    }
                  };

          case 17:
          {
            // The repository receives twelve fields before it is returned. DocumentNumberManager
            // and DatabaseConsistencyManager are created right here, so each repository built by
            // this case has its own.
            SyncRepository repository = new SyncRepository();
            SyncRepository_MembersInjector.injectMClockManager(repository, component.clockManagerProvider.get());
            SyncRepository_MembersInjector.injectMCurrentOperatorManager(repository, component.currentOperatorManagerProvider.get());
            SyncRepository_MembersInjector.injectMDocumentNumberManager(repository, new DocumentNumberManager());
            SyncRepository_MembersInjector.injectMSyncStatusManager(repository, component.syncStatusManagerProvider.get());
            SyncRepository_MembersInjector.injectMActivationManager(repository, component.activationManagerProvider.get());
            SyncRepository_MembersInjector.injectMStorageManager(repository, component.storageManagerProvider.get());
            SyncRepository_MembersInjector.injectMDatabaseConsistencyManager(repository, new DatabaseConsistencyManager());
            SyncRepository_MembersInjector.injectMBackendService(repository, component.cassanovaAppBackendProvider.get());
            SyncRepository_MembersInjector.injectMExceptionTracker(repository, component.loggerExceptionTrackerProvider.get());
            // Index 18 builds the flag with Boolean.valueOf, so the value unboxed here is not
            // null.
            SyncRepository_MembersInjector.injectMEnableLog(repository, component.enableLogProvider.get().booleanValue());
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            SyncRepository_MembersInjector.injectMApplication(repository, application);
            SyncRepository_MembersInjector.injectMAppType(repository, component.appTypeProvider.get());
            return (T) repository;
          }

          case 18:
          return (T) Boolean.valueOf(ProviderModule.INSTANCE.provideEnableLog$app_cassaEssentialRelease());

          case 19:
          {
            AppType appType = ProviderModule.INSTANCE.provideAppType();
            Preconditions.checkNotNullFromProvides(appType);
            return (T) appType;
          }

          case 20:
          return (T) new DocumentNumberingManager();

          case 21:
          {
            // The four steps are fetched and passed to WizardModule in this fixed order. Building
            // the machine therefore also builds whatever each step needs, such as the activation
            // repository, the sync repository and the storage handle.
            ActivationStep activationStep = component.activationStepProvider.get();
            SyncStep syncStep = component.syncStepProvider.get();
            PrinterConfigurationStep printerStep = component.printerConfigurationStepProvider.get();
            AlroVioConfigurationStep alroVioStep = component.alroVioConfigurationStepProvider.get();
            WizardMachine machine = WizardModule.INSTANCE.provideWizardMachine(activationStep, syncStep, printerStep, alroVioStep);
            Preconditions.checkNotNullFromProvides(machine);
            return (T) machine;
          }

          case 22:
          {
            // The backend is requested twice in this case: once for the ActivationRepository and
            // once for the step itself. Whether both calls return one object depends on the
            // backend provider's wrapper.
            AuthenticationManager authenticationManager = component.authenticationManagerProvider.get();
            ActivationManager activationManager = component.activationManagerProvider.get();
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            CassanovaService backend = component.cassanovaAppBackendProvider.get();
            StorageHandle storageHandle = component.storageHandleProvider.get();
            // A new ActivationRepository is made on each call; no provider field in this component
            // supplies one.
            ActivationRepository repository = new ActivationRepository(activationManager, application, backend, storageHandle);
            CassanovaService stepBackend = component.cassanovaAppBackendProvider.get();
            ActivationStep step = WizardModule.INSTANCE.provideActivationStep(authenticationManager, repository, stepBackend);
            Preconditions.checkNotNullFromProvides(step);
            return (T) step;
          }

          case 23:
          {
            // Uses the same sync repository and sync status manager providers as the SyncWorker
            // factory and the storage manager.
            SyncRepository repository = component.syncRepositoryProvider.get();
            SyncStatusManager manager = component.syncStatusManagerProvider.get();
            SyncStep step = WizardModule.INSTANCE.provideSyncStep(repository, manager);
            Preconditions.checkNotNullFromProvides(step);
            return (T) step;
          }

          case 24:
          {
            // Indices 24 and 25 take the same two inputs, the Application and the storage handle,
            // and differ only in the WizardModule method they call.
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = component.storageHandleProvider.get();
            PrinterConfigurationStep step = WizardModule.INSTANCE.providePrinterConfigurationStep(application,
                  storageHandle);
            Preconditions.checkNotNullFromProvides(step);
            return (T) step;
          }

          case 25:
          {
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = component.storageHandleProvider.get();
            AlroVioConfigurationStep step = WizardModule.INSTANCE.provideAlroVioConfigurationStep(application,
                  storageHandle);
            Preconditions.checkNotNullFromProvides(step);
            return (T) step;
          }

          // Reached only for an index outside 0 to 25; the AssertionError carries that index.
          default: throw new AssertionError(switchIndex);
        }
      }
   }
}
