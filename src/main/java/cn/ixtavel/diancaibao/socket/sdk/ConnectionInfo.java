/*
 * Holds a host IP and port. equals and hashCode compare both, and toString gives ip:port, which
 * names threads and log lines.
 */
package cn.ixtavel.diancaibao.socket.sdk;

/**
 * 连接地址
 */
public final class ConnectionInfo {
    private String mIp;
    private int mPort;

    public ConnectionInfo(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionInfo)) return false;
        ConnectionInfo that = (ConnectionInfo) o;
        // A null IP equals only another null IP with the same port.
        return mPort == that.mPort && (mIp != null ? mIp.equals(that.mIp) : that.mIp == null);
    }

    @Override
    public int hashCode() {
        // Example: a null IP with port 8080 hashes to 31 * 0 + 8080 = 8080.
        return 31 * (mIp != null ? mIp.hashCode() : 0) + mPort;
    }

    @Override
    public String toString() {
        return mIp + ":" + mPort;
    }
}
