package app.di

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melbeto.media.vault.R

// bit 2 of type selects the default ThemeDialog style instead of themeResId
abstract class BaseDialog<VB : ViewDataBinding>(context: Context, themeResId: Int = 0, type: Int = 2) : Dialog(context, if ((type and 2) != 0) R.style.ThemeDialog else themeResId){

    lateinit var binding: VB

    val mBinding: VB
        get() = binding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            layoutId,
            null,
            false
        )
        setContentView(binding.root)
    }

    // The hooks run here, once, rather than in init: a subclass's own property initialisers have
    // run by now, so values the hooks set are not reset by them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initData()
        initListeners()
    }

    abstract val layoutId: Int
    abstract fun initViews()
    abstract fun initData()
    abstract fun initListeners()

}
