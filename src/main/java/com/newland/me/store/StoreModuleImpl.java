/*
 * Lets callers work with named record stores kept on the device. initRecord sets a store's record
 * length and the offset and length of two fields. addRecord, getRecord, updateRecord and
 * getRecordCount then act on that store by name. Each call builds one request and passes it to the
 * inherited execute. The results are read straight from the typed reply.
 */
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

public class StoreModuleImpl extends AbstractModule
implements StoreModule
{
  public StoreModuleImpl(DeviceController controller)
  {
    super(controller);
  }
  
  @Override
  public StoreModule.ExecuteResultType addRecord(String storeName, byte[] record)
  {
    AddRecordRequest.Result result = (AddRecordRequest.Result)super.execute(new AddRecordRequest(storeName, record));
    // Returns the device's result type for the add rather than throwing on a rejected record.
    return result.getResultType();
  }
  
  @Override
  public String getExModuleType()
  {
    return null;
  }
  
  @Override
  public byte[] getRecord(String storeName, int index, byte[] field1, byte[] field2)
  {
    // Fetches the record at the given index and passes field1 and field2 with it. The wait is 20
    // seconds, longer than the default used by add and count.
    GetRecordRequest.Response response = (GetRecordRequest.Response)super.execute(new GetRecordRequest(storeName, index, field1, field2), 20L, TimeUnit.SECONDS);
    return response.getRecord();
  }
  
  @Override
  public int getRecordCount(String storeName)
  {
    GetRecordCountRequest.Response response = (GetRecordCountRequest.Response)super.execute(new GetRecordCountRequest(storeName));
    return response.getCount();
  }
  
  @Override
  public ModuleType getStandardModuleType()
  {
    return ModuleType.COMMON_STORE;
  }
  
  @Override
  public void initRecord(String storeName, int recordLength, int field1Offset, int field1Length, int field2Offset, int field2Length)
  {
    // This sets the record layout that the other calls use with the same storeName, so it has to
    // run before records are added to that store.
    super.execute(new InitRecordRequest(storeName, recordLength, field1Offset, field1Length, field2Offset, field2Length));
  }
  
  @Override
  public boolean isStandardModule()
  {
    return false;
  }
  
  @Override
  public StoreModule.ExecuteResultType updateRecord(String storeName, int index, byte[] field1, byte[] field2, byte[] record)
  {
    // Also waits 20 seconds and returns the device's result type instead of throwing.
    UpdateRecordRequest.Response response = (UpdateRecordRequest.Response)super.execute(new UpdateRecordRequest(storeName, index, field1, field2, record), 20L, TimeUnit.SECONDS);
    return response.getResultType();
  }
}
