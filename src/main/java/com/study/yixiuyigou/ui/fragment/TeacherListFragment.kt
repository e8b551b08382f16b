/*
 * Shows a horizontal list of teachers passed as a Parcelable list in arguments. onAttach looks up
 * the host activity as OnTeacherClickListener, onCreate copies the teachers into list, and
 * initView binds the adapter to that list. A click reports the tapped index, which is also the
 * teacher's index in the list given to instance.
 */
package com.study.yixiuyigou.ui.fragment

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseFragment
import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.ui.adapter.TeacherListAdapter

/**
 * 授课老师列表
 * 点击回调给实现了 OnTeacherClickListener 的宿主 Activity，position 即 teachers 中的位置
 */
class TeacherListFragment : BaseFragment() {

    private val list: MutableList<TeacherBean> = ArrayList()
    /**
     * Null when the host activity does not implement OnTeacherClickListener; clicks are then
     * ignored.
     */
    private var listener: OnTeacherClickListener? = null

    fun instance(teachers: ArrayList<TeacherBean>): TeacherListFragment {
        val fragment = TeacherListFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("list", teachers)
        fragment.arguments = bundle
        return fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = activity as? OnTeacherClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs arguments holding "list", as set by instance; otherwise one of the !! throws. Each
        // onCreate appends to the same list field.
        list.addAll(arguments!!.getParcelableArrayList<TeacherBean>("list")!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_teacher_list
    }

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Horizontal, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = TeacherListAdapter(R.layout.item_course_teacher, list)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onTeacherClick(position)
        }
    }

    override fun loadData() {
    }

    interface OnTeacherClickListener {
        fun onTeacherClick(position: Int)
    }
}
