/*
 * Round-trips messages through parse() and parseHeadBody() for one-, four- and five-byte bodies,
 * checking that the type, the identifier and the body all come back unchanged.
 */
package cn.ixtavel.diancaibao.socket.sdk.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The frame [LEN][TYPE][ID][body] as UdpServer reads it back, short bodies included.
 */
public class GGPMsgTest {

    @Test
    public void shortBodiesSurviveTheFrame() {
        for (byte[] body : new byte[][]{{1}, {1, 2, 3, 4}, {1, 2, 3, 4, 5}}) {
            GGPMsg sent = new GGPMsg(0x80000002, body);
            GGPMsg read = new GGPMsg();
            // parse() gives the framed bytes, and a fresh message reads them back.
            read.parseHeadBody(sent.parse());
            assertEquals(0x80000002, read.getType());
            assertEquals(sent.getIdentifier(), read.getIdentifier());
            assertArrayEquals(body, read.getData());
        }
    }
}
