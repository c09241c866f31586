/*
 * Shows a screen whose button opens the Play Store on the phone through VectorConnectionHelper,
 * but only after a watch has been reported connected. Each onResume asks the helper whether a
 * watch is connected. On success it registers a state listener that sets the button label and the
 * connection flag, then starts verification. Until the listener reports a connection, taps only
 * show a toast.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class VectorMainActivity : Activity() {
    var installBtn: LinearLayout? = null
    var textInstall: TextView? = null
    var installationHelper: VectorConnectionHelper? = null
    /**
     * Set false by the failed callback and true only by isWearConnected, so it keeps its last
     * value between resumes.
     */
    var isWatchConnect = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        installBtn = findViewById(R.id.lin_open)
        textInstall = findViewById(R.id.txt_open)
        installationHelper = VectorConnectionHelper(this)
        val textView = findViewById<TextView>(R.id.mytext)
        textView?.isSelected = true
        installBtn.let {
            it!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!isWatchConnect) {
                        toast(this@VectorMainActivity, "Watch not connected")
                    } else {
                        installationHelper!!.openPlayStoreOnPhone()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the connection state and label are checked again each time
        // the user comes back.
        installationHelper!!.checkWatchConnectOrNot(object : VectorConnectionHelper.Callback {
            override fun failed() {
                isWatchConnect = false
            }

            override fun success() {

                // The listener is set before verifyInstallation is called, so what that check
                // reports reaches the label and the flag.
                installationHelper!!.setButterflyOnWatchStateListener(object : VectorConnectionHelper.ButterflyOnWatchState {
                    override fun isWearAppInstalled(isInstalled: Boolean) {
                        if (isInstalled) textInstall!!.setText("Open on Phone") else textInstall!!.setText("Install on Phone")
                    }

                    override fun isWearConnected() {
                        isWatchConnect = true
                    }
                })
                // A new scope is created on each resume; coroutines started in it run on the
                // Android main thread.
                installationHelper!!.verifyInstallation(CoroutineScope(Dispatchers.Main))
            }
        })
    }
}
