/*
 * Shows a teacher's profile: initView loads a TeacherBean for the "id" extra (0 if absent) and
 * sets up the share button. success stores the bean, fills in the photo, name and description, and
 * builds two tabs: an introduction holding the bean's content and a class list keyed by teacherId.
 * Sharing needs a login token and a loaded bean.
 */
package com.study.yixiuyigou.ui.activity

import android.graphics.Color
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.presenter.TeacherDetailPresenter
import com.study.yixiuyigou.ui.contract.TeacherDetailContract
import com.study.yixiuyigou.ui.fragment.ShareFragment
import com.study.yixiuyigou.ui.fragment.TeacherClassFragment
import com.study.yixiuyigou.ui.fragment.TeacherIntroduceFragment
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.FontIconView

class TeacherDetailActivity : BaseActivity(), TeacherDetailContract.View {

    private var teacherId = 0
    private lateinit var titles:Array<String>
    /**
     * Filled in success in tab order (introduction, then classes), matching the order of titles.
     */
    private val fragments = ArrayList<Fragment>()
    private var bean: TeacherBean?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_detail
    }

    override fun initView() {
        teacherId = intent.getIntExtra("id",0)
        setToolBarTitle(R.string.teacher_detail)
        val presenter = TeacherDetailPresenter()
        presenter.init(this)
        dialog.show()
        presenter.load(teacherId)

        findViewById<FontIconView>(R.id.tv_share).setOnClickListener {
            val token = PrefUtil.getToken(context)
            // An empty token sends the user to login; otherwise sharing proceeds only once bean is
            // loaded.
            if(token.isEmpty()){
                Utils.goLoginActivity(this)
            }else if(bean != null){
                val share = ShareFragment()
                // bean is set only in success; until then the tap does nothing.
                share.newInstance(bean!!.h5_link,bean!!.teacher_name,bean!!.thumb).show(supportFragmentManager,"分享")
            }

        }
    }

    override fun success(data: TeacherBean) {
        bean = data
        GlideUtil.loadHead(context,data.thumb,findViewById(R.id.iv_head))
        findViewById<TextView>(R.id.tv_des).text = data.info
        findViewById<TextView>(R.id.tv_name).text = data.teacher_name
        titles = arrayOf(getString(R.string.teacher_introduce),getString(R.string.teacher_class))
        fragments.add(TeacherIntroduceFragment().instance(data.content))
        fragments.add(TeacherClassFragment().instance(teacherId))
        // titles and fragments both have two entries in the same order, and SlidingTabLayout pairs
        // them by index on the ViewPager.
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setViewPager(findViewById(R.id.view_pager), titles, this,fragments)
        // The tab indicator and the selected tab text both take the theme colour; parseColor
        // throws on an unparseable value.
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
        // The dialog is dismissed only after the header and tabs are filled.
        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * Unlike networkError, this also shows the presenter's message as a short toast.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context,msg)
    }
}
