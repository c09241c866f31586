package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.TreeSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * The host's asset listing as Android gives it: Robolectric lists the files of subfolders too
 * ("face_01/vector_art_data.json"), Android only the folder's own entries ("face_01"), sorted. Set in
 * robolectric.properties for every test and start.
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager10.nativeList(ptr, path);
        if (entries == null) {
            return null;
        }
        // A nested listing repeats a folder once per file ("face_01/a", "face_01/b"). Cutting each
        // entry at its first slash and collecting into a TreeSet leaves one sorted "face_01".
        Set<String> names = new TreeSet<>();
        for (String entry : entries) {
            names.add(entry.contains("/") ? entry.substring(0, entry.indexOf('/')) : entry);
        }
        return names.toArray(new String[0]);
    }
}
