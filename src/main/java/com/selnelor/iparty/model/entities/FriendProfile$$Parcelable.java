/*
 * Wraps a FriendProfile for passing through an Android Parcel, including its photos list of Album
 * and labels list of Label. Each profile starts with one int: a new id followed by all fields, or
 * only the id of a profile already written with the same IdentityCollection. Lists are written as
 * a count and then each element through that element's own write, all sharing the caller's
 * IdentityCollection. A count of -1 stands for a null list. read must walk the exact same
 * sequence, including the relation field between the two lists.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

/**
 * Hand-ordered Parcelable for FriendProfile. Its nested Album and Label entries share the caller's
 * IdentityCollection, so repeated references are handled within one parcel.
 */
public class FriendProfile$$Parcelable
    implements Parcelable, ParcelWrapper<com.selnelor.iparty.model.entities.FriendProfile>
{

    /**
     * The wrapped profile, handed back unchanged by getParcel.
     */
    private com.selnelor.iparty.model.entities.FriendProfile friendProfile;

    public FriendProfile$$Parcelable(com.selnelor.iparty.model.entities.FriendProfile wrapped) {
        friendProfile = wrapped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write; nested Album and Label writes below
        // receive this same instance.
        write(friendProfile, parcel, flags, new IdentityCollection());
    }

    public static void write(com.selnelor.iparty.model.entities.FriendProfile profile, Parcel parcel, int flags, IdentityCollection identities) {
        // an instance already written is stored only by its id
        int existingId = identities .getKey(profile);
        // -1 from getKey means the profile is new; any other value is written alone as a
        // back-reference.
        if (existingId!=-1) {
            parcel .writeInt(existingId);
        } else {
            // put returns the id recorded for this profile, which read uses as the key for later
            // references.
            int type= identities .put(profile);
            parcel .writeInt(type);
            parcel .writeString(profile .career);
            parcel .writeString(profile .signature);
            parcel .writeInt(profile .sex);
            parcel .writeString(profile .birth);
            parcel .writeString(profile .avatar);
            parcel .writeString(profile .userId);
            // A null list is written as count -1 so read can restore null rather than an empty
            // list; an empty list writes 0.
            if (profile .photos == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(profile .photos.size());
                for (com.selnelor.iparty.model.entities.Album photo : profile .photos) {
                    // Sharing identities means an Album appearing twice is fully written once,
                    // then only by id. For example, photos [a, a] writes 2, a's id and fields,
                    // then a's id alone.
                    Album$$Parcelable.write(photo, parcel, flags, identities);
                }
            }
            // relation sits between the two lists; read expects it at exactly this point.
            parcel .writeInt(profile .relation);
            // Same -1 convention as photos, so a null labels list survives the round trip as null.
            if (profile .labels == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(profile .labels.size());
                for (com.selnelor.iparty.model.entities.Label label : profile .labels) {
                    Label$$Parcelable.write(label, parcel, flags, identities);
                }
            }
            // These five scalars come after the labels list in the parcel, unlike their
            // declaration order in FriendProfile.
            parcel .writeInt(profile .score);
            parcel .writeString(profile .nickname);
            parcel .writeString(profile .company);
            parcel .writeInt(profile .ranking);
            parcel .writeInt(profile .height);
        }
    }

    @Override
    public com.selnelor.iparty.model.entities.FriendProfile getParcel() {
        return friendProfile;
    }

    public final static Parcelable.Creator<FriendProfile$$Parcelable> CREATOR = new Parcelable.Creator<FriendProfile$$Parcelable>() {


        @Override
        public FriendProfile$$Parcelable createFromParcel(Parcel parcel) {
            return new FriendProfile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FriendProfile$$Parcelable[] newArray(int size) {
            return new FriendProfile$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Reads one profile; nested Album and Label reads use the same IdentityCollection as this call.
     */
    public static com.selnelor.iparty.model.entities.FriendProfile read(Parcel parcel, IdentityCollection identities) {
        // The leading int is the profile's id, either new or a reference to one read earlier with
        // these identities.
        int id = parcel .readInt();
        if (identities .containsKey(id)) {
            // A reserved id names a profile whose read is still in progress, so deserialization
            // throws instead of returning a half-built object.
            if (identities .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.selnelor.iparty.model.entities.FriendProfile) identities .get(id) );
            }
        } else {
            // Reserving first lets nested reads detect a reference back to this profile.
            int reservedId= identities .reserve();
            com.selnelor.iparty.model.entities.FriendProfile result;
            result = new com.selnelor.iparty.model.entities.FriendProfile();
            // Registered before fields are read, so once the reserved slot holds the object,
            // nested references to its id resolve to it.
            identities .put(reservedId, result);
            result .career = parcel .readString();
            result .signature = parcel .readString();
            result .sex = parcel .readInt();
            result .birth = parcel .readString();
            result .avatar = parcel .readString();
            result .userId = parcel .readString();
            // Any negative count, not only -1, is treated as a null list.
            int photoCount = parcel .readInt();
            ArrayList<com.selnelor.iparty.model.entities.Album> photos;
            if (photoCount < 0) {
                photos = null;
            } else {
                // The list is presized to the count; each element is read through
                // Album$$Parcelable with the shared identities, so repeated Albums come back as
                // one instance.
                photos = new ArrayList<com.selnelor.iparty.model.entities.Album>(photoCount);
                int index = 0;
                com.selnelor.iparty.model.entities.Album photo;
                while (index < photoCount) {
                    // For photos written as [a, a], the second read sees a known id and returns
                    // the first Album object.
                    photo = (Album$$Parcelable.read(parcel, identities));
                    photos .add(photo);
                    ++index;
                }
            }
            result .photos = photos;
            // Read here, between the two lists, to match the write order.
            result .relation = parcel .readInt();
            int labelCount = parcel .readInt();
            ArrayList<com.selnelor.iparty.model.entities.Label> labels;
            if (labelCount < 0) {
                labels = null;
            } else {
                labels = new ArrayList<com.selnelor.iparty.model.entities.Label>(labelCount);
                int index = 0;
                com.selnelor.iparty.model.entities.Label label;
                while (index < labelCount) {
                    // Labels resolve through the same identities, so a Label repeated in the list
                    // is the same object after reading.
                    label = (Label$$Parcelable.read(parcel, identities));
                    labels .add(label);
                    ++index;
                }
            }
            result .labels = labels;
            // Trailing scalars are read in write order: score, nickname, company, ranking, height.
            result .score = parcel .readInt();
            result .nickname = parcel .readString();
            result .company = parcel .readString();
            result .ranking = parcel .readInt();
            result .height = parcel .readInt();
            return result;
        }
    }

}
