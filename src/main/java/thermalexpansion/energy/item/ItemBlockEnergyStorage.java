package thermalexpansion.energy.item;

import java.util.List;

import thermalexpansion.core.utils.Utils;
import thermalexpansion.energy.TileEnergyStorage;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Item form of energy storage. A stack without a tag has its charge derived from getItemDamage(); a tagged
 * stack carries energy, send and receive.
 */
public class ItemBlockEnergyStorage extends ItemBlock {

    public ItemBlockEnergyStorage(int index) {

        super(index);
        // Uses the same ENERGY_SCALE + 1 as the default-charge formula below, so the two must
        // change together.
        setMaxDamage(ENERGY_SCALE + 1);
        setMaxStackSize(1);
    }

    @Override
    public String getItemDisplayName(ItemStack itemStack) {

        return Utils.localize(getUnlocalizedName(itemStack));
    }

    @Override
    public String getUnlocalizedName(ItemStack itemStack) {

        return "energy.storage";
    }

    @Override
    public int getMetadata(int metadata) {

        return 0;
    }

    @Override
    public EnumRarity getRarity(ItemStack itemStack) {

        return EnumRarity.uncommon;
    }

    @Override
    public boolean isItemTool(ItemStack stack) {

        return false;
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List list, boolean check) {

        int energy = 0;
        int send = 0;
        int receive = 0;

        // A stack without a tag gets one here, so the reads below always find all three keys.
        // Charge is (151 - getItemDamage()) * 4000: getItemDamage() of 1 gives 600000, getItemDamage() of 151 gives 0.
        if (stack.stackTagCompound == null) {
            stack.setTagCompound(new NBTTagCompound());
            stack.stackTagCompound.setFloat("energy.stored", (ENERGY_SCALE + 1 - stack.getItemDamage()) * 4000);
            stack.stackTagCompound.setInteger("energy.send", 50);
            stack.stackTagCompound.setInteger("energy.receive", 100);
        }
        // Charge is written as a float and read back as an int, so any fraction is dropped.
        energy = (int) stack.stackTagCompound.getFloat("energy.stored");
        send = stack.stackTagCompound.getInteger("energy.send");
        receive = stack.stackTagCompound.getInteger("energy.receive");

        list.add("Charge: " + energy + " MJ");
        list.add("Send/Receive: " + send + "/" + receive);
    }

    @Override
    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {

        // If world.setBlockAndMetadataWithNotify reports false, nothing else happens and placement fails.
        if (!world.setBlockAndMetadataWithNotify(x, y, z, getBlockID(), 0)) {
            return false;
        } else {
            // The tile is only set up if getBlockID() is found at the position; the method still returns
            // true either way.
            if (world.getBlockId(x, y, z) == getBlockID()) {
                Block.blocksList[getBlockID()].onBlockPlacedBy(world, x, y, z, player);

                TileEnergyStorage tile = (TileEnergyStorage) world.getBlockTileEntity(x, y, z);
                int energy = (ENERGY_SCALE + 1 - stack.getItemDamage()) * 4000;
                int send = 50;
                int recv = 100;

                // An untagged stack starts the tile at the charge its damage gives, with 50/100: the
                // same defaults the tooltip writes.
                if (stack.stackTagCompound != null) {
                    energy = (int) stack.stackTagCompound.getFloat("energy.stored");
                    send = stack.stackTagCompound.getInteger("energy.send");
                    recv = stack.stackTagCompound.getInteger("energy.receive");
                }
                tile.setEnergyStored(energy);
                tile.send = send;
                tile.receive = recv;
            }
            return true;
        }
    }

    public static final int ENERGY_SCALE = 150;
}
