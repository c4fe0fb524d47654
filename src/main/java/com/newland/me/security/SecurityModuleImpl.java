/*
 * Wraps the device's security commands: device authorization, two forms of device-info query, and
 * fetching a random value. Each method builds one request, runs it through the inherited execute,
 * and turns the typed reply into an interface result. Replies with no content are handled
 * differently from method to method: authorizeDevice returns null, getSecurityRandom throws
 * NullPointerException, and the two device-info calls read the reply directly.
 */
package com.newland.me.security;

import com.newland.me.command.security.AuthorizeDeviceRequest;
import com.newland.me.command.security.GetDeviceInfo2Request;
import com.newland.me.command.security.GetDeviceInfoRequest;
import com.newland.me.command.security.GetSecurityRandomRequest;
import com.newland.mtype.DeviceInfo2;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.security.AuthorizeDeviceResponse;
import com.newland.mtype.module.common.security.GetDeviceInfo;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.DeviceController;

import java.util.concurrent.TimeUnit;

public class SecurityModuleImpl extends AbstractModule
implements SecurityModule
{
  /**
   * Used only by getDeviceInfo; every other method here waits for the base class's default time.
   */
  private static final int TIMEOUT_SECONDS = 15;
  
  public SecurityModuleImpl(DeviceController controller)
  {
    super(controller);
  }
  
  @Override
  public AuthorizeDeviceResponse authorizeDevice(byte[] random)
  {
    // The random bytes go to the device, and the returned result code and data are wrapped in an
    // AuthorizeDeviceResponse. If there is no result, the method returns null.
    AuthorizeDeviceRequest.Result result = (AuthorizeDeviceRequest.Result)super.execute(new AuthorizeDeviceRequest(random));
    if (result != null) {
      return new AuthorizeDeviceResponse(result.getResultCode(), result.getResultData());
    }
    return null;
  }
  
  @Override
  public GetDeviceInfo getDeviceInfo()
  {
    GetDeviceInfoRequest.Response response = (GetDeviceInfoRequest.Response)super.execute(new GetDeviceInfoRequest(), TIMEOUT_SECONDS, TimeUnit.SECONDS);
    // Copies twelve reply fields into GetDeviceInfo in constructor order, from the serial numbers
    // through the vendor code and device type.
    return new GetDeviceInfo(response.getSerialNumber(), response.getCustomerSerialNumber(), response.getBootVersion(), response.getFirmwareVersion(), response.getApplicationVersion(), response.getHardwareVersion(), response.getProductModel(), response.getKsn(), response.getPid(), response.getCsn(), response.getVendorCode(), response.getDeviceType());
  }
  
  @Override
  public DeviceInfo2 getDeviceInfo2()
  {
    GetDeviceInfo2Request.Response response = (GetDeviceInfo2Request.Response)super.execute(new GetDeviceInfo2Request());
    // The reply already holds a built DeviceInfo2 object, which is returned as it is.
    return response.getDeviceInfo2();
  }
  
  @Override
  public String getExModuleType()
  {
    return null;
  }
  
  @Override
  public byte[] getSecurityRandom()
  {
    GetSecurityRandomRequest.Response response = (GetSecurityRandomRequest.Response)super.execute(new GetSecurityRandomRequest());
    // A missing reply ends in NullPointerException and never produces an empty array.
    if (response == null) {
      throw new NullPointerException("response is null!");
    }
    return response.getRandom();
  }
  
  @Override
  public ModuleType getStandardModuleType()
  {
    return ModuleType.COMMON_SECURITY;
  }
  
  @Override
  public boolean isStandardModule()
  {
    return true;
  }
}
