/*
 * Four step results: sent, answer received, timed out, or failed.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Outcome of a download step, set by the protocol handler for the waiting download.
 */
enum DownloadState {
	DOWNLOAD_SEND_OK, DOWNLOAD_RECEIVE, DOWNLOAD_TIMEOUT, DOWNLOAD_ERROR
}
