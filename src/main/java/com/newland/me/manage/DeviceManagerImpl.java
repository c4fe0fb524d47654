/*
 * Device-management module that turns each call into a command object, runs it through the
 * inherited execute and maps the typed response into the interface's return value. It keeps no
 * state of its own. Every method except the module-type queries and shutdown is a single command
 * round trip; those answer locally.
 */
package com.newland.me.manage;

import com.newland.me.command.manage.CallCommand;
import com.newland.me.command.manage.GetDateCommand;
import com.newland.me.command.manage.ResetCommand;
import com.newland.me.command.manage.SetDateCommand;
import com.newland.me.command.manage.UpdateCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.manage.DeviceManager;
import com.newland.mtype.module.common.manage.UpdateAppOrFirmwareResult;
import com.newland.mtype.module.common.manage.UpdateAppState;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.ModuleContext;

import java.util.Date;

public class DeviceManagerImpl extends AbstractModule implements DeviceManager {

	public DeviceManagerImpl(ModuleContext moduleLife) {
		super(moduleLife);
	}

	@Override
	public UpdateAppOrFirmwareResult UpdateAppOrFirmware(UpdateAppState state, byte[] data) {
		UpdateCommand.Response response = execute(new UpdateCommand(state, data));
		// The state, offset and length from the update response are copied unchanged into the
		// result object.
		return new UpdateAppOrFirmwareResult(response.getState(), response.getOffset(), response.getLength());
	}

	@Override
	public void call(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		execute(new CallCommand(paramInt1, paramInt2, paramInt3, paramInt4));
	}

	@Override
	public Date getDeviceDate() {
		return execute(new GetDateCommand()).getDate();
	}

	@Override
	public String getExModuleType() {
		// No extended type is reported; the module identifies itself only through
		// COMMON_DEVICEMANAGER, consistent with isStandardModule returning true.
		return null;
	}

	@Override
	public ModuleType getStandardModuleType() {
		return ModuleType.COMMON_DEVICEMANAGER;
	}

	@Override
	public boolean isStandardModule() {
		return true;
	}

	@Override
	public int reset() {
		// The numeric result carried by the reset response is returned as is.
		return execute(new ResetCommand()).getResult();
	}

	@Override
	public void setDeviceDate(Date date) {
		execute(new SetDateCommand(date));
	}

	@Override
	public void shutdown() {
	}

}
