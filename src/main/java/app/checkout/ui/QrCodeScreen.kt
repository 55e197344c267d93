/*
 * Draws the coffee card section as a centered column: a 190 by 190 QR image built from the card's
 * URL when the state is a Card, and an empty box of the same size for any other state, followed by
 * a caption. QrCodeScreen picks the layout from the state. CardCaption derives its text and
 * visibility from that same state. QrCodeImage only displays a bitmap that is already prepared.
 * The placeholder effect applies only while the state is Loading.
 */
package app.checkout.ui

import android.util.Size
import app.ui.placeholder.withPlaceholder
import barcode.createBarcodeBitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import theme.LocalSlColors as LocalAppColors
import theme.LocalSlTypography as LocalAppTypography

/**
 * Renders the coffee card QR code for a loaded card, or a placeholder in its place
 * otherwise, followed by a caption.
 */
@Composable
fun QrCodeScreen(state: CoffeeCardState) {
  Column(
      modifier =
      Modifier.fillMaxWidth().padding(bottom = 40.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Spacer(modifier = Modifier.height(33.dp))
    if (state is CoffeeCardState.Card) {
      // No remember wraps this call, so the bitmap is rebuilt from the URL on every recomposition
      // of this branch.
      val qrCode = createBarcodeBitmap(state.qrCodeUrl, 190, 190)

      QrCodeImage(
          bitmap = qrCode.asImageBitmap(),
          modifier = Modifier.size(190.dp, 190.dp),
      )
      // A redeemable card gets an extra title after a 19 dp gap. Any other card gets only a 15 dp
      // spacer before the caption.
      if (state.canRedeem) {
        Spacer(modifier = Modifier.height(19.dp))
        Text(
            text = stringResource(R.string.sl_coffeeCardQR_titleRedeem_label),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.h3,
            modifier = Modifier
                .padding(bottom = 4.dp),
            textAlign = TextAlign.Center,
        )
      } else {
        Spacer(modifier = Modifier.height(15.dp))
      }
    } else {
      // Show a placeholder in place of the QR code.
      Box(
          modifier =
          Modifier.size(190.dp, 190.dp).withPlaceholder(state is CoffeeCardState.Loading),
      )
    }
    CardCaption(uiState = state)
  }
}

/**
 * Alpha 0 for Unavailable hides the caption but keeps its layout space, so the column does not
 * shrink.
 */
@Composable
private fun CardCaption(uiState: CoffeeCardState) {
  // The safe cast gives null for states that are not Card, so only a redeemable card shows the
  // redeem subtitle. Every other state, including Loading, shows the info subtitle.
  Text(
      text =
      if ((uiState as? CoffeeCardState.Card)?.canRedeem == true) {
        stringResource(R.string.sl_coffeeCardQR_subtitleRedeem_label)
      } else {
        stringResource(R.string.sl_coffeeCardQR_subtitleInfo_label)
      },
      color = LocalAppColors.current.textPrimary,
      style = LocalAppTypography.current.pExtraSmall,
      modifier =
      Modifier.padding(horizontal = 56.dp).withPlaceholder(uiState is CoffeeCardState.Loading)
          .alpha(if (uiState !is CoffeeCardState.Unavailable) 1f else 0f),
      textAlign = TextAlign.Center,
  )
}

@Composable
private fun QrCodeImage(bitmap: ImageBitmap, modifier: Modifier) {
  // contentDescription is null, so accessibility services treat the QR image as decorative.
  Image(
      bitmap = bitmap,
      modifier = modifier,
      contentScale = ContentScale.Fit,
      alignment = Alignment.Center,
      contentDescription = null,
  )
}
