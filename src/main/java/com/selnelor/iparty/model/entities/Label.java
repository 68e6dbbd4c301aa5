/*
 * Data holder for a label, marked @Parcel so Parceler can copy its public fields, and Serializable
 * for Java serialization.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Label implements Serializable {
    public int size;
    public int vertical;
    public int id;
    public String label;
    public int align;
    public int opacity;
    public String userid;
    public int seq;

    @Override
    public String toString() {
        // Leaves out id and userid.
        return "Label{" +
                "label='" + label + '\'' +
                ", seq=" + seq +
                ", align=" + align +
                ", vertical=" + vertical +
                ", size=" + size +
                ", opacity=" + opacity +
                '}';
    }
}
