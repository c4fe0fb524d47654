/*
 * Two calls: discoverOneDevice carries one found DeviceInfo, discoverComplete carries no data.
 */
package com.dorsaza.robert.comm.api;

/**
 * Receives the devices found by CommunicationManagerBase.searchDevices.
 */
public interface DeviceSearchListener {
	public void discoverOneDevice(DeviceInfo info);

	public void discoverComplete();
}
