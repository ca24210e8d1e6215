/*
 * Shows the user's products in a RecyclerView that the switch button toggles between a one-column
 * list and a four-column grid, plus the remaining talk time in hours and minutes. The list is
 * filled from four hard-coded products. The switch button's selected state tracks the mode:
 * selected means list, unselected means grid. Each toggle saves the first visible position, swaps
 * the layout manager and the adapter's item layout, reattaches the adapter and scrolls back to
 * that position.
 */
package com.android.elab.or.business.product

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.elab.or.R
import com.android.elab.or.bean.Product
import com.android.elab.or.databinding.FragmentProductBinding
import com.android.elab.or.persional.AccountProfileManager
import com.telnono.androidx.recyclerview.BaseHeaderFooterAdapter
import com.telnono.androidx.recyclerview.SimpleAdapter3
import com.telnono.androidx.recyclerview.decoration.SpaceItemDecoration
import com.telnono.arch.base.BaseFragment
import com.telnono.arch.utils.SizeUtils

class ProductFragment : BaseFragment<FragmentProductBinding>() {
    private lateinit var productAdapter: SimpleAdapter3<Product>
    /**
     * First visible index saved just before a layout swap, so the new layout manager can scroll
     * back to it; starts at 0.
     */
    private var lastPostion: Int = 0

    override fun init(root: View) {
        setToolbar(AccountProfileManager.getInstance().userProfileInfo?.hospital, true, true)

        // The listener reads productAdapter, which is only assigned further down, so it depends on
        // clicks arriving after init has finished.
        mDataBinding.ivSwitch.setOnClickListener {
            // GridLayoutManager is a subclass of LinearLayoutManager, so the grid check has to
            // come first to tell the two modes apart.
            if (mDataBinding.rvProduct.layoutManager is GridLayoutManager) {
                lastPostion =
                    (this.mDataBinding.rvProduct.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                mDataBinding.rvProduct.layoutManager = LinearLayoutManager(activity)
                mDataBinding.ivSwitch.isSelected = true
                productAdapter.setDataLayoutId(R.layout.item_product_list)
            } else {
                lastPostion =
                    (this.mDataBinding.rvProduct.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                mDataBinding.rvProduct.layoutManager = GridLayoutManager(activity, 4)
                mDataBinding.ivSwitch.isSelected = false
                productAdapter.setDataLayoutId(R.layout.item_product_grid)
            }
            // Setting the adapter again makes the RecyclerView drop its current item views, so
            // rows are rebuilt with the item layout just chosen.
            mDataBinding.rvProduct.adapter = productAdapter
            // For example, a grid whose first visible item is 8 becomes a list scrolled to item 8.
            mDataBinding.rvProduct.scrollToPosition(
                lastPostion
            )
        }

        // Starts in list mode, matching the list item layout and LinearLayoutManager set below.
        mDataBinding.ivSwitch.isSelected = true
        productAdapter = object : SimpleAdapter3<Product>() {
            override fun onBindDataViewHolder(
                holder: BaseHeaderFooterAdapter.BaseViewHolder,
                position: Int,
                dataBean: Product?
            ) {
                super.onBindDataViewHolder(holder, position, dataBean)
                // Only the name is bound here; anything else in the item layout comes from the
                // base binding.
                holder.setText(R.id.tv_nick, dataBean?.name)
            }
        }
        productAdapter.setDataLayoutId(R.layout.item_product_list)
        productAdapter.setEmptyLayoutId(R.layout.layout_empty)
        mDataBinding.rvProduct.layoutManager = LinearLayoutManager(context)
        // 5dp of spacing is converted to pixels for the current screen density.
        mDataBinding.rvProduct.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5f)))
        productAdapter.bindRecyclerView(mDataBinding.rvProduct)
        val products = mutableListOf(
            Product("0", "金瑞凯丽1", "冠状支架1", 3),
            Product("1", "金瑞凯丽2", "冠状支架2", 47),
            Product("2", "金瑞凯丽3", "冠状支架3", 100),
            Product("3", "金瑞凯丽4", "球囊", 0),
        )
        productAdapter.addData(products)
        // talkTime is treated as minutes and split into hours and remainder: 135 gives 2小时15分钟. A
        // null profile or talkTime prints "null" in each part.
        mDataBinding.tvLeftTime.text =
            "${AccountProfileManager.getInstance().userProfileInfo?.talkTime?.toInt()?.div(60)}小时${
                AccountProfileManager.getInstance().userProfileInfo?.talkTime?.toInt()?.rem(60)
            }分钟"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_product
    }
}
