/*
 * Holds the server endpoint addresses as compile-time string constants in a companion object, so
 * callers read them as ApiUtil.NAME without creating an instance. Each endpoint is a path appended
 * by a string template to one of two private prefixes: BASE_URL for the versioned API or
 * STANDBY_URL for the unversioned one, while PAY_URL stands on its own. Because every value is a
 * const val, the templates are resolved at compile time and the strings are inlined into calling
 * code, so changing a prefix means recompiling the callers. Network calls such as OkHttp.post take
 * these strings as their request targets.
 */
package com.study.yixiuyigou.util

/**
 * 接口地址
 */
class ApiUtil {
    /**
     * The members live in the companion so that they are reached through the class name, much like
     * Java static fields.
     */
    companion object {
        /**
         * BASE_URL is STANDBY_URL with /v1 appended, and both stay private, so code outside this
         * class only sees the finished endpoint strings.
         */
        private const val BASE_URL = "https://s.shop.example//appApi/v1"
        private const val STANDBY_URL = "https://s.shop.example//appApi"
        /**
         * PAY_URL is not built from either prefix; it is the bare site root ending in a slash, so
         * a path added after it needs no leading slash of its own.
         */
        const val PAY_URL = "https://s.shop.example/" // 支付地址
        /**
         * Spelling out /v1 after STANDBY_URL gives CLEAR_RECORD the same prefix that BASE_URL
         * gives the endpoints further down.
         */
        const val CLEAR_RECORD = "$STANDBY_URL/v1/clearRecord" // 清空
        /**
         * PUBLIC_DATA, PHONE_LOGIN, WECHAT_LOGIN, GET_CODE, GET_GEETEST and COUNTRY_CODE sit on
         * the unversioned prefix, and every other endpoint below them uses BASE_URL.
         */
        const val PUBLIC_DATA = "$STANDBY_URL/publicData" // 公共数据
        const val PHONE_LOGIN = "$STANDBY_URL/wapLogin" // 手机登录
        const val WECHAT_LOGIN = "$STANDBY_URL/auth" // 微信登录
        const val MERGE_ACCOUNT = "$BASE_URL/forcedMerge" // 合并账号
        /**
         * SEND_CODE and GET_CODE are separate paths on different prefixes, so using one in place
         * of the other sends the request to a different endpoint.
         */
        const val SEND_CODE = "$BASE_URL/sendCode" // 发送验证码
        const val BIND_MOBILE = "$BASE_URL/bindMobile" // 绑定手机号
        const val GET_CODE = "$STANDBY_URL/getCode" // 获取验证码
        const val GET_GEETEST = "$STANDBY_URL/getGeetest" // 获取极验
        const val COUNTRY_CODE = "$STANDBY_URL/areaCode" // 国家code
        const val QINIU_TOKEN = "$BASE_URL/qiniuInfo" // 七牛token
        const val ABOUT_US = "$BASE_URL/about" // 关于我们
        const val SIGN = "$BASE_URL/signin" // 签到
        const val INTEGRAL_RULE = "$BASE_URL/userPointRule" // 积分规则
        const val MY_INTEGRAL = "$BASE_URL/userPointList" // 我的积分
        const val GOODS_DETAIL = "$BASE_URL/goodsDetail" // 商品详情
        const val PACKAGE_COURSE = "$BASE_URL/packageSeriesList" // 商品套课程列表
        const val TEACHER_CLASS = "$BASE_URL/teacherByGoods" // 讲师所属课程列表
        const val CATE_GOOD_LIST = "$BASE_URL/cateGoodList" // 分类商品列表（搜索商品）
        const val SHOP_NOTICE = "$BASE_URL/shopAnnouncement" // 商城公告
        const val SHOP_MESSAGE = "$BASE_URL/shopMessage" // 商城消息
        const val PACKAGE_LIST = "$BASE_URL/packageList" // 商品套列表
        const val COLLECTION_LIST = "$BASE_URL/userFollow" // 关注收藏列表
        const val DELETE_FOLLOW = "$BASE_URL/userFollowDel" // 删除关注
        const val ORDER_LIST = "$BASE_URL/orderList" // 订单列表
        const val ORDER_DETAIL = "$BASE_URL/orderDetail" // 订单详情
        const val ORDER_STATUS = "$BASE_URL/orderStatus" // 订单状态
        const val HOME = "$BASE_URL/shopIndex" // 商城首页
        const val MESSAGE_DETAIL = "$BASE_URL/announcementLine" // 公告详情
        const val MICRO_PAGE = "$BASE_URL/shopMicroPageLine" // 微页面详情
        const val CATE_COURSE = "$BASE_URL/cateCourse" // 分类课程列表（课程列表）
        const val HOME_LIVE = "$BASE_URL/indexLiveList" // 首页公开直播列表
        const val LIVE_LIST = "$BASE_URL/liveList" // 公开分享直播列表
        const val COURSE_DIRECTORY = "$BASE_URL/goodsLibDetails" // 套课程课程目录
        const val VIP_INFO = "$BASE_URL/vipInfo" // Vip详情
        const val ANNEX_DETAIL = "$BASE_URL/annexDetail" // 课程章节详情
        const val SEARCH_COURSE = "$BASE_URL/searchCourse" // 搜索课程
        const val LOOK_PARSE = "$BASE_URL/readParse" // 扫读解析
        const val ORDER_MSG = "$BASE_URL/orderAdd" // 下单确认信息
        const val CHECK_COUPON = "$BASE_URL/orderCheckCoupon" // 下单确认优惠券
        const val CONFIRM_ORDER = "$BASE_URL/orderConfirm" // 确认订单
        const val ORDER_CLOSE = "$BASE_URL/orderClose" // 关闭订单
        const val FREE_APPLY = "$BASE_URL/freeApply" // 免费申请
        /**
         * AudioFloatService posts here when audio is closed, sending annex_id, is_try, study_time
         * and current_time (both times in seconds) plus goods_sn and/or series_goods_sn.
         */
        const val ADD_STUDY = "$BASE_URL/studyAdd" // 上传用户的学习记录
        const val COMMENT_ADD = "$BASE_URL/commentAdd" // 评论
        const val COMMENT_LIST = "$BASE_URL/commentList" // 评论列表
        const val SELECT_TAG = "$BASE_URL/articleTagList" // 标签列表
        const val COMMENT_LIKE = "$BASE_URL/commentLike" // 评论点赞
        const val INFORMATION_KIND = "$BASE_URL/cateLists" // 资讯分类
        const val TAG_INFORMATION_LIST = "$BASE_URL/tagArticleList" // 标签文章列表
        const val INFORMATION_LIST = "$BASE_URL/articleList" // 资讯列表
        const val INFORMATION_DETAIL = "$BASE_URL/articleLine" // 资讯详情
        const val EXAM_DETAIL = "$BASE_URL/getExamDetail"
        const val QUESTION_DETAIL = "$BASE_URL/getQuestionDetail" // 题目详情
        const val MY_QUESTION_BANK = "$BASE_URL/myChapterList" // 我的章节
        const val BANK_CATEGORY = "$BASE_URL/getBankCategoryList" // 题库列表
        const val SUBJECT_DETAIL = "$BASE_URL/getSubjectDetail" // 章节题
        const val SUBJECT_LIST = "$BASE_URL/getSubjectListByBank" // 章节列表
        const val PRACTICE_NUM = "$BASE_URL/getPracticeNumber" // 开始练习来获取生成的数量
        const val PRACTICE_QUESTION = "$BASE_URL/getPracticeList" // 顺序练习精准练习获取题目列表
        const val PRACTICE_SUBMIT = "$BASE_URL/doPracticeQuestion" // 练习提交
        const val EXAM_LIST = "$BASE_URL/getExamList" // 考试列表
        const val SUBMIT_EXAM = "$BASE_URL/saveUserRecordExam" // 提交考试答案
        const val BOOK_SHARE_NUM = "$BASE_URL/ebookShareNum" // 电子书分享次数
        const val BOOK_MENU = "$BASE_URL/ebookMenu" // 电子书目录
        const val BOOK_DETAIL = "$BASE_URL/ebookDetail" // 书籍详情
        const val STUDY_RECORD = "$BASE_URL/getStudyRecords" // 获取学习记录
        const val LIVE_TABLE = "$BASE_URL/liveTable" // 直播日历
        const val LIVE_SCHEDULE = "$BASE_URL/classLiveList" // 直播日程
        const val LIVE_PATH = "$BASE_URL/livePath" // 获取拉流地址
        const val UPLOAD_FILE = "$BASE_URL/createAnnexFile" // 添加文档（创建文件回调）
        const val USER_CENTER = "$BASE_URL/userCenter"
        /**
         * RESOURCES_DETAIL resolves to the same address as ANNEX_DETAIL, so both names reach one
         * endpoint.
         */
        const val RESOURCES_DETAIL = "$BASE_URL/annexDetail" // 资源详情
        const val CREATE_COLLECTION = "$BASE_URL/createCollection" // 图片创建笔记
        const val TEACHER_LIST = "$BASE_URL/teacherList" // 讲师列表
        const val TEACHER_DETAIL = "$BASE_URL/teacherDetail" // 讲师详情
        const val GET_COLLECTION = "$BASE_URL/getCollection" // 我的笔记列表
        const val ERROR_LIST = "$BASE_URL/errorList" // 错题列表
        const val LIVE_REMIND = "$BASE_URL/liveRemind" // 设置直播提醒
        const val START_AGAIN = "$BASE_URL/clearExamRecord" // 重新开始考试
        const val USER_FOLLOW = "$BASE_URL/userFollowAdd" // 关注/取消关注
        const val ADD_EXAM = "$BASE_URL/addExam" // 提交录音
        const val REMOVE_ERROR = "$BASE_URL/delError" // 删除错题
        const val NEXT_CONTINUE = "$BASE_URL/saveUserExamTime" // 下次继续
        const val VIDEO_STUDY_NUMBER = "$BASE_URL/studyVideoNumber" // 云播学习数据
        const val VIDEO_STUDY = "$BASE_URL/studyVideoLists" // 单个课程已学习视频列表
        const val VIDEO_UNSTUDY = "$BASE_URL/unStudyVideoLists" // 单个课程未学习视频列表
    }
}
