import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws white text in the device's system font over the whole screen.
 */
final class TextRenderer {

	static void drawText(Graphics g, String text, int x, int y, int anchor, boolean bold) {
		// The scroll arrows leave a 10x10 clip behind, so the clip is reset first.
		g.setClip(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString(text, x, y, anchor);
	}

	static void drawLabel(Graphics g, String text, int x, int y, int anchor) {
		drawText(g, text, x, y, anchor, false);
	}
}
