/*
 * Starts or reuses the Node stub server and gives tests admin calls to reset it, set its state,
 * read its recorded requests and post to other paths. Loading the object sets the cricgoal.server
 * system property to the server's URL. It then runs node stubs/server.js only when nothing answers
 * on the port, waiting up to 20 s. appRule resets and configures the server before creating the
 * activity rule.
 */
package testing

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import live.cricgoal.app.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL

/** The stubs/ API server on 127.0.0.1, started once for the test JVM when nothing listens on its port. */
object StubServer {
    /**
     * The port comes from the stub.port system property and defaults to 8787.
     */
    val port = (System.getProperty("stub.port") ?: "8787").toInt()
    val url = "http://127.0.0.1:$port"

    init {
        // The property is set before the start check, so it holds this URL whether the server is
        // reused or launched.
        System.setProperty("cricgoal.server", url)
        // A server already listening on the port is reused, and this JVM neither starts nor stops
        // it.
        if (!listening()) {
            val process = ProcessBuilder("node", "stubs/server.js", port.toString())
                .directory(File(System.getProperty("user.dir"))).inheritIO().start()
            // The shutdown hook stops only a process this JVM started.
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val deadline = System.currentTimeMillis() + 20_000
            while (!listening()) {
                // Fails with "stub server did not start" if 20 s pass or the process exits before
                // the port accepts connections.
                check(System.currentTimeMillis() < deadline && process.isAlive) { "stub server did not start" }
                Thread.sleep(100)
            }
        }
    }

    /**
     * A successful TCP connect counts as listening, and any exception, such as a refused
     * connection, counts as not listening.
     */
    private fun listening() = try { Socket("127.0.0.1", port).close(); true } catch (e: Exception) { false }

    /** Restores the server's defaults and clears its recorded stream requests. */
    fun reset() = post("/_admin/reset", "{}")

    /** Sets androidVersion, forceUpdate, splashAd, failHome, failVersion, failLists, failSearch or emptyAds on the server. */
    fun state(json: String) = post("/_admin/state", json)

    /** The stream requests the server saw, as JSON. */
    fun requests(): String = URL("$url/_admin/requests").readText()

    /**
     * Reading inputStream sends the request and waits for the reply. For an error status
     * HttpURLConnection throws an IOException, so a failing admin call fails the test.
     */
    fun post(path: String, json: String): String {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }
}

/** MainActivity's rule, started against the stub server reset to [state] (no splash ad by default). */
fun appRule(state: String = """{"splashAd":false}"""): AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> {
    // appRule is called while a test class initializes its rule field, so the server is configured
    // before the rule starts the activity.
    StubServer.reset()
    StubServer.state(state)
    return createAndroidComposeRule<MainActivity>()
}
