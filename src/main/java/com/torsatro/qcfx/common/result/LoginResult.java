/*
 * Immutable login outcome holding a type and a data string, the login JSON on success.
 */
package com.torsatro.qcfx.common.result;

/**
 * 登录结果。
 */
public class LoginResult {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final String data;

    /**
     * Fills userId, token and data with empty strings, so getData gives "" rather than null for a
     * bare result.
     */
    public LoginResult(Type type) {
        this(type, "", "", "");
    }

    /** 本渠道把 userId、token 留空，登录数据放在 data（JSON）。 */
    public LoginResult(Type type, String userId, String token, String data) {
        this.type = type;
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
