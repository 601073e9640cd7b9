/*
 * Bill procedure whose first step is a FiscalValidationStep built on this procedure and its
 * context; the bill goes to the BaseProcedure constructor.
 */
package app.bill.steps;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;

public final class BillActivityFactory extends BaseProcedure {
   public BillActivityFactory(final Context context, final Bill bill) { super(context, bill); }

   @Override
   public final BaseStep createInitialStep() {
      return new FiscalValidationStep(this, this.mContext);
   }
}
