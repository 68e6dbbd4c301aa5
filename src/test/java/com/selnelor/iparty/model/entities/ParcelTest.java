/*
 * Checks that a Topic wrapped by Parceler, written to an Android Parcel, read back and unwrapped
 * keeps its id, link and description.
 */
package com.selnelor.iparty.model.entities;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelTest {

    @Test
    public void topicSurvivesParcelRoundTrip() {
        Topic topic = new Topic();
        topic.subjectid = 7;
        topic.url = "http://host/topic?id=7";
        topic.desc = "周末聚会";
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(topic), 0);
        // Rewinds to the start, since writing leaves the position at the end and reading begins at
        // the current position.
        parcel.setDataPosition(0);
        // Uses the generated wrapper's class loader so the Parcel can find its CREATOR.
        Parcelable read = parcel.readParcelable(Topic$$Parcelable.class.getClassLoader());
        Topic back = Parcels.unwrap(read);
        assertEquals(7, back.subjectid);
        assertEquals(topic.url, back.url);
        assertEquals(topic.desc, back.desc);
    }
}
