package com.study.yixiuyigou

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.CountryCodeBean
import com.study.yixiuyigou.model.entity.ExamResultBean
import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.entity.PackageCourseBean
import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.model.entity.QuestionChapterBean
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.entity.QuestionTypeBean
import com.study.yixiuyigou.model.entity.ResultTypeBean
import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.model.entity.ShopMessageDataBean
import com.study.yixiuyigou.model.entity.ShopNoticeDataBean
import com.study.yixiuyigou.model.entity.StudyRecordBean
import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.model.entity.UserIntegralBean
import com.study.yixiuyigou.presenter.*
import com.study.yixiuyigou.ui.activity.LoginActivity
import com.study.yixiuyigou.ui.contract.*
import com.study.yixiuyigou.util.AESUtils
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Issue 4: the 14 ModelImpls' presenters against the server stand-in; no network, lost login, bad signature. */
@Suppress("UNCHECKED_CAST")
class ModelsTest : ShopTest() {

    /** Makes a [type] view, starts a load on it and waits for its first callback: method name and arguments. */
    private fun <V> answer(type: Class<V>, start: (V) -> Unit): Pair<String, Array<Any?>> {
        var call: Pair<String, Array<Any?>>? = null
        // The proxy implements every view method by recording only the first call's name and
        // arguments, with an empty array for calls without arguments, and returning null. Later
        // callbacks are ignored.
        val view = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            if (call == null) call = m.name to (args ?: arrayOf()); null
        } as V
        start(view)
        // Waits, through ShopTest's idleUntil, until the first callback has been recorded.
        idleUntil { call != null }
        return call!!
    }

    private fun <V> success(type: Class<V>, start: (V) -> Unit): Array<Any?> {
        val (name, args) = answer(type, start)
        // The failure message carries the arguments, so when an error callback arrives instead,
        // its message appears in the test output.
        assertEquals("success " + args.toList(), "success", name)
        return args
    }

    /**
     * The cast is unchecked, so a list of another element type only throws ClassCastException when
     * its items are read.
     */
    private fun sns(list: Any?) = (list as List<ClassDetailBean>).map { it.goods_sn }

    @Test
    fun startPathAndCatalogueListsAnswerTheRequest() {
        // The home data must contain modules of type 2 and type 4.
        val home = success(HomeContract.View::class.java) { HomePresenter().apply { init(it) }.load() }[0] as HomeBean
        assertTrue(home.list.map { it.type }.containsAll(listOf(2, 4)))

        // With page size 1, pages 1 and 2 must each hold one teacher, and the two teachers must
        // differ.
        val first = success(TeacherListContract.View::class.java) { TeacherListPresenter().apply { init(it) }.load(1, 1) }
        val second = success(TeacherListContract.View::class.java) { TeacherListPresenter().apply { init(it) }.load(2, 1) }
        val teachers = first[1] as Int
        assertTrue(teachers >= 2)
        assertEquals(1, (first[0] as List<TeacherBean>).size)
        assertTrue((first[0] as List<TeacherBean>)[0].id != (second[0] as List<TeacherBean>)[0].id)
        // At one teacher per page, the page count from page size 1 equals the teacher total. Page
        // size 10 must therefore return exactly that many teachers on a single page, with page
        // count 1.
        val all = success(TeacherListContract.View::class.java) { TeacherListPresenter().apply { init(it) }.load(1, 10) }
        assertEquals(teachers, (all[0] as List<TeacherBean>).size)
        assertEquals(1, all[1])

        // The course list for teacher 2 must include A2001 and exclude V1001.
        val byTeacher2 = sns(success(TeacherClassContract.View::class.java) { TeacherClassPresenter().apply { init(it) }.load(2, 1, 20) }[0])
        assertTrue("A2001" in byTeacher2 && "V1001" !in byTeacher2)

        val packages = success(PackageListContract.View::class.java) { PackageListPresenter().apply { init(it) }.load(1, 20) }
        // Every package item must have goods type 5 or 6.
        assertTrue((packages[0] as List<ClassDetailBean>).all { it.goods_type == 5 || it.goods_type == 6 })
        assertTrue(success(PackageCourseContract.View::class.java) {
            PackageCoursePresenter().apply { init(it) }.load("S5001", 1, 10) }[0] is PackageCourseBean)

        // Loads up to 50 ranked courses with the given sort key and converts prices to Double, so
        // the order checks compare numbers rather than strings.
        val prices = { sort: String ->
            (success(ClassRankContract.View::class.java) { ClassRankPresenter().apply { init(it) }.load(0, sort, 1, 50) }[0]
                    as List<ClassDetailBean>).map { it.price.toDouble() }
        }
        // "lowest" must come back in ascending price order, and "highest" must return exactly the
        // reverse order.
        val lowest = prices("lowest")
        assertEquals(lowest.sorted(), lowest)
        assertEquals(lowest.sortedDescending(), prices("highest"))

        val tag3 = success(TagListContract.View::class.java) { TagListPresenter().apply { init(it) }.load(3) }[0] as SearchCourseBean
        // Tag 3 splits results by kind: L3003 must be among lives, P6002 among packages, and V1001
        // must be absent from courses.
        assertTrue("L3003" in sns(tag3.live) && "P6002" in sns(tag3.package_app) && "V1001" !in sns(tag3.course))

        val lives = success(HomeLiveContract.View::class.java) { HomeLivePresenter().apply { init(it) }.load() }[0]
        // The live list must be non-empty and contain only goods type 3.
        assertTrue((lives as List<ClassDetailBean>).isNotEmpty() && lives.all { it.goods_type == 3 })

        val notices = success(ShopNoticeContract.View::class.java) { ShopNoticePresenter().apply { init(it) }.load(1, 1) }[0]
        // Page size 1 must give one notice and at least two pages.
        assertEquals(1, (notices as ShopNoticeDataBean).data.size)
        assertTrue(notices.last_page >= 2)
    }

    @Test
    fun userListsFollowTheUsersActions() {
        // The checks below start from a new user, and the empty-list assertions depend on that.
        newUser()
        val studied = { sns(success(VideoStudyContract.View::class.java) { VideoStudyPresenter().apply { init(it) }.load(1, 20) }[0]) }
        val unstudied = { sns(success(VideoUnstudyContract.View::class.java) { VideoUnstudyPresenter().apply { init(it) }.load(1, 20) }[0]) }
        val record = { type: Int ->
            success(StudyRecordContract.View::class.java) { StudyRecordPresenter().apply { init(it) }.load(1, 10, type) }[0] as StudyRecordBean
        }
        // V1002 starts unstudied, and record type 0 starts empty.
        assertTrue("V1002" !in studied() && "V1002" in unstudied())
        assertTrue(record(0).list.data.isEmpty())
        // Posting 180 s of study for V1002 moves it from unstudied to studied and into the record,
        // with a cumulative value of 3 (180 / 60).
        api("POST", ApiUtil.ADD_STUDY, mapOf("goods_sn" to "V1002", "annex_id" to "104", "study_time" to "180", "current_time" to "180"))
        assertTrue("V1002" in studied() && "V1002" !in unstudied())
        assertEquals(listOf("V1002"), sns(record(0).list.data))
        assertEquals(3, record(0).cumulative)
        // Record type 2 stays empty even after this study post.
        assertTrue(record(2).list.data.isEmpty())

        val orders = { (success(OrderListContract.View::class.java) { OrderListPresenter().apply { init(it) }.load(-1, 1, 10) }[0]
                as List<OrderDetailBean>).map { it.goods_sn } }
        assertEquals(listOf<String>(), orders())
        // Creating an order for V1001 makes it the only order in the list.
        api("POST", ApiUtil.ORDER_MSG, mapOf("goods_sn" to "V1001", "pay_type" to "1"))
        assertEquals(listOf("V1001"), orders())

        val points = { (success(MyIntegralContract.View::class.java) { MyIntegralPresenter().apply { init(it) }.load("all", 1, 20) }[0]
                as UserIntegralBean).list.data.size }
        val before = points()
        // One sign-in must add exactly one entry to the points list.
        api("POST", ApiUtil.SIGN)
        assertEquals(before + 1, points())

        val messages = { (success(ShopMessageContract.View::class.java) { ShopMessagePresenter().apply { init(it) }.load(1, 50) }[0]
                as ShopMessageDataBean) }
        // The first message read must report has_new 1 and include the 订单已创建 message. A second
        // read must report 0.
        val firstRead = messages()
        assertEquals(1, firstRead.has_new)
        assertTrue(firstRead.data.any { it.title == "订单已创建" })
        assertEquals(0, messages().has_new)
    }

    @Test
    fun withoutNetworkEveryLoadReportsNetworkError() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The Robolectric shadow reports no active network, so every presenter must answer with
        // networkError.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val loads = listOf<Pair<Class<*>, (Any) -> Unit>>(
            ShopDataContract.View::class.java to { v -> ShopDataPresenter().apply { init(v as ShopDataContract.View) }.load() },
            HomeContract.View::class.java to { v -> HomePresenter().apply { init(v as HomeContract.View) }.load() },
            VideoUnstudyContract.View::class.java to { v -> VideoUnstudyPresenter().apply { init(v as VideoUnstudyContract.View) }.load(1, 10) },
            VideoStudyContract.View::class.java to { v -> VideoStudyPresenter().apply { init(v as VideoStudyContract.View) }.load(1, 10) },
            TeacherListContract.View::class.java to { v -> TeacherListPresenter().apply { init(v as TeacherListContract.View) }.load(1, 10) },
            TeacherClassContract.View::class.java to { v -> TeacherClassPresenter().apply { init(v as TeacherClassContract.View) }.load(1, 1, 10) },
            TagListContract.View::class.java to { v -> TagListPresenter().apply { init(v as TagListContract.View) }.load(1) },
            StudyRecordContract.View::class.java to { v -> StudyRecordPresenter().apply { init(v as StudyRecordContract.View) }.load(1, 10, 0) },
            ShopNoticeContract.View::class.java to { v -> ShopNoticePresenter().apply { init(v as ShopNoticeContract.View) }.load(1, 10) },
            ShopMessageContract.View::class.java to { v -> ShopMessagePresenter().apply { init(v as ShopMessageContract.View) }.load(1, 10) },
            PackageListContract.View::class.java to { v -> PackageListPresenter().apply { init(v as PackageListContract.View) }.load(1, 10) },
            PackageCourseContract.View::class.java to { v -> PackageCoursePresenter().apply { init(v as PackageCourseContract.View) }.load("S5001", 1, 10) },
            OrderListContract.View::class.java to { v -> OrderListPresenter().apply { init(v as OrderListContract.View) }.load(-1, 1, 10) },
            MyIntegralContract.View::class.java to { v -> MyIntegralPresenter().apply { init(v as MyIntegralContract.View) }.load("all", 1, 10) },
            HomeLiveContract.View::class.java to { v -> HomeLivePresenter().apply { init(v as HomeLiveContract.View) }.load() },
            ClassRankContract.View::class.java to { v -> ClassRankPresenter().apply { init(v as ClassRankContract.View) }.load(0, "complex", 1, 10) },
        )
        // The view type's name is the failure message, so a failing presenter is named in the
        // output.
        for ((type, load) in loads) assertEquals(type.name, "networkError", answer(type as Class<Any>) { load(it) }.first)
    }

    /** A bean with every field set: strings to their name, numbers to 7, nested beans (two levels) and lists filled too. */
    private fun filled(type: Class<*>, depth: Int = 0): Any {
        // Each bean needs a no-argument constructor; private ones are made accessible. A bean
        // without one makes getDeclaredConstructor throw NoSuchMethodException.
        val bean = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Static fields, such as a Parcelable CREATOR, are skipped, so only instance state is
        // filled.
        for (f in type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }) {
            f.isAccessible = true
            f.set(bean, value(f.type, f.genericType, f.name, depth))
        }
        return bean
    }

    /**
     * A String field gets its own name, so a mismatched string field shows up by name in the JSON
     * comparison. Int and Integer get 7. Other boxed types and unlisted classes get null.
     */
    private fun value(type: Class<*>, generic: Type, name: String, depth: Int): Any? = when {
        type == String::class.java -> name
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> 7
        type == Long::class.javaPrimitiveType -> 7L
        type == Double::class.javaPrimitiveType -> 7.5
        type == Float::class.javaPrimitiveType -> 7.5f
        type == Boolean::class.javaPrimitiveType -> true
        // Primitives and strings are filled at any depth. Lists and nested beans are filled only
        // below depth 2, which also ends recursion on beans that refer to their own type.
        depth >= 2 -> null
        List::class.java.isAssignableFrom(type) -> {
            // Each list gets two items with suffixes 0 and 1, so a List<String> field named tags
            // becomes [tags0, tags1]. The element type must be a plain class, or this cast throws.
            val item = (generic as ParameterizedType).actualTypeArguments[0] as Class<*>
            arrayListOf(value(item, item, name + "0", depth + 1), value(item, item, name + "1", depth + 1))
        }
        // Only classes in the app's entity package are recursed into; any other class stays null.
        type.name.startsWith("com.study.yixiuyigou.model.entity.") -> filled(type, depth + 1)
        else -> null
    }

    @Test
    fun parcelableBeansComeBackEqualThroughABundle() {
        val gson = Gson()
        for (type in listOf(ClassDetailBean::class.java, CountryCodeBean::class.java, ExamResultBean::class.java,
                InformationListBean::class.java, OrderBean::class.java, QuestionBean::class.java,
                QuestionChapterBean::class.java, QuestionListBean::class.java, QuestionTypeBean::class.java,
                ResultTypeBean::class.java, TeacherBean::class.java)) {
            // Every listed bean must implement Parcelable, or this cast throws.
            val bean = filled(type) as Parcelable
            val parcel = Parcel.obtain()
            // The bean is written inside a Bundle, the parcel is rewound to position 0, and a new
            // Bundle is read from it.
            Bundle().apply { putParcelable("bean", bean) }.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // The class loader is set before getParcelable because the read-back Bundle needs it
            // to find the bean's class when it unparcels.
            val back = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = type.classLoader }.getParcelable<Parcelable>("bean")
            parcel.recycle()
            // Comparing the Gson JSON of both beans checks them field by field without relying on
            // equals in the beans.
            assertEquals(type.simpleName, gson.toJson(bean), gson.toJson(back))
        }
    }

    @Test
    fun lostLoginClearsTheTokenAndOpensLogin() {
        // An empty token and a malformed one must both be treated as a lost login.
        for (token in listOf("", "not-a-token")) {
            PrefUtil.setToken(app, token)
            val (name, args) = answer(VideoStudyContract.View::class.java) { VideoStudyPresenter().apply { init(it) }.load(1, 10) }
            assertEquals("error" to "登录失效，请重新登录~", name to args[0])
            assertEquals("", PrefUtil.getToken(app))
            var started: Intent? = null
            // Waits until the app records a started activity, which must be LoginActivity.
            idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
            assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
        }
    }

    @Test
    fun badSignatureIsRefused() {
        // The raw request skips the presenters, so only the __sign value decides the answer. The
        // parameters are already in alphabetical order.
        val url = "http://127.0.0.1:${server.port()}/appApi/v1/teacherList?limit=1&page=1&source_type=android&__sign="
        val code = { sign: String ->
            OkHttpClient().newCall(Request.Builder().url(url + sign).build()).execute().use { JSONObject(it.body()!!.string()).getInt("code") }
        }
        // The expected signature is the uppercase MD5 hex of the query string without __sign, with
        // a fixed string appended.
        val good = AESUtils.md5("limit=1&page=1&source_type=androidYOUR_SIGN_SECRET").uppercase()
        assertEquals(200, code(good))
        // The valid signature gets 200, while a reversed valid signature and an empty one must
        // both get 10001.
        assertEquals(10001, code(good.reversed()))
        assertEquals(10001, code(""))
    }
}
