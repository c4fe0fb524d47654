package cn.ixtavel.diancaibao.callback;

/**
 * Callback that receives either a raw byte payload or an error code with its message.
 */
public interface ByteResponseCallback {

    void onResponse(byte[] object);

    void onError(int err, String errMsg);
}
