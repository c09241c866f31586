@file:JvmName("NativeAdLoader")

package com.google.nativetemplates.utils

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

/** Loads a native ad into [container]; the slot stays hidden until an ad arrives. */
fun loadNativeAd(context: Context, activity: Activity, container: FrameLayout) =
    AdUtils.loadNativeAd(activity, NativeAdSlotListener(context, container, activity))
