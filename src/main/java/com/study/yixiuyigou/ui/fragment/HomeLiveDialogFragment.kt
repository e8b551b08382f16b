/*
 * Shows the live previews in a bottom sheet. instance() puts the list into the arguments bundle as
 * a parcelable array list, onCreate copies it into a local list and sets the sheet style, and
 * onCreateView shows the count and binds the list to HomeLiveAdapter. Tapping an item opens course
 * detail, using a type-5 bean built from the series course's goods_sn when one exists, and then
 * closes the sheet.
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
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.ui.adapter.HomeLiveAdapter
import com.study.yixiuyigou.util.Utils

/**
 * 首页直播预告dialog
 *
 */
class HomeLiveDialogFragment:BottomSheetDialogFragment() {

    private val list= ArrayList<ClassDetailBean>()

    /**
     * Uses none of the receiver's state. The list travels through arguments, so the new fragment
     * can read it again when it is recreated.
     */
    fun instance(list:ArrayList<ClassDetailBean>):HomeLiveDialogFragment{
        val dialog=HomeLiveDialogFragment()
        val bundle=Bundle()
        bundle.putParcelableArrayList("list",list)
        dialog.arguments=bundle
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Requires the "list" argument that instance() sets.
        list.addAll(arguments!!.getParcelableArrayList<ClassDetailBean>("list")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_live_dialog, container, false)
        //设置数量
        view.findViewById<TextView>(R.id.tv_count).text="(${list.size})"
        //初始化列表
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager=LinearLayoutManager(context)
        val adapter= HomeLiveAdapter(R.layout.item_home_live,list)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter=adapter
        //item点击监听
        adapter.setOnItemClickListener { _, _, position ->
            if (list[position].seriesCourse != null && list[position].seriesCourse.goods_sn != null){
                // The substitute bean carries only goods_type 5 and the series goods_sn, so course
                // detail opens the series rather than the single live item.
                val bean= ClassDetailBean()
                bean.goods_type=5
                bean.goods_sn=list[position].seriesCourse.goods_sn
                Utils.goCourseDetailActivity(activity,bean)
            }else{
                Utils.goCourseDetailActivity(activity,list[position])
            }
            // The sheet closes after either kind of navigation.
            dismiss()
        }
        //点击关闭，收起
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        return view
    }
}
