/*
 * Shows the country-code list passed in the launching intent and returns the tapped row's index as
 * the activity result. Only the index travels back, so the caller must map it into the same list
 * it sent.
 */
package com.study.yixiuyigou.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.CountryCodeBean
import com.study.yixiuyigou.ui.adapter.CountryCodeAdapter

/**
 * 选择国家和地区：列表来自 "list"，选中后把位置以 "position" 返回给登录页
 */
class SelectCountryCodeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_select_country_code

    override fun initView() {
        setToolBarTitle(R.string.select_country_code)
        // A missing extra falls back to an empty list, so the screen opens with no rows instead of
        // failing on null.
        val list = intent.getParcelableArrayListExtra<CountryCodeBean>("list") ?: arrayListOf()
        val adapter = CountryCodeAdapter(R.layout.item_country_code, list)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().putExtra("position", position))
            finish()
        }
    }
}
