/*
 * Base RecyclerView holder whose item view is the given binding's root.
 */
package app.di

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemBinding: ViewDataBinding) : RecyclerView.ViewHolder(itemBinding.root)
