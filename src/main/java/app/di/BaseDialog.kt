package app.di

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melbeto.media.vault.R

// bit 2 of type selects the default ThemeDialog style instead of themeResId
abstract class BaseDialog<VB : ViewDataBinding>(context: Context, themeResId: Int, type: Int) : Dialog(context, if ((type and 2) != 0) R.style.ThemeDialog else themeResId){

    lateinit var binding: VB

    init {
        requestWindowFeature(1)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            getLayoutId(),
            null,
            false
        )
        setContentView(binding.root)

        initViews()
        initData()
        initListeners()
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun initData()
    abstract fun initListeners()

}
