/*
 * Shows a bottom-sheet dialog that lists question types as tabs, built from a question list passed
 * in through arguments. instance packs the question list, position, activity type and type id into
 * a bundle, and onCreate reads them back into fields. onCreateView then drops types whose question
 * list is null and hands the rest, with those three ints, to the tab adapter. Tapping a tab
 * forwards its position to the listener set through setOnSheetClickListener and closes the sheet.
 */
package com.study.yixiuyigou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.entity.QuestionTypeBean
import com.study.yixiuyigou.ui.adapter.TabControlAdapter
import com.study.yixiuyigou.widget.FontIconView

class AnswerSheetFragment : BottomSheetDialogFragment() {

    /**
     * Initial position, passed unchanged to the adapter; it is distinct from the tapped position
     * that the click callback reports.
     */
    private var position = 0
    private var questionBean: QuestionListBean? = null
    private var activityType: Int = 1
    private var typeId: Int = 1
    private var listener: OnSheetClickListener? = null

    /**
     * Because this is a member function, a caller needs an existing fragment to call it; it
     * returns a new fragment carrying the arguments, not the receiver.
     */
    fun instance(questionBean: QuestionListBean,position:Int, activityType: Int,typeId:Int): AnswerSheetFragment {
        val sheetFragment = AnswerSheetFragment()
        val bundle = Bundle()
        bundle.putParcelable("questionBean", questionBean)
        bundle.putInt("position", position)
        bundle.putInt("activityType", activityType)
        bundle.putInt("typeId", typeId)
        sheetFragment.arguments = bundle
        return sheetFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling setStyle here in onCreate, before the dialog is built, lets the custom
        // bottom-sheet theme apply to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            // The field defaults (0, 1, 1) survive only when arguments are null; a bundle that
            // lacks a key yields 0 from getInt instead.
            questionBean = it.getParcelable<QuestionListBean>("questionBean")
            position = it.getInt("position")
            activityType = it.getInt("activityType")
            typeId = it.getInt("typeId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_answer_sheet, container, false)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)

        // Only question types that actually contain questions are shown as tabs
        val beanList: MutableList<QuestionTypeBean> = ArrayList()
        // The !! throws a NullPointerException if the sheet was created without a questionBean
        // argument, for example when it is constructed directly rather than through instance.
        for (i in 0 until questionBean!!.data.size) {
            if (questionBean!!.data[i].questionList != null) {
                beanList.add(questionBean!!.data[i])
            }
        }
        val adapter = TabControlAdapter(R.layout.item_tab_control, beanList, activityType, position,typeId)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        adapter.setOnTabControlClickListener(object : TabControlAdapter.OnTabControlClickListener {
            override fun onTabControlClick(position: Int) {
                // The listener is not kept in arguments: a sheet recreated after a configuration
                // change has none, and a tapped tab only closes it.
                listener?.onSheetClick(position)
                dismiss()
            }
        })

        view.findViewById<FontIconView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        return view
    }

    interface OnSheetClickListener {
        fun onSheetClick(position: Int)
    }

    fun setOnSheetClickListener(listener: OnSheetClickListener) {
        this.listener = listener
    }
}
