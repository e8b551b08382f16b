/*
 * Checks what PayDialogFragment reports through its button listener for the types 1 and 2 set by
 * instance. click shows the dialog, attaches a listener that records each reported type, presses
 * one button and waits until the dialog is no longer added. Every button press is therefore
 * expected to dismiss the dialog.
 */
package com.study.yixiuyigou.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.study.yixiuyigou.R
import com.study.yixiuyigou.ui.fragment.PayDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

class PayDialogTest : DetailTest() {

    /** Shows the dialog, clicks [button] and returns the types passed back. */
    private fun click(host: FragmentActivity, dialog: PayDialogFragment, button: Int): List<Int> {
        val got = ArrayList<Int>()
        // The listener is attached after show is called; the wait below lets the dialog's view be
        // created before the click.
        dialog.show(host.supportFragmentManager, "pay")
        dialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
            override fun onButtonClick(type: Int) {
                got.add(type)
            }
        })
        idleUntil { dialog.view != null }
        dialog.requireView().findViewById<View>(button).performClick()
        // Waiting for removal means the list is complete when returned and the same instance can
        // be shown again.
        idleUntil { !dialog.isAdded }
        return got
    }

    @Test
    fun finishedPayingAsksEitherWayAndUnpaidOrderCancelOnlyCloses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val paid = PayDialogFragment().instance(1)
        // Type 1 reports 1 for confirm and cancel alike.
        assertEquals(listOf(1), click(host, paid, R.id.tv_confirm))
        // the same instance is shown again after the next payment
        assertEquals(listOf(1), click(host, paid, R.id.tv_cancel))
        val unpaid = PayDialogFragment().instance(2)
        // For type 2, cancel reports nothing and only confirm reports 2.
        assertEquals(listOf<Int>(), click(host, unpaid, R.id.tv_cancel))
        assertEquals(listOf(2), click(host, unpaid, R.id.tv_confirm))
        assertFalse(unpaid.isAdded)
    }
}
