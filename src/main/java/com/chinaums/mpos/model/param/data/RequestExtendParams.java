/*
 * Wraps one string-to-string extension map, which getExtension returns under the raw Map type.
 */
package com.chinaums.mpos.model.param.data;

import java.util.Map;

/**
 * 扩展参数结构
 */
public class RequestExtendParams {

    public Map<String, String> extension;

    public Map getExtension() {
        return extension;
    }
}
