/*
 * When variant is 1, each ItemData item is shown as a time detail header: it gets view type 3 and
 * a TimeDetailPageAdapter holder wrapping a new TimeDetailHeaderView, and it is bound by passing
 * the item to the header's setData. Every other variant and every other item goes to the base
 * class for type, creation and binding. The three overrides form a chain: type 3 from
 * getItemViewType is what makes onCreateViewHolder build the header holder, which onBindViewHolder
 * later fills.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.HolderListener
import app.dialog.TimeDetailHeaderView
import app.gallery.media.HostRef
import app.model.ItemData
import ui.timedetail.TimeDetailPageAdapter
import app.gallery.ui2.MediaAdapter as BaseMediaAdapter

class MediaAdapter(
    layoutInflater: LayoutInflater,
    differListener: HostRef,
    holderListener: HolderListener,
    val variant: Int,
) : BaseMediaAdapter(layoutInflater, differListener, holderListener) {

    override fun getItemViewType(position: Int): Int {
        when (variant) {
            1 -> {
                val any = getItem(position)
                // For example, an ItemData at position 0 gives 3, while any other item keeps the
                // base type.
                return if (any is ItemData) 3 else super.getItemViewType(position)
            }

            else -> {
                return super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (variant) {
            1 -> {
                if (viewType == 3) {
                    return TimeDetailPageAdapter(
                        TimeDetailHeaderView(parent.context)
                    )
                } else {
                    return super.onCreateViewHolder(parent, viewType)
                }
            }

            else -> {
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (variant) {
            1 -> {
                val any = getItem(position)
                // Both the holder and the item are checked, so a mismatched holder or a
                // non-ItemData item at this position falls back to the base binding.
                if (holder is TimeDetailPageAdapter && any is ItemData) {
                    (holder.itemView as TimeDetailHeaderView).setData(any)
                } else {
                    super.onBindViewHolder(holder, position)
                }
            }

            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }
}
