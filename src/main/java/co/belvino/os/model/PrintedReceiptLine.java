/*
 * Holds one line of receipt text with an optional bold flag and sends both values through a Parcel
 * in a fixed order, text first and bold second.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintedReceiptLine implements Parcelable {

    public PrintedReceiptLine() {
        // Only this constructor sets bold to FALSE; the int constructor leaves it null.
        bold = Boolean.FALSE;
    }

    public PrintedReceiptLine(int i) {
    }

    /**
     * text to be printed
     */
    public String text;

    /**
     * flag indicating text should be bold (default is false)
     */
    public Boolean bold;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // writeValue stores a type tag in front of the value, so TRUE, FALSE and null each come
        // back unchanged through readValue.
        dest.writeValue(bold);
    }



    public static final Creator<PrintedReceiptLine> CREATOR =
            new Creator<PrintedReceiptLine>() {
                @Override
                public PrintedReceiptLine createFromParcel(Parcel in) {
                    PrintedReceiptLine printedReceipt = new PrintedReceiptLine();
                    printedReceipt.text = in.readString();
                    // Replaces the FALSE default set by the constructor with the value that was
                    // sent, which may be null.
                    printedReceipt.bold = (Boolean) in.readValue(Boolean.class.getClassLoader());
                    return printedReceipt;
                }

                @Override
                public PrintedReceiptLine[] newArray(int size) {
                    return new PrintedReceiptLine[size];
                }
            };
}
