/*
 * Wraps an Album so Android can pass it inside a Parcel. write and read each begin with one int.
 * That int is either a fresh id from the shared IdentityCollection followed by the fields, or the
 * id of an instance already handled in that collection, which read resolves back to the same
 * object. read must consume the fields in exactly the order write emits them: filekey, img, polls,
 * ispolled, mId, userid. Reordering either side shifts every later value.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class Album$$Parcelable
    implements Parcelable, ParcelWrapper<com.selnelor.iparty.model.entities.Album>
{

    /**
     * The wrapped Album; getParcel returns this same reference.
     */
    private com.selnelor.iparty.model.entities.Album album;

    public Album$$Parcelable(com.selnelor.iparty.model.entities.Album wrapped) {
        album = wrapped;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with a new IdentityCollection; nested writes must be passed
        // that same instance.
        write(album, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes one int first, then the six fields only for an instance not written before in this
     * IdentityCollection.
     */
    public static void write(com.selnelor.iparty.model.entities.Album album, Parcel parcel, int flags, IdentityCollection identities) {
        // an instance already written is stored only by its id
        int existingId = identities .getKey(album);
        // getKey yields -1 for an instance not yet in the collection, so any other value is a
        // back-reference.
        if (existingId!=-1) {
            parcel .writeInt(existingId);
        } else {
            // put registers the album and returns its new id, which read uses as the key when
            // later references point back to it.
            int type= identities .put(album);
            parcel .writeInt(type);
            parcel .writeString(album .filekey);
            parcel .writeString(album .img);
            parcel .writeInt(album .polls);
            parcel .writeInt(album .ispolled);
            parcel .writeInt(album .mId);
            parcel .writeString(album .userid);
        }
    }

    @Override
    public com.selnelor.iparty.model.entities.Album getParcel() {
        return album;
    }

    /**
     * Android uses CREATOR to rebuild the wrapper; each parcel read gets its own new
     * IdentityCollection.
     */
    public final static Parcelable.Creator<Album$$Parcelable> CREATOR = new Parcelable.Creator<Album$$Parcelable>() {


        @Override
        public Album$$Parcelable createFromParcel(Parcel parcel) {
            return new Album$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Album$$Parcelable[] newArray(int size) {
            return new Album$$Parcelable[size] ;
        }

    }
    ;

    public static com.selnelor.iparty.model.entities.Album read(Parcel parcel, IdentityCollection identities) {
        int id = parcel .readInt();
        // An id this collection already holds is either a finished back-reference or an object
        // still under construction.
        if (identities .containsKey(id)) {
            // A reserved id means the parcel refers to an object whose read has not finished, so
            // reading cannot go on and throws.
            if (identities .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.selnelor.iparty.model.entities.Album) identities .get(id) );
            }
        } else {
            // The id is reserved before any field is read, so a nested reference to it during this
            // read is caught above.
            int reservedId= identities .reserve();
            com.selnelor.iparty.model.entities.Album result;
            String filekey = parcel .readString();
            String img = parcel .readString();
            int polls = parcel .readInt();
            int ispolled = parcel .readInt();
            // The first four fields are read before the object exists because they feed the
            // four-argument constructor. mId and userid are assigned after it.
            result = new com.selnelor.iparty.model.entities.Album(filekey, img, polls, ispolled);
            // The reserved slot is replaced by the built object, so later reads of this id return
            // it instead of throwing.
            identities .put(reservedId, result);
            result .mId = parcel .readInt();
            result .userid = parcel .readString();
            return result;
        }
    }

}
