/*
 * A bottom sheet that shares a web page to a WeChat chat or to Moments, using the url, title and
 * thumb arguments. Each option calls share with its scene, and share builds a WXWebpageObject
 * message. It sends the message at once when there is no thumbnail or thumb is "vip", which uses a
 * bundled image. Otherwise Glide first loads the thumbnail from thumb. send scales any bitmap to
 * THUMB_SIZE square and sends through a WeChat API created with Utils.getWechatAppId. The sheet
 * dismisses itself as soon as share starts, so a Glide load completes after the sheet is gone.
 */
package com.study.yixiuyigou.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 分享到微信好友/朋友圈（网页）。thumb 为 "vip" 时用本地会员图，否则按网络图片加载缩略图
 */
class ShareFragment : BottomSheetDialogFragment() {

    /**
     * 返回新的实例，参数放在 arguments 中
     */
    fun newInstance(url: String?, title: String?, thumb: String?): ShareFragment {
        val fragment = ShareFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("title", title)
        bundle.putString("thumb", thumb)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_share, container, false)
        view.findViewById<View>(R.id.tv_wechat).setOnClickListener { share(SendMessageToWX.Req.WXSceneSession) }
        view.findViewById<View>(R.id.tv_circle).setOnClickListener { share(SendMessageToWX.Req.WXSceneTimeline) }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        return view
    }

    private fun share(scene: Int) {
        // The application context ties the Glide request and the WeChat API to the application
        // rather than to this fragment, which is dismissed before the image may arrive.
        val context = requireContext().applicationContext
        val webpage = WXWebpageObject()
        webpage.webpageUrl = arguments?.getString("url")
        val message = WXMediaMessage(webpage)
        message.title = arguments?.getString("title")
        val thumb = arguments?.getString("thumb")
        // A null or empty thumb sends with no thumbnail, and "vip" sends with the bundled image.
        if (thumb.isNullOrEmpty() || thumb == "vip") {
            val bitmap = if (thumb == "vip") BitmapFactory.decodeResource(context.resources, R.mipmap.icon_vip_light) else null
            send(context, message, bitmap, scene)
        } else {
            // Asks Glide for a 100×100 bitmap. Both ready and failed loads still send, the latter
            // without a thumbnail.
            Glide.with(context).asBitmap().load(thumb).into(object : CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    send(context, message, resource, scene)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    send(context, message, null, scene)
                }

                // No bitmap is kept, so there is nothing to release.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
        dismiss()
    }

    private fun send(context: Context, message: WXMediaMessage, thumb: Bitmap?, scene: Int) {
        if (thumb != null) {
            // Forced to exactly THUMB_SIZE on both sides, so a non-square image is stretched, e.g.
            // 200×100 becomes 100×100.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true))
        }
        val req = SendMessageToWX.Req()
        // The millisecond timestamp makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        WXAPIFactory.createWXAPI(context, Utils.getWechatAppId(context)).sendReq(req)
    }

    companion object {
        private const val THUMB_SIZE = 100
    }
}
