/*
 * Gson adapter that reads and writes java.sql.Time as a string in a shared Joda-Time pattern. Both
 * directions go through a Joda LocalTime built field by field, so only hours, minutes and seconds
 * survive. The pattern lives in one static field, so setPattern changes parsing and printing for
 * every instance and thread at once.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeTypeAdapter implements JsonDeserializer<Time>, JsonSerializer<Time> {

    /**
     * Twelve-hour clock with a US locale for the AM/PM text, so 14:30:15 prints as "02:30:15 PM".
     */
    private static final DateTimeFormatter DEFAULT_FORMATTER =
            DateTimeFormat.forPattern("hh:mm:ss a").withLocale(Locale.US);

    /**
     * Volatile, so a formatter published by setPattern is seen by other threads without locking.
     */
    private static volatile DateTimeFormatter formatter = DEFAULT_FORMATTER;

    /**
     * An invalid pattern throws IllegalArgumentException here and leaves the current formatter in
     * place.
     */
    public static void setPattern(String pattern, Locale locale) {
        formatter = DateTimeFormat.forPattern(pattern).withLocale(locale);
    }

    /**
     * Only the pattern text of the SimpleDateFormat is reused; its own locale and time zone are
     * replaced by the default locale.
     */
    @Deprecated
    public static void setDateFormat(SimpleDateFormat sdf) {
        setPattern(sdf.toPattern(), Locale.getDefault());
    }

    @Override
    public Time deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Objects, arrays and JsonNull are rejected; numbers and booleans are primitives and are
        // parsed as their text.
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The time should be a string value");
        } else {
            String text = json.getAsString();
            try {
                // With the default pattern, "02:30:15 PM" parses to 14:30:15.
                LocalTime localTime = formatter.parseLocalTime(text);

                java.time.LocalTime jdk = java.time.LocalTime.of(
                        localTime.getHourOfDay(),
                        localTime.getMinuteOfHour(),
                        localTime.getSecondOfMinute()
                );

                return Time.valueOf(jdk);
            } catch (IllegalArgumentException | UnsupportedOperationException e) {
                throw new JsonSyntaxException("Invalid time; does not match the configured time pattern", e);
            }
        }
    }

    @Override
    public JsonElement serialize(Time src, Type typeOfSrc, JsonSerializationContext context) {
        // Milliseconds are dropped here, so 14:30:15.250 prints the same as 14:30:15.
        java.time.LocalTime jdkLocal = src.toLocalTime();

        LocalTime jodaLocal =
                new LocalTime(
                        jdkLocal.getHour(),
                        jdkLocal.getMinute(),
                        jdkLocal.getSecond()
                );

        return new JsonPrimitive(formatter.print(jodaLocal));
    }

}
