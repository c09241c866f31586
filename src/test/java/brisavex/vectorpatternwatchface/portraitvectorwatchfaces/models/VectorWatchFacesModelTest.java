/*
 * Checks that a watch-face model written to a Parcel and read back through CREATOR equals the
 * original.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VectorWatchFacesModelTest {

    @Test
    public void parcelRoundTripKeepsDirsUrlAndName() {
        VectorWatchFacesModel model = new VectorWatchFacesModel(
                Arrays.asList(new VectorWatchFacesModel.Dir("Digital watch/free/a", "vector_art_preview.webp")),
                "Digital watch/free/a", "a");
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The write leaves the parcel's position at its end, so it is rewound before reading;
        // otherwise createFromParcel would find no data.
        parcel.setDataPosition(0);
        VectorWatchFacesModel copy = VectorWatchFacesModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // This relies on the model's equals comparing the dirs list, the URL and the name.
        assertEquals(model, copy);
    }
}
