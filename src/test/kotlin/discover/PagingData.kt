package discover

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The stub's data.json plus a "Paging tee" (product 7777777, in T-shirts & tops and in Dresses) in 20 colours and 5
 * sizes: 100 variants of 20 articles, more than one 75-record page.
 */
object PagingData {
    val file: String by lazy {
        val cwd = File(System.getProperty("user.dir"))
        val source = listOf(File(cwd, "../stubs/backend/data.json"), File(cwd, "stubs/backend/data.json")).first { it.isFile }
        val data = JSONObject(source.readText())
        val product = JSONObject(data.getJSONArray("products").getJSONObject(0).toString())
            .put("productNo", "7777777").put("title", "Paging tee").put("styleWith", JSONArray())
            .put("categories", JSONArray(listOf("ladies_tshirts", "ladies_dresses")))
            .put("sizes", JSONArray(listOf("XS", "S", "M", "L", "XL")))
            .put("colours", JSONArray((1..20).map { JSONObject().put("code", "%03d".format(it)).put("name", "Colour $it").put("rgb", "777777") }))
        data.getJSONArray("products").put(product)
        File(cwd, "target").mkdirs()
        File(cwd, "target/discover-paging-data.json").apply { writeText(data.toString()) }.path
    }
}
