/*
 * Pairs a banner text string with a Label; it holds no logic.
 */
package animation

import app.config.Label

data class CampaignBanner(
    val text: String,
    val label: Label,
)
