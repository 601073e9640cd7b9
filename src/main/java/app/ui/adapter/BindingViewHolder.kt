package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Keeps the binding and uses its root as the holder's item view.
 */
abstract class BindingViewHolder<ITEM>(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root), ItemCallback<ITEM>
