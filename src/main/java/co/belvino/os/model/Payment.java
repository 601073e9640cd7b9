/*
 * Holds a payment's amount, currency, status and deprecated referenceId, and passes it between
 * processes as zipped JSON. writeToParcel serializes these four instance fields with the Gson from
 * Compression; Gson leaves out the static CREATOR. The result is written as a byte count followed
 * by the zipped bytes, and CREATOR unzips and parses it back. A failure on the read side yields
 * null. A failure on the write side writes nothing.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.BuilderAppendHelpers;

import app.util.zip.Compression;

import status.PaymentState;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class Payment implements Parcelable {
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        public Payment createFromParcel(Parcel in) {
            try {
                long parcelSize = System.currentTimeMillis();
                // The byte count read first must equal the array length stored by writeByteArray,
                // or readByteArray throws. Any exception up to and including parsing is caught and
                // becomes null.
                byte[] gzip = new byte[in.readInt()];
                in.readByteArray(gzip);
                String json = Compression.unzip(gzip);
                int len = json.length();
                Payment payment = Compression.gson.fromJson(json, Payment.class);
                parcelSize = System.currentTimeMillis() - parcelSize;
                return payment;
            } catch (Exception e) {
                return null;
            }
        }

        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    @Override
    public String toString() {
        // Only amount, currency and referenceId come from fields. Every other name=value pair
        // after them, status included, is fixed literal text and does not change with the object.
        return BuilderAppendHelpers.appendToString(new StringBuilder("Payment{amount=").append(amount).append(", tipAmount=0, currency='").append(currency)
                .append("', referenceId='"), referenceId,
                "', orderId='null', status=null, transactionNumber=null, transactions=null, authzOnly=false, nonReferencedCredit=false, multiTender=false, disableDebitCards=false, disableCash=false, disableEMVCT=false, disableEMVCL=false, disableMSR=false, references=null, disableTip=false, notes=null, STAN=null, cashOnly=false, debitOnly=false, creditOnly=false, voucher=false, manualEntry=false, customerPresenceStatus=null, readCardDataOnly=false, skipReceiptScreen=false, order=n/a, action=null, disablePaymentOptions=false, disableEbtCashBenefits=false, disableEbtFoodStamps=false, disableEbtVoucher=false, offlineAuth=false, offlineApprovalCode=null, applicationIndex=-1, cardSessionId=null, skipPaymentConfirmationScreen=false, skipSignatureScreen=false, mid=null, tid=null, callerPackageName=null, processorOptions=null, disablePaymentWallet=false, tipAmounts= n/a, autoPrintReceipt=false, autoClose=false}");
    }

    public Payment() {
    }

    /**
     * Gson writes this long as a JSON integer, and reads it back into a long without rounding.
     */
    public long amount;

    public String currency;

    /**
     * Travels inside the JSON record, so both processes need a PaymentState type that Gson maps
     * the same way.
     */
    public PaymentState status;

    /**
     * Still serialized and still shown by toString, even though it is deprecated.
     */
    @Deprecated
    public String referenceId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            long parcelSize = System.currentTimeMillis();
            // The JSON holds amount, currency, status and referenceId. A
            // ConcurrentModificationException raised while Gson walks the object is caught below,
            // like an IOException from zipping, and leaves the parcel without this record.
            String json = Compression.gson.toJson(this);
            byte[] gzip = Compression.zip(json);
            dest.writeInt(gzip.length);
            dest.writeByteArray(gzip);
            parcelSize = System.currentTimeMillis() - parcelSize;
        } catch (IOException e) {
            // serialization errors are ignored
        } catch (ConcurrentModificationException e) {
            // serialization errors are ignored
        }
    }
}
