/*
 * Builds one static lookup table that maps each NewsType constant listed here to an
 * EntityDescriptor. Each descriptor holds an entity implementation class, a lowercase underscore
 * string and a Boolean flag. All ninety entries go into one HashMap in the static initializer,
 * which the JVM runs once when EntityRegistry is first initialized, so the table is complete
 * before outside code can read MAP. The class has no methods; callers read descriptors through the
 * public MAP field by NewsType. Ten entries pass Boolean.TRUE as the flag and the other eighty
 * pass Boolean.FALSE.
 */
package app.sync;

import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListBindingImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.CostImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.ItemSupplierImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SkuSupplierCodeImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.AdditionalCurrencyImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.SettingImpl;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeImpl;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeScannerImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentReasonImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDocumentImpl;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.CashFlowMovementImpl;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftImpl;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImageImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentsCountsImpl;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionBindingImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueBindingImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import com.torvifen.cassanova.bl.items.entity.impl.FenteMexItemOptionValueImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PriceImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuOptionValueImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockConfigImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.locale.entity.impl.LocalizedStringImpl;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseChoiceImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.FenteMexItemCourseSkuImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.FenteMexItemCourseSkuOptionValueImpl;
import com.torvifen.cassanova.bl.talrotix.entity.impl.CustomerAuthenticatorBindingImpl;
import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingImpl;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.bl.fentemex.entity.impl.FenteMexImpl;
import com.torvifen.cassanova.bl.fentemex.entity.impl.FenteMexItemImpl;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketOptionImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.PermissionImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleLogImpl;
import com.torvifen.cassanova.bl.position.entity.impl.PositionImpl;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationBindingImpl;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.SalesAccountImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationQuestionImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ShiftImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ShiftPeriodImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderSummaryImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomMapImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.SharedBillReasonImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableMapImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableStatusImpl;
import com.torvifen.cassanova.bl.scale.entity.impl.ScaleImpl;
import com.torvifen.cassanova.bl.scale.entity.impl.SkuScaleMapImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemConnectionImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemImageImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemTagImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.TagImpl;

import java.util.HashMap;
import java.util.Map;

import app.sync.model.NewsType;
import app.sync.descriptor.EntityDescriptor;
import app.sync.descriptor.EntityDescriptorImpl;

/**
 * Holds no instance state, since every member is static, and being final it cannot be subclassed.
 * No constructor is declared, so Java supplies a public no-argument one, but an instance reaches
 * nothing beyond the static MAP.
 */
public final class EntityRegistry {
    /**
     * Keyed by NewsType, with values typed as the EntityDescriptor interface although every value
     * stored below is an EntityDescriptorImpl. The reference is final but the HashMap stays
     * mutable, so a put or remove by any caller changes the one shared table for every reader, and
     * HashMap does no locking of its own. The raw new HashMap() compiles against the generic field
     * type with only an unchecked warning. A NewsType with no entry below makes MAP.get return
     * null, so a lookup has to handle that case.
     */
    public static final Map<NewsType, EntityDescriptor> MAP = new HashMap();

    static {
        // Each descriptor is built as (implementation class, string, flag). Here the string is the
        // singular snake_case of the class name, AdditionalCurrencyImpl giving
        // additional_currency. Most rows follow that pattern but several do not, as noted below,
        // so check the row before deriving one string from another.
        MAP.put(NewsType.additionalCurrenciesList, new EntityDescriptorImpl(AdditionalCurrencyImpl.class, "additional_currency", Boolean.FALSE));
        MAP.put(NewsType.barcodesList, new EntityDescriptorImpl(BarcodeImpl.class, "barcode", Boolean.FALSE));
        // First of the ten entries whose flag is Boolean.TRUE; the others are orderSummariesList,
        // reconciliationsList, stockMovementsList, purchaseDocumentsList, workShiftsList,
        // cashFlowMovementsList, incomingMovementsList, outgoingMovementsList and
        // reservationsList.
        MAP.put(NewsType.billsList, new EntityDescriptorImpl(BillImpl.class, "bill", Boolean.TRUE));
        MAP.put(NewsType.categoriesList, new EntityDescriptorImpl(CategoryImpl.class, "category", Boolean.FALSE));
        MAP.put(NewsType.costsList, new EntityDescriptorImpl(CostImpl.class, "cost", Boolean.FALSE));
        MAP.put(NewsType.courseChoicesList, new EntityDescriptorImpl(CourseChoiceImpl.class, "course_choice", Boolean.FALSE));
        MAP.put(NewsType.coursesList, new EntityDescriptorImpl(CourseImpl.class, "course", Boolean.FALSE));
        MAP.put(NewsType.coverChargesList, new EntityDescriptorImpl(CoverChargeImpl.class, "cover_charge", Boolean.FALSE));
        MAP.put(NewsType.customersList, new EntityDescriptorImpl(CustomerImpl.class, "customer", Boolean.FALSE));
        MAP.put(NewsType.departmentsList, new EntityDescriptorImpl(DepartmentImpl.class, "department", Boolean.FALSE));
        MAP.put(NewsType.departmentPrinterMapsList, new EntityDescriptorImpl(DepartmentPrinterMapImpl.class, "department_printer_map", Boolean.FALSE));
        MAP.put(NewsType.documentNumberingsList, new EntityDescriptorImpl(DocumentNumberingImpl.class, "document_numbering", Boolean.FALSE));
        MAP.put(NewsType.documentNumberingPeriodsList, new EntityDescriptorImpl(DocumentNumberingPeriodImpl.class, "document_numbering_period", Boolean.FALSE));
        MAP.put(NewsType.itemConnectionsList, new EntityDescriptorImpl(ItemConnectionImpl.class, "item_connection", Boolean.FALSE));
        MAP.put(NewsType.itemImagesList, new EntityDescriptorImpl(ItemImageImpl.class, "item_image", Boolean.FALSE));
        MAP.put(NewsType.itemListBindingsList, new EntityDescriptorImpl(ItemListBindingImpl.class, "item_list_binding", Boolean.FALSE));
        // The string writes salespoint as one word, so the snake_case pattern applied to
        // ItemListSalesPointImpl, which would give item_list_sales_point, does not produce it.
        MAP.put(NewsType.itemListSalesPointsList, new EntityDescriptorImpl(ItemListSalesPointImpl.class, "item_list_salespoint", Boolean.FALSE));
        MAP.put(NewsType.itemListsList, new EntityDescriptorImpl(ItemListImpl.class, "item_list", Boolean.FALSE));
        MAP.put(NewsType.itemsList, new EntityDescriptorImpl(ItemImpl.class, "item", Boolean.FALSE));
        MAP.put(NewsType.itemSuppliersList, new EntityDescriptorImpl(ItemSupplierImpl.class, "item_supplier", Boolean.FALSE));
        MAP.put(NewsType.itemTagsList, new EntityDescriptorImpl(ItemTagImpl.class, "item_tag", Boolean.FALSE));
        MAP.put(NewsType.optionBindingsList, new EntityDescriptorImpl(OptionBindingImpl.class, "option_binding", Boolean.FALSE));
        MAP.put(NewsType.optionsList, new EntityDescriptorImpl(OptionImpl.class, "option", Boolean.FALSE));
        MAP.put(NewsType.optionValueBindingsList, new EntityDescriptorImpl(OptionValueBindingImpl.class, "option_value_binding", Boolean.FALSE));
        MAP.put(NewsType.optionValuesList, new EntityDescriptorImpl(OptionValueImpl.class, "option_value", Boolean.FALSE));
        // The key ordersList and the class OrderImpl map to table_order, not order. The summary
        // row below likewise uses table_order_summary, so the string carries a table_ prefix that
        // neither the key nor the class shows.
        MAP.put(NewsType.ordersList, new EntityDescriptorImpl(OrderImpl.class, "table_order", Boolean.FALSE));
        // The flag is TRUE while the ordersList row just above uses FALSE, so closely related
        // types do not necessarily share a flag value.
        MAP.put(NewsType.orderSummariesList, new EntityDescriptorImpl(OrderSummaryImpl.class, "table_order_summary", Boolean.TRUE));
        MAP.put(NewsType.organizationsList, new EntityDescriptorImpl(OrganizationImpl.class, "organization", Boolean.FALSE));
        // In the rows from here through parkedBillsList, fenteMex-named keys and FenteMex classes
        // map to parked_bill strings. The rest of each string follows the class name, so
        // FenteMexItemCourseSkuOptionValueImpl gives parked_bill_item_course_sku_option_value.
        MAP.put(NewsType.fenteMexItemCourseSkuOptionValuesList, new EntityDescriptorImpl(FenteMexItemCourseSkuOptionValueImpl.class, "parked_bill_item_course_sku_option_value", Boolean.FALSE));
        MAP.put(NewsType.fenteMexItemCourseSkusList, new EntityDescriptorImpl(FenteMexItemCourseSkuImpl.class, "parked_bill_item_course_sku", Boolean.FALSE));
        MAP.put(NewsType.fenteMexItemOptionValuesList, new EntityDescriptorImpl(FenteMexItemOptionValueImpl.class, "parked_bill_item_option_value", Boolean.FALSE));
        MAP.put(NewsType.fenteMexItemsList, new EntityDescriptorImpl(FenteMexItemImpl.class, "parked_bill_item", Boolean.FALSE));
        // Here the key follows the string, parked_bill, while the class FenteMexImpl does not, so
        // the key and the class name do not match.
        MAP.put(NewsType.parkedBillsList, new EntityDescriptorImpl(FenteMexImpl.class, "parked_bill", Boolean.FALSE));
        // Both AlroVio rows get payment_device strings. alroVioMapsList keeps the class's name in
        // its key, while paymentDevicesList, which holds AlroVioImpl, does not.
        MAP.put(NewsType.alroVioMapsList, new EntityDescriptorImpl(AlroVioMapImpl.class, "payment_device_map", Boolean.FALSE));
        MAP.put(NewsType.paymentDevicesList, new EntityDescriptorImpl(AlroVioImpl.class, "payment_device", Boolean.FALSE));
        MAP.put(NewsType.paymentPrinterMapsList, new EntityDescriptorImpl(PaymentPrinterMapImpl.class, "payment_printer_map", Boolean.FALSE));
        MAP.put(NewsType.positionsList, new EntityDescriptorImpl(PositionImpl.class, "position", Boolean.FALSE));
        MAP.put(NewsType.pricesList, new EntityDescriptorImpl(PriceImpl.class, "price", Boolean.FALSE));
        MAP.put(NewsType.printersList, new EntityDescriptorImpl(PrinterImpl.class, "printer", Boolean.FALSE));
        MAP.put(NewsType.reconciliationsList, new EntityDescriptorImpl(ReconciliationImpl.class, "reconciliation", Boolean.TRUE));
        // The key rolePermissionsList holds PermissionImpl with the string permission; the role
        // part appears only in the key.
        MAP.put(NewsType.rolePermissionsList, new EntityDescriptorImpl(PermissionImpl.class, "permission", Boolean.FALSE));
        MAP.put(NewsType.rolesList, new EntityDescriptorImpl(RoleImpl.class, "role", Boolean.FALSE));
        MAP.put(NewsType.roomsList, new EntityDescriptorImpl(RoomImpl.class, "room", Boolean.FALSE));
        MAP.put(NewsType.salesAccountsList, new EntityDescriptorImpl(SalesAccountImpl.class, "sales_account", Boolean.FALSE));
        MAP.put(NewsType.salesModesList, new EntityDescriptorImpl(SalesModeImpl.class, "sales_mode", Boolean.FALSE));
        MAP.put(NewsType.scalesList, new EntityDescriptorImpl(ScaleImpl.class, "scale", Boolean.FALSE));
        // scannersList maps to BarcodeScannerImpl and barcode_scanner, so the string follows the
        // class name, not the key.
        MAP.put(NewsType.scannersList, new EntityDescriptorImpl(BarcodeScannerImpl.class, "barcode_scanner", Boolean.FALSE));
        // The string settings keeps a plural form, as does documents_counts further down; the
        // other strings are singular, so SettingImpl does not give setting here.
        MAP.put(NewsType.settingsList, new EntityDescriptorImpl(SettingImpl.class, "settings", Boolean.FALSE));
        MAP.put(NewsType.sharedBillReasonsList, new EntityDescriptorImpl(SharedBillReasonImpl.class, "shared_bill_reason", Boolean.FALSE));
        MAP.put(NewsType.skuOptionValuesList, new EntityDescriptorImpl(SkuOptionValueImpl.class, "sku_option_value", Boolean.FALSE));
        MAP.put(NewsType.skuScaleMapsList, new EntityDescriptorImpl(SkuScaleMapImpl.class, "sku_scale_map", Boolean.FALSE));
        MAP.put(NewsType.skusList, new EntityDescriptorImpl(SkuImpl.class, "sku", Boolean.FALSE));
        MAP.put(NewsType.skuSupplierCodesList, new EntityDescriptorImpl(SkuSupplierCodeImpl.class, "sku_supplier_code", Boolean.FALSE));
        MAP.put(NewsType.stockConfigsList, new EntityDescriptorImpl(StockConfigImpl.class, "stock_config", Boolean.FALSE));
        MAP.put(NewsType.stockMovementsList, new EntityDescriptorImpl(StockMovementImpl.class, "stock_movement", Boolean.TRUE));
        // The key is spelled stockStatusList, while the parallel row for tables uses
        // tableStatusesList; the two spellings differ, so copy the constant name exactly.
        MAP.put(NewsType.stockStatusList, new EntityDescriptorImpl(StockStatusImpl.class, "stock_status", Boolean.FALSE));
        MAP.put(NewsType.suppliersList, new EntityDescriptorImpl(SupplierImpl.class, "supplier", Boolean.FALSE));
        // tablesList maps to risto_table, not table; TableImpl is imported from the risto package,
        // whose name the string repeats.
        MAP.put(NewsType.tablesList, new EntityDescriptorImpl(TableImpl.class, "risto_table", Boolean.FALSE));
        MAP.put(NewsType.tableStatusesList, new EntityDescriptorImpl(TableStatusImpl.class, "table_status", Boolean.FALSE));
        MAP.put(NewsType.tagsList, new EntityDescriptorImpl(TagImpl.class, "tag", Boolean.FALSE));
        MAP.put(NewsType.taxesList, new EntityDescriptorImpl(TaxImpl.class, "tax", Boolean.FALSE));
        MAP.put(NewsType.usersList, new EntityDescriptorImpl(UserImpl.class, "user", Boolean.FALSE));
        MAP.put(NewsType.presetVariationsList, new EntityDescriptorImpl(PresetVariationImpl.class, "preset_variation", Boolean.FALSE));
        // work_station splits into two words what the key and WorkstationImpl write as one;
        // work_station_binding below does the same.
        MAP.put(NewsType.workstationsList, new EntityDescriptorImpl(WorkstationImpl.class, "work_station", Boolean.FALSE));
        MAP.put(NewsType.workstationBindingsList, new EntityDescriptorImpl(WorkstationBindingImpl.class, "work_station_binding", Boolean.FALSE));
        MAP.put(NewsType.roleLogsList, new EntityDescriptorImpl(RoleLogImpl.class, "role_log", Boolean.FALSE));
        MAP.put(NewsType.purchaseDocumentsList, new EntityDescriptorImpl(PurchaseDocumentImpl.class, "purchase_document", Boolean.TRUE));
        MAP.put(NewsType.documentsCountsList, new EntityDescriptorImpl(DocumentsCountsImpl.class, "documents_counts", Boolean.FALSE));
        MAP.put(NewsType.customPaymentsList, new EntityDescriptorImpl(CustomPaymentImpl.class, "custom_payment", Boolean.FALSE));
        MAP.put(NewsType.ticketsList, new EntityDescriptorImpl(TicketImpl.class, "ticket", Boolean.FALSE));
        MAP.put(NewsType.ticketOptionsList, new EntityDescriptorImpl(TicketOptionImpl.class, "ticket_option", Boolean.FALSE));
        MAP.put(NewsType.documentReasonsList, new EntityDescriptorImpl(DocumentReasonImpl.class, "document_reason", Boolean.FALSE));
        // workShiftsList and cashFlowMovementsList get table_-prefixed strings, like the order
        // rows, and both carry TRUE.
        MAP.put(NewsType.workShiftsList, new EntityDescriptorImpl(WorkShiftImpl.class, "table_work_shift", Boolean.TRUE));
        MAP.put(NewsType.cashFlowMovementsList, new EntityDescriptorImpl(CashFlowMovementImpl.class, "table_cash_flow_movement", Boolean.TRUE));
        MAP.put(NewsType.roomMapsList, new EntityDescriptorImpl(RoomMapImpl.class, "room_map", Boolean.FALSE));
        // roomMapTablesList holds TableMapImpl with the string table_map; the key puts room and
        // table in a different order from the class name.
        MAP.put(NewsType.roomMapTablesList, new EntityDescriptorImpl(TableMapImpl.class, "table_map", Boolean.FALSE));
        // incoming_movement and outgoing_movement come from the bill package and carry TRUE, like
        // bill and purchase_document from that package, while document_reason from the same
        // package carries FALSE.
        MAP.put(NewsType.incomingMovementsList, new EntityDescriptorImpl(IncomingMovementImpl.class, "incoming_movement", Boolean.TRUE));
        MAP.put(NewsType.outgoingMovementsList, new EntityDescriptorImpl(OutgoingMovementImpl.class, "outgoing_movement", Boolean.TRUE));
        // reservation is TRUE while the other three rows from the reservation package, shift,
        // reservation_question and shift_period, are FALSE.
        MAP.put(NewsType.reservationsList, new EntityDescriptorImpl(ReservationImpl.class, "reservation", Boolean.TRUE));
        MAP.put(NewsType.shiftsList, new EntityDescriptorImpl(ShiftImpl.class, "shift", Boolean.FALSE));
        MAP.put(NewsType.reservationQuestionsList, new EntityDescriptorImpl(ReservationQuestionImpl.class, "reservation_question", Boolean.FALSE));
        MAP.put(NewsType.shiftPeriodsList, new EntityDescriptorImpl(ShiftPeriodImpl.class, "shift_period", Boolean.FALSE));
        // The five rows from the customerdisplay package all pass FALSE; the slideshow,
        // slideshow_image and image strings drop the customer_display prefix that the first two
        // carry.
        MAP.put(NewsType.customerDisplaysList, new EntityDescriptorImpl(CustomerDisplayImpl.class, "customer_display", Boolean.FALSE));
        MAP.put(NewsType.customerDisplayFeaturesList, new EntityDescriptorImpl(CustomerDisplayFeatureImpl.class, "customer_display_feature", Boolean.FALSE));
        MAP.put(NewsType.slideshowsList, new EntityDescriptorImpl(SlideshowImpl.class, "slideshow", Boolean.FALSE));
        MAP.put(NewsType.slideshowImagesList, new EntityDescriptorImpl(SlideshowImageImpl.class, "slideshow_image", Boolean.FALSE));
        MAP.put(NewsType.imagesList, new EntityDescriptorImpl(ImageImpl.class, "image", Boolean.FALSE));
        MAP.put(NewsType.localizedStringsList, new EntityDescriptorImpl(LocalizedStringImpl.class, "localized_string", Boolean.FALSE));
        // The last two rows come from the talrotix package; their strings follow the snake_case of
        // the class names, like most rows.
        MAP.put(NewsType.customerAuthenticatorBindingsList, new EntityDescriptorImpl(CustomerAuthenticatorBindingImpl.class, "customer_authenticator_binding", Boolean.FALSE));
        // Last entry, so the map holds ninety descriptors once this block finishes. Nothing else
        // in this class writes to the map, so a NewsType resolves through MAP only if a row here
        // or some external put adds it.
        MAP.put(NewsType.salesPointCircuitBindingsList, new EntityDescriptorImpl(SalesPointCircuitBindingImpl.class, "sales_point_circuit_binding", Boolean.FALSE));
    }
}
