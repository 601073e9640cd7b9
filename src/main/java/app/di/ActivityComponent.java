/*
 * Activity-level component that supplies Hilt's view-model factory pieces and creates
 * fragment-level lookups. It keeps the AppComponent and ActivityModule given at construction and
 * passes both into every ComponentBinding and ClassLookup it creates. For fragments it also passes
 * itself. getHiltInternalFactoryFactory takes the key map from getViewModelKeys and a binding from
 * getViewModelComponentBuilder. Nothing is cached, so each request rebuilds the 41-entry map and a
 * new binding.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityComponent extends BaseComponent {

    /**
     * Kept as a field so fragmentComponent() can hand this instance to ClassLookup.
     */
    public final ActivityComponent self = this;
    /**
     * Shared with every binding and fragment lookup created here. It is set once in the
     * constructor and never replaced.
     */
    public final AppComponent appComponent;

    /**
     * Passed unchanged alongside the app component, so every child gets the same activity module
     * instance.
     */
    public final ActivityModule activityModule;

    /**
     * Stores both references as given. No null check is made here.
     */
    public ActivityComponent(
            /**
             * Corresponding application component.
             */
            final AppComponent appComponent,
            /**
             * Current activity module.
             */
            final ActivityModule activityModule
            ) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys() and getViewModelComponentBuilder() each time, so every call
        // builds a new map and binding.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /**
     * Builds the map of the bound view model class names, each paired
     * with {@code Boolean.TRUE}.
     *
     * @return the built map
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // 41 equals the number of names added below; keep it in step when the list changes.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(41);
        // One shared Boolean.TRUE value marks each name as bound. The map records only presence,
        // so the value carries no other meaning.
        Boolean present = Boolean.TRUE;
        // Keys are fully qualified class names held as strings rather than Class objects. The
        // wrapper at the return exposes them under the Class keys that the return type requires.
        builder.put("com.torvifen.cassanova.lite.viewmodel.ActivationViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.BaseActivityViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.BaseDialogViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.BillViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.CategoryViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.CreditNoteViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.CustomerViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.CustomersViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.HomeDepartmentsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.InformationViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.ItemViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.ItemsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.MainViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.OrganizationsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.AlroVioViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.PrinterViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.PrintersViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.SettingsViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.TaxViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.TaxesViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.WizardViewModel", present);
        builder.put("com.torvifen.cassanova.lite.viewmodel.AuthenticationViewModel", present);
        // buildOrThrow below throws IllegalArgumentException if the same name is put twice. A
        // copied line therefore fails the whole call instead of being ignored.
        builder.put("com.torvifen.cassanova.lite.viewmodel.AccountSwitchViewModel", present);
        // Built from the entries added, so it must come after the last add.
        ImmutableMap<String, Boolean> map = builder.buildOrThrow();
        // Wraps the name-keyed map as the Map<Class<?>, Boolean> the interface expects. A new
        // wrapper is returned on each call.
        return LazyClassKeyMap.of(map);
    }

    @Override
    public ComponentBinding getViewModelComponentBuilder() {
         // Each call creates a new ComponentBinding over the same app component and activity
         // module. Bindings from separate calls are distinct objects that share those two
         // references.
         return new ComponentBinding(appComponent, activityModule);
    }

    @Override
    public ClassLookup fragmentComponent() {
        // Each call returns a new ClassLookup carrying the same two parents plus this activity
        // component.
        return new ClassLookup(appComponent, activityModule, self);
    }

}
