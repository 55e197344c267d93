package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import java.io.File

/** What a screen shows: its visible texts, and a PNG of its views drawn on top of each other. */
object Screen {
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where [view] lies on the screen. */
    fun bounds(view: View): Rect {
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** The pairs of [views] that overlap on the screen (names for the message). */
    fun overlaps(views: Map<String, View>): List<String> = views.entries.toList().let { all ->
        all.flatMapIndexed { i, a -> all.drop(i + 1).filter { b -> Rect.intersects(bounds(a.value), bounds(b.value)) }.map { b -> "${a.key}/${b.key}" } }
    }

    fun screenshot(path: String, vararg views: View) {
        val root = views.first()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in views) {
            val location = IntArray(2).also { view.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        File(path).parentFile?.mkdirs()
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Whether the button of [view] that shows [text] is drawn with an outline: its top edge differs from the fill below it. */
    fun outlined(view: ComposeView, text: String): Boolean {
        val button = button(view, text)
        val bitmap = Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)
        view.rootView.draw(Canvas(bitmap))
        val x = button.center.x.toInt()
        return bitmap.getPixel(x, button.top.toInt()) != bitmap.getPixel(x, button.top.toInt() + 3)
    }

    /**
     * Where the button (clickable Compose node) of [view] that shows [text] lies in its window (scrolled away too),
     * checked to be as a user sees it: at most 64dp tall, with its word inside and centred.
     */
    fun button(view: ComposeView, text: String): Bounds {
        // Compose lays out what changed when its view is laid out (Robolectric's frames don't draw).
        view.getChildAt(0).requestLayout()
        Robo.waitUntil { !view.isLayoutRequested }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val label = all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: throw AssertionError("no \"$text\"")
        fun bounds(node: SemanticsNode) = Bounds(node.positionInWindow, node.size.toSize())
        val button = bounds(generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config })
        val word = bounds(label)
        val dp = view.resources.displayMetrics.density
        check(word.height > 0 && button.height in word.height..64 * dp && button.left <= word.left && word.right <= button.right &&
            kotlin.math.abs(button.center.y - word.center.y) <= dp) { "\"$text\" at $word in its button at $button" }
        return button
    }
}
