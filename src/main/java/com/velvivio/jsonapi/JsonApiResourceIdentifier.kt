package com.velvivio.jsonapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
public data class JsonApiResourceIdentifier(
  val type: String,
  val id: JsonApiId,
  val lid: JsonApiId = JsonApiId.noId,
  val meta: JsonObject? = null,
) {
  init {
    when {
      !id.isSpecified && lid.isSpecified -> {
        // a new resource being referenced by lid
      }
      else -> {
        // either a resource being referenced by id
        // or one with neither id nor lid specified
      }
    }
  }
}
