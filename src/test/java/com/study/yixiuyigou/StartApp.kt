package com.study.yixiuyigou

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.study.yixiuyigou.ui.activity.MainActivity
import com.study.yixiuyigou.ui.activity.SplashActivity
import com.study.yixiuyigou.util.PrefUtil
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not part of the test suite): mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the shop server stand-in, launches SplashActivity as a returning user, lets the 2 s splash run into
 * MainActivity, prints the text on screen and writes target/start-app.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : ShopTest() {
    @Test
    fun start() {
        println("shop server stand-in: " + System.getProperty(BASE_URL))
        PrefUtil.setFirstOpen(app, false)
        PrefUtil.setFirstNotice(app, false)
        Robolectric.buildActivity(SplashActivity::class.java).setup().use {
            var next: android.content.Intent? = null
            idleUntil(5000) { next = shadowOf(app).nextStartedActivity; next != null }
            Robolectric.buildActivity(MainActivity::class.java, next).setup().use { main ->
                val tabs = main.get().findViewById<ViewGroup>(R.id.navigation_tabs)
                idleUntil(10000) { tabs.childCount > 0 || main.get().findViewById<View>(R.id.ll_close).isShown }
                // let the first tab's own requests come back before the picture is taken
                val settled = System.currentTimeMillis() + 2000
                idleUntil(5000) { System.currentTimeMillis() > settled }
                val root = main.get().window.decorView
                println("on screen:")
                printTexts(root)
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val png = File("target/start-app.png")
                FileOutputStream(png).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                println("screenshot: " + png.absolutePath)
            }
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
