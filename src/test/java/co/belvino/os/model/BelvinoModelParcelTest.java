/*
 * Writes Payment, BelvinoError and CapabilityProviderFilter into parcels and reads them back
 * through their CREATORs, checking that set fields return and unset ones stay null. The Payment
 * test also shows that unreadable parcel contents give null rather than an exception. The filter
 * test shows that an empty attribute list comes back as null.
 */
package co.belvino.os.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.util.Pair;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The models handed to and back from the payment app cross a process as parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class BelvinoModelParcelTest {

    private static Parcel written(android.os.Parcelable model) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start, because reading continues from the current position, which after
        // writing is the end.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void paymentSurvivesParcelAndCorruptDataGivesNull() {
        Payment payment = new Payment();
        payment.amount = 1250;
        payment.currency = "EUR";
        payment.referenceId = "ref-7";

        Payment back = Payment.CREATOR.createFromParcel(written(payment));

        assertEquals(1250, back.amount);
        assertEquals("EUR", back.currency);
        assertEquals("ref-7", back.referenceId);

        // Bytes that are not gzip are swallowed: the receiver gets null.
        Parcel corrupt = Parcel.obtain();
        // The input is the int 3 followed by a three-byte array, which writeByteArray stores with
        // its own length prefix.
        corrupt.writeInt(3);
        corrupt.writeByteArray(new byte[] {1, 2, 3});
        corrupt.setDataPosition(0);
        assertNull(Payment.CREATOR.createFromParcel(corrupt));
    }

    @Test
    public void errorAndFilterKeepTheirFields() {
        BelvinoError error = new BelvinoError();
        error.code = BelvinoError.CODE_TOKEN_EXPIRED;
        error.httpStatusCode = 401;
        error.reason = "expired";
        BelvinoError errorBack = BelvinoError.CREATOR.createFromParcel(written(error));
        assertEquals(BelvinoError.CODE_TOKEN_EXPIRED, errorBack.code);
        assertEquals(401, errorBack.httpStatusCode);
        // apiErrorCode was never set, and the round trip keeps it null rather than giving it a
        // default.
        assertNull(errorBack.apiErrorCode);
        assertEquals("expired", errorBack.reason);

        CapabilityProviderFilter filter = new CapabilityProviderFilter();
        filter.provider = "acme";
        filter.matchFirst6 = 401288L;
        filter.attributes = new ArrayList<>();
        filter.attributes.add(new Pair<>("k", "v"));
        CapabilityProviderFilter filterBack = CapabilityProviderFilter.CREATOR.createFromParcel(written(filter));
        assertEquals("acme", filterBack.provider);
        assertEquals(401288L, filterBack.matchFirst6);
        // The single attribute Pair comes back with both its key and its value.
        assertEquals("k", filterBack.attributes.get(0).first);
        assertEquals("v", filterBack.attributes.get(0).second);

        // An empty list is written as a count of 0 and comes back as null.
        filter.attributes = new ArrayList<>();
        assertNull(CapabilityProviderFilter.CREATOR.createFromParcel(written(filter)).attributes);
    }
}
