/*
 * Holds one snapshot of a player's role, server, level, currency, guild and profession data, which
 * the game hands to submitACHV and customerServices of BaseCabbageSDKInterface. Every field starts
 * with a non-null default, so an untouched instance reports ids of "0" and empty text rather than
 * null. Setters store what they receive without checks, and toString prints all fields in
 * declaration order for logging.
 */
package jedi.cabbagesdk.module.model;

/**
 * sdk 提交的角色等数据
 */
public class CabbageSDKACHV  {
    /**
     * 角色ID
     */
    private String roleId = "0";
    /**
     * 角色名字
     */
    private String roleName = "";
    /**
     * 服务器ID
     */
    private String serverID = "0";
    /**
     * 服务器名字
     */
    private String serverName = "0";
    /**
     *角色等级
     */
    private int level = 0;
    /**
     *第三方的openUID
     */
    private String openUID = "";
    /**
     *角色创建时间(时间戳)
     */
    private String roleCTime = "0";
    /**
     * 角色等级修改时间(时间戳)
     */
    private String roleLevelMTime = "0";


    /**
     * 游戏sdk提交时的设置类型
     */
    private int dataType = 0;


    /**
     * 玩家上次登录时间戳
     */
    private String loginTime ="0";
    /**
     *玩家 vip 等级
     */
    private int vip = 0;
    /**
     * 玩家元宝数
     */
    private int yuanbao = 0;
    /**
     *变更前的等级
     */
    private int levelOld = 0;

    /**
     * 变更后的等级
     */
    private int levelNew = 0;
    /**
     * 变更前的元宝数
     */
    private int yuanbaoOld = 0;

    /**
     * 元宝变化值
     */
    private int yuanbaoChange = 0;
    /**
     *元宝变化类型
     */
    private int yuanbaoType = 1;
    /**
     * 变更类型
     */
    private String yuanbaoChangeMsg = "";

    /**
     * 变更时间
     */
    private String yuanbaoTime = "";

    /**
     *用户ID
     */
    private int user_id= 0;

    /**
     *退出游戏角色时的时间戳
     */
    private String logoutTime ="";

    /**
     *游戏角色权限等级
     */
    private String gameRolePower ="";

    /**
     * 公会名字
     */
    private String partyName ="";
    /**
     *公会id
     */
    private String partyId ="";
    /**
     * 游戏公会角色id
     */
    private String partyRoleId ="";
    /**
     * 游戏公会角色名
     */
    private String partyRoleName ="";

    /**
     * 游戏角色职业id
     */
    private String professionId ="";
    /**
     * 游戏角色职业名
     */
    private String profession ="";

    /**
     * 游戏好友列表
     */
    private String friendlist ="";

    /**
     * 游戏角色性别
     */
    private String gameRoleGender ="";

    /**
     * Gender is kept as free text with an empty default, so the receiver has to interpret its
     * format.
     */
    public String getGameRoleGender() { return gameRoleGender; }

    public void setGameRoleGender(String gameRoleGender) { this.gameRoleGender = gameRoleGender; }

    /**
     * Power level is a String, while vip and level are ints, so numeric power values must be
     * converted by the caller.
     */
    public String getGameRolePower() {
        return gameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    /**
     * The four party fields are independent strings with no rule tying partyId to partyName, so
     * setting one leaves the others at "".
     */
    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * The friend list is one String, not a collection; a caller with several friends must encode
     * them into this single value itself.
     */
    public String getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    /**
     * yuanbaoTime and logoutTime default to "", while loginTime, roleCTime and roleLevelMTime
     * default to "0", so a reader of timestamps must accept both empty and zero as unset.
     */
    public String getYuanbaoTime() {
        return yuanbaoTime;
    }

    public void setYuanbaoTime(String yuanbaoTime) {
        this.yuanbaoTime = yuanbaoTime;
    }

    /**
     * yuanbaoType is the only int that starts at 1 instead of 0, so a fresh instance already
     * carries type 1.
     */
    public int getYuanbaoType() {
        return yuanbaoType;
    }

    public void setYuanbaoType(int yuanbaoType) {
        this.yuanbaoType = yuanbaoType;
    }

    public String getYuanbaoChangeMsg() {
        return yuanbaoChangeMsg;
    }

    public void setYuanbaoChangeMsg(String yuanbaoChangeMsg) {
        this.yuanbaoChangeMsg = yuanbaoChangeMsg;
    }

    /**
     * Nothing here derives yuanbao from yuanbaoOld and yuanbaoChange. For example, a caller
     * recording yuanbaoOld 100 and yuanbaoChange 30 must also set yuanbao itself, or it stays 0.
     */
    public int getYuanbaoChange() {
        return yuanbaoChange;
    }

    public void setYuanbaoChange(int yuanbaoChange) {
        this.yuanbaoChange = yuanbaoChange;
    }



    /**
     * The login time is a String, so any numeric timestamp must be converted with String.valueOf
     * or a similar call before it is stored.
     */
    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getYuanbao() {
        return yuanbao;
    }

    public void setYuanbao(int yuanbao) {
        this.yuanbao = yuanbao;
    }

    public int getLevelOld() {
        return levelOld;
    }

    public void setLevelOld(int levelOld) {
        this.levelOld = levelOld;
    }

    /**
     * levelOld and levelNew are separate from level, and no setter keeps them in step; a level-up
     * report sets all three explicitly.
     */
    public int getLevelNew() {
        return levelNew;
    }

    public void setLevelNew(int levelNew) {
        this.levelNew = levelNew;
    }

    public int getYuanbaoOld() {
        return yuanbaoOld;
    }

    public void setYuanbaoOld(int yuanbaoOld) {
        this.yuanbaoOld = yuanbaoOld;
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }

    /**
     * user_id is an int, unlike the String openUID, so ids beyond the int range cannot be stored
     * here.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }



    /**
     * dataType defaults to 0 and takes any int; the class places no limit on which submission
     * types are allowed.
     */
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Passing null replaces the "" default, and toString then prints roleName='null'.
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * serverName defaults to "0", unlike roleName and the other name fields, which default to "".
     */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOpenUID() {
        return openUID;
    }

    public void setOpenUID(String openUID) {
        this.openUID = openUID;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are printed bare, so a fresh instance
        // starts with CabbageSDKACHV{roleId='0', roleName='', serverID='0', serverName='0',
        // level=0.
        return "CabbageSDKACHV{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverID='" + serverID + '\'' +
                ", serverName='" + serverName + '\'' +
                ", level=" + level +
                ", openUID='" + openUID + '\'' +
                ", roleCTime='" + roleCTime + '\'' +
                ", roleLevelMTime='" + roleLevelMTime + '\'' +
                ", dataType=" + dataType +
                ", loginTime='" + loginTime + '\'' +
                ", vip=" + vip +
                ", yuanbao=" + yuanbao +
                ", levelOld=" + levelOld +
                ", levelNew=" + levelNew +
                ", yuanbaoOld=" + yuanbaoOld +
                ", yuanbaoChange=" + yuanbaoChange +
                ", yuanbaoType=" + yuanbaoType +
                ", yuanbaoChangeMsg='" + yuanbaoChangeMsg + '\'' +
                ", yuanbaoTime='" + yuanbaoTime + '\'' +
                ", user_id=" + user_id +
                ", logoutTime='" + logoutTime + '\'' +
                ", gameRolePower='" + gameRolePower + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyRoleId='" + partyRoleId + '\'' +
                ", partyRoleName='" + partyRoleName + '\'' +
                ", professionId='" + professionId + '\'' +
                ", profession='" + profession + '\'' +
                ", friendlist='" + friendlist + '\'' +
                ", gameRoleGender='" + gameRoleGender + '\'' +
                '}';
    }
}
