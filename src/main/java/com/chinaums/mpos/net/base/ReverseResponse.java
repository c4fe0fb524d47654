package com.chinaums.mpos.net.base;

/**
 * 冲正应答
 */
public class ReverseResponse extends NormalResponse {
}
