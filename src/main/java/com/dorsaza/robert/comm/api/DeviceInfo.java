/*
 * Plain mutable holder with getters and setters and no checks; a new instance has null channel,
 * name and identifier.
 */
package com.dorsaza.robert.comm.api;

import com.dorsaza.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;

/**
 * A device found by a search: its channel, name, identifier (Bluetooth address) and pairing.
 */
public class DeviceInfo {
	private DeviceCommunicationChannel devChannel;
	private String name;
	private String identifier;
	/**
	 * Starts false and changes only through setBtPairedStatus.
	 */
	private boolean btPairedStatus;

	public DeviceCommunicationChannel getDevChannel() {
		return devChannel;
	}

	public void setDevChannel(DeviceCommunicationChannel devChannel) {
		this.devChannel = devChannel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Stored as given; no format check is made on the address text.
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public boolean getBtPairedStatus() {
		return btPairedStatus;
	}

	public void setBtPairedStatus(boolean btPairedStatus) {
		this.btPairedStatus = btPairedStatus;
	}
}
