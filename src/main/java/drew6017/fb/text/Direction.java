package drew6017.fb.text;

public enum Direction {

	// The step along which a letter's columns are laid
	NORTH(1, 0);

	private int x, z;

	Direction(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

}
