/*
 * Mutable holder for one Ext Direct request. Action and method name the target, tid and type
 * identify and classify the call, data holds an untyped list, and sid and client hold two further
 * strings. Every setter returns this, so a request can be built in one chained expression such as
 * new ExtDirectApiRequest().setAction(a).setMethod(m).makeRpc().
 */
package com.company.product.direct.dto;

import java.util.List;

public class ExtDirectApiRequest {
    /**
     * Key strings for the request properties; NAME_FILE has no matching field in this class.
     */
    public static final String NAME_ACTION = "action";
    public static final String NAME_METHOD = "method";
    public static final String NAME_TID = "tid";
    public static final String NAME_TYPE = "type";
    public static final String NAME_DATA = "data";
    public static final String NAME_FILE = "file";
    public static final String NAME_SID = "sid";
    public static final String NAME_CLIENT_NAME = "client";

    /**
     * The only two type values the class sets itself, through makeRpc and makeException.
     */
    public static final String REQUEST_TYPE_RPC = "rpc";
    public static final String REQUEST_TYPE_EXCEPTION = "exception";

    private String action;
    private String method;
    private String tid;
    private String type;
    /**
     * Raw List, so elements of any type are accepted and nothing is checked on set or get.
     */
    private List data;
    private String sid;
    private String client;

    public List getData() {
        return data;
    }

    public ExtDirectApiRequest setData(List data) {
        this.data = data;
        return this;
    }

    public String getClient() {
        return client;
    }

    public ExtDirectApiRequest setClient(String client) {
        this.client = client;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public ExtDirectApiRequest setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public String getAction() {
        return action;
    }

    public ExtDirectApiRequest setAction(String action) {
        this.action = action;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public ExtDirectApiRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getTid() {
        return tid;
    }

    public ExtDirectApiRequest setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public String getType() {
        return type;
    }

    public ExtDirectApiRequest setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Same as setType(REQUEST_TYPE_EXCEPTION) but keeps the chain typed to this class.
     */
    public ExtDirectApiRequest makeException(){
        setType(REQUEST_TYPE_EXCEPTION);
        return this;
    }

    public ExtDirectApiRequest makeRpc(){
        setType(REQUEST_TYPE_RPC);
        return this;
    }

}
