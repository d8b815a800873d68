// Stand-in for ComputerCraft's TurtleVerb: what the turtle asks its tool to do.
package dan200.turtle.api;

public enum TurtleVerb {
	Dig, Attack
}
