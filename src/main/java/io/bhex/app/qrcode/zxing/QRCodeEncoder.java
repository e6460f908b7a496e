package io.bhex.app.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.nio.charset.StandardCharsets;

/**
 * Makes QR code pictures (ISO 18004, byte mode, one error correction block: level M up to
 * version 3, level L for versions 4 and 5, i.e. up to 106 bytes; mask 0).
 */
public class QRCodeEncoder {

    /** version, format bits of the level (M 0, L 1), data codewords, error correction codewords */
    private static final int[][] VERSIONS = {
            {1, 0, 16, 10}, {2, 0, 28, 16}, {3, 0, 44, 26}, {4, 1, 80, 20}, {5, 1, 108, 26}};

    /**
     * The content as a size x size QR code in the colours, with the logo (if any) in the middle;
     * null when the content is too long.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, int backgroundColor, Bitmap logo) {
        boolean[][] modules = encode(content);
        if (modules == null || size <= 0) {
            return null;
        }
        int count = modules.length + 2; // a module of quiet zone on each side
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x * count / size - 1;
                int my = y * count / size - 1;
                boolean dark = mx >= 0 && my >= 0 && mx < modules.length && my < modules.length && modules[my][mx];
                pixels[y * size + x] = dark ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            int logoSize = size / 5;
            int start = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(start, start, start + logoSize, start + logoSize), null);
        }
        return bitmap;
    }

    /**
     * The modules (true dark) by row and column, or null when the content does not fit.
     */
    static boolean[][] encode(String content) {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        int[] version = null;
        for (int[] v : VERSIONS) {
            if (12 + 8 * bytes.length <= 8 * v[2]) {
                version = v;
                break;
            }
        }
        if (version == null) {
            return null;
        }
        byte[] data = dataCodewords(bytes, version[2]);
        byte[] all = new byte[version[2] + version[3]];
        System.arraycopy(data, 0, all, 0, data.length);
        System.arraycopy(errorCorrection(data, version[3]), 0, all, data.length, version[3]);

        int size = 17 + 4 * version[0];
        boolean[][] modules = new boolean[size][size];
        boolean[][] function = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(modules, function, 6, i, i % 2 == 0);
            set(modules, function, i, 6, i % 2 == 0);
        }
        finder(modules, function, 3, 3);
        finder(modules, function, size - 4, 3);
        finder(modules, function, 3, size - 4);
        if (version[0] > 1) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(modules, function, size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        formatBits(modules, function, version[1]);

        int bit = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!function[y][x]) {
                        boolean dark = bit < all.length * 8 && ((all[bit >>> 3] >>> (7 - (bit & 7))) & 1) != 0;
                        bit++;
                        modules[y][x] = dark ^ ((x + y) % 2 == 0);
                    }
                }
            }
        }
        return modules;
    }

    private static void set(boolean[][] modules, boolean[][] function, int x, int y, boolean dark) {
        modules[y][x] = dark;
        function[y][x] = true;
    }

    private static void finder(boolean[][] modules, boolean[][] function, int cx, int cy) {
        int size = modules.length;
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int x = cx + dx;
                int y = cy + dy;
                if (x >= 0 && y >= 0 && x < size && y < size) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy));
                    set(modules, function, x, y, dist != 2 && dist != 4);
                }
            }
        }
    }

    /** The level's format information with mask 0, both copies, and the dark module. */
    private static void formatBits(boolean[][] modules, boolean[][] function, int level) {
        int size = modules.length;
        int data = level << 3;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(modules, function, 8, i, bit(bits, i));
        }
        set(modules, function, 8, 7, bit(bits, 6));
        set(modules, function, 8, 8, bit(bits, 7));
        set(modules, function, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(modules, function, 14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(modules, function, size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(modules, function, 8, size - 15 + i, bit(bits, i));
        }
        set(modules, function, 8, size - 8, true);
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    /** Mode, length, the bytes, terminator and pad bytes, as capacity codewords. */
    private static byte[] dataCodewords(byte[] bytes, int capacity) {
        byte[] out = new byte[capacity];
        int[] pos = {0};
        append(out, pos, 0x4, 4);
        append(out, pos, bytes.length, 8);
        for (byte b : bytes) {
            append(out, pos, b & 0xFF, 8);
        }
        append(out, pos, 0, Math.min(4, capacity * 8 - pos[0]));
        int index = (pos[0] + 7) / 8;
        for (int pad = 0; index < capacity; index++, pad++) {
            out[index] = (byte) (pad % 2 == 0 ? 0xEC : 0x11);
        }
        return out;
    }

    private static void append(byte[] out, int[] pos, int value, int length) {
        for (int i = length - 1; i >= 0; i--, pos[0]++) {
            if (((value >>> i) & 1) != 0) {
                out[pos[0] >>> 3] |= (byte) (0x80 >>> (pos[0] & 7));
            }
        }
    }

    /** Reed-Solomon remainder over GF(256) (polynomial 0x11D) for degree ecCount. */
    static byte[] errorCorrection(byte[] data, int ecCount) {
        int[] generator = new int[ecCount];
        generator[ecCount - 1] = 1;
        int root = 1;
        for (int i = 0; i < ecCount; i++) {
            for (int j = 0; j < ecCount; j++) {
                generator[j] = multiply(generator[j], root);
                if (j + 1 < ecCount) {
                    generator[j] ^= generator[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        int[] result = new int[ecCount];
        for (byte b : data) {
            int factor = (b & 0xFF) ^ result[0];
            System.arraycopy(result, 1, result, 0, ecCount - 1);
            result[ecCount - 1] = 0;
            for (int i = 0; i < ecCount; i++) {
                result[i] ^= multiply(generator[i], factor);
            }
        }
        byte[] out = new byte[ecCount];
        for (int i = 0; i < ecCount; i++) {
            out[i] = (byte) result[i];
        }
        return out;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z & 0xFF;
    }
}
