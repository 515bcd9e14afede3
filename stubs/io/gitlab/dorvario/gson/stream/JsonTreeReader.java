// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: it hands every call on to Google Gson.
package io.gitlab.dorvario.gson.stream;

import io.gitlab.dorvario.gson.JsonElement;

public class JsonTreeReader extends JsonReader {
    public JsonTreeReader(JsonElement element) {
        super(new com.google.gson.internal.bind.JsonTreeReader(element.unwrap()));
    }
}
