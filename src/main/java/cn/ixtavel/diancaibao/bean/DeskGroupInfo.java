/*
 * Converts a GetTableInfoResp into plain beans: one GroupListBean per table group, each holding
 * its desks as DeskInfo beans, in response order. A response with no groups gives an empty list,
 * never null.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;
import cn.ixtavel.diancaibao.msg.GetTableInfoRespMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌台分组及各组的桌台
 */
public class DeskGroupInfo {
    private List<GroupListBean> groupList;

    public DeskGroupInfo(GetTableInfoRespMsg.GetTableInfoResp resp) {
        groupList = new ArrayList<>();
        for (GetTableInfoRespMsg.TableGroupInfo group : resp.getTableGroupListList()) {
            groupList.add(new GroupListBean(group));
        }
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public static class GroupListBean {
        private String id;
        private String name;
        private List<DeskInfo> deskList;

        public GroupListBean(GetTableInfoRespMsg.TableGroupInfo group) {
            id = group.getId();
            name = group.getName();
            deskList = new ArrayList<>();
            // Desks arrive as GetOrderDetailResultRespMsg.DeskInfo even inside the table-info
            // message, and each is copied through the DeskInfo bean constructor.
            for (GetOrderDetailResultRespMsg.DeskInfo desk : group.getTableInfoListList()) {
                deskList.add(new DeskInfo(desk));
            }
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DeskInfo> getDeskList() {
            return deskList;
        }
    }
}
