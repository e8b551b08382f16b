/*
 * Checks which screen each routing entry point starts and which extras it attaches. The entry
 * points are H5OpenApp.h5OpenApp for a share link built from a ShareOpenAppBean, and
 * Utils.goCourseDetailActivity for home items, detail beans and raw ids. Every route starts from
 * one plain Robolectric activity. Its intent is read straight after with nextStarted, so each read
 * takes exactly the intent of the call before it. Targets are compared by simple class name.
 */
package com.study.yixiuyigou.detail

import android.app.Activity
import android.content.Intent
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.entity.HomeModelBean
import com.study.yixiuyigou.model.entity.ShareOpenAppBean
import com.study.yixiuyigou.util.H5OpenApp
import com.study.yixiuyigou.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class CourseRouterTest : DetailTest() {

    /**
     * Created lazily once per test instance and shared by every route in that test. Started
     * intents are read back through nextStarted on the application shadow, not from this activity.
     */
    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Simple class name of the intent's target: a component ending in .VideoCourseActivity gives
     * VideoCourseActivity. It throws if the intent has no explicit component.
     */
    private fun screen(i: Intent) = i.component!!.className.substringAfterLast('.')

    /**
     * Fires a share-link route with fixed goods_sn G1, directory_id 77 and parent_id S5001. Only
     * goods type, open type, resource flag and lib type vary. It returns the started intent and
     * fails via !! when nothing was started.
     */
    private fun link(goodsType: Int, openType: Int = 1, resources: Int = 0, libType: Int = 0): Intent {
        val bean = ShareOpenAppBean()
        bean.goods_sn = "G1"
        bean.goods_type = goodsType
        bean.open_type = openType
        bean.is_alone = 1
        bean.is_resources = resources
        bean.directory_id = 77
        bean.parent_id = "S5001"
        bean.lib_type = libType
        H5OpenApp.h5OpenApp(host, bean)
        return nextStarted()!!
    }

    @Test
    fun everyGoodsTypeAndLibTypeReachesItsScreen() {
        // Goods types that map straight to one screen: 5 and 6 both reach the package page, while
        // 8 and 9 are absent here and are checked as unknown below.
        val single = mapOf(1 to "VideoCourseActivity", 2 to "AudioCourseActivity", 3 to "LiveCourseActivity",
            4 to "DocumentCourseActivity", 5 to "PackageDetailActivity", 6 to "PackageDetailActivity",
            7 to "VipActivity", 10 to "EBookDetailActivity")
        for ((type, name) in single) {
            val i = link(type)
            assertEquals(name, screen(i))
            // Type 7 is checked for its screen only, not for an id extra.
            if (type != 7) assertEquals("G1", i.getStringExtra("id"))
            // Only types 1 to 3 must echo the link's default open_type of 1.
            if (type <= 3) assertEquals(1, i.getIntExtra("open_type", 0))
        }
        // a lesson inside a series, by goods_sn; a resource by directory id
        val lessons = mapOf(1 to "VideoCourseActivity", 2 to "AudioCourseActivity", 3 to "LiveCourseActivity", 4 to "DocumentCourseActivity")
        for ((lib, name) in lessons) {
            // With open_type 2 and is_resources 0, lib_type picks the lesson screen. The lesson
            // keeps goods_sn G1 as id, and the series S5001 arrives as parent_id.
            val i = link(5, 2, 0, lib)
            assertEquals(name, screen(i))
            assertEquals("G1", i.getStringExtra("id"))
            assertEquals("S5001", i.getStringExtra("parent_id"))
            assertEquals(2, i.getIntExtra("open_type", 0))
            assertEquals(0, i.getIntExtra("is_resources", -1))
        }
        for ((lib, name) in mapOf(5 to "VideoCourseActivity", 6 to "AudioCourseActivity")) {
            // With is_resources 1, lib_type 5 opens video and 6 opens audio. The ids shift:
            // directory_id 77 becomes the string id "77", and goods_sn G1 becomes parent_id.
            val i = link(5, 2, 1, lib)
            assertEquals(name, screen(i))
            assertEquals("77", i.getStringExtra("id"))
            assertEquals("G1", i.getStringExtra("parent_id"))
            assertEquals(1, i.getIntExtra("is_resources", 0))
            assertEquals(lib, i.getIntExtra("lib_type", 0))
        }
        // a home module item
        val item = HomeModelBean()
        item.goods_type = 6
        item.goods_sn = "P6001"
        item.title = "全栈学习套餐"
        // A HomeModelBean of goods_type 6 takes the package route and carries its title through as
        // an extra.
        Utils.goCourseDetailActivity(host, item, "home_click")
        val i = nextStarted()!!
        assertEquals("PackageDetailActivity", screen(i))
        assertEquals("全栈学习套餐", i.getStringExtra("title"))
    }

    @Test
    fun unknownTypesOpenNothing() {
        val bean = ClassDetailBean()
        bean.goods_type = 9
        bean.goods_sn = "Q1"
        Utils.goCourseDetailActivity(host, bean)
        Utils.goCourseDetailActivity(host, "G1", "S5001", 8)
        Utils.goCourseDetailActivity(host, Any(), "home_click")
        // Three calls use goods_type 9 on a detail bean, type 8 by raw ids and an object of an
        // unrelated class. A single null read afterwards covers all three, because any intent they
        // started would still be queued.
        assertNull(nextStarted())
    }
}
