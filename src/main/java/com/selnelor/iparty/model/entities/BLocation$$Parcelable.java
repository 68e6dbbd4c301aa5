/*
 * Wraps a BLocation so Android can pass it inside a Parcel. Each object is written as one int
 * first: a new id followed by city, latitude, district, addrStr and longitude, or only the id of
 * an instance already written with the same IdentityCollection. read consumes the same sequence
 * and returns the earlier instance for a repeated id.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class BLocation$$Parcelable
    implements Parcelable, ParcelWrapper<com.selnelor.iparty.model.entities.BLocation>
{

    /**
     * The wrapped BLocation, returned unchanged by getParcel.
     */
    private com.selnelor.iparty.model.entities.BLocation location;

    public BLocation$$Parcelable(com.selnelor.iparty.model.entities.BLocation wrapped) {
        location = wrapped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means back-references only span this
        // single parcel write.
        write(location, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes one int, then the fields only for an instance not yet written with this
     * IdentityCollection.
     */
    public static void write(com.selnelor.iparty.model.entities.BLocation location, Parcel parcel, int flags, IdentityCollection identities) {
        // an instance already written is stored only by its id
        int existingId = identities .getKey(location);
        // -1 from getKey marks an instance not seen yet; any other value is written alone as a
        // reference.
        if (existingId!=-1) {
            parcel .writeInt(existingId);
        } else {
            // Registering before the fields are written makes a later reference to the same object
            // become just this id.
            int type= identities .put(location);
            parcel .writeInt(type);
            parcel .writeString(location .city);
            parcel .writeDouble(location .latitude);
            parcel .writeString(location .district);
            parcel .writeString(location .addrStr);
            parcel .writeDouble(location .longitude);
        }
    }

    @Override
    public com.selnelor.iparty.model.entities.BLocation getParcel() {
        return location;
    }

    public final static Parcelable.Creator<BLocation$$Parcelable> CREATOR = new Parcelable.Creator<BLocation$$Parcelable>() {


        @Override
        public BLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new BLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BLocation$$Parcelable[] newArray(int size) {
            return new BLocation$$Parcelable[size] ;
        }

    }
    ;

    public static com.selnelor.iparty.model.entities.BLocation read(Parcel parcel, IdentityCollection identities) {
        int id = parcel .readInt();
        if (identities .containsKey(id)) {
            // A reserved id points at an object still being built, so the read throws rather than
            // return a partial instance.
            if (identities .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.selnelor.iparty.model.entities.BLocation) identities .get(id) );
            }
        } else {
            // The id is reserved before construction so a repeated id during this read is detected
            // as a loop.
            int reservedId= identities .reserve();
            com.selnelor.iparty.model.entities.BLocation result;
            // Built with the no-arg constructor and registered right away, before any field is
            // read.
            result = new com.selnelor.iparty.model.entities.BLocation();
            identities .put(reservedId, result);
            // Order must match write: city, latitude, district, addrStr, longitude. Reading a
            // double where a string was written misreads everything after it.
            result .city = parcel .readString();
            result .latitude = parcel .readDouble();
            result .district = parcel .readString();
            result .addrStr = parcel .readString();
            result .longitude = parcel .readDouble();
            return result;
        }
    }

}
