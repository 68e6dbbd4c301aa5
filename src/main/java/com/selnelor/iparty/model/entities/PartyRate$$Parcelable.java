/*
 * Flattens a PartyRate and its user list into an Android Parcel and rebuilds it. writeToParcel and
 * the CREATOR each start a fresh IdentityCollection and pass it through write/read and on into
 * PartyRateUser$$Parcelable, so one id space covers the whole object tree. Every object is
 * preceded by an int id. A first occurrence is followed by its fields, while a repeat is just the
 * id. Read must consume values in the exact order write produces them: id, partyName, partyId,
 * user count, then each user.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PartyRate$$Parcelable implements Parcelable, ParcelWrapper<PartyRate> {
    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final PartyRateCreator CREATOR = new PartyRateCreator();
    private PartyRate partyRate;

    public PartyRate$$Parcelable(PartyRate rate) {
        partyRate = rate;
    }

    public static void write(PartyRate partyRate, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey gives -1 when this instance has not yet been written into the current parcel.
        int identity = identityMap.getKey(partyRate);
        if (identity != -1) {
            // already written: store only a back-reference
            parcel.writeInt(identity);
            return;
        } else {
            parcel.writeInt(identityMap.put(partyRate));
            parcel.writeString(partyRate.partyName);
            parcel.writeString(partyRate.partyId);
            if (partyRate.users == null) {
                parcel.writeInt(-1);
                return;
            } else {
                // The count is written before the users so read can size the list; for example,
                // two users write 2 followed by two user records.
                parcel.writeInt(partyRate.users.size());
                Iterator it = partyRate.users.iterator();
                while (it.hasNext()) {
                    PartyRateUser$$Parcelable.write((PartyRateUser) it.next(), parcel, i, identityMap);
                }
                return;
            }
        }
    }

    public static PartyRate read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // The new object is registered under its id before any field is read, so a
            // back-reference to this id met while reading users resolves to this same object.
            int reservation = identityMap.reserve();
            PartyRate partyRate = new PartyRate();
            identityMap.put(reservation, partyRate);
            partyRate.partyName = parcel.readString();
            partyRate.partyId = parcel.readString();
            int size = parcel.readInt();
            // a negative size marks a null list
            ArrayList arrayList = size < 0 ? null : new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(PartyRateUser$$Parcelable.read(parcel, identityMap));
            }
            partyRate.users = arrayList;
            return partyRate;
        } else if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (PartyRate) identityMap.get(identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public PartyRate getParcel() {
        return partyRate;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A fresh map per call means ids only link objects inside this one parcel.
        write(partyRate, parcel, i, new IdentityCollection());
    }

    public static final class PartyRateCreator implements Creator<PartyRate$$Parcelable> {
        public PartyRate$$Parcelable createFromParcel(Parcel parcel) {
            return new PartyRate$$Parcelable(PartyRate$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PartyRate$$Parcelable[] newArray(int i) {
            return new PartyRate$$Parcelable[i];
        }
    }
}
