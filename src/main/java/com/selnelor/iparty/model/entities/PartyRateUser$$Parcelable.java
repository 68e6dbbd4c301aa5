/*
 * Copies a PartyRateUser into and out of an Android Parcel for Parceler. Every record starts with
 * an int id from an IdentityCollection. The first time an instance is written, its id is followed
 * by its three strings; a repeat writes only the id, so read can hand back the instance it already
 * built. write and read must stay mirror images, field for field.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

/**
 * Parcelable for PartyRateUser, written in the order userid, nickname, avatar.
 */
public class PartyRateUser$$Parcelable
    implements Parcelable, ParcelWrapper<com.selnelor.iparty.model.entities.PartyRateUser>
{

    private com.selnelor.iparty.model.entities.PartyRateUser partyRateUser;

    public PartyRateUser$$Parcelable(com.selnelor.iparty.model.entities.PartyRateUser wrapped) {
        partyRateUser = wrapped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per top-level write, matched by a fresh one in createFromParcel, so
        // ids start over in every parcel.
        write(partyRateUser, parcel, flags, new IdentityCollection());
    }

    public static void write(com.selnelor.iparty.model.entities.PartyRateUser partyRateUser, Parcel parcel, int flags, IdentityCollection identities) {
        // -1 means this instance has not yet been written into this parcel.
        int existingId = identities .getKey(partyRateUser);
        if (existingId!=-1) {
            parcel .writeInt(existingId);
        } else {
            parcel .writeInt(identities .put(partyRateUser));
            // Must match the three reads at the bottom; reordering lines on one side only would
            // swap the values on the other.
            parcel .writeString(partyRateUser .userid);
            parcel .writeString(partyRateUser .nickname);
            parcel .writeString(partyRateUser .avatar);
        }
    }

    @Override
    public com.selnelor.iparty.model.entities.PartyRateUser getParcel() {
        return partyRateUser;
    }

    public final static Parcelable.Creator<PartyRateUser$$Parcelable> CREATOR = new Parcelable.Creator<PartyRateUser$$Parcelable>() {


        @Override
        public PartyRateUser$$Parcelable createFromParcel(Parcel parcel) {
            return new PartyRateUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PartyRateUser$$Parcelable[] newArray(int size) {
            return new PartyRateUser$$Parcelable[size] ;
        }

    }
    ;

    public static com.selnelor.iparty.model.entities.PartyRateUser read(Parcel parcel, IdentityCollection identities) {
        int id = parcel .readInt();
        if (identities .containsKey(id)) {
            // A reserved id belongs to an instance still being built, so meeting it again means a
            // reference cycle that cannot be resolved.
            if (identities .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.selnelor.iparty.model.entities.PartyRateUser) identities .get(id) );
            }
        } else {
            int reservedId= identities .reserve();
            com.selnelor.iparty.model.entities.PartyRateUser result;
            result = new com.selnelor.iparty.model.entities.PartyRateUser();
            // The new instance is stored under its id before its fields are read, so a later
            // record with the same id returns it rather than reaching the reserved branch.
            identities .put(reservedId, result);
            result .userid = parcel .readString();
            result .nickname = parcel .readString();
            result .avatar = parcel .readString();
            return result;
        }
    }

}
