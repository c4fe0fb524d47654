/*
 * Two states: a search not yet started and a search in progress.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * State of a device search.
 */
enum DiscoveryState {
	NOTSTART, START
}
