/*
 * Carries a Transaction between components in a Parcel. writeToParcel turns it into JSON through
 * Compression.gson, zips it and writes a length-prefixed byte array. CREATOR reads that array
 * back, unzips it and parses it with Gson. A zipped payload of 300 bytes goes out as the int 300
 * followed by those 300 bytes, and the reader allocates exactly 300 before filling them.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;
import androidx.collection.j;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Details about a Transaction.
 */
public class Transaction implements Parcelable {

	/**
	 * Gson can build instances through this no-argument constructor when parsing.
	 */
	public Transaction() {}

	@Override
	public final String toString() {
		// Combines fixed pieces with a date pattern through helper calls, and every field value in
		// the text is the literal null.
		return j.appendThreeToString(ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a",
				"Transaction [signatureRequired=null, signatureCaptured=null, pinCaptured=null, adjusted=null, amountsAdjusted=null, authOnly=null, partiallyApproved=null, actionVoid=null, voided=null, settled=null, reversalVoid=null, createdAt=",
				"null", ", updatedAt=", "null"),
				", chargebackStatus=null, context=null, fundingSource=null, adjustmentHistory=null, links=null, references=null, _id=null, _parentId=null, _tcdId=null, customerUserId=null, processorOptions=null, receiptPhone=null, belvinoLoyalty=null, processorResponse=null, stayType=null, systemTraceAuditNumber=null, transactionNumber=null, receiptEmailAddress=null, notes=null, approvalCode=null, customerLanguage=null, action=null, amounts=null, reason=null, status=null, id=null, parentId=null, signature=",
				"null", "]");
	}

	public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
		public Transaction createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			Transaction model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, Transaction.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Errors from unzip or fromJson are printed and swallowed, leaving model null as
				// the result.
				ex.printStackTrace();
			}
			return model;
		}

		public Transaction[] newArray(final int size) {
			return new Transaction[size];
		}
	};

	@Override
	public final int describeContents() {
		return 0;
	}

	// Written as compressed JSON, prefixed by its byte length.
	@Override
	public final void writeToParcel(Parcel dest, int arg1) {
		long start = System.currentTimeMillis(), stop;
		final String jsonString = Compression.gson.toJson(this);
		byte[] bytes;
		try {
			bytes = Compression.zip(jsonString);
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
