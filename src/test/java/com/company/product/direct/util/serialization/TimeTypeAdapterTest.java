/*
 * Tests the Time adapter: writing and reading in the default 12-hour pattern, dropping
 * milliseconds, taking a pattern from a SimpleDateFormat, and errors on non-string JSON or
 * unmatched text. The pattern is shared by all adapters, so one set by a test would reach later
 * tests unless it is reset after each one.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TimeTypeAdapterTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Time.class, new TimeTypeAdapter()).create();

    @AfterEach
    void restoreDefaultPattern() {
        // Resetting the shared pattern keeps test results independent of the order the tests run
        // in.
        TimeTypeAdapter.setPattern("hh:mm:ss a", Locale.US);
    }

    @Test
    void writesAndReadsTime() {
        assertEquals("\"01:05:09 PM\"", gson.toJson(Time.valueOf("13:05:09")));
        assertEquals(Time.valueOf("13:05:09"), gson.fromJson("\"01:05:09 PM\"", Time.class));
    }

    @Test
    void setPatternChangesEveryAdapterAndFractionsAreDropped() {
        TimeTypeAdapter.setPattern("HH:mm:ss.SSS", Locale.US);
        Gson other = new GsonBuilder().registerTypeAdapter(Time.class, new TimeTypeAdapter()).create();

        Time read = other.fromJson("\"13:05:09.750\"", Time.class);
        // The 750 ms in the text are dropped when read: the value equals the whole-second time.
        assertEquals(Time.valueOf("13:05:09").getTime(), read.getTime());
        // Writing a time that is 750 ms past the second gives ".000", so milliseconds are dropped
        // when writing too.
        assertEquals("\"13:05:09.000\"", gson.toJson(new Time(read.getTime() + 750)));
    }

    @Test
    void setDateFormatTakesItsPattern() {
        TimeTypeAdapter.setDateFormat(new SimpleDateFormat("HH:mm:ss"));
        assertEquals("\"13:05:09\"", gson.toJson(Time.valueOf("13:05:09")));
    }

    @Test
    void refusesNonPrimitivesAndUnmatchedText() {
        // assertThrows also accepts subclasses, so comparing getClass requires exactly
        // JsonParseException rather than JsonSyntaxException.
        assertEquals(JsonParseException.class, assertThrows(JsonParseException.class,
                () -> gson.fromJson("{}", Time.class)).getClass());
        assertEquals(JsonParseException.class, assertThrows(JsonParseException.class,
                () -> gson.fromJson("[]", Time.class)).getClass());
        // Text without the AM/PM marker does not match the 12-hour pattern and raises the syntax
        // subclass.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"13:05:09\"", Time.class));
    }

}
