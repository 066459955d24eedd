/*
 * Checks that an error decodes and encodes back to the same JSON text with its links kept as raw
 * JSON, and that an error source refuses more than one of pointer, parameter and header.
 */
package com.velvivio.jsonapi

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

class JsonApiErrorTest {
  @Test
  fun errorWithLinksSourceAndMetaRoundTrips() {
    // The test passes only if encoding writes the members in this exact order, and it covers both
    // link forms: a plain string and an object with meta.
    val json = """{"id":"e1","links":{"about":"https://example.com/e1","type":{"href":"https://example.com/t","meta":{"v":1}}},""" +
      """"status":"422","title":"Invalid","source":{"pointer":"/data/attributes/name"},"meta":{"retry":false}}"""

    val error = Json.decodeFromString<JsonApiError>(json)

    assertEquals("/data/attributes/name", error.source?.pointer)
    // Links stay as JSON, so a string link reads back as a JsonPrimitive.
    assertEquals(JsonPrimitive("https://example.com/e1"), error.links?.get("about"))
    assertEquals(json, Json.encodeToString(error))
  }

  @Test
  fun sourceAllowsOnlyOneOfPointerParameterAndHeader() {
    // Setting two of the three fields must throw IllegalStateException both when constructing
    // directly and when decoding.
    assertFailsWith<IllegalStateException> { JsonApiError.Source(pointer = "/data", parameter = "sort") }
    assertFailsWith<IllegalStateException> {
      Json.decodeFromString<JsonApiError>("""{"source":{"parameter":"sort","header":"Accept"}}""")
    }
    // An empty source object is accepted and equals a default Source.
    assertEquals(JsonApiError.Source(), Json.decodeFromString<JsonApiError.Source>("{}"))
  }
}
