/*
 * Maps XblTokenRequest and its nested Properties record to and from JSON objects. The top level
 * uses the keys Properties, RelyingParty and TokenType; the nested object uses AuthMethod,
 * SiteName and RpsTicket. The outer read and write pass the Properties value to the nested class's
 * read and write on the same stream, so inner fields use the caller's reader or writer and its
 * settings. Both types offer the same entry points (string, Reader, file or JsonElement in;
 * Writer, file, string or JsonElement out). Each delegates to its JsonReader or JsonWriter form,
 * where null records and null fields become JSON null or omitted keys.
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

public class GC_XblTokenRequest {
    /**
     * A null value gives null. Otherwise the object's keys fill the three components in any order.
     * Key matching is exact and case-sensitive, so "relyingParty" falls into the default branch
     * and is skipped. An absent key stays null, and a repeated key overwrites the earlier value.
     */
    public static XblTokenRequest read(JsonReader _jrt) throws IOException {
        if (_jrt.peek() == JsonToken.NULL) {
            _jrt.nextNull();
            return null;
        }
        XblTokenRequest.Properties _pProperties = null;
        boolean _PropertiesSet = false;
        java.lang.String _pRelyingParty = null;
        boolean _RelyingPartySet = false;
        java.lang.String _pTokenType = null;
        boolean _TokenTypeSet = false;
        _jrt.beginObject();
        while (_jrt.hasNext()) {
            switch (_jrt.nextName()) {
                case "Properties":
                    // The null check happens here even though the nested reader would also consume
                    // a null and return null.
                    if (_jrt.peek() == JsonToken.NULL) {
                        _pProperties = null;
                        _jrt.nextNull();
                    }
                    else {
                        // The nested reader consumes the whole inner object, including its closing
                        // brace, so the loop resumes at the next outer key.
                        _pProperties = GC_XblTokenRequest.Properties.read(_jrt);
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
                    // skipValue discards the full value of an unknown key, including nested
                    // objects and arrays, which keeps the reader positioned on the next name.
                    _jrt.skipValue();
                    break;
            }
        }
        _jrt.endObject();
        return new XblTokenRequest(_pProperties, _pRelyingParty, _pTokenType);
    }

    /**
     * Creates and configures the reader and closes it whether or not parsing succeeds.
     */
    public static XblTokenRequest read(java.io.Reader _in) throws IOException {
        try (JsonReader _jrt = new JsonReader(_in)) {
            GsonPreset.Api.configure(_jrt);
            return read(_jrt);
        }
    }

    /**
     * Goes through the Reader overload so that the preset is applied.
     */
    public static XblTokenRequest read(java.lang.String _s) throws IOException {
        try (java.io.StringReader _r = new java.io.StringReader(_s)) {
            return read(_r);
        }
    }

    /**
     * Reads from an already parsed tree instead of text; the tree reader gets the same preset as
     * the text reader.
     */
    public static XblTokenRequest read(JsonElement _jet) throws IOException {
        try (JsonTreeReader _jrt = new JsonTreeReader(_jet)) {
            GsonPreset.Api.configure(_jrt);
            return read(_jrt);
        }
    }

    /**
     * The file is decoded as UTF-8 by Files.newBufferedReader.
     */
    public static XblTokenRequest read(java.nio.file.Path _p) throws IOException {
        try (java.io.BufferedReader _r = java.nio.file.Files.newBufferedReader(_p)) {
            return read(_r);
        }
    }

    /**
     * Keys are emitted in the fixed order Properties, RelyingParty, TokenType, whatever order the
     * input had. Take a record holding only RelyingParty "r". With serializeNulls off it becomes
     * {"RelyingParty":"r"}. With it on it becomes
     * {"Properties":null,"RelyingParty":"r","TokenType":null}.
     */
    public static void write(XblTokenRequest _v, JsonWriter _jwr) throws IOException {
        if (_v == null) {
            _jwr.nullValue();
            return;
        }
        _jwr.beginObject();
        XblTokenRequest.Properties _fProperties = _v.properties();
        if (_fProperties != null || _jwr.getSerializeNulls()) {
            _jwr.name("Properties");
            if (_fProperties == null) {
                _jwr.nullValue();
            } else {
                // The name has already been written, so the nested writer supplies only the value,
                // which is the inner object, into the same open outer object.
                GC_XblTokenRequest.Properties.write(_fProperties, _jwr);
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

    public static void write(XblTokenRequest _v, java.io.Writer _out) throws IOException {
        // The preset is applied before writing, so any serializeNulls setting it makes is in force
        // when write checks getSerializeNulls.
        try (JsonWriter _jwr = new JsonWriter(_out)) {
            GsonPreset.Api.configure(_jwr);
            write(_v, _jwr);
        }
    }

    public static void write(XblTokenRequest _v, java.nio.file.Path _p) throws IOException {
        // Writes to a temporary file and moves it over the target only after the whole document is
        // written; the finally block cleans up the temporary file if a step before the move
        // failed.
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
    public static java.lang.String toJson(XblTokenRequest _v) throws IOException {
        try (java.io.StringWriter _out = new java.io.StringWriter()) {
            write(_v, _out);
            return _out.toString();
        }
    }

    /**
     * Returns a tree instead of text, built under the same preset as the text writers.
     */
    public static JsonElement toJsonTree(XblTokenRequest _v) throws IOException {
        try (JsonTreeWriter _jwt = new JsonTreeWriter()) {
            GsonPreset.Api.configure(_jwt);
            write(_v, _jwt);
            return _jwt.get();
        }
    }

    /**
     * Gives XblTokenRequest.Properties the same set of entry points; the outer reader and writer
     * also call it for the value under the Properties key.
     */
    public static class Properties {
        /**
         * Follows the outer reader's rules. All three keys are optional strings, matching is
         * case-sensitive, unknown keys are skipped and the last occurrence of a key wins. For
         * example, {"SiteName":"s","Extra":true} gives Properties(null, "s", null).
         */
        public static XblTokenRequest.Properties read(JsonReader _jrt) throws IOException {
            if (_jrt.peek() == JsonToken.NULL) {
                _jrt.nextNull();
                return null;
            }
            java.lang.String _pAuthMethod = null;
            boolean _AuthMethodSet = false;
            java.lang.String _pSiteName = null;
            boolean _SiteNameSet = false;
            java.lang.String _pRpsTicket = null;
            boolean _RpsTicketSet = false;
            _jrt.beginObject();
            while (_jrt.hasNext()) {
                switch (_jrt.nextName()) {
                    case "AuthMethod":
                        if (_jrt.peek() == JsonToken.NULL) {
                            _pAuthMethod = null;
                            _jrt.nextNull();
                        }
                        else {
                            _pAuthMethod = _jrt.nextString();
                        }
                        _AuthMethodSet = true;
                        break;
                    case "SiteName":
                        if (_jrt.peek() == JsonToken.NULL) {
                            _pSiteName = null;
                            _jrt.nextNull();
                        }
                        else {
                            _pSiteName = _jrt.nextString();
                        }
                        _SiteNameSet = true;
                        break;
                    case "RpsTicket":
                        if (_jrt.peek() == JsonToken.NULL) {
                            _pRpsTicket = null;
                            _jrt.nextNull();
                        }
                        else {
                            _pRpsTicket = _jrt.nextString();
                        }
                        _RpsTicketSet = true;
                        break;
                    default:
                        _jrt.skipValue();
                        break;
                }
            }
            _jrt.endObject();
            return new XblTokenRequest.Properties(_pAuthMethod, _pSiteName, _pRpsTicket);
        }

        public static XblTokenRequest.Properties read(java.io.Reader _in) throws IOException {
            try (JsonReader _jrt = new JsonReader(_in)) {
                GsonPreset.Api.configure(_jrt);
                return read(_jrt);
            }
        }

        public static XblTokenRequest.Properties read(java.lang.String _s) throws IOException {
            try (java.io.StringReader _r = new java.io.StringReader(_s)) {
                return read(_r);
            }
        }

        public static XblTokenRequest.Properties read(JsonElement _jet) throws IOException {
            try (JsonTreeReader _jrt = new JsonTreeReader(_jet)) {
                GsonPreset.Api.configure(_jrt);
                return read(_jrt);
            }
        }

        public static XblTokenRequest.Properties read(java.nio.file.Path _p) throws IOException {
            try (java.io.BufferedReader _r = java.nio.file.Files.newBufferedReader(_p)) {
                return read(_r);
            }
        }

        /**
         * Writes AuthMethod, SiteName and RpsTicket in that order. A null value is omitted unless
         * serializeNulls is on, in which case it is written as JSON null.
         */
        public static void write(XblTokenRequest.Properties _v, JsonWriter _jwr) throws IOException {
            if (_v == null) {
                _jwr.nullValue();
                return;
            }
            _jwr.beginObject();
            java.lang.String _fAuthMethod = _v.authMethod();
            if (_fAuthMethod != null || _jwr.getSerializeNulls()) {
                _jwr.name("AuthMethod");
                if (_fAuthMethod == null) {
                    _jwr.nullValue();
                } else {
                    _jwr.value(_fAuthMethod);
                }
            }
            java.lang.String _fSiteName = _v.siteName();
            if (_fSiteName != null || _jwr.getSerializeNulls()) {
                _jwr.name("SiteName");
                if (_fSiteName == null) {
                    _jwr.nullValue();
                } else {
                    _jwr.value(_fSiteName);
                }
            }
            java.lang.String _fRpsTicket = _v.rpsTicket();
            if (_fRpsTicket != null || _jwr.getSerializeNulls()) {
                _jwr.name("RpsTicket");
                if (_fRpsTicket == null) {
                    _jwr.nullValue();
                } else {
                    _jwr.value(_fRpsTicket);
                }
            }
            _jwr.endObject();
        }

        public static void write(XblTokenRequest.Properties _v, java.io.Writer _out) throws IOException {
            // Configures the writer before writing so that the null-omission checks in write see
            // the preset's settings.
            try (JsonWriter _jwr = new JsonWriter(_out)) {
                GsonPreset.Api.configure(_jwr);
                write(_v, _jwr);
            }
        }

        public static void write(XblTokenRequest.Properties _v, java.nio.file.Path _p) throws IOException {
            // Uses the same write-to-temporary-then-move scheme as the outer class, so the target
            // is replaced only after a complete write.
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
         * Returns the JSON text of the nested object alone, or the text null for a null record.
         */
        public static java.lang.String toJson(XblTokenRequest.Properties _v) throws IOException {
            try (java.io.StringWriter _out = new java.io.StringWriter()) {
                write(_v, _out);
                return _out.toString();
            }
        }

        /**
         * Builds the nested object as a JsonElement under the shared preset.
         */
        public static JsonElement toJsonTree(XblTokenRequest.Properties _v) throws IOException {
            try (JsonTreeWriter _jwt = new JsonTreeWriter()) {
                GsonPreset.Api.configure(_jwt);
                write(_v, _jwt);
                return _jwt.get();
            }
        }
    }
}
