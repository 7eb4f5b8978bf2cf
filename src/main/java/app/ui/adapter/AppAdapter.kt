/*
 * Lists installed apps as AppModel rows built from item_app_lock, and hands touches on a row to
 * LockClickListener. setItems replaces the whole list and redraws every row. onCreateViewHolder
 * records the parent's context, which onBindViewHolder then uses to load each app's icon from the
 * package manager by packageName. Binding casts the holder's binding to ItemDetailBinding to set
 * the model, so the item layout must produce that binding class.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ad.admob.setSize as setSizeOrDefault
import app.databinding.ItemDetailBinding
import app.di.BaseViewHolder
import app.utils.setTouchListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AppModel

class AppAdapter(val onItemClick: (AppModel, Int) -> Unit) :
    RecyclerView.Adapter<AppAdapter.AppViewHolder>() {

    val apps: ArrayList<AppModel> = ArrayList()
    /**
     * Set only in onCreateViewHolder, so it stays null until the first row is created.
     */
    var context: Context? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AppViewHolder {
        context = viewGroup.context
        return AppViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.item_app_lock,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(appViewHolder: AppViewHolder, position: Int) {
        val appModel = apps[position]
        appViewHolder.applyLockStyle()
        appViewHolder.itemView.setTouchListener(LockClickListener(appModel,appViewHolder.adapter,appViewHolder))
        (appViewHolder.binding as ItemDetailBinding).setModel(appModel)
        // getApplicationIcon throws when no installed package has that name; the exception is
        // printed and the ImageView keeps whatever drawable it already held.
        try {
            appViewHolder.adapter.context?.let {
                val drawable: Drawable = it.getPackageManager().getApplicationIcon(appModel.packageName)
                appViewHolder.binding.root.findViewById<ImageView>(R.id.iv_icon_app)?.setImageDrawable(drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both branches yield apps.size, since an empty list has size 0.
     */
    override fun getItemCount(): Int {
        return if (!apps.isEmpty()) {
            apps.size
        } else {
            0
        }
    }

    fun setItems(list: List<AppModel>) {
        Log.e("AppAdapter", "setItems: " + list.size)
        apps.clear()
        apps.addAll(list)
        notifyDataSetChanged()
    }

    inner class AppViewHolder(var binding: ViewDataBinding) :
        BaseViewHolder<AppModel>(binding) {
        val adapter: AppAdapter
            get() = this@AppAdapter

        fun applyLockStyle() {
            val size = 64
            binding.root.findViewById<ImageView>(R.id.iv_lock)?.setSizeOrDefault(size)
        }
    }
}
