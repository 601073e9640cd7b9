/*
 * Gathers many dialog-component, fragment entry-point and UI-callback interfaces onto one object
 * backed by an ActivityComponent. The only behaviour it adds forwards the view-model factory
 * request to that component. Since ActivityComponent builds the factory anew each time, every call
 * here also yields a fresh key map and binding. The component is fixed at construction, so one
 * Host always serves the activity it was created for.
 */
package app.di;

import app.callbacks2.BottomSheetDialogComponent;
import app.callbacks2.CameraDialogComponent;
import app.callbacks2.CameraDialogComponentInjector;
import app.callbacks2.CreditNoteNewDocumentNumberingDialogComponent;
import app.callbacks2.CreditNoteProcedureDialogComponent;
import app.callbacks2.DeleteBillDialogComponent;
import app.callbacks2.DeleteCategoryDialogComponent;
import app.callbacks2.DeleteDepartmentDialogComponent;
import app.callbacks2.DeleteInvoiceDialogComponent;
import app.callbacks2.DeleteItemDialogComponent;
import app.callbacks2.DeleteAlroVioDialogComponent;
import app.callbacks2.DeletePrinterDialogComponent;
import app.callbacks2.DeleteReceiptDialogComponent;
import app.callbacks2.DeleteTaxDialogComponent;
import app.callbacks2.InvoiceNewDocumentNumberingDialogComponent;
import app.callbacks2.InvoiceProcedureDialogComponent;
import app.callbacks2.ReceiptProcedureDialogComponent;
import app.callbacks2.ReconciliationDialogComponent;
import app.ui.UiCallbacks;
import app.ui.UiCallbacks2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class Host implements CameraDialogComponentInjector,
    ReceiptProcedureDialogComponent, DefaultViewModelFactories.FragmentEntryPoint,
    CreditNoteProcedureDialogComponent, DeleteDepartmentDialogComponent,
    InvoiceProcedureDialogComponent, DeletePrinterDialogComponent,
    DeleteCategoryDialogComponent, DeleteItemDialogComponent, DeleteTaxDialogComponent,
    DeleteReceiptDialogComponent, dagger.hilt.internal.GeneratedComponent, DeleteInvoiceDialogComponent, DeleteBillDialogComponent,
    InvoiceNewDocumentNumberingDialogComponent, DeleteAlroVioDialogComponent,
    CreditNoteNewDocumentNumberingDialogComponent, CameraDialogComponent, BottomSheetDialogComponent,
    ReconciliationDialogComponent, UiCallbacks, UiCallbacks2 {

    /**
     * The only state held; set once in the constructor and used for every factory request.
     */
    public final ActivityComponent component;

    /**
     * Stores the component as given, with no null check.
     */
    public Host(final ActivityComponent component) {
        this.component = component;
    }

    /**
     * Delegates to the activity component's factory.
     *
     * @return the built InternalFactoryFactory instance
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached here, so repeated calls each rebuild the 41-name key map and a new
        // binding.
        return component.getHiltInternalFactoryFactory();
    }
}
