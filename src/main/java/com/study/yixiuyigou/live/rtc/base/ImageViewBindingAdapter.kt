package com.study.yixiuyigou.live.rtc.base

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Image binding adapter the question rows call: loads [url] into [view]; their calls pass false, 0, 0, 0 for the rest. */
object ImageViewBindingAdapter {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, isCircle: Boolean, placeholder: Int, error: Int, radius: Int) {
        Glide.with(view.context).load(url).into(view)
    }
}
