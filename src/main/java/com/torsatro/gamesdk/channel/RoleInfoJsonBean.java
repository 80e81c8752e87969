/*
 * Read-only holder for one role report taken from the game's role JSON; level and power stay
 * strings, such as "12" and "3400" in the test.
 */
package com.torsatro.gamesdk.channel;

/**
 * 角色信息，由游戏传入的 JSON 解析而来。
 */
public class RoleInfoJsonBean {

    private String serverId;
    private String serverName;
    /**
     * Spelled charId here but charid in OrderJsonBean, so the role and order JSON use different
     * keys for the same value.
     */
    private String charId;
    private String roleName;
    private String level;
    private String power;

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getCharId() {
        return charId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getLevel() {
        return level;
    }

    public String getPower() {
        return power;
    }
}
