/*
 * Final outcomes passed to onDownloadResult: failure, success, or suspended.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Download results.
 */
public enum EDownloadFlag {
	D_UNKNOW_ERROR, D_SUCCESS, D_SUSPENDED
}
