package com.melbeto.media.vault.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.melbeto.media.vault.ui.activities.MainActivity
import utils.LoadingDialogManager

/**
 * Base of the app's fragments: binds the layout from [getLayoutResId] to the view's lifecycle,
 * then calls the set-up hooks the screens override, in order.
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {
    lateinit var binding: VB

    val mBinding: VB
        get() = binding

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupViews()
        initData()
        initListeners()
        onAfterInit()
    }

    open fun initViews() {}

    open fun setupViews() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun onAfterInit() {}

    open fun clearViewCache() {}

    fun getMainActivity(): MainActivity? = activity as? MainActivity

    /** Shows the loading dialog with [text] over the host activity. */
    fun showLoading(text: String) {
        activity?.let { LoadingDialogManager.getInstance().showLoading(it, text) }
    }

    fun showToast(text: String) = showLoading(text)

    fun hideLoading() = LoadingDialogManager.getInstance().hideLoading()
}
