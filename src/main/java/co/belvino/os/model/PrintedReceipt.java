/*
 * Describes a receipt for printing: optional header and footer images, an address, a phone, three
 * lists of text lines and a note. It is sent field by field through a Parcel. writeToParcel and
 * CREATOR must follow one fixed order, which differs from the declaration order: both images,
 * address and phone come first, then the header, body and footer lines, then the note.
 */
package co.belvino.os.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import co.belvino.api.model.Address;
import co.belvino.api.model.Phone;

import java.util.ArrayList;

/**
 * Describes the content to print in receipts
 */
public class PrintedReceipt implements Parcelable {

    public PrintedReceipt() {
    }

    public PrintedReceipt(int i) {
    }

    public static final byte ESC = (byte) 27;
    public static final byte PRINT_MODE = (byte) 33;

    /**
     * Written with writeParcelable, so the Bitmap itself is copied into the parcel rather than
     * encoded as text.
     */
    public Bitmap headerImage;

    public Address address;
    public Phone phone;

    /**
     * List of receipt line objects
     */
    public ArrayList<PrintedReceiptLine> headerLines;
    public ArrayList<PrintedReceiptLine> bodyLines;
    public ArrayList<PrintedReceiptLine> footerLines;

    public Bitmap footerImage;

    public String note;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The footer image is written fourth, straight after phone and ahead of the line lists.
        // createFromParcel mirrors this sequence, so a new field must be added at the same
        // position on both sides.
        dest.writeParcelable(headerImage, flags);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(phone, flags);
        dest.writeParcelable(footerImage, flags);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns -1 back into
        // null. A missing list therefore stays null on the receiving side rather than becoming
        // empty.
        dest.writeTypedList(headerLines);
        dest.writeTypedList(bodyLines);
        dest.writeTypedList(footerLines);
        dest.writeString(note);
    }

    public static final Creator<PrintedReceipt> CREATOR =
            new Creator<PrintedReceipt>() {
                @Override
                public PrintedReceipt createFromParcel(Parcel in) {
                    PrintedReceipt printedReceipt = new PrintedReceipt();
                    // Each readParcelable receives the class loader of the expected type so the
                    // framework can rebuild it. A null written by writeParcelable reads back as
                    // null.
                    printedReceipt.headerImage = in.readParcelable(Bitmap.class.getClassLoader());
                    printedReceipt.address = in.readParcelable(Address.class.getClassLoader());
                    printedReceipt.phone = in.readParcelable(Phone.class.getClassLoader());
                    printedReceipt.footerImage = in.readParcelable(Bitmap.class.getClassLoader());
                    printedReceipt.headerLines = in.createTypedArrayList(PrintedReceiptLine.CREATOR);
                    printedReceipt.bodyLines = in.createTypedArrayList(PrintedReceiptLine.CREATOR);
                    printedReceipt.footerLines = in.createTypedArrayList(PrintedReceiptLine.CREATOR);
                    printedReceipt.note = in.readString();
                    return printedReceipt;
                }

                @Override
                public PrintedReceipt[] newArray(int size) {
                    return new PrintedReceipt[size];
                }
            };
}
