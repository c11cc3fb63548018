import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the five-entry top score table and the stage progress in one record of the phone's record
 * store.
 */
final class ScoreStore {

	private static final String STORE_NAME = "XMountainATV";

	/**
	 * Fills the table and the stage values from the record store. With nothing stored yet, or a
	 * store that can't be opened, the table holds five "empty" entries with score 0.
	 */
	static void load() {
		for (int i = 0; i < 5; i++) {
			MenuScreen.names[i] = "empty";
			MenuScreen.scores[i] = 0;
		}
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i = 0; i < 5; i++) {
					MenuScreen.names[i] = in.readUTF();
					MenuScreen.scores[i] = in.readInt();
				}
				GameMain.highestStage = in.readInt();
				MenuScreen.selectedStage = in.readInt();
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("RMS error..." + e);
		}
	}

	/**
	 * The place, 0 to 4, that the score takes in the table, highest first, or -1 when it does not
	 * place.
	 */
	static int findRank(int score) {
		for (int i = 0; i < 5; i++) {
			if (score > MenuScreen.scores[i]) return i;
		}
		return -1;
	}

	/**
	 * Moves the lower entries down one and puts MenuScreen.inputName and the score at rank.
	 */
	static void insertScore(int rank, int score) {
		for (int i = 4; i > rank; i--) {
			MenuScreen.names[i] = MenuScreen.names[i - 1];
			MenuScreen.scores[i] = MenuScreen.scores[i - 1];
		}
		MenuScreen.names[rank] = MenuScreen.inputName;
		MenuScreen.scores[rank] = score;
		save();
	}

	static void saveProgress() {
		save();
	}

	private static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < 5; i++) {
				out.writeUTF(MenuScreen.names[i]);
				out.writeInt(MenuScreen.scores[i]);
			}
			out.writeInt(GameMain.highestStage);
			out.writeInt(MenuScreen.selectedStage);
			byte[] data = bytes.toByteArray();

			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() == 0) store.addRecord(data, 0, data.length);
			else store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("RMS error..." + e);
		}
	}
}
