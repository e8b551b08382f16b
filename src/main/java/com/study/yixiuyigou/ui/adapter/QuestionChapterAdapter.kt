/*
 * Lists question chapters, each with a done count, a price or test label, a progress bar and a
 * nested list of sections that can be shown or hidden. The chapter's state drives the expanded
 * look, and is_must_buy chooses between the buy and practise paths. Section taps go to an
 * OnChapterClickListener, either to buy the parent chapter by its row position or to open the
 * section by id and title. Taps on the price and test labels are reported instead as item child
 * clicks of this adapter.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils

class QuestionChapterAdapter(layoutResId: Int, data: List<QuestionChapterBean>) : BaseQuickAdapter<QuestionChapterBean, BaseViewHolder>(layoutResId, data) {

    private var listener: OnChapterClickListener? = null

    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {
        // The count reads done over total followed by the question unit, e.g. 3/10题.
        helper.setText(R.id.tv_name,item.title)
            .setText(R.id.tv_count,item.done_question_number.toString() + "/" + item.question_number + "题")
            .setText(com.study.yixiuyigou.R.id.tv_price,item.price)

        val llPrice = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_price)
        val tvTest = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_test)
        // is_must_buy 1 shows the price; any other value, null included, shows the test label.
        when(item.is_must_buy){
            1 -> {
                llPrice.visibility = View.VISIBLE
                tvTest.visibility = View.GONE
            }
            else -> {
                llPrice.visibility = View.GONE
                tvTest.visibility = View.VISIBLE
            }
        }

        val rvSection:RecyclerView = helper.getView(com.study.yixiuyigou.R.id.rv_section)
        rvSection.layoutManager = LinearLayoutManager(mContext)
        val allList = ArrayList<QuestionChapterBean>()
        // section may be null; copying it into a fresh list gives the nested adapter a non-null
        // list in the same order as item.section, so click positions index both lists alike.
        if (item.section != null) allList.addAll(item.section)
        val adapter = SecondChapterAdapter(com.study.yixiuyigou.R.layout.item_second_chapter
            ,allList,item.is_must_buy!!)
        rvSection.adapter = adapter

        val ivToggle = helper.getView<AppCompatImageView>(com.study.yixiuyigou.R.id.iv_toggle)
        val viewLine = helper.getView<TextView>(com.study.yixiuyigou.R.id.view_line)
        val viewLineCopy = helper.getView<TextView>(com.study.yixiuyigou.R.id.view_line_copy)
        val tvProgressBg = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_progress_bg)
        val tvProgressColor = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_progress_color)

        // The bar is set once sizes are known: the listener runs before the next draw and computes
        // the percent (e.g. 3 of 10 gives 30.0). It removes itself so it fires once per bind, and
        // returns false to skip that frame. With question_number 0 the Double division yields NaN
        // or Infinity instead of throwing.
        tvProgressBg.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                Utils.setDoneProgress(tvProgressBg
                    ,tvProgressColor, (item.done_question_number!!.toDouble() / item.question_number!!) * 100)
                tvProgressBg.viewTreeObserver.removeOnPreDrawListener(this)
               return false
            }

        })

        tvTest.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // Putting 1a after the # turns a #RRGGBB theme colour into #1aRRGGBB, the same hue at
        // alpha 0x1a, used as a faint background behind the full-colour text.
        Utils.setViewColor(tvTest,Utils.getThemeColor(mContext).replace("#","#1a"))
        Utils.setViewColor(tvProgressColor,Utils.getThemeColor(mContext))

        // state 0 collapses the sections; any other value expands them.
        if (item.state == 0){
            rvSection.visibility = View.GONE
            ivToggle.setImageResource(com.study.yixiuyigou.R.mipmap.icon_add)
            viewLine.visibility = View.INVISIBLE
            viewLineCopy.visibility = View.GONE
        }else{
            rvSection.visibility = View.VISIBLE
            ivToggle.setImageResource(com.study.yixiuyigou.R.mipmap.icon_close)
            viewLine.visibility = View.VISIBLE
            viewLineCopy.visibility = View.VISIBLE
        }

        // With no sections, the gray icon replaces whichever toggle icon was set above.
        if (item.section == null || item.section.size == 0){
            ivToggle.setImageResource(com.study.yixiuyigou.R.mipmap.icon_close_gray)
        }

        adapter.setOnItemClickListener { _, _, position ->
            when(item.section[position].question_number){
                // A section with no questions only shows a toast, worded by whether the chapter
                // must be bought.
                0 -> {
                    if (item.is_must_buy == 1){
                        ToastUtil.showShortToast(mContext,"小编暂未添加习题，无法购买哦")
                    }else{
                        ToastUtil.showShortToast(mContext,"小编暂未添加习题哦")
                    }
                }
                else -> {
                    when(item.is_must_buy){
                        1 -> {
                            // A paid chapter reports its own row position, not the section's.
                            listener!!.onGoBuyClick(helper.layoutPosition)
                        }
                        else -> {
                            listener!!.onChapterClick(item.section[position].id!!,item.section[position].title)
                        }
                    }
                }
            }
        }

        // These are registered as child clicks, so taps on these labels reach the adapter's item
        // child click listener rather than OnChapterClickListener.
        helper.addOnClickListener(com.study.yixiuyigou.R.id.ll_price)
        helper.addOnClickListener(com.study.yixiuyigou.R.id.tv_test)
        }

    fun setOnChapterClickListener(listener: QuestionChapterAdapter.OnChapterClickListener) {
        this.listener = listener
    }

    interface OnChapterClickListener {
        fun onChapterClick(id:Int,chapterName:String)

        fun onGoBuyClick(parentPosition:Int)
    }
}
