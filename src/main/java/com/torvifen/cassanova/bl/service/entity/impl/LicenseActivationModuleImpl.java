/*
 * Ties one module to a license activation through its own id and the nested Module. JSON mapping
 * goes through the annotated pairs, and Android parcelling through writeToParcel, the Parcel
 * constructor and CREATOR. LicenseActivationImpl lists these under licenseActivationModules and
 * parcels each one as a list element.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.Module;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.LicenseActivationModule;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of LicenseActivationModule mapped to JSON through the getter and setter annotations.
 */
public class LicenseActivationModuleImpl implements LicenseActivationModule {

    public static final Parcelable.Creator<LicenseActivationModule> CREATOR = new Parcelable.Creator<LicenseActivationModule>() {

        public LicenseActivationModule createFromParcel(Parcel in) {
            return new LicenseActivationModuleImpl(in);
        }

        public LicenseActivationModule[] newArray(int size) {
            return (new LicenseActivationModule[size]);
        }

    };

    private Long mId;

    private Module mModule;

    public LicenseActivationModuleImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public LicenseActivationModule setId(Long id) {
        mId = id;
        return this;
    }

    /**
     * The module is declared by its interface, and the annotation names ModuleImpl as the concrete
     * class for JSON.
     */
    @JSONElement(name = "module", type = ModuleImpl.class)
    public Module getModule() {
        return mModule;
    }

    @JSONElement(name = "module", type = ModuleImpl.class)
    public LicenseActivationModule setModule(Module module) {
        mModule = module;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes two values, id then module, and the Parcel constructor reads them back in that order.
     * The module is written as a nested value.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mModule);
    }

    @SuppressWarnings("unchecked")
    public LicenseActivationModuleImpl(Parcel in) {
        // The loader lets readValue find the module's class when rebuilding it.
        ClassLoader loader = LicenseActivationModuleImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mModule = (Module) in.readValue(loader);
    }

}
