/*
 * One Callable whose kind chooses among four unrelated tasks on the target. Kind 0 builds Payment
 * records from the bill payments screen state and attaches them to the bill. Kind 1 emits an event
 * on a receipt view model, and kind 2 ends a wizard step as success or failure. Any other kind
 * reads the stored home item layout. The target must be the type its kind casts it to, or call
 * throws ClassCastException.
 */
package app.billing;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl;
import com.torvifen.cassanova.lite.common.WizardMachine;
import com.torvifen.cassanova.lite.repository.LayoutRepository;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel;
import com.torvifen.cassanova.lite.viewmodel.BillResult;
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel;
import com.torvifen.cassanova.lite.viewmodel.WizardState;
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import app.util3.FilterHelper;
import app.util5.DeviceLicenseUtils;
import payment.PaymentType;
import app.payment.PaymentUtilsKt;
import coroutines.UnitValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class ViewModelCallable2 implements Callable {
   /**
    * Selects the branch in call; 0 to 2 have their own case and every other value falls to the
    * layout lookup.
    */
   public final int kind;
   /**
    * Receiver cast per kind: BillPaymentsViewModel, ReceiptViewModel, WizardViewModel or
    * LayoutRepository.
    */
   public final Object target;

   public ViewModelCallable2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
         case 0:
            PaymentsUiState state = ((BillPaymentsViewModel)this.target).getPaymentsSubject().getValue();
            // With no screen state yet there is no bill to fill, so the result is InvalidBill.
            if (state == null) {
               return BillResult.InvalidBill.INSTANCE;
            } else {
               BigDecimal change = state.getChange();
               Bill bill = state.getBill();
               // Only options with an amount become payments.
               Iterable options = FilterHelper.INSTANCE.filter(state.getPaymentMethods(), option -> option.amount != null);
               // Presizes the list to the filtered count, or to 10 when options is not a
               // Collection.
               ArrayList payments = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
               Iterator iterator = options.iterator();

               while(iterator.hasNext()) {
                  PaymentMethod option = (PaymentMethod)iterator.next();
                  PaymentImpl payment = new PaymentImpl();
                  // Each payment gets a fresh id and is linked to the bill; change starts at zero
                  // and is set below only on a cash payment.
                  payment.setId(DeviceLicenseUtils.newUuid());
                  payment.setIdBill(bill.getId());
                  PaymentType paymentType = option.type;
                  CustomPayment customPayment = option.customPayment;
                  payment.setPaymentType(paymentType);
                  payment.setAmount(option.amount);
                  payment.setChange(BigDecimal.ZERO);
                  payment.setCustomPayment(customPayment);
                  // The custom payment id stays null for methods without a custom payment.
                  String idCustomPayment = customPayment != null ? customPayment.getId() : null;
                  payment.setIdCustomPayment(idCustomPayment);
                  payments.add(payment);
               }

               // A mutable copy lets a change-only cash payment be appended below.
               ArrayList paymentList = (ArrayList) CollectionsKt.toMutableList((Collection) payments);
               // Change is placed only when positive; with change 2 and payments of card 10 and
               // cash 20, the cash payment carries change 2.
               if (change.compareTo(BigDecimal.ZERO) > 0) {
                  Iterator paymentIterator = paymentList.iterator();
                  Object found;

                  // Takes the first cash payment; any later cash payments keep zero change.
                  while(true) {
                     if (!paymentIterator.hasNext()) {
                        found = null;
                        break;
                     }

                     Object element = paymentIterator.next();
                     if (((Payment)element).getPaymentType() == PaymentType.CASH) {
                        found = element;
                        break;
                     }
                  }

                  Payment cashPayment = (Payment)found;
                  if (cashPayment != null) {
                     cashPayment.setChange(change);
                  } else {
                     // no cash payment yet: add one that only carries the change
                     PaymentImpl changePayment = new PaymentImpl();
                     changePayment.setId(DeviceLicenseUtils.newUuid());
                     changePayment.setIdBill(bill.getId());
                     changePayment.setPaymentType(PaymentType.CASH);
                     changePayment.setChange(change);
                     changePayment.setAmount(BigDecimal.ZERO);
                     paymentList.add(changePayment);
                  }
               }

               // Replaces any payments already on the bill; the bill's amount and change are the
               // screen's total and change, as the bill bar's payments set them (y_2 kind 13).
               bill.setPayments(paymentList);
               bill.setAmount(state.getTotal());
               // A negative change is clamped to zero on the bill.
               bill.setChange(change.max(BigDecimal.ZERO));
               return new BillResult.Success(bill);
            }
         // Emits a plain Object on the receipt events subject as a bare signal that carries no
         // data.
         case 1:
            ((ReceiptViewModel)this.target).getEvents().onNext(new Object());
            return UnitValue.INSTANCE;
         case 2:
            WizardMachine machine = ((WizardViewModel)this.target).getWizardMachine();
            // Activation and sync requests end in Failure; every other request ends in Success.
            if (machine.getCurrentCommand().getRequest() != SetupStep.ACTIVATION && machine.getCurrentCommand().getRequest() != SetupStep.SYNC) {
               machine.getCurrentState().onNext(WizardState.Success.INSTANCE);
            } else {
               machine.getCurrentState().onNext(WizardState.Failure.INSTANCE);
            }

            return UnitValue.INSTANCE;
         default:
            // The layout name falls back to LIST when the key is absent.
            String layoutName = ((LayoutRepository)this.target).getPreferences().getString("ITEM_LAYOUT_KEY", "LIST");
            if (layoutName != null) {
               // valueOf throws IllegalArgumentException when the stored name matches no
               // HomeItemLayoutType constant.
               HomeItemLayoutType layoutType = HomeItemLayoutType.valueOf(layoutName);
               if (layoutType != null) {
                  return layoutType;
               }
            }

            return HomeItemLayoutType.LIST;
      }
   }
}
