/*
 * Loads restaurant settings once, in the constructor, from a SharedPreferences file and four
 * private JSON files in the app's storage. It keeps the results as public fields. Flags and limits
 * from the preferences become a RistoConfiguration, with a default for each key. Each JSON file is
 * parsed into its settings type. For three of them, a missing or unreadable file gives an empty
 * instance, and every unset value is then filled with a default. The shared-bill reason
 * configuration has no such fallback. getInstance only returns the static instance and throws
 * while it is unassigned.
 */
package com.torvifen.cassanova.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvifen.cassanova.bl.position.entity.RelatedLineNumber;
import com.torvifen.cassanova.bl.position.entity.impl.RelatedLineNumberImpl;
import com.torvifen.cassanova.bl.risto.entity.SharedBillReasonConfig;
import com.torvifen.cassanova.bl.risto.entity.impl.SharedBillReasonConfigImpl;
import com.torvifen.cassanova.bl.settings.entity.ApplicationSettings;
import com.torvifen.cassanova.bl.settings.entity.DocumentOrderSettings;
import com.torvifen.cassanova.bl.settings.entity.impl.ApplicationSettingsImpl;
import com.torvifen.cassanova.bl.settings.entity.impl.DocumentOrderSettingsImpl;
import com.torvifen.cassanova.lite.ui.application.App;

import java.io.FileInputStream;
import java.io.IOException;

import app.settings2.OrderTicketConfigLoader;
import app.settings2.OrderTicketConfiguration;
import app.settings2.RistoConfiguration;
import org.apache.commons.io.IOUtils;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;
import com.teamsystem.cassaessential.R;

public final class RistoSettingsStore {
    /**
     * This class only reads this field; getInstance throws while it is still null.
     */
    public static RistoSettingsStore instance;

    public final App app;
    public OrderTicketConfiguration orderTicketConfiguration;
    /**
     * Final, so it always refers to the object built from the preferences in the constructor. Its
     * own fields are still public and can be changed.
     */
    public final RistoConfiguration preferences;
    /**
     * Stays null when its JSON file is missing or malformed. Unlike the other JSON-backed fields,
     * no default object replaces it.
     */
    public SharedBillReasonConfig sharedBillReasonConfig;
    public RelatedLineNumber relatedLineNumber;
    public ApplicationSettings applicationSettings;
    public DocumentOrderSettings documentOrderSettings;

    public RistoSettingsStore(App app) {
        this.app = app;
        this.orderTicketConfiguration = OrderTicketConfigLoader.load(app);
        // MODE_PRIVATE limits the preferences file to this app. Each getter below returns its
        // given default when the key was never written.
        SharedPreferences sharedPreferences = app.getSharedPreferences("preferences:risto_configuration", Context.MODE_PRIVATE);
        boolean enabled = sharedPreferences.getBoolean("RISTO_CONFIGURATION_ENABLED", false);
        boolean showPrice = sharedPreferences.getBoolean("RISTO_CONFIGURATION_SHOW_PRICE", false);
        boolean showDeleted = sharedPreferences.getBoolean("RISTO_CONFIGURATION_SHOW_DELETED", false);
        // Unlike the other flags, this one defaults to true when unset.
        boolean printGlobalTicketOnSequence = sharedPreferences.getBoolean("RISTO_CONFIGURATION_PRINT_GLOBAL_TICKET_ON_SEQUENCE", true);
        boolean printGlobalTicketOnlyInCourseOfInterest = sharedPreferences.getBoolean("RISTO_CONFIGURATION_PRINT_GLOBAL_TICKET_ONLY_IN_COURSE_OF_INTEREST", false);
        boolean cutCourse = sharedPreferences.getBoolean("RISTO_CONFIGURATION_CUT_COURSE", false);
        boolean comandiManualConnectionEnabled = sharedPreferences.getBoolean("RISTO_CONFIGURATION_COMANDI_MANUAL_CONNECTION_ENABLED", false);
        // The manual port defaults to 0 when the key was never written.
        int comandiManualPort = sharedPreferences.getInt("RISTO_CONFIGURATION_COMANDI_MANUAL_PORT", 0);
        boolean comandiPayment = sharedPreferences.getBoolean("RISTO_CONFIGURATION_COMANDI_PAYMENT", false);
        boolean documentOrderMoveToTable = sharedPreferences.getBoolean("RISTO_CONFIGURATION_DOCUMENT_ORDER_MOVE_TO_TABLE", false);
        int reservationOrangeTimeLimit = sharedPreferences.getInt("RISTO_CONFIGURATION_RESERVATION_ORANGE_TIME_LIMIT", 0);
        // With no stored values, the yellow limit is 240 and the orange and expired limits are 0.
        int reservationYellowTimeLimit = sharedPreferences.getInt("RISTO_CONFIGURATION_RESERVATION_YELLOW_TIME_LIMIT", 240);
        int reservationExpiredTimeLimit = sharedPreferences.getInt("RISTO_CONFIGURATION_RESERVATION_EXPIRED_TIME_LIMIT", 0);
        RistoConfiguration ristoConfiguration = new RistoConfiguration();
        ristoConfiguration.enabled = enabled;
        ristoConfiguration.showPrice = showPrice;
        ristoConfiguration.showDeleted = showDeleted;
        ristoConfiguration.printGlobalTicketOnSequence = printGlobalTicketOnSequence;
        ristoConfiguration.printGlobalTicketOnlyInCourseOfInterest = printGlobalTicketOnlyInCourseOfInterest;
        ristoConfiguration.cutCourse = cutCourse;
        ristoConfiguration.comandiManualConnectionEnabled = comandiManualConnectionEnabled;
        ristoConfiguration.comandiManualPort = comandiManualPort;
        ristoConfiguration.comandiPayment = comandiPayment;
        ristoConfiguration.documentOrderMoveToTable = documentOrderMoveToTable;
        ristoConfiguration.reservationOrangeTimeLimit = reservationOrangeTimeLimit;
        ristoConfiguration.reservationYellowTimeLimit = reservationYellowTimeLimit;
        ristoConfiguration.reservationExpiredLimit = reservationExpiredTimeLimit;
        this.preferences = ristoConfiguration;
        // Reused for each of the four file reads. Every finally block closes whatever stream it
        // holds and ignores errors from closing.
        FileInputStream stream = null;
        try {
            stream = app.openFileInput("conti_condivisi_setting");
            // Reads the whole file as UTF-8 text, parses it into a JSONObject and maps it onto
            // SharedBillReasonConfigImpl. Any of the three caught exceptions leaves the field
            // null, because it was never assigned before.
            this.sharedBillReasonConfig = JSONSerializer.getInstance().fromJSON(new JSONObject(IOUtils.toString(stream, "UTF-8")), SharedBillReasonConfigImpl.class);
        } catch (JSONSerializerException | IOException | JSONException exception) {
            // a missing or unreadable file leaves the configuration unset
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        try {
            stream = app.openFileInput("related_line_number");
            this.relatedLineNumber = JSONSerializer.getInstance().fromJSON(new JSONObject(IOUtils.toString(stream, "UTF-8")), RelatedLineNumberImpl.class);
        } catch (JSONSerializerException | JSONException | IOException exception) {
            // A failed read falls through to the defaulting below, so the field is not left null.
            this.relatedLineNumber = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // A missing file and missing keys end the same way: line number 0 and both visibility
        // flags true. For example, a stored object with line number 5 and no flags keeps 5 and
        // gets both flags set to true.
        RelatedLineNumber relatedLineNumber = this.relatedLineNumber;
        if (relatedLineNumber == null) {
            relatedLineNumber = new RelatedLineNumberImpl();
        }
        if (relatedLineNumber.getLineNumber() == null) {
            relatedLineNumber.setLineNumber(0);
        }
        if (relatedLineNumber.getRelatedVisible() == null) {
            relatedLineNumber.setRelatedVisible(Boolean.TRUE);
        }
        if (relatedLineNumber.getSuggestedVisible() == null) {
            relatedLineNumber.setSuggestedVisible(Boolean.TRUE);
        }
        // Assigned back so the field holds the defaulted object even when the file could not be
        // read.
        this.relatedLineNumber = relatedLineNumber;
        try {
            stream = app.openFileInput("application_settings");
            // The same read-and-parse steps as above, here mapped onto ApplicationSettingsImpl;
            // any failure resets the field to null before defaulting.
            this.applicationSettings = JSONSerializer.getInstance().fromJSON(new JSONObject(IOUtils.toString(stream, "UTF-8")), ApplicationSettingsImpl.class);
        } catch (JSONSerializerException | JSONException | IOException exception) {
            this.applicationSettings = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Each null setting receives its default, and values present in the file are kept. For
        // example, a stored false for automatic print stays false, while an absent one becomes
        // true.
        ApplicationSettings applicationSettings = this.applicationSettings;
        if (applicationSettings == null) {
            applicationSettings = new ApplicationSettingsImpl();
        }
        if (applicationSettings.getForcePayment() == null) {
            applicationSettings.setForcePayment(Boolean.FALSE);
        }
        if (applicationSettings.getShowPayment() == null) {
            applicationSettings.setShowPayment(Boolean.TRUE);
        }
        if (applicationSettings.getAuthentication() == null) {
            applicationSettings.setAuthentication(Boolean.FALSE);
        }
        if (applicationSettings.getItemColumnNumber() == null) {
            // This default comes from an integer resource rather than a constant, so it can differ
            // with the device's resource configuration.
            applicationSettings.setItemColumnNumber(app.getResources().getInteger(R.integer.grid_item_column_small));
        }
        if (applicationSettings.getLabelIcon() == null) {
            applicationSettings.setLabelIcon(Boolean.FALSE);
        }
        if (applicationSettings.getWarehouseIndication() == null) {
            applicationSettings.setWarehouseIndication(Boolean.FALSE);
        }
        if (applicationSettings.getAutomaticPrint() == null) {
            applicationSettings.setAutomaticPrint(Boolean.TRUE);
        }
        if (applicationSettings.getReconciliationSalesAccount() == null) {
            applicationSettings.setReconciliationSalesAccount("");
        }
        if (applicationSettings.getScaleBarcodeMode() == null) {
            applicationSettings.setScaleBarcodeMode(null);
        }
        if (applicationSettings.getPrintZeroPrice() == null) {
            applicationSettings.setPrintZeroPrice(Boolean.TRUE);
        }
        if (applicationSettings.getResetResearch() == null) {
            applicationSettings.setResetResearch(Boolean.FALSE);
        }
        if (applicationSettings.getPrintWorkshiftDetails() == null) {
            applicationSettings.setPrintWorkshiftDetails(Boolean.FALSE);
        }
        if (applicationSettings.getEnableWorkshiftDetails() == null) {
            applicationSettings.setEnableWorkshiftDetails(Boolean.TRUE);
        }
        // Assigned back so the field always holds a non-null settings object after construction.
        this.applicationSettings = applicationSettings;
        try {
            stream = app.openFileInput("document_order_settings");
            this.documentOrderSettings = JSONSerializer.getInstance().fromJSON(new JSONObject(IOUtils.toString(stream, "UTF-8")), DocumentOrderSettingsImpl.class);
        } catch (JSONSerializerException | JSONException | IOException exception) {
            this.documentOrderSettings = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        DocumentOrderSettings documentOrderSettings = this.documentOrderSettings;
        // Same fallback as above: a missing or malformed file yields a new settings object. All
        // three order-ticket print options then default to false.
        DocumentOrderSettings documentOrderSettings2 = documentOrderSettings == null ? new DocumentOrderSettingsImpl() : documentOrderSettings;
        if (documentOrderSettings2.getPrintCustomerInfoOnOrderTicket() == null) {
            documentOrderSettings2.setPrintCustomerInfoOnOrderTicket(Boolean.FALSE);
        }
        if (documentOrderSettings2.getPrintDeliveryInfoOnOrderTicket() == null) {
            documentOrderSettings2.setPrintDeliveryInfoOnOrderTicket(Boolean.FALSE);
        }
        if (documentOrderSettings2.getPrintDeliveryChannelInfoOnOrderTicket() == null) {
            documentOrderSettings2.setPrintDeliveryChannelInfoOnOrderTicket(Boolean.FALSE);
        }
        this.documentOrderSettings = documentOrderSettings2;
    }

    public static synchronized RistoSettingsStore getInstance() {
        // Synchronized, but it never creates the store, so a call before the static field is set
        // throws UnsupportedOperationException.
        if (instance != null) return instance;
        throw new UnsupportedOperationException("need initialization before call getInstance");
    }
}
