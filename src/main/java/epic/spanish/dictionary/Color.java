package epic.spanish.dictionary;

/**
 * A small palette of dark colours, under white letters, handed out in turn.
 */
public class Color {
    private static final int[] PALETTE = {0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFFF57C00, 0xFF7B1FA2, 0xFF00796B};
    private static int next = 0;

    public static synchronized int nextColor() {
        int color = PALETTE[next];
        next = (next + 1) % PALETTE.length;
        return color;
    }
}
