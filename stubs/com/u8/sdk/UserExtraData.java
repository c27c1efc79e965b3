// Stand-in for the U8 channel SDK (not rebuilt): the role data that the game reports to the channel.
package com.u8.sdk;

public class UserExtraData {
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private int roleLevel;
    private int moneyNum;
    private int roleVip;
    private int dataType;

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }
}
