// Stand-in for BuildCraft's IPipeTile (host API, not rebuilt): marks a pipe's tile, which conduits do not treat as a machine.
package buildcraft.api.transport;

public interface IPipeTile {
}
