/*
 * Adds chip card calls that return nothing; their outcomes arrive later as callbacks.
 */
package com.chinaums.umsswipe.api;

import java.util.Hashtable;
import java.util.List;

/**
 * Chip card API of the smart POS (driver id 11): adds list updates of AIDs and RIDs, key loading
 * and the cash box; the results come back through UMSSwipeICCDelegate.
 */
public interface UMSSwipeICC4U extends UMSSwipeICC {

    public void updateAID(Operation operation, List<String> aidList);

    public void updateRID(Operation operation, List<String> ridList);

    public void openCashBox(String cashBoxId);

    /**
     * Hashtable takes no null values, so every key sent must have a value.
     */
    public void loadMKey(Hashtable<String, String> table);

    public void loadWKey(Hashtable<String, String> table);
}
