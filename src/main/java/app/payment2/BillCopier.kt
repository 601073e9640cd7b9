/*
 * Deep-copies a Bill by writing it into a Parcel and reading back a new BillImpl, then runs block
 * on that copy, leaving the source unchanged.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl

internal fun Bill.copyBill(
    block: Bill.() -> Unit
): Bill = Parcel.obtain().run {
    this@copyBill.writeToParcel(this, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    setDataPosition(0)
    BillImpl.CREATOR.createFromParcel(this).apply { block(this) }.also { recycle() }
}
