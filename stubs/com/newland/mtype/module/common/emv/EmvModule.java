/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

/** EMV kernel of the reader: its AIDs and CA public keys, and the transactions run on them. */
public interface EmvModule {

    EmvTransController getEmvTransController(EmvControllerListener listener);

    byte[] getLastTransactionInfo(InfoType type);

    boolean addAID(byte[] aid);

    boolean deleteAID(byte[] aid);

    void clearAllAID();

    boolean hasAid();

    boolean addCAPublicKey(byte[] rid, CAPublicKey key);

    boolean delRid(byte[] rid);

    void clearAllCAPublicKey(byte[] rid);

    boolean hasRid();
}
