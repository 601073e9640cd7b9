/*
 * Loads bill-document settings once, at construction, from a private app file of UTF-8 JSON, and
 * hands them out with defaults filled in. The constructor deserializes the file into
 * BillDocumentSettingsImpl. On any read, parse or mapping failure it falls back to a new
 * BillDocumentSettingsImpl(0). getSettings then patches unset Boolean flags in place on that same
 * object, so every caller shares one mutable settings instance. The static getInstance only
 * returns what has been stored in the public instance field.
 */
package com.torvifen.cassanova.manager;

import com.torvifen.cassanova.bl.documents.entity.BillDocumentSettings;
import com.torvifen.cassanova.bl.documents.entity.impl.BillDocumentSettingsImpl;
import com.torvifen.cassanova.lite.ui.application.App;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillDocumentSettingsManager {
    public static final String FILE_BILL_DOCUMENT_SETTINGS = "bill_document_settings";

    public BillDocumentSettings settings;

    public BillDocumentSettingsManager(App application) {
        // openFileInput throws FileNotFoundException, which is an IOException, when the file was
        // never written, so a first run lands in the fallback below.
        try(FileInputStream fis = application.openFileInput(FILE_BILL_DOCUMENT_SETTINGS)) {
            String json = IOUtils.toString(fis, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            this.settings = JSONSerializer.getInstance().fromJSON(jsonObject, BillDocumentSettingsImpl.class);
        } catch (JSONSerializerException | JSONException | IOException e) {
            // A missing file, malformed JSON and JSON the serializer cannot map all produce the
            // same blank settings object.
            this.settings = new BillDocumentSettingsImpl(0);
        }
    }

    public static BillDocumentSettingsManager instance;

    /**
     * Throws UnsupportedOperationException until instance is assigned; the constructor never
     * assigns it, so creating a manager and registering it are separate steps.
     */
    public static synchronized BillDocumentSettingsManager getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    public BillDocumentSettings getSettings() {
        // A null settings is replaced by a new BillDocumentSettingsImpl(0), which is returned
        // without the default fill in the else branch; that fill happens on the next call.
        if (this.settings == null) {
            this.settings = new BillDocumentSettingsImpl(0);
        } else {
            // Only null flags are set, so values read from the file win. The defaults are true for
            // change price, company info and close bill, and false for operator info and traceable
            // payments.
            if(this.settings.getChangePrice()==null){
                this.settings.setChangePrice(true);
            }
            if(this.settings.getPrintCompanyInfo()==null){
                this.settings.setPrintCompanyInfo(true);
            }
            if(this.settings.getEnableCloseBill()==null){
                this.settings.setEnableCloseBill(true);
            }
            if(this.settings.getPrintOperatorInfo()==null){
                this.settings.setPrintOperatorInfo(false);
            }

            if (this.settings.getIsTraceablePaymentsEnabledInBill()==null) {
                this.settings.setIsTraceablePaymentsEnabledInBill(false);
            }
        }
        return this.settings;
    }
}
