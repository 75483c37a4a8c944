package energy.optionModel;

/**
 * Stand-in for the energy option model library: time units with their length in seconds.
 */
public enum TimeUnit {

	HOUR_H(3600);

	private final int seconds;

	private TimeUnit(int seconds) {
		this.seconds = seconds;
	}
	/** @return the length in seconds */
	public int getSeconds() {
		return seconds;
	}
}
