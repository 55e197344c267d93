package app.attribution

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.list.ViewClickAdapter
import com.hm.checkout.R
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber
import java.io.IOException
import java.util.Collections

open class AttributionAdapter(
  context: Context,
  attributionFileResourceId: Int,
) : ViewClickAdapter<RecyclerView.ViewHolder>(context) {
  /**
   * Parsed during construction. Any XmlPullParserException, IOException or
   * IllegalArgumentException from the file escapes here and no adapter is created.
   */
  private val attributions = parseAttributions(context, attributionFileResourceId)
  /**
   * Read once per holder in createItemViewHolder, so an override applies to every row this adapter
   * creates.
   */
  open val urlClickHandler = DEFAULT_URL_CLICK_HANDLER

  /**
   * When true, row 0 shows Attribution.BONAPPUTILS and each parsed entry moves down one row.
   */
  open val hasFooter: Boolean = true
  open @LayoutRes val layoutRes: Int = R.layout.bon_attribution

  /**
   * Every row returns the same layout id, so there is one view type and createItemViewHolder can
   * ignore viewType.
   */
  override fun getItemViewType(position: Int): Int {
    return layoutRes
  }

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater.inflate(layoutRes, parent, false)
    return AttributionViewHolder(view, urlClickHandler)
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val holder = viewHolder as AttributionViewHolder
    // With hasFooter true, position 0 takes the built-in entry and position 2 maps to
    // attributions[1]. The index value -1 computed for position 0 is never used.
    val index = if (hasFooter) position - 1 else position
    val attribution = if (hasFooter && position == 0) {
      Attribution.BONAPPUTILS
    } else {
      attributions[index]
    }
    holder.attribution = attribution
    holder.titleView.text = attribution.name
    holder.urlView.text = attribution.url.toString()
    holder.licenseView.text = "${attribution.copyright}\n\n${attribution.license.text}"
  }

  /**
   * With three parsed entries and hasFooter true, this gives 4 rows.
   */
  override fun getItemCount(): Int = attributions.size + if (hasFooter) 1 else 0

  companion object {
    val DEFAULT_URL_CLICK_HANDLER: (AttributionViewHolder, Attribution) -> Unit =
      OpenUrlHandler

    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseAttributions(context: Context, resourceId: Int): List<Attribution> {
      val resources = context.resources
      val parser = resources.getXml(resourceId)
      try {

      var list: List<Attribution>? = null

      while (true) {
        when (parser.next()) {
          XmlPullParser.START_TAG -> {
            if (parser.name == "attributions") {
              if (list != null) {
                throw IllegalArgumentException("The file contained multiple <attributions> tags @ ${parser.lineNumber}")
              }
              val result: MutableList<Attribution> = mutableListOf()
              // Read each <attribution> element
              while (true) {
                // readAttribution consumes through </attribution>, so the next END_TAG seen here
                // is </attributions>. Text events between children are skipped.
                if (parser.next() == XmlPullParser.END_TAG) break
                if (parser.eventType == XmlPullParser.START_TAG) {
                  if (parser.name == "attribution") {
                    val license = parser.readAttribution()
                    result.add(license)
                  } else {
                    throw IllegalArgumentException("Unknown tag ${parser.name} at line ${parser.lineNumber}")
                  }
                }
              }
              list = Collections.unmodifiableList(result)
            }
          }
          // After the inner loop, the next event ends the document, so the walk stops there.
          XmlPullParser.END_DOCUMENT, XmlPullParser.END_TAG -> break
          XmlPullParser.START_DOCUMENT -> continue
          else -> throw IllegalArgumentException("Malformed document @ ${parser.lineNumber}")
        }
      }

      // An empty <attributions/> gives an empty list and passes. Only a file with no such tag
      // reaches the throw.
      if (list == null) {
        throw IllegalArgumentException("No attributions found in the given file")
      } else {
        return Collections.unmodifiableList(list.toList())
      }
      } finally {
        // The XmlResourceParser holds resources and must be closed even when parsing throws.
        parser.close()
      }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun XmlResourceParser.readAttribution(): Attribution {
      require(XmlPullParser.START_TAG, null, "attribution")
      // Captured before advancing, so error messages point at the opening tag rather than where
      // parsing stopped.
      val startLine = lineNumber
      val startColumn = columnNumber

      var name: String? = null
      var url: Uri? = null
      var copyright: String? = null
      var license: License? = null

      while (true) {
        if (next() == XmlPullParser.END_TAG) break // </attribution>
        if (eventType == XmlPullParser.START_TAG) {
          when (this.name) {
            "name" -> name = readTagText("name")
            "url" -> url = Uri.parse(readTagText("url"))
            "copyright" -> copyright = readTagText("copyright")
            "license" -> {
              // Maps short identifiers to predefined License constants. Any other identifier
              // throws, so <license-text> is needed for a license without a constant.
              when (val licenseName = readTagText("license")) {
                "bonapputils" -> license = License.BONAPPUTILS
                "mit" -> license = License.MIT
                "bsd-2" -> license = License.BSD_2
                "bsd-3" -> license = License.BSD_3
                "apache-2" -> license = License.APACHE_2
                "ofl-1.1" -> license = License.OFL_1_1
                else -> throw IllegalArgumentException("Unknown license $licenseName. Did you forget to register it?")
              }
            }
            "license-text" -> license = License(readTagText("license-text"))
            else -> throw IllegalArgumentException("Unknown tag ${this.name}")
          }
        }
      }

      return Attribution(
          name = name ?: throw IllegalArgumentException("License at $startLine,$startColumn had no name"),
          url = url ?: throw IllegalArgumentException("License at $startLine,$startColumn had no url"),
          copyright = copyright ?: throw IllegalArgumentException("License at $startLine,$startColumn had no copyright"),
          license = license ?: throw IllegalArgumentException("License at $startLine,$startColumn had no license")
      )
    }

    /**
     * The text of the element the parser is on (trimmed), leaving the parser on its end tag. For
     * <name> abc </name> this returns "abc". An empty element like <name/> throws.
     */
    private fun XmlResourceParser.readTagText(name: String?): String {
      require(XmlPullParser.START_TAG, null, name)
      if (next() != XmlPullParser.TEXT) {
        throw IllegalArgumentException("Tag ${this.name} at line $lineNumber is missing text contents")
      } else {
        val text = text.trim()
        // nextTag skips whitespace only. If the element holds a nested tag after its text, the
        // require below fails because that tag is not the matching end tag.
        nextTag()
        require(XmlPullParser.END_TAG, null, name)
        return text
      }
    }

    /**
     * Opens the attribution's URL with an ACTION_VIEW intent carrying Custom Tabs extras, set by
     * their key strings. A browser that ignores these extras still shows the URL. If no activity
     * can handle the intent, the exception is logged and the tap does nothing.
     */
    object OpenUrlHandler : (AttributionViewHolder, Attribution) -> Unit {

      override fun invoke(holder: AttributionViewHolder, attribution: Attribution) {
        val context = holder.itemView.context
        val uri: Uri = attribution.url

        // Custom Tabs view intent
        val intent = Intent(Intent.ACTION_VIEW)

        // Toolbar color from the theme's colorPrimary
        var color: Int? = TypedValue().run {
          // resolveRefs is true, so a reference is followed to its final value or resource.
          context.theme.resolveAttribute(R.attr.colorPrimary, this, true)
          // ID_NULL means the theme holds a literal color in data. Otherwise the color resource is
          // loaded through ContextCompat.
          if (resourceId == Resources.ID_NULL) {
            data
          } else {
            ContextCompat.getColor(context, resourceId)
          }
        }
        // Forces full opacity, for example 0x336699 becomes 0xFF336699.
        color = color?.or(0xFF000000.toInt())
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)

        try {
          // The session key must be present, even with a null binder, for the intent to be treated
          // as a Custom Tabs intent.
          if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val session = Bundle()
            BundleCompat.putBinder(session, "android.support.customtabs.extra.SESSION", null)
            intent.putExtras(session)
          }
          intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
          val toolbar = Bundle()
          if (color != null) {
            toolbar.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color)
          }
          intent.putExtras(toolbar)
          intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
          intent.data = uri
          // Called with null options. Starting from the holder's context means that context's task
          // and theme apply.
          ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
          Timber.e(e, "Couldn't find activity")
        }
      }
    }
  }
}
