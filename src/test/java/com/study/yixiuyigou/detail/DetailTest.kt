/*
 * Extends ShopTest with steps the detail tests share: logging in through the phone-login endpoint,
 * popping the earliest unread started intent, and collecting strings from a view tree.
 */
package com.study.yixiuyigou.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import org.robolectric.Shadows.shadowOf

/** Detail-area helpers: log in, find shown texts, next started screen. */
abstract class DetailTest : ShopTest() {

    fun login() {
        api("PUT", ApiUtil.PHONE_LOGIN, mapOf("mobile" to "13800000001", "password" to "123456", "area_code" to "86"))
        // check throws IllegalStateException when no token was stored, so a test needing a
        // logged-in user stops here rather than later.
        check(PrefUtil.getToken(app).isNotEmpty())
    }

    /**
     * Each call consumes one queued intent; it returns null once the queue is empty.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        // A non-VISIBLE view drops its whole subtree, so children of an INVISIBLE or GONE parent
        // add nothing.
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
