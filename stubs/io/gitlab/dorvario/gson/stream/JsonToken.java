// Stand-in for the maker's gson fork (io.gitlab.dorvario.gson), which may not be fetched: it hands every call on to Google Gson.
package io.gitlab.dorvario.gson.stream;

public enum JsonToken {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
