package io.bhex.app.qrcode.zxing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QRCodeEncoderTest {

    private static int formatBits(boolean[][] modules) {
        int bits = 0;
        int[][] cells = {{8, 0}, {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 7}, {8, 8}, {7, 8},
                {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}, {0, 8}};
        for (int i = 0; i < 15; i++) {
            if (modules[cells[i][1]][cells[i][0]]) {
                bits |= 1 << i;
            }
        }
        return bits;
    }

    @Test
    public void versionAndLevelFollowTheLengthWithTheirFormatInformation() {
        assertEquals(21, QRCodeEncoder.encode("ABCDEFGHIJKLMN").length);
        assertEquals(25, QRCodeEncoder.encode("ABCDEFGHIJKLMNO").length);
        assertEquals(0x5412, formatBits(QRCodeEncoder.encode("https://exchange.example/open")));
        boolean[][] levelL = QRCodeEncoder.encode(new String(new char[60]).replace('\0', 'a'));
        assertEquals(33, levelL.length);
        assertEquals(0x77C4, formatBits(levelL));
        assertNull(QRCodeEncoder.encode(new String(new char[107]).replace('\0', 'a')));
    }

    @Test
    public void errorCorrectionIsTheReedSolomonRemainder() {
        byte[] data = bytes(0x10, 0x20, 0x0C, 0x56, 0x61, 0x80, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11);
        assertArrayEquals(bytes(0xA5, 0x24, 0xD4, 0xC1, 0xED, 0x36, 0xC7, 0x87, 0x2C, 0x55),
                QRCodeEncoder.errorCorrection(data, 10));
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
