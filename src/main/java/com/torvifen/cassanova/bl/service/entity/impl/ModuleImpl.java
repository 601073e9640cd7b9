/*
 * Holds a module's id, name and description for two transports. The JSONElement annotation on each
 * getter and setter pair names the JSON key for that value, and the Parcelable methods carry the
 * same three values through an Android Parcel. writeToParcel and the Parcel constructor must keep
 * the same order: id, then name, then description. Parcel values are read back by position, so a
 * change of order in one method alone would shift each value onto the wrong field.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.Module;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Module mapped to JSON through the getter and setter annotations.
 */
public class ModuleImpl implements Module {

    /**
     * Android looks up this public static CREATOR to rebuild modules. It delegates to the Parcel
     * constructor and builds arrays typed as the Module interface, not as this class.
     */
    public static final Parcelable.Creator<Module> CREATOR = new Parcelable.Creator<Module>() {

        public Module createFromParcel(Parcel in) {
            return new ModuleImpl(in);
        }

        public Module[] newArray(int size) {
            return (new Module[size]);
        }

    };

    private Long mId;

    private String mName;

    private String mDescription;

    public ModuleImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    /**
     * Every setter returns this so calls chain, e.g. new ModuleImpl().setId(1L).setName(name).
     */
    @JSONElement(name = "id", type = Long.class)
    public Module setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Module setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Module setDescription(String description) {
        mDescription = description;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mDescription);
    }

    @SuppressWarnings("unchecked")
    public ModuleImpl(Parcel in) {
        ClassLoader loader = ModuleImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
    }

}
