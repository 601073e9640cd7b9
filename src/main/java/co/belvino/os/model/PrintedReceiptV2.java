/*
 * Carries a receipt with up to two Bitmaps through a Parcel by turning each image into Base64 PNG
 * text inside a zipped Gson JSON record. writeToParcel encodes the images into imageBase64 and
 * secondImageBase64 and clears each Bitmap field whose text was produced, so that Gson serializes
 * only the text. It then writes the zipped JSON with a length prefix. CREATOR unzips and parses
 * the record, then decodes both strings back into mutable Bitmaps. Writing changes the sending
 * object: after a successful encode, its Bitmap fields are null.
 */
package co.belvino.os.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import app.util.zip.Compression;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PrintedReceiptV2 implements Parcelable {
    public static final byte ESC = (byte) 27;
    public static final byte PRINT_MODE = (byte) 33;

    public PrintedReceiptV2() {
    }

    public Bitmap image;
    public String imageBase64 = null;

    public Bitmap secondImage;
    public String secondImageBase64 = null;

    /**
     * The same steps run for image and then secondImage. The Base64 fields are always overwritten,
     * so a stale value from an earlier call never survives when its Bitmap is now null.
     */
    public void writeToParcel(Parcel out, int flags) {
        String encodedImage = null;

        if (this.image != null) {
            ByteArrayOutputStream bYtE = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not affect the result. The
            // whole PNG is held in memory before encoding.
            this.image.compress(Bitmap.CompressFormat.PNG, 100, bYtE);
            byte[] byteArray = bYtE.toByteArray();
            try {
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }catch (AssertionError e){
                e.toString();
            }
        }

        // Stores null when there was no image or when the encoder threw an AssertionError. In that
        // case the Bitmap field is not cleared below.
        this.imageBase64 = encodedImage;

        // Resets the shared variable so a missing second image yields null rather than reusing the
        // first image's text.
        encodedImage = null;
        if (this.secondImage != null) {
            ByteArrayOutputStream bYtE = new ByteArrayOutputStream();
            this.secondImage.compress(Bitmap.CompressFormat.PNG, 100, bYtE);
            byte[] byteArray = bYtE.toByteArray();

            try {
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }catch (AssertionError e){
                e.toString();
            }
        }

        this.secondImageBase64 = encodedImage;

        // Clears a Bitmap only when its Base64 text exists, so Gson writes the text instead of the
        // Bitmap object. The caller's instance loses its Bitmaps from this point on.
        if(this.imageBase64 != null){
            this.image = null;
        }

        if(this.secondImageBase64 != null){
            this.secondImage = null;
        }

        try {
            // Serializes the object after the Bitmap fields have been cleared. The length and
            // bytes are written only if zipping succeeds.
            byte[] gzip = Compression.zip(Compression.gson.toJson(this));
            out.writeInt(gzip.length);
            out.writeByteArray(gzip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<PrintedReceiptV2> CREATOR =
            new Creator<PrintedReceiptV2>() {

                // Returns null for null input. It also returns null when Base64.decode rejects the
                // text with IllegalArgumentException, or when BitmapFactory cannot decode the
                // bytes.
                private Bitmap decodeBitmap(final String base64) {
                    Bitmap bitmap = null;

                    if (base64 != null) {
                        try {
                            byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Asks BitmapFactory for a mutable Bitmap, so the receiver can draw on
                            // the decoded image.
                            options.inMutable = true;
                            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);
                        } catch (IllegalArgumentException e) {
                            e.toString();
                        }
                    }

                    return bitmap;
                }

                @Override
                public PrintedReceiptV2 createFromParcel(Parcel in) {
                    // The length and byte reads come before the try, so a size mismatch throws to
                    // the caller. Errors in unzip, parsing or decoding return null instead.
                    byte[] gzip = new byte[in.readInt()];
                    in.readByteArray(gzip);
                    try {
                        String json = Compression.unzip(gzip);
                        PrintedReceiptV2 printedReceipt = Compression.gson.fromJson(json, PrintedReceiptV2.class);
                        // Rebuilds both Bitmaps from the Base64 fields. The text fields keep their
                        // values in the new object.
                        printedReceipt.image = decodeBitmap(printedReceipt.imageBase64);
                        printedReceipt.secondImage = decodeBitmap(printedReceipt.secondImageBase64);
                        return printedReceipt;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                }

                @Override
                public PrintedReceiptV2[] newArray(int size) {
                    return new PrintedReceiptV2[size];
                }
            };

    public int describeContents() {
        return 0;
    }
}
