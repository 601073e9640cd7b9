/*
 * Static helpers for point-of-sale billing. They format amounts, prices, quantities, addresses and
 * document numbers, compute item variations and bill totals through BillCalculator, pick item and
 * SKU prices for the active sales mode, check licensed modules, and map printer error codes to
 * messages. Formatting, parsing and totals share the public static fields: the DecimalFormat
 * fields, decimalPlaces, and currentNumbering, which the prefix lookup uses. The format fields are
 * not assigned here, so they must be set before any format or parse call on a non-null value.
 * getSkuPrice falls back to loadItemPrices and then getItemPrice, and getAvailableCashDevices
 * relies on isModuleEnabled reading the current activation.
 */
package app.bill.totals;

import app.criteria.impl.SettingFilter;
import app.dal.sqlite2.ItemListReader;
import app.dal.sqlite2.ItemListRetriever;
import app.dal.sqlite2.ItemListSalesPointRetriever;
import app.dao.AppException;
import app.db.migration.DatabaseManager;
import app.db.numbering.DocumentNumberingPeriodReader;
import app.documents.numbering.DocumentNumberingPeriodSearcher;
import app.itemlist.ItemListFilter;
import app.result.QueryResult;
import payment.PaymentType;
import app.pos.resources.StringResources;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import paging.PagedResult;
import app.settings2.SettingKey;
import app.service.ServiceException;
import app.stock.TaxCalculator;
import app.exceptions.StorageException;
import app.util.ListHashing;
import app.util5.ResourceHelper;
import query.TypedFilter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListBinding;
import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListSalesPoint;
import com.torvifen.cassanova.app.db.settings.entity.ItemListSettingValue;
import com.torvifen.cassanova.app.db.settings.entity.WalletSettings;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.documents.entity.BillDocumentSettings;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodFilterImpl;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.PriceFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.service.entity.Activation;
import com.torvifen.cassanova.bl.service.entity.License;
import com.torvifen.cassanova.bl.service.entity.LicenseActivation;
import com.torvifen.cassanova.bl.service.entity.LicenseActivationModule;
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName;
import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.manager.BillDocumentSettingsManager;
import com.torvifen.cassanova.manager.DocumentNumberManager;
import com.torvifen.cassanova.manager.SalesModeManager;
import com.torvifen.cassanova.storage.StorageHandle;
import com.torvifen.cassanova.sync.bl.ClockManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Every member is static. The mutable public fields below are shared by every caller in the
 * process, so a change made by one caller affects all later calls.
 */
public final class BillingUtils {

    public static final Integer DECIMAL_PRECISION_AMOUNT = Integer.valueOf(2);
    public static final Integer DECIMAL_PRECISION_QUANTITY = Integer.valueOf(3);
    public static final Long TORVIFEN_RESELLER_ID = Long.valueOf(9);
    /**
     * Not assigned in this class, and formatQuantity dereferences it for any non-null input.
     */
    public static DecimalFormat quantityFormat;
    /**
     * Scale used by getBillTotal, getItemsTotal, subtotal sums, percentage variations and
     * parseAmount. Changing it changes the rounding of all of them together.
     */
    public static Integer decimalPlaces = Integer.valueOf(2);
    /**
     * formatAmount and parseAmount both use this format, so parsing accepts the same pattern that
     * formatting produces.
     */
    public static DecimalFormat amountFormat;
    public static DecimalFormat priceFormat;
    /**
     * getDocumentNumberingPrefix compares against this numbering's id and gives no label to a
     * numbering that matches it.
     */
    public static DocumentNumberingImpl currentNumbering;

    /**
     * Appends zip code, city and district, skipping any that are null or empty. Zip and city each
     * carry a trailing ", ". For example, zip "A" and city "B" with no district give "A, B, " with
     * the separator left at the end.
     */
    public static String formatAddress(CompanyInfo companyInfo) {
        StringBuilder address = new StringBuilder();
        if (companyInfo.getZipcode() != null && companyInfo.getZipcode().length() != 0) {
            address.append(String.format("%1$s, ", new Object[]{companyInfo.getZipcode()}));
        }
        if (companyInfo.getCity() != null && companyInfo.getCity().length() != 0) {
            address.append(String.format("%1$s, ", new Object[]{companyInfo.getCity()}));
        }
        if (companyInfo.getDistrict() != null && companyInfo.getDistrict().length() != 0) {
            address.append(String.format("%1$s", new Object[]{companyInfo.getDistrict()}));
        }
        return address.toString();
    }

    /**
     * Returns the receipt label and the signed amount for an item's variation. The label is the
     * fidelity text when save is explicitly false. With no options and no promo, it is the text
     * from getItemAmountPair when a nonzero variation exists, and empty otherwise. With options,
     * it is a discount or surcharge modifier. With promos only, it is the promo variation text.
     * The amount is worked out separately below.
     */
    public static Pair<String, BigDecimal> getBillItemVariation(Context context, Bill bill, BillItem billItem) {
        // A null result here means the item has no options, and getBillItemPromoVariation returns
        // null when the promo total is zero. The branches below rely on both nulls.
        BigDecimal optionsAmount = BillCalculator.getOptionsAmount(billItem, 2, Boolean.TRUE);
        BigDecimal promoVariations = getBillItemPromoVariation(billItem);
        BigDecimal amount;
        // A subtotal row takes its base from the unrounded sum of the rows above it. Any other row
        // uses its own base amount at two decimals.
        if (billItem.getSubtotal().booleanValue()) {
            Iterator<BillItem> it = bill.getItems().iterator();
            int itemIndex = 0;
            // a subtotal covers the items that precede it in the bill
            while (it.hasNext() && !it.next().equals(billItem)) {
                // If billItem is not in the list, the loop counts every element, so itemIndex
                // equals the list size and the whole bill is summed. With duplicates, the first
                // equal item stops the count.
                itemIndex++;
            }
            List<BillItem> previousItems = bill.getItems().subList(0, itemIndex);
            amount = BillCalculator.sumAmounts(decimalPlaces, false, previousItems);
        } else {
            amount = BillCalculator.getItemBaseAmount(billItem, 2);
        }
        BigDecimal variationPrice = BigDecimal.ZERO;
        String variationString;
        // Save explicitly false selects the fidelity label whatever the variation values are. A
        // null save falls through to the other cases.
        if (billItem.getSave() != null && !billItem.getSave().booleanValue()) {
            variationString = context.getString(StringResources.printer_receipt_discout_variation_for_fidelity);
        } else if (optionsAmount == null && promoVariations == null) {
            if (billItem.getVariation() != null && billItem.getVariation().compareTo(variationPrice) != 0
                    || billItem.getPercentageVariation() != null && billItem.getPercentageVariation().compareTo(variationPrice) != 0) {
                variationString = (String) BillCalculator.getItemAmountPair(billItem, bill).first;
            } else {
                variationString = "";
            }
        } else if (optionsAmount != null) {
            if (billItem.getVariation() != null && billItem.getVariation().compareTo(variationPrice) != 0
                    || billItem.getPercentageVariation() != null && billItem.getPercentageVariation().compareTo(variationPrice) != 0
                    || promoVariations != null) {
                // A positive fixed or percentage variation is labelled as a discount. A negative
                // one is labelled as a surcharge, and so is the case where only promos are
                // present.
                if (billItem.getVariation() != null && billItem.getVariation().compareTo(variationPrice) > 0
                        || billItem.getPercentageVariation() != null && billItem.getPercentageVariation().compareTo(variationPrice) > 0) {
                    variationString = context.getString(StringResources.printer_discout_modifier);
                } else {
                    variationString = context.getString(StringResources.printer_surcharge_modifier);
                }
            } else {
                variationString = context.getString(StringResources.printer_receipt_discout_modifier);
            }
        } else {
            variationString = context.getString(StringResources.printer_receipt_discout_variation);
        }
        BigDecimal variation;
        // A fixed variation is used as it is. A percentage is applied to the base plus options
        // minus promos, rounded to decimalPlaces. For example, base 10.00, options 2.00 and promo
        // 1.00 pass 11.00 to computeRoundedAmount. amount is changed only in this branch.
        if (billItem.getVariation() != null) {
            variation = billItem.getVariation();
        } else if (billItem.getPercentageVariation() != null) {
            if (optionsAmount != null) {
                amount = amount.add(optionsAmount);
            }
            variation = ResourceHelper.computeRoundedAmount(promoVariations != null ? amount.subtract(promoVariations) : amount, null, billItem.getPercentageVariation(), decimalPlaces);
        } else {
            variation = variationPrice;
        }
        // Without options or promos, the amount is the second value of getItemAmountPair, but only
        // for a nonzero variation; otherwise it stays zero. In the other case it is minus the
        // variation plus options minus promos. For example, variation 1.50, options 2.00 and promo
        // 0.50 give 0 - 1.50 + 2.00 - 0.50 = 0.00.
        if (optionsAmount == null && promoVariations == null) {
            if (billItem.getVariation() != null && billItem.getVariation().compareTo(variationPrice) != 0
                    || billItem.getPercentageVariation() != null && billItem.getPercentageVariation().compareTo(variationPrice) != 0) {
                variationPrice = (BigDecimal) BillCalculator.getItemAmountPair(billItem, bill).second;
            }
        } else {
            // variationPrice is still zero at this point, so this is just the negated variation.
            BigDecimal negatedVariation = variationPrice.add(variation.negate());
            variationPrice = optionsAmount != null ? negatedVariation.add(optionsAmount) : negatedVariation;
            if (promoVariations != null) {
                variationPrice = variationPrice.subtract(promoVariations);
            }
        }
        return new Pair<>(variationString, variationPrice);
    }

    /**
     * Refund rows are negated and a null refund flag counts as a sale. For example, a refund row
     * of 5.00 returns -5.00.
     */
    public static BigDecimal getSignedItemPrice(BillItem billItem) {
        BigDecimal price = BillCalculator.getItemBaseAmount(billItem, 2);
        if (billItem.getRefund() == null || !billItem.getRefund().booleanValue()) {
            return price;
        }
        return price.negate();
    }

    /**
     * With sumUp, the total comes from BillCalculator.sumUp with a null first argument. Otherwise
     * it is the sum of the item amounts. Both paths use decimalPlaces and the given rounding flag.
     */
    public static BigDecimal getBillTotal(Bill bill, boolean sumUp, boolean rounding) {
        if (sumUp) {
            return BillCalculator.sumUp(null, bill, decimalPlaces, rounding).getTotal();
        }
        List<BillItem> billItems = bill.getItems();
        return BillCalculator.sumAmounts(decimalPlaces, rounding, billItems);
    }

    /**
     * Always sums without rounding.
     */
    public static BigDecimal getItemsTotal(List<BillItem> billItems) {
        return BillCalculator.sumAmounts(decimalPlaces, false, billItems);
    }

    /**
     * Returns true only for a non-demo activation with a license whose current activation lists
     * the module. Fidelity modules also need the first fidelity sales point to have an id and an
     * account id. The wallet module also needs saved wallet settings. The gates compare names
     * ignoring case, but the final match uses exact equals, so the name's case must match the
     * stored module name.
     */
    public static boolean isModuleEnabled(String moduleName) {
        boolean found_module = false;
        Activation activation = ActivationManager.getInstance().getActivation();
        if (!(activation == null || activation.getDemo().booleanValue() || activation.getLicenseEntity() == null)) {
            // Only the first fidelity sales point in the list is checked.
            if ((moduleName.equalsIgnoreCase(ModuleName.fidelity_app.toString()) || moduleName.equalsIgnoreCase(ModuleName.fidelity_points.toString()) || moduleName.equalsIgnoreCase(ModuleName.fidelity_classic.toString())) && (activation.getLicenseEntity().getSalesPoint() == null || activation.getLicenseEntity().getSalesPoint().getFidelitySalesPoints() == null || activation.getLicenseEntity().getSalesPoint().getFidelitySalesPoints().isEmpty() || ((FidelitySalesPoint) activation.getLicenseEntity().getSalesPoint().getFidelitySalesPoints().get(0)).getId() == null || ((FidelitySalesPoint) activation.getLicenseEntity().getSalesPoint().getFidelitySalesPoints().get(0)).getIdFidelityAccount() == null)) {
                return false;
            }
            if (moduleName.equalsIgnoreCase(ModuleName.wallet.toString())) {
                // The finally block releases the database even on the early return. A
                // ServiceException is printed and the check goes on to the license step.
                SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                try {
                    // the wallet module needs its settings to be configured
                    if (((WalletSettings) StorageManager.getInstance().loadSettingValue(database, SettingKey.Wallet.INSTANCE)) == null) {
                        return false;
                    }
                } catch (ServiceException e) {
                    e.printStackTrace();
                } finally {
                    DatabaseManager.getInstance().release();
                }
            }
            License license = activation.getLicenseEntity();
            LicenseActivation actualActivation = null;
            // A license that is inactive or has no activations leaves actualActivation null, which
            // gives false.
            if (!(license == null || license.getLicenseActivations() == null || !license.getActive().booleanValue())) {
                Date now = new Date();
                for (LicenseActivation licenseActivation : license.getLicenseActivations()) {
                    // An activation counts when now is strictly after its start and strictly
                    // before its end date plus seven days, so one ending on day D still applies
                    // until D plus seven days. Among the valid ones, the latest end date wins, and
                    // on equal end dates the earlier one in the list is kept.
                    if (now.compareTo(licenseActivation.getValidityStartDate()) > 0 && now.compareTo(DateUtils.addDays(licenseActivation.getValidityEndDate(), 7)) < 0 && (actualActivation == null || licenseActivation.getValidityEndDate().compareTo(actualActivation.getValidityEndDate()) > 0)) {
                        actualActivation = licenseActivation;
                    }
                }
            }
            if (!(actualActivation == null || actualActivation.getLicenseActivationModules() == null)) {
                // The loop keeps scanning after a match; this does not change the result.
                Iterator it = actualActivation.getLicenseActivationModules().iterator();
                while (it.hasNext()) {
                    if (((LicenseActivationModule) it.next()).getModule().getName().equals(moduleName)) {
                        found_module = true;
                    }
                }
            }
        }
        if (found_module) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when any payment's type compares equal to any of the given types. A null bill,
     * a null payment list or no types give false, and payments with a null type are skipped.
     */
    public static Boolean hasPaymentType(Bill bill, PaymentType... paymentTypes) {
        if (!(bill == null || bill.getPayments() == null)) {
            for (Payment payment : bill.getPayments()) {
                for (PaymentType paymentType : paymentTypes) {
                    if (!(payment.getPaymentType() == null || payment.getPaymentType().compareTo(paymentType) != 0)) {
                        return Boolean.valueOf(true);
                    }
                }
            }
        }
        return Boolean.valueOf(false);
    }

    /**
     * Returns the names from the fixed list below, in that list's order rather than the input's
     * order. An empty manualDisposeDevices means no filter. Otherwise only the names it contains
     * are considered, and names not in the fixed list are ignored. Most names also need their
     * module enabled.
     */
    public static String[] getAvailableCashDevices(ArrayList<String> manualDisposeDevices) {
        ArrayList<String> cashDeviceList = new ArrayList<>();
        String[] cashDevices = {"CASHMATIC", "SUMUP", "INGENICO_EMV_IT", "CASHDRO", "PAX", "NEXI", "CASHINFINITY", "GLORY CI-10",
                "VNE_AUTOMATIC_CASH", "CASHLOGY", "POSTEPAY_SMART_POS"};
        for (String deviceName : cashDevices) {
            if (manualDisposeDevices.isEmpty() || manualDisposeDevices.contains(deviceName)) {
                switch (deviceName) {
                    case "VNE_AUTOMATIC_CASH":
                        if (isModuleEnabled(ModuleName.vne_cash.toString())) {
                            cashDeviceList.add(deviceName);
                        }
                        break;
                    case "INGENICO_EMV_IT":
                        if (isModuleEnabled(ModuleName.ingenico_emv.toString())) {
                            cashDeviceList.add(deviceName);
                        }
                        break;
                    case "CASHMATIC":
                        if (isModuleEnabled(ModuleName.cashmatic.toString())) {
                            cashDeviceList.add(deviceName);
                        }
                        break;
                    case "CASHINFINITY":
                    // Both names depend on the same module.
                    case "GLORY CI-10":
                        if (isModuleEnabled(ModuleName.cash_infinity.toString())) {
                            cashDeviceList.add(deviceName);
                        }
                        break;
                    case "PAX":
                    case "NEXI":
                    case "SUMUP":
                    case "POSTEPAY_SMART_POS":
                        // these devices need no module
                        cashDeviceList.add(deviceName);
                        break;
                    case "CASHLOGY":
                        if (isModuleEnabled(ModuleName.cashlogy.toString())) {
                            cashDeviceList.add(deviceName);
                        }
                        break;
                    case "CASHDRO":
                        if (isModuleEnabled(ModuleName.cashdro.toString())) {
                            cashDeviceList.add(deviceName);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns an empty array when nothing qualifies.
        return cashDeviceList.toArray(new String[cashDeviceList.size()]);
    }

    /**
     * Null gives an empty string instead of reaching the format.
     */
    public static String formatAmount(BigDecimal input) {
        return input == null ? "" : amountFormat.format(input);
    }

    /**
     * A null amount still gets the separator and unit, so null with unit "kg" gives " kg".
     */
    public static String formatAmountWithUnit(BigDecimal input, String unit) {
        return formatAmount(input) + " " + unit;
    }

    /**
     * Uses priceFormat, which may have a different pattern from amountFormat.
     */
    public static String formatPrice(BigDecimal input) {
        return input == null ? "" : priceFormat.format(input);
    }

    public static String formatQuantity(BigDecimal input) {
        return input == null ? "" : quantityFormat.format(input);
    }

    /**
     * Being static synchronized, this locks the class, so concurrent callers of this method run
     * one at a time.
     */
    public static synchronized Long getClientClock() {
        return ClockManager.getInstance().getSyncClockInfo().getClientClock();
    }

    /**
     * Finds the numbering period for a document type and year, asking for a single record sorted
     * by lastUpdate. Returns null when no period matches.
     */
    public static DocumentNumberingPeriod findDocumentNumberingPeriod(@NonNull String documentType, @Nullable String idDocumentNumbering, @NonNull Integer year, SQLiteDatabase database) throws ServiceException {
        DocumentNumberingPeriodReader reader = new DocumentNumberingPeriodReader(database);
        DocumentNumberingPeriodSearcher searcher = new DocumentNumberingPeriodSearcher(reader);

        final DocumentNumberingPeriodFilterImpl filter = new DocumentNumberingPeriodFilterImpl();
        filter.setDocumentType(documentType);
        // A null id does not mean any numbering; it limits the search to periods that have no
        // numbering id.
        if(idDocumentNumbering != null) {
            filter.setIdDocumentNumbering(new String[]{idDocumentNumbering});
        } else {
            filter.setIsNullIdDocumentNumbering(Boolean.TRUE);
        }
        filter.setYear(year);

        SortOrder sort = new SortOrder();
        sort.put("lastUpdate", -1);

        PagedResult records = searcher.search(1, sort, filter); //Limit to 1 record, most recently updated first
        if (!records.getRecords().isEmpty()) {
            return (DocumentNumberingPeriod) records.getRecords().get(0);
        }
        return null;
    }

    /**
     * Returns the period's last number plus one; for example, lastNumber 41 gives 42. With no
     * period, it uses the manager's maximum number plus one, passing null as the third argument.
     * Any ServiceException in the block gives 1.
     */
    public static Long getNextDocumentNumber(@NonNull String documentType, @Nullable String idDocumentNumbering, @NonNull Integer year, SQLiteDatabase database) {
        try {
            DocumentNumberingPeriod currentNumberingPeriod = BillingUtils.findDocumentNumberingPeriod(documentType, idDocumentNumbering, year, database);
            if(currentNumberingPeriod != null) {
                return currentNumberingPeriod.getLastNumber() + 1L;
            } else {
                DocumentNumberManager documentNumberManager = new DocumentNumberManager();
                return (documentNumberManager.findMaxNumber(documentType, idDocumentNumbering, null) + 1L);
            }
        } catch (ServiceException e) {
            return Long.valueOf(1L);
        }
    }

    public static String formatReceiptNumber(Receipt receipt) {
        String receiptNumberStr = "";
        Long receiptNumber = receipt.getNumber();
        Long zReceiptNumber = receipt.getZNumber();
        // With a Z number, the result joins the two numbers, such as 12 and 345 giving "12-345".
        // Without one, it is just the number.
        if (zReceiptNumber != null) {
            receiptNumberStr = zReceiptNumber + "-" + receiptNumber;
        } else {
            receiptNumberStr = receiptNumber + "";
        }
        return receiptNumberStr;
    }

    /**
     * A prefix takes priority and a suffix is used only when there is no prefix, so the two are
     * never combined. For example, prefix "A/" with number 7 gives "A/7", and suffix "/B" gives
     * "7/B".
     */
    public static String formatDocumentNumber(DocumentNumbering documentNumbering, Long documentNumber) {
        if (documentNumbering != null && documentNumbering.getPrefix() != null) {
            return documentNumbering.getPrefix() + documentNumber;
        }
        if (documentNumbering == null || documentNumbering.getSuffix() == null) {
            return "" + documentNumber;
        }
        return documentNumber + documentNumbering.getSuffix();
    }

    /**
     * Picks a price in this order: a local price for the active sales mode (which ends the loop),
     * a non-local price for that mode, a local price with no mode, a global price with no mode,
     * and finally zero. Within a tier, a later match overwrites an earlier one. Only the local and
     * global tiers can be tax-converted.
     */
    public static BigDecimal getItemPrice(Item item) {
        StorageHandle.getInstance();
        SalesMode salesMode = StorageHandle.getSalesMode();
        String idSalesMode = null;
        if (salesMode != null) {
            idSalesMode = salesMode.getId();
        }
        BigDecimal price = null;
        BigDecimal salesModePrice = null;
        BigDecimal localPrice = null;
        BigDecimal globalPrice = null;
        if (item.getPrice() != null) {
            // The loop runs over a new list built from the item's prices rather than over the
            // item's own list.
            for (Price itemPrice : new ArrayList<Price>(item.getPrice())) {
                if (itemPrice.getSalesMode() != null) {
                    if (idSalesMode != null && itemPrice.getSalesMode().getId().equals(idSalesMode)) {
                        if (itemPrice.getLocal().booleanValue()) {
                            salesModePrice = itemPrice.getPrice();
                            break;
                        }
                        price = itemPrice.getPrice();
                    }
                } else if (itemPrice.getLocal().booleanValue()) {
                    localPrice = itemPrice.getPrice();
                } else {
                    globalPrice = itemPrice.getPrice();
                }
            }
        }
        // When no price matches, this zero is returned without conversion.
        BigDecimal convertingPrice = BigDecimal.ZERO;
        boolean convertPrice = false;
        if (salesModePrice != null) {
            convertingPrice = salesModePrice;
        } else if (price != null) {
            convertingPrice = price;
        } else if (localPrice != null) {
            convertPrice = true;
            convertingPrice = localPrice;
        } else if (globalPrice != null) {
            convertPrice = true;
            convertingPrice = globalPrice;
        }
        if (!convertPrice) {
            return convertingPrice;
        }
        BillDocumentSettings settings = BillDocumentSettingsManager.getInstance().getSettings();
        // Conversion also needs the price-change setting on and an active sales mode; otherwise
        // the price is returned as it is.
        if (settings == null || settings.getChangePrice() == null || !settings.getChangePrice().booleanValue() || idSalesMode == null) {
            return convertingPrice;
        }
        try {
            SalesModeManager.getInstance();
            SalesModeFilterImpl salesModeFilter = new SalesModeFilterImpl();
            salesModeFilter.id = new String[]{idSalesMode};
            PagedResult queryResult = SalesModeManager.find(salesModeFilter);
            // Converts only when the lookup returns exactly one sales mode that has a department.
            if (queryResult.getRecords().size() == 1) {
                SalesMode filteredSalesMode = (SalesMode) queryResult.getRecords().iterator().next();
                if (filteredSalesMode != null && filteredSalesMode.getDepartment() != null) {
                    // convert the price from the sales mode department tax to the item department tax
                    return TaxCalculator.convertAmountTax(convertingPrice, filteredSalesMode.getDepartment().getTax(), item.getDepartment().getTax());
                }
            }
        } catch (ServiceException e) {
            // keep the unconverted price
        }
        return convertingPrice;
    }

    /**
     * Returns the prefix, or else the suffix, as a label, but only for a numbering other than
     * currentNumbering. Ids are compared ignoring case, and a null id counts as different. A null
     * numbering gives an empty string.
     */
    public static String getDocumentNumberingPrefix(DocumentNumbering documentNumbering) {
        String prefix = "";
        if (documentNumbering != null && (documentNumbering.getId() == null || !documentNumbering.getId().equalsIgnoreCase(currentNumbering.getId()))) {
            if (documentNumbering.getPrefix() != null) {
                prefix = documentNumbering.getPrefix();
            } else if (documentNumbering.getSuffix() != null) {
                prefix = documentNumbering.getSuffix();
            }
        }
        return prefix;
    }

    public static void loadItemPrices(SQLiteDatabase database, Item item) {
        // Loads prices only while the item's list is null, so an item that already has a list,
        // even an empty one, is not queried again.
        if (item != null && item.getPrice() == null) {
            PriceFilterImpl filter = new PriceFilterImpl();
            filter.itemIds = new String[]{item.getId()};
            filter.live = Boolean.valueOf(true);
            PagedResult queryResult = null;
            try {
                StorageHandle.getInstance();
                queryResult = StorageHandle.getPrices(database, filter);
            } catch (StorageException e) {
                e.printStackTrace();
            }
            item.setPrice(new ArrayList<>(queryResult.getRecords()));
        }
    }

    /**
     * Sums the promo variations. It returns null both when there are no promos and when they
     * cancel out; for example, +2 and -2 give null. Callers treat null as meaning no promo.
     */
    public static BigDecimal getBillItemPromoVariation(BillItem billItem) {
        BigDecimal promoVariations = BigDecimal.ZERO;
        if (billItem.getBillItemPromo() != null && billItem.getBillItemPromo().size() > 0) {
            for (BillItemPromo promo : billItem.getBillItemPromo()) {
                promoVariations = promoVariations.add(promo.getVariation());
            }
        }
        if (promoVariations.compareTo(BigDecimal.ZERO) == 0) {
            return null;
        }
        return promoVariations;
    }

    /**
     * Applies the same tiers as getItemPrice to the live prices of the SKU. Two differences: a
     * local price for the active sales mode is returned at once without conversion, and conversion
     * uses the active sales mode's department directly, with no lookup. If the SKU query throws,
     * every candidate stays null and null is returned.
     */
    public static BigDecimal getSkuPrice(SQLiteDatabase database, Sku sku) {
        Item item = sku.getItem();
        BigDecimal price = null;
        BigDecimal salesModePrice = null;
        BigDecimal localPrice = null;
        BigDecimal globalPrice = null;
        try {
            StorageHandle.getInstance();
            SalesMode salesMode = StorageHandle.getSalesMode();
            PriceFilterImpl filter = new PriceFilterImpl();
            filter.skuIds = new String[]{sku.getId()};
            filter.live = Boolean.valueOf(true);
            StorageHandle.getInstance();
            PagedResult queryResult = StorageHandle.getPrices(database, filter);
            // without SKU prices fall back to the item prices
            if (queryResult.getTotalCount().intValue() == 0) {
                loadItemPrices(database, item);
                return getItemPrice(item);
            }
            for (Object record : queryResult.getRecords()) {
                Price itemPrice = (Price) record;
                if (itemPrice.getSalesMode() != null) {
                    // Prices for other sales modes are skipped, and a mode with a null id matches
                    // none of them.
                    if (salesMode != null && salesMode.getId() != null && itemPrice.getSalesMode().getId().equals(salesMode.getId())) {
                        if (itemPrice.getLocal().booleanValue()) {
                            return itemPrice.getPrice();
                        }
                        salesModePrice = itemPrice.getPrice();
                    }
                } else if (itemPrice.getLocal().booleanValue()) {
                    localPrice = itemPrice.getPrice();
                } else {
                    globalPrice = itemPrice.getPrice();
                }
            }
            // Reached when the SKU has prices but all of them belong to other sales modes.
            if (salesModePrice == null && globalPrice == null && localPrice == null) {
                loadItemPrices(database, item);
                return getItemPrice(item);
            }
        } catch (StorageException e) {
            e.printStackTrace();
        }
        boolean convertPrice = false;
        if (salesModePrice != null) {
            price = salesModePrice;
        } else if (localPrice != null) {
            convertPrice = true;
            price = localPrice;
        } else if (globalPrice != null) {
            convertPrice = true;
            price = globalPrice;
        }
        if (convertPrice) {
            StorageHandle.getInstance();
            SalesMode activeSalesMode = StorageHandle.getSalesMode();
            BillDocumentSettings settings = BillDocumentSettingsManager.getInstance().getSettings();
            if (!(settings == null || settings.getChangePrice() == null || !settings.getChangePrice().booleanValue() || activeSalesMode == null || activeSalesMode.getDepartment() == null)) {
                return TaxCalculator.convertAmountTax(price, activeSalesMode.getDepartment().getTax(), item.getDepartment().getTax());
            }
        }
        return price;
    }

    /**
     * Maps known printer error codes to message resources. Any other code gets the same
     * command-failure message as code 8.
     */
    public static String getPrinterErrorMessage(int errorCode, Context context) {
        if (errorCode == 4) {
            return context.getString(StringResources.info_dialog_msg_printer_default_printer_missing);
        }
        if (errorCode == 5) {
            return context.getString(StringResources.info_dialog_msg_printer_printer_not_found);
        }
        if (errorCode == 6) {
            return context.getString(StringResources.info_dialog_msg_printer_printer_model_unknow);
        }
        if (errorCode == 7) {
            return context.getString(StringResources.info_dialog_msg_printer_network_error);
        }
        if (errorCode == 9) {
            return context.getString(StringResources.info_dialog_msg_printer_operation_not_supported);
        }
        if (errorCode == 8) {
            return context.getString(StringResources.info_dialog_msg_printer_command_fail);
        }
        if (errorCode == 1) {
            return context.getString(StringResources.info_dialog_msg_printer_demo_enabled);
        }
        if (errorCode == 12) {
            return context.getString(StringResources.info_dialog_msg_printer_paper_end);
        }
        if (errorCode == 2) {
            return context.getString(StringResources.info_dialog_msg_printer_department_mapping_missing);
        }
        if (errorCode == 14) {
            return context.getString(StringResources.info_dialog_msg_printer_refund_sequence_wrong);
        }
        if (errorCode == 15) {
            return context.getString(StringResources.dialog_invalid_bill_item_price);
        }
        if (errorCode == 3) {
            return context.getString(StringResources.info_dialog_msg_printer_payment_mapping_missing);
        }
        if (errorCode == 17) {
            return context.getString(StringResources.info_dialog_msg_printer_sales_type_missing);
        }
        if (errorCode == 18) {
            return context.getString(StringResources.info_dialog_msg_printer_fidelity_wrong_department);
        }
        if (errorCode == 20) {
            return context.getString(StringResources.info_dialog_msg_printer_not_cashed_payment_exceed_services);
        }
        if (errorCode == 22) {
            return context.getString(StringResources.info_dialog_msg_printer_not_cashed_payment_exceed_goods);
        }
        if (errorCode == 19) {
            return context.getString(StringResources.info_dialog_msg_printer_not_cashed_payment_with_exempt);
        }
        if (errorCode == 21) {
            return context.getString(StringResources.info_dialog_msg_printer_credit_note_not_cashed);
        }
        if (errorCode == 23) {
            return context.getString(StringResources.info_dialog_msg_printer_not_cashed_mixed_goods_and_services);
        }
        if (errorCode == 24) {
            return context.getString(StringResources.info_dialog_msg_printer_service_with_ventilazione);
        }
        if (errorCode == 25) {
            return context.getString(StringResources.info_dialog_msg_printer_tickets_exceed_total);
        }
        if (errorCode == 26) {
            return context.getString(StringResources.info_dialog_msg_printer_invalid_change_type);
        }
        return context.getString(StringResources.info_dialog_msg_printer_command_fail);
    }

    /**
     * Puts the bill's promotions in the order they were applied.
     */
    public static void sortPromos(List<BillPromo> promos) {
        Collections.sort(promos, new PromoOrderComparator(0));
    }

    /**
     * Returns false when the item-list setting is missing or explicitly false, or when the item is
     * local. Otherwise it collects the list ids bound to the item or its category. It keeps those
     * ids that the sales-point query returns as live, then counts the item lists with those ids
     * whose hidden and active fields are set true. Any AppException or ServiceException gives
     * false, and the database is released in every case.
     */
    public static boolean isItemInAnyList(Item item) {
        SQLiteDatabase database = DatabaseManager.getInstance().acquire();
        try {
            ItemListSettingValue itemListSetting = (ItemListSettingValue) StorageManager.getInstance().loadSettingValue(database, SettingKey.ItemlistsEnabled.INSTANCE);
            if (! (itemListSetting != null && (itemListSetting.getValue() == null ||
                    (itemListSetting.getValue() != null && itemListSetting.getValue())))) {
                return false;
            }
            /* itemlist setting enabled or not defined */
            if(item.getLocal() != null && item.getLocal() == true) {
                return false;
            }
            QueryResult bindingItemQueryResult;
            QueryResult listSalesPoints;

            ItemListReader bindingReader = new ItemListReader();
            bindingReader.database = database;
            bindingReader.tableName = "item_list_binding";
            FieldSelection fieldSelection = new FieldSelection();
            fieldSelection.put("idItemList", Boolean.TRUE);
            ItemListFilter itemBindingFilter = new ItemListFilter();
            itemBindingFilter.itemIds = new String[]{item.getId()};
            // The item must have a category; its id is part of the binding filter.
            itemBindingFilter.categoryIds = new String[]{item.getCategory().getId()};
            bindingItemQueryResult = bindingReader.query(fieldSelection, itemBindingFilter);
            LinkedList<String> listItemListIds = new LinkedList<>();
            for (DAOItemListBinding currentItemListBinding : (ArrayList<DAOItemListBinding>) bindingItemQueryResult.records) {
                listItemListIds.add(currentItemListBinding.getIdItemList());
            }
            ItemListSalesPointRetriever itemListSalesPointRetriever = new ItemListSalesPointRetriever(database);
            FieldSelection itemListSalesPointFieldSelection = new FieldSelection();
            Boolean enabled = Boolean.TRUE;
            itemListSalesPointFieldSelection.put("idItemList", enabled);

            TypedFilter itemListSalesPointFilter = new TypedFilter(1);
            itemListSalesPointFilter.codes = listItemListIds.toArray(new String[0]);
            itemListSalesPointFilter.live = enabled;
            listSalesPoints = itemListSalesPointRetriever.queryItems(itemListSalesPointFieldSelection, null, itemListSalesPointFilter);
            // The list is reused: from here on it holds only the ids returned by the sales-point
            // query.
            listItemListIds.clear();
            for (DAOItemListSalesPoint currentListSalesPoint : (ArrayList<DAOItemListSalesPoint>) listSalesPoints.records) {
                listItemListIds.add(currentListSalesPoint.getItemListId());
            }
            ItemListRetriever itemListRetriever = new ItemListRetriever(database);
            SettingFilter itemListFilter = new SettingFilter(1);
            itemListFilter.hidden = itemListFilter.active = Boolean.TRUE;
            itemListFilter.ids = listItemListIds.toArray(new String[0]);
            // The result's count is read instead of its records.
            int listSize = itemListRetriever.queryItems(1, null, null, itemListFilter).count.intValue(); //Do count
            if (listSize > 0) {
                //There is at least one enabled itemList to apply
                return true;
            }
            return false;

        } catch (AppException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().release();
        }
        return false;
    }

    /**
     * Sorts in place by row number, ascending. Kotlin's compareValues orders null row numbers
     * first, and Collections.sort is stable, so equal row numbers keep their relative order. A
     * null list is left alone.
     */
    public static void sortItems(List<BillItem> billItems) {
        if(billItems != null) {
            Collections.sort(billItems, (a, b) -> kotlin.comparisons.ComparisonsKt.compareValues(a.getRowNumber(), b.getRowNumber()));
        }
    }

    /**
     * An empty string gives zero and text that cannot be parsed gives null. Otherwise the parsed
     * value is scaled to decimalPlaces using HALF_UP. For example, if amountFormat reads "12.345"
     * as 12.345, the result with two places is 12.35.
     */
    public static BigDecimal parseAmount(String amount) {
        if(amount.length() == 0)
            return BigDecimal.ZERO;
        try {
            // DecimalFormat.parse reads from the start and may stop before the end of the text, so
            // trailing characters after a number are ignored. The Number is converted to
            // BigDecimal through its decimal string.
            BigDecimal pInput = new BigDecimal(amountFormat.parse(amount).toString());
            pInput = pInput.setScale(decimalPlaces, RoundingMode.HALF_UP);

            return pInput;

        } catch (ParseException e) {
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
