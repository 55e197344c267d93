/*
 * Lists menu items as rows. Each holder wraps one inflated row binding, binding writes a clickable
 * item's name into its text, and one shared click listener runs the tapped item's action.
 */
package app.menu

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.DiffListAdapter
import app.list.ItemClickListener2
import app.list.SimpleViewHolder
import com.dralavia.sdk.databinding.SlMenuItemBinding
import menu.MenuItem

/** The discover screen's category list: one sl_menu_item row per menu item. */
class MenuAdapter(context: Context) : DiffListAdapter<MenuAdapter.ViewHolder, MenuItem>(context) {

    class ViewHolder(val binding: SlMenuItemBinding) : SimpleViewHolder(binding.root)

    init {
        /**
         * The item is looked up when the click happens, from the holder's current position. An
         * item that is not a ClickItem, or one with a null onClick, does nothing.
         */
        clickListeners.put(RecyclerView.NO_POSITION, ItemClickListener2 { holder ->
            (getItem(holder.bindingAdapterPosition) as? MenuItem.ClickItem)?.onClick?.invoke()
        })
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SlMenuItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MenuItem.ClickItem -> holder.binding.itemText.text = item.name
        }
    }
}
