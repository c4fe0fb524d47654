/*
 * Serializable value object for one combination of a dish's attribute options. It keeps the
 * options key that names the combination, the combination grouped by attribute, its price and
 * original price as strings, and a map from attribute name to special-price option.
 */
package cn.ixtavel.diancaibao.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 一种属性组合的价格
 */
public class MenuAttrPriceBean implements Serializable {
    private String id;
    private String options;//属性组合key
    private String specialOptions;//按属性分组的组合
    /**
     * Amounts are kept as text rather than numbers, and originalPrice below has the same form, so
     * any arithmetic must parse them first.
     */
    private String price;
    private String originalPrice;
    private Map<String, String> sAttributeMap;//属性名 -> 特价选项

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setSpecialOptions(String specialOptions) {
        this.specialOptions = specialOptions;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Map<String, String> getsAttributeMap() {
        return sAttributeMap;
    }

    public void setsAttributeMap(Map<String, String> sAttributeMap) {
        this.sAttributeMap = sAttributeMap;
    }
}
