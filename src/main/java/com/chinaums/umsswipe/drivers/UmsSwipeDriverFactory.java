/*
 * Creates a swipe driver for a numeric type code and attaches a delegate adaptor before returning
 * it. Only UFramework selects its own implementation; every other value, including Dummy and the
 * other listed constants, yields the default driver.
 */
package com.chinaums.umsswipe.drivers;

import android.content.Context;

import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.xgdswipe.apiimpl.UMSSwipeICCImpl;
import com.newland.umsswipe.impl.NewlandMe30Pos;
import com.newland.umsswipe.log.RunningModel;

public class UmsSwipeDriverFactory
{
    /**
     * Read only in the default branch when a driver is created, so it must be set before
     * newDriverInstance to take effect.
     */
    public static boolean canPrintLog;//是否开启debug模式

	public static final int Dummy = -1;
	
	public static final int iBoxPay = 0;
	public static final int Sunyard = 1;
	public static final int NewLand = 2;
	public static final int GJack = 3;
	public static final int NewLand2 = 4;
	public static final int NewLand2BlueTooth = 5;
	public static final int LandiumBlueTooth = 6;
	public static final int BaifuBlueTooth = 7;
	public static final int NewLand2IC = 8;
	public static final int SunyardBlueTooth = 9;

    public static final int NativeService = 10;
    public static final int UFramework = 11;

	public static UMSSwipeICC newDriverInstance(int driverType, Context context)
	{

    	UMSSwipeICC driverInstance;
    	switch (driverType) {
            case UFramework:
                // Obtained through getInstance with the context rather than constructed here.
                driverInstance = UMSSwipeICCImpl.getInstance(context);
                break;

            default:
            	driverInstance = new NewlandMe30Pos(context);
            	// The debug flag is copied only when the default driver is created.
            	RunningModel.isDebugEnabled = canPrintLog;
                break;
    	}
    	
    	// Every returned instance gets a new adaptor, replacing any delegate set during
    	// construction.
    	driverInstance.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor());
    	return driverInstance;
	}

}
