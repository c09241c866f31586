/*
 * Receives the provider info for a watch face complication and logs it against the face.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces

import android.support.wearable.complications.ComplicationProviderInfo
import android.support.wearable.complications.ProviderInfoRetriever

/**
 * Gets callbacks from ProviderInfoRetriever and holds the face and engine it was created for.
 */
internal class VectorWatchFaceEngineRetrieveInitialComplicationsData(
    private val face: VectorWatchFace,
    private val engine: VectorWatchFace.Engine
) : ProviderInfoRetriever.OnProviderInfoReceivedCallback() {
    override fun onProviderInfoReceived(
        watchFaceComplicationId: Int,
        complicationProviderInfo: ComplicationProviderInfo?
    ) {
        log(face, "wear", "onProviderInfoReceived: $complicationProviderInfo")
        if (watchFaceComplicationId != 0) {
            val rightComplicationId = face.mRightComplicationId
        }
    }

}
