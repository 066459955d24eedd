/*
 * Checks that a resource identifier round-trips whether it names its resource by id or by lid,
 * with the absent one held as JsonApiId.noId.
 */
package com.velvivio.jsonapi

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.serialization.json.Json

class JsonApiResourceIdentifierTest {
  @Test
  fun identifierByIdOrByLidRoundTrips() {
    val json = """{"type":"articles","id":"1"}"""
    val byId = Json.decodeFromString<JsonApiResourceIdentifier>(json)
    assertEquals(JsonApiResourceIdentifier("articles", JsonApiId("1")), byId)
    assertTrue(byId.id.isSpecified)
    // The input has no lid member, so lid is unspecified, and encoding leaves it out again.
    assertFalse(byId.lid.isSpecified)
    assertEquals(json, Json.encodeToString(byId))

    val byLid = JsonApiResourceIdentifier("articles", id = JsonApiId.noId, lid = JsonApiId("new-1"))
    assertEquals(byLid, Json.decodeFromString<JsonApiResourceIdentifier>(Json.encodeToString(byLid)))
  }
}
