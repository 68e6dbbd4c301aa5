/*
 * Writes a PartyLocation into an Android Parcel and rebuilds it, covering its own shopname and url
 * plus the address and coordinate fields it inherits from BLocation. Like the other wrappers, it
 * keys each instance in an IdentityCollection. When Party writes it with a shared collection, one
 * location referenced twice is sent and restored once.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PartyLocation$$Parcelable
    implements Parcelable, ParcelWrapper<PartyLocation>
{
    public static final PartyLocationCreator CREATOR = new PartyLocationCreator();
    private PartyLocation partyLocation;

    public PartyLocation$$Parcelable(PartyLocation partylocation)
    {
        partyLocation = partylocation;
    }

    public static void write(PartyLocation partylocation, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A new instance's record is its key followed by seven fields: five strings and two
        // doubles, interleaved in a fixed order.
        int j = identityMap.getKey(partylocation);
        if (j != -1)
            parcel.writeInt(j);
        else
        {
            parcel.writeInt(identityMap.put(partylocation));
            parcel.writeString(partylocation.shopname);
            parcel.writeString(partylocation.url);
            parcel.writeString(partylocation.city);
            // latitude and longitude go out as doubles, so read must call readDouble at exactly
            // these two positions.
            parcel.writeDouble(partylocation.latitude);
            parcel.writeString(partylocation.district);
            parcel.writeString(partylocation.addrStr);
            parcel.writeDouble(partylocation.longitude);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public PartyLocation getParcel()
    {
        return partyLocation;
    }

    public static PartyLocation read(Parcel parcel, IdentityCollection identityMap)
    {
        int j = parcel.readInt();
        PartyLocation partylocation;
        if (identityMap.containsKey(j))
        {
            // A reserved key belongs to an object still being filled, so a record pointing back to
            // it stops the read with an exception.
            if (identityMap.isReserved(j))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            partylocation = (PartyLocation) identityMap.get(j);
        }
        else
        {
            // The empty instance is registered under the key that write assigned before its fields
            // are read.
            int reservation = identityMap.reserve();
            partylocation = new PartyLocation();
            identityMap.put(reservation, partylocation);
            partylocation.shopname = parcel.readString();
            partylocation.url = parcel.readString();
            partylocation.city = parcel.readString();
            partylocation.latitude = parcel.readDouble();
            partylocation.district = parcel.readString();
            partylocation.addrStr = parcel.readString();
            partylocation.longitude = parcel.readDouble();
        }
        return partylocation;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh collection per call limits identity sharing to this one write.
        write(partyLocation, parcel, i, new IdentityCollection());
    }

    public static final class PartyLocationCreator
        implements Creator<PartyLocation$$Parcelable>
    {
        public PartyLocation$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PartyLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PartyLocation$$Parcelable[] newArray(int i)
        {
            return new PartyLocation$$Parcelable[i];
        }
    }

}
