/*
 * Shows certificate categories, each row holding its title and a two-column grid of its banks
 * built with CerDetailAdapter. Tapping a bank calls Utils.changeBankId, then the registered
 * OnBankClickListener, then posts a CerClickBean carrying openType on EventBus.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CerClickBean
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.util.Utils

import org.greenrobot.eventbus.EventBus

class CerListAdapter(layoutResId: Int, data: List<CerListBean>,
                     private val height: Int, private val openType: Int) : BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        // Rows are not recycled, so each row keeps its own nested adapter and any height change
        // made for it.
        helper.setIsRecyclable(false)
        helper.setText(R.id.tv_name, item.title)

        // The last row's background is raised to the given height when it is shorter. A view not
        // yet laid out reports height 0, so any positive height applies; for example, a height of
        // 600 against a measured 400 becomes 600.
        if (helper.layoutPosition == data.size - 1) {
            //说明是最后一条 需要算一下高度 让他高一点
            val ll_bg = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_bg)
            if (ll_bg.height < height) {
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = height
                ll_bg.layoutParams = layoutParams
            }
        }

        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)

        var bankList: MutableList<CerListBean> = ArrayList()
        bankList.addAll(item.bank)
        val adapter = CerDetailAdapter(com.study.yixiuyigou.R.layout.item_cer, bankList)
        recyclerView.adapter = adapter
        // setOnBankClickListener must be called before any bank is tapped, since listener is
        // dereferenced with !!; position indexes bankList, the same list the nested adapter shows.
        adapter.setOnItemClickListener { _, _, position ->
            var bankId = bankList[position].id
            var courseId = bankList[position].subject_id
            Utils.changeBankId(bankId, courseId, mContext)
            listener!!.onBankClick()

            EventBus.getDefault().post(CerClickBean(openType))
        }

    }

    private var listener: OnBankClickListener? = null

    fun setOnBankClickListener(listener: OnBankClickListener) {
        this.listener = listener
    }
    interface OnBankClickListener{
        fun onBankClick()
    }

}
