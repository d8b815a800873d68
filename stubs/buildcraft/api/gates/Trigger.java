// Stand-in for BuildCraft's base gate trigger (Trigger): keeps the trigger's id.
package buildcraft.api.gates;

public abstract class Trigger implements ITrigger {

	protected int id;

	public Trigger(int id) {

		this.id = id;
	}
}
