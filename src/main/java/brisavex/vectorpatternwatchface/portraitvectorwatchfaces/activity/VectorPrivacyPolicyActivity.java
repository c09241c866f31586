/*
 * Only inflates R.layout.privacy_policy; all the content comes from that layout, with no state,
 * listeners or data loading in code.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/** The overflow menu's privacy policy screen. */
public class VectorPrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }
}
