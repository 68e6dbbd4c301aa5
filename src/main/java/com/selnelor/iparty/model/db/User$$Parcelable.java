/*
 * Flattens a User into an Android Parcel and rebuilds it so users can be passed between
 * components. write and read must keep the same field order, since a Parcel is read back by
 * position: adding or reordering a field in one but not the other shifts every later value. An
 * IdentityCollection maps each instance to an int key, so a User already written in the same pass
 * is stored as just its key.
 */
package com.selnelor.iparty.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel implementation for class : [User]
 **/
public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {
    /**
     * Android looks this static CREATOR field up by name when unparcelling; it rebuilds the
     * wrapper through read.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();
    private User user;

    public User$$Parcelable(User user) {
        this.user = user;
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(user);
        // The instance was already written in this pass, so only its key goes out, and read
        // resolves the key to the earlier instance.
        if(identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(user));
            parcel.writeString(user.career);
            parcel.writeString(user.city);
            parcel.writeString(user.sex);
            parcel.writeString(user.birth);
            parcel.writeString(user.avatar);
            parcel.writeInt(user.cityId);
            parcel.writeString(user.message);
            parcel.writeString(user.impasswd);
            parcel.writeString(user.userid);
            parcel.writeString(user.password);
            parcel.writeString(user.phone);
            parcel.writeString(user.nickname);
            parcel.writeString(user.company);
            parcel.writeInt(user.height);
        }
    }

    public static User read(Parcel parcel, IdentityCollection identityMap) {
        User user;
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            user = (User)identityMap.get(identity);
        }
        else {
            // The key is reserved and the empty User registered before its fields are read, so a
            // reference back to it during reading finds this instance. Hitting a still-reserved
            // key above means its construction had not finished.
            int key = identityMap.reserve();
            user = new User();
            identityMap.put(key,user);
            user.career = parcel.readString();
            user.city = parcel.readString();
            user.sex = parcel.readString();
            user.birth = parcel.readString();
            user.avatar = parcel.readString();
            user.cityId = parcel.readInt();
            user.message = parcel.readString();
            user.impasswd = parcel.readString();
            user.userid = parcel.readString();
            user.password = parcel.readString();
            user.phone = parcel.readString();
            user.nickname = parcel.readString();
            user.company = parcel.readString();
            user.height = parcel.readInt();
        }
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection is made per call, so identity sharing spans only one
        // writeToParcel.
        write(user, parcel, flags, new IdentityCollection());
    }

    @Override
    public User getParcel() {
        return user;
    }

    public static final class ParcelableCreator implements Parcelable.Creator<User$$Parcelable>{
        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
                return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    }
}
