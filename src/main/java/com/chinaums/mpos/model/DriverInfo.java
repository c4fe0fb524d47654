/*
 * Describes one card-reader driver: its id, names, UMSSwipeICC handle, and flags for RFID and
 * printer support.
 */
package com.chinaums.mpos.model;

import com.chinaums.umsswipe.api.UMSSwipeICC;

public class DriverInfo {
	public int driverId;
	public String driverName;
	public String driverIdentifier;
	public UMSSwipeICC driver;
	public Boolean isSupportedRFID;
	public Boolean driverSupportPrinter;
	
	/**
	 * Compares only id, identifier and name, stopping at the first difference. A null argument, or
	 * a null identifier or name on this object, throws NullPointerException.
	 */
	public Boolean equals(DriverInfo driverInfo){
		if(this.driverId != driverInfo.driverId
				|| !this.driverIdentifier.equals(driverInfo.driverIdentifier)
				|| !this.driverName.equals(driverInfo.driverName))
			return false;
		else
			return true;
	}
}
