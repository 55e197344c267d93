package checkout.theme

import com.hm.checkout.R
import font.FontFamily
import font.FontWeight
import fontkit.FontFactory
import text.TextStyle
import theme.SlTypography

/**
 * The app's [SlTypography]. Every style uses [BrandSans] and the primary
 * text colour of [AppColors.Light].
 */
object AppTypography {
    /**
     * Only two font files are registered. The semi-bold file is registered under
     * FontWeight.ExtraBold, so every style below that asks for ExtraBold is drawn with the
     * semi-bold file. Regular styles use the regular file. If the ExtraBold weight here is
     * changed, the same weight must be changed in the styles as well, or those styles will no
     * longer match this entry.
     */
    val BrandSans: FontFamily = FontFamily(
        listOf(
            FontFactory.font(R.font.hm_sans_regular, FontWeight.Regular),
            FontFactory.font(R.font.hm_sans_semi_bold, FontWeight.ExtraBold),
        )
    )


    val Default: SlTypography =
        SlTypography(
            displayLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(32),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(40),
                color = AppColors.Light.textPrimary,
            ),
            displayMedium = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(28),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(36),
                color = AppColors.Light.textPrimary,
            ),
            displaySmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(24),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(30),
                color = AppColors.Light.textPrimary,
            ),
            h1 = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(20),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(26),
                color = AppColors.Light.textPrimary,
            ),
            h2 = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(18),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(22),
                color = AppColors.Light.textPrimary,
            ),
            titleLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(24),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(28),
                color = AppColors.Light.textPrimary,
            ),
            titleMedium = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(18),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(24),
                color = AppColors.Light.textPrimary,
            ),
            titleSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(16),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(20),
                color = AppColors.Light.textPrimary,
            ),
            body = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(14),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(20),
                color = AppColors.Light.textPrimary,
            ),
            caption = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(12),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(16),
                color = AppColors.Light.textPrimary,
            ),
            displayBrand = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(20),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(28),
                color = AppColors.Light.textPrimary,
            ),
            displayBrandMedium = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(18),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(24),
                color = AppColors.Light.textPrimary,
            ),
            bodyLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(16),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(22),
                color = AppColors.Light.textPrimary,
            ),
            bodySmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(14),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(20),
                color = AppColors.Light.textPrimary,
            ),
            mono = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(12),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(16),
                color = AppColors.Light.textPrimary,
            ),
            ctaLarge = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(20),
                fontWeight = FontWeight.ExtraBold,
                lineHeight = FontFactory.sp(24),
                color = AppColors.Light.textPrimary,
            ),
            cta = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(16),
                fontWeight = FontWeight.ExtraBold,
                lineHeight = FontFactory.sp(20),
                color = AppColors.Light.textPrimary,
            ),
            ctaSmall = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(14),
                fontWeight = FontWeight.ExtraBold,
                lineHeight = FontFactory.sp(18),
                color = AppColors.Light.textPrimary,
            ),
            sectionHeader = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(12),
                fontWeight = FontWeight.Regular,
                letterSpacing = FontFactory.textUnit(0.06f, 8589934592L),
                lineHeight = FontFactory.sp(16),
                color = AppColors.Light.textPrimary,
            ),
            matchBadge = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(11),
                fontWeight = FontWeight.Regular,
                letterSpacing = FontFactory.textUnit(0.06f, 8589934592L),
                lineHeight = FontFactory.sp(12),
                color = AppColors.Light.textPrimary,
            ),
            dateLabel = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(14),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(16),
                color = AppColors.Light.textPrimary,
            ),
            stepLabel = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(12),
                fontWeight = FontWeight.Regular,
                lineHeight = FontFactory.sp(12),
                color = AppColors.Light.textPrimary,
            ),
            stepLabelMedium = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(11),
                fontWeight = FontWeight.Regular,
                letterSpacing = FontFactory.textUnit(0.06f, 8589934592L),
                lineHeight = FontFactory.sp(12),
                color = AppColors.Light.textPrimary,
            ),
            filterLabel = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(12),
                fontWeight = FontWeight.Regular,
                letterSpacing = FontFactory.textUnit(0.06f, 8589934592L),
                lineHeight = FontFactory.sp(12),
                color = AppColors.Light.textPrimary,
            ),
            h5Bold = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(16),
                fontWeight = FontWeight.ExtraBold,
                lineHeight = FontFactory.sp(20),
                color = AppColors.Light.textPrimary,
            ),
            bodyBold = TextStyle(
                fontFamily = BrandSans,
                fontSize = FontFactory.sp(14),
                fontWeight = FontWeight.ExtraBold,
                lineHeight = FontFactory.sp(20),
                color = AppColors.Light.textPrimary,
            ),
        )


}
