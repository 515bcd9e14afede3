/*
 * Maps XstsTokenRequest and its nested Properties record to and from JSON, with the outer keys
 * Properties, RelyingParty and TokenType and the inner keys SandboxId and UserTokens. UserTokens
 * is the one list-valued field. readUserTokens parses it as an array of strings, and when the
 * reader is lenient it also accepts a bare string as a one-element list. The outer read and write
 * pass the Properties value to the nested class on the same stream. Every other entry point turns
 * its input or output into a configured JsonReader or JsonWriter and delegates.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft.request;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;

import java.io.IOException;

public class GC_XstsTokenRequest {
    /**
     * A null value gives null. Otherwise the three components are filled from an object; unknown
     * keys are skipped and a repeated key keeps its last value. For example,
     * {"TokenType":"t","Properties":{"SandboxId":"s"}} yields a null RelyingParty and a Properties
     * record with SandboxId "s" and null UserTokens.
     */
    public static XstsTokenRequest read(JsonReader _jrt) throws IOException {
        if (_jrt.peek() == JsonToken.NULL) {
            _jrt.nextNull();
            return null;
        }
        XstsTokenRequest.Properties _pProperties = null;
        boolean _PropertiesSet = false;
        java.lang.String _pRelyingParty = null;
        boolean _RelyingPartySet = false;
        java.lang.String _pTokenType = null;
        boolean _TokenTypeSet = false;
        _jrt.beginObject();
        while (_jrt.hasNext()) {
            switch (_jrt.nextName()) {
                case "Properties":
                    if (_jrt.peek() == JsonToken.NULL) {
                        _pProperties = null;
                        _jrt.nextNull();
                    }
                    else {
                        // The nested reader consumes the entire inner object, leaving the stream
                        // at the next outer key.
                        _pProperties = GC_XstsTokenRequest.Properties.read(_jrt);
                    }
                    _PropertiesSet = true;
                    break;
                case "RelyingParty":
                    if (_jrt.peek() == JsonToken.NULL) {
                        _pRelyingParty = null;
                        _jrt.nextNull();
                    }
                    else {
                        _pRelyingParty = _jrt.nextString();
                    }
                    _RelyingPartySet = true;
                    break;
                case "TokenType":
                    if (_jrt.peek() == JsonToken.NULL) {
                        _pTokenType = null;
                        _jrt.nextNull();
                    }
                    else {
                        _pTokenType = _jrt.nextString();
                    }
                    _TokenTypeSet = true;
                    break;
                default:
                    _jrt.skipValue();
                    break;
            }
        }
        _jrt.endObject();
        return new XstsTokenRequest(_pProperties, _pRelyingParty, _pTokenType);
    }

    /**
     * Creates a reader with the shared preset and closes it when parsing ends, successfully or
     * not.
     */
    public static XstsTokenRequest read(java.io.Reader _in) throws IOException {
        try (JsonReader _jrt = new JsonReader(_in)) {
            GsonPreset.Api.configure(_jrt);
            return read(_jrt);
        }
    }

    /**
     * Routes through the Reader overload so that the preset is applied.
     */
    public static XstsTokenRequest read(java.lang.String _s) throws IOException {
        try (java.io.StringReader _r = new java.io.StringReader(_s)) {
            return read(_r);
        }
    }

    /**
     * Parses an existing tree under the same preset as text input.
     */
    public static XstsTokenRequest read(JsonElement _jet) throws IOException {
        try (JsonTreeReader _jrt = new JsonTreeReader(_jet)) {
            GsonPreset.Api.configure(_jrt);
            return read(_jrt);
        }
    }

    /**
     * The file is decoded as UTF-8 before it reaches the Reader overload.
     */
    public static XstsTokenRequest read(java.nio.file.Path _p) throws IOException {
        try (java.io.BufferedReader _r = java.nio.file.Files.newBufferedReader(_p)) {
            return read(_r);
        }
    }

    /**
     * Writes Properties, RelyingParty and TokenType in that fixed order. Null components are
     * dropped unless the writer serializes nulls, in which case each is written as JSON null.
     */
    public static void write(XstsTokenRequest _v, JsonWriter _jwr) throws IOException {
        if (_v == null) {
            _jwr.nullValue();
            return;
        }
        _jwr.beginObject();
        XstsTokenRequest.Properties _fProperties = _v.properties();
        if (_fProperties != null || _jwr.getSerializeNulls()) {
            _jwr.name("Properties");
            if (_fProperties == null) {
                _jwr.nullValue();
            } else {
                // The nested writer writes the inner object as the value of the name just written,
                // using the same writer and settings.
                GC_XstsTokenRequest.Properties.write(_fProperties, _jwr);
            }
        }
        java.lang.String _fRelyingParty = _v.relyingParty();
        if (_fRelyingParty != null || _jwr.getSerializeNulls()) {
            _jwr.name("RelyingParty");
            if (_fRelyingParty == null) {
                _jwr.nullValue();
            } else {
                _jwr.value(_fRelyingParty);
            }
        }
        java.lang.String _fTokenType = _v.tokenType();
        if (_fTokenType != null || _jwr.getSerializeNulls()) {
            _jwr.name("TokenType");
            if (_fTokenType == null) {
                _jwr.nullValue();
            } else {
                _jwr.value(_fTokenType);
            }
        }
        _jwr.endObject();
    }

    public static void write(XstsTokenRequest _v, java.io.Writer _out) throws IOException {
        // The preset is applied first so that the getSerializeNulls checks in write reflect it.
        try (JsonWriter _jwr = new JsonWriter(_out)) {
            GsonPreset.Api.configure(_jwr);
            write(_v, _jwr);
        }
    }

    public static void write(XstsTokenRequest _v, java.nio.file.Path _p) throws IOException {
        // Produces the complete document in a temporary file before moving it over the target; the
        // finally block deletes the temporary file when anything before the move failed.
        java.nio.file.Path _pt = java.nio.file.Files.createTempFile("gsoncompile-", ".json");
        try {
            try (java.io.BufferedWriter _out = java.nio.file.Files.newBufferedWriter(_pt, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE, java.nio.file.StandardOpenOption.TRUNCATE_EXISTING)) {
                write(_v, _out);
                java.nio.file.Files.move(_pt, _p, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            java.nio.file.Files.deleteIfExists(_pt);
        }
    }

    /**
     * Returns the JSON text; a null record gives the text null.
     */
    public static java.lang.String toJson(XstsTokenRequest _v) throws IOException {
        try (java.io.StringWriter _out = new java.io.StringWriter()) {
            write(_v, _out);
            return _out.toString();
        }
    }

    /**
     * Returns the same content as an in-memory tree built under the shared preset.
     */
    public static JsonElement toJsonTree(XstsTokenRequest _v) throws IOException {
        try (JsonTreeWriter _jwt = new JsonTreeWriter()) {
            GsonPreset.Api.configure(_jwt);
            write(_v, _jwt);
            return _jwt.get();
        }
    }

    /**
     * Serializes XstsTokenRequest.Properties with the same object rules as the other records, plus
     * list handling for UserTokens.
     */
    public static class Properties {
        /**
         * Parses the UserTokens value into a new ArrayList. A strict reader always goes straight
         * to beginArray, so a bare string there fails with an exception. A lenient reader peeks
         * first and turns a bare "abc" into the list ["abc"]. Inside an array, JSON null elements
         * are kept as null entries, so ["a",null] gives a two-element list.
         */
        private static java.util.List<java.lang.String> readUserTokens(JsonReader reader) throws IOException {
            java.util.List<java.lang.String> list = new java.util.ArrayList<>();
            boolean isArray = true;
            if (reader.isLenient()) {
                isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
            }
            if (!isArray) {
                list.add(reader.nextString());
                return list;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                // Null elements go through nextNull because nextString does not accept a NULL
                // token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                    continue;
                }
                list.add(reader.nextString());
            }
            reader.endArray();
            return list;
        }

        /**
         * Reads SandboxId as a string and UserTokens through readUserTokens. An explicit null or
         * an absent UserTokens key leaves the list null, not empty, while [] gives an empty list.
         */
        public static XstsTokenRequest.Properties read(JsonReader _jrt) throws IOException {
            if (_jrt.peek() == JsonToken.NULL) {
                _jrt.nextNull();
                return null;
            }
            java.lang.String _pSandboxId = null;
            boolean _SandboxIdSet = false;
            java.util.List<java.lang.String> _pUserTokens = null;
            boolean _UserTokensSet = false;
            _jrt.beginObject();
            while (_jrt.hasNext()) {
                switch (_jrt.nextName()) {
                    case "SandboxId":
                        if (_jrt.peek() == JsonToken.NULL) {
                            _pSandboxId = null;
                            _jrt.nextNull();
                        }
                        else {
                            _pSandboxId = _jrt.nextString();
                        }
                        _SandboxIdSet = true;
                        break;
                    case "UserTokens":
                        // Handling null here means readUserTokens never sees a NULL token; in
                        // lenient mode it would otherwise call nextString on it.
                        if (_jrt.peek() == JsonToken.NULL) {
                            _pUserTokens = null;
                            _jrt.nextNull();
                        }
                        else {
                            _pUserTokens = readUserTokens(_jrt);
                        }
                        _UserTokensSet = true;
                        break;
                    default:
                        _jrt.skipValue();
                        break;
                }
            }
            _jrt.endObject();
            return new XstsTokenRequest.Properties(_pSandboxId, _pUserTokens);
        }

        public static XstsTokenRequest.Properties read(java.io.Reader _in) throws IOException {
            try (JsonReader _jrt = new JsonReader(_in)) {
                GsonPreset.Api.configure(_jrt);
                return read(_jrt);
            }
        }

        public static XstsTokenRequest.Properties read(java.lang.String _s) throws IOException {
            try (java.io.StringReader _r = new java.io.StringReader(_s)) {
                return read(_r);
            }
        }

        public static XstsTokenRequest.Properties read(JsonElement _jet) throws IOException {
            try (JsonTreeReader _jrt = new JsonTreeReader(_jet)) {
                GsonPreset.Api.configure(_jrt);
                return read(_jrt);
            }
        }

        public static XstsTokenRequest.Properties read(java.nio.file.Path _p) throws IOException {
            try (java.io.BufferedReader _r = java.nio.file.Files.newBufferedReader(_p)) {
                return read(_r);
            }
        }

        /**
         * Writes SandboxId, then UserTokens as a JSON array. A null list is omitted, or written as
         * null when serializeNulls is on, while an empty list is still written as [].
         */
        public static void write(XstsTokenRequest.Properties _v, JsonWriter _jwr) throws IOException {
            if (_v == null) {
                _jwr.nullValue();
                return;
            }
            _jwr.beginObject();
            java.lang.String _fSandboxId = _v.sandboxId();
            if (_fSandboxId != null || _jwr.getSerializeNulls()) {
                _jwr.name("SandboxId");
                if (_fSandboxId == null) {
                    _jwr.nullValue();
                } else {
                    _jwr.value(_fSandboxId);
                }
            }
            java.util.List<java.lang.String> _fUserTokens = _v.userTokens();
            if (_fUserTokens != null || _jwr.getSerializeNulls()) {
                _jwr.name("UserTokens");
                if (_fUserTokens == null) {
                    _jwr.nullValue();
                } else {
                    _jwr.beginArray();
                    // Null entries are written only when serializeNulls is on and are otherwise
                    // skipped. With it off, the list ["a",null,"b"] is written as ["a","b"] and
                    // reads back with two elements.
                    for (java.lang.String _userToken : _fUserTokens) {
                        if (_userToken == null) {
                            if (_jwr.getSerializeNulls()) {
                                _jwr.nullValue();
                            }
                            continue;
                        }
                        _jwr.value(_userToken);
                    }
                    _jwr.endArray();
                }
            }
            _jwr.endObject();
        }

        public static void write(XstsTokenRequest.Properties _v, java.io.Writer _out) throws IOException {
            // Applies the preset before write runs its serializeNulls checks on the outer object
            // and on the list entries.
            try (JsonWriter _jwr = new JsonWriter(_out)) {
                GsonPreset.Api.configure(_jwr);
                write(_v, _jwr);
            }
        }

        public static void write(XstsTokenRequest.Properties _v, java.nio.file.Path _p) throws IOException {
            // Writes to a temporary file first so the target is replaced only by a complete
            // document; the finally block removes the leftover file after a failure.
            java.nio.file.Path _pt = java.nio.file.Files.createTempFile("gsoncompile-", ".json");
            try {
                try (java.io.BufferedWriter _out = java.nio.file.Files.newBufferedWriter(_pt, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE, java.nio.file.StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(_v, _out);
                    java.nio.file.Files.move(_pt, _p, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            } finally {
                java.nio.file.Files.deleteIfExists(_pt);
            }
        }

        /**
         * Returns the nested object's JSON text, or the text null for a null record.
         */
        public static java.lang.String toJson(XstsTokenRequest.Properties _v) throws IOException {
            try (java.io.StringWriter _out = new java.io.StringWriter()) {
                write(_v, _out);
                return _out.toString();
            }
        }

        /**
         * Builds the nested object, including its UserTokens array, as a JsonElement under the
         * shared preset.
         */
        public static JsonElement toJsonTree(XstsTokenRequest.Properties _v) throws IOException {
            try (JsonTreeWriter _jwt = new JsonTreeWriter()) {
                GsonPreset.Api.configure(_jwt);
                write(_v, _jwt);
                return _jwt.get();
            }
        }
    }
}
