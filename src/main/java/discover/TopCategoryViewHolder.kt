package discover

import databinding.SlDiscoveryTopCategoryItemBinding

/**
 * ViewHolder for a top category item
 */
class TopCategoryViewHolder(
    val binding: SlDiscoveryTopCategoryItemBinding,
) : BaseTopCategoryViewHolder(binding)
