package com.velvivio.jsonapi

import kotlinx.serialization.json.JsonObject

/**
 * A JSON:API links object: each member is a link, either a URL string or a link object such as
 * `{"href": "...", "meta": {...}}`. It is kept as JSON, so decoded links encode back unchanged.
 */
public typealias JsonApiLinks = JsonObject
