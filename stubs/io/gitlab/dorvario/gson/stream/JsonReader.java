// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: it hands every call on to Google Gson.
package io.gitlab.dorvario.gson.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

public class JsonReader implements Closeable {
    private final com.google.gson.stream.JsonReader delegate;

    public JsonReader(Reader in) {
        this(new com.google.gson.stream.JsonReader(in));
    }

    JsonReader(com.google.gson.stream.JsonReader delegate) {
        this.delegate = delegate;
    }

    public JsonToken peek() throws IOException {
        return JsonToken.valueOf(delegate.peek().name());
    }

    public void nextNull() throws IOException {
        delegate.nextNull();
    }

    public String nextName() throws IOException {
        return delegate.nextName();
    }

    public String nextString() throws IOException {
        return delegate.nextString();
    }

    public int nextInt() throws IOException {
        return delegate.nextInt();
    }

    public long nextLong() throws IOException {
        return delegate.nextLong();
    }

    public boolean nextBoolean() throws IOException {
        return delegate.nextBoolean();
    }

    public void beginObject() throws IOException {
        delegate.beginObject();
    }

    public void endObject() throws IOException {
        delegate.endObject();
    }

    public void beginArray() throws IOException {
        delegate.beginArray();
    }

    public void endArray() throws IOException {
        delegate.endArray();
    }

    public boolean hasNext() throws IOException {
        return delegate.hasNext();
    }

    public void skipValue() throws IOException {
        delegate.skipValue();
    }

    public boolean isLenient() {
        return delegate.isLenient();
    }

    public void setLenient(boolean lenient) {
        delegate.setLenient(lenient);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
