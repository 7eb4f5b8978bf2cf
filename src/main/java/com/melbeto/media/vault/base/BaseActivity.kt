package com.melbeto.media.vault.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the app's activities: binds the layout from [getLayoutResId], then calls the set-up
 * hooks the screens override, in order.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: VB

    val mBinding: VB
        get() = binding

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        binding.lifecycleOwner = this
        initViews()
        initData()
        initListeners()
        onClickViews()
        resizeViews()
        initViewSizes()
    }

    open fun initViews() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun onClickViews() {}

    open fun resizeViews() {}

    open fun initViewSizes() {}
}
