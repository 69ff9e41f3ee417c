/*
 * Builds a ValidationProperty from a JSON object by reading it as a tree and turning its value
 * field into a string that follows the declared type.
 */
package com.ralnoro.svcs.web.data.content;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class ValidationPropertyDeserializer extends JsonDeserializer<ValidationProperty> {

	@Override
	public ValidationProperty deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException,
	        JsonProcessingException {

		ObjectCodec oc = jp.getCodec();

		JsonNode node = oc.readTree(jp);

		String value = null;

		JsonNode valueNode = node.get("value");

		String typeString = node.path("type").textValue();

		// If fromString yields null, no branch runs, so the value stays null and the raw JSON
		// value is dropped.
		ValidationPropertyType type = ValidationPropertyType.fromString(typeString);

		//Using the specified type, convert the value to a String for later use.
		if (type != null) {
			switch (type) {
			case INTEGER:
				// Integers go through long, so 3.7 sent with type INTEGER becomes "3".
				value = String.valueOf(valueNode.asLong());
				break;
			case DECIMAL:
				value = String.valueOf(valueNode.asDouble());
				break;
			case BOOLEAN:
				value = String.valueOf(valueNode.asBoolean());
				break;
			default:
				// textValue gives null for a node that is not text, such as a number.
				value = valueNode.textValue();
				break;
			}
		}
		
		// The name is read with get, so the JSON object must contain a name field.
		String name = node.get("name").textValue();

		return new ValidationProperty(name, value, type);
	}

}
