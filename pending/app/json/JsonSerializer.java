package app.json;

import java.lang.reflect.Type;

import k3.JSONSerializer;
import k3.ObjectSerializer;

import springfox.documentation.spring.web.json.Json;

// Writes the raw JSON text of a springfox Json value.
public final class JsonSerializer implements ObjectSerializer {
    /**
     * Holds no state, so one shared instance serves every registration.
     */
    public static final JsonSerializer INSTANCE = new JsonSerializer();

    @Override
    public final void a(JSONSerializer serializer, Object obj, Object fieldName, Type type, int features) {
        // obj must be a Json or the cast throws; its stored text is written unchanged.
        serializer.j().write(((Json) obj).value());
    }
}
