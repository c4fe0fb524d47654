/*
 * Turns each TLV hex string into a Bundle keyed by readable names by looking up a fixed list of
 * tags and hex-decoding the first value of each. The resulting list has the type that
 * CardModule.addCapk takes.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 把TLV格式的CA公钥（RID 9F06、索引 9F22、模 DF02、指数 DF04、校验值 DF03、有效期 DF05、
 * 哈希算法 DF06、公钥算法 DF07）解析为下载到EMV模块的参数
 */
public class CapkParser {

	public static List<Bundle> parseCapks(List<String> datas) {
		// Null or empty input gives null and not an empty list, so callers must check for null.
		if (datas == null || datas.size() == 0) {
			return null;
		}
		List<Bundle> capks = new ArrayList<Bundle>();
		String[][] tags = { { "9F06", "rid" }, { "9F22", "index" }, { "DF02", "modulus" }, { "DF04", "exponent" },
				{ "DF03", "checksum" }, { "DF05", "expiry" }, { "DF06", "hashAlg" }, { "DF07", "pkAlg" } };
		for (String data : datas) {
			Bundle capk = new Bundle();
			for (String[] tag : tags) {
				// Upper-casing first lets lowercase input match the upper-case tag names; only the
				// first value found for a tag is used.
				List<String> values = TlvParser.findTlvValues(data.toUpperCase(), tag[0]);
				if (!values.isEmpty()) {
					// An absent tag leaves its key out, and every input string still adds a
					// Bundle, possibly an empty one; a value that hexToBytes rejects is stored as
					// null.
					capk.putByteArray(tag[1], ByteUtils.hexToBytes(values.get(0)));
				}
			}
			capks.add(capk);
		}
		return capks;
	}
}
