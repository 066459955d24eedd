/*
 * Models a resource linkage as either one identifier or a list of identifiers, and converts it to
 * and from JSON with a custom serializer. Encoding writes the wrapped data directly, so One
 * becomes a bare object and Many a bare array, with no type tag. Decoding reads the raw JSON
 * element first and picks the subtype from its shape, so it works only with the JSON format.
 */
package com.velvivio.jsonapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

@Serializable(with = JsonApiResourceLinkage.Serializer::class)
public sealed class JsonApiResourceLinkage {
  @Serializable
  @SerialName("One")
  public data class One(val data: JsonApiResourceIdentifier) : JsonApiResourceLinkage()

  @Serializable
  @SerialName("Many")
  public data class Many(val data: List<JsonApiResourceIdentifier>) : JsonApiResourceLinkage()

  public object Serializer : KSerializer<JsonApiResourceLinkage> {
    /**
     * Both elements are optional because a value carries only one of the two forms; the element
     * names describe the variants but are never written out.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JsonApiResourceLinkage") {
      element(
        elementName = "One",
        descriptor = JsonApiResourceIdentifier.serializer().descriptor,
        isOptional = true
      )

      element(
        elementName = "Many",
        descriptor = ListSerializer(JsonApiResourceIdentifier.serializer()).descriptor,
        isOptional = true
      )
    }

    /**
     * The when is exhaustive over the sealed class, so a new subtype needs a branch here to
     * compile, and deserialize must also learn to produce it.
     */
    override fun serialize(encoder: Encoder, value: JsonApiResourceLinkage) {
      when(value) {
        is JsonApiResourceLinkage.One -> {
          encoder.encodeSerializableValue(
            serializer = JsonApiResourceIdentifier.serializer(),
            value = value.data
          )
        }
        is JsonApiResourceLinkage.Many -> {
          encoder.encodeSerializableValue(
            serializer = ListSerializer(JsonApiResourceIdentifier.serializer()),
            value = value.data
          )
        }
      }
    }

    // An object is a single identifier, an array is a list of identifiers
    override fun deserialize(decoder: Decoder): JsonApiResourceLinkage {
      // Choosing the subtype needs the whole JSON tree, so any other decoder fails this check with
      // an IllegalArgumentException.
      require(decoder is JsonDecoder)

      val element = decoder.decodeJsonElement()

      // An empty array [] gives Many with an empty list, not an error.
      return if(element is JsonObject) {
        JsonApiResourceLinkage.One(
          decoder.json.decodeFromJsonElement(
            deserializer = JsonApiResourceIdentifier.serializer(),
            element = element
          )
        )
      } else if(element is JsonArray) {
        JsonApiResourceLinkage.Many(
          decoder.json.decodeFromJsonElement(
            deserializer = ListSerializer(JsonApiResourceIdentifier.serializer()),
            element = element
          )
        )
      } else {
        // A JSON null, string, number or boolean lands here and fails decoding.
        throw SerializationException("Unexpected JSON element for JsonApiResourceLinkage: $element")
      }
    }
  }
}
