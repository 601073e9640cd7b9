/*
 * Binds the adapters named above against FrameLayout parents, through onCreateViewHolder and
 * onBindViewHolder (or getView for the dropdown), then reads the bound views and clicks them.
 * Their callbacks are Kotlin function types, so each Java lambda records its argument in a list
 * and returns Unit.INSTANCE. Payload binds pass an ItemPair of old and new item to check that the
 * holder moves to the new one. Actions offered only for local items are checked by binding a local
 * and a synced item into the same holder.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.billing.AlroVioInfo;
import app.billing.DocumentDescription;
import app.billing.ReceiptRow;

import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.bl.service.entity.SalesPoint;
import com.torvifen.cassanova.bl.service.entity.impl.SalesPointImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adapters of the shared UI layer, bound the way RecyclerView and a dropdown bind them: the home
 * screen's department tiles, the category, organization, customer, payment device and sales point
 * lists, the invoices list and the documents' period filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiAdaptersTest {

    /**
     * Each call wraps the application context in a new MaterialComponents-themed wrapper, which
     * the inflated Material views require.
     */
    private static Context themed() {
        return new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
    }

    /**
     * description gets a " row" suffix while descriptionLabel stays plain. A tile showing exactly
     * the label therefore shows it reads descriptionLabel, not description.
     */
    private static Department department(String id, String label, boolean local) {
        DepartmentImpl department = new DepartmentImpl();
        department.setId(id);
        department.setDescription(label + " row");
        department.setDescriptionLabel(label);
        department.setLocal(local);
        return department;
    }

    /**
     * Calling layout sets the bounds directly without a measure pass, so getWidth returns the
     * given width even though the parent is never attached.
     */
    private static FrameLayout parentOfWidth(int width) {
        FrameLayout parent = new FrameLayout(themed());
        parent.layout(0, 0, width, 200);
        return parent;
    }

    @Test
    public void homeTilesShowTheLabelSplitTheWidthAndReportTheTappedDepartment() {
        List<Department> clicked = new ArrayList<>();
        // The second argument is the width provider, fixed at 900 in these tests.
        DepartmentItemDelegate adapter = new DepartmentItemDelegate(d -> {
            clicked.add(d);
            return Unit.INSTANCE;
        }, () -> 900);
        Department drinks = department("1", "Drinks", false);
        Department food = department("2", "Food", false);
        adapter.submitList(Arrays.asList(drinks, food));
        assertEquals(2, adapter.getItemCount());

        // The parent is 1000 wide, unlike the provider's 900, so the 500 below shows the two-tile
        // split comes from the parent: 1000 / 2.
        FrameLayout parent = parentOfWidth(1000);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Position 1 is food, so both the label and the click below must refer to it.
        adapter.onBindViewHolder(holder, 1);

        TextView label = holder.itemView.findViewById(com.fenvevo.identity.R.id.description);
        assertEquals("Food", label.getText().toString());
        // Two departments: each tile takes half of the parent.
        assertEquals(500, holder.itemView.getLayoutParams().width);

        // Clicking the tile reports the department bound to it, not the first in the list.
        holder.itemView.performClick();
        assertEquals(Collections.singletonList(food), clicked);
    }

    @Test
    public void aChangedTileTakesTheNewLabelAndTheWidthOfTheCurrentCount() {
        DepartmentItemDelegate adapter = new DepartmentItemDelegate(d -> Unit.INSTANCE, () -> 900);
        Department drinks = department("1", "Drinks", false);
        adapter.submitList(Arrays.asList(drinks, department("2", "Food", false), department("3", "Wine", false)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parentOfWidth(900), 0);
        adapter.onBindViewHolder(holder, 0);

        Department renamed = department("1", "Soft drinks", false);
        List<Object> payloads = new ArrayList<>();
        payloads.add(new ItemPair<>(drinks, renamed));
        // A non-empty payload list takes the partial-bind path. renamed keeps id 1 but has a new
        // label, so the label must come from the pair's new item.
        adapter.onBindViewHolder(holder, 0, payloads);

        TextView label = holder.itemView.findViewById(com.fenvevo.identity.R.id.description);
        assertEquals("Soft drinks", label.getText().toString());
        // Three or more departments: a third of widthProvider's 900.
        assertEquals(300, holder.itemView.getLayoutParams().width);
    }

    @Test
    public void aRenamedLocalDepartmentIsTheOneEditedAndDeleted() {
        List<Department> edited = new ArrayList<>();
        List<Department> deleted = new ArrayList<>();
        // The adapter takes an edit callback and a delete callback, fired by rootLayout and
        // deleteButton respectively.
        DepartmentDiffCallback adapter = new DepartmentDiffCallback(d -> {
            edited.add(d);
            return Unit.INSTANCE;
        }, d -> {
            deleted.add(d);
            return Unit.INSTANCE;
        });
        Department bar = department("1", "Bar", true);
        adapter.submitList(Collections.singletonList(bar));
        DepartmentViewHolder holder = (DepartmentViewHolder) adapter.onCreateViewHolder(parentOfWidth(900), 0);
        adapter.onBindViewHolder(holder, 0);

        Department renamed = department("1", "Bar and grill", true);
        List<Object> payloads = new ArrayList<>();
        payloads.add(new ItemPair<>(bar, renamed));
        // After the payload bind, both clicks report the renamed instance by identity, not bar, so
        // the holder's stored item is replaced as well as its text.
        adapter.onBindViewHolder(holder, 0, payloads);

        holder.getBinding().rootLayout.performClick();
        holder.getBinding().deleteButton.performClick();
        assertSame(renamed, edited.get(0));
        assertSame(renamed, deleted.get(0));
    }

    @Test
    public void categoryRowsOfferDeleteOnlyForLocalCategoriesAndReportTheTappedOne() {
        List<Category> selected = new ArrayList<>();
        List<Category> deleted = new ArrayList<>();
        // The first callback receives row taps and the second receives delete taps on the icon.
        CategoryDelegate adapter = new CategoryDelegate(c -> {
            selected.add(c);
            return Unit.INSTANCE;
        }, c -> {
            deleted.add(c);
            return Unit.INSTANCE;
        });
        Category local = new CategoryImpl().setDescription("Pastries").setLocal(true);
        Category synced = new CategoryImpl().setDescription("Drinks").setLocal(false);
        adapter.submitList(Arrays.asList(local, synced));
        CategoryViewHolder holder = (CategoryViewHolder) adapter.onCreateViewHolder(parentOfWidth(900), 0);

        // For a local category the icon is shown. Each list ends with the category once, so the
        // icon click only deletes and the container click only selects.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Pastries", holder.getBinding().title.getText().toString());
        assertEquals(View.VISIBLE, holder.getBinding().icon.getVisibility());
        holder.getBinding().icon.performClick();
        holder.getBinding().container.performClick();
        assertEquals(Collections.singletonList(local), deleted);
        assertEquals(Collections.singletonList(local), selected);

        // The same holder is rebound to a synced category. The icon and badge become INVISIBLE
        // rather than GONE, so the row keeps their space.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Drinks", holder.getBinding().title.getText().toString());
        assertEquals(View.INVISIBLE, holder.getBinding().icon.getVisibility());
        assertEquals(View.INVISIBLE, holder.getBinding().badge.getVisibility());
    }

    @Test
    public void organizationCardsOfferEditOnlyForLocalOrganizations() {
        List<Organization> opened = new ArrayList<>();
        List<Organization> edited = new ArrayList<>();
        // The first callback opens on a tap of the content, and the second edits from the icon.
        OrganizationItemDelegate adapter = new OrganizationItemDelegate(o -> {
            opened.add(o);
            return Unit.INSTANCE;
        }, o -> {
            edited.add(o);
            return Unit.INSTANCE;
        });
        Organization local = new OrganizationImpl().setName("Corner shop").setLocal(true);
        Organization synced = new OrganizationImpl().setName("Head office").setLocal(false);
        adapter.submitList(Arrays.asList(local, synced));
        OrganizationViewHolder holder = (OrganizationViewHolder) adapter.onCreateViewHolder(parentOfWidth(900), 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("Corner shop", holder.getBinding().label.getText().toString());
        holder.getBinding().icon.performClick();
        holder.getBinding().content.performClick();
        assertEquals(Collections.singletonList(local), edited);
        assertEquals(Collections.singletonList(local), opened);

        // For a synced organization the edit icon becomes INVISIBLE.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.INVISIBLE, holder.getBinding().icon.getVisibility());
    }

    @Test
    public void salesPointRowsShowNameAndAddressAndReportTheChosenOne() {
        List<SalesPoint> chosen = new ArrayList<>();
        SalesPointsAdapter adapter = new SalesPointsAdapter(sp -> {
            chosen.add(sp);
            return Unit.INSTANCE;
        });
        // The address line is built from street and city joined by a comma and space, with the
        // district in parentheses after the city.
        SalesPoint shop = new SalesPointImpl().setId(7L).setName("Main street shop")
                .setStreet("Via Roma 1").setCity("Torino").setDistrict("TO");
        adapter.submitList(Collections.singletonList(shop));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parentOfWidth(900), 0);
        adapter.onBindViewHolder(holder, 0);

        TextView name = holder.itemView.findViewById(R.id.name);
        TextView address = holder.itemView.findViewById(R.id.address);
        assertEquals("Main street shop", name.getText().toString());
        assertEquals("Via Roma 1, Torino (TO)", address.getText().toString());
        // Tapping the row passes the bound sales point to the callback.
        holder.itemView.performClick();
        assertEquals(Collections.singletonList(shop), chosen);
    }

    @Test
    public void periodDropdownListsEveryPeriodAndKeepsOneSelection() {
        // create is a Kotlin companion function, so Java reaches it through Companion.
        PeriodDropdownAdapter adapter = PeriodDropdownAdapter.Companion.create(themed());
        // One dropdown row exists per Period constant.
        assertEquals(Period.values().length, adapter.getCount());
        View row = adapter.getView(0, null, parentOfWidth(900));
        assertEquals("Today", ((TextView) row.findViewById(R.id.dropdownItem)).getText().toString());

        // Nothing is selected until a position is set.
        assertNull(adapter.getSelectedItem());
        adapter.setSelectedPosition(2);
        assertSame(Period.THIS_WEEK, adapter.getSelectedItem().value);
        // The first option whose value is ALL_TIME replaces the earlier THIS_WEEK selection.
        adapter.selectFirstMatching(option -> {
            return option.value == Period.ALL_TIME;
        });
        assertSame(Period.ALL_TIME, adapter.getSelectedItem().value);
        // An index outside the list clears the selection.
        adapter.setSelectedPosition(-1);
        assertNull(adapter.getSelectedItem());
    }

    @Test
    public void invoiceRowsShowTheDocumentAndOnlyReceiptRowsOpenTheirBill() {
        List<Bill> opened = new ArrayList<>();
        InvoiceDelegate adapter = new InvoiceDelegate(b -> {
            opened.add(b);
            return Unit.INSTANCE;
        });
        // Bill is an interface, so a dynamic proxy supplies an instance whose every method returns
        // null. The test only checks that the same instance comes back.
        Bill bill = (Bill) Proxy.newProxyInstance(Bill.class.getClassLoader(), new Class<?>[]{Bill.class}, (p, m, a) -> null);
        // A ReceiptRow carries a bill and a DocumentDescription does not. In both, the fourth
        // constructor argument is what the amount view shows.
        adapter.submitList(Arrays.asList(
                new ReceiptRow("R1", "Invoice 12", "17/12/2026", "Mario Rossi", bill),
                new DocumentDescription("R2", "Invoice 13", "18/12/2026", "Anna Bianchi")));
        assertEquals(2, adapter.getItemCount());

        // Each row gets its own holder, so a listener set by the first bind cannot answer the
        // second row's click.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parentOfWidth(900), 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("Invoice 12", ((TextView) first.itemView.findViewById(com.fenvevo.identity.R.id.description)).getText().toString());
        assertEquals("17/12/2026", ((TextView) first.itemView.findViewById(R.id.date)).getText().toString());
        assertEquals("Mario Rossi", ((TextView) first.itemView.findViewById(R.id.amount)).getText().toString());
        first.itemView.performClick();
        // Only the receipt row's click opened anything, and it passed back its own bill.
        assertEquals(1, opened.size());
        assertSame(bill, opened.get(0));

        // A description without a bill shows the same fields but opens nothing.
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parentOfWidth(900), 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("Anna Bianchi", ((TextView) second.itemView.findViewById(R.id.amount)).getText().toString());
        // The document row has no bill, so its click leaves the count at 1.
        second.itemView.performClick();
        assertEquals(1, opened.size());
    }

    @Test
    public void customerRowsSelectOnTapAndOfferEditOnlyForLocalCustomers() {
        List<Customer> selected = new ArrayList<>();
        List<Customer> edited = new ArrayList<>();
        // The first callback selects on a container tap, and the second edits from the icon.
        CustomerDelegate2 adapter = new CustomerDelegate2(c -> {
            selected.add(c);
            return Unit.INSTANCE;
        }, c -> {
            edited.add(c);
            return Unit.INSTANCE;
        });
        // The local customer has a null name and an email, so its title has to fall back to the
        // email.
        Customer local = new CustomerImpl().setName(null).setEmail("anna@example.com").setLocal(true);
        Customer synced = new CustomerImpl().setName("Mario Rossi").setLocal(false);
        adapter.submitList(Arrays.asList(local, synced));

        CustomerViewHolder holder = (CustomerViewHolder) adapter.onCreateViewHolder(parentOfWidth(900), 0);
        adapter.onBindViewHolder(holder, 0);
        // No name: the row shows the email.
        assertEquals("anna@example.com", holder.getRowBinding().titleText.getText().toString());
        holder.getRowBinding().icon.performClick();
        // Each list holds the local customer once, so the icon click only edits and the container
        // click only selects.
        holder.getRowBinding().container.performClick();
        assertEquals(Collections.singletonList(local), edited);
        assertEquals(Collections.singletonList(local), selected);

        adapter.onBindViewHolder(holder, 1);
        // A synced customer with a name shows the name, and its edit icon becomes INVISIBLE.
        assertEquals("Mario Rossi", holder.getRowBinding().titleText.getText().toString());
        assertEquals(View.INVISIBLE, holder.getRowBinding().icon.getVisibility());
    }

    @Test
    public void paymentDeviceRowsSelectOnTapAndDeleteFromTheDeleteButton() {
        List<AlroVio> selected = new ArrayList<>();
        List<AlroVio> deleted = new ArrayList<>();
        // The first callback fires on a row tap, and the second on the delete view.
        AlroVioDelegate adapter = new AlroVioDelegate(d -> {
            selected.add(d);
            return Unit.INSTANCE;
        }, d -> {
            deleted.add(d);
            return Unit.INSTANCE;
        });
        AlroVio device = new AlroVioImpl().setDescription("Terminal");
        // AlroVioInfo's second argument fills the description view and its third fills the model
        // view; the callbacks receive the wrapped device.
        adapter.submitList(Collections.singletonList(new AlroVioInfo("Terminal", "Card terminal", "SN-1", device)));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parentOfWidth(900), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Card terminal", ((TextView) holder.itemView.findViewById(com.fenvevo.identity.R.id.description)).getText().toString());
        assertEquals("SN-1", ((TextView) holder.itemView.findViewById(R.id.model)).getText().toString());
        // The delete click reports the device but leaves selected empty, so it does not also reach
        // the row's listener.
        holder.itemView.findViewById(R.id.delete).performClick();
        assertEquals(Collections.singletonList(device), deleted);
        assertEquals(0, selected.size());
        // Only a tap on the row itself selects the device.
        holder.itemView.performClick();
        assertEquals(Collections.singletonList(device), selected);
    }
}
