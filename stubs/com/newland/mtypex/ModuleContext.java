/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex;

/** The device as a module sees it. */
public interface ModuleContext extends DeviceController {
}
