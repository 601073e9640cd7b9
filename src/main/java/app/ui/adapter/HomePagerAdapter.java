/*
 * Supplies a ViewPager2 hosted by the given fragment with two pages. Position 0 builds a new
 * BillPaymentsReceiptFragment, and every other position builds a BillPaymentsInvoiceFragment.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.BillPaymentsReceiptFragment;
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new BillPaymentsReceiptFragment();
        }
        return new BillPaymentsInvoiceFragment();
    }

    @Override
    public final int getItemCount() {
        // Keep this in step with createFragment, which only tests for position 0.
        return 2;
    }
}
