/*
 * Declares what a workstation implementation must provide: name, printer id, kMonitorId, active
 * flag and room id, and the printer and the binding list as objects. Because it extends
 * Parcelable, implementations must write themselves to a Parcel.
 */
package com.torvifen.cassanova.bl.postazioni.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import java.util.List;
import java.util.Date;

/**
 * Workstation as the backend syncs it; its fields mirror the stored row (DAOWorkstationImpl).
 */
public interface Workstation extends Parcelable, SynchronizedEntity {

    String getName();

    Workstation setName(String name);

    String getIdPrinter();

    Workstation setIdPrinter(String idPrinter);

    String getKMonitorId();

    Workstation setKMonitorId(String kMonitorId);

    Boolean getActive();

    Workstation setActive(Boolean active);

    String getIdRoom();

    Workstation setIdRoom(String idRoom);

    @Override
    String getId();

    /**
     * Redeclared with return type BaseEntity, so a chain through setId loses the Workstation type.
     */
    @Override
    BaseEntity setId(String id);

    Printer getPrinter();

    Workstation setPrinter(Printer printer);

    /**
     * The bindings are exchanged as a whole List. The interface says nothing about copying it.
     */
    List<WorkstationBinding> getBinding();

    Workstation setBinding(List<WorkstationBinding> binding);
}
