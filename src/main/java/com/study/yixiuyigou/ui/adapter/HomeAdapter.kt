/*
 * Binds one home-page module per row. Each row uses one shared layout whose title bar, more
 * button, search bar, banner and nested RecyclerView are shown or hidden by module type, and the
 * nested list gets a layout manager and child adapter chosen per type. Every tap, whether on
 * search, more, a banner page or a nested item, goes to the single OnItemClickListener with the
 * module type so the page can route it.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.HomeListBean
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.util.Utils

/**
 * 首页、微页面模块适配器：每行一个模块，按 type 显示搜索栏、轮播、导航、课程、套餐、图片、资讯或电子书。
 * 点击通过 OnItemClickListener 交给页面处理，type 即模块类型。
 */
class HomeAdapter(data: MutableList<HomeListBean>) :
    BaseQuickAdapter<HomeListBean, BaseViewHolder>(R.layout.item_home, data) {

    /**
     * Null until the page calls setOnItemClickListener; every callback uses ?. so taps before that
     * are dropped.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * 1 搜索；2、3、6 为 HomeModelBean；4、5 为课程/套餐 HomeModelBean；7 为资讯 id；12 为电子书 goods_sn
         */
        fun onItemClick(type: Int, itemId: Any)

        /**
         * 带"更多"的模块（show_more 为 1）：4 课程、5 套餐、7 资讯
         */
        fun onMoreClick(type: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: HomeListBean) {
        val type = item.type
        val models: List<HomeModelBean> = item.list ?: ArrayList()
        // Search (1) and banner (2) rows never show the title bar, even when a title is set.
        helper.getView<View>(R.id.ll_title).visibility =
            if (item.title.isNullOrEmpty() || type == 1 || type == 2) View.GONE else View.VISIBLE
        helper.setText(R.id.tv_module_title, item.title)
        val more = helper.getView<View>(R.id.tv_more)
        more.visibility = if (item.show_more == 1) View.VISIBLE else View.GONE
        // Listeners are reassigned on every bind whatever the visibility, because recycled rows
        // keep views from the type they showed before.
        more.setOnClickListener { listener?.onMoreClick(type) }
        val search = helper.getView<View>(R.id.tv_search)
        search.visibility = if (type == 1) View.VISIBLE else View.GONE
        // The search tap passes the whole HomeListBean row as itemId, not a HomeModelBean.
        search.setOnClickListener { listener?.onItemClick(1, item) }
        helper.getView<View>(R.id.fl_banner).visibility = if (type == 2) View.VISIBLE else View.GONE
        val recycler = helper.getView<RecyclerView>(R.id.recycler_module)
        recycler.visibility = if (type == 1 || type == 2) View.GONE else View.VISIBLE
        val horizontal = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        when (type) {
            2 -> showBanner(helper, item, models)
            3 -> {
                // A row_num of zero or less falls back to 5. For example, row_num 0 with
                // slide_type 1 gives a 5-column grid; any other slide_type scrolls horizontally
                // and still passes 5 to the tab adapter.
                val rowNum = if (item.row_num > 0) item.row_num else 5
                show(recycler, if (item.slide_type == 1) GridLayoutManager(mContext, rowNum) else horizontal,
                    HomeModelTabAdapter(R.layout.item_home_tab, models, rowNum, item.show_type, item.slide_type), type)
            }
            // Course modules pick a layout by style: 2 gives horizontal series cards, 3 a
            // two-column grid using the e-book adapter with mode 1, and anything else a vertical
            // list.
            4 -> when (item.style) {
                //系列课横滑
                2 -> show(recycler, horizontal,
                    HomeModelClassAdapter(R.layout.item_home_series, models).apply { setKind() }, type)
                //宫格
                3 -> show(recycler, GridLayoutManager(mContext, 2),
                    HomeModelEBookAdapter(R.layout.item_home_grid, models, 1), type)
                else -> show(recycler, LinearLayoutManager(mContext),
                    HomeModelClassAdapter(R.layout.item_home_class, models), type)
            }
            5 -> show(recycler, horizontal, HomeModelPackageAdapter(R.layout.item_home_package, models), type)
            6 -> show(recycler, horizontal, HomeModelImageAdapter(R.layout.item_home_image, models), type)
            7 -> show(recycler, LinearLayoutManager(mContext),
                HomeModelInformationAdapter(R.layout.item_home_information, models), type) { it.id }
            12 -> show(recycler, GridLayoutManager(mContext, 3),
                HomeModelEBookAdapter(R.layout.item_home_ebook, models, 2), type) { it.goods_sn }
            else -> recycler.adapter = null
        }
    }

    /**
     * itemId maps the tapped HomeModelBean to what onItemClick receives. The default passes the
     * bean itself, while types 7 and 12 pass id and goods_sn.
     */
    private fun show(
        recycler: RecyclerView, manager: RecyclerView.LayoutManager,
        adapter: BaseQuickAdapter<HomeModelBean, BaseViewHolder>, type: Int,
        itemId: (HomeModelBean) -> Any = { it }
    ) {
        recycler.layoutManager = manager
        recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> listener?.onItemClick(type, itemId(adapter.data[position])) }
    }

    /**
     * 轮播图，指示器分当前页之前、当前页、之后三段
     */
    private fun showBanner(helper: BaseViewHolder, item: HomeListBean, models: List<HomeModelBean>) {
        val pager = helper.getView<ViewPager2>(R.id.banner_pager)
        val adapter = HomeModelImageAdapter(R.layout.item_home_banner, models)
        adapter.setOnItemClickListener { _, _, position -> listener?.onItemClick(2, models[position]) }
        pager.adapter = adapter
        val lines = listOf(R.id.recycler_line_before, R.id.recycler_line_current, R.id.recycler_line_after)
            .map { helper.getView<RecyclerView>(it) }
        lines.forEach { it.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) }
        // Draws the indicator as three strips. For 5 banners on page 2, the counts are 2 before, 1
        // current and 2 after. Only the current strip gets the module colour (the theme colour
        // when empty); the others get #DDDDDD.
        val showLine = { page: Int ->
            if (models.isNotEmpty()) {
                val color = if (item.color.isNullOrEmpty()) Utils.getThemeColor(mContext) else item.color
                val position = page.coerceIn(0, models.size - 1)
                val counts = listOf(position, 1, models.size - position - 1)
                lines.forEachIndexed { i, line ->
                    line.adapter = HomeModelLineAdapter(R.layout.item_home_line, MutableList(counts[i]) { "" },
                        item.style, if (i == 1) 1 else 0, if (i == 1) color else "#DDDDDD")
                }
            }
        }
        (pager.tag as? ViewPager2.OnPageChangeCallback)?.let { pager.unregisterOnPageChangeCallback(it) }
        // Registered only after removing the callback that a previous bind left in the pager tag.
        // Without that step a recycled row would collect callbacks that redraw the indicator with
        // an older module's data.
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showLine(position)
            }
        }
        pager.registerOnPageChangeCallback(callback)
        pager.tag = callback
        // Draws the indicator right away for the current page instead of waiting for the first
        // page change.
        showLine(pager.currentItem)
    }
}
