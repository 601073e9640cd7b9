package com.torvifen.cassanova.app.db.settings.entity.impl;

import java.util.Date;

/**
 * Which settings a search returns; a null field does not filter. SettingRepository copies it into
 * the settings DAO's QueryOptions: clock is the exact clock, clockFrom and valraTec lower bounds,
 * clockTo the upper bound.
 */
public class SettingFilterImpl {

    public String[] id;

    public String[] key;

    public String[] value;

    public Boolean device;

    public Boolean local;

    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public Boolean live;

    public Date lastUpdate;

    public SettingFilterImpl() {

    }
}
