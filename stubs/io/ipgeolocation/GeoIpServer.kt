// Stand-in for the ipgeolocation.io service that MainActivity asks for a first location: a local
// HTTP server answering GET /ipgeo with the row of geo_ip_table.json (stubs/) for the caller's
// address. MainActivity reaches it through BuildConfig.GeoIpUrl.
package io.ipgeolocation

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object GeoIpServer {

    private val table: JsonObject by lazy {
        val stream = GeoIpServer::class.java.classLoader!!.getResourceAsStream("geo_ip_table.json")
        Gson().fromJson(stream.reader(), JsonObject::class.java)
    }

    /**
     * Starts answering on 127.0.0.1 at the given port (0 picks a free one); the caller stops the
     * returned server.
     */
    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/ipgeo") { exchange ->
            val query = exchange.requestURI.query.orEmpty()
            val ip = exchange.remoteAddress.address.hostAddress
            val row = table.getAsJsonObject(ip)
            val (status, body) = when {
                !query.split("&").any { it.startsWith("apiKey=") && it.length > "apiKey=".length } ->
                    401 to """{"message":"An API key is required."}"""
                row == null -> 404 to """{"message":"No location for $ip."}"""
                else -> 200 to row.toString()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return server
    }
}
