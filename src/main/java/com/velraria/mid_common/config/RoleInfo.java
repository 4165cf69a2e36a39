/*
 * Role fields passed unchanged to the channel's createRoleInfo, loadGameInfo and upgradeRoleInfo.
 */
package com.velraria.mid_common.config;

public class RoleInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String level;
    public String createRoleTime;
}
