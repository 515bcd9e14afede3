// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: it hands every call on to Google Gson.
package io.gitlab.dorvario.gson;

public class JsonElement {
    private final com.google.gson.JsonElement element;

    public JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    public com.google.gson.JsonElement unwrap() {
        return element;
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
