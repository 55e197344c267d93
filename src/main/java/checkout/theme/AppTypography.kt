/*
 * Defines the text styles passed to SlTypography. It first builds one font family from two bundled
 * font resources. It then builds one value holding 26 named TextStyle entries, covering display,
 * headings, labels, paragraphs, product text and buttons. Inside the object, BrandSans must stay
 * declared above Default, because Kotlin runs object property initialisers top to bottom and
 * Default reads BrandSans while it is being built. Default also reads AppColors.Light, which loads
 * that object on its first access.
 */
package checkout.theme

import com.hm.checkout.R
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import theme.SlTypography

/**
 * The app's [SlTypography]. Every style uses [BrandSans] and the primary
 * text colour of [AppColors.Light].
 */
object AppTypography {
    /**
     * Maps weights to files: the regular file answers FontWeight.Normal, and the semi-bold file is
     * registered as FontWeight.ExtraBold. So in Default the semi-bold face appears only in the
     * product title and button label styles, the ones that ask for ExtraBold. A style that asks
     * for any other weight finds no exact match and is left to Compose's font matching, which
     * chooses between these two entries.
     */
    val BrandSans: FontFamily = FontFamily(
        listOf(
            Font(R.font.hm_sans_regular, FontWeight.Normal),
            Font(R.font.hm_sans_semi_bold, FontWeight.ExtraBold),
        )
    )


    /**
     * Sizes and line heights are in sp, so they scale with the user's font-size setting. The
     * marker and tag styles set letterSpacing in em, relative to their own size: 0.06.em at 12sp
     * gives 0.72sp, and at 11sp gives 0.66sp. Headings step down from display at 32/40 to h4 at
     * 18/22 (size/line height). Some small styles set line height equal or close to size, such as
     * productPriceSmall at 12/12 and productMarkerSmall at 11/12, which leaves almost no leading.
     * Each style stores AppColors.Light.textPrimary as read when this value is built; a Text that
     * passes its own colour overrides it.
     */
    val Default: SlTypography =
        SlTypography(
            display = TextStyle(
                fontFamily = BrandSans,
                fontSize = 32.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 40.sp,
                color = AppColors.Light.textPrimary,
            ),
            h1 = TextStyle(
                fontFamily = BrandSans,
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 36.sp,
                color = AppColors.Light.textPrimary,
            ),
            h2 = TextStyle(
                fontFamily = BrandSans,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 30.sp,
                color = AppColors.Light.textPrimary,
            ),
            h3 = TextStyle(
                fontFamily = BrandSans,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 26.sp,
                color = AppColors.Light.textPrimary,
            ),
            h4 = TextStyle(
                fontFamily = BrandSans,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
                color = AppColors.Light.textPrimary,
            ),
            labelExtraLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 28.sp,
                color = AppColors.Light.textPrimary,
            ),
            labelLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                color = AppColors.Light.textPrimary,
            ),
            label = TextStyle(
                fontFamily = BrandSans,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                color = AppColors.Light.textPrimary,
            ),
            labelSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                color = AppColors.Light.textPrimary,
            ),
            labelExtraSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                color = AppColors.Light.textPrimary,
            ),
            pExtraLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 28.sp,
                color = AppColors.Light.textPrimary,
            ),
            pLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                color = AppColors.Light.textPrimary,
            ),
            p = TextStyle(
                fontFamily = BrandSans,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
                color = AppColors.Light.textPrimary,
            ),
            pSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                color = AppColors.Light.textPrimary,
            ),
            pExtraSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                color = AppColors.Light.textPrimary,
            ),
            productTitleLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 24.sp,
                color = AppColors.Light.textPrimary,
            ),
            productTitleMedium = TextStyle(
                fontFamily = BrandSans,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 20.sp,
                color = AppColors.Light.textPrimary,
            ),
            productTitleSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 18.sp,
                color = AppColors.Light.textPrimary,
            ),
            productMarkerLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.06.em,
                lineHeight = 16.sp,
                color = AppColors.Light.textPrimary,
            ),
            productMarkerSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.06.em,
                lineHeight = 12.sp,
                color = AppColors.Light.textPrimary,
            ),
            productPriceLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                color = AppColors.Light.textPrimary,
            ),
            productPriceSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 12.sp,
                color = AppColors.Light.textPrimary,
            ),
            productTagLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.06.em,
                lineHeight = 12.sp,
                color = AppColors.Light.textPrimary,
            ),
            productTagSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.06.em,
                lineHeight = 12.sp,
                color = AppColors.Light.textPrimary,
            ),
            btnLabelLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 20.sp,
                color = AppColors.Light.textPrimary,
            ),
            btnLabelSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 20.sp,
                color = AppColors.Light.textPrimary,
            ),
        )


}
