// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: it hands every call on to Google Gson.
package io.gitlab.dorvario.gson.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

public class JsonWriter implements Closeable {
    private final com.google.gson.stream.JsonWriter delegate;

    public JsonWriter(Writer out) {
        this(new com.google.gson.stream.JsonWriter(out));
    }

    JsonWriter(com.google.gson.stream.JsonWriter delegate) {
        this.delegate = delegate;
    }

    public JsonWriter name(String name) throws IOException {
        delegate.name(name);
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        delegate.value(value);
        return this;
    }

    public JsonWriter value(boolean value) throws IOException {
        delegate.value(value);
        return this;
    }

    public JsonWriter value(long value) throws IOException {
        delegate.value(value);
        return this;
    }

    public JsonWriter value(Number value) throws IOException {
        delegate.value(value);
        return this;
    }

    public JsonWriter nullValue() throws IOException {
        delegate.nullValue();
        return this;
    }

    public JsonWriter beginObject() throws IOException {
        delegate.beginObject();
        return this;
    }

    public JsonWriter endObject() throws IOException {
        delegate.endObject();
        return this;
    }

    public JsonWriter beginArray() throws IOException {
        delegate.beginArray();
        return this;
    }

    public JsonWriter endArray() throws IOException {
        delegate.endArray();
        return this;
    }

    public boolean getSerializeNulls() {
        return delegate.getSerializeNulls();
    }

    public void setSerializeNulls(boolean serializeNulls) {
        delegate.setSerializeNulls(serializeNulls);
    }

    public void setIndent(String indent) {
        delegate.setIndent(indent);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
