package com.velvivio.jsonapi

import kotlinx.serialization.Serializable

/** A resource's id or lid: a plain JSON string, or [noId] where none is given. */
@Serializable
@JvmInline
public value class JsonApiId(public val value: String?) {
  public val isSpecified: Boolean get() = value != null

  public companion object {
    public val noId: JsonApiId = JsonApiId(null)
  }
}
