// Stand-in for ComputerCraft's TurtleSide: the side of the turtle an upgrade sits on.
package dan200.turtle.api;

public enum TurtleSide {
	Left
}
