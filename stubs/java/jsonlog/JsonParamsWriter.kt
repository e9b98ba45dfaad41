// Stand-in for the ads SDK's writer of request parameters into a JSON log entry.
package jsonlog

import android.util.JsonWriter

interface JsonParamsWriter {
    fun writeJson(writer: JsonWriter)
}
