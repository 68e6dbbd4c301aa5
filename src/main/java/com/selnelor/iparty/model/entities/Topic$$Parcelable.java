/*
 * Flattens a Topic into an Android Parcel and rebuilds it, using an IdentityCollection created per
 * parcel so that a repeated instance is written once and then referred to by its int id. A record
 * is an id followed, on first occurrence only, by subjectid, url and desc in that fixed order.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topic$$Parcelable implements Parcelable, ParcelWrapper<Topic> {
    public static final TopicCreator CREATOR = new TopicCreator();
    private Topic topic;

    public Topic$$Parcelable(Topic topic) {
        this.topic = topic;
    }

    public static void write(Topic topic, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(topic);
        // getKey gives -1 for an instance not yet written in this parcel. Any other value means
        // only the id needs storing.
        if (identity != -1) {
            // already written: store only a back-reference
            parcel.writeInt(identity);
            return;
        }
        // put assigns the id, and it is written before the fields so that read meets the id first.
        parcel.writeInt(identityMap.put(topic));
        parcel.writeInt(topic.subjectid);
        parcel.writeString(topic.url);
        parcel.writeString(topic.desc);
    }

    public static Topic read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // The object is registered before its fields are read, matching PartyRate's scheme
            // even though Topic holds no nested objects.
            int reservation = identityMap.reserve();
            Topic topic = new Topic();
            identityMap.put(reservation, topic);
            topic.subjectid = parcel.readInt();
            topic.url = parcel.readString();
            topic.desc = parcel.readString();
            return topic;
        } else if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // A known id returns the instance already built, so shared references stay the same
            // object after reading.
            return (Topic) identityMap.get(identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Topic getParcel() {
        return topic;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A new map per call keeps ids local to this parcel.
        write(topic, parcel, i, new IdentityCollection());
    }

    public static final class TopicCreator implements Creator<Topic$$Parcelable> {
        public Topic$$Parcelable createFromParcel(Parcel parcel) {
            return new Topic$$Parcelable(Topic$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Topic$$Parcelable[] newArray(int i) {
            return new Topic$$Parcelable[i];
        }
    }
}
