// Stands in for the live SDK's room entry (not served): no streaming or chat; it keeps the room data it was given.
package com.baijiayun.live.ui

import android.content.Context

object LiveRoom {
    class Room(val roomId: String?, val sign: String?, val userNumber: String?, val userName: String?,
               val userRole: Int, val url: String?)

    /** The rooms entered, oldest first. */
    val entered = ArrayList<Room>()

    fun enter(context: Context, roomId: String?, sign: String?, userNumber: String?, userName: String?,
              userRole: Int, url: String?) {
        entered.add(Room(roomId, sign, userNumber, userName, userRole, url))
    }
}
