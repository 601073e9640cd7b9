/*
 * Ships a Product through an Android Parcel as a single compressed JSON block. Serialization runs
 * Compression.gson.toJson on this object, then Compression.zip, then writes the length and the
 * bytes. Deserialization through CREATOR reverses those steps: it reads the length, reads exactly
 * that many bytes, unzips them, and lets Gson build a new Product. Writer and reader share the
 * Compression.gson instance and must keep the length-then-bytes order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class Product implements Parcelable {

    /**
     * Always returns the same literal, listing the field names as null; the object's state plays
     * no part.
     */
    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "Product [isCustomPrice=null, releaseDate=null, createdAt=null, updatedAt=null, msrp=null, "
                + "price=null, avgUnitCost=null, availableDiscounts=null, inventory=null, bundledProducts=null, "
                + "addonProducts=null, relatedProducts=null, restrictionAttributes=null, templateOverrides=null, "
                + "imageUrl=null, appliedRestrictions=null, taxes=null, variants=null, selectableVariants=null, "
                + "possibleVariations=null, status=null, type=null, ean=null, upc=null, isbn=null, plu=null, "
                + "asin=null, shortCode=null, name=null, description=null, specification=null, brand=null, "
                + "manufacturer=null, publisher=null, studio=null, designer=null, author=null, artist=null, "
                + "tags=null, id=null, productTemplateId=null, sku=null, mpn=null, styleNumber=null, "
                + "modelNumber=null, businessId=null, unitOfMeasure=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            // With a 2000-byte compressed payload, the parcel gets 2000 here, then
            // writeByteArray's own 2000 and the bytes.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<Product> CREATOR =
            new Parcelable.Creator<Product>() {
                @Override
                public final Product createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // readInt must come before readByteArray to mirror the writer; a negative
                    // count would throw during array allocation, outside the try.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    Product object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, Product.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        // Catching Exception covers both IOException from unzip and runtime parse
                        // errors from Gson; in either case null is returned.
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final Product[] newArray(int i) {
                    return new Product[i];
                }
            };
}
