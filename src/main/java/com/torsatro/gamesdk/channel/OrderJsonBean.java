/*
 * Holds one recharge order as read-only strings taken from the game's order JSON and read back
 * through getters. Every value, amount included, stays a string exactly as sent.
 */
package com.torsatro.gamesdk.channel;

/**
 * 充值参数，由游戏传入的 JSON 解析而来。
 */
public class OrderJsonBean {

    /**
     * There is no setter or constructor, so only the JSON parser fills these fields and any that
     * it leaves unset stay null. Key spellings must match the field names exactly, mixed styles
     * included (recharge_type, cpOrderId, charid), as in the test order.
     */
    private String recharge_type;
    private String cpOrderId;
    private String amount;
    private String charid;
    private String roleName;
    private String serverId;
    private String serverName;
    private String extinfo;

    public String getRecharge_type() {
        return recharge_type;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCharid() {
        return charid;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getExtinfo() {
        return extinfo;
    }
}
