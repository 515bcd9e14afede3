// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: the rest of it hands every call on to Google Gson; this one is unchecked, like Google's.
package io.gitlab.dorvario.gson;

public class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
