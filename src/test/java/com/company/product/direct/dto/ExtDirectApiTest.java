/*
 * Tests the request and response objects against plain Gson. They check reading a call, how
 * makeRpc and makeException overwrite the type, the exact wire names and key order of a serialized
 * response, how the tid and type are normalised, and when isSuccess turns false.
 */
package com.company.product.direct.dto;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExtDirectApiTest {

    /**
     * No adapters are registered, so every result here reflects the DTO fields alone.
     */
    private final Gson gson = new Gson();

    @Test
    void readsCallFromJson() {
        ExtDirectApiRequest request = gson.fromJson("{\"action\":\"Report\",\"method\":\"load\",\"tid\":\"7\","
                + "\"type\":\"rpc\",\"data\":[\"x\"],\"sid\":\"s1\",\"client\":\"web\"}", ExtDirectApiRequest.class);

        // Comparing two lists checks all seven getters in one assertion. The data is expected to
        // read as a one-element list.
        assertEquals(Arrays.asList("Report", "load", "7", "rpc", Arrays.asList("x"), "s1", "web"), Arrays.asList(
                request.getAction(), request.getMethod(), request.getTid(), request.getType(),
                request.getData(), request.getSid(), request.getClient()));
    }

    @Test
    void makeRpcAndMakeExceptionOverwriteType() {
        ExtDirectApiRequest request = new ExtDirectApiRequest().setAction("Report").setType("foo").makeException();
        assertEquals(ExtDirectApiRequest.REQUEST_TYPE_EXCEPTION, request.getType());
        assertEquals(ExtDirectApiRequest.REQUEST_TYPE_RPC, request.makeRpc().getType());
    }

    @Test
    void answersCallWithWireFieldNames() {
        ExtDirectApiRequest request = new ExtDirectApiRequest().setAction("Report").setMethod("load").setTid("42").makeRpc();
        ExtDirectApiResponse response = new ExtDirectApiResponse(request)
                .setData("ok").setMessage("m").setWhere("w").setCause("c");

        // The exact string also fixes the key order: the four copied request fields come first,
        // then message, where, cause and data.
        assertEquals("{\"action\":\"Report\",\"method\":\"load\",\"tid\":\"42\",\"type\":\"rpc\","
                + "\"message\":\"m\",\"where\":\"w\",\"cause\":\"c\",\"data\":\"ok\"}", gson.toJson(response));
        // Comparing the key set with the NAME_ constants ties them to the real wire names. It also
        // shows that no other key, such as a success flag, is written.
        assertEquals(new HashSet<>(Arrays.asList(ExtDirectApiResponse.NAME_ACTION, ExtDirectApiResponse.NAME_METHOD,
                ExtDirectApiResponse.NAME_TID, ExtDirectApiResponse.NAME_TYPE, ExtDirectApiResponse.NAME_MESSAGE,
                ExtDirectApiResponse.NAME_WHERE, ExtDirectApiResponse.NAME_CAUSE, ExtDirectApiResponse.NAME_DATA)),
                gson.toJsonTree(response).getAsJsonObject().keySet());
    }

    @Test
    void tidThatIsNotAllDigitsBecomesZero() {
        // A null, empty, negative or decimal tid each comes out as "0".
        for (String tid : new String[]{null, "", "-1", "1.5"}) {
            assertEquals("0", new ExtDirectApiResponse(new ExtDirectApiRequest().setTid(tid)).getTid(), "tid " + tid);
        }
    }

    @Test
    void typeExceptionInAnyCaseIsExceptionElseRpc() {
        // Upper-case "EXCEPTION" still maps to the exception type, while an unknown value or an
        // unset type falls back to rpc.
        assertEquals(ExtDirectApiResponse.TYPE_EXCEPTION, new ExtDirectApiResponse(new ExtDirectApiRequest().setType("EXCEPTION")).getType());
        assertEquals(ExtDirectApiResponse.TYPE_RPC, new ExtDirectApiResponse(new ExtDirectApiRequest().setType("foo")).getType());
        assertEquals(ExtDirectApiResponse.TYPE_RPC, new ExtDirectApiResponse(new ExtDirectApiRequest()).getType());
    }

    @Test
    void failsOnceCauseIsSetOrTypeIsException() {
        // A fresh response succeeds. Each of the next three lines makes it fail a different way:
        // setting a cause, calling makeException on the response, or a mixed-case "Exception" type
        // on the request.
        assertTrue(new ExtDirectApiResponse(new ExtDirectApiRequest()).isSuccess());
        assertFalse(new ExtDirectApiResponse(new ExtDirectApiRequest()).setCause("boom").isSuccess());
        assertFalse(new ExtDirectApiResponse(new ExtDirectApiRequest().makeRpc()).makeException().isSuccess());
        assertFalse(new ExtDirectApiResponse(new ExtDirectApiRequest().setType("Exception")).isSuccess());
    }

}
