/*
 * Holds process-wide mutable statics shared between screens, and fixed codes. The statics cover
 * temporary login data, verification results, a changed phone number, shop data, background audio
 * and a float-window flag. The codes name dialog kinds and jump targets. Every reader and writer
 * sees the same static values until code assigns them again or the process restarts.
 */
package com.study.yixiuyigou.util;

import com.study.yixiuyigou.model.entity.ShopDataBean;

/**
 * 全局常量和运行时共享的数据
 */
public class Constants {
    //首页第一次加载完成后为1，请求回调延迟100ms
    public static int FIRST_LOAD = 0;

    //微信登录未绑定手机号时的临时登录信息
    public static String SHORT_TIME_TOKEN = "";
    public static String SHORT_TIME_USER_NAME = "";
    public static String SHORT_TIME_USER_HEAD = "";

    //极验验证结果
    public static String GEETEST_CHALLENGE = "";
    public static String GEETEST_SECCODE = "";
    public static String GEETEST_VALIDATE = "";

    //更换后的手机号
    public static String PHONE_NUM = "";

    //商城公共数据
    public static ShopDataBean SHOPDATABEAN = new ShopDataBean();

    //后台播放的音频
    public static AudioBean AUDIO_BEAN = null;

    //悬浮窗
    public static int SHOW_FLOAT = 0;

    //MyDialogFragment 类型
    public static final int LOG_OUT = 1;
    /**
     * These codes start at 1 like the BottomFragment codes below, so a value means something only
     * together with its dialog class.
     */
    public static final int DESTROY = 2;
    public static final int CHOICE_ACCOUNT = 3;
    public static final int DELETE_ORDER = 4;
    public static final int EXAM_START_AGAIN = 5;
    public static final int DELETE_PROMO_CODE = 6;
    public static final int QUESTION_BANK_CHAPTER_BUY = 7;

    //BottomFragment 类型
    public static final int CLEAN_CACHE = 1;
    /**
     * These repeat values 1 and 2 from the MyDialogFragment codes.
     */
    public static final int ORDER_PAY = 2;

    //轮播图、菜单跳转类型 menu_type
    public static final String GOODS = "goods";
    /**
     * String values of menu_type, each naming one kind of jump.
     */
    public static final String ARTCATE = "artcate";
    public static final String MICRO_PAGE = "micro_page";
    public static final String COURSE_CATEGORY = "course_category";
    public static final String ARTICLE_DETAIL = "article_detail";
    public static final String LINK = "link";
    public static final String QUESTION_BANK = "question_bank";
    public static final String MINI_PROGRAM = "mini_program";
    public static final String FUNCTION_PAGE = "function_page";

    //功能页面 link_type
    public static final String HOME_PAGE = "home_page";
    /**
     * String values of link_type for function pages.
     */
    public static final String COURSE_LIST = "course_list";
    public static final String PACKAGE_LIST = "package_list";
    public static final String LIVE_LIST = "live_list";
    public static final String INFORMATION_LIST = "information_list";
    public static final String TEACHER_LIST = "teacher_list";
    public static final String VIP_PAGE = "vip_page";
    public static final String ABOUT_US = "about_us";
    public static final String MINE_PAGE = "mine_page";
    public static final String QUESTION_HOME = "question_home";

    /**
     * 后台播放音频的信息
     */
    public static class AudioBean {
        /**
         * Empty by default rather than null.
         */
        public String annex_path = "";
        //已播放的毫秒数
        public long playSecond;
        //总时长（秒）
        public int duration;
        /**
         * The progress fields use different units, e.g. halfway through a 90 s track, playSecond
         * is 45000 and duration is 90.
         */
        public int openType;
        public int isResource;
        public String goods_sn = "";
        public String parentId = "";
        public int annex_id;
        public int is_try;
    }
}
