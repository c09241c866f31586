/*
 * Shows a horizontal strip of watch-face previews, built from the asset folders under "Digital
 * watch" and "Analog watch", and lets the user switch type, pick a face and open the screen's
 * actions. loadData lists the asset paths on a background dispatcher into urlList or
 * digitalMainList. It then builds a short preview list: the saved selection first, up to two other
 * faces, and the literal string "null". onResume rebuilds these preview lists from the cached
 * paths once both exist, or calls loadData for a type whose lists are still empty. The
 * "watch_type_digital" preference (default true) decides which list reaches previewAdapter and
 * showSelected.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity

import android.content.res.TypedArray
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ads.InterstitialHelper
import com.google.nativetemplates.utils.loadNativeAd
import handlers.TabClickListener
import handlers.ApplyClickListener
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.AnalogSelectClickListener
import app.listeners.CheckedChangeListener
import app.listeners.ComplicationClickListener
import app.listeners.SelectBgNextClickListener
import app.listeners.ShareClickListener
import app.listeners.SubscribeClickListener
import app.listeners.WatchBGSelectionListener
import app.listeners.WatchSelectResultListener
import app.preview.PreviewAdapter
import app.views.MenuClickListener
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R

/**
 * Uses binding, getPrefsHelper, digitalSelectedIndex, selectedAnalogIndex, selectedUrl,
 * loadPreview and resolveComplication, none of which are declared in this class.
 */
class VectorFlagSelectWatchBGActivity : VectorFlagBaseActivity() {
    /**
     * Assigned in onCreate; onBackPressed reads it, so it must not be touched before onCreate
     * runs.
     */
    lateinit var context: VectorFlagSelectWatchBGActivity
    @JvmField var previewAdapter: PreviewAdapter? = null
    /**
     * Full asset paths of every analog face, in free, pro, new folder order; selectedAnalogIndex
     * indexes into it.
     */
    @JvmField var urlList = ArrayList<String>()
    /**
     * Full asset paths of every digital face, in free, pro, new folder order; digitalSelectedIndex
     * indexes into it.
     */
    @JvmField var digitalMainList = ArrayList<String>()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the AndroidX
     * result API requires; results go to WatchSelectResultListener.
     */
    @JvmField val seeAllLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WatchSelectResultListener(this)
    )

    /**
     * At most three analog paths plus a trailing "null" entry, handed to previewAdapter when the
     * analog type is shown.
     */
    @JvmField var analogPreviewList = ArrayList<String>()
    @JvmField var digitalPreviewList = ArrayList<String>()

    // Collects the watch asset paths of the given type and builds the preview list from them.
    private fun loadData(type: String) {
        // Any type other than exactly "Digital" takes the analog branch.
        if (type == "Digital")
        {
            // The list is cleared on the main thread, filled on Dispatchers.Default, and the
            // adapter is updated back on Main after withContext returns.
            CoroutineScope(Dispatchers.Main).launch {
                digitalMainList.clear()
                // assets.list returns null or an empty array for a missing folder; the safe call
                // then adds nothing for that folder.
                withContext(Dispatchers.Default) {
                    assets.list("Digital watch/free")?.forEach { asset ->
                        Log.e("loadData", "loadData-----: Digital watch/free/$asset")
                        digitalMainList.add("Digital watch/free/$asset")
                    }
                    assets.list("Digital watch/pro")?.forEach { asset ->
                        Log.e("loadData", "loadData-----: Digital watch/pro/$asset")
                        digitalMainList.add("Digital watch/pro/$asset")
                    }
                    assets.list("Digital watch/new")?.forEach { asset ->
                        Log.e("loadData", "loadData-----: Digital watch/new/$asset")
                        digitalMainList.add("Digital watch/new/$asset")
                    }
                    // The preview list is rebuilt inside the background block, so it is complete
                    // before the Main part hands it to the adapter.
                    digitalPreviewList?.clear()
                    if (getPrefsHelper().isPremium) {
                        // Throws if the asset folders yield fewer entries than digitalSelectedIndex
                        // + 1, including when all three folders are empty.
                        digitalPreviewList.add(digitalMainList[digitalSelectedIndex])
                        // Premium users see the selection plus faces taken from the end of the
                        // list backwards, and index 0 is never taken by this loop. With 6 paths
                        // and selection 2, the loop takes 5 and 4, then stops at size 3.
                        for (i in digitalMainList.size - 1 downTo 1) {
                            if (i != digitalSelectedIndex) {
                                if (digitalPreviewList.size >= 3) {
                                    break
                                } else {
                                    digitalPreviewList.add(digitalMainList[i])
                                    continue
                                }
                            } else {
                                continue
                            }
                        }
                    } else {
                        digitalPreviewList.add(digitalMainList[digitalSelectedIndex])
                        // Non-premium users see the selection plus the first faces in list order.
                        // With 6 paths and selection 2, the loop takes 0 and 1, then stops at size
                        // 3.
                        for (i in digitalMainList.indices) {
                            if (i != digitalSelectedIndex) {
                                if (digitalPreviewList.size >= 3) {
                                    break
                                } else {
                                    digitalPreviewList.add(digitalMainList[i])
                                    continue
                                }
                            } else {
                                continue
                            }
                        }
                    }
                    // Always appended after the real paths, so the adapter receives up to three
                    // faces plus this literal "null" string.
                    digitalPreviewList.add("null")
                }
                // The adapter is only updated when digital is the shown type. The built lists
                // still stay cached for onResume.
                if (getPrefsHelper().prefs.getBoolean("watch_type_digital", true)) {
                    previewAdapter!!.setPreviewList(digitalPreviewList)
                    previewAdapter!!.setSelectedUrl(digitalMainList[digitalSelectedIndex])
                    showSelected(digitalMainList[digitalSelectedIndex])
                }
            }
        }
        else{
            // Same steps as the digital branch, applied to the analog folders, urlList and
            // selectedAnalogIndex.
            CoroutineScope(Dispatchers.Main).launch {
                // Cleared for the same reason as digitalMainList; each call rebuilds the analog paths
                // from scratch.
                urlList.clear()
                withContext(Dispatchers.Default) {
                    assets.list("Analog watch/free")?.forEach { asset ->
                        urlList.add("Analog watch/free/$asset")

                    }
                    assets.list("Analog watch/pro")?.forEach { asset ->
                        urlList.add("Analog watch/pro/$asset")
                    }
                    assets.list("Analog watch/new")?.forEach { asset ->
                        urlList.add("Analog watch/new/$asset")
                    }
                    analogPreviewList?.clear()
                    Log.e("loadData", "loadData: ${analogPreviewList.size}")
                    Log.e("loadData", "44--urlList: ${urlList.size}")

                    // Same choice rule as the digital branch: premium takes faces from the end
                    // backwards, and others take faces from the front.
                    if (getPrefsHelper().isPremium) {
                        Log.e("loadData", "urlList: ${urlList.size}")
                        analogPreviewList.add(urlList[selectedAnalogIndex])
                        for (i in urlList.size - 1 downTo 1) {
                            if (i != selectedAnalogIndex) {
                                if (analogPreviewList.size >= 3) {
                                    break
                                } else {
                                    analogPreviewList.add(urlList[i])
                                    continue
                                }
                            } else {
                                continue
                            }
                        }
                    } else {
                        analogPreviewList.add(urlList[selectedAnalogIndex])
                        for (i in urlList.indices) {
                            if (i != selectedAnalogIndex) {
                                if (analogPreviewList.size >= 3) {
                                    break
                                } else {
                                    analogPreviewList.add(urlList[i])
                                    continue
                                }
                            } else {
                                continue
                            }
                        }
                    }

                    analogPreviewList.add("null")

                }
                // Mirror of the digital check: analog reaches the adapter only when
                // "watch_type_digital" is false.
                if (!getPrefsHelper().prefs.getBoolean("watch_type_digital", true)){
                    previewAdapter!!.setPreviewList(analogPreviewList)
                    previewAdapter!!.setSelectedUrl(urlList[selectedAnalogIndex])
                    showSelected(urlList[selectedAnalogIndex])
                }
            }
        }
    }

    // The face of the shown list that is selected: the one the preview, see-all and Apply start from.
    private fun showSelected(url: String) {
        // Stored before loadPreview so that later actions on this screen see the same face that is
        // being previewed.
        selectedUrl = url
        loadPreview(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The native ad container starts hidden and is handed to loadNativeAd to fill.
        binding.nativeAdsMainLayout.visibility = View.GONE
        loadNativeAd(this, this, binding.nativeAdLayout)
        // Set after super.onCreate and setContentView; onBackPressed depends on this assignment.
        context = this

        binding.customView.visibility = View.GONE
        binding.settingsLayout.visibility = View.GONE
        binding.topLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.VISIBLE
        binding.btnCustomBottom.visibility = View.GONE
        binding.btnCustomTop.visibility = View.GONE
        binding.btnPresetGridLayout.visibility = View.VISIBLE
        // Apply is the bottom bar here (ApplyClickListener below); the other screens' apply button is not used.
        binding.applyButton.visibility = View.GONE

        // The preview strip scrolls sideways, one entry per face in the current preview list.
        binding.rvSelectWatch.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // Taps on previews are routed to WatchBGSelectionListener, which receives this activity.
        previewAdapter = PreviewAdapter(this).apply {
            listener = WatchBGSelectionListener(this@VectorFlagSelectWatchBGActivity)
        }

        binding.rvSelectWatch.adapter = previewAdapter

        // Each control gets a listener object holding this activity. The integer passed to three
        // of them is taken as given.
        binding.btnAnalogTab.setOnClickListener(TabClickListener(this, 1))
        binding.btnSelectAnalog.setOnClickListener(AnalogSelectClickListener(this))
        binding.bottomLayout.setOnClickListener(ApplyClickListener(this, 1))
        binding.btnMainMenu.setOnClickListener(MenuClickListener(this, 1))
        binding.btnPremium.setOnClickListener(SubscribeClickListener(this))
        binding.btnShare.setOnClickListener(ShareClickListener(this))
        binding.nextSelectBg.setOnClickListener(SelectBgNextClickListener(this))
        binding.complication.setOnClickListener(ComplicationClickListener(this))

        // The background drawable and the checked state both follow "is24Hour", which defaults to
        // true, so the 24-hour look is used when it was never saved.
        if (getPrefsHelper().prefs.getBoolean("is24Hour", true)) {
            binding.tglDigitalStyle.setBackgroundResource(R.drawable.format_24)
        } else {
            binding.tglDigitalStyle.setBackgroundResource(R.drawable.format_12)
        }
        binding.tglDigitalStyle.isChecked = getPrefsHelper().prefs.getBoolean("is24Hour", true)
        // Attached only after isChecked is set, so setting the initial state does not call
        // CheckedChangeListener.
        binding.tglDigitalStyle.setOnCheckedChangeListener(CheckedChangeListener(this))
    }

    override fun onResume() {
        super.onResume()

        // Each return to the screen scrolls back to the top.
        binding.scrollView.scrollY = 0

        // Only hides the button. Nothing here makes it visible again if premium is lost during
        // this activity's life.
        if (getPrefsHelper().isPremium) {
            binding.btnPremium.visibility = View.GONE
        }

        binding.watchPreview.setShortCutVisible(
            getPrefsHelper().prefs.getBoolean("toggle_button_status", false)
        )

        // Each corner reads its own preference key, with defaults 1 to 4. resolveComplication
        // turns the stored int into what the preview corner takes.
        var top_left = getPrefsHelper().prefs.getInt("TOP_LEFT", 1)
        binding.watchPreview.setTopLeft(resolveComplication(top_left))

        var top_right = getPrefsHelper().prefs.getInt("TOP_RIGHT", 2)
        binding.watchPreview.setTopRight(resolveComplication(top_right))

        var bottom_left = getPrefsHelper().prefs.getInt("BOTTOM_LEFT", 3)
        binding.watchPreview.setBottomLeft(resolveComplication(bottom_left))

        var bottom_right = getPrefsHelper().prefs.getInt("BOTTOM_RIGHT", 4)
        binding.watchPreview.setBottomRight(resolveComplication(bottom_right))

        // Premium state can change while the activity is away, so the adapter is refreshed on
        // every resume.
        previewAdapter?.let { listAdapter ->
            listAdapter.isPremium = getPrefsHelper().isPremium
            listAdapter.notifyDataSetChanged()
        }

        // Read once here and used below to choose which tab and indicator are shown.
        val selectWatchType = getPrefsHelper().prefs.getBoolean("watch_type_digital", true)
        digitalSelectedIndex = getPrefsHelper().prefs.getInt("selected_digital_pos", 0)
        selectedAnalogIndex = getPrefsHelper().prefs.getInt("selected_analog_pos", 0)

        // Both lists are filled only after loadData has finished once for analog. Until then, this
        // falls through to loadData, which works in the background and updates the adapter later.
        if (analogPreviewList.size != 0 && urlList.size != 0) {
            analogPreviewList?.clear()

            // Premium here is read from the "Premium" int preference equal to 1, while loadData
            // reads getPrefsHelper().isPremium.
            if (getPrefsHelper().prefs.getInt("Premium", 0) == 1) {
                // Same selection rule as loadData, applied synchronously to the cached urlList
                // with the index just read from preferences.
                analogPreviewList.add(urlList[selectedAnalogIndex])
                for (i in urlList.size - 1 downTo 1) {
                    if (i != selectedAnalogIndex) {
                        if (analogPreviewList.size >= 3) {
                            break
                        } else {
                            analogPreviewList.add(urlList[i])
                            continue
                        }
                    } else {
                        continue
                    }
                }
            } else {
                analogPreviewList.add(urlList[selectedAnalogIndex])
                for (i in urlList.indices) {
                    if (i != selectedAnalogIndex) {
                        if (analogPreviewList.size >= 3) {
                            break
                        } else {
                            analogPreviewList.add(urlList[i])
                            continue
                        }
                    } else {
                        continue
                    }
                }

            }

            // Keeps the same trailing "null" entry that loadData adds, so both paths give the
            // adapter the same list shape.
            analogPreviewList.add("null")
            // Only the shown type's list reaches the adapter. The other list is rebuilt so it is
            // current when the type changes.
            if (!getPrefsHelper().prefs.getBoolean("watch_type_digital", true)){
                previewAdapter!!.setPreviewList(analogPreviewList)
                previewAdapter!!.setSelectedUrl(urlList[selectedAnalogIndex])
                showSelected(urlList[selectedAnalogIndex])
            }
        } else loadData("Analog")

        // Digital counterpart of the analog check above: the lists are reused when loadData has
        // already filled them.
        if (digitalPreviewList.size != 0 && digitalMainList.size != 0) {
            digitalPreviewList?.clear()

            if (getPrefsHelper().prefs.getInt("Premium", 0) == 1) {
                digitalPreviewList.add(digitalMainList[digitalSelectedIndex])
                for (i in digitalMainList.size - 1 downTo 1) {
                    if (i != digitalSelectedIndex) {
                        if (digitalPreviewList.size >= 3) {
                            break
                        } else {
                            digitalPreviewList.add(digitalMainList[i])
                            continue
                        }
                    } else {
                        continue
                    }
                }
            } else {
                digitalPreviewList.add(digitalMainList[digitalSelectedIndex])
                for (i in digitalMainList.indices) {
                    if (i != digitalSelectedIndex) {
                        if (digitalPreviewList.size >= 3) {
                            break
                        } else {
                            digitalPreviewList.add(digitalMainList[i])
                            continue
                        }
                    } else {
                        continue
                    }
                }

            }

            digitalPreviewList.add("null")

            if (getPrefsHelper().prefs.getBoolean("watch_type_digital", true)){
                previewAdapter!!.setPreviewList(digitalPreviewList)
                previewAdapter!!.setSelectedUrl(digitalMainList[digitalSelectedIndex])
                showSelected(digitalMainList[digitalSelectedIndex])
            }
        } else loadData("Digital")

        // Both selected positions were read from preferences before the lists were built above,
        // so the rebuild uses the saved ones.
        if (selectWatchType == true) {
            // The selected flags on btnAnalogTab and btnSelectAnalog, and which of selectdDigital
            // or selectdAnalog is visible, flip with the saved type. The 12/24-hour toggle only
            // shows for digital.
            binding.btnAnalogTab.isSelected = true
            binding.btnSelectAnalog.isSelected = false
            binding.tglDigitalStyle.visibility = View.VISIBLE
            binding.selectdAnalog.visibility = View.GONE
            binding.selectdDigital.visibility = View.VISIBLE
            digitalSelectedIndex = getPrefsHelper().prefs.getInt("selected_digital_pos", 0)
        } else {
            binding.selectdAnalog.visibility = View.VISIBLE
            binding.selectdDigital.visibility = View.GONE
            binding.tglDigitalStyle.visibility = View.GONE
            binding.btnAnalogTab.isSelected = false
            binding.btnSelectAnalog.isSelected = true
            selectedAnalogIndex = getPrefsHelper().prefs.getInt("selected_analog_pos", 0)
        }

        // obtainTypedArray needs recycle after the ids are read; the resource id falls back to 0
        // for any entry that is not a resource.
        val complicationId: TypedArray = resources.obtainTypedArray(R.array.complication_icon)
        val complicationIds = IntArray(complicationId.length())
        for (i in 0 until complicationIds.size) {
            complicationIds[i] = complicationId.getResourceId(i, 0)
        }
        complicationId.recycle()
    }

    override fun onBackPressed() {
        // When showAd returns false, back closes every activity in the task through
        // finishAffinity. When it returns true, this method does not finish the activity.
        if (!InterstitialHelper.getInstance(context).showAd(context, true)) {
            finishAffinity()
        }
    }
}
