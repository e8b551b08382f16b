/*
 * Shows one article and lets the user move to neighbouring, related or tagged content without
 * leaving the screen. initView sets up the WebView, related-article list, tag layout and click
 * handlers, then calls load(), which asks the presenter for the article in articleId. The
 * presenter answers through success or one of the failure callbacks, and each of them dismisses
 * the loading dialog and stops the refresh spinner. success stores the result in bean, which the
 * previous, next, related-item and tag handlers read to pick the next id. articleId is the shared
 * state: navigation overwrites it before reloading, and pull-to-refresh reloads whatever it holds.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.InformationDetailBean
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.presenter.InformationDetailPresenter
import com.study.yixiuyigou.ui.adapter.InformationListAdapter
import com.study.yixiuyigou.ui.contract.InformationDetailContract
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.util.HtmlColorUtil
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.StartActivityUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_information_detail.*

class InformationDetailActivity : BaseActivity(), InformationDetailContract.View, SwipeRefreshLayout.OnRefreshListener, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener {

    // Created in initView, so the !! uses in load and onRefresh rely on initView having run first.
    private var presenter: InformationDetailPresenter? = null
    // Id of the article shown or being fetched; it starts from the intent's "id" extra and is
    // replaced on each in-screen navigation.
    private var articleId = ""
    // Last successfully loaded article, null until the first success; the navigation and tag
    // handlers dereference it with !!.
    private var bean: InformationDetailBean? = null
    private var adapter: InformationListAdapter? = null
    // Backing list shared with the related-articles adapter; success clears and refills it in the
    // same order as other_articles.
    private val list = ArrayList<InformationListBean>()
    // Tag titles kept index-aligned with bean.tags, so a tag click position maps straight back to
    // its tag entry.
    private val tagList = ArrayList<String>()
    private var tagAdapter: TagAdapter<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_information_detail
    }

    override fun initView() {
        toolbarTitle.text = getString(R.string.information_detail)
        articleId = intent.getStringExtra("id")
        presenter = InformationDetailPresenter()
        presenter!!.init(this)
        // JavaScript and DOM storage are enabled for the article HTML; wide viewport with overview
        // mode scales the page to the view width.
        val settings = web_view.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.defaultTextEncodingName = "UTF-8"
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = InformationListAdapter(R.layout.item_information, list)
        recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this
        refresh_layout.setOnRefreshListener(this)
        flow_layout.setOnTagClickListener(this)
        // Previous and next reload this same activity with the neighbour's id instead of starting
        // a new screen.
        ll_previous.setOnClickListener {
            articleId = bean!!.pro_article.id.toString()
            load()
        }
        ll_next.setOnClickListener {
            articleId = bean!!.next_article.id.toString()
            load()
        }
        ll_support.setOnClickListener {
            Utils.goSupportActivity(this)
        }
        tv_share.setOnClickListener {
            // Sharing needs a stored token. An empty token sends the user to login instead; before
            // the article has loaded the tap does nothing.
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)

            } else if (bean != null) {
                val shareFragment = ShareFragment()
                shareFragment.newInstance(bean!!.h5_link, bean!!.title, bean!!.thumb)
                    .show(supportFragmentManager, "分享")
            }
        }
        load()
    }

    // The blocking dialog shown here is closed by whichever presenter callback arrives.
    private fun load() {
        dialog.show()
        presenter!!.load(articleId)
    }

    // Pull-to-refresh skips the dialog because the swipe layout shows its own spinner; the
    // callbacks clear isRefreshing.
    override fun onRefresh() {
        presenter!!.load(articleId)
    }

    override fun success(data: InformationDetailBean) {
        bean = data
        toolbarTitle.text = data.title
        subTitle.text = "   "
        tv_title.text = data.title
        tv_time.text = data.update_time_text
        tv_views.text = data.views!!.toInt().toString() + "浏览"
        var content = data.content
        // The HTML body is recoloured, wrapped by Utils.getHtmlData and loaded inline as UTF-8
        // with no base URL.
        content = HtmlColorUtil.changeHtmlColor(content)
        val loadData = Utils.getHtmlData(content)
        web_view.loadDataWithBaseURL(null, loadData, "text/html", "utf-8", null)
        // The abstract box appears only for a non-null, non-empty seo_description; otherwise it is
        // removed from layout.
        if (data.seo_description != null && data.seo_description!!.isNotEmpty()) {
            rl_desc.visibility = View.VISIBLE
            iv_double_marks.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            tv_abstract.text = data.seo_description
            // The abstract's height is known only after layout, so a listener reads it once,
            // removing itself first so it does not fire on every later pass. It then pulls the
            // quote mark up to the text's bottom: for a 100px-high abstract at density 2, the top
            // margin is 100 - 16 = 84px and the right margin 16px.
            tv_abstract.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    tv_abstract.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val h = tv_abstract.measuredHeight
                    val layoutParams = iv_double_marks.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, h - Utils.dip2px(context, 8f), Utils.dip2px(context, 8f), 0)
                    iv_double_marks.layoutParams = layoutParams
                }
            })
        } else
            rl_desc.visibility = View.GONE

        // A null title marks a missing neighbour, and hiding the row keeps its click handler from
        // reading an absent id.
        if (data.pro_article.title == null)
            ll_previous.visibility = View.GONE
        else {
            ll_previous.visibility = View.VISIBLE
            tv_previous.text = data.pro_article.title
        }
        if (data.next_article.title == null)
            ll_next.visibility = View.GONE
        else {
            ll_next.visibility = View.VISIBLE
            tv_next.text = data.next_article.title
        }
        // An empty related list only hides the section; the adapter keeps its previous items until
        // a non-empty list arrives.
        if (data.other_articles.size == 0)
            ll_other.visibility = View.GONE
        else {
            ll_other.visibility = View.VISIBLE
            list.clear()
            list.addAll(data.other_articles)
            adapter!!.setNewData(list)
        }
        // A fresh TagAdapter is built on each success, rebinding the flow layout to the refilled
        // tagList.
        if (data.tags.size == 0)
            flow_layout.visibility = View.GONE
        else {
            flow_layout.visibility = View.VISIBLE
            tagList.clear()
            for (tag in data.tags) {
                tagList.add(tag.title)
            }
            tagAdapter = object : TagAdapter<String>(tagList) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val inflate = LayoutInflater.from(context).inflate(
                        R.layout.item_tag,
                        flow_layout,
                        false
                    )
                    val tv_tag = inflate.findViewById<TextView>(R.id.tv_tag)
                    tv_tag.text = tagList[position]
                    return inflate
                }
            }
            flow_layout.adapter = tagAdapter
        }
        // Scrolls back to the top so an article reached through navigation starts at its header.
        scroll_view.smoothScrollTo(0, 0)
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    // A network failure shows no message and keeps the previously loaded bean on screen.
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    // The row position indexes other_articles directly, valid because list was filled from it in
    // the same order.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        articleId = bean!!.other_articles[position].id.toString()
        load()
    }

    // Opens the tag's article list, passing the tag id, its title and type 1.
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        val bundle = Bundle()
        bundle.putInt("id", bean!!.tags[position].id!!)
        bundle.putString("title", bean!!.tags[position].title)
        bundle.putInt("type", 1)
        StartActivityUtil.start(this, TagListActivity::class.java, bundle)
        return false
    }

}
