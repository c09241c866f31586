@file:JvmName("NativeAdLoader")

package com.google.nativetemplates.utils

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

/** Loads a native ad into [container]; the slot stays hidden until an ad arrives. */
fun loadNativeAd(context: Context, activity: Activity, container: FrameLayout) =
    c_2.c(activity, e_2(context, container, activity))
