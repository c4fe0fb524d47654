package com.newland.me.store;

import com.newland.me.command.store.AddRecordRequest;
import com.newland.me.command.store.GetRecordCountRequest;
import com.newland.me.command.store.GetRecordRequest;
import com.newland.me.command.store.InitRecordRequest;
import com.newland.me.command.store.UpdateRecordRequest;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.store.StoreModule;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.DeviceController;

import java.util.concurrent.TimeUnit;

/**
 * Record store module; every method forwards one store command and unwraps its single result
 * field.
 */
public class StoreModuleImpl extends AbstractModule
implements StoreModule
{
  public StoreModuleImpl(DeviceController paramDeviceController)
  {
    super(paramDeviceController);
  }
  
  @Override
  public StoreModule.ExecuteResultType addRecord(String paramString, byte[] paramArrayOfByte)
  {
    AddRecordRequest.Result localResult = (AddRecordRequest.Result)super.execute(new AddRecordRequest(paramString, paramArrayOfByte));
    // Result is not null-checked, so a missing response throws NullPointerException here.
    return localResult.getResultType();
  }
  
  @Override
  public String getExModuleType()
  {
    return null;
  }
  
  @Override
  public byte[] getRecord(String paramString, int paramInt, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    // Lookups and updates get a fixed 20 second wait, longer than whatever default execute applies
    // to the other store calls.
    GetRecordRequest.Response localResponse = (GetRecordRequest.Response)super.execute(new GetRecordRequest(paramString, paramInt, paramArrayOfByte1, paramArrayOfByte2), 20L, TimeUnit.SECONDS);
    return localResponse.getRecord();
  }
  
  @Override
  public int getRecordCount(String paramString)
  {
    GetRecordCountRequest.Response localResponse = (GetRecordCountRequest.Response)super.execute(new GetRecordCountRequest(paramString));
    // A missing response throws rather than reporting a count of zero.
    return localResponse.getCount();
  }
  
  @Override
  public ModuleType getStandardModuleType()
  {
    return ModuleType.COMMON_STORE;
  }
  
  @Override
  public void initRecord(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // Six parameters go to the device unchanged and in this order; no validation happens on the
    // host side.
    super.execute(new InitRecordRequest(paramString, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5));
  }
  
  @Override
  public boolean isStandardModule()
  {
    return false;
  }
  
  @Override
  public StoreModule.ExecuteResultType updateRecord(String paramString, int paramInt, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
  {
    UpdateRecordRequest.Response localResponse = (UpdateRecordRequest.Response)super.execute(new UpdateRecordRequest(paramString, paramInt, paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3), 20L, TimeUnit.SECONDS);
    return localResponse.getResultType();
  }
}
