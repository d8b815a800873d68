/*
 * Lets a tile be turned, or set to face a given side, reporting success.
 */
package thermalexpansion.api.core;

public interface IReconfigurableFacing {

	public boolean rotateBlock();

	public boolean setFacing(int side);

}
