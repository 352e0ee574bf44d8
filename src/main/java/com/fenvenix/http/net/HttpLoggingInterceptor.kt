/*
 * Logs each OkHttp call, but only when IS_DEBUG is true. Before passing the request on, it writes
 * the request line, headers and body to Logger; afterwards it writes the status line, elapsed
 * time, headers and body of the response. With IS_DEBUG false it only rebuilds the request and
 * forwards it. bodyEncoded decides, for both directions, whether a body is skipped because it
 * carries a Content-Encoding other than identity. The response body is buffered in full and
 * printed from a copy, so the caller still gets an unread body.
 */
package com.fenvenix.http.net

import com.fenvenix.http.IS_DEBUG
import com.fenvenix.http.Logger

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.http.promisesBody

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

class HttpLoggingInterceptor : Interceptor {
    /**
     * Fallback charset when a body has no Content-Type or its Content-Type names no charset.
     */
    private val UTF8: Charset = Charset.forName("UTF-8")
    @Throws(IOException::class, JSONException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The rebuilt copy is both the request that gets logged and the one handed to proceed.
        val request = chain.request().newBuilder().build()
        if (IS_DEBUG) {
            var requestBody = request.body
            var connection: Connection? = chain.connection()
            // connection() is non-null only for network interceptors; as an application
            // interceptor it is null, and HTTP/1.1 is printed as a default label.
            var requestStartMessage = "--> ${request.method} ${request.url} ${if (connection != null) connection.protocol() else Protocol.HTTP_1_1}"
            if (requestBody != null) {
                // contentLength() is -1 when the size is unknown, so the line can read "(-1-byte
                // body)".
                requestStartMessage += " (" + requestBody.contentLength() + "-byte body)"
            }
            Logger.log("HttpInterceptor", requestStartMessage)
            //内容类型
            if (requestBody != null) {
                var contentType = requestBody.contentType()
                if (contentType != null) Logger.log("HttpInterceptor", "Content-Type: " + contentType)
                if (requestBody.contentLength() != -1L) Logger.log("HttpInterceptor", "Content-Length: " + requestBody.contentLength())
            }
            val headers = request.headers
            var i = 0
            val count = headers.size
            while (i < count) {
                val name = headers.name(i)
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(name, ignoreCase = true)) {
                    Logger.log("HttpInterceptor", name + ": " + headers.value(i))
                }
                i++
            }
            //请求数据
            if (requestBody == null) {
                Logger.log("HttpInterceptor", "--> END " + request.method)
            } else if (bodyEncoded(request.headers)) {
                Logger.log("HttpInterceptor", "--> END " + request.method + " (encoded body omitted)")
            } else {
                val buffer = Buffer()
                // Writing into a separate Buffer lets the text be read here without touching the
                // body that proceed later sends.
                requestBody!!.writeTo(buffer)
                var contentType = requestBody.contentType()
                var charset: Charset? = UTF8
                if (contentType != null) {
                    charset = contentType.charset(UTF8)!!
                }
                Logger.log("HttpInterceptor", "")
                Logger.log("HttpInterceptor", buffer.readString(charset!!))
                Logger.log("HttpInterceptor", "--> END " + request.method + " (" + requestBody.contentLength() + "-byte body)")
            }
        }
        // Timing starts after request logging, so tookMs covers proceed: later interceptors, the
        // network call and receiving the headers.
        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        if (IS_DEBUG) {
            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
            val responseBody = response.body
            // Read before the body is buffered; -1 means the length is unknown.
            val contentLength = if (responseBody == null) null else responseBody.contentLength()
            Logger.log("HttpInterceptor", ("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs} ms)"))
            //获取头部信息
            val headers = response.headers
            var i = 0
            val count = headers.size
            while (i < count) {
                Logger.log("HttpInterceptor", headers.name(i) + ": " + headers.value(i))
                i++
            }
            // promisesBody() is false, for example, for HEAD requests or 204/304 responses, so no
            // body is printed.
            if (!response.promisesBody()) {
                Logger.log("HttpInterceptor", "<-- END HTTP")
            } else if (bodyEncoded(response.headers)) {
                Logger.log("HttpInterceptor", "<-- END HTTP (encoded body omitted)")
            } else {
                val source = if (responseBody == null) null else responseBody.source()
                // Reading up to Long.MAX_VALUE pulls the whole body into the source's own buffer;
                // buffer() returns that same buffer, which is why printing reads a clone.
                source?.request(Long.MAX_VALUE) // Buffer the entire body.
                var buffer = if (source == null) null else source.buffer()
                var charset = UTF8
                var contentType = if (responseBody == null) null else responseBody.contentType()
                contentType?.let {
                    try {
                        // An UnsupportedCharsetException ends logging here and returns the
                        // response as is, its body buffered but still unread.
                        charset = contentType.charset(UTF8)!!
                    } catch (e: UnsupportedCharsetException) {
                        Logger.log("HttpInterceptor", "")
                        Logger.log("HttpInterceptor", "Couldn't decode the response body; charset is likely malformed.")
                        Logger.log("HttpInterceptor", "<-- END HTTP")
                        return response
                    }
                }
                // Only an explicit zero length skips printing; a body of unknown length (-1), such
                // as a chunked one, is still printed.
                if (contentLength != 0L) {
                    Logger.log("HttpInterceptor", "")
                    // Reads from a clone so the real buffer stays unread for downstream consumers;
                    // a body that is not a JSON object is logged as plain text.
                    buffer?.clone()?.readString(charset)?.let {
                        try {
                            // Parsing and re-serialising prints a valid JSON object compactly on
                            // one line.
                            Logger.log("HttpInterceptor", JSONObject(it).toString())
                        } catch (e: JSONException) {
                            Logger.log("HttpInterceptor", it)
                        }
                    }
                }
                Logger.log("HttpInterceptor", "<-- END HTTP")
            }
        }
        return response
    }

    private fun bodyEncoded(headers: Headers): Boolean {
        // headers[...] gives the last Content-Encoding value; "gzip" counts as encoded, while
        // "identity" in any case, or no header at all, does not.
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

}
