// Stand-in for android.support.wearable.complications.ComplicationHelperActivity (Wear OS watch-face
// library, not served): only the permission-request intent the face starts.
package android.support.wearable.complications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ComplicationHelperActivity extends Activity {
    public static final String ACTION_PERMISSION_REQUEST_ONLY =
            "android.support.wearable.complications.ACTION_PERMISSION_REQUEST_ONLY";

    public static Intent createPermissionRequestHelperIntent(Context context, ComponentName watchFace) {
        return new Intent(context, ComplicationHelperActivity.class)
                .setAction(ACTION_PERMISSION_REQUEST_ONLY)
                .putExtra("android.support.wearable.complications.EXTRA_WATCH_FACE_COMPONENT_NAME", watchFace);
    }
}
