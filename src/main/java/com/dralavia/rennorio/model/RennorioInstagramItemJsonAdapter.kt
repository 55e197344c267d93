package com.dralavia.rennorio.model

import kd.d0
import kd.t_2
import kd.w_2

import ld.b_2

import xg.a0_2

class RennorioInstagramItemJsonAdapter(moshi: d0) : t_2<RennorioInstagramItem>() {
    /**
     * The order matters: the index matched here picks the when branch below, so 0 is articleNo and
     * 3 is datePublished.
     */
    private val options: w_2.a_2 = w_2.a_2.a("articleNo", "instagramUserName", "instagramImageUrl", "datePublished")

    private val stringAdapter: t_2<String> = moshi.b(String::class.java, a0_2.a, "articleNo")

    override fun b(reader: w_2): RennorioInstagramItem {
        reader.c()
        var articleNo: String? = null
        var instagramUserName: String? = null
        var instagramImageUrl: String? = null
        var datePublished: String? = null

        while (reader.p()) {
            // A name matching none of the options gives -1 and is passed over, so extra fields
            // don't fail the parse.
            when (reader.T(options)) {
                -1 -> {
                    reader.X()
                    reader.Y()
                }
                // An explicit null throws at once; a field that never appears is caught only after
                // the loop.
                0 -> articleNo = stringAdapter.b(reader) ?: throw b_2.m("articleNo", "articleNo", reader)
                1 -> instagramUserName = stringAdapter.b(reader) ?: throw b_2.m("instagramUserName", "instagramUserName", reader)
                2 -> instagramImageUrl = stringAdapter.b(reader) ?: throw b_2.m("instagramImageUrl", "instagramImageUrl", reader)
                3 -> datePublished = stringAdapter.b(reader) ?: throw b_2.m("datePublished", "datePublished", reader)
            }
        }
        reader.f()

        // Any field still unset throws here, naming the first missing one in parameter order.
        return RennorioInstagramItem(
            articleNo = articleNo ?: throw b_2.g("articleNo", "articleNo", reader),
            instagramUserName = instagramUserName ?: throw b_2.g("instagramUserName", "instagramUserName", reader),
            instagramImageUrl = instagramImageUrl ?: throw b_2.g("instagramImageUrl", "instagramImageUrl", reader),
            datePublished = datePublished ?: throw b_2.g("datePublished", "datePublished", reader),
        )
    }

    override fun e(writer: kd.a0_2, value: RennorioInstagramItem?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.w("articleNo")
        stringAdapter.e(writer, value.articleNo)
        writer.w("instagramUserName")
        stringAdapter.e(writer, value.instagramUserName)
        writer.w("instagramImageUrl")
        stringAdapter.e(writer, value.instagramImageUrl)
        writer.w("datePublished")
        stringAdapter.e(writer, value.datePublished)
        writer.j()
    }

    override fun toString() = "GeneratedJsonAdapter(RennorioInstagramItem)"
}
