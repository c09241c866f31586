/*
 * Shows the R.layout.tutorial screen and hands this activity to a CloseActivityOnClickListener set
 * on btnClose.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CloseActivityOnClickListener;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/** The overflow menu's "How to use" screen; its close button ends it. */
public class VectorTutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial);
        // findViewById returns null when the layout has no btnClose, and this call would then
        // throw NullPointerException.
        findViewById(R.id.btnClose).setOnClickListener(new CloseActivityOnClickListener(this));
    }
}
