/*
 * Typed value arrays carried by a PacketTile; writeData and readData mirror each other, so the
 * reader rebuilds arrays of the written lengths and fills them in the same order.
 */
package thermalexpansion.core.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Payload {

	public boolean[] boolPayload;
	public byte[] bytePayload;
	public int[] intPayload;
	public float[] floatPayload;
	public String[] stringPayload;

	public Payload(int numBool, int numByte, int numInt, int numFloat, int numString) {

		boolPayload = new boolean[numBool];
		bytePayload = new byte[numByte];
		intPayload = new int[numInt];
		floatPayload = new float[numFloat];
		stringPayload = new String[numString];
	}

	/* ENCODING: the five counts, then each array in that order */
	void writeData(DataOutputStream data) throws IOException {

		// Counts travel as shorts, so each array must hold at most 32767 entries to read back at
		// its length.
		data.writeShort(boolPayload.length);
		data.writeShort(bytePayload.length);
		data.writeShort(intPayload.length);
		data.writeShort(floatPayload.length);
		data.writeShort(stringPayload.length);

		for (boolean b : boolPayload) {
			data.writeBoolean(b);
		}
		data.write(bytePayload);

		for (int i : intPayload) {
			data.writeInt(i);
		}
		for (float f : floatPayload) {
			data.writeFloat(f);
		}
		for (String s : stringPayload) {
			// writeUTF needs every entry set: a null string in stringPayload throws here.
			data.writeUTF(s);
		}
	}

	static Payload readData(DataInputStream data) throws IOException {

		// Java evaluates the arguments left to right, so the counts are read in their written
		// order: bool, byte, int, float, string.
		Payload payload = new Payload(data.readShort(), data.readShort(), data.readShort(), data.readShort(), data.readShort());

		for (int i = 0; i < payload.boolPayload.length; i++) {
			payload.boolPayload[i] = data.readBoolean();
		}
		// readFully throws EOFException if the data ends early, which PacketHandler logs as an
		// unreadable packet.
		data.readFully(payload.bytePayload);

		for (int i = 0; i < payload.intPayload.length; i++) {
			payload.intPayload[i] = data.readInt();
		}
		for (int i = 0; i < payload.floatPayload.length; i++) {
			payload.floatPayload[i] = data.readFloat();
		}
		for (int i = 0; i < payload.stringPayload.length; i++) {
			payload.stringPayload[i] = data.readUTF();
		}
		return payload;
	}

}
