/*
 * Checks three comparators over taxes and departments. RateComparator orders by rate, highest
 * first, with a missing rate last; TaxDescriptionComparator wraps it to break ties by description;
 * DepartmentDescriptionComparator orders by description with a missing one first.
 */
package app.sorting;

import static org.junit.Assert.assertEquals;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TaxAndDepartmentOrderTest {

    private static Tax tax(String description, String rate) {
        // A null rate string gives a tax with a null rate, which is used to test where such a tax
        // sorts.
        return new TaxImpl().setDescription(description).setRate(rate == null ? null : new BigDecimal(rate));
    }

    private static List<String> descriptionsOf(List<Tax> taxes) {
        List<String> out = new ArrayList<>();
        for (Tax t : taxes) out.add(t.getDescription());
        return out;
    }

    @Test
    public void taxesSortByRateDescendingThenByDescription() {
        List<Tax> taxes = new ArrayList<>(Arrays.asList(
                tax("IVA 4", "4"), tax("Esente", "0"), tax("IVA 22 b", "22"), tax("IVA 10", "10"), tax("IVA 22 a", "22.00")));
        // Rates 22 and 22.00 compare as equal despite their scale, so the description decides: IVA
        // 22 a comes before IVA 22 b although it was listed later.
        taxes.sort(new TaxDescriptionComparator<Tax>(new RateComparator(0)));
        assertEquals(Arrays.asList("IVA 22 a", "IVA 22 b", "IVA 10", "IVA 4", "Esente"), descriptionsOf(taxes));
    }

    @Test
    public void aTaxWithoutRateSortsLast() {
        List<Tax> taxes = new ArrayList<>(Arrays.asList(tax("none", null), tax("IVA 10", "10"), tax("IVA 4", "4")));
        // RateComparator alone, with no description tie-break; the null rate goes after 4.
        taxes.sort(new RateComparator(0));
        assertEquals(Arrays.asList("IVA 10", "IVA 4", "none"), descriptionsOf(taxes));
    }

    @Test
    public void departmentsSortByDescriptionWithMissingOnesFirst() {
        List<Department> departments = new ArrayList<>(Arrays.asList(
                new DepartmentImpl().setDescription("Vini"), new DepartmentImpl().setDescription(null),
                new DepartmentImpl().setDescription("Bar"), new DepartmentImpl().setDescription("Cucina")));
        // The null description sorts ahead of Bar.
        departments.sort(new DepartmentDescriptionComparator<Department>());
        List<String> names = new ArrayList<>();
        for (Department d : departments) names.add(d.getDescription());
        assertEquals(Arrays.asList(null, "Bar", "Cucina", "Vini"), names);
    }
}
