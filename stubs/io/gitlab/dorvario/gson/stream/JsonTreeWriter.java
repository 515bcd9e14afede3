// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: it hands every call on to Google Gson.
package io.gitlab.dorvario.gson.stream;

import io.gitlab.dorvario.gson.JsonElement;

public class JsonTreeWriter extends JsonWriter {
    private final com.google.gson.internal.bind.JsonTreeWriter tree;

    public JsonTreeWriter() {
        this(new com.google.gson.internal.bind.JsonTreeWriter());
    }

    private JsonTreeWriter(com.google.gson.internal.bind.JsonTreeWriter tree) {
        super(tree);
        this.tree = tree;
    }

    public JsonElement get() {
        return new JsonElement(tree.get());
    }
}
