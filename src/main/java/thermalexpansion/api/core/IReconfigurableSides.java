/*
 * Lets a tile step a side's setting down or up, reporting success.
 */
package thermalexpansion.api.core;

public interface IReconfigurableSides {

	public boolean decrSide(int side);

	public boolean incrSide(int side);

	public int getNumSides();

}
