/*
 * Passes a ProductList through an Android Parcel as compressed JSON: Gson text is zipped and
 * written as a length and a byte array, then read back by CREATOR in the same order and parsed
 * with the same Gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ProductList implements Parcelable {

    @Override
    public final String toString() {
        return "ProductList [links=null, products=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted, so the output is the same for every flag value.
     */
    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProductList> CREATOR =
            new Parcelable.Creator<ProductList>() {
                @Override
                public final ProductList createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // This int is the compressed size, not the JSON length; it sizes the buffer
                    // that readByteArray fills.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    ProductList object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, ProductList.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Null here means unzip or parsing threw, or Gson produced null from the text.
                    return object;
                }

                @Override
                public final ProductList[] newArray(int i) {
                    return new ProductList[i];
                }
            };
}
