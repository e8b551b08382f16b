/*
 * Builds the main screen's layout in code: a FrameLayout that takes all spare height for
 * fragments, above a white row of tabs, each an icon-font glyph over a label. Callers set titles,
 * icons, fragments, the FragmentManager and styling through chained setters, then call build.
 * build creates one tab per title and selects currentIndex. selectTab is the only switching path:
 * it recolours every tab, swaps icon glyphs, and in one transaction shows or adds the chosen
 * fragment and hides the rest. An index passed to selectTab before build is kept and applied by
 * build.
 */
package com.study.yixiuyigou.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.study.yixiuyigou.R

/**
 * 首页底部导航：上方为 Fragment 容器，下方为图标字体 + 文字的 tab 栏。
 * Fragment 在第一次选中时添加，之后切换只做显示和隐藏。
 */
class NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * The container is given a fixed id in init, and fragments are added into it by that id.
     */
    private val container = FrameLayout(context)
    private val tabLayout = LinearLayout(context)
    /**
     * titles sets the tab count. normalIcons and selectIcons are indexed by the same positions, so
     * each needs at least as many entries as titles or selectTab throws. Fewer fragments than tabs
     * just leaves those tabs with no page.
     */
    private var titles: Array<String> = arrayOf()
    private var normalIcons: Array<String> = arrayOf()
    private var selectIcons: Array<String> = arrayOf()
    private var fragments: List<Fragment> = listOf()
    private var fragmentManager: FragmentManager? = null
    private var smoothScroll = false
    private var normalTextColor = R.color.color_666
    private var selectTextColor = R.color.color_black
    private var tabTextSize = 10
    private val iconViews = ArrayList<TextView>()
    private val titleViews = ArrayList<TextView>()
    /**
     * Kept across rebuilds: build reselects it, so calling build again keeps the chosen tab.
     */
    private var currentIndex = 0

    init {
        orientation = VERTICAL
        container.id = R.id.navigation_container
        // Height 0 with weight 1 lets the fragment area fill whatever height the tab row leaves.
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        tabLayout.id = R.id.navigation_tabs
        tabLayout.orientation = HORIZONTAL
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun titleItems(titles: Array<String>): NavigationBar {
        this.titles = titles
        return this
    }

    fun normalIconItems(icons: Array<String>): NavigationBar {
        normalIcons = icons
        return this
    }

    fun selectIconItems(icons: Array<String>): NavigationBar {
        selectIcons = icons
        return this
    }

    fun fragmentList(fragments: List<Fragment>): NavigationBar {
        this.fragments = fragments
        return this
    }

    fun fragmentManager(manager: FragmentManager): NavigationBar {
        fragmentManager = manager
        return this
    }

    //切换时是否显示渐变动画
    fun smoothScroll(smooth: Boolean): NavigationBar {
        smoothScroll = smooth
        return this
    }

    fun normalTextColor(@ColorRes color: Int): NavigationBar {
        normalTextColor = color
        return this
    }

    fun selectTextColor(@ColorRes color: Int): NavigationBar {
        selectTextColor = color
        return this
    }

    //单位 sp
    fun tabTextSize(size: Int): NavigationBar {
        tabTextSize = size
        return this
    }

    fun build() {
        // Clearing first lets build run again without duplicate tabs. It also keeps iconViews and
        // titleViews aligned with tab positions, which selectTab relies on.
        tabLayout.removeAllViews()
        iconViews.clear()
        titleViews.clear()
        for (i in titles.indices) {
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            tab.setPadding(0, dp(5), 0, dp(5))
            val icon = FontIconView(context)
            icon.gravity = Gravity.CENTER
            // The icon size is fixed at 20 sp; only the label follows tabTextSize.
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            val title = TextView(context)
            title.gravity = Gravity.CENTER
            title.text = titles[i]
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize.toFloat())
            tab.addView(icon)
            tab.addView(title)
            // i is captured per iteration, so each tab selects its own position.
            tab.setOnClickListener { selectTab(i) }
            tabLayout.addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            iconViews.add(icon)
            titleViews.add(title)
        }
        // Applies the index stored by any earlier selectTab call, or 0 by default.
        selectTab(currentIndex)
    }

    /**
     * 选中第 index 个 tab；tab 栏未建好时记下，build 时选中
     */
    fun selectTab(index: Int) {
        currentIndex = index
        // Before build there are no views to style, so only the index is stored.
        if (titleViews.isEmpty()) {
            return
        }
        for (i in titleViews.indices) {
            val selected = i == index
            // An index outside the tab range highlights no tab. The fragment loop then hides every
            // added fragment.
            iconViews[i].text = if (selected) selectIcons[i] else normalIcons[i]
            val color = ContextCompat.getColor(context, if (selected) selectTextColor else normalTextColor)
            iconViews[i].setTextColor(color)
            titleViews[i].setTextColor(color)
        }
        // Without a FragmentManager, only the tab colours change.
        val manager = fragmentManager ?: return
        val transaction = manager.beginTransaction()
        if (smoothScroll) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        for (i in fragments.indices) {
            val fragment = fragments[i]
            if (i == index) {
                // A fragment is added on its first selection with tag "tab" plus its position
                // (tab0, tab1…). Later selections only show it again, so its view is not recreated
                // on each switch.
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(container.id, fragment, "tab$i")
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // commitAllowingStateLoss lets a switch that happens after the host's state is saved go
        // through instead of throwing IllegalStateException. The change may then be missing after
        // a restore.
        transaction.commitAllowingStateLoss()
    }

    //软键盘弹出时隐藏 tab 栏
    fun setNavigationLayoutVisible(visible: Boolean) {
        // Only the tab row goes away. The weighted container grows into the freed height.
        tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Rounds to the nearest pixel, as Utils.dip2px does: dp(5) at density 3 is 15 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
