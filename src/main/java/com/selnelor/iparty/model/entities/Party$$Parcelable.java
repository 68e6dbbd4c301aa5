/*
 * Flattens a Party, including its two Joiner lists, its location and its topic, into an Android
 * Parcel and rebuilds it. One IdentityCollection is shared with the nested PartyLocation and Topic
 * writers and readers. An instance reached twice within one top-level write is therefore sent once
 * and restored as a single object. write and read walk the same 22 fields in the same order.
 * Adding, dropping or moving a field on one side only shifts every later read and corrupts the
 * result.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Party$$Parcelable
    implements Parcelable, ParcelWrapper<Party>
{
    public static final PartyCreator CREATOR = new PartyCreator();
    private Party party;

    public Party$$Parcelable(Party party1)
    {
        party = party1;
    }

    public static void write(Party party1, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A value other than -1 means this Party was already written under this collection, so
        // only its key is emitted.
        int j = identityMap.getKey(party1);
        if (j != -1)
            parcel.writeInt(j);
        else
        {
            parcel.writeInt(identityMap.put(party1));
            // Fields go out in this exact order. The Joiner lists are handed to
            // JoinerListParcelConverter, which receives no IdentityCollection.
            parcel.writeString(party1.msg);
            parcel.writeInt(party1.partyState);
            parcel.writeString(party1.address);
            parcel.writeString(party1.code);
            (new JoinerListParcelConverter()).toParcel(party1.womens, parcel);
            parcel.writeInt(party1.cityId);
            parcel.writeInt(party1.photos);
            parcel.writeInt(party1.subjectId);
            (new JoinerListParcelConverter()).toParcel(party1.mens, parcel);
            parcel.writeInt(party1.number);
            parcel.writeString(party1.partyDesc);
            parcel.writeString(party1.cityName);
            parcel.writeString(party1.partyBtn);
            parcel.writeInt(party1.favours);
            parcel.writeString(party1.partyName);
            // The nested writers reuse identityMap, so a location or topic already written earlier
            // in the same write appears as a bare key.
            PartyLocation$$Parcelable.write(party1.partyLocation, parcel, i, identityMap);
            Topic$$Parcelable.write(party1.topic, parcel, i, identityMap);
            parcel.writeString(party1.time);
            parcel.writeInt(party1.usertotal);
            parcel.writeString(party1.position);
            parcel.writeInt(party1.partyid);
            parcel.writeString(party1.partyImg);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Party getParcel()
    {
        return party;
    }

    public static Party read(Parcel parcel, IdentityCollection identityMap)
    {
        int j = parcel.readInt();
        Party party1;
        if (identityMap.containsKey(j))
        {
            // A reserved key means the instance is still being built and cannot be handed out, so
            // reading stops with an exception.
            if (identityMap.isReserved(j))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            party1 = (Party) identityMap.get(j);
        }
        else
        {
            // Registering the new Party before reading its fields lets later back references in
            // this record resolve to it.
            int reservation = identityMap.reserve();
            party1 = new Party();
            identityMap.put(reservation, party1);
            party1.msg = parcel.readString();
            party1.partyState = parcel.readInt();
            party1.address = parcel.readString();
            party1.code = parcel.readString();
            // The raw List cast accepts whatever the converter returns, without a type check.
            party1.womens = (List) (new JoinerListParcelConverter()).fromParcel(parcel);
            party1.cityId = parcel.readInt();
            party1.photos = parcel.readInt();
            party1.subjectId = parcel.readInt();
            party1.mens = (List) (new JoinerListParcelConverter()).fromParcel(parcel);
            party1.number = parcel.readInt();
            party1.partyDesc = parcel.readString();
            party1.cityName = parcel.readString();
            party1.partyBtn = parcel.readString();
            party1.favours = parcel.readInt();
            party1.partyName = parcel.readString();
            party1.partyLocation = PartyLocation$$Parcelable.read(parcel, identityMap);
            party1.topic = Topic$$Parcelable.read(parcel, identityMap);
            party1.time = parcel.readString();
            party1.usertotal = parcel.readInt();
            party1.position = parcel.readString();
            party1.partyid = parcel.readInt();
            party1.partyImg = parcel.readString();
        }
        return party1;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new collection per call means identity sharing covers only one top-level write.
        write(party, parcel, i, new IdentityCollection());
    }

    public static final class PartyCreator
        implements Creator<Party$$Parcelable>
    {
        public Party$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Party$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Party$$Parcelable[] newArray(int i)
        {
            return new Party$$Parcelable[i];
        }
    }

}
