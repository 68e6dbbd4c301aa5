/*
 * Converts an ArrayList of Joiner to and from a Parcel item by item. Each item is wrapped with
 * Parcels.wrap on write and unwrapped on read using Joiner's class loader.
 */
package com.selnelor.iparty.model.entities;

import android.os.Parcel;

import org.parceler.Parcels;
import org.parceler.converter.ArrayListParcelConverter;

public class JoinerListParcelConverter extends ArrayListParcelConverter<Joiner> {
    @Override
    public void itemToParcel(Joiner input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public Joiner itemFromParcel(Parcel parcel) {
        return Parcels.unwrap(parcel.readParcelable(Joiner.class.getClassLoader()));
    }
}
