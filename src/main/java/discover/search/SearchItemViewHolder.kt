/*
 * View holder for one suggestion row, keeping its RootTextBinding.
 */
package discover.search

import app.checkout.binding.RootTextBinding

internal class SearchItemViewHolder(
    val binding: RootTextBinding
) : BaseSearchViewHolder(binding)
