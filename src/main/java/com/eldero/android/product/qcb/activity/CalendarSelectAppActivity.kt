/*
 * Lets the user browse and search apps for the subscribe channel. initData asks the presenter for
 * that channel's column info and list, which fill appListAdapter. Tapping the search icon or
 * pressing Enter sends the trimmed query. showSearchList then hides the keyboard and either swaps
 * in searchListAdapter with the results or shows the noData view with a message based on the
 * query. The delete listener puts appListAdapter back without fetching again.
 */
package com.eldero.android.product.qcb.activity

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.utils.InputMethodUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.config.TypeConfig
import com.eldero.android.product.databinding.ActivitySelectAppBinding
import com.eldero.android.product.qcb.adapter.CalendarSearchListAdapter
import com.eldero.android.product.qcb.adapter.CalendarSelectAppListAdapter
import com.eldero.android.product.qcb.mvp.presenter.SelectAppPresenter
import com.eldero.android.product.qcb.mvp.view.SelectAppView

class CalendarSelectAppActivity :
    BaseActivity<SelectAppPresenter, ActivitySelectAppBinding>(),
    SelectAppView {

    /**
     * Attached to the list only while a search has results; appListAdapter is attached otherwise.
     */
    private lateinit var searchListAdapter: CalendarSearchListAdapter
    private lateinit var appListAdapter: CalendarSelectAppListAdapter

    override fun getBinding(inflater: LayoutInflater): ActivitySelectAppBinding {
        return ActivitySelectAppBinding.inflate(inflater)
    }

    override fun initView() {
        appListAdapter = CalendarSelectAppListAdapter()
        searchListAdapter = CalendarSearchListAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = appListAdapter
        // An empty field shows a prompt toast instead of searching; the trim removes spaces and
        // control characters, that is, every char up to ' '.
        binding.searchIv.setOnClickListener {
            if (binding.searchEt.text != null && binding.searchEt.text!!.isNotEmpty()) {
                presenter.search(
                    TypeConfig.SUBSCRIBE_CHANNEL_ID,
                    TypeConfig.SUBSCRIBE_CHANNEL_ID,
                    binding.searchEt.text.toString().trim { it <= ' ' }
                )
            } else {
                toastMessage("请输入内容")
            }
        }
        // Only the key-down of Enter is handled and consumed; with an empty field, nothing is sent
        // and no toast appears.
        binding.searchEt.setOnKeyListener { _, keyCode, keyEvent ->
            if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (binding.searchEt.text != null && binding.searchEt.text!!.isNotEmpty()) {
                    presenter.search(
                        TypeConfig.SUBSCRIBE_CHANNEL_ID,
                        TypeConfig.SUBSCRIBE_CHANNEL_ID,
                        binding.searchEt.text.toString().trim { it <= ' ' }
                    )
                }
                // Consuming the event keeps the EditText from handling Enter itself.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Restores the channel list already loaded and hides any noData message from a failed
        // search.
        binding.searchEt.setOnDeleteListener {
            binding.list.adapter = appListAdapter
            binding.list.visibility = View.VISIBLE
            binding.noData.visibility = View.GONE
        }
        binding.back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The channel id is passed for both arguments of getColInfo.
        presenter.getColInfo(TypeConfig.SUBSCRIBE_CHANNEL_ID, TypeConfig.SUBSCRIBE_CHANNEL_ID)
        presenter.requestColNew(TypeConfig.SUBSCRIBE_CHANNEL_ID)
    }

    override fun setPresenter() {
        presenter = SelectAppPresenter()
    }

    override fun showColumnList(list: List<ResourceBean>) {
        // This updates appListAdapter even while search results are attached; the new rows appear
        // once the delete listener swaps it back.
        appListAdapter.setData(list)
    }

    override fun showEmptyView() {

    }

    override fun toastMessage(message: String) {
        if (message.isNotEmpty()) {
            ToastUtils.showShort(message)
        }
    }

    override fun showSearchList(list: List<LightAppBean>) {
        InputMethodUtils.hideSoftInput(this)
        // The list and noData are toggled together, so only one of them is visible.
        binding.list.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.noData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) {
            searchListAdapter.setData(list)
            binding.list.adapter = searchListAdapter
        } else {
            // For example, an empty result for the query "abc" shows no_search_data formatted with
            // "abc".
            binding.noDataText.text =
                when {
                    // The generic no_data text is used only when the field is empty.
                    binding.searchEt.text == null || binding.searchEt.text!!.isEmpty() -> {
                        getString(R.string.no_data)
                    }
                    else -> {
                        getString(R.string.no_search_data, binding.searchEt.text.toString())
                    }
                }
        }
    }
}
