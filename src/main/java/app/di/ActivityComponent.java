package app.di;

import app.selection.q_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;

public final class ActivityComponent extends BaseComponent {

    /**
     * Kept as a field so d() can hand this instance to ClassLookup.
     */
    public final ActivityComponent self = this;
    public final AppComponent appComponent;

    public final ActivityModule activityModule;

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
    public DefaultViewModelFactories$InternalFactoryFactory a() {
        // Calls b() and c() each time, so every call builds a new map and binding.
        return new DefaultViewModelFactories$InternalFactoryFactory(b(), c());
    }

    /**
     * Builds the map of the bound view model class names, each paired
     * with {@code Boolean.TRUE}.
     *
     * @return the built map
     */
    @Override
    public og.b_2 b() {
        // 39 equals the number of names added below; keep it in step when the list changes.
        q_2.h(39, "expectedSize");
        w1.f.a_2 builder = new w1.f.a_2<>();
        // 78 slots is twice the 39 entries added below.
        builder.a = new Object[78];
        // The count starts at zero, each add below advances it, and the map is built from that
        // count.
        builder.b = 0;
        Boolean present = Boolean.TRUE;
        // Names are plain strings, so a renamed or moved view model class is not caught by the
        // compiler here; the list is kept in ASCII order.
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.ActivationViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.BaseActivityViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.BaseDialogViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.BillViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.CategoryViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.CreditNoteViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.CustomerViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.CustomersViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.HomeDepartmentsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.InformationViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.ItemViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.ItemsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.MainViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.OrganizationsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.AlroVioViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.PrinterViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.PrintersViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.SettingsViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.TaxViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.TaxesViewModel");
        builder.a(present, "com.torvifen.cassanova.lite.viewmodel.WizardViewModel");
        // Built from the final count and the backing array, so it must come after the last add.
        w1.n_2 map = w1.n_2.a(builder.b, builder.a);
        return new og.b_2<>(map);
    }

    @Override
    public ComponentBinding c() {
         // A new binding per call, sharing the same app component and module.
         return new ComponentBinding(appComponent, activityModule);
    }

    @Override
    public ClassLookup d() {
        return new ClassLookup(appComponent, activityModule, self);
    }

}
