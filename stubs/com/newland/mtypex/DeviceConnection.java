/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex;

/** The open link to the device. */
public interface DeviceConnection extends DeviceController {
}
