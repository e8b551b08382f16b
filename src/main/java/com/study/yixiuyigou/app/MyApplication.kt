/*
 * Stores the Application in a static field during onCreate so that getContext can return it from
 * anywhere. Called before onCreate, getContext throws because the field is still unset.
 */
package com.study.yixiuyigou.app

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: MyApplication

        /**
         * 全局的 Application context，onCreate 后可用
         */
        @JvmStatic
        fun getContext(): Context = instance
    }
}
