// Stand-in for android.support.wearable.complications.ComplicationProviderInfo (Wear OS watch-face
// library, not served). No provider system runs here, so no instance is ever made.
package android.support.wearable.complications;

public class ComplicationProviderInfo {
}
