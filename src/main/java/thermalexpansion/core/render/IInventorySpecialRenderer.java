package thermalexpansion.core.render;

/**
 * A renderer that can also draw its block as an inventory item, for the given metadata.
 */
public interface IInventorySpecialRenderer {

	public void inventoryRender(int metadata);

}
