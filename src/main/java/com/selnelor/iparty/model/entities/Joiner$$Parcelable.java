/*
 * Wraps a Joiner for an Android Parcel. Each Joiner is written as one int, then career, sex,
 * nickname, avatar and userid for a new instance, or only its id when the same instance was
 * already written with this IdentityCollection. read follows the same order and returns the
 * earlier object for a repeated id.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class Joiner$$Parcelable
    implements Parcelable, ParcelWrapper<com.selnelor.iparty.model.entities.Joiner>
{

    /**
     * The wrapped Joiner, returned unchanged by getParcel.
     */
    private com.selnelor.iparty.model.entities.Joiner joiner;

    public Joiner$$Parcelable(com.selnelor.iparty.model.entities.Joiner wrapped) {
        joiner = wrapped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets its own IdentityCollection, so ids only mean something within
        // this parcel.
        write(joiner, parcel, flags, new IdentityCollection());
    }

    public static void write(com.selnelor.iparty.model.entities.Joiner joiner, Parcel parcel, int flags, IdentityCollection identities) {
        // an instance already written is stored only by its id
        int existingId = identities .getKey(joiner);
        // -1 from getKey marks a Joiner not written yet; otherwise only its id is stored.
        if (existingId!=-1) {
            parcel .writeInt(existingId);
        } else {
            // Registering the Joiner makes later writes of the same instance emit just this id.
            int type= identities .put(joiner);
            parcel .writeInt(type);
            parcel .writeString(joiner .career);
            parcel .writeInt(joiner .sex);
            parcel .writeString(joiner .nickname);
            parcel .writeString(joiner .avatar);
            parcel .writeString(joiner .userid);
        }
    }

    @Override
    public com.selnelor.iparty.model.entities.Joiner getParcel() {
        return joiner;
    }

    public final static Parcelable.Creator<Joiner$$Parcelable> CREATOR = new Parcelable.Creator<Joiner$$Parcelable>() {


        @Override
        public Joiner$$Parcelable createFromParcel(Parcel parcel) {
            return new Joiner$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Joiner$$Parcelable[] newArray(int size) {
            return new Joiner$$Parcelable[size] ;
        }

    }
    ;

    public static com.selnelor.iparty.model.entities.Joiner read(Parcel parcel, IdentityCollection identities) {
        int id = parcel .readInt();
        if (identities .containsKey(id)) {
            // A reserved id refers to a Joiner still being read, so reading throws instead of
            // returning a partial object.
            if (identities .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.selnelor.iparty.model.entities.Joiner) identities .get(id) );
            }
        } else {
            // Reserving before construction lets a nested reference to this id be caught as a
            // loop.
            int reservedId= identities .reserve();
            com.selnelor.iparty.model.entities.Joiner result;
            result = new com.selnelor.iparty.model.entities.Joiner();
            // The Joiner is registered before its fields are read, so the reserved slot is filled
            // immediately.
            identities .put(reservedId, result);
            // Field order must match write exactly: career, sex, nickname, avatar, userid.
            result .career = parcel .readString();
            result .sex = parcel .readInt();
            result .nickname = parcel .readString();
            result .avatar = parcel .readString();
            result .userid = parcel .readString();
            return result;
        }
    }

}
