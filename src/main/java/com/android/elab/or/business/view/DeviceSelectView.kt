/*
 * A view that shows a one-column list of selectable entries and collects the ids the user ticks.
 * It hands those ids to a callback set by the caller when the confirm button is pressed. refresh
 * loads new data: it rebuilds the adapter and clears the collected ids, or, for an empty list,
 * shows the empty view instead. The adapter's select and unselect callbacks keep mMultiDeviceIds
 * in step with the ticks. Confirm and cancel both hide the whole view, and togleDevice switches it
 * between shown and gone.
 */
package com.android.elab.or.business.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.elab.or.R
import com.android.elab.or.business.adapter.selectlist.OnSelectedListenner
import com.android.elab.or.business.adapter.selectlist.SelectAdapter

class DeviceSelectView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val mContext: Context = context

    private lateinit var empty: View

    private lateinit var rvDeviceList: RecyclerView

    /**
     * Ids are kept in tick order; ticking an id twice without an untick stores it twice, and
     * remove drops only one copy.
     */
    private val mMultiDeviceIds: MutableList<Int> = mutableListOf()

    private lateinit var mSelectAdapter: SelectAdapter

    /**
     * Stays null until setSelect is called; until then, confirm only hides the view.
     */
    private var select: ((List<Int>) -> Unit)? = null


    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_fragment_device, this, true)
        rvDeviceList = rootView.findViewById(R.id.rv_device_list)

        empty = rootView.findViewById(R.id.include_empty)

        rootView.findViewById<AppCompatTextView>(R.id.tv_ok).setOnClickListener {
            // The callback gets mMultiDeviceIds itself, not a copy, so the next non-empty refresh
            // empties what the caller holds unless the caller copies it.
            select?.invoke(mMultiDeviceIds)
            hideDevice()
        }

        rootView.findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener { hideDevice() }
    }

    fun setSelect(select: (List<Int>) -> Unit) {
        this.select = select
    }

    private fun initAdapter(mDatas: List<Any>) {
        // The new list shows nothing ticked, so the earlier ids are dropped with it.
        mMultiDeviceIds.clear()
        mSelectAdapter = SelectAdapter(mContext, mDatas)
        rvDeviceList.setHasFixedSize(true)
        // With one span and getSpanSize always returning 1, every item fills a whole row.
        val manager = GridLayoutManager(mContext, 1)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                mSelectAdapter.getItemViewType(position)
                return 1
            }
        }
        rvDeviceList.layoutManager = manager
        rvDeviceList.adapter = mSelectAdapter
        mSelectAdapter.setOnSelectedListenner(object : OnSelectedListenner {
            override fun onSelectedItem(position: Int, childId: Int): Boolean {
                mMultiDeviceIds.add(childId)
                return false
            }

            override fun onUnSelectedItem(position: Int, childId: Int): Boolean {
                mMultiDeviceIds.remove(childId)
                return false
            }

            override fun onCopyItem(position: Int, childId: Int) {}
        })
    }

    fun refresh(mDatas: List<Any>) {
        // An empty list only swaps the views; the previous adapter and the collected ids stay as
        // they were.
        if (mDatas.isEmpty()) {
            empty.isVisible = true
            rvDeviceList.isGone = true
        } else {
            empty.isVisible = false
            rvDeviceList.isVisible = true
            initAdapter(mDatas)
        }
    }

    fun togleDevice() {
        // isVisible reads this view's own flag; hiding sets GONE, so the view also gives up its
        // space in the layout.
        if (isVisible) {
            hideDevice()
        } else {
            showDevice()
        }
    }

    fun showDevice() {
        isVisible = true

    }

    fun hideDevice() {
        isGone = true

    }
}
