// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: it hands every call on to Google Gson.
package io.gitlab.dorvario.gson;

public class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
