/*
 * Contract for a supplier cost record on an item or SKU. It carries the ids and the resolved Item,
 * Sku and Supplier objects side by side, a cost, four variations, a local flag and a department
 * id. Its setters return Cost, so chained calls keep this type.
 */
package com.torvifen.cassanova.app.bl.supplier.entity;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * What a supplier charges for an item or SKU, with up to four variations.
 */
public interface Cost extends SynchronizedEntity {

    String getIdItem();

    Cost setIdItem(String idItem);

    String getIdSku();

    Cost setIdSku(String idSku);

    String getIdSupplier();

    Cost setIdSupplier(String idSupplier);

    BigDecimal getCost();

    Cost setCost(BigDecimal cost);

    BigDecimal getVariation1();

    Cost setVariation1(BigDecimal variation1);

    BigDecimal getVariation2();

    Cost setVariation2(BigDecimal variation2);

    BigDecimal getVariation3();

    Cost setVariation3(BigDecimal variation3);

    BigDecimal getVariation4();

    Cost setVariation4(BigDecimal variation4);

    /**
     * The interface ties no id getter to its object getter: getIdItem and getItem are read
     * separately.
     */
    Item getItem();

    Cost setItem(Item item);

    Sku getSku();

    Cost setSku(Sku sku);

    Supplier getSupplier();

    Cost setSupplier(Supplier supplier);

    Boolean getLocal();

    Cost setLocal(Boolean local);

    String getIdDepartment();

    Cost setIdDepartment(String idDepartment);

    /**
     * Narrows the inherited sync setters to return Cost, so chains can go on to the Cost methods.
     */
    @Override
    Cost setId(String id);

    @Override
    Cost setClock(Long clock);

    @Override
    Cost setLastUpdate(Date lastUpdate);

    @Override
    Cost setLive(Boolean live);
}
