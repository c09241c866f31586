/*
 * Shows a grid of watch-face URLs passed in by the caller, and closes with a cancelled result on
 * back. onCreate loads a native ad into flAds, then reads the list and the selected URL from the
 * Intent and gives them to WatchFaceGridAdapter with a bottom-to-top layout animation. Back
 * presses, including the toolbar up button, first go through InterstitialHelper.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity

import ads.InterstitialHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.animation.AnimationUtils
import databinding.SeeAllBinding
import androidx.appcompat.app.AppCompatActivity
import app.listeners.SeeAllItemClickCallback
import app.preview.WatchFaceGridAdapter
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R
import app.views.PrefsHelper

class VectorSeeAllWatchFacesActivity : AppCompatActivity() {
    lateinit var context: VectorSeeAllWatchFacesActivity
    lateinit var binding: SeeAllBinding
    lateinit var sharedPreferences: PrefsHelper
    @JvmField var urlList: ArrayList<String> = ArrayList()
    lateinit var adapter: WatchFaceGridAdapter
    lateinit var selectedUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SeeAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        com.google.nativetemplates.utils.AdUtils.loadNativeAd(
            this,
            com.google.nativetemplates.utils.NativeAdSlotListener(this, binding.flAds, this)
        )
        context = this

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        sharedPreferences = PrefsHelper(this)
        // Requires the "url_list" extra: if it is missing, casting null to ArrayList throws, and
        // the same holds for "selected_url" below.
        urlList =
            intent.getStringArrayListExtra("url_list") as ArrayList<String>
        // When isAdRemoved is true, the list is reversed in place, so [a, b, c] is shown as c, b,
        // a.
        if (sharedPreferences.isAdRemoved) urlList.reverse()
        val selectedPosition = intent.getIntExtra("selected_pos", 0)
        selectedUrl = intent.getStringExtra("selected_url") as String
        for (i in 0 until urlList.size) {
            Log.e("My_path", "onCreate: " + urlList[i])
        }
        adapter = WatchFaceGridAdapter(
            context,
            selectedUrl,
            urlList,
            SeeAllItemClickCallback(this)

        )
        val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_bottom_to_top_animation)
        // The animation is attached and scheduled before the adapter is set, so it plays when the
        // grid first lays out its cells.
        binding.rvWatchFaces.layoutAnimation = animation
        adapter.urlList = urlList
        binding.rvWatchFaces.scheduleLayoutAnimation()
        binding.rvWatchFaces.adapter = adapter
        adapter.selectedUrl = selectedUrl
        adapter.notifyDataSetChanged()

    }

    override fun onBackPressed() {
        // The screen closes here with RESULT_CANCELED and an empty Intent only when showAd returns
        // false; when it returns true, this method does nothing more.
        if (!InterstitialHelper.getInstance(context).showAd(context, true)) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
