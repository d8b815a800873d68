// Stand-in for BuildCraft's gate trigger parameter (ITriggerParameter): the item a gate slot gives a trigger.
package buildcraft.api.gates;

public interface ITriggerParameter {
}
