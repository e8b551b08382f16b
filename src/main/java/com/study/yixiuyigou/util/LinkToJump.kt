/*
 * Routes a tapped home item, a HomeModelBean, to a screen chosen by its menu_type. toJump compares
 * menu_type with the Constants values and, for most kinds, puts the item's fields into a Bundle
 * and starts an activity through StartActivityUtil. The FUNCTION_PAGE kind goes on to
 * jumpFunctionPage, which dispatches again on link_type. The MINI_PROGRAM kind goes to
 * openMiniProgram, which sends a launch request through the WeChat Open SDK. The object keeps no
 * state of its own; it reads and writes only preferences through PrefUtil.
 */
package com.study.yixiuyigou.util

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.model.entity.PaySuccessBean
import com.study.yixiuyigou.ui.activity.AboutUsActivity
import com.study.yixiuyigou.ui.activity.CateCourseActivity
import com.study.yixiuyigou.ui.activity.ClassRankActivity
import com.study.yixiuyigou.ui.activity.InformationDetailActivity
import com.study.yixiuyigou.ui.activity.InformationListActivity
import com.study.yixiuyigou.ui.activity.LinkActivity
import com.study.yixiuyigou.ui.activity.LiveListActivity
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.activity.MicroPageActivity
import com.study.yixiuyigou.ui.activity.PackageListActivity
import com.study.yixiuyigou.ui.activity.TeacherListActivity
import com.study.yixiuyigou.ui.activity.VipActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

object LinkToJump {

    /**
     * params must be a HomeModelBean, and the unchecked cast below throws otherwise. type is read
     * only in the ARTCATE branch: 0 takes the title from link_title, and any other value takes it
     * from cate_title. A null menu_type, or one matching no constant, opens nothing.
     */
    fun toJump(type : Int,params: Any,activity: FragmentActivity){
        val bundle = Bundle()
        val bannerBean = params as HomeModelBean

        if (bannerBean.menu_type == null){
            return
        }

        if (bannerBean.menu_type == Constants.GOODS){
            // Only goods_type and goods_sn are copied into a fresh ClassDetailBean, so the detail
            // screen gets nothing else from the banner.
            val item = ClassDetailBean()
            item.goods_type = bannerBean.goods_type
            item.goods_sn = bannerBean.goods_sn
            Utils.goCourseDetailActivity(activity,item)
        } else if (bannerBean.menu_type == Constants.ARTCATE){
            // item_id must be non-null here, or the !! throws before any screen opens.
            bundle.putInt("id",bannerBean.item_id!!.toInt())
            if (type == 0){
                // link_title must be non-null, because of the !!. An empty title falls back to the
                // fixed default title.
                if (bannerBean.link_title!!.isNotEmpty()){
                    bundle.putString("title",bannerBean.link_title)
                }else{
                    bundle.putString("title","资讯分类")
                }
            }else{
                if (bannerBean.cate_title!!.isNotEmpty()){
                    bundle.putString("title",bannerBean.cate_title)
                }else{
                    bundle.putString("title","资讯分类")
                }
            }
            StartActivityUtil.start(activity,InformationListActivity::class.java,bundle)
        } else if (bannerBean.menu_type == Constants.MICRO_PAGE){
            // MicroPageActivity gets the id as a String under the key "link", not as an Int.
            bundle.putString("link",bannerBean.item_id.toString())
            StartActivityUtil.start(activity,MicroPageActivity::class.java,bundle)
        } else if (bannerBean.menu_type == Constants.COURSE_CATEGORY){

            bundle.putInt("cate_id",bannerBean.item_id!!.toInt())
            StartActivityUtil.start(activity, ClassRankActivity::class.java,bundle)
        } else if (bannerBean.menu_type == Constants.ARTICLE_DETAIL){
            // Here "id" is put as a String, while the ARTCATE branch puts "id" as an Int. Each
            // receiving activity has to read the type it is given.
            bundle.putString("id",bannerBean.item_id.toString())
            StartActivityUtil.start(activity, InformationDetailActivity::class.java,bundle)
        } else if (bannerBean.menu_type == Constants.LINK){
            bundle.putString("title",bannerBean.title)
            bundle.putString("link",bannerBean.link)
            StartActivityUtil.start(activity, LinkActivity::class.java,bundle)
        }else if (bannerBean.menu_type == Constants.QUESTION_BANK){
            // Both ids are saved before MainActivity opens with type 3 and before the event is
            // posted, so anything reacting to either reads the new values.
            PrefUtil.setCerId(activity,bannerBean.id)
            PrefUtil.setSubjectId(activity,bannerBean.subject_id)
            bundle.putInt("type",3)
            StartActivityUtil.start(activity, MainActivity::class.java,bundle)
            // The event carries a new, empty PaySuccessBean. Subscribers react to its type, not to
            // any data in it.
            EventBus.getDefault().post(PaySuccessBean())
        }else if (bannerBean.menu_type == Constants.MINI_PROGRAM){
            // Only path is checked here. The routine id is checked for emptiness inside
            // openMiniProgram.
            if (bannerBean.path == null) {
                ToastUtil.showShortToast(activity, "获取小程序信息失败")
                return
            }
            // If PrefUtil.getRoutineId returns null, the !! throws before openMiniProgram can show
            // its failure toast.
            openMiniProgram(PrefUtil.getRoutineId(activity)!!, bannerBean.path!!, activity)
        }else if (bannerBean.menu_type == Constants.FUNCTION_PAGE){
            // link_type must be non-null. Values that no branch matches open nothing.
            jumpFunctionPage(bannerBean.link_type!!,activity)
        }
    }

    private fun jumpFunctionPage(jumpType:String,activity: FragmentActivity){
        val bundle = Bundle()
        // The "type" extra picks the MainActivity tab: 0 home, 1 courses, 2 information, 3 question
        // bank, 4 mine. An unmatched jumpType opens nothing.
        if (jumpType == Constants.HOME_PAGE){//首页
           bundle.putInt("type",0)
            StartActivityUtil.start(activity, MainActivity::class.java,bundle)
        }else if (jumpType == Constants.COURSE_LIST){//课程列表
            // The list screens in this branch and the ones below start without extras.
            StartActivityUtil.start(activity, CateCourseActivity::class.java)
        }else if(jumpType == Constants.PACKAGE_LIST){//套餐列表
            StartActivityUtil.start(activity, PackageListActivity::class.java)
        }else if (jumpType == Constants.LIVE_LIST){//直播列表
            StartActivityUtil.start(activity, LiveListActivity::class.java)
        }else if (jumpType == Constants.INFORMATION_LIST){//资讯列表
            bundle.putInt("type",2)
            StartActivityUtil.start(activity, MainActivity::class.java,bundle)
        }else if (jumpType == Constants.TEACHER_LIST){//讲师列表
            StartActivityUtil.start(activity, TeacherListActivity::class.java)
        }else if (jumpType == Constants.VIP_PAGE){//会员页面
            // The token must be non-null because of the !!. An empty token counts as not logged
            // in, so the login screen opens instead of the VIP page.
            val token = PrefUtil.getToken(activity.applicationContext)!!
            if (token.isEmpty()){
                StartActivityUtil.start(activity, LoginActivity::class.java)
            }else{
                StartActivityUtil.start(activity, VipActivity::class.java)
            }
        }else if (jumpType == Constants.ABOUT_US){//关于我们
            StartActivityUtil.start(activity, AboutUsActivity::class.java)
        }else if (jumpType == Constants.MINE_PAGE){//我的
            bundle.putInt("type",4)
            StartActivityUtil.start(activity, MainActivity::class.java,bundle)
        }else if (jumpType == Constants.QUESTION_HOME){
            bundle.putInt("type",3)
            StartActivityUtil.start(activity, MainActivity::class.java,bundle)
        }
    }

    //拉起微信小程序
    fun openMiniProgram(routineId:String,miniPath: String, context: Context) {
        // An empty routine id or an empty path shows a toast and sends nothing.
        if (TextUtils.isEmpty(routineId) || miniPath.isEmpty()){
            ToastUtil.showShortToast(context, "获取小程序失败，请稍后重试")
            return
        }

        // A new API object is created on each call with the app id from Utils.getWechatAppId. The
        // result of sendReq is ignored, so a failed launch gives no feedback.
        val api = WXAPIFactory.createWXAPI(context, Utils.getWechatAppId(context)) //appId
        val req = WXLaunchMiniProgram.Req()
        req.userName = routineId
        req.path = miniPath
        // The request always targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }
}
