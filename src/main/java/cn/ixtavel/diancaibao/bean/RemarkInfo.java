/*
 * Groups remark types; only the nested label bean is defined, holding one serving-remark label
 * with id, text, creation time and sort key, all as strings.
 */
package cn.ixtavel.diancaibao.bean;

/**
 * 备注
 */
public class RemarkInfo {

    /**
     * 一个上菜备注标签
     */
    public static class RemarkLabelInfo {
        private String id;
        private String servingInfo;
        private String createTime;
        /**
         * Sort key is a string, so when compared as text "10" sorts before "9".
         */
        private String sort;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServingInfo() {
            return servingInfo;
        }

        public void setServingInfo(String servingInfo) {
            this.servingInfo = servingInfo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
