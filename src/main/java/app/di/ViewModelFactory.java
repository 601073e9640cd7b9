/*
 * Builds the app's view models on demand and exposes them through a map keyed by class name. The
 * constructor gives each view model a SwitchingProvider that holds the shared application
 * component, this factory and a fixed index. When a provider's get runs, its index selects one
 * switch case. That case pulls inputs from the component, builds any per-call repositories or
 * machines, and returns a new view model. getHiltViewModelMap pairs each provider with a class
 * name, so a constructor index, its switch case and its map key must all name the same view model.
 */
package app.di;

import android.app.Application;

import api.CassanovaService;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import tracker.ExceptionTracker;

import app.di3.AppModule;

import di.provider.ValueProvider;

import java.util.Map;

import javax.inject.Provider;

import com.torvifen.cassanova.lite.common.BillMachine;
import com.torvifen.cassanova.lite.common.CreditNoteProcedureMachine;
import com.torvifen.cassanova.lite.common.DocumentNumberingManager;
import com.torvifen.cassanova.lite.common.EInvoiceHelper;
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine;
import com.torvifen.cassanova.lite.common.KeypadDialogMachine;
import com.torvifen.cassanova.lite.common.KeypadMachine;
import com.torvifen.cassanova.lite.common.AlroVioMachine;
import com.torvifen.cassanova.lite.common.PrinterMachine;
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine;
import com.torvifen.cassanova.lite.common.WizardMachine;
import com.torvifen.cassanova.lite.repository.AccountRepository;
import com.torvifen.cassanova.lite.repository.ActivationRepository;
import com.torvifen.cassanova.lite.repository.AuthenticationRepository;
import com.torvifen.cassanova.lite.repository.DistrictRepository;
import com.torvifen.cassanova.lite.repository.LayoutRepository;
import com.torvifen.cassanova.lite.repository.LicenseRepository;
import com.torvifen.cassanova.lite.repository.SalesPointsRepository;
import com.torvifen.cassanova.lite.repository.ThemeRepository;
import com.torvifen.cassanova.lite.ui.notification.AppNotification;
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel;
import com.torvifen.cassanova.lite.viewmodel.BaseActivityViewModel;
import com.torvifen.cassanova.lite.viewmodel.BaseDialogViewModel;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel;
import com.torvifen.cassanova.lite.viewmodel.BillViewModel;
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel;
import com.torvifen.cassanova.lite.viewmodel.CategoryViewModel;
import com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel;
import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel;
import com.torvifen.cassanova.lite.viewmodel.CreditNoteViewModel;
import com.torvifen.cassanova.lite.viewmodel.CustomerViewModel;
import com.torvifen.cassanova.lite.viewmodel.CustomersViewModel;
import com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel;
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel;
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel;
import com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel;
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel;
import com.torvifen.cassanova.lite.viewmodel.HomeDepartmentsViewModel;
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel;
import com.torvifen.cassanova.lite.viewmodel.InformationViewModel;
import com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel;
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel;
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel;
import com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel;
import com.torvifen.cassanova.lite.viewmodel.MainViewModel;
import com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel;
import com.torvifen.cassanova.lite.viewmodel.OrganizationsViewModel;
import com.torvifen.cassanova.lite.viewmodel.AlroVioViewModel;
import com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel;
import com.torvifen.cassanova.lite.viewmodel.PrinterViewModel;
import com.torvifen.cassanova.lite.viewmodel.PrintersViewModel;
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel;
import com.torvifen.cassanova.lite.viewmodel.SettingsViewModel;
import com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel;
import com.torvifen.cassanova.lite.viewmodel.TaxViewModel;
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel;
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel;
import com.torvifen.cassanova.lite.viewmodel.AuthenticationViewModel;
import com.torvifen.cassanova.lite.viewmodel.AccountSwitchViewModel;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.manager.AuthenticationManager;
import com.torvifen.cassanova.manager.CurrencyManager;
import com.torvifen.cassanova.manager.CurrentOperatorManager;
import com.torvifen.cassanova.storage.StorageHandle;
import com.torvifen.cassanova.sync.repository.SyncRepository;

/**
 * Holds one provider per view model and exposes them as a map keyed by fully qualified class name.
 * The first 39 view models appear in the same alphabetical order in the fields, the constructor
 * indices, the switch cases and the map, and that order must be kept consistent; the account login
 * screen's two follow them.
 */
public final class ViewModelFactory extends ScopedComponent {
   /**
    * The application-wide component that every case draws providers, modules and repositories
    * from. The constructor hands this same object to every SwitchingProvider, so inside get the
    * names singletonComponent, viewModelFactory.singletonComponent, billComponent,
    * procedureComponent and machineComponent all refer to one instance.
    */
   public final AppComponent singletonComponent;

   /**
    * Each provider field is set once in the constructor and is read only by getHiltViewModelMap.
    * The field itself does not choose what gets built; the index passed in the constructor does,
    * and this one carries 0.
    */
   public final SwitchingProvider activationViewModel;

   public final SwitchingProvider baseActivityViewModel;

   public final SwitchingProvider baseDialogViewModel;

   public final SwitchingProvider billPaymentsInvoiceViewModel;

   public final SwitchingProvider billPaymentsReceiptViewModel;

   public final SwitchingProvider billPaymentsViewModel;

   public final SwitchingProvider billViewModel;

   public final SwitchingProvider categoriesViewModel;

   public final SwitchingProvider categoryViewModel;

   public final SwitchingProvider companyInfoViewModel;

   public final SwitchingProvider creditNoteOnReceiptViewModel;

   public final SwitchingProvider creditNoteViewModel;

   public final SwitchingProvider customerViewModel;

   public final SwitchingProvider customersViewModel;

   public final SwitchingProvider departmentViewModel;

   public final SwitchingProvider departmentsViewModel;

   public final SwitchingProvider documentNumberingViewModel;

   public final SwitchingProvider documentsSettingsViewModel;

   public final SwitchingProvider documentsViewModel;

   public final SwitchingProvider homeDepartmentsViewModel;

   public final SwitchingProvider homeItemsViewModel;

   public final SwitchingProvider informationViewModel;

   public final SwitchingProvider invoiceViewModel;

   public final SwitchingProvider itemViewModel;

   public final SwitchingProvider itemsViewModel;

   public final SwitchingProvider keypadDialogViewModel;

   public final SwitchingProvider mainViewModel;

   public final SwitchingProvider organizationViewModel;

   public final SwitchingProvider organizationsViewModel;

   /**
    * Carries index 29 and is placed between the organization and payment device providers. Case 29
    * builds the AlroVioViewModel for it, and the map entry uses that class name.
    */
   public final SwitchingProvider alroVioViewModel;

   public final SwitchingProvider paymentDevicesViewModel;

   public final SwitchingProvider printerViewModel;

   public final SwitchingProvider printersViewModel;

   public final SwitchingProvider receiptViewModel;

   public final SwitchingProvider settingsViewModel;

   /**
    * Carries index 35. Its case needs neither an application nor storage, only the authentication
    * manager and the backend.
    */
   public final SwitchingProvider tsAccountLoginViewModel;

   public final SwitchingProvider taxViewModel;

   public final SwitchingProvider taxesViewModel;

   public final SwitchingProvider wizardViewModel;

   public final SwitchingProvider authenticationViewModel;

   public final SwitchingProvider accountSwitchViewModel;

   /**
    * Only stores the component and creates the 41 providers. No view model or dependency is built
    * here, because every provider defers its work until get. Passing this gives each case access
    * to createActivationRepository and to the factory's component. No get runs inside the
    * constructor, so each provider later sees the fully built factory.
    */
   public ViewModelFactory(AppComponent singletonComponent, ActivityModule activityModule) {
      // Assigned before any provider is created. Cases read it later through viewModelFactory, and
      // createActivationRepository reads it directly.
      this.singletonComponent = singletonComponent;

      // The integer is the only link between a field and the view model its provider yields. Index
      // 0 reaches case 0 and builds an ActivationViewModel. Likewise, index 6 below reaches case 6
      // and builds a BillViewModel, so swapping two numbers would hand each field the other's view
      // model.
      this.activationViewModel = new SwitchingProvider<>(singletonComponent, this, 0);

      this.baseActivityViewModel = new SwitchingProvider<>(singletonComponent, this, 1);

      this.baseDialogViewModel = new SwitchingProvider<>(singletonComponent, this, 2);

      this.billPaymentsInvoiceViewModel = new SwitchingProvider<>(singletonComponent, this, 3);

      this.billPaymentsReceiptViewModel = new SwitchingProvider<>(singletonComponent, this, 4);

      this.billPaymentsViewModel = new SwitchingProvider<>(singletonComponent, this, 5);

      this.billViewModel = new SwitchingProvider<>(singletonComponent, this, 6);

      this.categoriesViewModel = new SwitchingProvider<>(singletonComponent, this, 7);

      this.categoryViewModel = new SwitchingProvider<>(singletonComponent, this, 8);

      this.companyInfoViewModel = new SwitchingProvider<>(singletonComponent, this, 9);

      this.creditNoteOnReceiptViewModel = new SwitchingProvider<>(singletonComponent, this, 10);

      this.creditNoteViewModel = new SwitchingProvider<>(singletonComponent, this, 11);

      this.customerViewModel = new SwitchingProvider<>(singletonComponent, this, 12);

      this.customersViewModel = new SwitchingProvider<>(singletonComponent, this, 13);

      this.departmentViewModel = new SwitchingProvider<>(singletonComponent, this, 14);

      this.departmentsViewModel = new SwitchingProvider<>(singletonComponent, this, 15);

      this.documentNumberingViewModel = new SwitchingProvider<>(singletonComponent, this, 16);

      this.documentsSettingsViewModel = new SwitchingProvider<>(singletonComponent, this, 17);

      this.documentsViewModel = new SwitchingProvider<>(singletonComponent, this, 18);

      this.homeDepartmentsViewModel = new SwitchingProvider<>(singletonComponent, this, 19);

      this.homeItemsViewModel = new SwitchingProvider<>(singletonComponent, this, 20);

      this.informationViewModel = new SwitchingProvider<>(singletonComponent, this, 21);

      this.invoiceViewModel = new SwitchingProvider<>(singletonComponent, this, 22);

      this.itemViewModel = new SwitchingProvider<>(singletonComponent, this, 23);

      this.itemsViewModel = new SwitchingProvider<>(singletonComponent, this, 24);

      this.keypadDialogViewModel = new SwitchingProvider<>(singletonComponent, this, 25);

      this.mainViewModel = new SwitchingProvider<>(singletonComponent, this, 26);

      this.organizationViewModel = new SwitchingProvider<>(singletonComponent, this, 27);

      this.organizationsViewModel = new SwitchingProvider<>(singletonComponent, this, 28);

      this.alroVioViewModel = new SwitchingProvider<>(singletonComponent, this, 29);

      this.paymentDevicesViewModel = new SwitchingProvider<>(singletonComponent, this, 30);

      this.printerViewModel = new SwitchingProvider<>(singletonComponent, this, 31);

      this.printersViewModel = new SwitchingProvider<>(singletonComponent, this, 32);

      this.receiptViewModel = new SwitchingProvider<>(singletonComponent, this, 33);

      this.settingsViewModel = new SwitchingProvider<>(singletonComponent, this, 34);

      this.tsAccountLoginViewModel = new SwitchingProvider<>(singletonComponent, this, 35);

      this.taxViewModel = new SwitchingProvider<>(singletonComponent, this, 36);

      this.taxesViewModel = new SwitchingProvider<>(singletonComponent, this, 37);

      this.wizardViewModel = new SwitchingProvider<>(singletonComponent, this, 38);

      // The account login screen's two view models come after the alphabetical 0..38.
      this.authenticationViewModel = new SwitchingProvider<>(singletonComponent, this, 39);

      this.accountSwitchViewModel = new SwitchingProvider<>(singletonComponent, this, 40);
   }

   /**
    * Keeps 41 entries. Each one pairs a provider with the fully qualified name of the class that
    * provider's case builds. Adding or removing a view model means changing this count, the
    * constructor index and the switch case together. The map is only as complete as these put
    * calls.
    */
   @Override
   public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size only presizes the builder. If the count differs from the number of puts,
      // nothing fails, so keeping 41 in step is bookkeeping and not a check.
      ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(41);
      // Keys are class name strings rather than Class objects. A misspelled name still compiles,
      // but a lookup by that class would not find the entry.
      builder.put("com.torvifen.cassanova.lite.viewmodel.ActivationViewModel", activationViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.BaseActivityViewModel", baseActivityViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.BaseDialogViewModel", baseDialogViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel", billPaymentsInvoiceViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel", billPaymentsReceiptViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel", billPaymentsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.BillViewModel", billViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel", categoriesViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.CategoryViewModel", categoryViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel", companyInfoViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel", creditNoteOnReceiptViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.CreditNoteViewModel", creditNoteViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.CustomerViewModel", customerViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.CustomersViewModel", customersViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel", departmentViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel", departmentsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel", documentNumberingViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel", documentsSettingsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel", documentsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.HomeDepartmentsViewModel", homeDepartmentsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel", homeItemsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.InformationViewModel", informationViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel", invoiceViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.ItemViewModel", itemViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.ItemsViewModel", itemsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel", keypadDialogViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.MainViewModel", mainViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel", organizationViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.OrganizationsViewModel", organizationsViewModel);
      // Index 29 also sits at this position in the map, keeping the entry order in step with the
      // fields and constructor indices.
      builder.put("com.torvifen.cassanova.lite.viewmodel.AlroVioViewModel", alroVioViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel", paymentDevicesViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.PrinterViewModel", printerViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.PrintersViewModel", printersViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel", receiptViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.SettingsViewModel", settingsViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel", tsAccountLoginViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.TaxViewModel", taxViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.TaxesViewModel", taxesViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.WizardViewModel", wizardViewModel);
      // These last two use indices 39 and 40. Their position in the builder does not affect
      // lookups, which go by key.
      builder.put("com.torvifen.cassanova.lite.viewmodel.AuthenticationViewModel", authenticationViewModel);
      builder.put("com.torvifen.cassanova.lite.viewmodel.AccountSwitchViewModel", accountSwitchViewModel);
      // The map holds exactly the entries added above.
      ImmutableMap<String, Provider<ViewModel>> map = builder.buildOrThrow();
      // buildOrThrow above throws IllegalArgumentException if two puts use the same class name, so
      // a copied line with an unchanged key fails every time this method runs. LazyClassKeyMap
      // then presents the string-keyed map so callers can look entries up by Class.
      return LazyClassKeyMap.of(map);
   }

   /**
    * No view model of this graph is assisted-injected.
    */
   @Override
   public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // ImmutableMap.of with no arguments yields an empty map that callers cannot add to. Any
      // lookup in it finds nothing.
      return ImmutableMap.of();
   }

   /**
    * Builds a new ActivationRepository on every call from the component's activation manager,
    * application, backend and storage handle. Cases 0, 34 and 38 each call it, so each of those
    * view models gets its own repository object, built over whatever those providers return.
    */
   public final ActivationRepository createActivationRepository() {
      AppComponent component = singletonComponent;
      // The four arguments must follow ActivationRepository's constructor order: activation
      // manager, application, backend, storage handle.
      return new ActivationRepository(component.activationManagerProvider.get(), AppModule.provideApplication(component.applicationModule), component.cassanovaAppBackendProvider.get(), component.storageHandleProvider.get());
   }

   /**
    * One generic class serves all 41 view models, with the stored index choosing the switch case
    * in get instead of a separate provider class per view model. It keeps the component for direct
    * reads and the factory for createActivationRepository, and both lead to the same component.
    */
   public static final class SwitchingProvider<T> implements ValueProvider<T> {
      public final AppComponent singletonComponent;

      public final ViewModelFactory viewModelFactory;

      /**
       * Meant to lie in 0..40. It never changes after construction, so a given provider always
       * yields the same view model type.
       */
      public final int index;

      /**
       * Only stores its arguments and does not check the index. An out-of-range value shows up
       * only later, as the AssertionError at the end of get.
       */
      public SwitchingProvider(AppComponent singletonComponent, ViewModelFactory viewModelFactory,
          int index) {
         this.singletonComponent = singletonComponent;
         this.viewModelFactory = viewModelFactory;
         this.index = index;
      }

      /**
       * No case caches a result, so every call to get constructs a new view model and new helper
       * objects. The cast to T is unchecked: one type parameter carries many return types, and
       * because of erasure nothing is checked inside get. A wrong type would fail only where the
       * caller uses the result.
       */
      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        // Each case gathers its inputs into locals, then passes them in the view model
        // constructor's parameter order. Swapping two arguments of the same type, such as two
        // applications, would still compile.
        switch (index) {
          case 0: {
            // Built through the factory, which reads the same component. This repository belongs
            // to this view model alone and is not shared with cases 34 or 38.
            ActivationRepository activationRepository = viewModelFactory.createActivationRepository();
            AppComponent component = viewModelFactory.singletonComponent;
            // AppModule casts the application to Hilt_App before getApplication. The check that follows
            // stops a null application before it reaches any constructor below.
            Application application = AppModule.provideApplication(component.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // AccountRepository needs only the checked application and is created new here.
            AccountRepository accountRepository = new AccountRepository(application);
            // The backend provider is read twice in this case, once per repository that needs it.
            // Each read's result goes to exactly one repository.
            CassanovaService authenticationBackend = component.cassanovaAppBackendProvider.get();
            AuthenticationManager authenticationManager = component.authenticationManagerProvider.get();
            AuthenticationRepository authenticationRepository = new AuthenticationRepository(authenticationBackend, authenticationManager);
            CassanovaService salesPointsBackend = component.cassanovaAppBackendProvider.get();
            SalesPointsRepository salesPointsRepository = new SalesPointsRepository(salesPointsBackend);
            // Unlike the other inputs in this case, the license repository comes from a component
            // method rather than a provider field, and it is the only one of the five repositories
            // not created on this call.
            LicenseRepository licenseRepository = singletonComponent.getLicenseRepository();
            // Four of the five repositories were constructed on this call. ActivationViewModel
            // receives them in the order activation, account, authentication, sales points,
            // license.
            return (T) new ActivationViewModel(activationRepository, accountRepository, authenticationRepository, salesPointsRepository,
                licenseRepository);
          }

          case 1: {
            // Cases 1, 2 and 34 use the theme repository; here it is paired with the checked
            // application.
            ThemeRepository themeRepository = singletonComponent.themeRepositoryProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            // If the module returns null, get fails with NullPointerException instead of returning
            // a view model.
            Preconditions.checkNotNullFromProvides(application);
            return (T) new BaseActivityViewModel(themeRepository, application);
          }

          case 2: {
            // The dialog view model needs no application, so this case skips the module call and
            // its null check.
            ThemeRepository themeRepository = singletonComponent.themeRepositoryProvider.get();
            return (T) new BaseDialogViewModel(themeRepository);
          }

          case 3: {
            // A new DistrictRepository is wrapped in a new EInvoiceHelper, and only the helper
            // reaches the view model.
            Application districtApplication = AppModule.provideApplication(viewModelFactory.singletonComponent.applicationModule);
            DistrictRepository districtRepository = new DistrictRepository(districtApplication);
            EInvoiceHelper eInvoiceHelper = new EInvoiceHelper(districtRepository);
            // Read from the component on each call; cases 3 and 10 both take the document
            // numbering manager.
            DocumentNumberingManager documentNumberingManager = singletonComponent.documentNumberingManagerProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) new BillPaymentsInvoiceViewModel(eInvoiceHelper, documentNumberingManager, application);
          }

          case 4: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // The checked application is this view model's only input.
            return (T) new BillPaymentsReceiptViewModel(application);
          }

          case 5: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // Currency manager and storage handle follow the application, matching
            // BillPaymentsViewModel's parameter order.
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            return (T) new BillPaymentsViewModel(application, currencyManager, storageHandle);
          }

          case 6: {
            // The keypad machine has no constructor arguments and is created new per call. It is
            // one of four machines the bill screen receives instead of repositories.
            KeypadMachine keypadMachine = new KeypadMachine();
            // billComponent and procedureComponent are two local names for one component object.
            // The first feeds BillMachine, and the second feeds the two procedure machines.
            AppComponent billComponent = viewModelFactory.singletonComponent;
            AppComponent procedureComponent = viewModelFactory.singletonComponent;
            ActivationManager activationManager = billComponent.activationManagerProvider.get();
            StorageHandle storageHandle = billComponent.storageHandleProvider.get();
            CurrencyManager currencyManager = billComponent.currencyManagerProvider.get();
            Application billApplication = AppModule.provideApplication(billComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(billApplication);
            CurrentOperatorManager currentOperatorManager = billComponent.currentOperatorManagerProvider.get();
            // BillViewModel is given no manager directly, so the activation, storage, currency and
            // operator inputs reach it only inside this machine.
            BillMachine billMachine = new BillMachine(activationManager, storageHandle, currencyManager, billApplication, currentOperatorManager);
            Application receiptApplication = AppModule.provideApplication(procedureComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(receiptApplication);
            // The receipt and invoice procedure machines each make their own module call and null
            // check, although both read the same module.
            ReceiptProcedureMachine receiptProcedureMachine = new ReceiptProcedureMachine(receiptApplication);
            Application invoiceApplication = AppModule.provideApplication(procedureComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(invoiceApplication);
            InvoiceProcedureMachine invoiceProcedureMachine = new InvoiceProcedureMachine(invoiceApplication);
            // All four machines passed here were created during this call, so each bill view model
            // gets its own set.
            return (T) new BillViewModel(keypadMachine, billMachine, receiptProcedureMachine, invoiceProcedureMachine);
          }

          case 7: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            return (T) new CategoriesViewModel(application, storageHandle);
          }

          case 8: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) new CategoryViewModel(storageHandle, application);
          }

          case 9: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) new CompanyInfoViewModel(storageHandle, application);
          }

          case 10: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            // The credit note procedure machine gets its own checked application, separate from
            // the one passed to the view model, though both come from the same component's module.
            Application machineApplication = AppModule.provideApplication(viewModelFactory.singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(machineApplication);
            CreditNoteProcedureMachine creditNoteProcedureMachine = new CreditNoteProcedureMachine(machineApplication);
            // Read after the machine is built, the document numbering manager is the last
            // constructor argument.
            DocumentNumberingManager documentNumberingManager = singletonComponent.documentNumberingManagerProvider.get();
            return (T) new CreditNoteOnReceiptViewModel(application, currencyManager, creditNoteProcedureMachine, documentNumberingManager);
          }

          case 11: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Same inputs and order as cases 22 and 33: application, currency manager, storage
            // handle.
            return (T) new CreditNoteViewModel(application, currencyManager, storageHandle);
          }

          case 12: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // A new DistrictRepository is built here, as in cases 3 and 27. No instance is shared
            // between cases or between calls.
            Application districtApplication = AppModule.provideApplication(viewModelFactory.singletonComponent.applicationModule);
            DistrictRepository districtRepository = new DistrictRepository(districtApplication);
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // The storage handle comes first here, unlike cases 13 and 15, where the application
            // leads.
            return (T) new CustomerViewModel(storageHandle, districtRepository, application);
          }

          case 13: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            return (T) new CustomersViewModel(application, storageHandle);
          }

          case 14: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // The currency manager is the third argument, after storage and application, matching
            // case 23's order for the single-item screen.
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            return (T) new DepartmentViewModel(storageHandle, application, currencyManager);
          }

          case 15: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            return (T) new DepartmentsViewModel(application, storageHandle);
          }

          case 16: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // Storage handle first, then the checked application.
            return (T) new DocumentNumberingViewModel(storageHandle, application);
          }

          case 17: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Documents settings need only the storage handle, so no application is fetched for
            // this case.
            return (T) new DocumentsSettingsViewModel(storageHandle);
          }

          case 18: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            CurrentOperatorManager currentOperatorManager = singletonComponent.currentOperatorManagerProvider.get();
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Four inputs, in the order application, currency manager, current operator manager,
            // storage handle. Case 6 also uses the operator manager, but only inside BillMachine.
            return (T) new DocumentsViewModel(application, currencyManager, currentOperatorManager, storageHandle);
          }

          case 19: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Same two inputs and order as cases 13, 15, 19, 28, 30, 32 and 37.
            return (T) new HomeDepartmentsViewModel(application, storageHandle);
          }

          case 20: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            // LayoutRepository is built new with its own checked application, as in case 24, so
            // the home items and items screens never share a layout repository object.
            Application layoutApplication = AppModule.provideApplication(viewModelFactory.singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(layoutApplication);
            LayoutRepository layoutRepository = new LayoutRepository(layoutApplication);
            // The four arguments follow HomeItemsViewModel's order: application, storage, currency
            // manager, layout repository.
            return (T) new HomeItemsViewModel(application, storageHandle, currencyManager, layoutRepository);
          }

          case 21: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // The checked application is the only input.
            return (T) new InformationViewModel(application);
          }

          case 22: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Shares inputs and order with cases 11 and 33.
            return (T) new InvoiceViewModel(application, currencyManager, storageHandle);
          }

          case 23: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            // Storage, application and currency manager, in that order, mirroring case 14.
            return (T) new ItemViewModel(storageHandle, application, currencyManager);
          }

          case 24: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application layoutApplication = AppModule.provideApplication(viewModelFactory.singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(layoutApplication);
            LayoutRepository layoutRepository = new LayoutRepository(layoutApplication);
            // Application, storage handle and a freshly built layout repository; unlike case 20,
            // no currency manager is passed.
            return (T) new ItemsViewModel(application, storageHandle, layoutRepository);
          }

          case 25: {
            // Needs nothing from the component. The keypad dialog machine takes no arguments and
            // is created on each call.
            KeypadDialogMachine keypadDialogMachine = new KeypadDialogMachine();
            return (T) new KeypadDialogViewModel(keypadDialogMachine);
          }

          case 26: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // Only the checked application reaches the main view model.
            return (T) new MainViewModel(application);
          }

          case 27: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application districtApplication = AppModule.provideApplication(viewModelFactory.singletonComponent.applicationModule);
            // A third independent DistrictRepository construction, matching case 12's argument
            // order of storage, district repository, application.
            DistrictRepository districtRepository = new DistrictRepository(districtApplication);
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) new OrganizationViewModel(storageHandle, districtRepository, application);
          }

          case 28: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Application first, then storage handle.
            return (T) new OrganizationsViewModel(application, storageHandle);
          }

          // The AlroVioMachine gets its own checked application and a storage handle from
          // the component. The view model receives the machine and a second checked application.
          case 29: {
            // machineComponent is the same component as singletonComponent. The separate name only
            // marks the inputs that go to AlroVioMachine.
            AppComponent machineComponent = viewModelFactory.singletonComponent;
            StorageHandle storageHandle = machineComponent.storageHandleProvider.get();
            Application machineApplication = AppModule.provideApplication(machineComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(machineApplication);
            AlroVioMachine alroVioMachine = new AlroVioMachine(storageHandle, machineApplication);
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) new AlroVioViewModel(alroVioMachine, application);
          }

          case 30: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Application then storage handle, the common two-argument shape.
            return (T) new PaymentDevicesViewModel(application, storageHandle);
          }

          case 31: {
            // The view model receives only the machine. The application and storage handle reach
            // it through PrinterMachine, which is new on each call.
            AppComponent machineComponent = viewModelFactory.singletonComponent;
            Application application = AppModule.provideApplication(machineComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = machineComponent.storageHandleProvider.get();
            PrinterMachine printerMachine = new PrinterMachine(application, storageHandle);
            return (T) new PrinterViewModel(printerMachine);
          }

          case 32: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Unlike case 31, this list view model takes the application and storage handle
            // directly and uses no machine.
            return (T) new PrintersViewModel(application, storageHandle);
          }

          case 33: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            CurrencyManager currencyManager = singletonComponent.currencyManagerProvider.get();
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            // Shares inputs and order with cases 11 and 22.
            return (T) new ReceiptViewModel(application, currencyManager, storageHandle);
          }

          case 34: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // The sync repository is read only in this case.
            SyncRepository syncRepository = singletonComponent.syncRepositoryProvider.get();
            ThemeRepository themeRepository = singletonComponent.themeRepositoryProvider.get();
            // The theme repository is read twice in this case, once for the view model and once
            // for AppNotification, and the notification also gets its own checked application.
            Application notificationApplication = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(notificationApplication);
            ThemeRepository notificationThemeRepository = singletonComponent.themeRepositoryProvider.get();
            AppNotification appNotification = new AppNotification(notificationApplication, notificationThemeRepository);
            // A fresh ActivationRepository, built through the factory the same way cases 0 and 38
            // do.
            ActivationRepository activationRepository = viewModelFactory.createActivationRepository();
            // Five arguments in SettingsViewModel's order: application, sync repository, theme
            // repository, notification, activation repository.
            return (T) new SettingsViewModel(application, syncRepository, themeRepository, appNotification,
                activationRepository);
          }

          case 35: {
            AuthenticationManager authenticationManager = singletonComponent.authenticationManagerProvider.get();
            // The backend is fetched inline as the second argument. This case needs neither the
            // application nor storage.
            return (T) new TSAccountLoginViewModel(authenticationManager, singletonComponent.cassanovaAppBackendProvider.get());
          }

          case 36: {
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            return (T) new TaxViewModel(storageHandle, application);
          }

          case 37: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            StorageHandle storageHandle = singletonComponent.storageHandleProvider.get();
            return (T) new TaxesViewModel(application, storageHandle);
          }

          case 38: {
            Application application = AppModule.provideApplication(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(application);
            // The logger's exception tracker is read only in this case.
            ExceptionTracker appLogger = singletonComponent.loggerExceptionTrackerProvider.get();
            ActivationRepository activationRepository = viewModelFactory.createActivationRepository();
            // WizardMachine comes from a component provider. The machines of cases 6, 29 and 31
            // are instead constructed inside their cases.
            WizardMachine wizardMachine = singletonComponent.wizardMachineProvider.get();
            return (T) new WizardViewModel(application, appLogger, activationRepository, wizardMachine);
          }

          case 39: {
            CassanovaService authenticationBackend = singletonComponent.cassanovaAppBackendProvider.get();
            AuthenticationManager authenticationManager = singletonComponent.authenticationManagerProvider.get();
            // Builds an AuthenticationRepository from backend and manager the same way case 0
            // does, but hands the view model only that repository.
            return (T) new AuthenticationViewModel(new AuthenticationRepository(authenticationBackend, authenticationManager));
          }

          case 40:
          // AccountSwitchViewModel takes no dependencies, so this case needs no block or locals.
          return (T) new AccountSwitchViewModel();

          // Any index outside 0..40 reaches this branch. The constructor only ever passes 0..40,
          // so this is reached only if a new index is added without its case.
          default:
          // AssertionError has an int constructor, so the message is the index itself. For
          // example, a provider built with index 41 would throw an AssertionError whose message is
          // 41.
          throw new AssertionError(index);
        }
      }
   }
}
