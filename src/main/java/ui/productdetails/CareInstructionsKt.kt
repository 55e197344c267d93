/*
 * Shows a labelled, bulleted list of care instructions inside a padded column. The label gets a
 * trailing colon and space. The instructions are built into one annotated string in which each
 * entry is its own paragraph: a bullet, two tabs, then the text. Both texts share the primary text
 * color and the small paragraph style.
 */
package ui.productdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.checkout.R
import theme.SlTheme as BannerTheme

/** This show a care instructions */
@Composable
internal fun showCareInstructions(careInstructions: List<String>) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 8.dp),
    ) {
        // An empty list skips both texts, but the padded column is still composed and can still
        // take up its padding space.
        if (careInstructions.isNotEmpty()) {
            // Label
            Text(
                text = stringResource(R.string.sl_productDetails_careInstructions_label) + ": ",
                color = BannerTheme.colors.textPrimary,
                style = BannerTheme.typography.pSmall,
            )
            // List of instructions
            Text(
                text = buildAnnotatedString {
                    // With two instructions, two separately styled paragraphs are appended, so
                    // each one starts on a new line even though no newline character is ever
                    // appended.
                    careInstructions.forEach { instruction ->
                        // Each instruction is its own paragraph; wrapped lines are indented past the bullet
                        withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))) {
                            append("•")
                            // The tabs separate the bullet from the text. The first line has no
                            // indent, so where its text starts depends on tab width, while wrapped
                            // lines use the fixed 12sp.
                            append("\t\t")
                            append(instruction)
                        }
                    }
                },
                color = BannerTheme.colors.textPrimary,
                style = BannerTheme.typography.pSmall,
            )
        }
    }
}
