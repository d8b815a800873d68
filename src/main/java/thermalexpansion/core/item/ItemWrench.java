package thermalexpansion.core.item;

// The wrench: blocks act on it in their onBlockActivated (Utils.isHoldingWrench).
public class ItemWrench extends ItemTE {

	public ItemWrench(int id) {

		super(id);
		setMaxStackSize(1);
	}

}
