package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Uses the binding's root as the holder's item view.
 */
abstract class BindingViewHolder<ITEM>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root), ItemCallback<ITEM>
