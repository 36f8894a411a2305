/*
 * Mutable reply to an Ext Direct call, created empty or from an ExtDirectApiRequest whose action
 * and method are copied and whose tid and type are normalised. Message, where and cause carry
 * error details, and data carries the payload as any object. isSuccess combines cause and type
 * into one result, and all setters return this for chaining.
 */
package com.company.product.direct.dto;

import org.apache.commons.lang3.StringUtils;

public class ExtDirectApiResponse {

    public static final String TYPE_RPC = "rpc";
    public static final String TYPE_EXCEPTION = "exception";

    public static final String NOT_FOUND_METHOD = "not_found";

    public static final String NAME_ACTION = "action";
    public static final String NAME_METHOD = "method";
    public static final String NAME_TID = "tid";
    public static final String NAME_TYPE = "type";
    public static final String NAME_DATA = "data";
    public static final String NAME_FILE = "file";
    public static final String NAME_MESSAGE = "message";
    public static final String NAME_WHERE = "where";
    public static final String NAME_CAUSE = "cause";

    private String action;
    private String method;
    private String tid;
    private String type;
    private String message;
    private String where;
    private String cause;
    private Object data;

    public ExtDirectApiResponse() {
    }

    /**
     * The request must not be null. Data, message, where and cause stay null until set.
     */
    public ExtDirectApiResponse(ExtDirectApiRequest request) {
        this.action = request.getAction();
        this.method = request.getMethod();
        this.tid = resolveTransactionIdentifier(request.getTid());
        this.type = resolveType(request.getType());
    }

    /**
     * StringUtils.isNumeric is false for null, empty and signed text, so "42" is kept but null, ""
     * or "-1" become "0".
     */
    private String resolveTransactionIdentifier(String tid) {
        return StringUtils.isNumeric(tid) ? tid : "0";
    }

    /**
     * Any case of "exception" maps to the lowercase constant, so "EXCEPTION" becomes "exception"
     * while null, "" or "foo" become "rpc".
     */
    private String resolveType(String type) {
        return TYPE_EXCEPTION.equalsIgnoreCase(type) ? TYPE_EXCEPTION : TYPE_RPC;
    }

    public Object getData() {
        return data;
    }

    public ExtDirectApiResponse setData(Object data) {
        this.data = data;
        return this;
    }

    public String getAction() {
        return action;
    }

    public ExtDirectApiResponse setAction(String action) {
        this.action = action;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public ExtDirectApiResponse setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getTid() {
        return tid;
    }

    public ExtDirectApiResponse setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public String getType() {
        return type;
    }

    public ExtDirectApiResponse setType(String type) {
        this.type = type;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ExtDirectApiResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getWhere() {
        return where;
    }

    public String getCause() {
        return cause;
    }

    public ExtDirectApiResponse setCause(String cause) {
        this.cause = cause;
        return this;
    }


    public ExtDirectApiResponse setWhere(String where) {
        this.where = where;
        return this;
    }

    /**
     * Changes only the type; message, where and cause keep whatever was set before.
     */
    public ExtDirectApiResponse makeException(){
        setType(TYPE_EXCEPTION);
        return this;
    }

    public ExtDirectApiResponse makeRpc(){
        setType(TYPE_RPC);
        return this;
    }

    /**
     * False when any cause is set or the type is exactly the lowercase exception constant; the
     * comparison is case-sensitive, so a type set to "EXCEPTION" through setType still counts
     * here.
     */
    public boolean isSuccess() {
        return cause == null && !TYPE_EXCEPTION.equals(type);
    }

}
