/*
 * Checks ManagerUtils.formatAddress on a SalesPointImpl built by the address helper from a street,
 * a city and a district.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;

import com.torvifen.cassanova.bl.service.entity.impl.SalesPointImpl;

import org.junit.Test;

/**
 * The sales point address shown on the activation screens.
 */
public class ManagerUtilsTest {

    private static String address(String street, String city, String district) {
        SalesPointImpl salesPoint = new SalesPointImpl();
        salesPoint.setStreet(street).setCity(city).setDistrict(district);
        return ManagerUtils.formatAddress(salesPoint);
    }

    @Test
    public void addressJoinsStreetCityAndDistrictWithTheCommaOnlyAfterAStreet() {
        // Cases traced: street and city are joined by a comma and a space, and the district
        // follows in parentheses. Without a street there is no comma. An empty city with a null
        // district leaves the street alone. A district alone keeps its leading space.
        assertEquals("Main street 1, Springfield (SP)", address("Main street 1", "Springfield", "SP"));
        assertEquals("Springfield (SP)", address(null, "Springfield", "SP"));
        assertEquals("Main street 1", address("Main street 1", "", null));
        assertEquals(" (SP)", address(null, null, "SP"));
    }
}
