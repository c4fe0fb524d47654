package com.chinaums.mpos.model;

/**
 * Holds one CA public key entry; every field is kept as a string, dates included.
 */
public class CardPublicKeyDetail {
	public String type;
	public String key;
	public String index;//CA公钥索引
	public String value;//CA公钥内容
	public String createDate;//创建日期
	public String updateDate;//更新日期
	public String expireDate;//过期时间
}
