/*
 * Checks that resource linkage decodes a JSON object as One and an array as Many, encodes each
 * back to the same text, and refuses null and a bare string.
 */
package com.velvivio.jsonapi

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class JsonApiResourceLinkageTest {
  @Test
  fun objectIsOneAndArrayIsMany() {
    val one = """{"type":"people","id":"9"}"""
    val many = """[{"type":"tags","id":"2"},{"type":"tags","id":"3"}]"""

    val decodedOne = Json.decodeFromString<JsonApiResourceLinkage>(one)
    val decodedMany = Json.decodeFromString<JsonApiResourceLinkage>(many)

    assertEquals(JsonApiId("9"), assertIs<JsonApiResourceLinkage.One>(decodedOne).data.id)
    assertEquals(2, assertIs<JsonApiResourceLinkage.Many>(decodedMany).data.size)
    // Encoding adds no type marker: One writes back the bare object and Many the bare array.
    assertEquals(one, Json.encodeToString(JsonApiResourceLinkage.serializer(), decodedOne))
    assertEquals(many, Json.encodeToString(JsonApiResourceLinkage.serializer(), decodedMany))
  }

  @Test
  fun anythingElseIsRefused() {
    // Neither a JSON null nor a string is an object or an array, so decoding must throw
    // SerializationException.
    for (json in listOf("null", "\"people\"")) {
      assertFailsWith<SerializationException> { Json.decodeFromString<JsonApiResourceLinkage>(json) }
    }
  }
}
