/*
 * Models one JSON:API error object as a serializable data class with all-optional fields, whose
 * nested Source refuses construction when more than one of its locating fields is set.
 */
package com.velvivio.jsonapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class JsonApiError(
  val id: String? = null,
  val links: JsonApiLinks? = null,
  val status: String? = null,
  val code: String? = null,
  val title: String? = null,
  val detail: String? = null,
  val source: Source? = null,
  val meta: JsonObject? = null,
) {
  @Serializable
  data class Source(
    val pointer: String? = null,
    val parameter: String? = null,
    val header: String? = null,
  ) {
    /**
     * Since && binds tighter than ||, each check reads "this field is null or both others are", so
     * zero or one non-null field passes; pointer plus header fails with IllegalStateException.
     */
    init {
      check(pointer == null || parameter == null && header == null) {
        "Source should only have one of pointer, parameter, and header"
      }

      check(parameter == null || pointer == null && header == null) {
        "Source should only have one of pointer, parameter, and header"
      }

      check(header == null || pointer == null && parameter == null) {
        "Source should only have one of pointer, parameter, and header"
      }
    }
  }
}
