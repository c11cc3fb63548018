import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SpriteSheet is a class representing data that has been read from one of the
 * .anu animation files, together with the Image its frames are cut from.
 * 
 */
public final class SpriteSheet {

	// List of frames, where frame is a sub-region of an image.
	// This information is read in from the .anu file.
	//
	// Each frame has 4 shorts:
	// 0. pos in image's x
	// 1. pos in image's y
	// 2. width
	// 3. height
	short[] frameBounds;

	// List of sequences read in from the .anu file.
	//
	// Each sequence has 2 shorts:
	// 0. first frame
	// 1. last frame
	short[] sequences;

	short[] partRanges;

	short[] partData;

	// Remaining value read in from .anu file, followed by the divideFrames flag
	short[] flags;

	Image[] frames;

	SpriteSheet() {
	}

	/**
	 * Read the data from a .anu file, create Image frames out of the given
	 * image.
	 * 
	 * @param filename resource path of the .anu file
	 * @param image image the frames are taken from
	 * @param divideFrames whether to cut the image into one Image per frame
	 * @throws Exception
	 */
	public SpriteSheet(String filename, Image image, boolean divideFrames) throws Exception {
		// Any exception, including a missing resource, is printed and thrown on to the caller.
		DataInputStream in = null;
		try {
			in = new DataInputStream(getClass()
					.getResourceAsStream(filename));

			// 1. Read in frames info at the beginning of file
			short nFrames = in.readShort();
			short[] fr = new short[4 * nFrames];
			for (int i = 0; i < nFrames; i++) {
				short x = in.readShort();
				short y = in.readShort();
				short w = in.readShort();
				short h = in.readShort();
				fr[4 * i + 0] = x;
				fr[4 * i + 1] = y;
				fr[4 * i + 2] = w;
				fr[4 * i + 3] = h;
			}

			// readByte is signed, so a count above 127 reads as negative and the array creation
			// throws.
			byte numSequences = in.readByte();
			short[] sequences = new short[numSequences * 2];
			for (int i = 0; i < numSequences; i++) {
				sequences[2 * i + 0] = in.readShort();
				sequences[2 * i + 1] = in.readShort();
			}

			// 3. read in data for each part
			short nparts = in.readShort();
			short nChunks = in.readShort();
			short pr[] = new short[2 * nparts];
			// nChunks from the header sizes the array for all parts together. If the per-part
			// chunk counts add up to more, the writes run past the end and throw.
			short pd[] = new short[7 * nparts + 4 * nChunks];
			short ridx = 0;
			for (int i = 0; i < nparts; i++) {
				// Store values into a single array.
				short numChunks = in.readByte();
				short partNumber = in.readShort();
				short x = in.readShort();
				// y is read from one signed byte, so it ranges from -128 to 127.
				short y = in.readByte();
				short w = in.readShort();
				short h = in.readShort();
				short transform = in.readShort();
				short extra = in.readShort();

				pr[2 * i + 0] = ridx;
				pd[ridx++] = partNumber;
				pd[ridx++] = x;
				pd[ridx++] = y;
				pd[ridx++] = w;
				pd[ridx++] = h;
				pd[ridx++] = transform;
				pd[ridx++] = extra;

				for (int j = 0; j < numChunks; j++) {
					short partNumber2 = in.readShort();
					byte alpha = in.readByte();
					short offsetX = in.readShort();
					short offsetY = in.readShort();
					pd[ridx++] = partNumber2;
					pd[ridx++] = alpha;
					pd[ridx++] = offsetX;
					pd[ridx++] = offsetY;
				}
				// pr holds an inclusive first and last index. A part with 2 chunks starting at 0
				// fills 7 + 8 entries, giving {0, 14}.
				pr[2 * i + 1] = (short) (ridx - 1); // index of the part's last entry
			}

			short numIgnore = in.readShort();

			// The file reading is done
			in.close();

			// Put values into members.
			this.sequences = sequences;
			this.partRanges = pr;
			this.partData = pd;
			this.frameBounds = fr;
			this.flags = new short[] { numIgnore, divideFrames ? (short) 1 : (short) 0 };

			buildFrames(divideFrames, image);

		} catch (Exception e) {
			System.out.println("err in reading anu file" + e);
			// A read that failed partway has not closed the stream yet.
			try {
				in.close();
			} catch (Exception closing) {
			}
			throw e;
		}
	}

	/**
	 * Build the individual frames by cutting out the right size rectangles
	 * 
	 * @param divideFrames
	 * @param image
	 */
	private void buildFrames(boolean divideFrames, Image image) {
		// If we are dividing frames up, we create an image for each frame.
		if (divideFrames) {
			frames = new Image[frameBounds.length / 4]; // 4 shorts per entry
			for (int i = 0; i < frames.length; i++) {
				short x = frameBounds[4 * i + 0];
				short y = frameBounds[4 * i + 1];
				short w = frameBounds[4 * i + 2];
				short h = frameBounds[4 * i + 3];
				frames[i] = Image.createImage(w, h);
				Graphics g = frames[i].getGraphics();
				// Drawing at (-x, -y) puts the frame's region at the origin of a w by h image, and
				// the rest falls outside it.
				g.drawImage(image, -x, -y, Graphics.TOP | Graphics.LEFT);
			}
		}
		// Otherwise if we don't, there's only 1 frame.
		else {
			// frameBounds is still filled in this case and indexes regions of this one shared
			// image.
			frames = new Image[1];
			frames[0] = image;
		}
	}

	/**
	 * Reads a matrix of shorts from a resource: row count, column count, then
	 * the values row by row.
	 * 
	 * @param datafile resource path
	 * @return the matrix
	 * @throws Exception
	 */
	static short[][] loadShortMatrix(String datafile) throws Exception {
		// A path without a leading slash resolves against the package of this class.
		DataInputStream in = new DataInputStream(SpriteSheet.class
				.getResourceAsStream(datafile));
		try {
			short x = in.readShort();
			short y = in.readShort();
			// Row-major: x rows of y values each. As in the constructor, read errors propagate to
			// the caller.
			short[][] tmp = new short[x][y];
			for (int i = 0; i < x; i++) {
				for (int j = 0; j < y; j++)
					tmp[i][j] = in.readShort();
			}
			return tmp;
		} finally {
			in.close();
		}
	}
}
