/*
 * Declares the contract for a sales point record: its own id and owning account id, naming,
 * address, tax and contact fields, plus its working hours and fidelity links. Each setter returns
 * a SalesPoint so calls can be chained, and the interface extends Parcelable so implementations
 * can travel through Android parcels.
 */
package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint;
import java.util.ArrayList;
import java.util.List;

/**
 * A sales point (shop) of the account, where devices are activated.
 */
public interface SalesPoint extends Parcelable {

    Long getId();

    SalesPoint setId(Long id);

    Long getIdAccount();

    SalesPoint setIdAccount(Long idAccount);

    String getName();

    SalesPoint setName(String name);

    String getDescription();

    SalesPoint setDescription(String description);

    String getBrand();

    SalesPoint setBrand(String brand);

    String getStreet();

    SalesPoint setStreet(String street);

    String getCity();

    SalesPoint setCity(String city);

    String getZipcode();

    SalesPoint setZipcode(String zipcode);

    String getDistrict();

    SalesPoint setDistrict(String district);

    String getCountry();

    SalesPoint setCountry(String country);

    String getVatNumber();

    SalesPoint setVatNumber(String vatNumber);

    String getPhoneNumber();

    SalesPoint setPhoneNumber(String phoneNumber);

    String getEmail();

    SalesPoint setEmail(String email);

    /**
     * Holds the opening times as WorkingHour entries, each naming a day of the week with a start
     * and an end hour.
     */
    List<WorkingHour> getWorkingHours();

    SalesPoint setWorkingHours(List<WorkingHour> workingHours);

    List<FidelitySalesPoint> getFidelitySalesPoints();

    SalesPoint setFidelitySalesPoints(List<FidelitySalesPoint> fidelitySalesPoints);

}
