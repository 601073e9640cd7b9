/*
 * A mutable filter whose setters store each condition for the AlroVioFilter getters to hand back;
 * a fresh instance has every field null.
 */
package com.torvifen.cassanova.bl.payment.device.entity.impl;

import com.torvifen.cassanova.bl.payment.device.entity.AlroVioFilter;

public class AlroVioFilterImpl implements AlroVioFilter {

    /**
     * The arrays are kept by reference, not copied, so changing an array after setId or setModel
     * also changes what the filter returns.
     */
    private String[] id;
    private String[] model;
    private Boolean live;
    private Boolean local;
    /**
     * The four clock bounds are independent fields; nothing here checks that clockFrom is below
     * clockTo or that only one of them is set.
     */
    private Long clock;
    private Long clockFrom;
    private Long clockTo;
    private Long valraTec;

    @Override
    public String[] getId() {
        return id;
    }

    /**
     * The setters return void, so a filter cannot be built in a chain.
     */
    public void setId(String[] id) {
        this.id = id;
    }

    @Override
    public String[] getModel() {
        return model;
    }

    public void setModel(String[] model) {
        this.model = model;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    public void setClock(Long clock) {
        this.clock = clock;
    }

    @Override
    public Long getClockFrom() {
        return clockFrom;
    }

    public void setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
    }

    @Override
    public Long getClockTo() {
        return clockTo;
    }

    public void setClockTo(Long clockTo) {
        this.clockTo = clockTo;
    }

    @Override
    public Long getValraTec() {
        return valraTec;
    }

    public void setValraTec(Long valraTec) {
        this.valraTec = valraTec;
    }
}
