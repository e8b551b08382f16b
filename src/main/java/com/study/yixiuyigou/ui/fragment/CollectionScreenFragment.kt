/*
 * Bottom sheet that lets the user choose which kind of collected item to show, using the codes 0
 * to 6 (all, video, audio, live, image-text, series, package). The current code arrives in the
 * arguments built by instance. onCreate reads it, and onCreateView uses it to tint that row's text
 * with the theme color. Tapping a row sends its code to the listener given to
 * setOnItemClickListener, then closes the sheet.
 */
package com.study.yixiuyigou.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.util.Utils

/**
 * 收藏筛选Fragment
 */
class CollectionScreenFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Current filter code; a value outside 0 to 6 leaves every row untinted.
     */
    private var type = 0
    private var listener: OnItemClickListener? = null

    /**
     * Builds a new fragment that carries type in its arguments; onCreate reads them with
     * arguments!!, so a fragment created without arguments fails there.
     */
    fun instance(type: Int): CollectionScreenFragment {
        val fragment = CollectionScreenFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, in onCreate, so that it applies to the dialog built for this
        // sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        type = arguments!!.getInt("type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collection_screen, container, false)
        // These codes match the ones onClick sends, for example 3 tints the live row and tapping
        // the live row sends 3.
        when (type) {
            0 -> view.findViewById<TextView>(R.id.tv_all_collection).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            1 -> view.findViewById<TextView>(R.id.tv_video).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            2 -> view.findViewById<TextView>(R.id.tv_audio).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            3 -> view.findViewById<TextView>(R.id.tv_live).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            4 -> view.findViewById<TextView>(R.id.tv_image_text).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            5 -> view.findViewById<TextView>(R.id.tv_series).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            6 -> view.findViewById<TextView>(R.id.tv_package).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        }

        view.findViewById<RelativeLayout>(R.id.rl_all_collection).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_package).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_series).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_live).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_video).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_audio).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_image_text).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        return view
    }

    /**
     * The listener must be set before any tap, or listener!! throws; the sheet closes after every
     * click handled here, even for an id not listed.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_all_collection -> listener!!.onItemClick(0)
            R.id.rl_live -> listener!!.onItemClick(3)
            R.id.rl_video -> listener!!.onItemClick(1)
            R.id.rl_audio -> listener!!.onItemClick(2)
            R.id.rl_image_text -> listener!!.onItemClick(4)
            R.id.rl_series -> listener!!.onItemClick(5)
            R.id.rl_package -> listener!!.onItemClick(6)
        }
        dismiss()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Receives the chosen filter code, 0 to 6.
     */
    interface OnItemClickListener {
        fun onItemClick(type: Int)
    }
}
