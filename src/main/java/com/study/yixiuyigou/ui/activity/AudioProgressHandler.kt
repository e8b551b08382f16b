/*
 * Empty Handler subclass, using the no-argument constructor bound to the calling thread's Looper.
 */
package com.study.yixiuyigou.ui.activity

import android.os.Handler

class AudioProgressHandler :Handler()
