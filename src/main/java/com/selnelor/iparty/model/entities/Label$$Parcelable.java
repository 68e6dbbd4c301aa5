/*
 * Writes a Label into an Android Parcel and rebuilds it, keying instances in an
 * IdentityCollection. A Label met twice in one write is sent once and read back as the same
 * object. write and read must move the eight fields in exactly the same order. CREATOR is what the
 * platform uses to turn a Parcel back into this wrapper.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Label$$Parcelable
    implements Parcelable, ParcelWrapper<Label>
{
    public static final LabelCreator CREATOR = new LabelCreator();
    private Label label1;

    public Label$$Parcelable(Label label)
    {
        label1 = label;
    }

    public static void write(Label label, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey yields -1 for an instance not yet written, and any other value is a back
        // reference, so only that int goes out. For example, writing one Label twice into the same
        // collection emits its full record once and then just its key.
        int j = identityMap.getKey(label);
        if (j != -1)
            parcel.writeInt(j);
        else
        {
            parcel.writeInt(identityMap.put(label));
            parcel.writeInt(label.size);
            parcel.writeInt(label.vertical);
            parcel.writeInt(label.id);
            parcel.writeString(label.label);
            parcel.writeInt(label.align);
            parcel.writeInt(label.opacity);
            parcel.writeString(label.userid);
            parcel.writeInt(label.seq);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Label getParcel()
    {
        return label1;
    }

    public static Label read(Parcel parcel, IdentityCollection identityMap)
    {
        // The leading int is either a known key, which returns the instance already built, or a
        // new key, which starts a full record.
        int j = parcel.readInt();
        Label label;
        if (identityMap.containsKey(j))
        {
            if (identityMap.isReserved(j))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            label = (Label) identityMap.get(j);
        }
        else
        {
            // The empty Label is registered under its key before its fields are read. A key found
            // still reserved means a record points back to an unfinished object, and read stops
            // there.
            int reservation = identityMap.reserve();
            label = new Label();
            identityMap.put(reservation, label);
            label.size = parcel.readInt();
            label.vertical = parcel.readInt();
            label.id = parcel.readInt();
            label.label = parcel.readString();
            label.align = parcel.readInt();
            label.opacity = parcel.readInt();
            label.userid = parcel.readString();
            label.seq = parcel.readInt();
        }
        return label;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh collection per call limits identity sharing to one top-level write.
        write(label1, parcel, i, new IdentityCollection());
    }

    public static final class LabelCreator
        implements Creator<Label$$Parcelable>
    {
        public Label$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Label$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Label$$Parcelable[] newArray(int i)
        {
            return new Label$$Parcelable[i];
        }
    }

}
