/*
 * Builds a data-collection form at runtime from an InformationCollectionBean and submits the
 * answers through SubmitFormPresenter. Each field becomes one inflated row: type 1 is a text box,
 * type 2 is a radio list, and any other type is a dropdown. Rows are kept in the same order as the
 * field list so that submit can match them by index. On success the dialog closes and
 * OnSubmitListener is called. The companion object decides which form, if any, to ask for, and
 * chains a confirm dialog to the form.
 */
package com.study.yixiuyigou.ui.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.presenter.SubmitFormPresenter
import com.study.yixiuyigou.ui.adapter.CollectRadioAdapter
import com.study.yixiuyigou.ui.adapter.CollectSelectAdapter
import com.study.yixiuyigou.ui.contract.SubmitFormContract
import com.study.yixiuyigou.util.ToastUtil

/**
 * 信息采集表单
 * 视频、音频、直播课程共用（ask），提交成功后回调宿主继续播放或进入直播
 */
class InfoCollectionFragment : DialogFragment(), SubmitFormContract.View {

    /**
     * A copy rebuilt from JSON in onCreate, so edits made to its fields stay inside this fragment.
     */
    private var bean: InformationCollectionBean? = null
    private var listener: OnSubmitListener? = null
    private var presenter: SubmitFormPresenter? = null
    /**
     * One row view per field, in field order. submit reads the text of field i from rows[i].
     */
    private val rows: MutableList<View> = ArrayList()

    fun instance(bean: InformationCollectionBean): InfoCollectionFragment {
        val fragment = InfoCollectionFragment()
        val bundle = Bundle()
        // The bean travels as a JSON string in arguments and is parsed back in onCreate.
        bundle.putString("bean", Gson().toJson(bean))
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not created through instance, because arguments is then null.
        bean = Gson().fromJson(arguments!!.getString("bean"), InformationCollectionBean::class.java)
        presenter = SubmitFormPresenter()
        // The presenter reports back through success, error and networkError on this fragment.
        presenter!!.init(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_info_collection, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = bean!!.title
        val llFields = view.findViewById<LinearLayout>(R.id.ll_fields)
        // Cleared before rebuilding so that a recreated view does not leave stale rows in front
        // and shift the indices submit depends on.
        rows.clear()
        // A null field list produces a form with no rows, and submit then sends an empty JSON
        // array.
        for (field in bean!!.list ?: ArrayList()) {
            val row = inflater.inflate(R.layout.item_collect_field, llFields, false)
            row.findViewById<TextView>(R.id.tv_title).text = field.title
            val options = field.options ?: ArrayList()
            val recyclerView = row.findViewById<RecyclerView>(R.id.recycler_options)
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Only the control for the field's type is made visible. Every other control in the
            // row keeps its layout visibility.
            when (field.type) {
                1 -> row.findViewById<EditText>(R.id.et_content).visibility = View.VISIBLE
                2 -> {
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.adapter = CollectRadioAdapter(R.layout.item_collect_radio, options)
                }
                else -> {
                    // 下拉选择：点开选项列表，选中一项后收起
                    val tvSelect = row.findViewById<TextView>(R.id.tv_select)
                    tvSelect.visibility = View.VISIBLE
                    val adapter = CollectSelectAdapter(R.layout.item_collect_select, options)
                    recyclerView.adapter = adapter
                    tvSelect.setOnClickListener {
                        // Tapping the select text toggles the option list open or closed.
                        recyclerView.visibility = if (recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                    adapter.setOnItemClickListener { _, _, position ->
                        for (option in options) option.isCheck = 0
                        options[position].isCheck = 1
                        tvSelect.text = options[position].label
                        recyclerView.visibility = View.GONE
                    }
                }
            }
            llFields.addView(row)
            rows.add(row)
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
        return view
    }

    /**
     * 每一项都要填写，内容以 [{id,title,value}] 的 JSON 提交
     */
    private fun submit() {
        // Collects one map per field, in field order, to be sent as the JSON content.
        val content: MutableList<Map<String, Any>> = ArrayList()
        // Index i here is the same as the row index, because both come from iterating bean.list in
        // order.
        bean!!.list?.forEachIndexed { i, field ->
            field.value = if (field.type == 1) {
                rows[i].findViewById<EditText>(R.id.et_content).text.toString().trim()
            } else {
                (field.options ?: ArrayList()).filter { it.isCheck == 1 }.joinToString(",") { it.label }
            }
            // On the first empty field the method shows a toast naming that field and leaves
            // submit. Because forEachIndexed is inline, this return exits submit itself, so
            // nothing is sent.
            if (field.value.isEmpty()) {
                ToastUtil.showShortToast(context, getString(R.string.collect_empty, field.title))
                return
            }
            // For example, a radio field with options A and B both checked yields value "A,B" in
            // its map.
            content.add(mapOf("id" to field.id, "title" to field.title, "value" to field.value))
        }
        presenter!!.load(bean!!.id, bean!!.goods_sn, Gson().toJson(content))
    }

    /**
     * Dismisses before calling the listener, so the caller's next step runs after the form is
     * closing.
     */
    override fun success(data: String) {
        ToastUtil.showShortToast(context, data)
        dismiss()
        listener?.submitSuccess()
    }

    override fun error(msg: String) {
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * On a network failure the form stays open with its input intact, so the user can submit
     * again.
     */
    override fun networkError() {
    }

    fun setOnSubmitListener(listener: OnSubmitListener) {
        this.listener = listener
    }

    interface OnSubmitListener {
        fun submitSuccess()
    }

    companion object {
        /**
         * 要问的表：系列课采集时用系列课的，否则用课程的；不采集、已提交或选填的已谢绝过（以系列课或课程 id 记在 [sp]）时为 null
         */
        fun formToAsk(course: InformationCollectionBean?, series: InformationCollectionBean?, sp: SharedPreferences,
                      seriesId: String, courseId: String): InformationCollectionBean? {
            // The series form wins only when the series itself collects. Otherwise the course form
            // is used, even when it is null.
            val bean = if (series?.is_collect == 1) series else course
            // Picks the SharedPreferences key that records a refusal, matching whichever form was
            // chosen.
            val key = if (bean == series) seriesId else courseId
            // Returns null when there is no form, when it does not collect, when it is already
            // submitted, or when the stored refusal value under the key is 1.
            if (bean == null || bean.is_collect != 1 || bean.is_submit == 1 || sp.getInt(key, 0) == 1) return null
            return bean
        }

        /**
         * 先问要不要填写：确定打开表单，提交成功后 [go]；取消交给 [cancel]
         */
        fun ask(activity: FragmentActivity, bean: InformationCollectionBean,
                cancel: MyDialogFragment.OnCancelClickListener, go: () -> Unit) {
            // Required and optional forms show different prompt texts.
            val tips = activity.getString(if (bean.is_must == 1) R.string.collect_must_tips else R.string.collect_tips)
            // The prompt is passed as text with type 0. MyDialogFragment decides how to display
            // it.
            val collectDialog = MyDialogFragment().instance(0, tips)
            collectDialog.show(activity.supportFragmentManager, "信息采集")
            collectDialog.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    val form = InfoCollectionFragment().instance(bean)
                    form.show(activity.supportFragmentManager, "信息采集表")
                    form.setOnSubmitListener(object : OnSubmitListener {
                        override fun submitSuccess() {
                            // Marks the caller's own bean as submitted, so a later formToAsk with
                            // the same object returns null.
                            bean.is_submit = 1
                            go()
                        }
                    })
                }
            })
            // The cancel handler is only read when the button is tapped, so attaching it after
            // show still takes effect.
            collectDialog.setOnCancelClickListener(cancel)
        }
    }
}
