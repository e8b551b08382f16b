/*
 * Shows a bottom sheet of course type labels from a string array and marks the row whose index was
 * passed to instance as checked. Tapping a row sends that index and its label to the listener,
 * then closes the sheet. The position reaches onCreate only through the arguments bundle that
 * instance sets. onCreateView then builds one CourseTypeBean per label, with isCheck set to 1 only
 * on the matching index.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CourseTypeBean
import com.study.yixiuyigou.ui.adapter.CourseTypeAdapter

/**
 * 课程分类筛选（学习记录），下标即 goods_type，0 为全部
 */
class CourseTypeFragment : BottomSheetDialogFragment() {

    /**
     * Index of the preselected row. It is read from arguments in onCreate and compared against
     * each label's index when the list is built.
     */
    private var checkPosition = 0
    private var listener: OnTypeClickListener? = null

    /**
     * Builds and returns a new fragment and never touches the receiver's own fields, so the
     * returned instance is the one to show and to give a listener.
     */
    fun instance(checkPosition: Int): CourseTypeFragment {
        val fragment = CourseTypeFragment()
        val bundle = Bundle()
        bundle.putInt("checkPosition", checkPosition)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Throws if the fragment was created without instance, because arguments is then null.
        checkPosition = arguments!!.getInt("checkPosition")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_course_type, container, false)
        val list = resources.getStringArray(R.array.course_type).mapIndexed { index, type ->
            CourseTypeBean().apply {
                courseType = type
                // For example, with checkPosition 2 only the third label gets isCheck 1 and all
                // others get 0.
                isCheck = if (index == checkPosition) 1 else 0
            }
        }
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        val adapter = CourseTypeAdapter(R.layout.item_course_type, list)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        //选中分类，回传后收起
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onTypeClick(position, list[position].courseType)
            // Closes the sheet after the listener has already received the chosen index and label.
            dismiss()
        }
        // The close button dismisses without calling the listener, so the caller keeps its current
        // type.
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        return view
    }

    fun setOnTypeClickListener(listener: OnTypeClickListener) {
        this.listener = listener
    }

    interface OnTypeClickListener {
        fun onTypeClick(position: Int, type: String)
    }
}
