package testing

import org.junit.rules.ExternalResource
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Starts the stub backend (stubs/backend/server.py, a stand-in for the RennoRio backend, its inventory
 * API and token endpoint) on a free 127.0.0.1 port for a test class or test, points the app at it via
 * the system property `dralavia.backend.url`, and stops it afterwards. Use as `@get:ClassRule` (in a
 * companion object with @JvmField) or `@get:Rule`.
 */
class StubBackend(private val dataFile: String? = null) : ExternalResource() {
    private var process: Process? = null
    private var previousUrl: String? = null
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port/"

    public override fun before() {
        val cwd = File(System.getProperty("user.dir"))
        val script = listOf(File(cwd, "../stubs/backend/server.py"), File(cwd, "stubs/backend/server.py"))
            .firstOrNull { it.isFile } ?: error("stubs/backend/server.py not found from $cwd")
        // A restart (after(), then before()) keeps the port, so an app already started finds the backend again.
        val command = mutableListOf("python3", script.canonicalPath, "--port", port.toString())
        if (dataFile != null) command += listOf("--data", dataFile)
        val log = File(cwd, "target").takeIf { it.isDirectory }?.let { File(it, "stub-backend.log") }
        val p = ProcessBuilder(command)
            .redirectError(log?.let { ProcessBuilder.Redirect.appendTo(it) } ?: ProcessBuilder.Redirect.DISCARD)
            .start()
        process = p
        val first = p.inputStream.bufferedReader().readLine() ?: error("stub backend exited: ${p.waitFor()}")
        port = first.removePrefix("LISTENING ").trim().toInt()
        previousUrl = System.getProperty(PROPERTY)
        System.setProperty(PROPERTY, baseUrl)
    }

    public override fun after() {
        process?.let { it.destroy(); if (!it.waitFor(5, TimeUnit.SECONDS)) it.destroyForcibly() }
        process = null
        previousUrl?.let { System.setProperty(PROPERTY, it) } ?: System.clearProperty(PROPERTY)
    }

    /** Calls a control endpoint, e.g. `control("POST", "_stub/payments/authorise", """{"authorise":true}""")`. */
    fun control(method: String, path: String, jsonBody: String? = null): String {
        val connection = URL(baseUrl + path.removePrefix("/")).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (jsonBody != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(jsonBody.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
        check(code < 400) { "$method $path -> $code $text" }
        return text
    }

    /** JSON list of the app's requests so far (method, path, query, status, body, headers). */
    fun requestLog(since: Int = 0): String = control("GET", "_stub/log?since=$since")

    /** JSON list of the mails sent to [email] (each has `code` and `link`). */
    fun outbox(email: String): String = control("GET", "_stub/outbox?email=" + URLEncoder.encode(email, "UTF-8"))

    fun reset(): String = control("POST", "_stub/reset")

    companion object {
        const val PROPERTY = "dralavia.backend.url"
    }
}
