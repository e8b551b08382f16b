/*
 * Loads images into ImageViews with Glide in three styles: plain; circular with a default head
 * image while loading or on failure; and centre-cropped with rounded corners. Each call needs a
 * non-null context, because `!!` throws otherwise.
 */
package com.study.yixiuyigou.util.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.study.yixiuyigou.R

object GlideUtil {
    fun load(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context!!).load(url).into(imageView)
    }

    //圆形头像
    fun loadHead(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context!!).load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_head_default).error(R.mipmap.icon_head_default))
            .into(imageView)
    }

    //圆角图片，radius 单位 dp
    fun loadRound(context: Context?, url: String?, imageView: ImageView, radius: Int) {
        // The dp radius is converted to pixels the same way as Utils.dip2px. Centre-cropping runs
        // before rounding, so the corners are cut on the cropped image: radius 8 at density 3
        // gives 24 px corners.
        Glide.with(context!!).load(url)
            .transform(CenterCrop(), RoundedCorners((radius * context.resources.displayMetrics.density + 0.5f).toInt()))
            .into(imageView)
    }
}
