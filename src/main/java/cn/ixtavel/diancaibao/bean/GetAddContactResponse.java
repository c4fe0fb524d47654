/*
 * Holds an old member level id and name as strings, on top of what BaseInfo carries, through plain
 * getters and setters with no logic.
 */
package cn.ixtavel.diancaibao.bean;

public class GetAddContactResponse extends BaseInfo {
    private String oldMemberLevelId;
    private String oldMemberLevelName;

    public String getOldMemberLevelId() {
        return oldMemberLevelId;
    }

    public void setOldMemberLevelId(String oldMemberLevelId) {
        this.oldMemberLevelId = oldMemberLevelId;
    }

    public String getOldMemberLevelName() {
        return oldMemberLevelName;
    }

    public void setOldMemberLevelName(String oldMemberLevelName) {
        this.oldMemberLevelName = oldMemberLevelName;
    }
}
