package parsing;

import json.JsonReadException;
import json.JsonTokenReader;

/**
 * Reads one animation value (here a colour) from JSON, scaled by the display density.
 */
public interface JsonValueParser {
    Object parseColor(JsonTokenReader jsonReader, float scale) throws JsonReadException;
}
