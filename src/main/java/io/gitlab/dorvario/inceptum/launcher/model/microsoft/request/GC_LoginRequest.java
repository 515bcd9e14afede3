/*
 * Converts LoginRequest records to and from JSON objects with the string keys "xtoken" and
 * "platform". Each read overload turns its source (string, Reader, file or parsed tree) into a
 * reader and ends in read(JsonReader). Any overload that creates a reader applies GsonPreset.Api
 * to it first. Each write overload likewise ends in write(LoginRequest, JsonWriter). A JSON null
 * stands for a null record in both directions.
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

public class GC_LoginRequest {
    /**
     * Consumes exactly one JSON value. A null gives null. Otherwise it reads an object whose keys
     * may come in any order. Unknown keys are skipped together with their whole value, an absent
     * key leaves its component null, and a repeated key keeps its last value. For example,
     * {"platform":"x","extra":[1,2]} gives LoginRequest(null, "x").
     */
    public static LoginRequest read(JsonReader _jrt) throws IOException {
        if (_jrt.peek() == JsonToken.NULL) {
            _jrt.nextNull();
            return null;
        }
        java.lang.String _pxtoken = null;
        boolean _xtokenSet = false;
        java.lang.String _pplatform = null;
        boolean _platformSet = false;
        _jrt.beginObject();
        while (_jrt.hasNext()) {
            switch (_jrt.nextName()) {
                case "xtoken":
                    // An explicit null is consumed with nextNull, because nextString does not
                    // accept a NULL token.
                    if (_jrt.peek() == JsonToken.NULL) {
                        _pxtoken = null;
                        _jrt.nextNull();
                    }
                    else {
                        _pxtoken = _jrt.nextString();
                    }
                    _xtokenSet = true;
                    break;
                case "platform":
                    if (_jrt.peek() == JsonToken.NULL) {
                        _pplatform = null;
                        _jrt.nextNull();
                    }
                    else {
                        _pplatform = _jrt.nextString();
                    }
                    _platformSet = true;
                    break;
                default:
                    _jrt.skipValue();
                    break;
            }
        }
        _jrt.endObject();
        return new LoginRequest(_pxtoken, _pplatform);
    }

    /**
     * Configures the new reader with the shared API preset before parsing, so the text-based entry
     * points all parse with the same settings; the reader is closed even if parsing throws.
     */
    public static LoginRequest read(java.io.Reader _in) throws IOException {
        try (JsonReader _jrt = new JsonReader(_in)) {
            GsonPreset.Api.configure(_jrt);
            return read(_jrt);
        }
    }

    /**
     * Routes through the Reader overload so that the preset is applied in one place.
     */
    public static LoginRequest read(java.lang.String _s) throws IOException {
        try (java.io.StringReader _r = new java.io.StringReader(_s)) {
            return read(_r);
        }
    }

    public static LoginRequest read(JsonElement _jet) throws IOException {
        try (JsonTreeReader _jrt = new JsonTreeReader(_jet)) {
            GsonPreset.Api.configure(_jrt);
            return read(_jrt);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8 before it reaches the Reader overload.
     */
    public static LoginRequest read(java.nio.file.Path _p) throws IOException {
        try (java.io.BufferedReader _r = java.nio.file.Files.newBufferedReader(_p)) {
            return read(_r);
        }
    }

    /**
     * A null record is written as a JSON null. A null component is left out entirely unless the
     * writer has serializeNulls on, in which case it appears as an explicit null. With
     * serializeNulls off, LoginRequest("t", null) becomes {"xtoken":"t"}.
     */
    public static void write(LoginRequest _v, JsonWriter _jwr) throws IOException {
        if (_v == null) {
            _jwr.nullValue();
            return;
        }
        _jwr.beginObject();
        java.lang.String _fxtoken = _v.xtoken();
        if (_fxtoken != null || _jwr.getSerializeNulls()) {
            _jwr.name("xtoken");
            if (_fxtoken == null) {
                _jwr.nullValue();
            } else {
                _jwr.value(_fxtoken);
            }
        }
        java.lang.String _fplatform = _v.platform();
        if (_fplatform != null || _jwr.getSerializeNulls()) {
            _jwr.name("platform");
            if (_fplatform == null) {
                _jwr.nullValue();
            } else {
                _jwr.value(_fplatform);
            }
        }
        _jwr.endObject();
    }

    public static void write(LoginRequest _v, java.io.Writer _out) throws IOException {
        try (JsonWriter _jwr = new JsonWriter(_out)) {
            GsonPreset.Api.configure(_jwr);
            write(_v, _jwr);
        }
    }

    public static void write(LoginRequest _v, java.nio.file.Path _p) throws IOException {
        // The document is written into a temporary file, which is then moved over the target. A
        // failure during writing therefore leaves the target untouched instead of half written.
        // The finally block deletes the temporary file when something failed before the move, and
        // does nothing once the file has been moved.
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
     * Returns the JSON text; a null record yields the text null.
     */
    public static java.lang.String toJson(LoginRequest _v) throws IOException {
        try (java.io.StringWriter _out = new java.io.StringWriter()) {
            write(_v, _out);
            return _out.toString();
        }
    }

    /**
     * Builds an in-memory JsonElement instead of text, with the same preset as the text writers.
     */
    public static JsonElement toJsonTree(LoginRequest _v) throws IOException {
        try (JsonTreeWriter _jwt = new JsonTreeWriter()) {
            GsonPreset.Api.configure(_jwt);
            write(_v, _jwt);
            return _jwt.get();
        }
    }
}
